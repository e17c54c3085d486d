/*
 * Handles taps on a swipe menu item in the card list: it reads the card at the tapped position
 * from adapter3 and passes it to BindCardsListFragment.unsignBindCard.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dorrafen.www.paymentcenter.entities.BindCard;

final class BindCardMenuItemClickListener implements
        SwipeMenuListView.OnMenuItemClickListener {

    final BindCardsListFragment fragment;

    BindCardMenuItemClickListener(BindCardsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Rows of view type 1 get no menu items from BindCardSwipeMenuCreator, and a tap reported
        // for them is ignored here.
        if (1 == menu.getViewType()) {
            return true;
        }
        BindCard bindCard = ((BindCard) fragment.adapter3.getItem(position));
        // remove bindcard
        BindCardsListFragment.unsignBindCard(fragment, fragment.partnerUserId, bindCard);
        return true;
    }

}
