/*
 * Drives the checkout screen and the order screens end to end under Robolectric, and checks what
 * the screens show against what the test server stored through server.shop or the app's own
 * OrderApi. Tests build a member, an address and a product with seedProduct, loggedIn, withAddress
 * and product. They open CheckOutFragment inside CommonFragmentActivity through screen and
 * checkout, tap a payment choice, then follow each intent the app starts with nextActivity. The
 * static counter is shared by every test in the class and keeps product and partner names
 * distinct.
 */
package com.ralrelia.jewelryshop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorrafen.www.paymentcenter.ui.activities.payment.TradeInfoActivity;
import com.google.gson.JsonObject;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.activity.OrderListActivity;
import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.api.OrderApi;
import com.ralrelia.jewelryshop.fragment.BankInformationForOrderPayFragment;
import com.ralrelia.jewelryshop.fragment.BankPaymentVoucherFragment;
import com.ralrelia.jewelryshop.fragment.CheckOutFragment;
import com.ralrelia.jewelryshop.fragment.OrderDetailFragment;
import com.ralrelia.jewelryshop.fragment.OrderListFragment;
import com.ralrelia.jewelryshop.fragment.PayByAnotherSuccessFragment;
import com.ralrelia.jewelryshop.fragment.PaySuccessFragment;
import com.ralrelia.jewelryshop.fragment.UploadBankAccountFragment;
import com.ralrelia.jewelryshop.fragment.UploadPaymentVoucherSuccessFragment;
import com.ralrelia.jewelryshop.model.Address;
import com.ralrelia.jewelryshop.model.BankInfo;
import com.ralrelia.jewelryshop.model.Order;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import replacement.ShopService;

public class CheckoutTest extends AppTestCase {

    /**
     * Static, so it keeps counting across the tests of one run; each use pre-increments it, so the
     * first use in a run yields 1.
     */
    private static int counter;

    @Test
    public void checkOutMakesAnOrderOnTheServer() {
        // Member type 1 buys at the cost price 100, so three rings come to 3 × 100 = 300, the
        // figure tv_price and orderMomey are checked against below.
        Product product = seedProduct(1, 3);
        Activity a = checkout(product);

        // withAddress gave the member an address named Ann during seedProduct, so the address row
        // shows instead of the add-address prompt.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_address).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_add_address).getVisibility());
        assertTrue(text(a, R.id.tv_consignee_name).contains("Ann"));
        for (int id : new int[]{R.id.rl_wepay, R.id.rl_alipay, R.id.rl_unionPay, R.id.ll_yijipay}) {
            assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        }
        assertEquals("X3", text(a, R.id.tv_count));
        assertTrue(text(a, R.id.tv_price).contains("300"));

        // cb_unionPay leads to the bank-account upload screen, which receives the new order in its
        // args bundle under the Data key.
        a.findViewById(R.id.cb_unionPay).performClick();
        a.findViewById(R.id.btn_pay).performClick();
        Intent next = nextActivity(a);
        assertEquals(UploadBankAccountFragment.class.getName(), next.getStringExtra("name"));
        Order order = (Order) next.getBundleExtra("args").getSerializable("com.ralrelia.jewelryshop.Data");
        // Reads the stored order back by its id, so quantity and total are checked on the server
        // and not only on screen.
        JsonObject onServer = server.shop.order(order.orders.orderId);
        assertEquals(3, onServer.get("amount").getAsInt());
        assertEquals(300.0, onServer.getAsJsonObject("orders").get("orderMomey").getAsDouble(), 0.001);
    }


    @Test
    public void weChatAndAlipayUnpaidLeaveTheOrderUnpaid() {
        Product product = seedProduct(1, 1);
        Activity a = checkout(product);
        // First attempt, through cb_wepay.
        a.findViewById(R.id.cb_wepay).performClick();
        a.findViewById(R.id.btn_pay).performClick();
        // WeChat answers the payment as not paid, and the app says so.
        start(nextStarted(WXPayEntryActivity.class));
        assertEquals(a.getString(R.string.tips_for_weixin_pay_cancel), ShadowToast.getTextOfLatestToast());

        // A second attempt from the same screen with cb_alipay; the wait ends on the failure toast
        // text.
        a.findViewById(R.id.cb_alipay).performClick();
        a.findViewById(R.id.btn_pay).performClick();
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Two unpaid attempts leave one unpaid order, so the second attempt reuses the order
        // instead of creating another, and its paidFlag stays 0.
        List<Order> unpaid = orders("0");
        assertEquals(1, unpaid.size());
        assertEquals(0, unpaid.get(0).orders.paidFlag);
    }

    @Test
    public void anAddressPickedAfterAnUnpaidAttemptIsTheOneThatTheOrderShipsTo() {
        Product product = seedProduct(1, 1);
        Activity a = checkout(product);
        a.findViewById(R.id.cb_wepay).performClick();
        a.findViewById(R.id.btn_pay).performClick();
        start(nextStarted(WXPayEntryActivity.class));
        // Bob is added on the server after the checkout screen already shows Ann, so the address
        // manager opened next must list both.
        withAddress(newMobile("137"), "Bob");
        a.findViewById(R.id.rl_address).performClick();
        Activity manager = start(nextActivity(a));
        ListView rows = manager.findViewById(R.id.lv_address).findViewById(android.R.id.list);
        // populateItems makes the shadow ListView build its child rows; the count leaves out
        // headers and footers, so 2 means both addresses are listed.
        waitUntil(() -> {
            shadowOf(rows).populateItems();
            return rows.getChildCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2;
        });
        // Taps the second data row, which the next assertion expects to be Bob; picking it hands
        // the choice back to the checkout screen.
        rows.getChildAt(rows.getHeaderViewsCount() + 1).performClick();
        assertTrue(text(a, R.id.tv_consignee_name).contains("Bob"));

        a.findViewById(R.id.cb_alipay).performClick();
        a.findViewById(R.id.btn_pay).performClick();
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The order created by the earlier unpaid attempt now carries Bob as addressee.
        assertEquals("Bob", orders("0").get(0).orderExtInfo.addresseeName);
    }

    @Test
    public void bankTransferShowsTheCompanyAccountAndTakesAVoucherOnlyWithItsPhoto() throws Exception {
        // The company account the server reports; the bank-information screen must show exactly
        // these values.
        BankInfo bank = new BankInfo();
        bank.bankName = "Bank of Rings";
        bank.bankAccount = "6222000011112222";
        bank.companyName = "Ring Co";
        server.shop.setCompanyBankAccount(bank);
        Activity a = checkout(seedProduct(1, 3));
        a.findViewById(R.id.cb_unionPay).performClick();
        a.findViewById(R.id.btn_pay).performClick();
        Activity upload = start(nextActivity(a));
        ((EditText) upload.findViewById(R.id.et_account)).setText("Ann's bank");
        upload.findViewById(R.id.btn_submit).performClick();
        Intent next = nextActivity(upload);
        assertEquals(BankInformationForOrderPayFragment.class.getName(), next.getStringExtra("name"));
        Activity info = start(next);
        // Waits for the card number to arrive before reading the bank name.
        waitUntil(() -> bank.bankAccount.equals(text(info, R.id.tv_card_number)));
        assertEquals(bank.bankName, text(info, R.id.tv_bank));

        // The order passed on to the bank-information screen is reopened in the order detail
        // screen.
        Order order = (Order) next.getBundleExtra("args").getSerializable("com.ralrelia.jewelryshop.Data");
        Activity detail = start(screen(OrderDetailFragment.class, order));
        detail.findViewById(R.id.btn_upload_bank_voucher).performClick();
        Intent voucherIntent = nextActivity(detail);
        assertEquals(BankPaymentVoucherFragment.class.getName(), voucherIntent.getStringExtra("name"));
        Activity voucher = start(voucherIntent);
        ((EditText) voucher.findViewById(R.id.et_bankcode)).setText("T-1");
        ((EditText) voucher.findViewById(R.id.et_bankmoney)).setText("300");
        // Submitting with no photo is refused with a toast; the order gets no voucher URL, yet it
        // already holds the bank name from the first step.
        voucher.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> "请上传转账凭证".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.shop.order(order.orders.orderId).getAsJsonObject("orderExtInfo").has("transferVoucherUrl"));
        assertEquals("Ann's bank", server.shop.order(order.orders.orderId).getAsJsonObject("orderExtInfo").get("bankName").getAsString());

        ((EditText) voucher.findViewById(R.id.et_bankcode)).setText("");
        // With the transfer code cleared, the submit button is disabled.
        assertFalse(voucher.findViewById(R.id.btn_submit).isEnabled());
        byte[] photo = jpeg(Color.RED);
        // The cached file is what the picker result points to below.
        File file = new File(voucher.getCacheDir(), "voucher.jpg");
        Files.write(file.toPath(), photo);
        awaitUploadToken(voucher);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        voucher.findViewById(R.id.btn_upload).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.content_list)).performItemClick(null, 0, 0);
        Intent pick = shadowOf(voucher).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Hands the picker a result pointing at the cached file, as the system picker would.
        shadowOf(voucher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Submit becomes enabled again once the picked photo is handled, and only then is the code
        // filled back in.
        waitUntil(() -> voucher.findViewById(R.id.btn_submit).isEnabled());
        ((EditText) voucher.findViewById(R.id.et_bankcode)).setText("T-1");
        voucher.findViewById(R.id.btn_submit).performClick();
        assertEquals(UploadPaymentVoucherSuccessFragment.class.getName(), nextActivity(voucher).getStringExtra("name"));
        JsonObject paid = server.shop.order(order.orders.orderId);
        String url = paid.getAsJsonObject("orderExtInfo").get("transferVoucherUrl").getAsString();
        // The voucher URL must lie under the server's files path, and the bytes stored under the
        // rest of the path must equal the photo sent.
        String files = server.getBaseUrl() + "files/";
        assertTrue(url.startsWith(files));
        assertArrayEquals(photo, server.uploads.read(url.substring(files.length())));
        assertEquals("T-1", paid.getAsJsonObject("orderExtInfo").get("transferAccounter").getAsString());
        // A voucher is no pay-for-another: once the transfer is confirmed the order reads as paid, with no 代付 mark.
        assertEquals(0, paid.getAsJsonObject("orders").get("paidFlag").getAsInt());
        // After the server confirms the transfer, the order shows in the paid tab with the plain
        // paid label.
        server.shop.confirmTransfer(order.orders.orderId);
        assertEquals(voucher.getString(R.string.label_paid), text(paidRow(), R.id.tv_order_state));
    }

    @Test
    public void paymentCentreOpensTheTradeAndAPaidResultShowsSuccess() {
        // A new gateway partner for this test; with counter at 0 the pre-increment gives partner1,
        // and counter is then read again as 1, giving key1.
        server.gateway.addPartner("partner" + ++counter, "key" + counter);
        Product product = seedProduct(1, 1);
        // With the account open, the yijipay option is already checked on the checkout screen.
        openYijifuAccount();
        Activity a = checkout(product);
        assertTrue(((android.widget.CheckBox) a.findViewById(R.id.cb_yijipay)).isChecked());
        a.findViewById(R.id.btn_pay).performClick();
        Intent trade = nextActivity(a);
        assertEquals("com.dorrafen.www.paymentcenter.ui.activities.payment.TradeInfoActivity", trade.getComponent().getClassName());
        assertNotNull(trade.getStringExtra("tradeNo"));

        // Result code 200 from the trade screen is treated as paid: a success toast, then
        // PaySuccessFragment.
        shadowOf(a).receiveResult(trade, 200, null);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PaySuccessFragment.class.getName(), nextActivity(a).getStringExtra("name"));
    }

    @Test
    public void payForAnotherCommitsTheOrderToItsOwner() throws Exception {
        String ownerPhone = newMobile("138");
        // The owner is a certified jeweller; clerkOf supplies a clerk tied to that owner, whose
        // phone is its memberName on the server.
        long owner = server.shop.addMember(ownerPhone, "secret1", ShopService.JEWELLER, "Owner");
        server.shop.auditCertification(owner, true, "");
        long clerk = clerkOf(owner);
        String clerkPhone = server.shop.member(clerk).get("memberName").getAsString();
        // The address is added for whichever member is logged in at this point.
        withAddress(clerkPhone);
        // Member type 2 prices the ring at 100 with cost 80; this buyer gets no direct pay button,
        // only pay-by-another.
        Activity a = checkout(product(2, 2));
        assertEquals(View.GONE, a.findViewById(R.id.btn_pay).getVisibility());
        a.findViewById(R.id.btn_pay_by_another).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals(PayByAnotherSuccessFragment.class.getName(), nextActivity(a).getStringExtra("name"));
        // paidFlag 1 here, where the voucher test expects 0, goes with the 代付 mark the owner sees
        // below.
        assertEquals(1, orders("0").get(0).orders.paidFlag);

        // The owner sees the handed-on order, at the owner's price (cost 80 × 2), with its submitter.
        logInByApi(ownerPhone, "secret1");
        FragmentActivity list = start(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("type", 1));
        // Status key 0 is the unpaid list.
        ListView unpaid = rows(list, "0");
        View row = unpaid.getAdapter().getView(unpaid.getHeaderViewsCount(), null, unpaid);
        // The due amount is formatted from 160.0 with the app's label_money pattern, so the
        // comparison matches the screens' format.
        String due = String.format(list.getString(R.string.label_money), 160.0);
        assertEquals(list.getString(R.string.label_unpaid) + "(代付)", text(row, R.id.tv_order_state));
        assertEquals("提交人:Clerk" + clerk, text(row, R.id.tv_submitter));
        assertEquals(due, text(row, R.id.tv_money));
        row.performClick();
        Activity detail = start(nextActivity(list));
        // The detail screen is ready once its yijipay row shows.
        waitUntil(() -> detail.findViewById(R.id.ll_yijipay).getVisibility() == View.VISIBLE);
        assertEquals(due, text(detail, R.id.tv_order_money));
        assertEquals("需支付" + due, text(detail, R.id.tv_unpaid_money));

        // The owner pays it by Yijifu with a bound card.
        String user = openYijifuAccount();
        detail.findViewById(R.id.btn_pay).performClick();
        Intent toTrade = nextActivity(detail);
        // Binds a card ending in 9898 with password 135790; the trade screen must pick it as the
        // payment type, and the same password pays.
        bindCard(user, ownerPhone, BIN + "0000989898", "135790");
        TradeInfoActivity trade = start(toTrade);
        waitUntil(() -> right(trade, R.id.paymentcenter_payment_tradeinfo_activity_paymentType_pcbi).contains("9898"));
        // The 160 due, shown to two decimals by the payment centre.
        assertEquals("160.00元", right(trade, R.id.paymentcenter_payment_tradeinfo_activity_paymentAmount_pcbi));
        payWith(trade, ownerPhone, "135790");
        waitUntil(() -> "交易已完成".equals(text(trade, R.id.paymentcenter_payment_tradeinfo_activity_ok_btn)));
        // The owner sees the paid order still marked as paid for another; the clerk, logged back
        // in, sees the plain paid label.
        assertEquals(list.getString(R.string.label_paid) + "(代付)", text(paidRow(), R.id.tv_order_state));
        logInByApi(clerkPhone, "secret12");
        assertEquals(list.getString(R.string.label_paid), text(paidRow(), R.id.tv_order_state));
    }

    /** The first row of the paid tab of a freshly opened order list. */
    private View paidRow() {
        // Pager position 2 is selected so that its fragment, keyed with status 2, is created and
        // loads.
        FragmentActivity list = start(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("type", 1));
        ((android.support.v4.view.ViewPager) list.findViewById(R.id.pager)).setCurrentItem(2);
        ListView paid = rows(list, "2");
        // The row view is built straight from the adapter rather than taken from the list's
        // children.
        return paid.getAdapter().getView(paid.getHeaderViewsCount(), null, paid);
    }

    /**
     * Throws if the id is absent or is not a TextView.
     */
    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersListUnderTheirStatusAndCancelMovesToCancelled() {
        Activity a = checkout(seedProduct(1, 2));
        a.findViewById(R.id.cb_unionPay).performClick();
        a.findViewById(R.id.btn_pay).performClick();
        // Takes the intent to the bank-account screen, so it is not the next intent read later.
        nextActivity(a);

        FragmentActivity list = start(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("type", 1));
        ListView unpaid = rows(list, "0");
        View row = unpaid.getAdapter().getView(unpaid.getHeaderViewsCount(), null, unpaid);
        row.performClick();
        Activity detail = start(nextActivity(list));
        // The new order is listed in the unpaid tab, key 0.
        assertTrue(text(detail, R.id.tv_order_state).contains(detail.getString(R.string.label_unpaid)));
        // the cancelled tab is open (and empty) before the cancel, which adds the order to it
        ((android.support.v4.view.ViewPager) list.findViewById(R.id.pager)).setCurrentItem(4);

        // Paying again from the detail screen with cb_unionPay leads to the same bank-account
        // screen as checkout.
        waitUntil(() -> detail.findViewById(R.id.rl_unionPay).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.cb_unionPay).performClick();
        detail.findViewById(R.id.btn_pay).performClick();
        assertEquals(UploadBankAccountFragment.class.getName(), nextActivity(detail).getStringExtra("name"));

        // head_action on the detail screen cancels the order after the confirm dialog, and the
        // detail screen then finishes.
        detail.findViewById(R.id.head_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        waitUntil(detail::isFinishing);
        // Key 1 is the cancelled list, the one the pager opened at position 4.
        ListView cancelled = rows(list, "1");
        waitUntil(() -> cancelled.getAdapter().getCount() - cancelled.getHeaderViewsCount() - cancelled.getFooterViewsCount() == 1);
        View shown = cancelled.getAdapter().getView(cancelled.getHeaderViewsCount(), null, cancelled);
        assertEquals(list.getString(R.string.label_canceled), ((android.widget.TextView) shown.findViewById(R.id.tv_order_state)).getText().toString());
        // The app's API agrees: one cancelled order and none unpaid.
        assertEquals(1, orders("1").size());
        assertTrue(orders("0").isEmpty());
    }

    /**
     * Finds the OrderListFragment whose saved key equals status; the condition holds only once its
     * list has at least one data row beyond headers and footers. The one-element array carries the
     * list out of the lambda, which can capture only effectively final locals.
     */
    private ListView rows(FragmentActivity list, String status) {
        ListView[] view = new ListView[1];
        waitUntil(() -> {
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                if (f instanceof OrderListFragment && f.getView() != null
                        && status.equals(keyword(f))) {
                    view[0] = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                            f.getView().findViewById(R.id.lv_product)).getRefreshableView();
                    return view[0].getAdapter() != null && view[0].getAdapter().getCount() > view[0].getHeaderViewsCount() + view[0].getFooterViewsCount();
                }
            }
            return false;
        });
        return view[0];
    }

    /**
     * Reads the key the fragment writes when saving its state, under TestFragment:Content; a
     * fragment that writes no such key yields null and never matches.
     */
    private static String keyword(Fragment f) {
        Bundle state = new Bundle();
        f.onSaveInstanceState(state);
        return state.getString("TestFragment:Content");
    }

    /** The member's orders in one status, as the app's own order API reports them. */
    private List<Order> orders(String status) {
        // The API answers through a callback, so the result is held in the reference until it is
        // set.
        AtomicReference<List<Order>> found = new AtomicReference<>();
        new OrderApi().getOrdersByUserId(status, 1, new OrderApi.OrderListListener() {
            @Override
            public void onOrders(List<Order> list) {
                found.set(list);
            }

            @Override
            public void onEmpty() {
                // An empty result becomes an empty list, not null, so the wait below still ends.
                found.set(new java.util.ArrayList<>());
            }

            @Override
            public void onError(String message) {
                // A server error fails the test.
                throw new AssertionError(message);
            }
        });
        waitUntil(() -> found.get() != null);
        return found.get();
    }

    /**
     * Builds the intent that opens fragment in CommonFragmentActivity, passing data under the same
     * Data key the tests read back from intents the app starts.
     */
    private static Intent screen(Class<?> fragment, java.io.Serializable data) {
        Bundle args = new Bundle();
        args.putSerializable("com.ralrelia.jewelryshop.Data", data);
        return new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class)
                .putExtra("name", fragment.getName()).putExtra("args", args);
    }

    /** A fresh member of the given type, logged in through the app, with an address on the server. */
    private void loggedIn(int memberType) {
        // Each call makes a new member with a fresh number starting 139 and the password secret1.
        String phone = newMobile("139");
        server.shop.addMember(phone, "secret1", memberType, "buyer");
        logInByApi(phone, "secret1");
        withAddress(phone);
    }

    /** An address on the server for the logged-in member. */
    private void withAddress(String phone) {
        withAddress(phone, "Ann");
    }

    /**
     * Adds the address through the app's MemberApi, so it belongs to whoever is logged in. An
     * error is ignored, so the wait ends only on success.
     */
    private void withAddress(String phone, String name) {
        Address address = new Address();
        address.addresseeName = name;
        address.addresseePhone = phone;
        address.province = "P";
        address.city = "C";
        address.area = "A";
        address.address = "1 Road";
        AtomicBoolean added = new AtomicBoolean();
        new MemberApi().addAddress(address, new MemberApi.AddAddressListener() {
            @Override
            public void onAddressAdded() {
                added.set(true);
            }

            @Override
            public void onError(String message) {
            }
        });
        waitUntil(added::get);
    }

    /** A logged-in member of the given type, and a product on the server for them to buy. */
    private Product seedProduct(int memberType, long quantity) {
        loggedIn(memberType);
        // quantity becomes the product's payAmount, which the checkout screen shows as X3 for 3.
        return product(memberType, quantity);
    }

    /** A product on the server: a type 1 member buys at cost 100 (price 120), others at price 100 (cost 80). */
    private Product product(int memberType, long quantity) {
        Product p = new Product();
        // Pre-incrementing the shared counter names each product distinctly, for example Ring 5
        // after four earlier uses.
        p.goodsName = "Ring " + ++counter;
        p.marketPrice = memberType == 1 ? 120 : 100;
        p.costPrice = memberType == 1 ? 100 : 80;
        // Ten in stock, above every quantity these tests buy (at most 3).
        p.availableNum = 10;
        // The server's id is stored back, so the checkout refers to the stored product.
        p.goodsId = server.shop.addProduct(p);
        // payAmount is set only on the local copy, after addProduct, as the quantity the checkout
        // buys.
        p.payAmount = quantity;
        return p;
    }

    private Activity checkout(Product product) {
        Activity a = start(screen(CheckOutFragment.class, product));
        // The screen counts as ready only when both the address row and the yijipay row are
        // visible.
        waitUntil(() -> a.findViewById(R.id.rl_address).getVisibility() == View.VISIBLE
                && a.findViewById(R.id.ll_yijipay).getVisibility() == View.VISIBLE);
        return a;
    }

    /** A real JPEG's bytes. */

    private static Intent nextActivity(Activity a) {
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent that ended the wait;
        // getNextStartedActivity removes it from the started list, so each call returns a later
        // intent.
        waitUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }
}
