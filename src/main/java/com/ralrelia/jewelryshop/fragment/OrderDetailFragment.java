/*
 * Shows one order's detail and handles paying for it or cancelling it. The order comes in as a
 * serialized argument. bindOrderDetail binds it to the views at once, and the server copy from
 * getOrderDetail then replaces it. That callback, like the pay-type and cancel callbacks, posts a
 * runnable to the UI thread. The order field, the payment checkboxes and the product, price and
 * address views are inherited from BasePayFragment and shared with those runnables and listeners.
 * Unpaid orders get a countdown based on server time, a cancel action in the header, and pay
 * buttons chosen by member type and paidFlag.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.api.OrderApi;
import com.ralrelia.jewelryshop.listener.RefreshListener;
import com.ralrelia.jewelryshop.model.Order;
import com.ralrelia.jewelryshop.model.OrderExtInfo;
import com.ralrelia.jewelryshop.model.OrderInfo;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.model.User;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;
import com.ralrelia.jewelryshop.widget.PromptDialog;
import com.ralrelia.jewelryshop.widget.TimeTickerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderDetailFragment extends BasePayFragment implements OrderApi.CancelOrderListener,OrderApi.PayTypeListener, OrderApi.OrderDetailListener {
    private TextView orderMoneyText;
    private TextView orderStateText;
    private TextView orderTimeText;
    private TextView orderNumberText;

    private View submitterLayout;
    private TextView submitterText;

    /**
     * Shown in place of both pay buttons when the viewer is not member type 1 and the order's
     * paidFlag is 1.
     */
    private View askOwnerToPayLayout;

    /**
     * Row for the extra fee (cuoheFee) and its name; only member type 1 sees it, and only when the
     * fee is above zero.
     */
    private View matchPriceLayout;
    private TextView matchPriceText;
    private TextView matchNameText;

    /**
     * Group shown only while the order state is 0 (unpaid); it holds the countdown, the tips and,
     * for some members, the amount still due.
     */
    private View unpaidWarningLayout;
    private TextView unpaidTipsText;
    private TextView unpaidMoneyText;
    private TimeTickerView remainTimeView;
    private View repayMoneyLayout;

    /**
     * Given to remainTimeView in bindOrderDetail so the ticker can call back into this fragment.
     */
    protected RefreshListener timerListener = new OrderDetailActionCallback(this);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Passes the current order to the voucher screen under the same bundle key that
            // initExtraViews reads, then closes this screen.
            case R.id.btn_upload_bank_voucher: {
                Bundle bundle = new Bundle();
                bundle.putSerializable("com.ralrelia.jewelryshop.Data", order);
                CommonFragmentActivity.start(getContext(), BankPaymentVoucherFragment.class.getName(), bundle);
                finishActivity();
                break;
            }
            default: {
                // Any other click, such as the pay buttons, is left to BasePayFragment.
                super.onClick(view);
                break;
            }
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.layout_order_detail;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_order_info_title);
    }

    @Override
    protected final void initExtraViews(View view) {
        orderMoneyText = (TextView) view.findViewById(R.id.tv_order_money);
        orderNumberText = (TextView) view.findViewById(R.id.tv_order_number);
        orderStateText = (TextView) view.findViewById(R.id.tv_order_state);
        orderTimeText = (TextView) view.findViewById(R.id.tv_order_time);

        submitterLayout = view.findViewById(R.id.ll_submitter);
        submitterText = (TextView) view.findViewById(R.id.tv_submitter);

        askOwnerToPayLayout = view.findViewById(R.id.ll_ask_owner_to_pay);

        matchPriceLayout = view.findViewById(R.id.rl_match_price);
        matchPriceText = (TextView) view.findViewById(R.id.tv_match_price);
        matchNameText = (TextView) view.findViewById(R.id.tv_match_name);
        View iv = view.findViewById(R.id.iv_address_arrow_right);
        iv.setVisibility(View.GONE);

        unpaidWarningLayout = view.findViewById(R.id.ll_unpaid_warning);
        remainTimeView = (TimeTickerView) view.findViewById(R.id.tv_remain_time);
        unpaidTipsText = (TextView) view.findViewById(R.id.tv_unpaid_tips);
        unpaidMoneyText = (TextView) view.findViewById(R.id.tv_unpaid_money);
        repayMoneyLayout = view.findViewById(R.id.ll_repay_money);
        view.findViewById(R.id.btn_upload_bank_voucher).setOnClickListener(this);

        // The order must arrive under this key. Without it the screen shows a failure toast and
        // closes before any view is bound.
        Bundle bundle = getArguments();
        if (bundle != null) {
            order = (Order) bundle.getSerializable("com.ralrelia.jewelryshop.Data");
        }
        if (order == null) {
            showToast(getString(R.string.label_getting_data_fail));
            finishActivity();
        } else {
            // Binds the order passed in so the screen is filled at once. notePayType is null here
            // because the pay type is only requested later, from bindOrderDetail.
            bindOrderDetail();
            updateActionButtons(null);

            ProgressDialogs.showProgressWithoutText(getActivity());
            // Fetches the server copy by order id; onOrderDetail swaps it into order and re-binds
            // on the UI thread.
            yjfPresenter.getOrderDetail(order.orders.orderId, this);
        }
    }

    /**
     * Fills every order view from the order field. Only the first product in orderGoodsList is
     * shown, and the state, countdown and address sections are each skipped when their data is
     * absent.
     */
    final void bindOrderDetail() {
        try {
            Product[] list = order.orderGoodsList;
            if (list != null && list.length > 0) {
                final Product product = list[0];
                if (product != null) {
                    String buyCountTitle = String.format(getString(R.string.label_order_counttitle),
                            Long.valueOf(product.payAmount));
                    amountView.setText(buyCountTitle);

                    final BaseApplication app = BaseApplication.getInstance();

                    String moneyText = "";
                    User me = app.getCurrentUser();
                    // Member type 1 sees cost price, and once paidFlag is 1 the extra fee too.
                    // Example: costPrice 100, payAmount 2, cuoheFee 30 and paidFlag 1 give a total
                    // of 230; with paidFlag 0 it stays 200.
                    if (me != null && me.memberType == 1) {
                        moneyText = String.format(getString(R.string.label_money), product.costPrice);
                        moneyView.setText(moneyText);

                        moneyText = String.format(getString(R.string.label_money), product.costPrice * product.payAmount);
                        OrderInfo theOrder = order.orders;
                        if(theOrder != null){
                            if (theOrder.paidFlag == 1) {
                                moneyText = String.format(getString(R.string.label_money), product.costPrice * product.payAmount + theOrder.cuoheFee);
                            }
                        }
                    } else {
                        // All other viewers, including when there is no current user, see market
                        // price times quantity with no fee.
                        moneyText = String.format(getString(R.string.label_money), product.marketPrice);
                        moneyView.setText(moneyText);

                        moneyText = String.format(getString(R.string.label_money), product.marketPrice * product.payAmount);
                    }
                    // The same total goes to both the order money line and the product price line,
                    // while moneyView keeps the unit price.
                    orderMoneyText.setText(moneyText);

                    priceView.setText(moneyText);

                    String countText = "X" + product.payAmount;
                    countView.setText(countText);

                    String nameText = product.goodsName;
                    nameView.setText(nameText);

                    String descText = product.subDescription;
                    descView.setText(descText);

                    if (TextUtils.isEmpty(product.vendorName)) {
                        supplierLayout.setVisibility(View.GONE);
                    } else {
                        supplierLayout.setVisibility(View.VISIBLE);
                        String supplier = product.vendorName;
                        supplierView.setText(supplier);
                    }

                    String url = product.getMiddleImageUrl();
                    ImageLoader.getInstance().displayImage(url, productImage);

                    productItemLayout.setOnClickListener(new OrderDetailGoodsClickListener(this, product));
                }
            }
            final OrderInfo info = order.orders;
            if (info != null) {
                int state = info.orderState;
                User me = BaseApplication.getInstance().getCurrentUser();
                // Only an unpaid order asks the server for its pay type, sending the order amount
                // and the first product's goods id (0 when there are no products), and offers
                // cancel in the header.
                if (state == 0) {
                    long id = 0;
                    if(order.orderGoodsList != null && order.orderGoodsList.length > 0){
                        id = order.orderGoodsList[0].goodsId;
                    }
                    yjfPresenter.getPayType(info.orderMomey, id, this);
                    setHeadActionVisibility(View.VISIBLE);
                    setHeadActionText(getString(R.string.label_cancel_order));
                } else {
                    setHeadActionVisibility(View.GONE);
                }

                // State codes 0 to 8 map to fixed labels; any other value keeps the unknown label.
                String stateText = getString(R.string.label_unknown);
                if (state == 0) {
                    stateText = getString(R.string.label_unpaid);
                } else if (state == 1) {
                    stateText = getString(R.string.label_canceled);
                } else if (state == 2) {
                    stateText = getString(R.string.label_paid);
                } else if (state == 3) {
                    stateText = getString(R.string.label_shipped);
                } else if (state == 4) {
                    stateText = getString(R.string.label_received);
                } else if (state == 5) {
                    stateText = getString(R.string.label_returned);
                } else if (state == 6) {
                    stateText = getString(R.string.label_refund);
                } else if (state == 7) {
                    stateText = getString(R.string.label_closed);
                }  else if (state == 8) {
                    stateText = getString(R.string.label_finished);
                }
                stateText = String.format(getString(R.string.label_order_state), stateText);
                orderStateText.setText(stateText);

                String number = info.orderId;
                orderNumberText.setText(number);

                // The pattern puts two spaces between date and time; createTime is taken as epoch
                // milliseconds.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
                Date createTime = new Date(info.createTime);
                String timeText = dateFormat.format(createTime);
                orderTimeText.setText(timeText);

                // The submitter and fee rows are only for member type 1; every other viewer always
                // has the fee row hidden.
                if (me != null && me.memberType == 1) {
                    if (info.paidFlag == 1) {
                        submitterLayout.setVisibility(View.VISIBLE);
                        submitterText.setText(info.memberNickName);
                    } else {
                        submitterLayout.setVisibility(View.GONE);
                    }

                    if (info.cuoheFee > 0) {
                        matchPriceLayout.setVisibility(View.VISIBLE);
                        String price = String.format(getString(R.string.label_money), info.cuoheFee);
                        matchPriceText.setText(price);
                        String name = String.format("%s:", info.feeName);
                        matchNameText.setText(name);
                    } else {
                        matchPriceLayout.setVisibility(View.GONE);
                    }
                } else {
                    matchPriceLayout.setVisibility(View.GONE);
                }
            }

            if (order != null) {
                final OrderInfo orderInfo = order.orders;
                final int state = orderInfo.orderState;
                final User me = BaseApplication.getInstance().getCurrentUser();
                if (state == 0) {
                    unpaidWarningLayout.setVisibility(View.VISIBLE);
                    remainTimeView.setTimerListener(timerListener);

                    // The amount due and the repay row appear only for a member of type 1 whose
                    // authState is 1.
                    if (me != null && me.memberType == 1 && me.authState == 1) {
                        unpaidTipsText.setText("未支付订单");

                        String priceText = String.format(getString(R.string.label_money), orderInfo.orderMomey);
                        priceText = String.format("需支付%s", priceText);
                        unpaidMoneyText.setText(priceText);

                        repayMoneyLayout.setVisibility(View.VISIBLE);
                    } else {
                        repayMoneyLayout.setVisibility(View.GONE);
                    }

                    long serverTime = order.serverTime;
                    long start = order.orderCreateTime;
                    long end = order.expiredTime;
                    // Estimates the current server time by adding the time passed since the order
                    // was fetched to the server's timestamp, so the device's wall clock plays no
                    // part.
                    long now = serverTime + (SystemClock.elapsedRealtime() - order.lastElapsedRealtime);
                    if (start > 0 && end > 0) {
                        // Example: created at T and expiring at T+30min. At T+10min the countdown
                        // starts from 20 minutes. At T+30min or later, or before T, the timeout
                        // text is shown instead.
                        if(now < start || now >= end){
                            remainTimeView.setVisibility(View.VISIBLE );
                            remainTimeView.setText("订单因超时未支付已取消");
                        }else{

                            remainTimeView.setVisibility(View.VISIBLE);
                            String prompt = getString(R.string.label_order_remain_time_tips);
                            remainTimeView.setWholeText(prompt);
                            remainTimeView.setHighlightedColor("#e36055");
                            remainTimeView.startCountdown(end - now);
                        }
                    } else {
                        // Without both a start and an end time above zero there is nothing to
                        // count down, so the timer is hidden.
                        remainTimeView.setVisibility(View.GONE);
                    }
                } else {
                    unpaidWarningLayout.setVisibility(View.GONE);
                }
            }

            OrderExtInfo orderExtInfo = order.orderExtInfo;
            // The address block is shown only when extra info exists; it is never hidden here
            // again.
            if (orderExtInfo != null) {
                String name = String.format(getString(R.string.label_address_person), orderExtInfo.addresseeName);
                consigneeNameView.setText(name);
                String phone = orderExtInfo.addresseePhone;
                numberView.setText(phone);
                String address = String.format(getString(R.string.label_address_detail), orderExtInfo.addresseeAddress);
                addressView.setText(address);
                addressLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The pay type reply may come off the UI thread, so it is posted to the activity. When the
     * fragment is detached, the reply is dropped.
     */
    @Override
    public final void onPayType(String type) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new OrderDetailNoteRunnable(this, type));
        }
    }

    @Override
    protected final void doPay() {

        // Copies the four checkbox states into the inherited flags that submitPayment reads.
        isWechatPay = wechatCheckBox.isChecked();
        isAlipayPay = alipayCheckBox.isChecked();
        isBankTransferPay = unionPayCheckBox.isChecked();
        isYijifuPay = yijipayCheckBox.isChecked();

        // At least one method must be ticked; otherwise the user gets an alert and nothing is
        // submitted or logged.
        if (!(isAlipayPay || isWechatPay || isBankTransferPay || isYijifuPay)) {
            showAlert("请选择支付方式");
            return;
        }

        if (order != null) {
            submitPayment();
        }
        // The analytics event is logged once a method is chosen, even when order is null and
        // nothing was submitted.
        MobclickAgent.onEvent(getContext(), "pay_order");
    }

    /**
     * Asks the server to cancel the shown order; onCancelled hears the result.
     */
    final void cancelOrder() {
        yjfPresenter.cancelOrder(order, this);
    }

    /**
     * Posts the cancelled order to the UI thread; the result is lost when the fragment is no
     * longer attached.
     */
    @Override
    public final void onCancelled(Order data) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new OrderDetailEventRunnable(this, data));
        }
    }

    /**
     * Picks the pay buttons from the order state, member type and paidFlag. notePayType is passed
     * on to showPaymentMethods and is null before the pay type reply arrives.
     */
    final void updateActionButtons(String notePayType) {
        OrderInfo info = order.orders;
        if (info != null) {
            if (info.orderState == 0) {
                User me = BaseApplication.getInstance().getCurrentUser();
                if (me != null && me.memberType == 1) {
                    payButton.setVisibility(View.VISIBLE);
                    payByAnotherButton.setVisibility(View.GONE);

                    showPaymentMethods(notePayType);
                } else {
                    // When paidFlag is 1 for a viewer who is not member type 1, both pay buttons
                    // are hidden and the ask-owner panel is shown.
                    if (info.paidFlag == 1) {
                        payButton.setVisibility(View.GONE);
                        payByAnotherButton.setVisibility(View.GONE);
                        askOwnerToPayLayout.setVisibility(View.VISIBLE);
                    } else {
                        payButton.setVisibility(View.GONE);
                        payByAnotherButton.setVisibility(View.VISIBLE);
                        askOwnerToPayLayout.setVisibility(View.GONE);

                        showPaymentMethods(notePayType);
                    }
                }
            } else {
                // Any state other than unpaid hides every payment control.
                payButton.setVisibility(View.GONE);
                askOwnerToPayLayout.setVisibility(View.GONE);
                payByAnotherButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onOrderDetail(Order data) {
        // The server copy replaces the order first, so the refresh runnable binds the new data.
        order = data;

        dismissLoading();

        if (getActivity() != null) {
            getActivity().runOnUiThread(new OrderDetailRefreshRunnable(this));
        }
    }

    @Override
    protected final void onActionPerformed() {
        //弹出一个对话框
        String alertText = getString(R.string.label_sure_to_cancel_order);
        String yesText = getString(R.string.label_confirm);
        String noText = getString(R.string.label_cancel);

        // The header action asks for confirmation first; OrderDetailDialogListener receives the
        // choice.
        PromptDialog.create(getActivity()).show(alertText, null, noText, yesText, new OrderDetailDialogListener(this));
    }
}
