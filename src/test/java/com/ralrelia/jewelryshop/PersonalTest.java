package com.ralrelia.jewelryshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.fragment.AboutUsFragment;
import com.ralrelia.jewelryshop.fragment.AccountManagerFragment;
import com.ralrelia.jewelryshop.fragment.BankCardFragment;
import com.ralrelia.jewelryshop.fragment.ModifyNicknameFragment;
import com.ralrelia.jewelryshop.fragment.PersonalTabFragment;
import com.ralrelia.jewelryshop.fragment.UserSettingFragment;
import com.ralrelia.jewelryshop.model.User;

import com.google.gson.JsonObject;
import com.ralrelia.jewelryshop.fragment.ProductDetailFragment;
import com.ralrelia.jewelryshop.fragment.ShareConversationListFragment;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

public class PersonalTest extends AppTestCase {

    private static int counter;

    private final Application app = RuntimeEnvironment.getApplication();

    /** Seeds a member and logs it in through the app's own login call. */
    private long login(int memberType, boolean certified, String nick) {
        String phone = "138" + String.format("%08d", (System.nanoTime() / 1000 + ++counter) % 100000000L);
        long userId = server.shop.addMember(phone, "pw", memberType, nick);
        if (certified) {
            server.shop.auditCertification(userId, true, "");
        }
        new MemberApi().login(phone, "pw", new MemberApi.LoginListener() {
            @Override
            public void onLoggedIn() {
            }

            @Override
            public void onError(String msg) {
                throw new AssertionError(msg);
            }
        });
        waitUntil(() -> {
            User u = BaseApplication.getInstance().getCurrentUser();
            return u != null && u.userId == userId;
        });
        return userId;
    }

    private Activity open(Class<?> fragment, Bundle args) {
        return start(new Intent(app, CommonFragmentActivity.class).putExtra("name", fragment.getName()).putExtra("args", args));
    }

    private static String nextName(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        return next.getStringExtra("name");
    }

    @Test
    public void personalTabShowsMemberOpensItsPagesCallsServiceAndRenames() {
        long userId = login(1, true, "Pearl");
        Activity a = open(PersonalTabFragment.class, null);
        waitUntil(() -> "Pearl".equals(text(a, R.id.tv_nickname)));

        a.findViewById(R.id.rl_account_manager).performClick();
        assertEquals(AccountManagerFragment.class.getName(), nextName(a));
        a.findViewById(R.id.rl_bank_card).performClick();
        assertEquals(BankCardFragment.class.getName(), nextName(a));
        a.findViewById(R.id.rl_about_us).performClick();
        assertEquals(AboutUsFragment.class.getName(), nextName(a));
        a.findViewById(R.id.iv_avatar).performClick();
        assertEquals(UserSettingFragment.class.getName(), nextName(a));
        for (int id : new int[]{R.id.rl_order_manager, R.id.rl_address_manager, R.id.rl_shop_name, R.id.rl_certification}) {
            a.findViewById(id).performClick();
            assertNotNull(shadowOf(a).getNextStartedActivity());
        }

        shadowOf(app).grantPermissions("android.permission.CALL_PHONE");
        a.findViewById(R.id.rl_customer_service).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.tv_dialog_confirm).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString().startsWith("tel:"));

        Activity rename = open(ModifyNicknameFragment.class, null);
        ((EditText) rename.findViewById(R.id.et_shop)).setText("Jade");
        rename.findViewById(R.id.head_action).performClick();
        waitUntil(rename::isFinishing);
        assertEquals("Jade", server.shop.member(userId).get("nickName").getAsString());
        assertEquals("Jade", BaseApplication.getInstance().getCurrentUser().nickName);
    }

    /** A real JPEG's bytes. */
    private static byte[] jpeg() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private Product seedProduct(String name) {
        String url = server.uploads.store("goods/" + name + System.nanoTime() + ".jpg", jpeg(), "p.jpg");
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
        WXAPIFactory.wechatInstalled = true;
        try {
            long userId = login(1, true, "Amber");
            Product product = seedProduct("Ring");
            Bundle args = new Bundle();
            args.putSerializable("com.ralrelia.jewelryshop.Data", product);
            Activity a = open(ProductDetailFragment.class, args);

            a.findViewById(R.id.btn_promotion).performClick();
            waitUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
            View menu = shadowOf(app).getLatestPopupWindow().getContentView();

            WXAPIFactory.lastRequest = null;
            menu.findViewById(R.id.share_btn_wx).performClick();
            waitUntil(() -> WXAPIFactory.lastRequest != null);
            SendMessageToWX.Req chat = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
            assertEquals(0, chat.scene);
            assertTrue(chat.message.description.contains("Ring"));

            WXAPIFactory.lastRequest = null;
            menu.findViewById(R.id.share_btn_pyx).performClick();
            waitUntil(() -> WXAPIFactory.lastRequest != null);
            assertEquals(1, ((SendMessageToWX.Req) WXAPIFactory.lastRequest).scene);

            // WeChat answers the moments share: the app logs it on the server.
            Activity entry = start(new Intent(app, WXEntryActivity.class)
                    .putExtra(WXAPIFactory.RESP_TYPE, 2).putExtra(WXAPIFactory.RESP_ERR_CODE, 0));
            waitUntil(() -> !server.shop.logsOf(userId, "share").isEmpty());
            JsonObject log = server.shop.logsOf(userId, "share").get(0);
            assertEquals("2", log.get("shareType").getAsString());
            assertTrue(log.get("shareUrl").getAsString().contains("gId=" + product.goodsId));
            assertTrue(entry.isFinishing());

            menu.findViewById(R.id.share_btn_multi_photo).performClick();
            waitUntil(() -> {
                Intent next = shadowOf(a).peekNextStartedActivity();
                return next != null && Intent.ACTION_SEND_MULTIPLE.equals(next.getAction());
            });
            Intent moments = shadowOf(a).getNextStartedActivity();
            assertEquals(2, moments.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
            assertTrue(moments.getStringExtra("Kdescription").contains("Ring"));

            menu.findViewById(R.id.share_btn_im).performClick();
            assertEquals(ShareConversationListFragment.class.getName(), nextName(a));
        } finally {
            WXAPIFactory.wechatInstalled = false;
        }
    }
}
