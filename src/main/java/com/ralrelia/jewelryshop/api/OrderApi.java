/*
 * Client for the shop's order and payment endpoints. Each public method builds a URL from
 * AppConfig's base URL, wraps it in a SignedUrlBuilder and fills an insertion-ordered map of form
 * arguments. It then sends them through the inherited post2 with an empty header map. Every reply
 * is parsed by a dedicated callback class, which receives this instance and the caller's listener
 * twice: once as the ErrorCallback handed to the JsonCallback base, and once as the typed listener
 * it reports to. Each listener interface declared here extends ErrorCallback, so success and
 * failure reach the same object. The methods here set no fields, so they need no particular call
 * order.
 */
package com.ralrelia.jewelryshop.api;

import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.helper.AppUtils;
import com.ralrelia.jewelryshop.model.Address;
import com.ralrelia.jewelryshop.model.BankInfo;
import com.ralrelia.jewelryshop.model.Order;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.model.YjfAccount;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class OrderApi extends HttpUtils {

    public interface PayTypeListener extends ErrorCallback {
        void onPayType(String payType);
    }
    /**
     * Posts payMoney and gId as decimal strings; String.valueOf on a double gives forms such as
     * "99.5", or "1.0E7" for large amounts. PayTypeCallback passes the reply's data text to
     * onPayType.
     */
    public final void getPayType(double payMoney, long gId, PayTypeListener listener) {
        AppConfig config = AppConfig.getInstance();
        String url = String.format("%s/lyzb_app/order/orderSelect/getPayType.do", config.getBaseUrl());
        SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);

        // LinkedHashMap keeps the arguments in the order they are put, and post2 iterates them in
        // that order.
        Map<String, String> args = new LinkedHashMap<>();
        args.put("payMoney", String.valueOf(payMoney));
        args.put("gId", String.valueOf(gId));

        post2(urlBuilder.build(), args, new HashMap<String, String>(), new PayTypeCallback(this, listener, listener));
    }

    public interface BankInfoListener extends ErrorCallback {
        void onBankInfo(BankInfo bank);
    }
    public final void getCompanyBankAccount(long gId, BankInfoListener listener) {
        AppConfig config = AppConfig.getInstance();
        final String url = String.format("%s/lyzb_app/config/getCompanyBankAccountInfo.do", config.getBaseUrl());
        SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);

        final Map<String, String> args = new LinkedHashMap<>();
        args.put("gId", String.valueOf(gId));

        // gId is the only argument sent, and BankInfoCallback parses the reply.
        post2(urlBuilder.build(), args, new HashMap<String, String>(), new BankInfoCallback(this, listener, listener));
    }

    public interface AddressListener extends ErrorCallback {
        void onAddress(Address address);
    }
    /**
     * post2 receives no form arguments and no headers from here. A reply without data reaches the
     * listener as onAddress(null).
     */
    public final void getAddressByUserId(AddressListener listener) {
        AppConfig config = AppConfig.getInstance();
        String url = String.format("%s/lyzb_app/order/orderEdit/getAddressByUserId.do", config.getBaseUrl());
        SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);

        Map<String, String> args = new LinkedHashMap<>();

        post2(urlBuilder.build(), args, new HashMap<String, String>(), new AddressCallback(this, listener, listener));
    }

    public interface YjfAccountListener extends ErrorCallback {
        void onAccountLoaded(YjfAccount account);
        /**
         * YjfAccountCallback calls this for every non-200 reply; malformed replies use
         * onError(String) instead.
         */
        void onRequestFailed();
    }
    public final void getYjfAccountInfo(YjfAccountListener listener) {
        AppConfig config = AppConfig.getInstance();
        String url = String.format("%s/lyzb_app/pay/getYjfAccountInfoByUserId.do", config.getBaseUrl());
        SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);

        Map<String, String> args = new LinkedHashMap<>();

        post2(urlBuilder.build(), args, new HashMap<String, String>(), new YjfAccountCallback(this, listener, listener));
    }

    public interface PayConfigListener extends ErrorCallback {
        void onConfigLoaded(JSONObject data);
        void onNoData();
    }
    /**
     * A non-200 reply that carries msg is reported as onNoData with the msg dropped; one without
     * msg goes to onError.
     */
    public final void getYjfConfigInfo(PayConfigListener listener) {
        AppConfig config = AppConfig.getInstance();
        String url = String.format("%s/lyzb_app/pay/getYjfConfigInfo.do", config.getBaseUrl());
        SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);

        Map<String, String> args = new LinkedHashMap<>();

        post2(urlBuilder.build(), args, new HashMap<String, String>(), new PayConfigCallback(this, listener, listener));
    }

    public interface DealerRegisterListener extends ErrorCallback {
        void onRegistered(String params);
    }
    /**
     * onRegistered receives the reply's data fields joined as key=value pairs, each followed by
     * '&'.
     */
    public final void registerDealer(DealerRegisterListener listener) {
        AppConfig config = AppConfig.getInstance();
        String url = String.format("%s/lyzb_app/pay/qftDealerRegister.do", config.getBaseUrl());
        SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);

        Map<String, String> args = new LinkedHashMap<>();

        post2(urlBuilder.build(), args, new HashMap<String, String>(), new DealerRegisterCallback(this, listener, listener));
    }

    public interface CancelOrderListener extends ErrorCallback {
        void onCancelled(Order order);
    }
    /**
     * order and its orders field must be non-null, because orderId is read before the request is
     * sent. The same Order is handed to SubmitOrderCallback together with the listener.
     */
    public final void cancelOrder(Order order, final CancelOrderListener listener) {
        AppConfig config = AppConfig.getInstance();
        String url = String.format("%s/lyzb_app/order/orderOperation/cancelOrder.do", config.getBaseUrl());
        SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);

        Map<String, String> args = new LinkedHashMap<>();
        args.put("orderId", order.orders.orderId);

        post2(urlBuilder.build(), args, new HashMap<String, String>(), new SubmitOrderCallback(this, listener, listener, order));
    }

    public interface CreateOrderListener extends ErrorCallback {
        void onError(int code, String message);
        void onCreated(Order order);
    }
    /**
     * Reads address and product fields directly, so neither may be null. The reply goes to
     * GetOrderCallback. CreateOrderListener declares onError(int, String) in addition to the
     * inherited onError.
     */
    public final void createOrder(Product product, com.ralrelia.jewelryshop.model.Address address, final CreateOrderListener listener) {
        AppConfig config = AppConfig.getInstance();
        String url = String.format("%s/lyzb_app/order/orderOperation/createOrder.do", config.getBaseUrl());
        SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);

        Map<String, String> args = new LinkedHashMap<>();
        args.put("addresseeAddress", address.address);
        args.put("addresseeName", address.addresseeName);
        args.put("addresseePhone", address.addresseePhone);
        args.put("amount", "" + product.payAmount);
        args.put("goodsId", "" + product.goodsId);
        args.put("orderName", product.goodsName);
        // The total is payAmount times marketPrice; for example, 2 and 150 give 300. It is turned
        // into text by string concatenation, in the form of its numeric type.
        args.put("orderTotalAmount", "" + product.payAmount * product.marketPrice);

        post2(urlBuilder.build(), args, new HashMap<String, String>(), new GetOrderCallback(this, listener, listener));
    }

    public interface OrderListListener extends ErrorCallback {
        void onOrders(final List<Order> orders);
        void onEmpty();
    }
    /**
     * Pages are fixed at ten orders, and pageNo is sent as given, with no range check.
     * String.valueOf turns a null orderStatus into the text "null".
     */
    public final void getOrdersByUserId(String orderStatus, final int pageNo, final OrderListListener listener) {
        AppConfig config = AppConfig.getInstance();
        String url = String.format("%s/lyzb_app/order/orderSelect/getOrderInfoByUserId.do", config.getBaseUrl());
        final SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);

        final Map<String, String> args = new LinkedHashMap<>();
        args.put("orderStatus", String.valueOf(orderStatus));
        args.put("pageNo", String.valueOf(pageNo));
        args.put("pageSize", "10");

        post2(urlBuilder.build(), args, new HashMap<String, String>(), new OrderListCallback(this, listener, listener));
    }

    /**
     * Adds clientIp from AppUtils.getLocalIpAddress alongside orderId. WeixinOrderCallback handles
     * the reply and reports to a PayCallback.
     */
    public final void createWeixinOrder(String orderId, PayCallback listener) {
        AppConfig config = AppConfig.getInstance();
        String url = String.format("%s/lyzb_app/pay/weixinpay/unifiedorder.do", config.getBaseUrl());
        final SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);

        Map<String, String> args = new LinkedHashMap<>();
        args.put("orderId", orderId);
        args.put("clientIp", AppUtils.getLocalIpAddress());

        post2(urlBuilder.build(), args, new HashMap<String, String>(), new WeixinOrderCallback(this, listener, listener));
    }

    public interface AliPayListener extends ErrorCallback {
        void onAliPayRequest(String requestParam);
    }
    /**
     * On success the listener gets the requestParam string from the reply's data object,
     * unchanged.
     */
    public final void createAliPayRequest(String orderId, AliPayListener listener) {
        AppConfig config = AppConfig.getInstance();
        String url = String.format("%s/lyzb_app/pay/aliPay/createAliPayRequest.do", config.getBaseUrl());
        final SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);

        Map<String, String> args = new LinkedHashMap<>();
        args.put("orderId", orderId);

        post2(urlBuilder.build(), args, new HashMap<String, String>(), new AliPayCallback(this, listener, listener));
    }

    public interface CommitPaidListener extends ErrorCallback {
        void onPaid();
    }
    /**
     * Success carries no payload; onPaid only signals a code of 200.
     */
    public final void commitOrderPaid(String orderId, CommitPaidListener listener) {
        AppConfig config = AppConfig.getInstance();
        String url = String.format("%s/lyzb_app/order/orderOperation/commitOrderPaid.do", config.getBaseUrl());
        final SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);

        Map<String, String> args = new LinkedHashMap<>();
        args.put("orderId", orderId);

        post2(urlBuilder.build(), args, new HashMap<String, String>(), new CommitPaidCallback(this, listener, listener));
    }

    public interface OrderDetailListener extends ErrorCallback {
        void onOrderDetail(Order order);
    }
    /**
     * Fetches a single order by orderId, and OrderDetailCallback parses the reply.
     */
    public final void getOrderDetail(String orderId, OrderDetailListener listener) {
        AppConfig config = AppConfig.getInstance();
        String url = String.format("%s/lyzb_app/order/orderSelect/getOrderDetailById.do", config.getBaseUrl());
        SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);

        Map<String, String> args = new LinkedHashMap<>();
        args.put("orderId", orderId);

        post2(urlBuilder.build(), args, new HashMap<String, String>(), new OrderDetailCallback(this, listener, listener));
    }

    public interface QftSdkPaymentListener extends ErrorCallback {
        void onSdkPayment(JSONObject data);
    }
    /**
     * Hands the reply's data object to onSdkPayment as a raw JSONObject, leaving its fields for
     * the caller to read.
     */
    public final void qftSdkPayment(String orderId, QftSdkPaymentListener listener) {
        AppConfig config = AppConfig.getInstance();
        String url = String.format("%s/lyzb_app/pay/qftSDKPaymentln.do", config.getBaseUrl());
        final SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);

        Map<String, String> args = new LinkedHashMap<>();
        args.put("orderId", orderId);

        post2(urlBuilder.build(), args, new HashMap<String, String>(), new QftSdkPaymentCallback(this, listener, listener));
    }

    /**
     * Shares PayInfoListener with commitPayInfo but parses with PayInfoCallback. On a 200 reply
     * that carries msg, that callback calls onError with the msg and then
     * onCertificationSubmitted, so a listener can receive both.
     */
    public final void commitBankInfo(String orderId, String bankName, PayInfoListener listener) {
        AppConfig config = AppConfig.getInstance();
        String url = String.format("%s/lyzb_app/order/orderPay/commitBankInfo.do", config.getBaseUrl());
        final SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);

        Map<String, String> args = new LinkedHashMap<>();
        args.put("orderId", orderId);
        args.put("bankName", bankName);

        post2(urlBuilder.build(), args, new HashMap<String, String>(), new PayInfoCallback(this, listener, listener));
    }

    public interface PayInfoListener extends ErrorCallback {
        void onCertificationSubmitted();
    }
    /**
     * All four values are sent as strings exactly as passed, including payAmount. The reply goes
     * to SimpleResultCallback, not to the PayInfoCallback used by commitBankInfo.
     */
    public final void commitPayInfo(String orderId, String voucherPath, String transferAccounter, String payAmount, PayInfoListener listener) {
        AppConfig config = AppConfig.getInstance();
        String url = String.format("%s/lyzb_app/order/orderPay/commitPayInfo.do", config.getBaseUrl());
        final SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);

        Map<String, String> args = new LinkedHashMap<>();
        args.put("orderId", orderId);
        args.put("transferVoucherUrl", voucherPath);
        args.put("transferAccounter", transferAccounter);
        args.put("payAmount", payAmount);

        post2(urlBuilder.build(), args, new HashMap<String, String>(), new SimpleResultCallback(this, listener, listener));
    }
}
