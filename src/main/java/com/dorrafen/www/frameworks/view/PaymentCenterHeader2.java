/*
 * Header view that inflates a layout with a title and a left text button, wires the left button to
 * finish the hosting Activity by default, and exposes setters for the title, the left button's
 * text, its visibility and its click handling.
 */
package com.dorrafen.www.frameworks.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorrafen.www.frameworks.ui.BasePaymentCenterHeader;
import com.dorrafen.www.paymentcenter.R;

public class PaymentCenterHeader2 extends BasePaymentCenterHeader {

    public PaymentCenterHeader2(Context context) {
        this(context, null);
    }

    public PaymentCenterHeader2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both views stay null until initView has run; all setters except setRightShown dereference
     * them.
     */
    TextView titleView;
    TextView leftView;

    @Override
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.paymentcenter_widget_header2, this);
        titleView = (TextView) findViewById(R.id.paymentcenter_header2_title_tv);
        leftView = (TextView) findViewById(R.id.paymentcenter_header2_left_tv);
        leftView.setOnClickListener(new Header2CloseListener(this));
    }

    @Override
    public void setLeftClickListener(View.OnClickListener listener) {
        // Replaces the default close listener, since a view holds one click listener.
        leftView.setOnClickListener(listener);
    }

    @Override
    public void setLeftShown(boolean isShown) {
        // INVISIBLE rather than GONE, so the hidden button keeps its layout space.
        leftView.setVisibility(isShown ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setRightShown(boolean isShown) {
        // ignore
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setLeftTitle(String backTitle) {
        leftView.setText(backTitle);
    }
}
