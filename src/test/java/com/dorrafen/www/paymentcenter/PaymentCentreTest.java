/*
 * End-to-end Robolectric tests that enter the payment centre the way the shop does and drive its
 * screens against the gateway, shop and upload services that AppTestCase supplies through server.
 * Each test sets up its member on the gateway and starts each screen from the intent the previous
 * one started. It fills fields and taps buttons, then waits for asynchronous replies with
 * waitUntil. Results between screens are handed back by hand with receiveResult, innermost screen
 * first. One test swaps in a wrong key and restores the shop configuration at its end.
 */
package com.dorrafen.www.paymentcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import com.dorrafen.www.frameworks.libs.imageuploader.ImageUploadView;
import com.dorrafen.www.paymentcenter.ui.activities.bindcard.ChangeUserInfoActivity;
import com.dorrafen.www.paymentcenter.ui.activities.payment.CertifyActivity;
import com.dorrafen.www.paymentcenter.ui.activities.payment.UserInfoActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.dorrafen.www.paymentcenter.entities.BaseUserParams;
import com.dorrafen.www.paymentcenter.entities.BindCard;
import com.dorrafen.www.paymentcenter.entities.UnsignBindCardParams;
import com.dorrafen.www.paymentcenter.ui.activities.bindcard.BindCardResultActivity;
import com.dorrafen.www.paymentcenter.ui.activities.bindcard.BindCardsListFragment;
import com.dorrafen.www.paymentcenter.ui.activities.bindcard.InputCardNoActivity;
import com.dorrafen.www.paymentcenter.ui.activities.bindcard.MyBankCardListActivity;
import com.dorrafen.www.paymentcenter.ui.activities.bindcard.ValidMobileActivity;
import com.dorrafen.www.paymentcenter.ui.activities.bindcard.ValidUserInfoActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.dorrafen.www.paymentcenter.ui.activities.bindcard.ForgetPasswordActivity;
import com.dorrafen.www.paymentcenter.ui.activities.bindcard.ForgetPasswordResultActivity;
import com.dorrafen.www.paymentcenter.ui.activities.bindcard.ValidMobileForgetPasswordActivity;
import com.dorrafen.www.paymentcenter.ui.activities.bindcard.ValidPasswordActivity;
import com.dorrafen.www.paymentcenter.ui.activities.bindcard.ValidUserInfoForgetPasswordActivity;
import java.util.List;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrafen.www.frameworks.service.ServiceClient;
import com.dorrafen.www.paymentcenter.ui.activities.payment.TradeDetailActivity;
import com.dorrafen.www.paymentcenter.ui.activities.payment.TradeInfoActivity;
import com.ralrelia.jewelryshop.AppTestCase;
import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;
import java.time.Duration;

public class PaymentCentreTest extends AppTestCase {

    /**
     * Not final, because one test replaces it with the member id that account opening returns. The
     * nano-time suffix gives each test instance its own member on the gateway.
     */
    private String user = "U" + System.nanoTime();
    private final String mobile = newMobile("139");

    @Before
    public void shopPayConfig() {
        // What the shop does with its server's pay configuration before entering the payment centre.
        String partnerId = server.gateway.partnerId();
        // Every signed request in a test uses this partner id and key.
        // bindCardFromTheShopsCardList calls this method again to undo its wrong key.
        BaseApplication.initPaymentSdk(partnerId, server.gateway.secretKey(partnerId));
    }

    @Test
    public void payTradeWithBoundCardAndPassword() throws Exception {
        // The card number is BIN followed by ten digits, and the pay row is later expected to show
        // that card's bank.
        bindCard(user, mobile, BIN + "0000111122", "135790");
        String tradeNo = server.gateway.createTrade("O" + System.nanoTime(), user, "足金戒指", new BigDecimal("1200"));
        TradeInfoActivity trade = openTrade(tradeNo);
        // The amount 1200 is shown with two decimals and a currency suffix, and waiting for it
        // proves the trade has loaded.
        waitUntil(() -> "1200.00元".equals(right(trade, R.id.paymentcenter_payment_tradeinfo_activity_paymentAmount_pcbi)));
        assertEquals("足金戒指", right(trade, R.id.paymentcenter_payment_tradeinfo_activity_tradeDetail_pcbi));
        waitUntil(() -> right(trade, R.id.paymentcenter_payment_tradeinfo_activity_paymentType_pcbi).contains("农业银行"));

        // A wrong password: the gateway's message shows.
        payWith(trade, mobile, "000000");
        waitUntil(() -> text(trade, R.id.paymentcenter_payment_tradeinfo_activity_message_tv).contains("密码校验失败"));

        payWith(trade, mobile, "135790");
        waitUntil(() -> "交易已完成".equals(text(trade, R.id.paymentcenter_payment_tradeinfo_activity_ok_btn)));
        // The gateway itself must record the trade as finished, not only the screen.
        assertEquals("TRADE_FINISHED", server.gateway.tradeStatus(tradeNo));

        trade.findViewById(R.id.paymentcenter_payment_tradeinfo_activity_tradeDetail_pcbi).performClick();
        Activity detail = start(shadowOf(trade).getNextStartedActivity());
        assertTrue(detail instanceof TradeDetailActivity);
        assertEquals(tradeNo, right(detail, R.id.paymentcenter_payment_tradedetail_activity_orderNo_pcbi));

        // Advances the main looper's clock by three seconds so the delayed close of the trade
        // screen runs. The screen then finishes with result code 200 for the shop.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(trade.isFinishing());
        assertEquals(200, shadowOf(trade).getResultCode());
    }

    @Test
    public void bindCardFromTheShopsCardList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        MyBankCardListActivity list = openCardList();
        list.findViewById(R.id.paymentcenter_bindcard_mybankcardlist_activity_add_pcbi).performClick();
        InputCardNoActivity input = start(shadowOf(list).getNextStartedActivity());
        bindThroughScreens(input, BIN + "0000333344");
        // After binding, a fresh card list is started from the intent the card-number screen
        // leaves.
        MyBankCardListActivity again = start(shadowOf(input).getNextStartedActivity());
        waitUntil(() -> cards(again).size() == 1);
        assertEquals("农业银行", cards(again).get(0).getBankName());
        // The list shows only the last four digits of the card number.
        assertEquals("3344", cards(again).get(0).getCardNo());

        // A result screen whose card query the gateway keeps refusing asks once more, then stops.
        BaseApplication.initPaymentSdk(server.gateway.partnerId(), "not-the-key");
        // ShadowDialog keeps every dialog shown so far, so counts are taken as a difference from
        // this baseline.
        int before = loadingDialogsShown();
        BindCardResultActivity.startSuccess(again, "张三", "DEBIT", "农业银行", BIN + "0000333344", false);
        start(shadowOf(again).getNextStartedActivity());
        // The two loading dialogs are the first query and one repeat. The wait ends only once the
        // latest dialog has closed.
        waitUntil(() -> loadingDialogsShown() - before == 2 && !ShadowDialog.getLatestDialog().isShowing());
        // Keeps idling the main looper for half a second of real time. Any further repeat would
        // show a third dialog before the count is checked again.
        for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, loadingDialogsShown() - before);
        // Puts the correct key back for anything that runs afterwards.
        shopPayConfig();
    }

    private static int loadingDialogsShown() {
        int shown = 0;
        // Only ProgressDialog instances count as loading dialogs; other dialogs shown are ignored.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                shown++;
            }
        }
        return shown;
    }

    @Test
    public void setDefaultCardAndUnbindCard() throws Exception {
        String first = bindCard(user, mobile, BIN + "0000555566", "135790");
        String second = bindCard(user, mobile, BIN + "0000777788", "135790");
        MyBankCardListActivity list = openCardList();
        waitUntil(() -> cards(list).size() == 2);
        ListView rows = find(fragment(list).getView(), ListView.class);

        // The gateway's card order is not fixed, so the second card's row is found by its pact
        // number.
        int secondRow = cards(list).get(0).getPactNo().equals(second) ? 0 : 1;
        // Adapter positions include header rows, hence the offset.
        rows.performItemClick(null, secondRow + rows.getHeaderViewsCount(), 0);
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.paymentcenter_frameworks_ui_customdialog_message_tv)).getText().toString().contains("默认"));
        ask.findViewById(R.id.paymentcenter_frameworks_ui_customdialog_confirm_btn).performClick();
        // The gateway's bind-card query must name the second card as the default.
        waitUntil(() -> second.equals(query().optString("defaultPactNo")));

        // Swipe menu: unbind the first card.
        int firstRow = 1 - secondRow;
        // The row is built fresh from the adapter. Child 1 of a SwipeMenuLayout is its menu, and
        // the menu's first item is tapped to unbind.
        SwipeMenuLayout row = (SwipeMenuLayout) rows.getAdapter().getView(firstRow + rows.getHeaderViewsCount(), null, rows);
        row.openMenu();
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        waitUntil(() -> cards(list).size() == 1);
        assertEquals(second, cards(list).get(0).getPactNo());
        // Both the gateway and the list must agree: one card left and the default unchanged.
        assertEquals(1, query().getJSONArray("cardList").length());
        assertEquals(second, query().getString("defaultPactNo"));
    }

    @Test
    public void verifyPaymentPasswordThenForgetAndResetIt() throws Exception {
        bindCard(user, mobile, BIN + "0000999900", "135790");
        MyBankCardListActivity list = openCardList();
        ValidPasswordActivity check = openValidPassword(list);
        // A malformed password shows the field's message and is not sent.
        assertEquals(null, enterPassword(check, "13579"));
        // This toast comes from the field's own check, and no request is sent.
        assertEquals("支付密码为6位数字", ShadowToast.getTextOfLatestToast());
        assertEquals(null, enterPassword(check, "000000"));
        // This second toast is the gateway's reply to a well-formed but wrong password.
        waitUntil(() -> "密码校验失败".equals(ShadowToast.getTextOfLatestToast()));

        check.findViewById(R.id.paymentcenter_bindcard_validpassword_activity_forget_tv).performClick();
        ForgetPasswordActivity forget = start(shadowOf(check).getNextStartedActivity());
        ListView rows = find(forget.findViewById(R.id.paymentcenter_bindcard_forgetpassword_activity_listContainer_fl), ListView.class);
        // Waits until card rows have loaded beyond any header rows, then picks the first card.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getHeaderViewsCount());
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        ValidUserInfoForgetPasswordActivity info = start(shadowOf(forget).getNextStartedActivity());
        ((EditText) info.findViewById(R.id.paymentcenter_bindcard_validuserinfo_activity_realName_cet)).setText("张三");
        ((EditText) info.findViewById(R.id.paymentcenter_bindcard_validuserinfo_activity_cardNo_cet)).setText(CERT_NO);
        ((EditText) info.findViewById(R.id.paymentcenter_bindcard_validuserinfo_activity_mobile_cet)).setText(mobile);
        info.findViewById(R.id.paymentcenter_bindcard_validuserinfo_activity_next_btn).performClick();
        // On the reset screen the verify code is read from the gateway for this mobile, and the
        // new password is typed twice.
        ValidMobileForgetPasswordActivity reset = start(next(info));
        ((EditText) reset.findViewById(R.id.paymentcenter_bindcard_validmobile_activity_code_cet)).setText(server.gateway.lastVerifyCode(mobile));
        ((EditText) reset.findViewById(R.id.paymentcenter_bindcard_validmobile_activity_password_pge)).setText("246810");
        ((EditText) reset.findViewById(R.id.paymentcenter_bindcard_validmobile_activity_password1_pge)).setText("246810");
        reset.findViewById(R.id.paymentcenter_bindcard_validmobile_activity_ok_btn).performClick();
        // The reset must end on its result screen.
        assertTrue(start(next(reset)) instanceof ForgetPasswordResultActivity);

        // The new password now passes the check and bind goes on to the card number.
        Intent goesOn = enterPassword(openValidPassword(openCardList()), "246810");
        // The check reopened from a new card list now accepts the new password and moves on to the
        // card-number screen.
        assertEquals(InputCardNoActivity.class.getName(), goesOn.getComponent().getClassName());
    }

    @Test
    public void memberWithoutCardAddsOneFromTheTradeThenPays() throws Exception {
        // Binding a card and then unsigning it leaves a member who has a payment password but no
        // card.
        UnsignBindCardParams unsign = new UnsignBindCardParams();
        unsign.setPartnerUserId(user);
        unsign.setPactNo(bindCard(user, mobile, BIN + "0000454545", "135790"));
        // Unsigns directly through the service client, outside the screens.
        ServiceClient.request("mpayPFUnSign", unsign).toBlocking().first();
        String tradeNo = server.gateway.createTrade("O" + System.nanoTime(), user, "足金手镯", new BigDecimal("1500"));
        TradeInfoActivity trade = openTradeAndAddACard(tradeNo);
        // Because the member already has a password, adding a card first goes through the password
        // check.
        Intent toCheck = shadowOf(trade).getNextStartedActivity();
        ValidPasswordActivity check = start(toCheck);
        Intent toInput = enterPassword(check, "135790");
        InputCardNoActivity input = start(toInput);
        // the header's left view leads back
        assertEquals(View.VISIBLE, input.findViewById(R.id.paymentcenter_header2_left_tv).getVisibility());
        bindThroughScreens(input, BIN + "0000565656");
        // Each screen's result code is handed back explicitly: the card-number screen's code to
        // the check, then the check's code to the trade.
        shadowOf(check).receiveResult(toInput, shadowOf(input).getResultCode(), null);
        shadowOf(trade).receiveResult(toCheck, shadowOf(check).getResultCode(), null);

        // The pay row switches to the new card, identified by its last four digits.
        waitUntil(() -> right(trade, R.id.paymentcenter_payment_tradeinfo_activity_paymentType_pcbi).contains("5656"));
        payWith(trade, mobile, "135790");
        waitUntil(() -> "交易已完成".equals(text(trade, R.id.paymentcenter_payment_tradeinfo_activity_ok_btn)));
        assertEquals("TRADE_FINISHED", server.gateway.tradeStatus(tradeNo));
    }

    @Test
    public void newMemberOpensAnAccountThenAddsACardFromTheTradeAndPays() {
        // The shop's Yijifu pay opens the account: the gateway knows the member, with no name, card or password yet.
        server.shop.addMember(mobile, "secret1", 1, "新会员");
        // Logs in through the shop's API. The account opening then returns the gateway member id
        // used from here on.
        logInByApi(mobile, "secret1");
        user = openYijifuAccount();
        String tradeNo = server.gateway.createTrade("O" + System.nanoTime(), user, "足金耳钉", new BigDecimal("600"));
        TradeInfoActivity trade = openTradeAndAddACard(tradeNo);
        // With no payment password yet, the trade goes straight to the card-number screen, with no
        // password check as in the test above.
        Intent toInput = shadowOf(trade).getNextStartedActivity();
        InputCardNoActivity input = start(toInput);
        bindThroughScreens(input, BIN + "0000676767");
        shadowOf(trade).receiveResult(toInput, shadowOf(input).getResultCode(), null);
        waitUntil(() -> right(trade, R.id.paymentcenter_payment_tradeinfo_activity_paymentType_pcbi).contains("6767"));
        // The password set during binding pays the trade.
        payWith(trade, mobile, "135790");
        waitUntil(() -> "交易已完成".equals(text(trade, R.id.paymentcenter_payment_tradeinfo_activity_ok_btn)));
        assertEquals("TRADE_FINISHED", server.gateway.tradeStatus(tradeNo));
    }

    @Test
    public void certifyWithTwoPhotosThenCompleteUserInfo() throws Exception {
        bindCard(user, mobile, BIN + "0000121212", "135790");
        String tradeNo = server.gateway.createTrade("O" + System.nanoTime(), user, "足金项链", new BigDecimal("800"));
        // Trade detail -> account row -> account details.
        TradeInfoActivity trade = openTrade(tradeNo);
        waitUntil(() -> right(trade, R.id.paymentcenter_payment_tradeinfo_activity_paymentType_pcbi).contains("农业银行"));
        trade.findViewById(R.id.paymentcenter_payment_tradeinfo_activity_tradeDetail_pcbi).performClick();
        Activity detail = start(shadowOf(trade).getNextStartedActivity());
        detail.findViewById(R.id.paymentcenter_payment_tradedetail_activity_accountName_ll).performClick();
        Intent toInfo = shadowOf(detail).getNextStartedActivity();
        UserInfoActivity info = start(toInfo);
        // The status row must first show the uncertified state.
        waitUntil(() -> "未认证".equals(right(info, R.id.paymentcenter_payment_userinfo_activity_certStatus_pcbi)));
        info.findViewById(R.id.paymentcenter_payment_userinfo_activity_certStatus_pcbi).performClick();
        Intent toCertify = shadowOf(info).getNextStartedActivity();
        CertifyActivity certify = start(toCertify);
        ((CheckBox) certify.findViewById(R.id.paymentcenter_bindcard_changeuserinfo_activity_certValidDateLong_cb)).setChecked(true);
        // With the long-term validity box ticked, the front and back photos are picked in turn,
        // each waiting for its upload.
        pickPhoto(certify, R.id.paymentcenter_bindcard_changeuserinfo_activity_certFrontPath_iuv, Color.RED);
        pickPhoto(certify, R.id.paymentcenter_bindcard_changeuserinfo_activity_certBackPath_iuv, Color.BLUE);
        certify.findViewById(R.id.paymentcenter_bindcard_changeuserinfo_activity_ok_btn).performClick();
        // The certify screen closes itself once the submission is accepted.
        waitUntil(certify::isFinishing);
        // Its result goes back to the info screen, which then shows the success dialog checked
        // next.
        shadowOf(info).receiveResult(toCertify, shadowOf(certify).getResultCode(), null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.paymentcenter_frameworks_ui_customdialog_message_tv))
                .getText().toString().contains("证件审核提交成功"));
        // Reopening from the same intent reloads the status, which must now read as under review.
        UserInfoActivity again = start(toInfo);
        waitUntil(() -> "认证中".equals(right(again, R.id.paymentcenter_payment_userinfo_activity_certStatus_pcbi)));

        // Once approved, the bind-card form's "fix info" dialog opens the details to complete.
        server.gateway.approveCertification(user);
        // The password check leads to the card-number form for a further card.
        InputCardNoActivity input = start(enterPassword(openValidPassword(openCardList()), "135790"));
        ((EditText) input.findViewById(R.id.paymentcenter_bindcard_inputcardno_activity_cardNo_cet)).setText(BIN + "0000343434");
        input.findViewById(R.id.paymentcenter_bindcard_inputcardno_activity_next_btn).performClick();
        ValidUserInfoActivity valid = start(next(input));
        // The notice icon on the holder form opens a dialog, and confirming it opens the screen
        // where the member's details are changed.
        valid.findViewById(R.id.paymentcenter_bindcard_validuserinfo_activity_notice_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.paymentcenter_frameworks_ui_customdialog_confirm_btn).performClick();
        ChangeUserInfoActivity change = start(shadowOf(valid).getNextStartedActivity());
        ((EditText) change.findViewById(R.id.paymentcenter_bindcard_changeuserinfo_activity_address_cet)).setText("北京市朝阳区建国路8号");
        ((EditText) change.findViewById(R.id.paymentcenter_bindcard_changeuserinfo_activity_phone_cet)).setText("01065001234");
        ((CheckBox) change.findViewById(R.id.paymentcenter_bindcard_changeuserinfo_activity_certValidDateLong_cb)).setChecked(true);
        change.findViewById(R.id.paymentcenter_ok_btn).performClick();
        waitUntil(change::isFinishing);
        // The gateway's user-info query must return the values that were typed.
        JSONObject details = query("mpayPFQueryUserInfo");
        assertEquals("北京市朝阳区建国路8号", details.getString("address"));
        assertEquals("01065001234", details.getString("phone"));
        assertEquals("1972-12-12", details.getString("certNoValidDate"));
    }

    /** Picks a JPEG file for an upload tile (a file URI) and waits until the gateway has it. */
    private void pickPhoto(CertifyActivity certify, int tileId, int color) throws Exception {
        // Naming the file by colour keeps the front and back photos in separate files.
        File jpeg = new File(certify.getCacheDir(), "id" + Integer.toHexString(color) + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageUploadView tile = certify.findViewById(tileId);
        tile.findViewById(R.id.common_widget_imageview_uploader_container_rl).performClick();
        // Item 1 of the chooser dialog must lead to an ACTION_PICK intent, which is checked next.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(certify).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A file URI is returned as the picked image.
        shadowOf(certify).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        waitUntil(() -> tile.getServerPath() != null);
        // The upload key is whatever follows "/files/" (7 characters) in the server path. The
        // stored bytes must equal the file's, so the photo is uploaded unchanged.
        String key = tile.getServerPath().substring(tile.getServerPath().indexOf("/files/") + 7);
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(jpeg.toPath()), server.uploads.read(key)));
    }

    /** Card number, holder, verify code and password, as the member fills them in; the results pass back to the card-number screen. */
    private void bindThroughScreens(InputCardNoActivity input, String cardNo) {
        ((EditText) input.findViewById(R.id.paymentcenter_bindcard_inputcardno_activity_cardNo_cet)).setText(cardNo);
        input.findViewById(R.id.paymentcenter_bindcard_inputcardno_activity_next_btn).performClick();
        // Each call to next waits for the screen to start its successor before taking that intent.
        Intent toInfo = next(input);
        ValidUserInfoActivity info = start(toInfo);
        ((EditText) info.findViewById(R.id.paymentcenter_bindcard_validuserinfo_activity_realName_cet)).setText("张三");
        ((EditText) info.findViewById(R.id.paymentcenter_bindcard_validuserinfo_activity_cardNo_cet)).setText(CERT_NO);
        ((EditText) info.findViewById(R.id.paymentcenter_bindcard_validuserinfo_activity_mobile_cet)).setText(mobile);
        ((CheckBox) info.findViewById(R.id.paymentcenter_bindcard_validuserinfo_activity_agreement_cb)).setChecked(true);
        info.findViewById(R.id.paymentcenter_bindcard_validuserinfo_activity_next_btn).performClick();
        Intent toMobile = next(info);
        // The verify code comes from the gateway for this mobile, and the same six-digit password
        // is entered twice. Callers later pay with it.
        ValidMobileActivity verify = start(toMobile);
        ((EditText) verify.findViewById(R.id.paymentcenter_bindcard_validmobile_activity_code_cet)).setText(server.gateway.lastVerifyCode(mobile));
        ((EditText) verify.findViewById(R.id.paymentcenter_bindcard_validmobile_activity_password_pge)).setText("135790");
        ((EditText) verify.findViewById(R.id.paymentcenter_bindcard_validmobile_activity_password1_pge)).setText("135790");
        verify.findViewById(R.id.paymentcenter_bindcard_validmobile_activity_ok_btn).performClick();
        Intent toResult = next(verify);
        BindCardResultActivity result = start(toResult);
        // The result screen must show its success section.
        assertEquals(View.VISIBLE, result.findViewById(R.id.paymentcenter_bindcard_bindcardresult_activity_successContainer_ll).getVisibility());

        // OK on the result passes back through the screens.
        result.findViewById(R.id.paymentcenter_ok_btn).performClick();
        // Results are passed back innermost first, from the result screen to verify, verify to
        // info, and info to input, so each screen receives its child's code.
        shadowOf(verify).receiveResult(toResult, shadowOf(result).getResultCode(), null);
        shadowOf(info).receiveResult(toMobile, shadowOf(verify).getResultCode(), null);
        shadowOf(input).receiveResult(toInfo, shadowOf(info).getResultCode(), null);
    }

    /** Enters the payment centre with a trade as the shop's Yijifu pay does. */
    private TradeInfoActivity openTrade(String tradeNo) {
        // startTrade needs a launching activity, so a plain Robolectric activity is built and set
        // up.
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentCenter.startTrade(shop, tradeNo, user);
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(shop).getNextStartedActivityForResult();
        // The trade screen must be started for a result with request code 88.
        assertEquals(88, next.requestCode);
        // Robolectric also records a started-for-result intent on the plain started list. Taking
        // it from there checks that it is the same intent and leaves neither list holding it.
        assertEquals(next.intent, shadowOf(shop).getNextStartedActivity());
        return start(next.intent);
    }

    /** Opens the trade of a member without a card: its pay row offers to add one, and is tapped. */
    private TradeInfoActivity openTradeAndAddACard(String tradeNo) {
        TradeInfoActivity trade = openTrade(tradeNo);
        // A member without a card sees the offer to add a new card on the pay row.
        waitUntil(() -> "添加新卡".equals(right(trade, R.id.paymentcenter_payment_tradeinfo_activity_paymentType_pcbi)));
        trade.findViewById(R.id.paymentcenter_payment_tradeinfo_activity_paymentType_pcbi).performClick();
        return trade;
    }

    /** Enters the payment centre's card list as the shop's bank-card page does. */
    private MyBankCardListActivity openCardList() {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        // next waits for the started card list instead of assuming it is already there.
        PaymentCenter.queryBindCards(shop, user);
        return start(next(shop));
    }

    /** The card list's "add" row asks for the payment password once one is set. */
    private static ValidPasswordActivity openValidPassword(MyBankCardListActivity list) {
        list.findViewById(R.id.paymentcenter_bindcard_mybankcardlist_activity_add_pcbi).performClick();
        return start(shadowOf(list).getNextStartedActivity());
    }

    /** Types the password and taps next; the next screen's intent, or null when it stays. */
    private static Intent enterPassword(ValidPasswordActivity check, String password) {
        // Clearing toasts first keeps an earlier toast from ending the wait below too soon.
        ShadowToast.reset();
        ((EditText) check.findViewById(R.id.paymentcenter_bindcard_validpassword_activity_password_pge)).setText(password);
        check.findViewById(R.id.paymentcenter_next_btn).performClick();
        // The wait ends on either outcome, a started screen or a toast. getNextStartedActivity
        // then returns null in the toast case.
        waitUntil(() -> shadowOf(check).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        return shadowOf(check).getNextStartedActivity();
    }

    private static Intent next(Activity activity) {
        // Polls until the activity has started its next screen. peek leaves the intent queued for
        // the get that follows.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static BindCardsListFragment fragment(MyBankCardListActivity list) {
        // The card rows live in this fragment inside the list container.
        return (BindCardsListFragment) list.getSupportFragmentManager()
                .findFragmentById(R.id.paymentcenter_bindcard_mybankcardlist_activity_listContainer_fl);
    }

    @SuppressWarnings("unchecked")
    private static List<BindCard> cards(MyBankCardListActivity list) {
        List<BindCard> items = fragment(list).getItems();
        // Before the first load the fragment has no list. That case is read as empty, so size()
        // checks inside waits do not fail.
        return items == null ? java.util.Collections.<BindCard>emptyList() : items;
    }

    private static <V extends View> V find(View view, Class<V> type) {
        // Searches depth-first, including the given view itself. The first match in child order
        // wins, and null means there is none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private JSONObject query() {
        // The default query is the member's bound cards, whose reply holds cardList and
        // defaultPactNo.
        return query("mpayPFQueryBindCards");
    }

    private JSONObject query(String service) {
        BaseUserParams p = new BaseUserParams();
        p.setPartnerUserId(user);
        try {
            // Sends the member id to the named service, blocks for the reply and parses it as
            // JSON. A parse error becomes an unchecked exception.
            return new JSONObject(ServiceClient.request(service, p).toBlocking().first());
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
