package com.dorrafen.www.paymentcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrafen.www.frameworks.service.ServiceClient;
import com.dorrafen.www.paymentcenter.entities.AnySignParams;
import com.dorrafen.www.paymentcenter.entities.ConfirmSignParams;
import com.dorrafen.www.paymentcenter.ui.activities.payment.PaymentPasswordActivity;
import com.dorrafen.www.paymentcenter.ui.activities.payment.TradeDetailActivity;
import com.dorrafen.www.paymentcenter.ui.activities.payment.TradeInfoActivity;
import com.dorrafen.www.paymentcenter.util.SecretEncryptUtils;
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

    private static final String BIN = "622848";
    private static boolean bankAdded;

    private final String user = "U" + System.nanoTime();
    private final String mobile = "139" + String.valueOf(System.nanoTime()).substring(5, 13);

    @Before
    public void shopPayConfig() {
        if (!bankAdded) {
            server.gateway.addSupportedBank("ABC", "农业银行", "DEBIT", BIN, "50000.00", "100000.00");
            bankAdded = true;
        }
        // What the shop does with its server's pay configuration before entering the payment centre.
        String partnerId = server.gateway.partnerId();
        BaseApplication.initPaymentSdk(partnerId, server.gateway.secretKey(partnerId));
    }

    @Test
    public void payTradeWithBoundCardAndPassword() throws Exception {
        bindCard(BIN + "0000111122", "135790");
        String tradeNo = server.gateway.createTrade("O" + System.nanoTime(), user, "足金戒指", new BigDecimal("1200"));
        TradeInfoActivity trade = openTrade(tradeNo);
        waitUntil(() -> "1200.00元".equals(right(trade, R.id.paymentcenter_payment_tradeinfo_activity_paymentAmount_pcbi)));
        assertEquals("足金戒指", right(trade, R.id.paymentcenter_payment_tradeinfo_activity_tradeDetail_pcbi));
        waitUntil(() -> right(trade, R.id.paymentcenter_payment_tradeinfo_activity_paymentType_pcbi).contains("农业银行"));

        // A wrong password: the gateway's message shows.
        payWith(trade, "000000");
        waitUntil(() -> text(trade, R.id.paymentcenter_payment_tradeinfo_activity_message_tv).contains("密码校验失败"));

        payWith(trade, "135790");
        waitUntil(() -> "交易已完成".equals(text(trade, R.id.paymentcenter_payment_tradeinfo_activity_ok_btn)));
        assertEquals("TRADE_FINISHED", server.gateway.tradeStatus(tradeNo));

        trade.findViewById(R.id.paymentcenter_payment_tradeinfo_activity_tradeDetail_pcbi).performClick();
        Activity detail = start(shadowOf(trade).getNextStartedActivity());
        assertTrue(detail instanceof TradeDetailActivity);
        assertEquals(tradeNo, right(detail, R.id.paymentcenter_payment_tradedetail_activity_orderNo_pcbi));

        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(trade.isFinishing());
        assertEquals(200, shadowOf(trade).getResultCode());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** Pays the trade: pay button, the password page (with the SMS code), back to the trade. */
    private void payWith(TradeInfoActivity trade, String password) {
        trade.findViewById(R.id.paymentcenter_payment_tradeinfo_activity_ok_btn).performClick();
        Intent next = shadowOf(trade).getNextStartedActivity();
        PaymentPasswordActivity pwd = start(next);
        pwd.findViewById(R.id.paymentcenter_password_activity_code_cdbtn).performClick();
        waitUntil(() -> text(pwd, R.id.paymentcenter_password_activity_notice_tv).contains(mobile.substring(7)));
        ((EditText) pwd.findViewById(R.id.paymentcenter_password_activity_code_cet)).setText(server.gateway.lastVerifyCode(mobile));
        ((EditText) pwd.findViewById(R.id.paymentcenter_password_activity_password_pge)).setText(password);
        pwd.findViewById(R.id.paymentcenter_password_activity_ok_tv).performClick();
        assertTrue(pwd.isFinishing());
        shadowOf(trade).receiveResult(next, shadowOf(pwd).getResultCode(), shadowOf(pwd).getResultIntent());
    }

    /** Enters the payment centre with a trade as the shop's Yijifu pay does. */
    private TradeInfoActivity openTrade(String tradeNo) {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentCenter.startTrade(shop, tradeNo, user);
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(shop).getNextStartedActivityForResult();
        assertEquals(88, next.requestCode);
        return start(next.intent);
    }

    /** Binds a card for the user with the payment centre's own gateway client. */
    private String bindCard(String cardNo, String password) throws Exception {
        AnySignParams sign = new AnySignParams();
        sign.setPartnerUserId(user);
        sign.setBankAccountNo(cardNo);
        sign.setRealName("张三");
        sign.setCertType("Identity_Card");
        sign.setCertNo("11010119900307" + String.valueOf(System.nanoTime()).substring(9, 13));
        sign.setMobileNo(mobile);
        String pactNo = new JSONObject(ServiceClient.request("mpayPFAnySign", sign).toBlocking().first()).getString("pactNo");
        ConfirmSignParams confirm = new ConfirmSignParams();
        confirm.setPartnerUserId(user);
        confirm.setPactNo(pactNo);
        confirm.setVerifyCode(server.gateway.lastVerifyCode(mobile));
        confirm.setPayPassword(SecretEncryptUtils.encryptWithSecret(password));
        JSONObject r = new JSONObject(ServiceClient.request("mpayPFConfirmSign", confirm).toBlocking().first());
        assertTrue(r.toString(), r.getBoolean("success"));
        return pactNo;
    }

    private static String right(Activity activity, int barId) {
        View bar = activity.findViewById(barId);
        return ((TextView) bar.findViewById(R.id.paymentcenter_widget_baritem_right_tv)).getText().toString();
    }
}
