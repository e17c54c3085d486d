/*
 * End-to-end Robolectric tests that drive the shop owner's screens against the test server held in
 * `server.shop` and `server.uploads`. Each test seeds members, clerks, products and paid orders,
 * either through `server.shop` or through the app's own Api classes, then logs in by API. It opens
 * a fragment inside `CommonFragmentActivity` with `open`, clicks views and polls with `waitUntil`
 * until the asynchronous replies reach the UI. Navigation is checked by reading the "name" extra
 * of the next started intent, which carries the class name of the fragment the next screen hosts.
 * Shared steps such as paid orders, certification, photo capture and list reading sit in the
 * private helpers at the end.
 */
package com.ralrelia.jewelryshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.api.OrderApi;
import com.ralrelia.jewelryshop.api.ShopApi;
import com.ralrelia.jewelryshop.fragment.BindWithdrawAccountFragment;
import com.ralrelia.jewelryshop.fragment.BaseUploadPhotoFragment;
import com.ralrelia.jewelryshop.fragment.CertificationAuditingFragment;
import com.ralrelia.jewelryshop.fragment.CertificationFragment;
import com.ralrelia.jewelryshop.fragment.CertificationNotPassFragment;
import com.ralrelia.jewelryshop.fragment.CertificationSubmittedFragment;
import com.ralrelia.jewelryshop.fragment.CertificationSuccessFragment;
import com.ralrelia.jewelryshop.fragment.IncomeDetailFragment;
import com.ralrelia.jewelryshop.fragment.IncomeMainFragment;
import com.ralrelia.jewelryshop.fragment.IncomeRecordFragment;
import com.ralrelia.jewelryshop.fragment.IncomeTabFragment;
import com.ralrelia.jewelryshop.fragment.ModifyCompanyNameFragment;
import com.ralrelia.jewelryshop.fragment.ModifyShopNameFragment;
import com.ralrelia.jewelryshop.fragment.PayOneCentFragment;
import com.ralrelia.jewelryshop.fragment.PersonalTabFragment;
import com.ralrelia.jewelryshop.fragment.PromoterDetailFragment;
import com.ralrelia.jewelryshop.fragment.PromoterListFragment;
import com.ralrelia.jewelryshop.fragment.PromotionTabFragment;
import com.ralrelia.jewelryshop.fragment.SearchConditionFragment;
import com.ralrelia.jewelryshop.fragment.ShopInfoFragment;
import com.ralrelia.jewelryshop.fragment.ShopSettingFragment;
import com.ralrelia.jewelryshop.fragment.ShopTabFragment;
import com.ralrelia.jewelryshop.fragment.TotalIncomeFragment;
import com.ralrelia.jewelryshop.fragment.WithdrawCertificationFragment;
import com.ralrelia.jewelryshop.fragment.WithdrawDetailFragment;
import com.ralrelia.jewelryshop.fragment.WithdrawFragment;
import com.ralrelia.jewelryshop.fragment.WithdrawMainFragment;
import com.ralrelia.jewelryshop.fragment.WithdrawRecordFragment;
import com.ralrelia.jewelryshop.fragment.WithdrawSuccessFragment;
import com.ralrelia.jewelryshop.model.Address;
import com.ralrelia.jewelryshop.model.Order;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.wxapi.WXEntryActivity;
import com.ralrelia.jewelryshop.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import replacement.ShopService;

public class ShopOwnerTest extends AppTestCase {

    /**
     * Static so it keeps growing across every test in the run, which gives each product that
     * `paidOrder` adds a distinct name: "Ring 1", "Ring 2" and so on.
     */
    private static int counter;
    /**
     * The Robolectric application, used to build intents, read string resources and reach shadow
     * state such as granted permissions and the latest popup window.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void dashboardShowsTheShopIncomeAndTheUpgradePrompt() {
        // The owner gets one clerk and one paid order of 3 pieces; at 10 per piece for the owner,
        // that comes to the 30 checked below.
        String phone = phone();
        long owner = server.shop.addMember(phone, "secret12", ShopService.JEWELLER, "Ann");
        long clerk = clerkOf(owner);
        paidOrder(clerk, 3);
        // `paidOrder` leaves the clerk logged in, so the owner must log in again before any owner
        // screen is opened.
        logInByApi(phone, "secret12");

        Activity a = open(PromotionTabFragment.class, null);
        // past the first-run guide that lies over the tab
        shadowOf(a).clearNextStartedActivities();
        // The income arrives asynchronously, so the test polls until the label shows 3 × 10 = 30.
        waitUntil(() -> text(a, R.id.tv_total_income).contains("30.0"));
        // Not certified: the fixed three-entry grid (its last row filled with a blank).
        GridView entries = a.findViewById(R.id.gv_promotion);
        // Labels are read by building each cell from the adapter, so the grid does not need a
        // layout pass; cell 0 is not checked.
        assertEquals("赚佣金", label(entries, 1));
        assertEquals("活动红包", label(entries, 2));
        assertEquals("", label(entries, entries.getAdapter().getCount() - 1));
        assertEquals("Ann", text(a, R.id.tv_nickname));
        a.findViewById(R.id.rl_withdraw).performClick();
        // Each click records a started activity, and `nextName` pops it so the following click is
        // checked on its own.
        assertEquals(WithdrawMainFragment.class.getName(), nextName(a));
        a.findViewById(R.id.rl_total_income).performClick();
        assertEquals(IncomeMainFragment.class.getName(), nextName(a));
        a.findViewById(R.id.iv_logo).performClick();
        // The logo click is expected to start no screen at all.
        assertNull(shadowOf(a).getNextStartedActivity());

        // A certified promoter who sold five orders gets the upgrade prompt and the server's layout.
        for (int i = 0; i < 4; i++) {
            // Four server layout modules, "Module 0" to "Module 3" with ids 1 to 4; the upgraded
            // promoter's grid is expected to show them instead of the fixed entries. The
            // "moudleName" key is spelled exactly as the code sends it.
            JsonObject module = new JsonObject();
            module.addProperty("moudleName", "Module " + i);
            module.addProperty("id", i + 1);
            server.shop.addLayout(module);
        }
        logInByApi(memberNamed(clerk), "secret12");
        // Together with the earlier order of 3 pieces, these four single-piece orders give the
        // clerk five orders in all.
        for (int i = 0; i < 4; i++) {
            paidOrder(clerk, 1);
        }
        Activity promoter = open(PromotionTabFragment.class, null);
        // The upgrade prompt is the showing dialog that has a `tv_content` view; until it appears,
        // the latest dialog may be null or a different one.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null && ShadowDialog.getLatestDialog().isShowing());
        // Selling the fifth order has moved the clerk to rank 2 on the server.
        assertEquals(2, server.shop.member(clerk).get("memberRank").getAsInt());
        GridView grid = promoter.findViewById(R.id.gv_promotion);
        // More than three cells tells the server layout apart from the fixed three-entry grid.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 3);
        assertEquals("Module 0", label(grid, 0));
    }

    @Test
    public void shopSettingsUploadTheLogoAndRenameTheShopAndCompany() throws Exception {
        // `certifiedOwner` names the shop "Shop" plus the owner's id, which is the name the
        // settings screen must show first.
        long owner = certifiedOwner();
        clerkOf(owner);
        // `clerkOf` is followed by a fresh login as the owner, this time by member name.
        logInByApi(memberNamed(owner), "secret12");
        Activity a = open(ShopSettingFragment.class, null);
        waitUntil(() -> ("Shop" + owner).equals(text(a, R.id.tv_shop_name)));
        // my promoters
        assertEquals("1个", text(a, R.id.tv_count));

        String url = takePhoto(a, R.id.iv_logo);
        // The inner call asks the server for the current logo, and the outer wait repeats it until
        // the uploaded URL has been saved as that logo.
        waitUntil(() -> url.equals(shopLogo()));

        a.findViewById(R.id.rl_shop_name).performClick();
        Activity rename = start(nextIntent(a, ModifyShopNameFragment.class));
        ((TextView) rename.findViewById(R.id.et_shop)).setText("Pearl House");
        rename.findViewById(R.id.head_action).performClick();
        // Saving finishes the rename screen; the settings screen below it is then expected to show
        // the new name already.
        waitUntil(rename::isFinishing);
        assertEquals("Pearl House", text(a, R.id.tv_shop_name));

        a.findViewById(R.id.rl_company_name).performClick();
        Activity company = start(nextIntent(a, ModifyCompanyNameFragment.class));
        ((TextView) company.findViewById(R.id.et_company)).setText("Pearl Co");
        company.findViewById(R.id.head_action).performClick();
        waitUntil(company::isFinishing);
        assertEquals("Pearl Co", text(a, R.id.tv_company_name));

        // A separate info screen loads from the server, which confirms that the rename was stored
        // and that the certification shows as passed ("已认证").
        Activity info = open(ShopInfoFragment.class, null);
        waitUntil(() -> "Pearl House".equals(text(info, R.id.tv_shop_name)));
        assertEquals("已认证", text(info, R.id.tv_certification));
    }

    @Test
    public void spreadSelectedGoodsSharesALinkToThem() throws Exception {
        long owner = certifiedOwner();
        // Three goods priced 60000, 60001 and 60002, plus one at 100 further down, so that the
        // price filter can keep exactly the three dear ones.
        for (int i = 0; i < 3; i++) {
            Product p = new Product();
            p.goodsName = "Spread crown " + i;
            p.marketPrice = 60000 + i;
            server.shop.addProduct(p);
        }
        Product cheap = new Product();
        cheap.goodsName = "Spread ring";
        cheap.marketPrice = 100;
        server.shop.addProduct(cheap);
        // The promotion tab opens the goods list: a header row (the tab's name), then the goods.
        Activity tab = open(PromotionTabFragment.class, null);
        // An owner whose rank carries no gift sees no gift row.
        assertEquals(View.GONE, tab.findViewById(R.id.ll_gift).getVisibility());
        tab.findViewById(R.id.iv_promotion).performClick();
        Activity a = start(nextIntent(tab, ShopTabFragment.class));
        ListLike grid = new ListLike(a);
        // The count is the header row plus at least the four goods added here; it is a lower bound
        // because the server may hold other goods too.
        waitUntil(() -> grid.count() >= 5);
        // The conditions screen narrows it: the price bar's lower thumb dragged to its top (50000 and more).
        a.findViewById(R.id.tv_choose).performClick();
        Activity conditions = start(nextIntent(a, SearchConditionFragment.class));
        // No filter item is passed, so the rows of options stay hidden.
        for (int row : new int[]{R.id.rl_size, R.id.rl_type, R.id.rl_color, R.id.rl_shape, R.id.rl_inset}) {
            assertEquals(View.GONE, conditions.findViewById(row).getVisibility());
        }
        View bar = conditions.findViewById(R.id.sb_price);
        // The touch goes down at half the bar's height from its left edge, where the lower thumb
        // is grabbed, and comes up 100 px past the right edge, which drags the lower bound to the
        // top of the range.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getHeight() / 2f, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() + 100, 1, 0));
        conditions.findViewById(R.id.btn_search).performClick();
        // Four items means the header row plus the three goods at 60000 and above; `prices` skips
        // the header, and the ring at 100 must be gone.
        waitUntil(() -> grid.count() == 4 && prices(grid).stream().allMatch(price -> price >= 60000));
        // `tv_action` is clicked before any check box, so that rows 1 and 3, the first and third
        // goods after the header, can be ticked.
        a.findViewById(R.id.tv_action).performClick();
        grid.row(1).findViewById(R.id.cb_selector).performClick();
        grid.row(3).findViewById(R.id.cb_selector).performClick();
        assertTrue(a.findViewById(R.id.tv_promotion).isEnabled());

        // Cleared so that the wait below only sees the share request made by this click.
        WXAPIFactory.lastRequest = null;
        a.findViewById(R.id.tv_promotion).performClick();
        waitUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.share_btn_wx).performClick();
        waitUntil(() -> WXAPIFactory.lastRequest != null);
        assertTrue(((SendMessageToWX.Req) WXAPIFactory.lastRequest).message.title.contains("Shop" + owner));
        String link = ((WXWebpageObject) ((SendMessageToWX.Req) WXAPIFactory.lastRequest).message.mediaObject).webpageUrl;
        // The shared link must point at the spread page; the fetched page is then expected to list
        // the ticked goods and no others.
        assertTrue(link, link.contains("/lyzb_app/h5/goods/spread.do?id="));
        String page = fetch(link);
        assertTrue(page.contains(goodsLink(grid, 1)) && page.contains(goodsLink(grid, 3)));
        // `goodsLink` ends with "&", so for example "gId=1&" cannot match inside "gId=12&"; the
        // unticked row 2 must be absent.
        assertFalse(page.contains(goodsLink(grid, 2)));
    }

    @Test
    public void clerkDetailShowsTheOrdersAndUnbindsAfterConfirm() {
        String phone = phone();
        long owner = server.shop.addMember(phone, "secret12", ShopService.JEWELLER, "Ann");
        long clerk = clerkOf(owner);
        // One order of 2 pieces gives the owner 2 × 10 = 20, which the clerk's row shows as
        // "20.00".
        paidOrder(clerk, 2);
        logInByApi(phone, "secret12");

        Activity list = open(PromoterListFragment.class, null);
        ListLike rows = new ListLike(list);
        waitUntil(() -> rows.count() == 1);
        assertTrue(((TextView) rows.row(0).findViewById(R.id.tv_money)).getText().toString().contains("20.00"));
        rows.row(0).performClick();
        Activity detail = start(nextIntent(list, PromoterDetailFragment.class));
        // The detail shows "2单" for this single order of 2 pieces, while its order grid lists one
        // entry: that one order.
        waitUntil(() -> "2单".equals(text(detail, R.id.tv_total_order)));
        assertEquals("Clerk" + clerk, text(detail, R.id.tv_name));
        GridView orders = detail.findViewById(R.id.gv_order);
        waitUntil(() -> orders.getAdapter() != null);
        assertEquals(1, orders.getAdapter().getCount());

        // Dismissal goes through a confirm dialog; confirming it unbinds the clerk and finishes
        // the detail screen.
        detail.findViewById(R.id.btn_dismiss).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        waitUntil(detail::isFinishing);
        AtomicBoolean none = new AtomicBoolean();
        // Page 1 of the owner's clerk list is queried through the app's own API. An empty list, or
        // the no-argument `onError`, counts as "no clerks left", while the error that carries a
        // message fails the test.
        new ShopApi().getClerkList(1, new ShopApi.ClerkListCallback() {
            @Override
            public void onLoaded(java.util.List<com.ralrelia.jewelryshop.model.Promoter> clerks) {
                none.set(clerks == null || clerks.isEmpty());
            }

            @Override
            public void onError() {
                none.set(true);
            }

            @Override
            public void onError(String message) {
                throw new AssertionError(message);
            }
        });
        waitUntil(none::get);
    }

    @Test
    public void incomeRecordsDetailAndSettledTotals() {
        String phone = phone();
        long owner = server.shop.addMember(phone, "secret12", ShopService.JEWELLER, "Ann");
        long clerk = clerkOf(owner);
        // Two orders, of 2 and 1 pieces, give 20 + 10 = 30 in total and two income records.
        paidOrder(clerk, 2);
        paidOrder(clerk, 1);
        logInByApi(phone, "secret12");

        Activity main = open(IncomeMainFragment.class, null);
        waitUntil(() -> text(main, R.id.tv_total_income).contains("30.0"));
        main.findViewById(R.id.rl_income).performClick();
        Activity records = start(nextIntent(main, IncomeRecordFragment.class));
        ListLike rows = new ListLike(records);
        waitUntil(() -> rows.count() == 2);
        // the newest entry, an income of 10
        String entry = ((TextView) rows.row(0).findViewById(R.id.tv_money)).getText().toString();
        assertTrue(entry, entry.startsWith("+") && entry.contains("10.0"));
        rows.row(0).performClick();
        Activity detail = start(nextIntent(records, IncomeDetailFragment.class));
        // "收入" is the type label an income entry shows, and `tv_number` must carry some non-empty
        // record number.
        waitUntil(() -> "收入".equals(text(detail, R.id.tv_type)));
        assertTrue(text(detail, R.id.tv_money).contains("10.0"));
        assertFalse(text(detail, R.id.tv_number).isEmpty());

        main.findViewById(R.id.rl_total_income).performClick();
        Activity total = start(nextIntent(main, TotalIncomeFragment.class));
        ViewPager pager = total.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        // `instantiateItem` returns the fragment for page 0, the settled tab; its view appears
        // only once the pager has attached it, hence the null check.
        IncomeTabFragment settled = (IncomeTabFragment) pager.getAdapter().instantiateItem(pager, 0);
        waitUntil(() -> settled.getView() != null
                && ((TextView) settled.getView().findViewById(R.id.tv_money)).getText().toString().contains("30.0"));
        total.findViewById(R.id.rb_uncheckout).performClick();
        // The second radio button switches the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void withdrawFirstAsksForRealNameThenThePennyPayment() {
        String phone = phone();
        // A new member with no real-name certification, so withdrawing first shows a dialog that
        // leads to the certification form.
        server.shop.addMember(phone, "secret12", ShopService.JEWELLER, "Ann");
        logInByApi(phone, "secret12");
        Activity main = open(WithdrawMainFragment.class, null);
        main.findViewById(R.id.rl_withdraw).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        Activity cert = start(nextIntent(main, WithdrawCertificationFragment.class));
        waitUntil(() -> phone.equals(text(cert, R.id.tv_phone)));
        cert.findViewById(R.id.tv_get_code).performClick();
        // The form's code button makes the server issue a security code, which the test reads back
        // from the server and types in.
        waitUntil(() -> server.shop.lastSecurityCode(phone) != null);
        ((TextView) cert.findViewById(R.id.et_real_name)).setText("Ann Lee");
        ((TextView) cert.findViewById(R.id.et_ID)).setText("11010519491231002X");
        ((TextView) cert.findViewById(R.id.et_verify_code)).setText(server.shop.lastSecurityCode(phone));
        cert.findViewById(R.id.btn_pay).performClick();
        Activity penny = start(nextIntent(cert, PayOneCentFragment.class));
        penny.findViewById(R.id.btn_pay).performClick();
        // The penny payment is handed to `WXPayEntryActivity`; the last WeChat request must be a
        // `PayReq` whose prepay id starts with "wx".
        Intent answer = nextStarted(WXPayEntryActivity.class);
        assertTrue(((PayReq) WXAPIFactory.lastRequest).prepayId.startsWith("wx"));
        // WeChat never answers paid: the app says so and the screen stays on the payment.
        start(answer);
        assertEquals(app.getString(R.string.tips_for_weixin_pay_cancel), ShadowToast.getTextOfLatestToast());
        assertFalse(penny.isFinishing());
        assertNull(shadowOf(penny).getNextStartedActivity());
    }

    @Test
    public void certifiedOwnerAuthorizesWeChatFromThePromotionTabWithdrawsAndSeesTheRecord() {
        String phone = phone();
        long owner = server.shop.addMember(phone, "secret12", ShopService.JEWELLER, "Ann");
        // An order of 5 pieces gives the owner 5 × 10 = 50 to withdraw.
        paidOrder(clerkOf(owner), 5);
        logInByApi(phone, "secret12");
        // `realName` fills in the real-name form for this phone; the name "Ann Lee" it enters is
        // what the withdraw detail later shows as the person.
        realName(phone);

        Activity tab = open(PromotionTabFragment.class, null);
        tab.findViewById(R.id.rl_withdraw).performClick();
        Activity entry = start(nextIntent(tab, WithdrawMainFragment.class));
        waitUntil(() -> text(entry, R.id.tv_withdraw_money).contains("50.0"));
        entry.findViewById(R.id.rl_withdraw).performClick();
        Activity unbound = start(nextIntent(entry, WithdrawFragment.class));
        waitUntil(() -> unbound.findViewById(R.id.tv_not_authorization).getVisibility() == View.VISIBLE);
        // A code that WeChat did not give is refused.
        start(new Intent(app, WXEntryActivity.class).putExtra(WXAPIFactory.RESP_TYPE, 1).putExtra(WXAPIFactory.RESP_CODE, "forged"));
        waitUntil(() -> "微信授权码无效".equals(ShadowToast.getTextOfLatestToast()));
        unbound.findViewById(R.id.tv_not_authorization).performClick();
        // The authorisation click starts `WXEntryActivity`; running it completes the
        // authorisation, and the app then opens the account-binding screen.
        start(nextStarted(WXEntryActivity.class));
        Activity bind = start(nextIntent(unbound, BindWithdrawAccountFragment.class));
        waitUntil(() -> phone.equals(text(bind, R.id.tv_phone)));
        String wx = text(bind, R.id.tv_nickname);
        // The bound WeChat nickname starts with "微信用户"; it is kept to compare with the withdraw
        // screen and the record.
        assertTrue(wx, wx.startsWith("微信用户"));
        bind.findViewById(R.id.tv_get_code).performClick();
        waitUntil(() -> server.shop.lastSecurityCode(phone) != null);
        ((TextView) bind.findViewById(R.id.et_verify_code)).setText(server.shop.lastSecurityCode(phone));
        bind.findViewById(R.id.btn_submit).performClick();
        Activity withdraw = start(nextIntent(bind, WithdrawFragment.class));
        waitUntil(() -> text(withdraw, R.id.tv_nickname).contains(wx)
                && withdraw.findViewById(R.id.tv_nickname).getVisibility() == View.VISIBLE);

        ((TextView) withdraw.findViewById(R.id.et_withdraw)).setText("1.2.3");
        // An amount with two dots is refused with the alert "请输入正确的金额", and no request is sent.
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("请输入正确的金额", alertMessage());
        ((TextView) withdraw.findViewById(R.id.et_withdraw)).setText("12.5");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        // Withdrawing 12.5 from 50 leaves 37.5, which both the withdraw main screen and the
        // promotion tab must then show.
        assertEquals(WithdrawSuccessFragment.class.getName(), nextIntent(withdraw, WithdrawSuccessFragment.class).getStringExtra("name"));
        Activity main = open(WithdrawMainFragment.class, null);
        waitUntil(() -> text(main, R.id.tv_withdraw_money).contains("37.5"));
        Activity tabAfter = open(PromotionTabFragment.class, null);
        waitUntil(() -> text(tabAfter, R.id.tv_withdraw_money).contains("37.5"));
        main.findViewById(R.id.rl_withdraw_record).performClick();
        Activity records = start(nextIntent(main, WithdrawRecordFragment.class));
        ListLike rows = new ListLike(records);
        // The single withdrawal above makes exactly one record; its detail shows the real name,
        // the WeChat nickname and the amount.
        waitUntil(() -> rows.count() == 1);
        rows.row(0).performClick();
        Activity detail = start(nextIntent(records, WithdrawDetailFragment.class));
        waitUntil(() -> "Ann Lee".equals(text(detail, R.id.tv_person)));
        assertEquals(wx, text(detail, R.id.tv_account));
        assertTrue(text(detail, R.id.tv_money).contains("12.5"));
    }

    @Test
    public void merchantCertificationIsSubmittedThenAuditedFromThePersonalTab() throws Exception {
        String phone = phone();
        long owner = server.shop.addMember(phone, "secret12", ShopService.JEWELLER, "Ann");
        logInByApi(phone, "secret12");
        Activity a = open(CertificationFragment.class, null);
        ((TextView) a.findViewById(R.id.et_company_name)).setText("Ann Co");
        ((TextView) a.findViewById(R.id.et_shop_name)).setText("Ann Jewels");
        ((TextView) a.findViewById(R.id.et_username)).setText("Ann Lee");
        ((TextView) a.findViewById(R.id.et_number)).setText("11010519491231002X");
        // With the text fields filled but no photos yet, submitting stays disabled.
        assertFalse(a.findViewById(R.id.btn_submit).isEnabled());
        // an upload that the photo host refuses shows its failure and counts no photo
        Field token = BaseUploadPhotoFragment.class.getDeclaredField("uploadToken");
        token.setAccessible(true);
        Object screen = ((FragmentActivity) a).getSupportFragmentManager().getFragments().get(0);
        // The screen fetches its upload token asynchronously; waiting here means the saved value
        // is the real token, which is restored after the refused upload.
        awaitUploadToken(a);
        Object granted = token.get(screen);
        // A token the photo host refuses makes the identity photo upload fail, which shows the
        // failure toast and leaves that photo uncounted.
        token.set(screen, "replacement:refused:e30");
        snap(a, R.id.ll_identify);
        waitUntil(() -> ShadowToast.showedToast(app.getString(R.string.label_fail_in_uploading_photo)));
        token.set(screen, granted);
        takePhoto(a, R.id.ll_license);
        // The licence photo alone is not enough: submitting needs the identity photo too.
        assertFalse(a.findViewById(R.id.btn_submit).isEnabled());
        takePhoto(a, R.id.ll_identify);
        waitUntil(() -> a.findViewById(R.id.btn_submit).isEnabled());
        a.findViewById(R.id.btn_submit).performClick();
        nextIntent(a, CertificationSubmittedFragment.class);
        // After submission the server holds the member's `authState` as 2.
        assertEquals(2, server.shop.member(owner).get("authState").getAsInt());

        // The personal tab's certification row opens a different page for each audit state:
        // auditing, then not passed after a rejection, then success after approval.
        assertEquals(CertificationAuditingFragment.class.getName(), certificationPage());
        server.shop.auditCertification(owner, false, "Blurred licence");
        assertEquals(CertificationNotPassFragment.class.getName(), certificationPage());
        server.shop.auditCertification(owner, true, "");
        assertEquals(CertificationSuccessFragment.class.getName(), certificationPage());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** The shop logo as the app's own settings call reports it. */
    private static String shopLogo() {
        // `getShopSettings` answers through a callback, so the logo is handed out through an
        // `AtomicReference` and polled.
        AtomicReference<String> logo = new AtomicReference<>();
        new ShopApi().getShopSettings(new ShopApi.ShopInfoCallback() {
            @Override
            public void onLoaded(com.ralrelia.jewelryshop.model.ShopInfo info) {
                // `String.valueOf` turns a missing logo into "null", so this wait ends on any
                // reply and the caller's own wait does the retrying.
                logo.set(String.valueOf(info.shopLogo));
            }

            @Override
            public void onError(String message) {
                throw new AssertionError(message);
            }
        });
        waitUntil(() -> logo.get() != null);
        return logo.get();
    }

    private static String label(GridView grid, int i) {
        return ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_label)).getText().toString();
    }

    /** The page that the personal tab's certification row opens, once the shop info has come. */
    private String certificationPage() {
        // The row's target depends on shop info that loads after opening. About 30 × 20 ms of
        // looper idling, roughly 0.6 s, lets it arrive before the click.
        Activity tab = open(PersonalTabFragment.class, null);
        for (int i = 0; i < 30; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        tab.findViewById(R.id.rl_certification).performClick();
        return nextName(tab);
    }

    /** Picks the camera in the photo sheet, "takes" a JPEG and returns the URL it is served under. */
    private String takePhoto(Activity a, int trigger) throws Exception {
        // The upload needs the screen's token first; otherwise the captured photo would have
        // nothing to upload with.
        awaitUploadToken(a);
        byte[] jpeg = snap(a, trigger);
        String[] url = new String[1];
        // `uploadedUrl` returns null until the upload has stored the bytes, which keeps the wait
        // going.
        waitUntil(() -> {
            url[0] = uploadedUrl(jpeg);
            return url[0] != null;
        });
        return url[0];
    }

    /** Picks the camera in the photo sheet and "takes" a JPEG, which the screen then uploads. */
    private byte[] snap(Activity a, int trigger) throws Exception {
        // Granting CAMERA beforehand keeps a permission prompt from standing between the sheet and
        // the camera intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        a.findViewById(trigger).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView choices = sheet.findViewById(R.id.content_list);
        // Item 1 of the sheet's list is the camera choice.
        choices.performItemClick(null, 1, 1);
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent names its output file in `EXTRA_OUTPUT`; writing the JPEG there stands
        // in for the camera.
        File file = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        byte[] jpeg = jpeg(Color.BLUE);
        Files.write(file.toPath(), jpeg);
        // Delivering `RESULT_OK` for that intent makes the screen read the file and upload it; the
        // bytes are returned so the upload can be matched later.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        return jpeg;
    }

    private String uploadedUrl(byte[] jpeg) {
        // The upload host keeps files under "android/<millis>.jpg"; find ours by its bytes.
        for (long t = System.currentTimeMillis(); t > System.currentTimeMillis() - 15000; t--) {
            byte[] stored = server.uploads.read("android/" + t + ".jpg");
            if (stored != null && java.util.Arrays.equals(stored, jpeg)) {
                return server.uploads.urlOf("android/" + t + ".jpg");
            }
        }
        return null;
    }


    /** A jeweller whose certification passed, logged in. */
    private long certifiedOwner() {
        String phone = phone();
        long owner = server.shop.addMember(phone, "secret12", ShopService.JEWELLER, "Ann");
        logInByApi(phone, "secret12");
        AtomicBoolean done = new AtomicBoolean();
        // Submits the merchant certification through the app's API with the shop name "Shop" plus
        // the owner's id and placeholder photo names; a server-side audit then passes it.
        new MemberApi().commitCertification("Ann Co", "Shop" + owner, "Ann Lee", "11010519491231002X",
                "id.jpg", "licence.jpg", new MemberApi.CertificationListener() {
                    @Override
                    public void onCertificationSubmitted() {
                        done.set(true);
                    }

                    @Override
                    public void onError(String message) {
                        // the reply's message follows the success as well
                        if (!done.get()) {
                            throw new AssertionError(message);
                        }
                    }
                });
        waitUntil(done::get);
        server.shop.auditCertification(owner, true, "");
        // After the audit passes, the member logs in again before being returned.
        logInByApi(phone, "secret12");
        return owner;
    }

    /** Real-name certification of the logged-in member through the app's own calls. */
    private void realName(String phone) {
        // Follows the same steps as the real-name form in the withdraw test, and stops once the
        // penny-payment screen has been started, without paying.
        Activity cert = open(WithdrawCertificationFragment.class, null);
        waitUntil(() -> phone.equals(text(cert, R.id.tv_phone)));
        cert.findViewById(R.id.tv_get_code).performClick();
        waitUntil(() -> server.shop.lastSecurityCode(phone) != null);
        ((TextView) cert.findViewById(R.id.et_real_name)).setText("Ann Lee");
        ((TextView) cert.findViewById(R.id.et_ID)).setText("11010519491231002X");
        ((TextView) cert.findViewById(R.id.et_verify_code)).setText(server.shop.lastSecurityCode(phone));
        cert.findViewById(R.id.btn_pay).performClick();
        nextIntent(cert, PayOneCentFragment.class);
    }

    /** A paid order of the clerk for a product that earns the owner 10 and the clerk 5 a piece. */
    private void paidOrder(long clerk, long quantity) {
        // The order is placed while logged in as the clerk, so the caller has to log in again as
        // whoever it needs next.
        logInByApi(memberNamed(clerk), "secret12");
        Product p = new Product();
        p.goodsName = "Ring " + ++counter;
        p.marketPrice = 100;
        p.availableNum = 100;
        // The product goes through Gson into a `JsonObject` so that the commission keys
        // "hostCommision" (10) and "empCommision" (5) can be added, spelled exactly as the code
        // sends them. A quantity of 3, for example, earns the owner 30.
        JsonObject json = com.google.gson.JsonParser.parseString(new com.google.gson.Gson().toJson(p)).getAsJsonObject();
        json.addProperty("hostCommision", 10);
        json.addProperty("empCommision", 5);
        p.goodsId = server.shop.addProduct(json);
        // `payAmount` carries the ordered quantity into `createOrder`.
        p.payAmount = quantity;
        Address address = new Address();
        address.addresseeName = "Bob";
        address.addresseePhone = "13900000000";
        address.address = "1 Road";
        AtomicReference<Order> made = new AtomicReference<>();
        new OrderApi().createOrder(p, address, new OrderApi.CreateOrderListener() {
            @Override
            public void onError(int code, String message) {
                throw new AssertionError(message);
            }

            @Override
            public void onCreated(Order order) {
                made.set(order);
            }

            @Override
            public void onError(String message) {
                throw new AssertionError(message);
            }
        });
        waitUntil(() -> made.get() != null);
        // The order is created unpaid; confirming its transfer on the server is what makes it
        // count as paid.
        server.shop.confirmTransfer(made.get().orders.orderId);
    }

    private String memberNamed(long userId) {
        // The member name is the login name used when only a member id is known.
        return server.shop.member(userId).get("memberName").getAsString();
    }

    private static String phone() {
        return newMobile("139");
    }

    private Activity open(Class<?> fragment, Bundle args) {
        // Any fragment is hosted in `CommonFragmentActivity`: its class name goes in "name", the
        // same extra that the navigation checks read, and the optional arguments go in "args".
        return start(new Intent(app, CommonFragmentActivity.class).putExtra("name", fragment.getName()).putExtra("args", args));
    }

    private static String nextName(Activity a) {
        // This pops the next activity started by this activity, so each call consumes one
        // navigation; a missing intent fails the test.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        return next.getStringExtra("name");
    }

    /** The next screen that the activity starts, which must show the given fragment. */
    private static Intent nextIntent(Activity a, Class<?> fragment) {
        Intent[] next = new Intent[1];
        // This polls the application-wide queue of started activities. Intents for other fragments
        // are consumed and dropped, so only the first one naming the given fragment is returned.
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && fragment.getName().equals(next[0].getStringExtra("name")));
        return next[0];
    }

    /** The title of the alert that the screen shows last. */
    private static String alertMessage() {
        // The alert puts its message in its `tv_title` view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString();
    }

    private static String goodsLink(ListLike grid, int row) {
        // The item at that adapter position is read as a `Product`; row 0 is the header.
        return "gId=" + ((Product) grid.adapter().getItem(row)).goodsId + "&";
    }

    /** The prices of the goods in a grid, after its header row. */
    private static java.util.List<Double> prices(ListLike grid) {
        java.util.List<Double> prices = new java.util.ArrayList<>();
        // Starts at 1 to skip the header item, which is not a product.
        for (int i = 1; i < grid.count(); i++) {
            prices.add(((Product) grid.adapter().getItem(i)).marketPrice);
        }
        return prices;
    }

    private static String fetch(String link) throws Exception {
        try (InputStream in = new URL(link).openStream()) {
            // Reads the whole response body and decodes it as UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The rows of the list or grid in a screen (the pull-to-refresh list, minus headers and footers). */
    private static final class ListLike {
        private final Activity activity;

        ListLike(Activity activity) {
            this.activity = activity;
        }

        private View view() {
            // Either screen type is supported: a list under `lv_address` or a grid under
            // `gv_product`, each wrapped in a pull-to-refresh view that is unwrapped below.
            View v = activity.findViewById(R.id.lv_address);
            if (v == null) {
                v = activity.findViewById(R.id.gv_product);
            }
            return ((com.handmark.pulltorefresh.library.PullToRefreshBase<?>) v).getRefreshableView();
        }

        private Adapter adapter() {
            View v = view();
            // A `ListView`'s adapter also counts its header and footer views; the staggered grid
            // has none to skip.
            return v instanceof ListView ? ((ListView) v).getAdapter()
                    : ((com.ralrelia.jewelryshop.staggeredgridview.StaggeredGridView) v).getAdapter();
        }

        private int headers() {
            return view() instanceof ListView ? ((ListView) view()).getHeaderViewsCount() : 0;
        }

        int count() {
            Adapter adapter = adapter();
            // No adapter yet counts as 0 rows, so waits on `count()` keep polling until the data
            // is bound.
            if (adapter == null) {
                return 0;
            }
            int footers = view() instanceof ListView ? ((ListView) view()).getFooterViewsCount() : 0;
            // Example: with 1 header, 1 footer and 4 items, the adapter reports 6 and this returns
            // 4.
            return adapter.getCount() - headers() - footers;
        }

        View row(int i) {
            // The row index is shifted past the headers, and the view is built fresh from the
            // adapter, so rows can be read and clicked without a layout pass.
            return adapter().getView(headers() + i, null, (android.view.ViewGroup) view());
        }
    }
}
