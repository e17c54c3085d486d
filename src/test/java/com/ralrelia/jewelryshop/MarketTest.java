/*
 * Exercises the shopping screens end to end under Robolectric: market and category tabs, filter
 * conditions, keyword search, rush-buy promotions, product detail and purchase, favourites,
 * addresses and promotion entries. Tests seed the test server through server.shop with names made
 * distinct by unique, usually log in through logIn, and open a fragment in CommonFragmentActivity
 * with screen or through Navigator. They then follow started activities with
 * shadowOf(...).getNextStartedActivity(). Lists are read through their adapters: kinds names the
 * item classes a list holds, and products and pageRows count goods inside TwinsProductItem rows.
 * drag and tap simulate touch input with MotionEvents, much as a finger would.
 */
package com.ralrelia.jewelryshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;

import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.fragment.MarketProductListFragmentNew;
import com.ralrelia.jewelryshop.fragment.MarketTabFragment;
import com.ralrelia.jewelryshop.fragment.PatchProductListFragment;

import com.ralrelia.jewelryshop.activity.TranslucentStatusBarActivity;
import com.ralrelia.jewelryshop.fragment.CategoryProductListFragment;
import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.staggeredgridview.StaggeredGridView;
import com.ralrelia.jewelryshop.model.SearchCondition;
import com.ralrelia.jewelryshop.widget.RangeSeekBar;

import com.ralrelia.jewelryshop.activity.GalleryActivity;
import com.ralrelia.jewelryshop.adapter2.TwinsProductItem;
import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.fragment.AddressManagerFragment;
import com.ralrelia.jewelryshop.fragment.CheckOutFragment;
import com.ralrelia.jewelryshop.fragment.FavoriteProductFragment;
import com.ralrelia.jewelryshop.fragment.PanicBuyingFragment;
import com.ralrelia.jewelryshop.fragment.ProductListFragment4GridItem;
import com.ralrelia.jewelryshop.fragment.LoginFragment;
import com.ralrelia.jewelryshop.fragment.PromotionTabFragment;
import com.ralrelia.jewelryshop.fragment.PromotionWebFragment;
import com.ralrelia.jewelryshop.fragment.SinglePatchProductFragment;
import com.ralrelia.jewelryshop.fragment.VideoPlayerFragment;
import com.ralrelia.jewelryshop.model.Product;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import replacement.ShopService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MarketTest extends AppTestCase {

    /**
     * Starts from the clock's nanoseconds modulo 100000, so values vary from run to run; unique
     * appends the incremented value, so with seq at 41, unique("rush") gives rush42.
     */
    private static long seq = System.nanoTime() % 100000;

    private static String unique(String prefix) {
        return prefix + (++seq);
    }

    /**
     * The fragment's class name goes under name and the whole bundle under args.
     */
    private static Intent screen(Class<?> fragment, Bundle args) {
        return new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class)
                .putExtra("name", fragment.getName()).putExtra("args", args);
    }

    private static Fragment pageAt(FragmentActivity a, ViewPager pager, int index) {
        // FragmentPagerAdapter tags its pages with the pager id and position; the market tab keeps
        // its pages in its own child manager
        Fragment host = a.getSupportFragmentManager().getFragments().get(0);
        // Returns null while the pager has not yet created the page, so callers can wait on it.
        return (host instanceof MarketTabFragment ? host.getChildFragmentManager() : a.getSupportFragmentManager())
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + index);
    }

    /**
     * Matches page titles exactly; returns -1 when none matches, which makes pageAt look up a tag
     * no page has.
     */
    private static int titled(ViewPager pager, String title) {
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(pager.getAdapter().getPageTitle(i)))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * No adapter gives an empty list; a null item is reported as the string null.
     */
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
        // Categories 6 and 10 become pager pages, found below by their titles today and patch.
        server.shop.addCategory("{id:6,cateName:'" + unique("c") + "',showName:'today'}");
        server.shop.addCategory("{id:10,cateName:'" + unique("c") + "',showName:'patch'}");
        int rush = server.shop.addPromotion("dailyRushBuy", "{name:'" + rushName + "',cateId:6}");
        server.shop.addPromotion("market", "{name:'" + unique("banner") + "',cateId:6}");
        // sellStartTime 1 is a start long past.
        server.shop.addProduct("{goodsName:'" + unique("ring") + "',marketPrice:100,cateId:6,sellStartTime:1}");
        server.shop.addProduct("{goodsName:'" + unique("rushring") + "',marketPrice:80,activeIds:[" + rush + "]}");
        long now = System.currentTimeMillis();
        // The card's window began a day ago (86400000 ms) and ends 302400000 ms from now, three
        // and a half days; the card is expected to show 3.
        server.shop.addPromotion("chengshou", "{name:'" + unique("card") + "',cateId:10,actionType:5,startTime:" + (now - 86400000L)
                + ",endTime:" + (now + 302400000L) + "}");
        logIn(ShopService.JEWELLER);

        FragmentActivity a = start(screen(MarketTabFragment.class, new Bundle()));
        ViewPager pager = a.findViewById(R.id.market_tab_pager);
        waitUntil(() -> pager.getAdapter() != null);
        int today = titled(pager, "today");
        int patch = titled(pager, "patch");
        assertTrue(pageAt(a, pager, today) instanceof MarketProductListFragmentNew);
        ListView list = pageAt(a, pager, today).getView().findViewById(R.id.lv_product)
                .findViewById(android.R.id.list);
        // The today page must hold items of all four kinds, in any order.
        waitUntil(() -> kinds(list).containsAll(java.util.Arrays.asList(
                "PromotionBanner", "SlideCardGroup", "TodayUpdateProvider", "TwinsProductItem")));
        // Selecting the patch page makes the pager create its fragment, which the wait then finds
        // by tag.
        pager.setCurrentItem(patch);
        waitUntil(() -> pageAt(a, pager, patch) != null);
        assertTrue(pageAt(a, pager, patch) instanceof PatchProductListFragment);
        // the patch cards, with their days left; a card opens its goods
        ListView cards = pageAt(a, pager, patch).getView().findViewById(R.id.lv_product).findViewById(android.R.id.list);
        waitUntil(() -> kinds(cards).contains("PatchCardItem"));
        View card = cards.getAdapter().getView(kinds(cards).indexOf("PatchCardItem"), null, cards);
        assertEquals("剩3天", ((TextView) card.findViewById(R.id.tv_day)).getText().toString());
        card.performClick();
        assertEquals(SinglePatchProductFragment.class.getName(), shadowOf(a).getNextStartedActivity().getStringExtra("name"));
    }

    @Test
    public void filterConditionsNarrowTheCategoryListAndAreKept() {
        String cate = unique("cate");
        String style = unique("S");
        server.shop.addSearchCondition("{cateName:'" + cate + "',style:'" + style + "',sizes:['10','12'],colors:['red','white']}");
        // Fields shared by the three products; the string begins by closing the quote of each
        // goodsName.
        String goods = "',cateName:'" + cate + "',style:'" + style + "',shape:'round',color:'red'";
        // Product a has size 10 at 1000, b has 12 at 1000, and c has 10 at 40000, so only a fits
        // size 10 with a maximum price below 40000.
        server.shop.addProduct("{goodsName:'" + unique("a") + goods + ",size:'10',marketPrice:1000}");
        server.shop.addProduct("{goodsName:'" + unique("b") + goods + ",size:'12',marketPrice:1000}");
        server.shop.addProduct("{goodsName:'" + unique("c") + goods + ",size:'10',marketPrice:40000}");
        com.ralrelia.jewelryshop.model.Category category = new com.ralrelia.jewelryshop.model.Category();
        category.cateName = cate;
        category.style = style;
        Bundle args = new Bundle();
        args.putSerializable("com.ralrelia.jewelryshop.Category", category);
        FragmentActivity market = start(screen(MarketProductListFragmentNew.class, args));
        ListView chips = market.findViewById(R.id.lv_product).findViewById(android.R.id.list);
        // the category's shapes come first, one chip each, named by the shape
        waitUntil(() -> kinds(chips).contains("FilterGroupItem"));
        // The first child of the group's tag view is the first shape chip.
        View chip = ((android.view.ViewGroup) chips.getAdapter().getView(kinds(chips).indexOf("FilterGroupItem"), null, chips)
                .findViewById(R.id.tagView)).getChildAt(0).findViewById(R.id.btn_adpter_stock);
        assertEquals("round", ((CheckBox) chip).getText().toString());
        chip.performClick();
        // Tapping a chip opens the category list in another activity.
        Activity list = start(shadowOf(market).getNextStartedActivity());
        assertTrue(((TranslucentStatusBarActivity) list).getSupportFragmentManager().getFragments().get(0) instanceof CategoryProductListFragment);
        ListView rows = list.findViewById(R.id.lv_product).findViewById(android.R.id.list);
        // Three products fill two twin rows, one holding two and one holding one.
        waitUntil(() -> java.util.Collections.frequency(kinds(rows), "TwinsProductItem") == 2);

        list.findViewById(R.id.tv_filter).performClick();
        Activity conditions = start(shadowOf(list).getNextStartedActivity());
        // The size row shows once the conditions are loaded.
        waitUntil(() -> conditions.findViewById(R.id.rl_size).getVisibility() == View.VISIBLE);
        conditions.findViewById(R.id.btn_size).performClick();
        pickTag("10");
        assertEquals("10", text(conditions, R.id.btn_size));
        RangeSeekBar price = conditions.findViewById(R.id.sb_price);
        // Drags from just inside the bar's right edge to its middle, lowering the maximum price.
        drag(price, price.getWidth() - price.getPaddingRight() - 1, price.getWidth() / 2f, false);
        assertTrue(price.getSelectedMaxValue().intValue() < 40000);
        // Search closes the conditions screen, and the list reloads with only product a, one twin
        // row.
        conditions.findViewById(R.id.btn_search).performClick();

        assertTrue(conditions.isFinishing());
        waitUntil(() -> java.util.Collections.frequency(kinds(rows), "TwinsProductItem") == 1);
        boolean kept = false;
        // The chosen conditions are kept by the application and include this style.
        for (SearchCondition c : BaseApplication.getInstance().getSearchConditions()) {
            kept |= style.equals(c.style);
        }
        assertTrue(kept);
    }

    private static void pickTag(String value) {
        // Searches the touchables of the latest dialog's tag view for a check box with exactly
        // this text and clicks the first match; no match fails the test.
        View picker = ShadowDialog.getLatestDialog().findViewById(R.id.tagView);
        for (View v : picker.getTouchables()) {
            if (v instanceof CheckBox && value.equals(((CheckBox) v).getText().toString())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no tag " + value);
    }

    /** Drags across a view, along x or (vertical) along y, in small steps as a finger does. */
    private static void drag(View view, float from, float to, boolean vertical) {
        // middle is the fixed coordinate on the other axis: half the width for a vertical drag,
        // half the height for a horizontal one.
        float middle = (vertical ? view.getWidth() : view.getHeight()) / 2f;
        long t = 0;
        // Eleven events for i from 0 to 10, each a tenth of the way further. From 300 to -300 that
        // gives 300, 240, and so on down to -300, at 10 to 110 ms, then the up event at 120 ms.
        for (int i = 0; i <= 10; i++) {
            float at = from + (to - from) * i / 10;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, t += 10, action, vertical ? middle : at, vertical ? at : middle, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, t + 10, MotionEvent.ACTION_UP, vertical ? middle : to, vertical ? to : middle, 0));
    }

    @Test
    public void keywordSearchFillsTheGridPageByPageOrShowsTheEmptyView() {
        String key = unique("kw");
        // Twelve matches, so a page of ten leaves two for the next page.
        for (int i = 0; i < 12; i++) {
            server.shop.addProduct("{goodsName:'" + key + " ring " + i + "',marketPrice:10}");
        }
        Activity found = openShopTab(key);
        StaggeredGridView grid = found.findViewById(R.id.gridview);
        // the first page of ten comes after the tab's title cell
        waitUntil(() -> grid.getItemCount() == 11);
        assertEquals(View.GONE, found.findViewById(R.id.rl_empty_view).getVisibility());
        // Scrolls past the title cell and drags upward, so the grid loads its next page: 1 + 12 =
        // 13 cells.
        grid.scrollTo(0, grid.getChildAt(0).getHeight());
        drag(found.findViewById(R.id.gv_product), 300, -300, true);
        waitUntil(() -> grid.getItemCount() == 13);

        Activity none = openShopTab(unique("nothing"));
        waitUntil(() -> none.findViewById(R.id.rl_empty_view).getVisibility() == View.VISIBLE);

        // the conditions screen searches by its choices: a style and a price range
        String style = unique("S");
        // Prices 1000 and 4000 lie within 0-5000 and 9000 does not, so the grid shows two goods
        // plus the title cell, three cells.
        for (int price : new int[]{1000, 4000, 9000}) {
            server.shop.addProduct("{goodsName:'" + unique("j") + "',style:'" + style + "',marketPrice:" + price + "}");
        }
        Activity conditions = start(screen(com.ralrelia.jewelryshop.fragment.FindTabFragment.class, new Bundle()));
        ((TextView) conditions.findViewById(R.id.tv_style)).setText("翡翠-" + style);
        ((TextView) conditions.findViewById(R.id.tv_price)).setText("0-5000");
        conditions.findViewById(R.id.btn_search).performClick();
        Activity chosen = start(shadowOf(conditions).getNextStartedActivity());
        StaggeredGridView cheap = chosen.findViewById(R.id.gridview);
        waitUntil(() -> cheap.getItemCount() == 3);
    }

    private Activity openShopTab(String key) {
        // A bare FragmentActivity is the context Navigator starts from; the intent it starts is
        // then opened as a real activity.
        Activity host = Robolectric.setupActivity(FragmentActivity.class);
        Bundle args = new Bundle();
        args.putString("searchKey", key);
        args.putString("tab", "found");
        Navigator.openShopTab(host, args);
        return start(shadowOf(host).getNextStartedActivity());
    }

    /**
     * Logs in through the app's MemberApi with a new number and returns the server's member id.
     * The wait ends once the application has a current user, and a login error fails the test.
     */
    private long logIn(int memberType) {
        String phone = newMobile("139");
        long userId = server.shop.addMember(phone, "pw123456", memberType, "buyer");
        new MemberApi().login(phone, "pw123456", new MemberApi.LoginListener() {
            @Override
            public void onLoggedIn() {
            }

            @Override
            public void onError(String message) {
                throw new AssertionError(message);
            }
        });
        waitUntil(() -> BaseApplication.getInstance().getCurrentUser() != null);
        return userId;
    }

    @Test
    public void rushBuyTabsShowEachPromotionsGoods() {
        // A category id from 7000 to 7999, derived from seq.
        int cate = 7000 + (int) (++seq % 1000);
        long now = System.currentTimeMillis();
        // early runs from two hours ago to an hour from now, and late from an hour ago to two
        // hours from now, so both have started.
        int first = server.shop.addPromotion("dailyRushBuy", "{name:'early',cateId:" + cate + ",startTime:" + (now - 7200000)
                + ",endTime:" + (now + 3600000) + "}");
        int second = server.shop.addPromotion("dailyRushBuy", "{name:'late',cateId:" + cate + ",startTime:" + (now - 3600000)
                + ",endTime:" + (now + 7200000) + "}");
        // One product in early, two in late.
        server.shop.addProduct("{goodsName:'" + unique("e") + "',cateId:" + cate + ",activeIds:[" + first + "]}");
        server.shop.addProduct("{goodsName:'" + unique("l") + "',cateId:" + cate + ",activeIds:[" + second + "]}");
        server.shop.addProduct("{goodsName:'" + unique("l") + "',cateId:" + cate + ",activeIds:[" + second + "]}");
        Bundle args = new Bundle();
        args.putInt("type", cate);
        FragmentActivity a = start(screen(PanicBuyingFragment.class, args));
        TabLayout tabs = a.findViewById(R.id.fixed_tab);
        ViewPager pager = a.findViewById(R.id.viewpager);
        waitUntil(() -> tabs.getTabCount() == 2);
        // the last promotion that has started is shown first
        assertEquals(1, pager.getCurrentItem());
        // Page 1, late, holds two goods; page 0, early, holds one.
        waitUntil(() -> pageRows(a, pager, 1) == 2);
        tabs.getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());
        waitUntil(() -> pageRows(a, pager, 0) == 1);
    }

    /** The products on a pager page of twin rows. */
    private static int pageRows(FragmentActivity a, ViewPager pager, int index) {
        // Returns -1 while the page or its view is missing, so a wait for a count keeps going. A
        // twin row with an odd count holds one product, any other holds two.
        Fragment page = pageAt(a, pager, index);
        if (page == null || page.getView() == null) {
            return -1;
        }
        ListView list = page.getView().findViewById(R.id.lv_product).findViewById(android.R.id.list);
        int products = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof TwinsProductItem) {
                products += ((TwinsProductItem) list.getAdapter().getItem(i)).hasOddCount() ? 1 : 2;
            }
        }
        return products;
    }

    @Test
    public void productDetailShowsTheGoodsOpensImagesAndBuys() {
        logIn(ShopService.JEWELLER);
        // Two in stock, and two image URLs served by the test server.
        long id = server.shop.addProduct("{goodsName:'" + unique("pearl") + "',marketPrice:88,availableNum:2,"
                + "imageUrls:['" + server.getBaseUrl() + "a.png','" + server.getBaseUrl() + "b.png']}");
        Activity detail = openDetail(id);
        waitUntil(() -> text(detail, R.id.tv_name).startsWith("pearl"));
        assertTrue(text(detail, R.id.tv_price).contains("88"));
        // a product without size or seed shows them empty
        assertFalse(text(detail, R.id.tv_size).contains("null"));
        assertFalse(text(detail, R.id.tv_seed).contains("null"));
        detail.findViewById(R.id.product_to_cart_num_add).performClick();
        detail.findViewById(R.id.product_to_cart_num_add).performClick();
        detail.findViewById(R.id.product_to_cart_num_add).performClick();
        // no more than the stock
        assertEquals("2", text(detail, R.id.product_to_cart_goods_num));
        ViewPager images = detail.findViewById(R.id.pager);
        // Tapping the image pager opens the gallery, which holds both images.
        images.findViewById(R.id.pager_imageview).performClick();
        Activity gallery = start(shadowOf(detail).getNextStartedActivity());
        assertEquals(GalleryActivity.class, gallery.getClass());
        assertEquals(2, ((ViewPager) gallery.findViewById(R.id.vp)).getAdapter().getCount());
        assertTrue(text(gallery, R.id.tv_indicator).contains("2"));

        // Buying opens checkout with the capped count, 2, as payAmount.
        detail.findViewById(R.id.btn_buy).performClick();
        Intent checkOut = shadowOf(detail).getNextStartedActivity();
        assertEquals(CheckOutFragment.class.getName(), checkOut.getStringExtra("name"));
        assertEquals(2, ((Product) checkOut.getBundleExtra("args").getSerializable("com.ralrelia.jewelryshop.Data")).payAmount);
    }

    @Test
    public void aConsultantCannotBuy() {
        logIn(ShopService.CONSULTANT);
        Activity detail = openDetail(server.shop.addProduct("{goodsName:'" + unique("gem") + "',marketPrice:5,availableNum:1}"));
        waitUntil(() -> text(detail, R.id.tv_name).startsWith("gem"));
        detail.findViewById(R.id.btn_buy).performClick();
        // No checkout starts; a dialog shows instead.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    private Activity openDetail(long goodsId) {
        Activity host = Robolectric.setupActivity(FragmentActivity.class);
        // Only the goods id is passed; the tests wait for the name to appear before reading the
        // rest.
        Product product = new Product();
        product.goodsId = goodsId;
        Bundle args = new Bundle();
        args.putSerializable("com.ralrelia.jewelryshop.Data", product);
        Navigator.openProductDetail(host, args);
        return start(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void favouritesListTheMembersGoods() {
        long me = logIn(ShopService.JEWELLER);
        Activity empty = start(screen(FavoriteProductFragment.class, new Bundle()));
        ListView none = empty.findViewById(R.id.lv_product).findViewById(android.R.id.list);
        // Before any favourite exists, the list shows its empty view.
        waitUntil(() -> none.getEmptyView() != null && none.getEmptyView().getVisibility() == View.VISIBLE);

        // Two favourites added on the server for this member; a freshly opened screen must list
        // both.
        server.shop.addFavorite(me, server.shop.addProduct("{goodsName:'" + unique("fav") + "',marketPrice:9}"));
        server.shop.addFavorite(me, server.shop.addProduct("{goodsName:'" + unique("fav") + "',marketPrice:9}"));
        Activity a = start(screen(FavoriteProductFragment.class, new Bundle()));
        ListView rows = a.findViewById(R.id.lv_product).findViewById(android.R.id.list);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() - rows.getHeaderViewsCount()
                - rows.getFooterViewsCount() == 2);
        // the goods have no colour and size
        assertEquals("", ((TextView) rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows)
                .findViewById(R.id.tv_desc)).getText().toString());
    }

    @Test
    public void addressesAreAddedCheckedAndDeleted() {
        logIn(ShopService.JEWELLER);
        Activity manager = start(screen(AddressManagerFragment.class, new Bundle()));
        ListView rows = manager.findViewById(R.id.lv_address).findViewById(android.R.id.list);
        // the button is the face of the list's footer, which takes the tap
        tap(manager.findViewById(R.id.btn_add_address));
        Activity add = start(shadowOf(manager).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.et_name)).setText("Li Lei");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000000");
        ((EditText) add.findViewById(R.id.et_detail_address)).setText("1 Road");
        add.findViewById(R.id.head_action).performClick();
        // the area is missing
        assertEquals(add.getString(R.string.label_input_area), alertText());
        ShadowDialog.getLatestDialog().dismiss();
        // typed into, so it holds the focus
        shadowOf(add).setCurrentFocus(add.findViewById(R.id.et_detail_address));
        // The area dialog's positive button takes its current choice, and idling the main looper
        // lets that choice reach tv_area.
        add.findViewById(R.id.tv_area).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(text(add, R.id.tv_area).isEmpty());
        add.findViewById(R.id.head_action).performClick();
        waitUntil(() -> add.isFinishing());
        // Saving finishes the form, and the manager list then shows one address.
        waitUntil(() -> addressRows(rows) == 1);

        // A long press on the first address row asks to delete it, and confirming removes it.
        rows.getChildAt(rows.getHeaderViewsCount()).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        waitUntil(() -> addressRows(rows) == 0);
    }


    @Test
    public void aGuestTappingThePromotionEntryIsSentToLogIn() {
        Activity tab = start(screen(PromotionTabFragment.class, new Bundle()));
        tab.findViewById(R.id.iv_promotion).performClick();
        // With no one logged in, the promotion entry opens LoginFragment.
        assertEquals(LoginFragment.class.getName(), nextStarted(CommonFragmentActivity.class).getStringExtra("name"));
    }

    @Test
    public void promotionGridItemsOpenTheirGoodsPatchAndPage() {
        long me = logIn(ShopService.PROMOTER);
        // An activity id of 900000 plus seq, used only by the grid cell and its two products.
        int grid = (int) (900000 + ++seq);
        int patch = server.shop.addPromotion("chengshou", "{name:'" + unique("patch") + "'}");
        server.shop.addProduct("{goodsName:'" + unique("g") + "',activeIds:[" + grid + "]}");
        server.shop.addProduct("{goodsName:'" + unique("g") + "',activeIds:[" + grid + "]}");
        server.shop.addProduct("{goodsName:'" + unique("p") + "',activeIds:[" + patch + "]}");
        // A page on the test server that the web cell must load.
        String page = server.getBaseUrl() + "lyzb_app/h5/transit/invite.do?type=aboutus";
        String[] names = {unique("grid"), unique("patch"), unique("web")};
        // Three cells for this member: actionType 2 opens a goods list, actionType 5 a patch, and
        // the cell with forwardUrl a web page.
        server.shop.addLayout("{userId:" + me + ",moudleName:'" + names[0] + "',id:" + grid + ",actionType:2}");
        server.shop.addLayout("{userId:" + me + ",moudleName:'" + names[1] + "',id:" + patch + ",actionType:5}");
        server.shop.addLayout("{userId:" + me + ",moudleName:'" + names[2] + "',id:1,forwardUrl:'" + page + "'}");
        Activity tab = start(screen(PromotionTabFragment.class, new Bundle()));
        android.widget.GridView cells = tab.findViewById(R.id.gv_promotion);
        // Waits for the web cell's label before tapping any cell.
        waitUntil(() -> cell(cells, names[2]) != null);

        cell(cells, names[0]).performClick();
        FragmentActivity goods = start(shadowOf(tab).getNextStartedActivity());
        assertTrue(fragmentOf(goods) instanceof ProductListFragment4GridItem);
        waitUntil(() -> products(goods) == 2);
        cell(cells, names[1]).performClick();
        FragmentActivity single = start(shadowOf(tab).getNextStartedActivity());
        assertTrue(fragmentOf(single) instanceof SinglePatchProductFragment);
        waitUntil(() -> products(single) == 1);
        cell(cells, names[2]).performClick();
        FragmentActivity web = start(shadowOf(tab).getNextStartedActivity());
        assertTrue(fragmentOf(web) instanceof PromotionWebFragment);
        android.webkit.WebView view = ((com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshWebView)
                web.findViewById(R.id.webview)).getRefreshableView();
        // The shadow records the last URL the WebView loaded.
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void aMarketBannerOpensItsActivitysGoods() {
        logIn(ShopService.JEWELLER);
        String name = unique("act");
        // actionType 2 makes the banner open the activity's goods.
        int act = server.shop.addPromotion("market", "{name:'" + name + "',cateId:6,actionType:2}");
        server.shop.addProduct("{goodsName:'" + unique("a") + "',cateId:6,activeIds:[" + act + "]}");
        server.shop.addProduct("{goodsName:'" + unique("a") + "',cateId:6,activeIds:[" + act + "]}");
        // A product in category 6 but outside the activity, which the opened list must leave out.
        server.shop.addProduct("{goodsName:'" + unique("o") + "',cateId:6}");
        com.ralrelia.jewelryshop.model.Category today = new com.ralrelia.jewelryshop.model.Category();
        today.id = 6;
        Bundle args = new Bundle();
        args.putSerializable("com.ralrelia.jewelryshop.Category", today);
        FragmentActivity market = start(screen(MarketProductListFragmentNew.class, args));
        ListView list = market.findViewById(R.id.lv_product).findViewById(android.R.id.list);
        waitUntil(() -> bannerIn(list) != null);
        ViewPager banner = bannerIn(list);
        // the latest promotion is the banner's last page
        banner.setCurrentItem(banner.getAdapter().getCount() - 1, false);
        // Idles the main looper so the page change is carried out before the pages are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // tap the page in view
        for (int i = 0; i < banner.getChildCount(); i++) {
            // The page in view is the child whose left edge equals the pager's scroll offset.
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }
        FragmentActivity goods = start(shadowOf(market).getNextStartedActivity());
        assertEquals(com.ralrelia.jewelryshop.fragment.TwinsProductFragment.class, fragmentOf(goods).getClass());
        waitUntil(() -> products(goods) == 2);
        // The goods screen is titled with the promotion's name.
        assertEquals(name, text(goods, R.id.title));
    }

    private static ViewPager bannerIn(ListView list) {
        // Lays the list out at its current size so its rows exist as children, then returns the
        // first row's ViewPager driven by BannerPagerAdapter, or null.
        list.layout(0, 0, list.getWidth(), list.getHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewPager pager = list.getChildAt(i).findViewById(R.id.pager);
            if (pager != null && pager.getAdapter() instanceof com.ralrelia.jewelryshop.adapter.BannerPagerAdapter) {
                return pager;
            }
        }
        return null;
    }

    private static View cell(android.widget.GridView grid, String name) {
        // Builds each cell fresh from the adapter and matches tv_label exactly; returns null when
        // there is no adapter or no match.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            View v = grid.getAdapter().getView(i, null, grid);
            if (name.equals(((TextView) v.findViewById(R.id.tv_label)).getText().toString())) {
                return v;
            }
        }
        return null;
    }

    private static Fragment fragmentOf(FragmentActivity a) {
        return a.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Counts goods in the screen's list as pageRows does for a pager page, but returns 0 while no
     * adapter is set.
     */
    private static int products(Activity a) {
        ListView list = a.findViewById(R.id.lv_product).findViewById(android.R.id.list);
        int products = 0;
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof TwinsProductItem) {
                products += ((TwinsProductItem) list.getAdapter().getItem(i)).hasOddCount() ? 1 : 2;
            }
        }
        return products;
    }

    @Test
    public void aSaleCountsDownToItsStartAndAVideoPlays() {
        logIn(ShopService.JEWELLER);
        // the device has been up for an hour; the sale's clock is the server's
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofHours(1));
        long now = System.currentTimeMillis();
        // The sale starts 5 s from now and ends 3605000 ms from now, so it lasts 3600000 ms, one
        // hour.
        Activity detail = openDetail(server.shop.addProduct("{goodsName:'" + unique("clip") + "',marketPrice:5,availableNum:1,onShelf:1,"
                + "sellStartTime:" + (now + 5000) + ",sellEndTime:" + (now + 3605000) + ",videoUrl:['" + server.getBaseUrl() + "v.mp4']}"));
        waitUntil(() -> text(detail, R.id.tv_name).startsWith("clip"));
        // Before the start, the buy button is disabled and the remaining-time row hidden.
        assertFalse(detail.findViewById(R.id.btn_buy).isEnabled());
        assertEquals(View.GONE, detail.findViewById(R.id.rl_time).getVisibility());
        // Eight seconds carries the clock past the 5-second start.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(8));
        assertTrue(detail.findViewById(R.id.btn_buy).isEnabled());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_time).getVisibility());
        // less than a minute of the hour-long sale has gone
        assertTrue(text(detail, R.id.tv_remain_time).contains("\u5c0f\u65f659\u5206"));

        ((ViewPager) detail.findViewById(R.id.pager)).findViewById(R.id.pager_imageview).performClick();
        Intent player = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoPlayerFragment.class.getName(), player.getStringExtra("name"));
        // The player gets the video URL as a string under the Data key.
        assertEquals(server.getBaseUrl() + "v.mp4", player.getBundleExtra("args").getString("com.ralrelia.jewelryshop.Data"));
    }

    @Test
    public void anAddressEditedFromTheListIsSaved() {
        logIn(ShopService.JEWELLER);
        com.ralrelia.jewelryshop.model.Address address = new com.ralrelia.jewelryshop.model.Address();
        address.addresseeName = "Han Mei";
        address.addresseePhone = "13900000001";
        address.address = "2 Road";
        address.province = "P";
        address.city = "C";
        address.area = "A";
        boolean[] added = new boolean[1];
        // Adds one address for this member through the API before the manager opens.
        new MemberApi().addAddress(address, new MemberApi.AddAddressListener() {
            @Override
            public void onAddressAdded() {
                added[0] = true;
            }

            @Override
            public void onError(String message) {
            }
        });
        waitUntil(() -> added[0]);
        Activity manager = start(screen(AddressManagerFragment.class, new Bundle()));
        ListView rows = manager.findViewById(R.id.lv_address).findViewById(android.R.id.list);
        waitUntil(() -> addressRows(rows) == 1);
        // Tapping a row opens the edit form filled in with that address.
        rows.getChildAt(rows.getHeaderViewsCount()).performClick();
        Activity edit = start(shadowOf(manager).getNextStartedActivity());
        assertEquals("Han Mei", text(edit, R.id.et_name));
        ((EditText) edit.findViewById(R.id.et_detail_address)).setText("3 Street");
        edit.findViewById(R.id.head_action).performClick();
        waitUntil(edit::isFinishing);
        java.util.List<com.ralrelia.jewelryshop.model.Address> saved = new java.util.ArrayList<>();
        new MemberApi().getUserAddresses(new MemberApi.AddressListListener() {
            @Override
            public void onAddressList(java.util.List<com.ralrelia.jewelryshop.model.Address> list) {
                saved.addAll(list);
            }

            @Override
            public void onError(String message) {
            }
        });
        // The member must still have exactly one address after saving, with the new detail and the
        // same name.
        waitUntil(() -> saved.size() == 1);
        assertEquals("3 Street", saved.get(0).address);
        assertEquals("Han Mei", saved.get(0).addresseeName);
    }

    /** A finger's tap on a view, delivered through its parent as the screen would. */
    private static void tap(View view) {
        View parent = (View) view.getParent();
        // The centre of view in its parent's coordinates: left and top plus half the size.
        float x = view.getLeft() + view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Idles the main looper so the click the touch posts runs before tap returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static int addressRows(ListView rows) {
        // populateItems makes Robolectric build the ListView's children from its adapter, which
        // the tests then tap; the count leaves out headers and footers.
        shadowOf(rows).populateItems();
        return rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    private static String alertText() {
        // Reads the latest dialog's tv_title, or null if that dialog has none.
        Dialog d = ShadowDialog.getLatestDialog();
        // an alert shows its message as the title
        TextView title = d.findViewById(R.id.tv_title);
        return title == null ? null : title.getText().toString();
    }
}
