/*
 * A text field that rules a thin stroke under each line of text.
 */
package com.ralrelia.jewelryshop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

public class LinedEditText extends EditText {

    private Rect textBounds = new Rect();
    /**
     * Stroke paint and bounds are created once and reused by every onDraw call.
     */
    private Paint linePaint = new Paint();

    public LinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0x800000ff);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getLineCount();
        Rect rect = textBounds;
        Paint paint = linePaint;

        for (int i = 0; i < count; i++) {
            // getLineBounds returns line i's baseline y and fills rect with the line's bounds. The
            // rule is drawn one pixel below that baseline, across the full width of rect.
            int baseline = getLineBounds(i, rect);
            canvas.drawLine(rect.left, baseline + 1, rect.right, baseline + 1, paint);
        }
        // The rules are drawn first, so the text is painted over them.
        super.onDraw(canvas);
    }
}
