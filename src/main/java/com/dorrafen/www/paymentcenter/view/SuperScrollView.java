package com.dorrafen.www.paymentcenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.dorrafen.www.paymentcenter.ui.activities.bindcard.BindCardsListFragment;

/**
 * A ScrollView around the bound-card list. While a row of the list is swiped open it leaves the
 * touches to that row instead of scrolling.
 */
public class SuperScrollView extends ScrollView {

    /** Set by SwipeScrollListener while a row of the list is swiping. */
    boolean isSwiping = false;

    public SuperScrollView(Context context) {
        super(context);
    }

    public SuperScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Follows the swipes of the fragment's list.
     */
    public void setBindCardsListFragment(BindCardsListFragment fragment) {
        fragment.setSwipeListener(new SwipeScrollListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isSwiping) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
