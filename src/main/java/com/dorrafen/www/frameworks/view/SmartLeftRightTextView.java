/*
 * Text view that, after each layout, aligns its text to the right when the text width plus
 * horizontal padding is less than the measured width, and to the left otherwise.
 */
package com.dorrafen.www.frameworks.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 当文字内容能够横向放置一行时，则采用右对齐策略.
 *
 */
public class SmartLeftRightTextView extends TextView {
    public SmartLeftRightTextView(Context context) {
        super(context);
    }

    public SmartLeftRightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Measures with a new Paint whose only setting is the view's text size.
        Paint paint = new Paint();
        Log.d("", "textSize:" + getTextSize());
        paint.setTextSize(getTextSize());
        float textWidth = paint.measureText(getText().toString());
        Log.d("", "width:" + textWidth);
        textWidth += (getPaddingLeft() + getPaddingRight());
        Log.d("", "width:" + textWidth);
        Log.d("", "getMeasuredWidth:" + getMeasuredWidth());// 这里应该指的是，要放到这里的TextView的宽度
        // Example: text 80 px wide with 10 px of padding on each side gives 100; against a
        // measured width of 120 the text is right-aligned, and against 100 it is left-aligned
        // because the test is strict.
        if (textWidth < getMeasuredWidth()) {
            Log.d("", "gravity:right");
            setGravity(Gravity.RIGHT);
        } else {
            Log.d("", "gravity:left");
            setGravity(Gravity.LEFT);
        }
    }
}
