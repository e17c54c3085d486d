package com.ralrelia.jewelryshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.fragment.MarketProductListFragmentNew;
import com.ralrelia.jewelryshop.fragment.MarketTabFragment;
import com.ralrelia.jewelryshop.fragment.PatchProductListFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MarketTest extends AppTestCase {

    private static long seq = System.nanoTime() % 100000;

    private static String unique(String prefix) {
        return prefix + (++seq);
    }

    private static Intent screen(Class<?> fragment, Bundle args) {
        return new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class)
                .putExtra("name", fragment.getName()).putExtra("args", args);
    }

    private static Fragment pageAt(FragmentActivity a, ViewPager pager, int index) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                // FragmentPagerAdapter tags its pages with the pager id and position
                if (("android:switcher:" + pager.getId() + ":" + index).equals(c.getTag())) {
                    return c;
                }
            }
        }
        return null;
    }

    private static int titled(ViewPager pager, String title) {
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(pager.getAdapter().getPageTitle(i)))) {
                return i;
            }
        }
        return -1;
    }

    private static java.util.List<String> kinds(ListView list) {
        java.util.List<String> kinds = new java.util.ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            kinds.add(item == null ? "null" : item.getClass().getSimpleName());
        }
        return kinds;
    }

    @Test
    public void marketTabShowsOnePagePerCategoryWithItsGoods() {
        String rushName = unique("rush");
        server.shop.addCategory("{id:6,cateName:'" + unique("c") + "',showName:'today'}");
        server.shop.addCategory("{id:10,cateName:'" + unique("c") + "',showName:'patch'}");
        int rush = server.shop.addPromotion("dailyRushBuy", "{name:'" + rushName + "',cateId:6}");
        server.shop.addPromotion("market", "{name:'" + unique("banner") + "',cateId:6}");
        server.shop.addProduct("{goodsName:'" + unique("ring") + "',marketPrice:100,cateId:6,sellStartTime:1}");
        server.shop.addProduct("{goodsName:'" + unique("rushring") + "',marketPrice:80,activeIds:[" + rush + "]}");

        FragmentActivity a = start(screen(MarketTabFragment.class, new Bundle()));
        ViewPager pager = a.findViewById(R.id.market_tab_pager);
        waitUntil(() -> pager.getAdapter() != null);
        int today = titled(pager, "today");
        int patch = titled(pager, "patch");
        assertTrue(pageAt(a, pager, today) instanceof MarketProductListFragmentNew);
        ListView list = pageAt(a, pager, today).getView().findViewById(R.id.lv_product)
                .findViewById(android.R.id.list);
        waitUntil(() -> kinds(list).containsAll(java.util.Arrays.asList(
                "PromotionBanner", "SlideCardGroup", "TodayUpdateProvider", "TwinsProductItem")));
        pager.setCurrentItem(patch);
        waitUntil(() -> pageAt(a, pager, patch) != null);
        assertTrue(pageAt(a, pager, patch) instanceof PatchProductListFragment);
    }
}
