/*
 * ListView that keeps ParallaxListScrollListener as its installed scroll listener. Any other
 * listener given to setOnScrollListener goes into externalScrollListener, which the internal
 * listener calls after updating the parallax.
 */
package com.ralrelia.jewelryshop.parallax;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class ParallaxListView extends ListView {
    AbsListView.OnScrollListener externalScrollListener;
    /**
     * Field initializers run after super returns, so this is set before installScrollListener
     * calls setOnScrollListener.
     */
    private AbsListView.OnScrollListener scrollListener = new ParallaxListScrollListener(this);

    public ParallaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        installScrollListener();
    }

    public ParallaxListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        installScrollListener();
    }

    private void installScrollListener() {
        setOnScrollListener(this.scrollListener);
    }

    // Only the internal listener is installed; any other listener is kept and called from it
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // Identity check: passing null sets the external listener to null while the internal one
        // stays installed.
        if (l != this.scrollListener) {
            this.externalScrollListener = l;
        } else {
            super.setOnScrollListener(l);
        }
    }
}
