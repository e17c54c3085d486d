/*
 * A header with a left title, a title and a close image, built by initView during the base
 * constructor. initView inflates the layout into this view and caches the three views. It also
 * attaches default back and close click listeners, which the setters can replace.
 */
package com.dorrafen.www.frameworks.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrafen.www.paymentcenter.ResourceIds;

public class PaymentCenterHeader1 extends com.dorrafen.www.frameworks.ui.BasePaymentCenterHeader {
    private ImageView closeButton;
    private TextView titleView;
    private TextView leftTitleView;

    public PaymentCenterHeader1(Context context) {
        this(context, null);
    }

    public PaymentCenterHeader1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs from the base constructor before this class's constructor body; the fields have no
     * initializers, so the views assigned here are kept.
     */
    @Override
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.paymentcenter_widget_header1, this);
        this.closeButton = (ImageView) findViewById(ResourceIds.ViewIds.paymentcenter_header1_close_iv);
        this.titleView = (TextView) findViewById(ResourceIds.ViewIds.paymentcenter_header1_title_tv);
        this.leftTitleView = (TextView) findViewById(ResourceIds.ViewIds.paymentcenter_header1_leftTitle_tv);

        leftTitleView.setOnClickListener(new Header1BackListener(this));
        closeButton.setOnClickListener(new Header1CloseListener(this));
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        this.closeButton.setOnClickListener(listener);
    }

    @Override
    public void setLeftClickListener(View.OnClickListener listener) {
        // Replaces the default Header1BackListener installed by initView.
        this.leftTitleView.setOnClickListener(listener);
    }

    @Override
    public void setLeftShown(boolean show) {
        // INVISIBLE keeps the left title's space, so the title does not shift; setRightShown
        // treats the close image the same way.
        this.leftTitleView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setLeftTitle(String leftTitle) {
        this.leftTitleView.setText(leftTitle);
    }

    @Override
    public void setRightShown(boolean show) {
        this.closeButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setTitle(String title) {
        this.titleView.setText(title);
    }
}
