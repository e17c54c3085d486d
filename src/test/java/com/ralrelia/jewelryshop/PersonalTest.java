/*
 * Robolectric tests that drive the personal area, sharing, in-app web pages, pushed goods, app
 * updates and avatar upload against the fake server from AppTestCase. Each test seeds data through
 * server.shop or server.uploads and logs in with login. It then opens a fragment inside
 * CommonFragmentActivity with open, clicks views and checks the started intents, dialogs, popups,
 * toasts or the server's stored state. Asynchronous work is awaited with waitUntil, and helpers
 * such as nextName, webView, callPage, rows and updateDialog read results back. Calling login
 * again inside a test replaces the current user, and the invite test relies on this.
 */
package com.ralrelia.jewelryshop;

import static org.junit.Assert.assertArrayEquals;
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
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.fragment.AboutUsFragment;
import com.ralrelia.jewelryshop.fragment.AccountManagerFragment;
import com.ralrelia.jewelryshop.fragment.BankCardFragment;
import com.ralrelia.jewelryshop.fragment.ModifyNicknameFragment;
import com.ralrelia.jewelryshop.fragment.PersonalTabFragment;
import com.ralrelia.jewelryshop.fragment.UserSettingFragment;

import com.google.gson.JsonObject;
import com.ralrelia.jewelryshop.fragment.ProductDetailFragment;
import com.ralrelia.jewelryshop.fragment.ShareConversationListFragment;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import com.ralrelia.jewelryshop.fragment.PromotionWebFragment;
import com.ralrelia.jewelryshop.fragment.TermOfServiceFragment;
import com.ralrelia.jewelryshop.fragment.YijipayWebFragment;
import com.ralrelia.jewelryshop.helper.ShareManager;
import com.ralrelia.jewelryshop.model.PromotionItem;
import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshListView;
import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshWebView;

import org.json.JSONObject;
import android.support.v4.view.ViewPager;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ralrelia.jewelryshop.activity.MainActivity;
import com.ralrelia.jewelryshop.activity.NotificationActivity;
import com.ralrelia.jewelryshop.fragment.SearchRecordFragment;

import android.os.Looper;
import android.widget.TextView;

import com.ralrelia.jewelryshop.model.VersionInfo;
import com.ralrelia.jewelryshop.storage.PreferenceStore;

import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.lang.reflect.Method;

public class PersonalTest extends AppTestCase {

    /**
     * Shared by all helpers to build intents, grant permissions and read the latest popup window
     * and strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Seeds a member and logs it in through the app's own login call. */
    private long login(int memberType, boolean certified, String nick) {
        // A fresh phone number with the "138" prefix gives a new member on each call, so tests
        // never collide on accounts; the returned id is used later for server lookups such as
        // member and logsOf.
        String phone = newMobile("138");
        long userId = server.shop.addMember(phone, "pw", memberType, nick);
        if (certified) {
            server.shop.auditCertification(userId, true, "");
        }
        logInByApi(phone, "pw");
        return userId;
    }

    private Activity open(Class<?> fragment, Bundle args) {
        // CommonFragmentActivity gets the fragment's class name under "name" and the bundle under
        // "args"; nextName reads "name" back, so navigation is asserted by comparing class names.
        return start(new Intent(app, CommonFragmentActivity.class).putExtra("name", fragment.getName()).putExtra("args", args));
    }

    private static String nextName(Activity a) {
        // getNextStartedActivity removes the intent from the shadow's queue, so consecutive calls
        // pair up with consecutive clicks; assertNotNull fails the test when a click starts
        // nothing.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        return next.getStringExtra("name");
    }

    @Test
    public void personalTabShowsMemberOpensItsPagesCallsServiceAndRenames() {
        long userId = login(1, true, "Pearl");
        Activity a = open(PersonalTabFragment.class, null);
        // The nickname is filled in asynchronously after the profile loads, so the clicks below
        // wait for it.
        waitUntil(() -> "Pearl".equals(text(a, R.id.tv_nickname)));

        a.findViewById(R.id.rl_account_manager).performClick();
        assertEquals(AccountManagerFragment.class.getName(), nextName(a));
        a.findViewById(R.id.rl_bank_card).performClick();
        assertEquals(BankCardFragment.class.getName(), nextName(a));
        a.findViewById(R.id.rl_about_us).performClick();
        assertEquals(AboutUsFragment.class.getName(), nextName(a));
        a.findViewById(R.id.iv_avatar).performClick();
        assertEquals(UserSettingFragment.class.getName(), nextName(a));
        // For these four rows the test only checks that some activity starts, not which fragment
        // it hosts.
        for (int id : new int[]{R.id.rl_order_manager, R.id.rl_address_manager, R.id.rl_shop_name, R.id.rl_certification}) {
            a.findViewById(id).performClick();
            assertNotNull(shadowOf(a).getNextStartedActivity());
        }

        // The permission is granted before the tap; confirming the prompt must then start an
        // ACTION_DIAL intent with a tel: URI.
        shadowOf(app).grantPermissions("android.permission.CALL_PHONE");
        a.findViewById(R.id.rl_customer_service).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.tv_dialog_confirm).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString().startsWith("tel:"));

        Activity rename = open(ModifyNicknameFragment.class, null);
        ((EditText) rename.findViewById(R.id.et_shop)).setText("Jade");
        // head_action saves the nickname, and the activity finishing marks the end of the request;
        // the new name must then appear both on the server and in the cached current user.
        rename.findViewById(R.id.head_action).performClick();
        waitUntil(rename::isFinishing);
        assertEquals("Jade", server.shop.member(userId).get("nickName").getAsString());
        assertEquals("Jade", BaseApplication.getInstance().getCurrentUser().nickName);
    }

    /** A real JPEG's bytes. */

    private Product seedProduct(String name) {
        // System.nanoTime makes each upload path unique even when the same name is seeded twice.
        // imageUrls holds the same URL twice, which is why the multi-photo share below expects
        // exactly 2 streams; goodsId comes from the server.
        String url = server.uploads.store("goods/" + name + System.nanoTime() + ".jpg", jpeg(Color.RED), "p.jpg");
        Product p = new Product();
        p.goodsName = name;
        p.marketPrice = 1999;
        p.state = 1;
        p.imgUrl = url;
        p.imageUrls = new String[]{url, url};
        p.goodsId = server.shop.addProduct(p);
        return p;
    }

    @Test
    public void shareProductToWechatChatMomentsPhotosAndChatThenLogsTheAnswer() {
        long userId = login(1, true, "Amber");
        Product product = seedProduct("Ring");
        Bundle args = new Bundle();
        args.putSerializable("com.ralrelia.jewelryshop.Data", product);
        Activity a = open(ProductDetailFragment.class, args);

        a.findViewById(R.id.btn_promotion).performClick();
        // The share popup is shown asynchronously; its content view is then reused for all four
        // share buttons below.
        waitUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();

        menu.findViewById(R.id.share_btn_wx).performClick();
        nextStarted(WXEntryActivity.class);
        // WXAPIFactory.lastRequest holds the last request sent: the first button sends scene 0
        // with the product name in the description, the second button sends scene 1.
        SendMessageToWX.Req chat = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
        assertEquals(0, chat.scene);
        assertTrue(chat.message.description.contains("Ring"));

        menu.findViewById(R.id.share_btn_pyx).performClick();
        Intent answer = nextStarted(WXEntryActivity.class);
        assertEquals(1, ((SendMessageToWX.Req) WXAPIFactory.lastRequest).scene);

        // WeChat answers the moments share as sent: the app logs it on the server.
        Activity entry = start(answer);
        // The logged entry must carry shareType "2" and a share URL containing gId set to the
        // product id, and WXEntryActivity finishes after handling the answer.
        waitUntil(() -> !server.shop.logsOf(userId, "share").isEmpty());
        JsonObject log = server.shop.logsOf(userId, "share").get(0);
        assertEquals("2", log.get("shareType").getAsString());
        assertTrue(log.get("shareUrl").getAsString().contains("gId=" + product.goodsId));
        assertTrue(entry.isFinishing());

        menu.findViewById(R.id.share_btn_multi_photo).performClick();
        waitUntil(() -> {
            // peekNextStartedActivity leaves the intent queued, so the loop waits until an
            // ACTION_SEND_MULTIPLE intent is next and only then takes it.
            Intent next = shadowOf(a).peekNextStartedActivity();
            return next != null && Intent.ACTION_SEND_MULTIPLE.equals(next.getAction());
        });
        Intent moments = shadowOf(a).getNextStartedActivity();
        assertEquals(2, moments.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertTrue(moments.getStringExtra("Kdescription").contains("Ring"));

        menu.findViewById(R.id.share_btn_im).performClick();
        assertEquals(ShareConversationListFragment.class.getName(), nextName(a));
    }

    @Test
    public void inviteFriendsOpensTheInvitePageForJewellersOnly() throws Exception {
        // A certified type-1 member gets the invite page, whose loaded URL must end with
        // inviteclerk.jsp.
        login(1, true, "Opal");
        Activity tab = open(PersonalTabFragment.class, null);
        tab.findViewById(R.id.rl_invitation).performClick();
        Intent next = shadowOf(tab).getNextStartedActivity();
        assertEquals(PromotionWebFragment.class.getName(), next.getStringExtra("name"));
        Activity page = start(next);
        assertTrue(shadowOf(webView(page)).getLastLoadedUrl().endsWith("/lyzb_app/views/apph5/inviteclerk.jsp"));
        // the page invites through the app's bridge: the share menu opens
        String html;
        // The page HTML is fetched from the fake server, and the argument of its first
        // promotion.onResponse('...') call is replayed through callPage, as the page script would
        // do; the share popup must then appear.
        try (java.io.InputStream in = new java.net.URL(shadowOf(webView(page)).getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        java.util.regex.Matcher call = java.util.regex.Pattern.compile("promotion\\.onResponse\\('([^']*)'\\)").matcher(html);
        assertTrue(html, call.find());
        callPage(webView(page), call.group(1));
        waitUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());

        // Logging in as an uncertified type-2 member replaces the user, so a direct inviteFriends
        // call must only show the jeweller-only toast and start nothing.
        login(2, false, "Clerk");
        ShareManager.inviteFriends(tab);
        assertEquals(app.getString(R.string.label_only_jeweller_can_invite), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tab).getNextStartedActivity());
    }

    private static WebView webView(Activity a) {
        // Every web fragment here hosts a PullToRefreshWebView with id webview; the inner WebView
        // is what the shadow inspects.
        return ((PullToRefreshWebView) a.findViewById(R.id.webview)).getRefreshableView();
    }

    /** What the page's script gets back from promotion.onResponse(json), called on the WebView's own thread. */
    private static String callPage(WebView web, String json) throws Exception {
        // The object registered under "promotion" is called reflectively on a separate thread
        // named "JavaBridge", and join waits for it, so the bridge runs off the main thread as a
        // page call would. FutureTask.get rethrows any failure wrapped in an ExecutionException,
        // and a void method yields null.
        Object bridge = shadowOf(web).getJavascriptInterface("promotion");
        Method onResponse = bridge.getClass().getMethod("onResponse", String.class);
        onResponse.setAccessible(true);
        java.util.concurrent.FutureTask<Object> call = new java.util.concurrent.FutureTask<>(() -> onResponse.invoke(bridge, json));
        Thread bridgeThread = new Thread(call, "JavaBridge");
        bridgeThread.start();
        bridgeThread.join();
        return (String) call.get();
    }

    @Test
    public void webPagesLoadTheirAddressAndAnswerThePageScript() throws Exception {
        long userId = login(1, true, "Coral");
        Activity terms = open(TermOfServiceFragment.class, null);
        // The terms page loads the URL from AppConfig, and its back button finishes the activity.
        assertEquals(AppConfig.getInstance().getTermOfServiceUrl(), shadowOf(webView(terms)).getLastLoadedUrl());
        terms.findViewById(R.id.ll_back).performClick();
        assertTrue(terms.isFinishing());

        Activity about = open(AboutUsFragment.class, null);
        WebView web = webView(about);
        assertEquals(AppConfig.getInstance().getAboutUsUrl(), shadowOf(web).getLastLoadedUrl());

        // A type 6 request answers with JSON holding the logged-in userId and the app version,
        // here "1.4.0".
        JSONObject user = new JSONObject(callPage(web, "{\"type\":6}"));
        assertEquals(userId, user.getLong("userId"));
        assertEquals("1.4.0", user.getString("version"));

        // A type 3 request with goodsId 77 starts a product detail whose args carry a Product with
        // goodsId 77; no such product needs to exist on the server.
        callPage(web, "{\"type\":3,\"goodsId\":77}");
        Intent detail = shadowOf(about).getNextStartedActivity();
        assertEquals(77, ((Product) detail.getBundleExtra("args").getSerializable("com.ralrelia.jewelryshop.Data")).goodsId);

        Product ring = seedProduct("Brooch");
        // A type 2 request with a seeded product opens the share popup; it is dismissed so that
        // the next wait sees the popup opened by type 1.
        callPage(web, "{\"type\":2,\"goodsId\":" + ring.goodsId + "}");
        waitUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        shadowOf(app).getLatestPopupWindow().dismiss();

        callPage(web, "{\"type\":1}");
        waitUntil(() -> shadowOf(app).getLatestPopupWindow().isShowing());
        // The popup opened by type 1 hides the in-app chat share button.
        assertEquals(View.GONE, shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.share_btn_im).getVisibility());

        // A type 8 request only needs to start some activity.
        callPage(web, "{\"type\":8}");
        assertNotNull(shadowOf(about).getNextStartedActivity());

        PromotionItem pay = new PromotionItem();
        pay.H5url = server.getBaseUrl() + "lyzb_app/views/apph5/yjf_register.jsp";
        Bundle args = new Bundle();
        args.putSerializable("com.ralrelia.jewelryshop.Data", pay);
        Activity yjf = open(YijipayWebFragment.class, args);
        WebView yjfWeb = webView(yjf);
        // For the register page URL with a userId query, the client must report the load as
        // handled and finish the activity.
        assertTrue(shadowOf(yjfWeb).getWebViewClient().shouldOverrideUrlLoading(yjfWeb, pay.H5url + "?userId=" + userId));
        assertTrue(yjf.isFinishing());
    }


    @Test
    @SuppressWarnings("unchecked")
    public void pushedGoodsAreFetchedStoredShownAndPagedInTheHistory() throws Exception {
        login(1, true, "Topaz");
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            // The separator is skipped for the first id, so 12 ids come out as, for example,
            // "5,6,…,16" with no leading comma.
            ids.append(i == 0 ? "" : ",").append(seedProduct("Pushed" + i).goodsId);
        }
        Activity main = start(new Intent(app, MainActivity.class));
        // Earlier intents are cleared so that the wait below only sees what the push triggers.
        shadowOf(main).clearNextStartedActivities();

        JSONObject body = new JSONObject().put("pushType", 1).put("data", new JSONObject()
                .put("goodIds", ids.toString()).put("consultantName", "Iris").put("state", 1));
        // The "XGNotification" broadcast carries JSON in the Data extra whose messageBody is
        // itself a JSON string, so the body is encoded twice.
        app.sendBroadcast(new Intent("XGNotification").putExtra("com.ralrelia.jewelryshop.Data",
                new JSONObject().put("messageBody", body.toString()).toString()));
        waitUntil(() -> {
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && NotificationActivity.class.getName().equals(next.getComponent().getClassName());
        });
        Activity shown = start(shadowOf(main).getNextStartedActivity());
        // NotificationActivity shows one pager page per pushed id, 12 in all.
        assertEquals(12, ((ViewPager) shown.findViewById(R.id.pager)).getAdapter().getCount());

        Activity history = open(SearchRecordFragment.class, null);
        PullToRefreshListView list = (PullToRefreshListView) history.findViewById(R.id.lv_product);
        // The first page of the history shows 10 rows; the private mOnRefreshListener2 is read
        // reflectively to simulate a pull-up, which must load the remaining 2 for 12 rows.
        waitUntil(() -> rows(list) >= 10);
        assertEquals(10, rows(list));
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(list)).onPullUpToRefresh(list);
        waitUntil(() -> rows(list) >= 12);
        assertEquals(12, rows(list));
    }

    private static int rows(PullToRefreshListView list) {
        Adapter adapter = list.getRefreshableView().getAdapter();
        // Header views make ListView wrap its adapter in a HeaderViewListAdapter; counting the
        // wrapped adapter leaves headers and footers out, and the cast fails if the list is not
        // wrapped.
        return ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount();
    }

    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The update dialog is recognised by its cb_ignore checkbox; null means no such dialog
            // is showing.
            if (d.isShowing() && d.findViewById(R.id.cb_ignore) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void appUpdateDownloadsTheNewVersionAndRemembersIgnoreUnlessForced() throws Exception {
        login(1, true, "Beryl");
        byte[] apk = "new version of the app".getBytes("UTF-8");
        VersionInfo info = new VersionInfo();
        info.version = "1.5.0";
        info.updateContent = "Faster search";
        // The APK bytes are uploaded and published as version 1.5.0; the finally block clears the
        // version so other tests see no update.
        info.appUrl = server.uploads.store("app/shop-" + System.nanoTime() + ".apk", apk, "shop.apk");
        server.shop.setVersion(info);
        try {
            Activity main = start(new Intent(app, MainActivity.class));
            waitUntil(() -> updateDialog() != null);
            Dialog dialog = updateDialog();
            assertEquals("Faster search", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
            dialog.findViewById(R.id.cb_ignore).performClick();
            // Ticking cb_ignore must store IS_IGNORE_UPDATE as true right away.
            assertTrue(PreferenceStore.getBoolean("IS_IGNORE_UPDATE"));

            shadowOf(main).clearNextStartedActivities();
            // Confirming must download the APK into the apk folder under the storage dir and start
            // ACTION_VIEW on it, with bytes identical to those uploaded.
            dialog.findViewById(R.id.tv_dialog_confirm).performClick();
            waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            File file = new File(install.getData().getPath());
            assertEquals(new File(AppConfig.getInstance().getStorageDir(), "apk"), file.getParentFile());
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

            // Ignored: the next start shows no dialog; a forced update shows it without the opt-out.
            ShadowDialog.reset();
            start(new Intent(app, MainActivity.class));
            // Nothing appears to wait for when the update is ignored, so a fixed window of 50
            // rounds of 20 ms sleep plus idling the main looper, about one second, gives the check
            // time to run.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNull(updateDialog());
            // A forced update hides the ll_ignore opt-out and leaves IS_IGNORE_UPDATE false.
            info.forceUpdate = true;
            server.shop.setVersion(info);
            start(new Intent(app, MainActivity.class));
            waitUntil(() -> updateDialog() != null);
            assertEquals(View.GONE, updateDialog().findViewById(R.id.ll_ignore).getVisibility());
            assertFalse(PreferenceStore.getBoolean("IS_IGNORE_UPDATE"));
        } finally {
            server.shop.setVersion(null);
        }
    }

    @Test
    public void avatarPhotoFromTheAlbumIsUploadedAndSet() throws Exception {
        long userId = login(1, true, "Onyx");
        byte[] photo = jpeg(Color.RED);
        // The photo is written to the cache dir so that it can be returned as a file URI from the
        // picker.
        File file = new File(app.getCacheDir(), "album.jpg");
        Files.write(file.toPath(), photo);

        Activity a = open(UserSettingFragment.class, null);
        // The upload token is awaited before the avatar is tapped, and CAMERA is granted so that
        // the choice dialog opens.
        awaitUploadToken(a);
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        a.findViewById(R.id.iv_avatar).performClick();
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.content_list);
        // The first row must show the first photo_choice string; clicking it starts
        // ACTION_GET_CONTENT for a result, which is answered with the file's URI.
        assertEquals(app.getResources().getStringArray(R.array.photo_choice)[0], ((TextView) choices.getAdapter().getView(0, null, choices).findViewById(R.id.popup_text)).getText().toString());
        choices.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // The upload is done once the member has an "avator" URL under the server's files/ path,
        // and the stored bytes must equal the photo.
        waitUntil(() -> server.shop.member(userId).has("avator"));
        String url = server.shop.member(userId).get("avator").getAsString();
        assertTrue(url.startsWith(server.getBaseUrl() + "files/"));
        assertArrayEquals(photo, server.uploads.read(url.substring((server.getBaseUrl() + "files/").length())));
    }
}
