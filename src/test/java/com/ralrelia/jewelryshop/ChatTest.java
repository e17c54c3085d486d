/*
 * Robolectric tests of the member's side of chat, video calls, the offline-consultant notice and
 * product sharing, run against the replacement server. Each test seeds a fresh member and
 * consultant through loginAndOpenMain, opens every screen through open so that closeScreens can
 * tear it down, and checks views, the chat client's conversations or the server's log. Screens the
 * app starts are picked up with the String overload of nextStarted, which drains Robolectric's
 * queue of started activities. The chat client is logged out before and after each test, so one
 * test's chat session is never current in the next.
 */
package com.ralrelia.jewelryshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.activity.MainActivity;
import com.ralrelia.jewelryshop.activity.NotificationActivity;
import com.ralrelia.jewelryshop.activity.VideoChatActivity;
import com.ralrelia.jewelryshop.easemob.ui.ChatActivity;
import com.ralrelia.jewelryshop.fragment.AccountManagerFragment;
import com.ralrelia.jewelryshop.fragment.ConsultantInfoFragment;
import com.ralrelia.jewelryshop.fragment.ShareConversationListFragment;
import com.ralrelia.jewelryshop.helper.ShareManager;
import com.ralrelia.jewelryshop.livetalk.VideoTalkManager;
import com.ralrelia.jewelryshop.model.Consultant;
import com.ralrelia.jewelryshop.model.LabelProduct;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.model.ShareObject;
import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshListView;
import com.zego.zegorealtimeavkit.ZegoVideoTalk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ChatTest extends AppTestCase {


    /**
     * Controllers of every activity opened through open, kept so that closeScreens can pause, stop
     * and destroy each one after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Member id of the buyer seeded by the latest loginAndOpenMain; chat user names are "r"
     * followed by a member id, so this buyer chats as "r" + userId.
     */
    private long userId;
    /**
     * Member id of the seeded consultant; chats and calls are addressed to this id, not to the
     * consultant's own consultantId.
     */
    private long consultantMember;
    /**
     * Name shown in the consultants' list; openConsultant finds the row by this text.
     */
    private String consultantName;
    /**
     * Nick that the chat screen's title must show once the consultant's details arrive.
     */
    private String consultantNick;

    @Before
    public void signOutOfChat() {
        // Logs out of chat before each test, so the session of a member seeded by an earlier test
        // is not current.
        EMClient.getInstance().logout(true);
        // Grants camera, microphone, storage and phone-state permissions, so the chat and call
        // screens find them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE");
        // Registers the ring-tone resource with ShadowMediaPlayer as a 3000 ms clip with no
        // preparation delay; ShadowMediaPlayer needs media info for a data source before a screen
        // can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.phonering),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void closeScreens() {
        // Destroys each opened screen; a RuntimeException is ignored because a screen may already
        // have finished or been destroyed, such as a call screen that ended itself.
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        EMClient.getInstance().logout(true);
    }

    @Test
    public void chatWithAConsultantAndGetTheUnreadBadge() {
        // A previous member logs out from the account settings; the next member's chat is their own.
        loginAndOpenMain(1);
        // Opens the account settings and logs out; a second member then logs in, and the next
        // assertion checks that the chat user is the second member, "r" + userId.
        open(new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class)
                .putExtra("name", AccountManagerFragment.class.getName())).findViewById(R.id.tv_logout).performClick();
        MainActivity main = loginAndOpenMain(1);
        assertEquals("r" + userId, EMClient.getInstance().getCurrentUser());

        Activity info = openConsultant(main);
        info.findViewById(R.id.btn_sms).performClick();
        // Uses the String overload below, which returns at once instead of waiting like the
        // inherited Class overload.
        Intent chatIntent = nextStarted(ChatActivity.class.getName());
        // The chat is addressed to the consultant's member id; consultantId is offset and would
        // not match.
        assertEquals("r" + consultantMember, chatIntent.getStringExtra("userId"));
        Activity chat = open(chatIntent);
        // The title shows the consultant's nick once their details arrive.
        waitUntil(() -> text(chat, R.id.tv_chat_title).equals(consultantNick));
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("Is the ring in stock?");
        chat.findViewById(R.id.btn_send).performClick();
        ListView messages = chat.findViewById(R.id.lv_messages);
        // Exactly one row: the message just sent, since this member's conversation with this
        // consultant is new.
        assertEquals(1, messages.getAdapter().getCount());
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("r" + consultantMember);
        assertEquals("Is the ring in stock?",
                ((EMTextMessageBody) conversation.getLastMessage().getBody()).getMessage());
        assertEquals("r" + userId, conversation.getLastMessage().getFrom());

        // The third tab, at index 2, carries the unread-message dot.
        View dot = ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget()
                .getChildTabViewAt(2).findViewById(R.id.iv_msg_dot);
        assertEquals(View.GONE, dot.getVisibility());
        // An incoming reply is simulated by setting its sender to the consultant and sending it to
        // the member; idling the main looper delivers it, which must turn the dot visible.
        EMMessage reply = EMMessage.createTxtSendMessage("hi", "r" + userId);
        reply.setFrom("r" + consultantMember);
        EMClient.getInstance().chatManager().sendMessage(reply);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dot.getVisibility());
    }

    @Test
    public void videoTalkWithAnOnlineConsultant() throws Exception {
        MainActivity main = loginAndOpenMain(1);
        Activity info = openConsultant(main);
        info.findViewById(R.id.btn_live).performClick();
        Intent callIntent = nextStarted(VideoChatActivity.class.getName());
        // The default is true, so this holds only if the extra is present and false, which marks
        // the caller's side.
        assertEquals(false, callIntent.getBooleanExtra("isReceiver", true));
        VideoChatActivity call = open(callIntent);

        // For an outgoing call, the peer joins the channel derived from the member's own userId.
        ZegoVideoTalk peer = new ZegoVideoTalk();
        peer.setChannelID(AppConfig.getChannelId(userId));
        peer.startTalking();
        TextView time = call.findViewById(R.id.tv_time);
        assertEquals(View.VISIBLE, time.getVisibility());
        String before = time.getText().toString();
        // Waits until the call timer's text differs from its first value and is not empty, which
        // shows the talk has started.
        waitUntil(() -> !time.getText().toString().equals(before) && time.getText().length() > 0);
        // Once the call starts, the server's log must hold a saveContact entry from the member
        // naming the consultant.
        waitUntil(() -> contactsSaved(userId).contains(String.valueOf(consultantMember)));

        // The middle button hangs up, so the call screen must be finishing.
        call.findViewById(R.id.btn_middle).performClick();
        assertTrue(call.isFinishing());
        peer.stopTalking();
    }

    @Test
    public void answerAnIncomingCallThenSwitchCameraAndToVoice() {
        loginAndOpenMain(1);
        // A command message carrying talk command one, sent from the consultant to the member,
        // must open the call screen as the receiver.
        EMMessage command = EMMessage.createSendMessage(EMMessage.Type.CMD);
        command.addBody(new EMCmdMessageBody(AppConfig.getInstance().getTalkCommandOne()));
        command.setReceipt("r" + userId);
        command.setFrom("r" + consultantMember);
        EMClient.getInstance().chatManager().sendMessage(command);
        shadowOf(Looper.getMainLooper()).idle();

        Intent callIntent = nextStarted(VideoChatActivity.class.getName());
        assertTrue(callIntent.getBooleanExtra("isReceiver", false));
        // EXTRA_IDENTIFIER carries the caller's member id.
        assertEquals(consultantMember, callIntent.getLongExtra("EXTRA_IDENTIFIER", 0));
        Activity call = open(callIntent);
        assertEquals(View.VISIBLE, call.findViewById(R.id.ll_receiver).getVisibility());

        // Answer on the caller's channel, switch the camera, then switch to voice.
        ZegoVideoTalk peer = new ZegoVideoTalk();
        // As receiver, the peer joins the caller's channel, derived from consultantMember, unlike
        // the outgoing call, which uses userId.
        peer.setChannelID(AppConfig.getChannelId(consultantMember));
        peer.startTalking();
        // The right button first answers; once the receiver panel hides, the same button reads
        // "switch camera", and a second click moves to the back camera.
        call.findViewById(R.id.btn_right).performClick();
        waitUntil(() -> call.findViewById(R.id.ll_receiver).getVisibility() == View.GONE);
        assertEquals(call.getString(R.string.label_switch_camera), buttonLabel(call, R.id.btn_right));
        call.findViewById(R.id.btn_right).performClick();
        assertFalse(VideoTalkManager.getInstance().isFrontCamera());
        // The left button switches to voice; its label then reads "close mic".
        call.findViewById(R.id.btn_left).performClick();
        assertEquals(call.getString(R.string.label_close_mic), buttonLabel(call, R.id.btn_left));
        peer.stopTalking();
    }

    /**
     * Each call button is a compound view whose text sits in a child with id label.
     */
    private static String buttonLabel(Activity screen, int button) {
        return ((TextView) screen.findViewById(button).findViewById(R.id.label)).getText().toString();
    }

    @Test
    public void anOfflineConsultantGetsTheNotice() {
        // Seeds the consultant as offline (isOnline 0), so the live button opens the notice screen
        // instead of a call.
        MainActivity main = loginAndOpenMain(0);
        Activity info = openConsultant(main);
        info.findViewById(R.id.btn_live).performClick();
        Intent notice = nextStarted(NotificationActivity.class.getName());
        // The notice's data extra is an array holding a single LabelProduct labelled "market".
        Object[] items = (Object[]) notice.getSerializableExtra("com.ralrelia.jewelryshop.Data");
        assertEquals(1, items.length);
        assertEquals("market", ((LabelProduct) items[0]).label);
        Activity shown = open(notice);
        assertNotNull(shown.findViewById(R.id.ll_root));
        // the main and notice screens take the app's own broadcasts alone
        int own = 0;
        // Counts the receivers registered for the app's two notification actions; each must be
        // registered with RECEIVER_NOT_EXPORTED, and exactly two must exist.
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction("startNotification") || receiver.intentFilter.hasAction("refreshNotification")) {
                // Masking keeps any other flags on the receiver from affecting the check.
                assertEquals(Context.RECEIVER_NOT_EXPORTED, receiver.flags & Context.RECEIVER_NOT_EXPORTED);
                own++;
            }
        }
        assertEquals(2, own);
    }

    @Test
    public void shareAProductIntoAConversation() {
        loginAndOpenMain(1);
        // A received message gives the member a conversation with the consultant, which becomes
        // row 0 of the share list.
        EMMessage hello = EMMessage.createTxtSendMessage("hello", "r" + userId);
        hello.setFrom("r" + consultantMember);
        EMClient.getInstance().chatManager().sendMessage(hello);

        ShareObject share = new ShareObject();
        share.id = 42;
        share.shopName = "Ann's shop";
        share.webUrl = "http://localhost/ring";
        share.product = new Product();
        share.product.goodsName = "Gold ring";
        share.product.marketPrice = 199.0;
        ShareManager.getInstance().setShareObject(share);
        Activity list = open(new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class)
                .putExtra("name", ShareConversationListFragment.class.getName()));
        ListView rows = list.findViewById(R.id.list);
        // Clicking row 0 shares the product into the consultant's conversation and must finish the
        // list screen.
        rows.performItemClick(null, 0, 0);

        EMMessage shared = EMClient.getInstance().chatManager().getConversation("r" + consultantMember).getLastMessage();
        assertEquals("Gold ring", ((EMTextMessageBody) shared.getBody()).getMessage());
        assertTrue(shared.getBooleanAttribute("em_is_share", false));
        String title = shared.getStringAttribute("em_share_title", "");
        // The title must hold the price as a double's text, "199.0", and the shop's name.
        assertTrue(title, title.contains("199.0") && title.contains("Ann's shop"));
        // The share id travels as a string, "42" for id 42.
        assertEquals("42", shared.getStringAttribute("em_share_id", null));
        assertTrue(list.isFinishing());
    }

    /** Seeds a member and a consultant, logs the member in and opens the main screen. */
    private MainActivity loginAndOpenMain(int consultantOnline) {
        // newMobile gives "139" plus eight digits; n holds those digits, so the buyer's name, the
        // consultant's phone "138" + n, nick and name are all unique to this call.
        String phone = newMobile("139");
        String n = phone.substring(3);
        userId = server.shop.addMember(phone, "secret1", 1, "buyer" + n);
        consultantNick = "adviser" + n;
        consultantMember = server.shop.addMember("138" + n, "secret2", 4, consultantNick);
        Consultant consultant = new Consultant();
        // The consultant's own id differs from the member id that the chat and the call go to.
        consultant.consultantId = consultantMember + 500000000L;
        consultant.memberId = consultantMember;
        consultantName = "Adviser " + n;
        consultant.consultantName = consultantName;
        consultant.isOnline = consultantOnline;
        server.shop.addConsultant(consultant);

        logInByApi(phone, "secret1");
        return open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Shows the consultants' tab of the main screen and opens the seeded consultant's page. */
    private Activity openConsultant(MainActivity main) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("home");
        // Idles the main looper so that showing the home tab's content takes effect before polling
        // for its list.
        shadowOf(Looper.getMainLooper()).idle();
        View[] row = {null};
        // The list and its adapter may not exist or be filled yet; each pass builds a view for
        // each adapter position with getView and keeps the one whose tv_name matches, for
        // clicking.
        waitUntil(() -> {
            PullToRefreshListView list = main.findViewById(R.id.lv_product);
            ListView lv = list == null ? null : (ListView) list.getRefreshableView();
            ListAdapter adapter = lv == null ? null : lv.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                View v = adapter.getView(i, null, lv);
                TextView tv = v == null ? null : v.findViewById(R.id.tv_name);
                if (tv != null && tv.getText().toString().equals(consultantName)) {
                    row[0] = v;
                    return true;
                }
            }
            return false;
        });
        row[0].performClick();
        // The consultant page is a fragment in a host activity, so nextStarted matches it through
        // the intent's "name" extra.
        Intent intent = nextStarted(ConsultantInfoFragment.class.getName());
        // The clicked consultant travels inside the "args" bundle under the app's data key.
        Consultant c = (Consultant) intent.getBundleExtra("args").getSerializable("com.ralrelia.jewelryshop.Data");
        assertEquals(consultantMember, c.memberId);
        return open(intent);
    }

    /** The next started activity whose class or fragment name is the given one. */
    private static Intent nextStarted(String name) {
        // Idles first so that starts posted to the main thread are recorded; the loop then
        // consumes queued intents, dropping ones that don't match, and fails at once when the
        // queue runs dry.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (name.equals(intent.getComponent().getClassName()) || name.equals(intent.getStringExtra("name"))) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + name);
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            // Recorded before setup, so closeScreens still tears the screen down if setup throws.
            opened.add(controller);
            controller.setup();
            // Idles the main looper so work the screen posts while starting has run before it is
            // returned.
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The contactUserIds that the server's log holds for the user's saveContact calls. */
    @SuppressWarnings("unchecked")
    private List<String> contactsSaved(long user) throws RuntimeException {
        try {
            // Reads the shop's private list of log entries by reflection.
            Field f = server.shop.getClass().getDeclaredField("logs");
            f.setAccessible(true);
            List<String> ids = new ArrayList<>();
            // Copies the list while holding the shop's lock, so entries the server appends during
            // the scan can't disturb the iteration.
            synchronized (server.shop) {
                for (JsonObject l : new ArrayList<>((List<JsonObject>) f.get(server.shop))) {
                    // Keeps only "contact" entries made by the given user.
                    if ("contact".equals(l.get("kind").getAsString()) && l.get("userId").getAsLong() == user) {
                        ids.add(l.get("contactUserId").getAsString());
                    }
                }
            }
            return ids;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
