package com.ralrelia.jewelryshop;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrafen.www.frameworks.service.ServiceClient;
import com.dorrafen.www.paymentcenter.entities.AnySignParams;
import com.dorrafen.www.paymentcenter.entities.ConfirmSignParams;
import com.dorrafen.www.paymentcenter.ui.activities.payment.PaymentPasswordActivity;
import com.dorrafen.www.paymentcenter.ui.activities.payment.TradeInfoActivity;
import com.dorrafen.www.paymentcenter.util.SecretEncryptUtils;

import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.api.OrderApi;
import com.ralrelia.jewelryshop.api.ShopApi;
import com.ralrelia.jewelryshop.fragment.BaseUploadPhotoFragment;

import org.json.JSONObject;
import org.junit.Before;
import android.widget.TabHost;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import replacement.ReplacementServer;

/**
 * Runs the app under Robolectric against the server replacement (stubs/replacement), which the
 * build starts on the free port that it hands to the app through system properties.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppTestCase.RealTabHost.class, AppTestCase.RealTabSpec.class})
public abstract class AppTestCase {

    /** Robolectric's TabHost shadows keep the tabs out of the TabWidget: the real ones run. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** A card-number prefix that the gateway knows as a bank's, and an identity number for the card holder. */
    protected static final String BIN = "622848";
    protected static final String CERT_NO = "11010519491231002X";
    private static boolean bankAdded;
    protected ReplacementServer server;
    private static int mobiles;

    @Before
    public void startServer() {
        server = ReplacementServer.get();
        if (!bankAdded) {
            server.gateway.addSupportedBank("ABC", "农业银行", "DEBIT", BIN, "50000.00", "100000.00");
            bankAdded = true;
        }
    }

    /** Lets the main thread run what the app's worker threads hand it until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts the activity that an intent of the app names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity started (by the app or a stand-in, such as WeChat's answer), which must be of the given class. */
    protected static Intent nextStarted(Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null && type.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    /** A photo screen asks for its upload token as it opens; a photo is taken only once it has one. */
    protected static void awaitUploadToken(Activity activity) throws NoSuchFieldException {
        Field token = BaseUploadPhotoFragment.class.getDeclaredField("uploadToken");
        token.setAccessible(true);
        Object screen = ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> {
            try {
                return token.get(screen) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Logs a member in by the app's own login call, as the login screen does. */
    protected static void logInByApi(String phone, String password) {
        AtomicBoolean done = new AtomicBoolean();
        new MemberApi().login(phone, password, new MemberApi.LoginListener() {
            @Override
            public void onLoggedIn() {
                done.set(true);
            }

            @Override
            public void onError(String message) {
                throw new AssertionError(message);
            }
        });
        waitUntil(done::get);
    }

    /** A promoter registered with the owner's invite code; leaves the promoter logged in. */
    protected long clerkOf(long owner) {
        String phone = newMobile("139");
        AtomicBoolean sent = new AtomicBoolean();
        new MemberApi().getSecurityCode(phone, new MemberApi.SecurityCodeListener() {
            @Override
            public void onSecurityCodeSent() {
                sent.set(true);
            }

            @Override
            public void onError(String message) {
                throw new AssertionError(message);
            }
        });
        waitUntil(sent::get);
        AtomicBoolean registered = new AtomicBoolean();
        new MemberApi().registerForLogin(phone, "secret12", server.shop.lastSecurityCode(phone),
                server.shop.inviteCodeOf(owner), new MemberApi.AccountListener() {
                    @Override
                    public void onAccountDone() {
                        registered.set(true);
                    }

                    @Override
                    public void onError(String message) {
                        throw new AssertionError(message);
                    }
                });
        waitUntil(registered::get);
        long clerk = BaseApplication.getInstance().getCurrentUser().userId;
        AtomicBoolean named = new AtomicBoolean();
        new ShopApi().changeNickName("Clerk" + clerk,
                new ShopApi.TextResultCallback() {
                    @Override
                    public void onResult(String name) {
                        named.set(true);
                    }

                    @Override
                    public void onError(String message) {
                        throw new AssertionError(message);
                    }
                });
        waitUntil(named::get);
        return clerk;
    }

    /** Binds a card for a payment-centre user with the centre's own gateway client; returns its pact number. */
    protected String bindCard(String user, String mobile, String cardNo, String password) throws Exception {
        AnySignParams sign = new AnySignParams();
        sign.setPartnerUserId(user);
        sign.setBankAccountNo(cardNo);
        sign.setRealName("张三");
        sign.setCertType("Identity_Card");
        sign.setCertNo(CERT_NO);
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

    /** Pays the open trade with the member's default card: the password screen, its SMS code and the password. */
    protected void payWith(TradeInfoActivity trade, String mobile, String password) {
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

    /** Opens the logged-in member's Yijifu account as the shop's pay does; returns the partnerUserId it hands the payment centre. */
    protected static String openYijifuAccount() {
        String[] opened = {null};
        new OrderApi().registerDealer(new OrderApi.DealerRegisterListener() {
            @Override
            public void onRegistered(String params) {
                opened[0] = params;
            }

            @Override
            public void onError(String message) {
                opened[0] = message;
            }
        });
        waitUntil(() -> opened[0] != null);
        return opened[0].replaceAll(".*partnerUserId=([^&]*)&.*", "$1");
    }

    /** The right-hand text of one of the payment centre's bar items. */
    protected static String right(Activity activity, int barId) {
        View bar = activity.findViewById(barId);
        return ((TextView) bar.findViewById(R.id.paymentcenter_widget_baritem_right_tv)).getText().toString();
    }

    /** A mobile number no member has yet: eight digits from a counter after the given prefix. */
    protected static String newMobile(String prefix) {
        return prefix + String.format("%08d", (System.nanoTime() / 1000 + ++mobiles) % 100000000L);
    }

    /** A small photo, as a camera or the album hands it over. */
    protected static byte[] jpeg(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    protected static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }
}
