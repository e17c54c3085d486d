/*
 * Base for header bars. The constructor first lets the subclass build its views through initView.
 * It then applies the title, the left title and left and right visibility from XML attributes,
 * recycling the TypedArray in finally even if a setter throws. With no attributes, as from the
 * one-argument constructor, none of these setters are called and the subclass's layout defaults
 * stay.
 */
package com.dorrafen.www.frameworks.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorrafen.www.paymentcenter.ResourceIds;

public abstract class BasePaymentCenterHeader extends RelativeLayout {
    public BasePaymentCenterHeader(Context context) {
        this(context, null);
    }

    public BasePaymentCenterHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView runs inside this constructor, before the subclass's own field initializers; a
        // subclass field with an initializer would overwrite what initView assigned.
        initView();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    ResourceIds.StyleableIds.BasePaymentCenterHeader);
            try {
                setTitle(a
                        .getString(ResourceIds.StyleableIds.BasePaymentCenterHeader_headerTitle));
                setLeftTitle(a
                        .getString(ResourceIds.StyleableIds.BasePaymentCenterHeader_headerLeftTitle));
                setLeftShown(a.getBoolean(
                        ResourceIds.StyleableIds.BasePaymentCenterHeader_headerShowLeft,
                        false));
                // The XML flag hides the right side, so it is negated: when the attribute is
                // absent the right side is shown, while the left side stays hidden by its false
                // default.
                setRightShown(!a.getBoolean(
                        ResourceIds.StyleableIds.BasePaymentCenterHeader_headerHideRight,
                        false));
            } finally {
                a.recycle();
            }
        }
    }

    abstract void initView();

    public abstract void setLeftClickListener(View.OnClickListener listener);

    public abstract void setLeftShown(boolean shown);

    public abstract void setLeftTitle(String title);

    public abstract void setRightShown(boolean shown);

    public abstract void setTitle(String title);
}
