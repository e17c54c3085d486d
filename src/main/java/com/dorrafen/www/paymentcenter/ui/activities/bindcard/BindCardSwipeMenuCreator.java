/*
 * Builds the swipe menu for each row of the BindCardsListFragment list. Rows of view type 1 get an
 * empty menu. Every other row gets one unbind item, whose taps BindCardMenuItemClickListener
 * handles.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.dorrafen.www.frameworks.utils.DisplayUtils;

final class BindCardSwipeMenuCreator implements SwipeMenuCreator {

    final BindCardsListFragment fragment;

    BindCardSwipeMenuCreator(BindCardsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu menu) {

        // Returning without adding items leaves this row without a swipe action, which matches the
        // click listener ignoring type 1.
        if (1 == menu.getViewType()) {
            return;
        }
        // create "unbind" item
        SwipeMenuItem unbindItem = new SwipeMenuItem(
                fragment.getContext());
        // set item background
        unbindItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
                0x25)));
        // set item width
        unbindItem.setWidth(DisplayUtils.dp2px(
                fragment.getActivity(), 90));
        // set item title
        unbindItem.setTitle("解绑");
        // set item title fontsize
        unbindItem.setTitleSize(18);
        // set item title font color
        unbindItem.setTitleColor(Color.WHITE);
        // add to menu
        menu.addMenuItem(unbindItem);
    }

}
