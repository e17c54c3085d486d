/*
 * Keeps the two thumb positions as fractions from 0 to 1 of the bar and converts them to values
 * only when asked, so setRangeValues puts both thumbs back at the ends. Touch handling picks the
 * thumb nearest the finger and moves it to the finger's x on every move, release and cancel, never
 * letting it pass the other thumb. Each such move reports the chosen range to the listener as
 * values of the bounds' number type. Setters called from code only redraw.
 */
package com.ralrelia.jewelryshop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that chooses a range [min, max] within the values set by setRangeValues.
 * The chosen values have the type of the range values (Integer for Integer bounds). The listener
 * hears the chosen range while a thumb is dragged and when it is let go.
 */
public class RangeSeekBar extends View {

    /** Told the chosen range: a(min, max). */
    public interface b_2 {
        /**
         * Called at every drag step with getSelectedMinValue and getSelectedMaxValue, so the
         * arguments are Integer, Long, Float or Double, as toValue returns them.
         */
        void a(Object min, Object max);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float lineHeight;
    private Number absoluteMin = Integer.valueOf(0);
    private Number absoluteMax = Integer.valueOf(100);
    /**
     * Every setter and every drag keeps 0 <= normalizedMin <= normalizedMax <= 1.
     */
    private double normalizedMin = 0d;
    private double normalizedMax = 1d;
    private int pressedThumb = 0; // 0 none, 1 min, 2 max
    private b_2 listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 10dp thumb radius and a 2dp track thickness, in pixels.
        thumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    public void setRangeValues(Number min, Number max) {
        absoluteMin = min;
        absoluteMax = max;
        // The old fractions would map to different values under the new bounds, so the selection
        // goes back to the whole range.
        resetSelectedValues();
    }

    public Number getAbsoluteMinValue() {
        return absoluteMin;
    }

    public Number getAbsoluteMaxValue() {
        return absoluteMax;
    }

    /** Selects the whole range again. */
    public void resetSelectedValues() {
        normalizedMin = 0d;
        normalizedMax = 1d;
        invalidate();
    }

    public Number getSelectedMinValue() {
        // Converted on each call, so the result follows the current bounds and their type.
        return toValue(normalizedMin);
    }

    public Number getSelectedMaxValue() {
        return toValue(normalizedMax);
    }

    /** Values outside the range are clamped; the min thumb never passes the max thumb. */
    public void setSelectedMinValue(Number value) {
        // toNormalized first clamps to 0..1; the min thumb then stops at the max thumb.
        normalizedMin = Math.min(toNormalized(value), normalizedMax);
        invalidate();
    }

    public void setSelectedMaxValue(Number value) {
        normalizedMax = Math.max(toNormalized(value), normalizedMin);
        invalidate();
    }

    public void setOnRangeSeekBarChangeListener(b_2 listener) {
        this.listener = listener;
    }

    private double toNormalized(Number value) {
        double span = absoluteMax.doubleValue() - absoluteMin.doubleValue();
        // Equal bounds would divide by zero, so every value maps to the left end instead.
        if (span == 0) {
            return 0d;
        }
        double n = (value.doubleValue() - absoluteMin.doubleValue()) / span;
        // With bounds 0 and 100, value 25 gives 0.25, while value 150 gives 1.5 and is clamped to
        // 1.
        return Math.max(0d, Math.min(1d, n));
    }

    private Number toValue(double normalized) {
        double v = absoluteMin.doubleValue() + normalized * (absoluteMax.doubleValue() - absoluteMin.doubleValue());
        // The result takes absoluteMin's type. With Integer bounds 0 and 100, the fraction 0.333
        // gives 33.3, which is rounded to 33.
        if (absoluteMin instanceof Integer) {
            return Integer.valueOf((int) Math.round(v));
        }
        if (absoluteMin instanceof Long) {
            return Long.valueOf(Math.round(v));
        }
        if (absoluteMin instanceof Float) {
            return Float.valueOf((float) v);
        }
        // Any other Number type, such as Short or BigDecimal, comes back as a Double.
        return Double.valueOf(v);
    }

    private float usableWidth() {
        // The result is at least 1, so screenToNormalized never divides by zero before layout or
        // on a very narrow view. One thumb radius stays free at each end, so thumbs at 0 and 1 are
        // drawn whole.
        return Math.max(1f, getWidth() - 2 * thumbRadius - getPaddingLeft() - getPaddingRight());
    }

    private float toScreen(double normalized) {
        // With a 300px width, a 30px radius and no padding the usable width is 240px, so the
        // fraction 0.5 lands at 30 + 120 = 150px.
        return (float) (getPaddingLeft() + thumbRadius + normalized * usableWidth());
    }

    private double screenToNormalized(float x) {
        // Inverse of toScreen, clamped, so a finger past either end pins the thumb at that end.
        double n = (x - getPaddingLeft() - thumbRadius) / usableWidth();
        return Math.max(0d, Math.min(1d, n));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        // Width is whatever the parent offers; height fits one thumb's diameter plus padding.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFCCCCCC);
        // The grey full track is drawn first, then the red selected span and both thumbs on top of
        // it.
        canvas.drawRect(toScreen(0d), cy - lineHeight / 2, toScreen(1d), cy + lineHeight / 2, paint);
        paint.setColor(0xFFD32F2F);
        canvas.drawRect(toScreen(normalizedMin), cy - lineHeight / 2, toScreen(normalizedMax), cy + lineHeight / 2, paint);
        canvas.drawCircle(toScreen(normalizedMin), cy, thumbRadius, paint);
        canvas.drawCircle(toScreen(normalizedMax), cy, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar does not claim the gesture.
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(x - toScreen(normalizedMin));
                float toMax = Math.abs(x - toScreen(normalizedMax));
                // A press more than two radii from both thumbs is declined, so the rest of that
                // gesture goes to other views.
                if (Math.min(toMin, toMax) > 2 * thumbRadius) {
                    pressedThumb = 0;
                    return false;
                }
                // With both thumbs together, a touch right of them takes the max thumb, except at an end
                // of the bar, where the thumb that can move inward is taken.
                pressedThumb = toMin < toMax || (toMin == toMax && (normalizedMax >= 1d
                        || (normalizedMin > 0d && x < toScreen(normalizedMin)))) ? 1 : 2;
                setPressed(true);
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag once a thumb is held.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != 0) {
                    moveThumb(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != 0) {
                    // Release and cancel both apply the last x before the thumb is let go, so the
                    // listener hears the final range.
                    moveThumb(x);
                }
                pressedThumb = 0;
                setPressed(false);
                return true;
            default:
                return true;
        }
    }

    private void moveThumb(float x) {
        double n = screenToNormalized(x);
        if (pressedThumb == 1) {
            // The min thumb stops at the max thumb and the max thumb stops at the min thumb, which
            // keeps the two in order.
            normalizedMin = Math.min(n, normalizedMax);
        } else {
            normalizedMax = Math.max(n, normalizedMin);
        }
        invalidate();
        if (listener != null) {
            // Fires on every move, not only on release.
            listener.a(getSelectedMinValue(), getSelectedMaxValue());
        }
    }
}
