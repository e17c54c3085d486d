/*
 * Drives the app's account flows end to end under Robolectric against a test shop server: login,
 * registration by invitation code, password recovery and change, logout and forced logout, the
 * consultant online switch, main tabs with the version check, and first-run overlay guides. Each
 * test first seeds members, consultants or a version reply through server.shop. It then starts a
 * screen by intent, types into views, clicks, and follows the intent that screen starts, so the
 * helpers at the bottom chain one screen into the next. Server replies arrive asynchronously, so
 * their toasts, dialogs and started intents are awaited with waitUntil before they are read.
 * Several tests end by checking HttpUtils' log to confirm that the password never appeared in a
 * request address.
 */
package com.ralrelia.jewelryshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.activity.CommonGuideActivity;
import com.ralrelia.jewelryshop.activity.MainActivity;
import com.ralrelia.jewelryshop.activity.WelcomeActivity;
import com.ralrelia.jewelryshop.fragment.AccountManagerFragment;
import com.ralrelia.jewelryshop.fragment.CertificationFragment;
import com.ralrelia.jewelryshop.fragment.ConsultantInfoFragment;
import com.ralrelia.jewelryshop.fragment.ConsultantInfoGuideFragment;
import com.ralrelia.jewelryshop.fragment.FindPasswordFragment;
import com.ralrelia.jewelryshop.fragment.HomeFragment;
import com.ralrelia.jewelryshop.fragment.InvitationCodeFragment;
import com.ralrelia.jewelryshop.fragment.LoginFragment;
import com.ralrelia.jewelryshop.fragment.MarketGuideOneFragment;
import com.ralrelia.jewelryshop.fragment.MarketGuideTwoFragment;
import com.ralrelia.jewelryshop.fragment.MarketTabFragment;
import com.ralrelia.jewelryshop.fragment.ModifyPasswordFragment;
import com.ralrelia.jewelryshop.fragment.NormalGuideFragment;
import com.ralrelia.jewelryshop.fragment.PersonalTabFragment;
import com.ralrelia.jewelryshop.fragment.PromotionGuideOneFragment;
import com.ralrelia.jewelryshop.fragment.PromotionGuideTwoFragment;
import com.ralrelia.jewelryshop.fragment.PromotionTabFragment;
import com.ralrelia.jewelryshop.fragment.RegisterSuccessFragment;
import com.ralrelia.jewelryshop.fragment.RegistrationFragment;
import com.ralrelia.jewelryshop.fragment.SettingPassword4Find;
import com.ralrelia.jewelryshop.fragment.SettingPassword4Registration;
import com.ralrelia.jewelryshop.fragment.VerifyCaptcha4FindPassword;
import com.ralrelia.jewelryshop.fragment.VerifyCaptcha4Registration;
import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.Consultant;
import com.ralrelia.jewelryshop.model.User;
import com.ralrelia.jewelryshop.storage.PreferenceStore;
import com.ralrelia.jewelryshop.widget.CirclePageIndicator;
import com.ralrelia.jewelryshop.widget.FragmentTabHost;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import replacement.ShopService;

/**
 * Uses server, start, waitUntil, newMobile and logInByApi from AppTestCase. Each test takes new
 * phone numbers from phone(), so members added by different tests stay apart.
 */
public class AccountTest extends AppTestCase {

    /**
     * Robolectric's application, used as the Context for every intent built here and for reading
     * string resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void guideShowsOnceThenTheStoredUserStartsOnTheMainScreen() {
        String phone = phone();
        long id = server.shop.addMember(phone, "secret12", ShopService.JEWELLER, "ann");
        // A member who has not yet seen the guide is sent from login to the NormalGuideFragment
        // screen instead of the main screen.
        Intent guide = logIn(phone, "secret12");
        assertEquals(NormalGuideFragment.class.getName(), guide.getStringExtra("name"));
        Activity guidePage = start(guide);
        assertTrue(guidePage.findViewById(R.id.indicator) instanceof CirclePageIndicator);
        guidePage.findViewById(R.id.btn_enter).performClick();
        assertMain(shadowOf(guidePage).getNextStartedActivity());
        assertTrue(PreferenceStore.getBoolean("PREFERENCE_KEY_GUIDE"));

        // The guide flag is now set, so the same credentials lead straight to MainActivity.
        assertMain(logIn(phone, "secret12"));

        Activity welcome = start(new Intent(app, WelcomeActivity.class));
        // Advances the main looper by three seconds so the welcome screen's delayed step runs.
        // Because a user is stored, that step opens MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertMain(shadowOf(welcome).getNextStartedActivity());
        // The logged-in user is persisted as JSON under the key AppConfig supplies; decoding it
        // shows the member id that was saved.
        User stored = JsonUtil.fromJson2(PreferenceStore.getString(AppConfig.getInstance().getUserInfoKey()), User.class);
        assertEquals(id, stored.userId);
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersMessage() {
        String phone = phone();
        long id = server.shop.addMember(phone, "secret12", ShopService.JEWELLER, "ann");
        Activity login = loginScreen();
        // An empty password is caught before any request: a dialog titled with the password hint
        // appears. dialogTitle dismisses it, so the next check reads a new dialog.
        fill(login, phone, "");
        assertEquals(app.getString(R.string.register_password_hint), dialogTitle());
        fill(login, "", "secret12");
        assertEquals(app.getString(R.string.label_input_valid_phone), dialogTitle());

        // A wrong password does reach the server, whose message is shown as a toast. No current
        // user is set.
        fill(login, phone, "wrong123");
        waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(BaseApplication.getInstance().getCurrentUser());

        fill(login, phone, "secret12");
        // Success is seen as the login screen starting its next screen; peek leaves that intent in
        // place.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(id, BaseApplication.getInstance().getCurrentUser().userId);
        assertTrue(login.isFinishing());
        // The password must not appear in the address of any logged GET or POST request.
        assertFalse(inARequestAddress("secret12"));
    }

    @Test
    public void registerWithAnInvitationCodeThenLogIn() {
        String inviterPhone = phone();
        // The inviter is a JEWELLER whose invite code opens registration.
        long inviter = server.shop.addMember(inviterPhone, "secret12", ShopService.JEWELLER, "shop");
        Activity login = loginScreen();
        login.findViewById(R.id.btn_register).performClick();
        Activity invitation = next(login, InvitationCodeFragment.class);
        ((TextView) invitation.findViewById(R.id.et_code)).setText(server.shop.inviteCodeOf(inviter));
        invitation.findViewById(R.id.btn_next).performClick();
        // The invite code is checked by the server, so the next screen only starts after its
        // reply.
        Activity registration = nextAfterServer(invitation, RegistrationFragment.class);

        ((TextView) registration.findViewById(R.id.et_username)).setText(inviterPhone);
        // The inviter's own phone is already a member, so the server refuses it with a toast and
        // the flow stays on this screen.
        registration.findViewById(R.id.btn_next).performClick();
        waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        String phone = phone();
        ((TextView) registration.findViewById(R.id.et_username)).setText(phone);
        registration.findViewById(R.id.btn_next).performClick();
        // Asking for a code first shows a confirmation dialog; the verify screen starts only after
        // tv_confirm is clicked.
        confirmDialog();
        Activity verify = next(registration, VerifyCaptcha4Registration.class);
        ((TextView) verify.findViewById(R.id.et_verify_code)).setText(server.shop.lastSecurityCode(phone));
        // The typed code is read back from the test server with lastSecurityCode for this phone.
        verify.findViewById(R.id.btn_login).performClick();
        Activity password = nextAfterServer(verify, SettingPassword4Registration.class);
        // On this screen et_username and et_password hold the new password and its repeat, so both
        // get the same text.
        fill(password, R.id.et_username, "newpass12", R.id.et_password, "newpass12", R.id.btn_next);
        Activity success = nextAfterServer(password, RegisterSuccessFragment.class);
        // Registration leaves the new member logged in, with the phone as member name.
        assertEquals(phone, BaseApplication.getInstance().getCurrentUser().memberName);
        success.findViewById(R.id.btn_certification).performClick();
        assertEquals(CertificationFragment.class.getName(), shadowOf(success).getNextStartedActivity().getStringExtra("name"));
        success.findViewById(R.id.btn_enter).performClick();
        assertEquals(NormalGuideFragment.class.getName(), shadowOf(success).getNextStartedActivity().getStringExtra("name"));

        // A member registered through a JEWELLER's invite code is stored on the server as a
        // PROMOTER.
        assertEquals(ShopService.PROMOTER, server.shop.member(BaseApplication.getInstance().getCurrentUser().userId)
                .get("memberType").getAsInt());
        BaseApplication.getInstance().logout();
        // logIn returns the screen opened after login. Its being non-null shows the new password
        // works.
        assertNotNull(logIn(phone, "newpass12"));
        assertFalse(inARequestAddress("newpass12"));
    }

    @Test
    public void forgottenPasswordIsReplacedThroughASecurityCode() {
        String phone = phone();
        server.shop.addMember(phone, "secret12", ShopService.JEWELLER, "ann");
        Activity login = loginScreen();
        login.findViewById(R.id.tv_forget_password).performClick();
        Activity find = next(login, FindPasswordFragment.class);
        ((TextView) find.findViewById(R.id.et_username)).setText(phone);
        find.findViewById(R.id.btn_next).performClick();
        // As in registration, sending the code waits on a confirmation dialog.
        confirmDialog();
        Activity verify = next(find, VerifyCaptcha4FindPassword.class);
        ((TextView) verify.findViewById(R.id.et_verify_code)).setText(server.shop.lastSecurityCode(phone));
        verify.findViewById(R.id.btn_login).performClick();
        Activity password = nextAfterServer(verify, SettingPassword4Find.class);
        fill(password, R.id.et_username, "renewed12", R.id.et_password, "renewed12", R.id.btn_next);
        // After the reset the flow returns to the login screen rather than logging in.
        nextAfterServer(password, LoginFragment.class);

        assertNotNull(logIn(phone, "renewed12"));
        assertFalse(inARequestAddress("renewed12"));
    }

    @Test
    public void changedPasswordLogsOutToLogin() {
        // loggedIn creates the member with the password secret12, which is why that is typed as
        // the old password.
        String phone = loggedIn(ShopService.JEWELLER);
        Activity account = screen(AccountManagerFragment.class, null);
        account.findViewById(R.id.rl_modify_password).performClick();
        Activity modify = next(account, ModifyPasswordFragment.class);
        ((TextView) modify.findViewById(R.id.et_old_password)).setText("secret12");
        fill(modify, R.id.et_new_password, "changed12", R.id.et_repeat_password, "changed12", R.id.btn_submit);
        // A successful change clears the current user and opens login, so the member must sign in
        // again.
        nextAfterServer(modify, LoginFragment.class);
        assertNull(BaseApplication.getInstance().getCurrentUser());

        assertNotNull(logIn(phone, "changed12"));
        assertFalse(inARequestAddress("changed12"));
    }

    @Test
    public void logOutAndForcedLogOutOpenLogin() {
        loggedIn(ShopService.JEWELLER);
        Activity account = screen(AccountManagerFragment.class, null);
        // A manual logout opens login, clears the user and finishes the account screen.
        account.findViewById(R.id.tv_logout).performClick();
        assertEquals(LoginFragment.class.getName(), shadowOf(account).getNextStartedActivity().getStringExtra("name"));
        assertNull(BaseApplication.getInstance().getCurrentUser());
        assertTrue(account.isFinishing());

        loggedIn(ShopService.JEWELLER);
        // endSessions ends the member's sessions on the server while the app still holds the user.
        // The requests MainActivity makes on start are then refused, and the app finishes it and
        // opens login.
        server.shop.endSessions(BaseApplication.getInstance().getCurrentUser().userId);
        MainActivity main = start(new Intent(app, MainActivity.class).putExtra("tab", PersonalTabFragment.pageName));
        waitUntil(main::isFinishing);
        // the other requests that the session's end refused may toast after it
        assertTrue(ShadowToast.showedToast("请先登录"));
        // The forced logout opens the same login screen as a manual one.
        assertEquals(LoginFragment.class.getName(), shadowOf(main).getNextStartedActivity().getStringExtra("name"));
        assertNull(BaseApplication.getInstance().getCurrentUser());
    }

    @Test
    public void consultantSwitchesOnlineAndOff() {
        loggedIn(ShopService.JEWELLER);
        Activity account = screen(AccountManagerFragment.class, null);
        // A JEWELLER's account screen hides the online row.
        assertFalse(account.findViewById(R.id.rl_online).isShown());

        loggedIn(ShopService.CONSULTANT);
        Consultant consultant = new Consultant();
        consultant.memberId = BaseApplication.getInstance().getCurrentUser().userId;
        consultant.consultantId = consultant.memberId;
        // The consultant record's member and consultant ids both equal the user id, so the server
        // links the logged-in member to it.
        server.shop.addConsultant(consultant);
        account = screen(AccountManagerFragment.class, null);
        assertTrue(account.findViewById(R.id.rl_online).isShown());
        CheckBox online = account.findViewById(R.id.cb_online);
        // Each click sends the new status to the server. PreferenceStore.isOnline changes only
        // after the reply, so the test waits rather than asserting at once.
        online.performClick();
        waitUntil(PreferenceStore::isOnline);
        online.performClick();
        waitUntil(() -> !PreferenceStore.isOnline());
    }

    @Test
    public void mainTabsAndTheVersionCheck() {
        loggedIn(ShopService.JEWELLER);
        // Each row pairs a tab tag, passed as the "tab" extra, with the fragment class expected
        // under that tag.
        Object[][] tabs = {{"market", MarketTabFragment.class}, {PromotionTabFragment.promotionTag, PromotionTabFragment.class},
                {"home", HomeFragment.class}, {PersonalTabFragment.pageName, PersonalTabFragment.class}};
        for (Object[] tab : tabs) {
            MainActivity main = start(new Intent(app, MainActivity.class).putExtra("tab", (String) tab[0]));
            assertEquals(tab[0], ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getCurrentTabTag());
            // The fragment manager must hold the tab's fragment under the same tag that the tab
            // host reports.
            assertTrue(((Class<?>) tab[1]).isInstance(main.getSupportFragmentManager().findFragmentByTag((String) tab[0])));
        }
        // With the server's version reply as set so far, no dialog with the ignore box has
        // appeared.
        assertNull(updateDialog());

        // The finally block puts back the empty version reply, so later starts in other tests show
        // no update dialog.
        try {
            // A non-forced update to 9.9.9 with version code 999 and a download address on the
            // test server.
            server.shop.setVersion("{\"version\":\"9.9.9\",\"versionCode\":999,\"appUrl\":\"" + server.getBaseUrl()
                    + "/app.apk\",\"updateContent\":\"faster\",\"forceUpdate\":false}");
            start(new Intent(app, MainActivity.class));
            Dialog dialog = waitForUpdateDialog();
            assertTrue(((TextView) dialog.findViewById(R.id.tv_title)).getText().toString().contains("9.9.9"));
            ((CheckBox) dialog.findViewById(R.id.cb_ignore)).setChecked(true);
            // Ticking the ignore box before cancelling marks 9.9.9 as skipped.
            dialog.findViewById(R.id.tv_dialog_cancel).performClick();
            // Clears Robolectric's list of shown dialogs, so updateDialog only sees what the next
            // start opens.
            ShadowDialog.reset();
            start(new Intent(app, MainActivity.class));
            // No event marks the absence of a dialog, so the test lets 1.5 seconds of wall time
            // pass for the version reply before asserting that none showed.
            long answered = System.currentTimeMillis() + 1500;
            waitUntil(() -> System.currentTimeMillis() > answered);
            assertNull(updateDialog());

            // A forced update to 10.0 is a version other than the ignored 9.9.9, so the dialog
            // shows again, but without the ignore row.
            server.shop.setVersion("{\"version\":\"10.0\",\"appUrl\":\"" + server.getBaseUrl() + "/app.apk\",\"forceUpdate\":true}");
            start(new Intent(app, MainActivity.class));
            assertFalse(waitForUpdateDialog().findViewById(R.id.ll_ignore).isShown());
        } finally {
            server.shop.setVersion("{}");
        }
    }

    @Test
    public void overlayGuidesShowOnce() {
        loggedIn(ShopService.JEWELLER);
        // Each row holds the tab fragment, the guide's first and second pages, the preference flag
        // they set, and the view on the second page that closes the guide.
        Object[][] guides = {{MarketTabFragment.class, MarketGuideOneFragment.class, MarketGuideTwoFragment.class, "IS_FIRST_MARKET_GUIDE", R.id.iv_close},
                {PromotionTabFragment.class, PromotionGuideOneFragment.class, PromotionGuideTwoFragment.class, "IS_FIRST_PROMOTION_GUIDE", R.id.iv_ignore}};
        for (Object[] guide : guides) {
            // the tab's first-run guide lies over it and leads to its second page
            Activity one = next(screen((Class<?>) guide[0], null), (Class<?>) guide[1]);
            assertTrue(one instanceof CommonGuideActivity);
            one.findViewById(R.id.iv_next).performClick();
            Activity page = next(one, (Class<?>) guide[2]);
            // Closing from the second page sets the tab's flag and finishes the guide.
            page.findViewById((Integer) guide[4]).performClick();
            assertTrue(PreferenceStore.getBoolean((String) guide[3]));
            assertTrue(page.isFinishing());
            // Reopening the tab may start nothing or some other screen, but not the first guide
            // page again.
            Intent again = shadowOf(screen((Class<?>) guide[0], null)).getNextStartedActivity();
            assertTrue(again == null || !((Class<?>) guide[1]).getName().equals(again.getStringExtra("name")));
        }

        // ConsultantInfoFragment reads a Consultant from the args under this key. Its consultantId
        // of 1 is enough to open the screen and its guide.
        Bundle args = new Bundle();
        Consultant consultant = new Consultant();
        consultant.consultantId = 1;
        args.putSerializable("com.ralrelia.jewelryshop.Data", consultant);
        Activity info = screen(ConsultantInfoFragment.class, args);
        Activity overlay = next(info, ConsultantInfoGuideFragment.class);
        overlay.findViewById(R.id.iv_close).performClick();
        assertTrue(overlay.isFinishing());
        info = screen(ConsultantInfoFragment.class, args);
        // As with the tabs, the overlay does not open again once it has been closed.
        Intent again = shadowOf(info).getNextStartedActivity();
        assertTrue(again == null || !ConsultantInfoGuideFragment.class.getName().equals(again.getStringExtra("name")));
    }

    // ---- helpers ----

    private static String phone() {
        // Every test phone starts with 138, passed to newMobile as the prefix.
        return newMobile("138");
    }

    private Activity loginScreen() {
        // Grants both permissions before starting, so the login screen starts without a runtime
        // permission prompt.
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
        return screen(LoginFragment.class, null);
    }

    private Activity screen(Class<?> fragment, Bundle args) {
        // Every screen here is CommonFragmentActivity hosting the fragment whose class name is in
        // the "name" extra, with its arguments under "args". next checks that same extra.
        return start(new Intent(app, CommonFragmentActivity.class).putExtra("name", fragment.getName()).putExtra("args", args));
    }

    /** Logs in on a fresh login screen and returns the screen it opens. */
    private Intent logIn(String phone, String password) {
        Activity login = loginScreen();
        fill(login, phone, password);
        // Waits for any started intent; when the login is refused nothing starts, so waitUntil
        // does not return normally.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** A fresh member of the type, logged in by the app's own login call; returns the phone. */
    private String loggedIn(int memberType) {
        // The member is created with the fixed password secret12, which
        // changedPasswordLogsOutToLogin relies on.
        String phone = phone();
        server.shop.addMember(phone, "secret12", memberType, "member");
        logInByApi(phone, "secret12");
        return phone;
    }

    private static void fill(Activity login, String phone, String password) {
        // The login screen's phone field, password field and login button.
        fill(login, R.id.et_username, phone, R.id.et_password, password, R.id.btn_login);
    }

    private static void fill(Activity a, int first, String one, int second, String two, int button) {
        ((TextView) a.findViewById(first)).setText(one);
        ((TextView) a.findViewById(second)).setText(two);
        a.findViewById(button).performClick();
        // Idling the main looper runs the work the click posted before returning. Server replies
        // may still need a waitUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertMain(Intent intent) {
        // Checks the target component's class name, not a "name" extra, because MainActivity is
        // started directly.
        assertNotNull(intent);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    }

    private static String dialogTitle() {
        // Reads the title of the newest dialog, then dismisses it so it cannot be mistaken for a
        // later one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String title = ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
        dialog.dismiss();
        return title;
    }

    private static void confirmDialog() {
        // Waits for a showing dialog that has a tv_confirm view, so an earlier dialog without that
        // view is not clicked.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The update dialog is the showing dialog that contains the cb_ignore view.
            if (dialog.isShowing() && dialog.findViewById(R.id.cb_ignore) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static Dialog waitForUpdateDialog() {
        waitUntil(() -> updateDialog() != null);
        // Returns the dialog found by the same search that ended the wait.
        return updateDialog();
    }

    private static Activity next(Activity from, Class<?> fragment) {
        // getNextStartedActivity takes the intent off the queue, so each started screen is
        // followed once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(fragment.getName(), intent.getStringExtra("name"));
        return start(intent);
    }

    private static Activity nextAfterServer(Activity from, Class<?> fragment) {
        // Peeking waits for the server-driven start without taking the intent, which next then
        // takes.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, fragment);
    }

    /** Whether a request's address, as HttpUtils logs each request, holds the text. */
    private static boolean inARequestAddress(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HttpUtils")) {
            // Only log lines starting with GET or POST are checked, so text in other HttpUtils
            // messages does not count.
            if (item.msg.matches("(GET|POST) .*") && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
