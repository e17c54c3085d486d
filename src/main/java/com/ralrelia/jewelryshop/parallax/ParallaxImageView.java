/*
 * Shows a drawable shifted vertically through its image matrix, according to where its row sits
 * inside a scrolling parent. A Listener supplies four positions, and applyParallax reads them and
 * sets the vertical translation. applyParallax returns false when there is no drawable or no
 * listener. onMeasure applies the effect while needsUpdate is set and clears the flag only after a
 * successful apply; requestUpdate sets it again for the next measure.
 */
package com.ralrelia.jewelryshop.parallax;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralrelia.jewelryshop.AttrIds;

public class ParallaxImageView extends ImageView {
    private Listener listener;
    private final float defaultRatio = 1.2f;
    private float parallaxRatio = 1.2f;
    private boolean needsUpdate = true;
    private int itemHeight = -1;
    private int itemScreenY = -1;
    private int parentHeight = -1;
    private int parentScreenY = -1;

    public interface Listener {
        // item height, item screen y, parent height, parent screen y
        int[] getPositions();
    }

    public ParallaxImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ParallaxImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        setScaleType(ImageView.ScaleType.MATRIX);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, AttrIds.Styleables.ParallaxImageView, 0, 0);
            // Reads the first attribute of the ParallaxImageView styleable, defaulting to 1.2.
            this.parallaxRatio = array.getFloat(0, 1.2f);
            array.recycle();
        }
    }

    private void getValues() {
        int[] values = getListener().getPositions();
        this.itemHeight = values[0];
        this.itemScreenY = values[1];
        this.parentHeight = values[2];
        this.parentScreenY = values[3];
    }

    public final void requestUpdate() {
        this.needsUpdate = true;
    }

    public final synchronized boolean applyParallax() {
        boolean z = false;
        if (getDrawable() != null && getListener() != null) {
            getValues();
            // Example: parentScreenY 100, parentHeight 800 and itemScreenY 300 give 900 / 2 - 300
            // = 150. The sum is halved in integer arithmetic before it becomes a float.
            float itemPos = (this.parentScreenY + this.parentHeight) / 2 - this.itemScreenY;
            float containerOverflow = getDrawable().getIntrinsicHeight() - this.itemHeight;
            // A 600 px drawable in a 400 px item overflows by 200, so with ratio 1.2 the offset is
            // 150 / 800 * 200 * 1.2 / 2 - 100 = -77.5.
            float neededOffsetY = itemPos / this.parentHeight * containerOverflow * this.parallaxRatio / 2.0f - containerOverflow / 2.0f;
            Matrix matrix = getImageMatrix();
            float[] values = new float[9];
            matrix.getValues(values);
            // Index 5 of the matrix values is the current Y translation. Subtracting it makes the
            // final translation equal neededOffsetY instead of adding to earlier shifts.
            matrix.postTranslate(0.0f, neededOffsetY - values[5]);
            setImageMatrix(matrix);
            invalidate();
            z = true;
        }
        return z;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.needsUpdate) {
            this.needsUpdate = !applyParallax();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public Listener getListener() {
        return this.listener;
    }

    public void setParallaxRatio(float ratio) {
        this.parallaxRatio = ratio;
    }
}
