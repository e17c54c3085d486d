/*
 * Draws a horizontal stroke above and below each line of text, then lets TextView paint the text
 * over them. The constructor sets up a stroke paint and reads a pixel margin, and onDraw uses that
 * margin to push both strokes away from each line.
 */
package com.ralrelia.jewelryshop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;

public class LineTextView extends TextView {
    /**
     * Reused on every draw so that onDraw allocates nothing; getLineBounds overwrites it for each
     * line.
     */
    private Rect textBounds = new Rect();
    private Paint linePaint = new Paint();
    private int horizontalMargin;

    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#FAFFFF"));
        horizontalMargin = context.getResources().getDimensionPixelSize(R.dimen.common_horizontal_margin);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getLineCount();
        Rect rect = textBounds;
        Paint paint = linePaint;

        // Draws a line above and below every text line
        for (int i = 0; i < count; i++) {
            int baseline = getLineBounds(i, rect);
            // Top of line i. For example, with baseline 40, line height 20 and margin 8, the upper
            // stroke lands at 20 - 8 = 12 and the lower one at 40 + 16 = 56.
            int topY = baseline - getLineHeight();
            canvas.drawLine(rect.left, topY - horizontalMargin, rect.right,
                    topY - horizontalMargin, paint);
            canvas.drawLine(rect.left, baseline + horizontalMargin * 2,
                    rect.right, baseline + horizontalMargin * 2, paint);
        }
        // Called after the strokes so the text is painted on top of them.
        super.onDraw(canvas);
    }

}
