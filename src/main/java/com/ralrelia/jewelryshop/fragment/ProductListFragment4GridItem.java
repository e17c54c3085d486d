/*
 * Requests products by layout for the inherited promotionItem, using its activeId and the current
 * page. The title is taken from the item name, and the header is always shown.
 */
package com.ralrelia.jewelryshop.fragment;

/**
 * 两件产品列表页面
 */
public class ProductListFragment4GridItem extends TwinsProductFragment {

    @Override
    protected final String getTitle() {
        return promotionItem == null ? "" : promotionItem.name;
    }

    @Override
    protected final void loadData() {
        // Without a promotionItem nothing is requested, so no callback follows.
        if (promotionItem != null) {
            requester.getGoodsByLayout(promotionItem.activeId, page, this);
        }
    }

    @Override
    protected final boolean isHeaderVisible() {
        return true;
    }
}
