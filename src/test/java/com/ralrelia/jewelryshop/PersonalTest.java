package com.ralrelia.jewelryshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
}
