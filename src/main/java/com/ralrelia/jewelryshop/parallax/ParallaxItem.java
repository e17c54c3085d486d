/*
 * Base for a list row that drives a ParallaxImageView. attach makes the row the image's position
 * Listener. getPositions reports row height, row screen Y, parent height and parent screen Y, in
 * the order applyParallax reads them.
 */
package com.ralrelia.jewelryshop.parallax;

import android.view.View;
import android.widget.ListView;

public abstract class ParallaxItem implements ParallaxImageView.Listener {
    public View itemView;
    private ParallaxImageView parallaxImage;

    public final void attach(ParallaxImageView parallaxImage) {
        this.parallaxImage = parallaxImage;
        this.parallaxImage.setListener(this);
    }

    @Override
    public final int[] getPositions() {
        int[] viewLoc = new int[2];
        this.itemView.getLocationOnScreen(viewLoc);
        int[] parentLoc = new int[2];
        // itemView must be set and be a direct child of a ListView, or this cast or the calls on
        // it fail.
        ListView parent = (ListView) this.itemView.getParent();
        parent.getLocationOnScreen(parentLoc);
        return new int[]{this.itemView.getMeasuredHeight(), viewLoc[1], ((ListView) this.itemView.getParent()).getMeasuredHeight(), parentLoc[1]};
    }

    public final ParallaxImageView getParallaxImage() {
        return this.parallaxImage;
    }
}
