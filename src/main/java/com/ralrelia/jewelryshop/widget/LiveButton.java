/*
 * A composite view that inflates an image-and-label layout and adds it as its only child.
 * initViews runs from every constructor. It fills both inner views from the LiveButton styleable
 * attributes and falls back to a built-in drawable when no image is given. The public setters
 * forward straight to the inner ImageView or TextView, so they depend on initViews having run.
 */
package com.ralrelia.jewelryshop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.AttrIds;

public class LiveButton extends LinearLayout {
    private View itemView;
    private ImageView liveImage;
    private TextView labelView;

    public LiveButton(Context context) {
        super(context);
        initViews(context, null);
    }

    public LiveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public LiveButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the layout root's layout_ attributes are ignored. addView
        // then gives it default LinearLayout parameters.
        itemView = inflater.inflate(R.layout.item_live_button, null, false);
        liveImage = (ImageView) itemView.findViewById(R.id.iv_live);
        labelView = (TextView) itemView.findViewById(R.id.label);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.Styleables.LiveButton);
        if (typedArray != null) {
            // Indices 0 and 1 are positions in the LiveButton styleable array, not attribute ids.
            // Reordering that array changes which value is read here.
            Drawable imageDrawable = typedArray.getDrawable(0);
            if (imageDrawable == null) {
                // The theme-aware getDrawable overload exists only from Lollipop onward. Older
                // versions use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    imageDrawable = context.getResources().getDrawable(R.mipmap.ic_hang_off, null);

                } else {
                    imageDrawable = context.getResources().getDrawable(R.mipmap.ic_hang_off);

                }

            }
            liveImage.setImageDrawable(imageDrawable);
            // getString returns null when the label attribute is absent, which leaves the label
            // empty.
            String string = typedArray.getString(1);
            labelView.setText(string);
            // Recycled once both values have been read; the TypedArray must not be used after
            // this.
            typedArray.recycle();
        }
        addView(itemView);
    }

    public void setImageBitmap(Bitmap bm) {
        liveImage.setImageBitmap(bm);
    }

    public void setImageDrawable(Drawable drawable) {
        liveImage.setImageDrawable(drawable);

    }

    public void setImageResource(int resId) {
        liveImage.setImageResource(resId);
    }

    public void setText(int resId) {
        labelView.setText(resId);
    }

    public void setText(CharSequence text) {
        labelView.setText(text);
    }

}
