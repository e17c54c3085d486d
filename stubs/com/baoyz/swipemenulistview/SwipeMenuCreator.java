package com.baoyz.swipemenulistview;

/**
 * Part of the replacement for the baoyz swipe-menu list (not served by a registry): fills the
 * menu of a row; SwipeMenuListView calls it once for each row view it builds.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
