package com.ralrelia.jewelryshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.fragment.CheckOutFragment;
import com.ralrelia.jewelryshop.fragment.UploadBankAccountFragment;
import com.ralrelia.jewelryshop.model.Address;
import com.ralrelia.jewelryshop.model.Order;
import com.ralrelia.jewelryshop.model.Product;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CheckoutTest extends AppTestCase {

    private static int counter;

    @Test
    public void checkOutMakesAnOrderOnTheServer() {
        Product product = seedProduct(1, 3);
        Activity a = checkout(product);

        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_address).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_add_address).getVisibility());
        assertTrue(text(a, R.id.tv_consignee_name).contains("Ann"));
        for (int id : new int[]{R.id.rl_wepay, R.id.rl_alipay, R.id.rl_unionPay, R.id.ll_yijipay}) {
            assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        }
        assertEquals("X3", text(a, R.id.tv_count));
        assertTrue(text(a, R.id.tv_price).contains("300"));

        a.findViewById(R.id.cb_unionPay).performClick();
        a.findViewById(R.id.btn_pay).performClick();
        Intent next = nextActivity(a);
        assertEquals(UploadBankAccountFragment.class.getName(), next.getStringExtra("name"));
        Order order = (Order) next.getBundleExtra("args").getSerializable("com.ralrelia.jewelryshop.Data");
        JsonObject onServer = server.shop.order(order.orders.orderId);
        assertEquals(3, onServer.get("amount").getAsInt());
        assertEquals(300.0, onServer.getAsJsonObject("orders").get("orderMomey").getAsDouble(), 0.001);
    }

    /** A fresh member of the given type, logged in through the app, with an address on the server. */
    private void loggedIn(int memberType) {
        String phone = "139" + String.format("%08d", (System.nanoTime() / 1000 + ++counter) % 100000000);
        server.shop.addMember(phone, "secret1", memberType, "buyer");
        AtomicBoolean done = new AtomicBoolean();
        new MemberApi().login(phone, "secret1", new MemberApi.LoginListener() {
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
        Address address = new Address();
        address.addresseeName = "Ann";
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
                throw new AssertionError(message);
            }
        });
        waitUntil(added::get);
    }

    /** A product on the server (price 100, cost 80), and a logged-in member who buys it. */
    private Product seedProduct(int memberType, long quantity) {
        loggedIn(memberType);
        Product p = new Product();
        p.goodsName = "Ring " + ++counter;
        p.marketPrice = memberType == 1 ? 120 : 100;
        p.costPrice = 100;
        p.availableNum = 10;
        p.goodsId = server.shop.addProduct(p);
        p.payAmount = quantity;
        return p;
    }

    private Activity checkout(Product product) {
        Bundle args = new Bundle();
        args.putSerializable("com.ralrelia.jewelryshop.Data", product);
        Activity a = start(new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class)
                .putExtra("name", CheckOutFragment.class.getName()).putExtra("args", args));
        waitUntil(() -> a.findViewById(R.id.rl_address).getVisibility() == View.VISIBLE
                && a.findViewById(R.id.ll_yijipay).getVisibility() == View.VISIBLE);
        return a;
    }

    private static Intent nextActivity(Activity a) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }
}
