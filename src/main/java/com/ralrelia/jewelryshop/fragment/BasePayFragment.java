/*
 * Drives an order checkout screen: it inflates a subclass-supplied layout below the inherited
 * header, binds the four payment-method rows and the two pay buttons, and turns a pay click into
 * one request through the inherited yjfPresenter. Both pay buttons set payForOthers and then call
 * the abstract doPay, and submitPayment picks a single branch from the chosen-method flags.
 * Results come back through the OrderApi and HttpUtils listener methods; each hands its data to a
 * runnable posted to the activity's UI thread and drops it when the fragment is detached. Payment
 * outcome events arrive over EventBus between onCreate and onDestroy and are routed to
 * handleEvent.
 */
package com.ralrelia.jewelryshop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.api.HttpUtils;
import com.ralrelia.jewelryshop.api.OrderApi;
import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.ralrelia.jewelryshop.model.Order;
import com.ralrelia.jewelryshop.model.PayBean;
import com.ralrelia.jewelryshop.model.YjfAccount;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;
import com.ralrelia.jewelryshop.widget.PromptDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public abstract class BasePayFragment extends BaseYjfFragment implements View
        .OnClickListener, CompoundButton.OnCheckedChangeListener, HttpUtils.PayCallback,
        OrderApi.AliPayListener, OrderApi.CommitPaidListener, OrderApi.YjfAccountListener,
        OrderApi.QftSdkPaymentListener {

    /**
     * Payment method views.
     */
    protected CheckBox wechatCheckBox;
    protected CheckBox alipayCheckBox;
    protected CheckBox unionPayCheckBox;
    protected CheckBox yijipayCheckBox;
    /**
     * Filled in the order wechat, alipay, union pay, yijipay by createFragmentContent;
     * onCheckedChanged walks it to keep at most one box checked.
     */
    protected CheckBox[] checkBoxes;
    protected View wechatLayout;
    protected View alipayLayout;
    protected View unionPayLayout;
    protected View yijipayLayout;
    protected View addressLayout;
    protected View payButton;
    protected View payByAnotherButton;

    protected TextView consigneeNameView;
    protected TextView numberView;
    protected TextView addressView;
    protected TextView priceView;
    protected TextView amountView;
    protected TextView nameView;
    protected TextView moneyView;
    protected TextView descView;
    protected TextView countView;
    protected TextView supplierView;

    protected View productItemLayout;
    protected ImageView productImage;
    protected ImageView statusImage;
    protected View supplierLayout;

    //check which payment methods chosen by user
    protected boolean isWechatPay;
    protected boolean isAlipayPay;
    protected boolean isBankTransferPay;
    protected boolean isYijifuPay;
    /**
     * Rewritten on every pay-button click before doPay runs, so submitPayment always sees the mode
     * of the button last pressed.
     */
    protected boolean payForOthers = false;

    /**
     * Source of orders.orderId for every presenter call, and the object passed under the same
     * bundle key to the success and bank-transfer screens; it must be loaded before a payment
     * starts, or those calls dereference null.
     */
    protected Order order;

    /**
     * Configure the payment SDK with the partner data of the response and start paying
     * the trade, or show a toast if there is no trade number.
     */
    static void startYjfPayment(BasePayFragment fragment, JSONObject response) {
        // A missing key throws JSONException, which is logged. In that case the progress closes and
        // the failure dialog offers a retry.
        try {
            // The SDK is configured with the response's partner data before startTrade is called,
            // so a trade always runs against the partner of this response.
            BaseApplication.initPaymentSdk(response.getString("partnerId"), response.getString("signKey"));
            String payerUserId = response.getString("payerUserId");
            String tradeNo = response.getString("tradeNo");
            // An empty trade number shows a toast and starts no trade; the progress dialog is not
            // closed on this path.
            if (TextUtils.isEmpty(tradeNo)) {
                fragment.showToast("请先生成支付订单");
            } else {
                // The fragment's context is cast to Activity, so this assumes the fragment is
                // attached to an activity.
                com.dorrafen.www.paymentcenter.PaymentCenter.startTrade((Activity) fragment.getContext(), tradeNo, payerUserId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ProgressDialogs.dismissProgress();
            fragment.showPayFailDialog(null);
        }
    }

    @Override
    public final void onPaySuccess(final PayBean bean) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new PayBeanRunnable(this, bean));
        }
    }

    @Override
    public final void onAccountLoaded(YjfAccount account) {
        // dismissLoading posts its own runnable, so the progress closes on the UI thread ahead of
        // the account runnable queued next.
        dismissLoading();

        if (getActivity() != null) {
            getActivity().runOnUiThread(new PayAccountRunnable(this, account));
        }
    }

    protected void handleEvent(ValueIndexPair message) {
        if (message != null) {
            // Index 9 closes the progress and offers the failure dialog. Index 8 or 21 opens
            // PaySuccessFragment with the order and finishes the host activity, and any other
            // index is ignored.
            if (message.index == 9) {
                ProgressDialogs.dismissProgress();
                showPayFailDialog(null);
            } else if (message.index == 8
                    || message.index == 21) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("com.ralrelia.jewelryshop.Data", order);
                CommonFragmentActivity.start(getActivity(),
                        PaySuccessFragment.class.getName(), bundle);
                finishActivity();
            }
        }
    }

    @Override
    public final void onError(String message) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new PayDataRunnable(this, message));
        }
    }

    @Override
    public final void onSdkPayment(JSONObject response) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new PayJsonResultRunnable(this, response));
        }
    }

    /**
     * Bind extra views in the real layout.
     *
     * @see #createFragmentContent(LayoutInflater, ViewGroup, Bundle)
     */
    protected void initExtraViews(View layout) {
    }

    @Override
    public final void onAliPayRequest(String url) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new PayUrlOpenRunnable(this, url));
        }
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container,
                                               Bundle savedInstanceState) {
        // getLayoutId must supply every id looked up below; a missing id makes findViewById return
        // null and the first setOnClickListener or cast use fails with NullPointerException.
        View layout = inflater.inflate(getLayoutId(), container, false);

        payButton = layout.findViewById(R.id.btn_pay);
        payButton.setOnClickListener(this);

        payByAnotherButton = layout.findViewById(R.id.btn_pay_by_another);
        payByAnotherButton.setOnClickListener(this);

        wechatLayout = layout.findViewById(R.id.rl_wepay);
        alipayLayout = layout.findViewById(R.id.rl_alipay);
        unionPayLayout = layout.findViewById(R.id.rl_unionPay);
        yijipayLayout = layout.findViewById(R.id.ll_yijipay);
        wechatCheckBox = (CheckBox) layout.findViewById(R.id.cb_wepay);
        alipayCheckBox = (CheckBox) layout.findViewById(R.id.cb_alipay);
        unionPayCheckBox = (CheckBox) layout.findViewById(R.id.cb_unionPay);
        yijipayCheckBox = (CheckBox) layout.findViewById(R.id.cb_yijipay);
        checkBoxes = new CheckBox[4];
        checkBoxes[0] = wechatCheckBox;
        checkBoxes[1] = alipayCheckBox;
        checkBoxes[2] = unionPayCheckBox;
        checkBoxes[3] = yijipayCheckBox;
        wechatCheckBox.setOnCheckedChangeListener(this);
        alipayCheckBox.setOnCheckedChangeListener(this);
        unionPayCheckBox.setOnCheckedChangeListener(this);
        yijipayCheckBox.setOnCheckedChangeListener(this);
        addressLayout = layout.findViewById(R.id.rl_address);

        priceView = (TextView) layout.findViewById(R.id.tv_price);
        amountView = (TextView) layout.findViewById(R.id.tv_amount);
        productImage = (ImageView) layout.findViewById(R.id.iv_product);
        nameView = (TextView) layout.findViewById(R.id.tv_name);
        moneyView = (TextView) layout.findViewById(R.id.tv_money);
        descView = (TextView) layout.findViewById(R.id.tv_desc);
        countView = (TextView) layout.findViewById(R.id.tv_count);
        supplierView = (TextView) layout.findViewById(R.id.tv_supplier);
        supplierLayout = layout.findViewById(R.id.ll_supplier);

        consigneeNameView = (TextView) layout.findViewById(R.id.tv_consignee_name);
        numberView = (TextView) layout.findViewById(R.id.tv_number);
        addressView = (TextView) layout.findViewById(R.id.tv_address);

        statusImage = (ImageView) layout.findViewById(R.id.iv_status);
        // The status icon is forced visible with the checkout-address image regardless of the
        // layout's default.
        statusImage.setVisibility(View.VISIBLE);
        statusImage.setImageResource(R.mipmap.ic_checkout_address);
        productItemLayout = layout.findViewById(R.id.ll_product_item);
        layout.findViewById(R.id.tv_about_yjf).setOnClickListener(this);
        // Runs last so subclass code sees all the fields above already bound.
        initExtraViews(layout);

        return layout;
    }

    protected abstract int getLayoutId();

    /**
     * Start paying with the chosen method, or ask for confirmation when paying for others.
     */
    protected final void submitPayment() {
        // Branch order sets priority: paying for others wins over any method flag, and only the
        // first true flag among wechat, alipay, bank transfer and yijifu is acted on; with no flag
        // set nothing happens.
        if (payForOthers) {
            ProgressDialogs.dismissProgress();
            String message = getString(R.string.label_pay_by_another_tips);
            String confirm = getString(R.string.label_confirm);
            String cancel = getString(R.string.label_cancel);
            // In the others mode no request is sent here; the confirm dialog's listener decides
            // what follows.
            PromptDialog.create(getContext()).show(null, message, cancel, confirm,
                    new PayDialogRefreshListener(this));
        } else if (isWechatPay) {
            ProgressDialogs.showProgress(getActivity());
            yjfPresenter.createWeixinOrder(order.orders.orderId, this);
            MobclickAgent.onEvent(getContext(), "pay_with_wechat");
        } else if (isAlipayPay) {
            ProgressDialogs.showProgress(getActivity());
            yjfPresenter.createAliPayRequest(order.orders.orderId, this);
            MobclickAgent.onEvent(getContext(), "pay_with_zhifubao");
        } else if (isBankTransferPay) {
            // Progress is shown only around starting the upload screen and closed right after,
            // because this branch sends no network request.
            ProgressDialogs.showProgress(getActivity());
            Bundle bundle = new Bundle();
            bundle.putSerializable("com.ralrelia.jewelryshop.Data", order);
            CommonFragmentActivity.start(getContext(),
                    UploadBankAccountFragment.class.getName(), bundle);
            ProgressDialogs.dismissProgress();
            MobclickAgent.onEvent(getContext(), "pay_with_bank_transfer");
        } else if (isYijifuPay) {
            ProgressDialogs.showProgress(getActivity());
            yjfPresenter.getYjfAccountInfo(this);
            MobclickAgent.onEvent(getContext(), "pay_with_yijifu");
        }
    }

    /**
     * Ends a Yjf payment for a user without a Yjf account: the progress closes and the
     * registration is offered.
     */
    protected final void finishPayment() {
        ProgressDialogs.dismissProgress();
        showRegisterTips();
    }

    protected final void queryPayStatus() {
        ProgressDialogs.showProgress(getActivity());
        // Uses this fragment as the CommitPaidListener, so onPaid or onRequestFailed reports the
        // outcome.
        yjfPresenter.commitOrderPaid(order.orders.orderId, this);
    }

    @Override
    public final void onRequestFailed() {
        dismissLoading();

        if (getActivity() != null) {
            getActivity().runOnUiThread(new PayFinishRunnable(this));
        }
    }

    /**
     * @param cause shown instead of the default failure text if not empty
     */
    protected final void showPayFailDialog(String cause) {
        String defaultMessage = getString(R.string.label_pay_fail);
        // A non-empty cause replaces the default text, e.g. showPayFailDialog(null) shows
        // label_pay_fail. The message is the dialog's title, with no body.
        String message = !TextUtils.isEmpty(cause) ? cause : defaultMessage;
        String confirm = getString(R.string.label_pay_again);
        String cancel = getString(R.string.label_cancel);
        PromptDialog.create(getContext()).show(message, null, cancel, confirm,
                new PayDialogReloadListener(this));
    }

    protected final void checkOrderStatus() {
        try {
            yjfPresenter.qftSdkPayment(order.orders.orderId, this);
        } catch (NullPointerException e) {
            //ignored when the order is not loaded
        }
    }

    /**
     * Show the payment methods listed in a comma separated string of ids.
     */
    protected final void showPaymentMethods(String PayMethodBit) {
        if (PayMethodBit != null) {
            // Wrapping the list in commas lets each id match only as a whole entry: "12,4" becomes
            // ",12,4,", which contains ",4," but neither ",1," nor ",2,".
            PayMethodBit = "," + PayMethodBit + ",";
            boolean isWechat = PayMethodBit.indexOf(",1,") >= 0;
            boolean isAlipay = PayMethodBit.indexOf(",2,") >= 0;
            boolean isUnionPay = PayMethodBit.indexOf(",3,") >= 0;
            boolean isYiji = PayMethodBit.indexOf(",4,") >= 0;

            // Yijipay is pre-checked whenever it is offered, and union pay only when it is the
            // sole method offered; wechat and alipay are never pre-checked.
            if (isYiji) {
                yijipayLayout.setVisibility(View.VISIBLE);
                yijipayCheckBox.setChecked(true);
            }

            if (isWechat) {
                wechatLayout.setVisibility(View.VISIBLE);
            }

            if (isAlipay) {
                alipayLayout.setVisibility(View.VISIBLE);
            }

            if (isUnionPay) {
                unionPayLayout.setVisibility(View.VISIBLE);

                if (!isWechat && !isAlipay && !isYiji) {
                    unionPayCheckBox.setChecked(true);
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the other boxes calls this method again with isChecked false, which does
        // nothing, so there is no loop; checkBoxes must already be filled by
        // createFragmentContent.
        if (isChecked) {
            for (int i = 0; i < checkBoxes.length; ++i) {
                CheckBox checkBox = checkBoxes[i];
                if (buttonView.getId() != checkBox.getId()) {
                    checkBox.setChecked(false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_about_yjf:
                CommonFragmentActivity.start(getActivity(),
                        AboutYjfFragment.class.getName(), null);
                break;
            case R.id.btn_pay:
                payForOthers = false;
                doPay();
                break;
            case R.id.btn_pay_by_another:
                payForOthers = true;
                doPay();
                break;
            default:
        }
    }

    protected abstract void doPay();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, before any view or click exists, so every payment method
        // can rely on yjfPresenter being set.
        yjfPresenter = new OrderApi();
        // Registration lasts until onDestroy, so events can reach handleEvent even while the view
        // is destroyed; handleEvent touches no views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(ValueIndexPair message) {
        handleEvent(message);
    }

    @Override
    public final void onPaid() {
        if (getActivity() != null) {
            // Runs from the commit-paid request started by queryPayStatus; the result is dropped
            // when the fragment has no activity.
            getActivity().runOnUiThread(new PayDismissRunnable(this));
        }
    }
}
