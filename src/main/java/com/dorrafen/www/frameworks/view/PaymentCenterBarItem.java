/*
 * A row view with a left icon and text, right text, a right arrow and a loading spinner. The
 * constructor inflates the row layout and caches its views. It then applies XML attributes through
 * the same public setters callers use later; with no attributes, the layout's own defaults stay.
 * setLoading swaps the right text for the spinner.
 */
package com.dorrafen.www.frameworks.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrafen.www.paymentcenter.ResourceIds;

public class PaymentCenterBarItem extends RelativeLayout {
    ImageView arrowImageView;
    ImageView leftImageView;
    TextView leftTextView;
    ProgressBar loadingProgressBar;
    TextView rightTextView;

    public PaymentCenterBarItem(Context context) {
        this(context, null);
    }

    public PaymentCenterBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated against this for its layout params but not attached, then added once with
        // MATCH_PARENT in both directions; the findViewById calls below depend on it being added
        // first.
        addView(
                LayoutInflater.from(getContext()).inflate(
                        ResourceIds.LayoutIds.paymentcenter_widget_baritem, this, false),
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        this.leftTextView = ((TextView) findViewById(ResourceIds.ViewIds.paymentcenter_widget_baritem_left_tv));
        this.rightTextView = ((TextView) findViewById(ResourceIds.ViewIds.paymentcenter_widget_baritem_right_tv));
        this.arrowImageView = ((ImageView) findViewById(ResourceIds.ViewIds.paymentcenter_widget_baritem_arrow_iv));
        this.leftImageView = ((ImageView) findViewById(ResourceIds.ViewIds.paymentcenter_widget_baritem_left_iv));
        this.loadingProgressBar = ((ProgressBar) findViewById(ResourceIds.ViewIds.paymentcenter_widget_baritem_loading_pb));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    ResourceIds.StyleableIds.PaymentCenterBarItem);
            try {
                Drawable d = a.getDrawable(ResourceIds.StyleableIds.PaymentCenterBarItem_leftDrawable);
                // Only a present drawable is applied; setLeftDrawable ignores null, so the left
                // image keeps the visibility set in the layout.
                if (d != null) {
                    setLeftDrawable(d);
                }
                setLeftText(a.getString(ResourceIds.StyleableIds.PaymentCenterBarItem_leftTitle));
                setRightText(a.getString(ResourceIds.StyleableIds.PaymentCenterBarItem_rightTitle));
                // -1 is the default when the attribute is missing, and in that case the layout's
                // text color is left in place.
                int color = a.getColor(
                        ResourceIds.StyleableIds.PaymentCenterBarItem_rightTitleColor, -1);
                if (-1 != color) {
                    setRightTextColor(color);
                }
                // When these attributes are absent, the arrow defaults to shown and the spinner to
                // hidden.
                setRightArrowShown(a
                        .getBoolean(
                                ResourceIds.StyleableIds.PaymentCenterBarItem_showRightArrow,
                                true));
                setLoading(a
                        .getBoolean(
                                ResourceIds.StyleableIds.PaymentCenterBarItem_showRightLoading,
                                false));
            } finally {
                a.recycle();
            }
        }
    }

    public void setLeftDrawable(Drawable d) {
        if (d != null) {
            this.leftImageView.setImageDrawable(d);
            this.leftImageView.setVisibility(View.VISIBLE);
        }
    }

    public void setLeftText(CharSequence leftText) {
        this.leftTextView.setText(leftText);
    }

    public void setLoading(boolean isLoading) {
        this.loadingProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the right text's space, so the row does not shift while
        // loading.
        this.rightTextView.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
    }

    public void setRightArrowShown(boolean isShown) {
        // Hidden with INVISIBLE, so the arrow still takes up its room in the row.
        this.arrowImageView.setVisibility(isShown ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRightText(CharSequence rightText) {
        this.rightTextView.setText(rightText);
    }

    public void setRightTextColor(int rightTextColor) {
        this.rightTextView.setTextColor(rightTextColor);
    }
}
