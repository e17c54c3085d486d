/*
 * Main checkout screen for one trade. onCreate reads tradeNo, builds the payment, trade-info and
 * user-info presenters, then queries the trade. onTradeInfoLoaded checks the trade and the partner
 * config, caches them with partnerUserId, and then queries user info. onUserInfoLoaded caches
 * cards and user, builds the payment choice and refreshes its row. The pay button starts a payment
 * while the trade is pending or failed and otherwise closes. Every close goes through
 * finishWithMessage, which turns the current trade status into a result code for the caller.
 */
package com.dorrafen.www.paymentcenter.ui.activities.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.ui.BaseHalfActivity;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.frameworks.view.PaymentCenterBarItem;
import com.dorrafen.www.paymentcenter.ResourceIds;
import com.dorrafen.www.paymentcenter.ResourceIds.LayoutIds;
import com.dorrafen.www.paymentcenter.ResourceIds.ViewIds;
import com.dorrafen.www.paymentcenter.entities.BindCard;
import com.dorrafen.www.paymentcenter.entities.PaymentType;
import com.dorrafen.www.paymentcenter.entities.QueryPartnerConfigResponse;
import com.dorrafen.www.paymentcenter.entities.QueryUserInfoResponse;
import com.dorrafen.www.paymentcenter.entities.TradeInfoResponse;
import com.dorrafen.www.paymentcenter.entities.TradeInfoWithPartnerConfig;
import com.dorrafen.www.paymentcenter.entities.UserInfoWithBankList;
import com.dorrafen.www.paymentcenter.presenter.PaymentPresenter;
import com.dorrafen.www.paymentcenter.presenter2.TradeInfoPresenter;
import com.dorrafen.www.paymentcenter.presenter2.UserInfoPresenter;
import com.dorrafen.www.paymentcenter.ui.TradeInfoCallback;
import com.dorrafen.www.paymentcenter.ui.UserInfoCallback;
import com.dorrafen.www.paymentcenter.util.BindCardUtils;
import com.dorrafen.www.paymentcenter.util.ResultCodeUtils;
import com.dorrafen.www.paymentcenter.util.TradeStatusUtils;

/**
 *交易详情界面
 */
public class TradeInfoActivity extends BaseHalfActivity implements View.OnClickListener, PaymentPresenter.PaymentView, TradeInfoCallback, UserInfoCallback {
    PaymentCenterBarItem orderDetailPbi;
    PaymentCenterBarItem paymentType;
    PaymentCenterBarItem amountItem;
    Button payButton;
    TextView messageText;

    RelativeLayout loadingView;

    TradeInfoResponse tradeInfo;
    private QueryPartnerConfigResponse partnerConfig;

    String partnerUserId;

    private String tradeNo;

    BindCard bindCard;
    UserInfoPresenter userInfoLoader;
    private TradeInfoPresenter tradeInfoLoader;
    private PaymentPresenter paymentPresenter;

    PaymentType payment;

    /**
     * Throws on a null activity or an empty tradeNo. The caller receives its result under request
     * code 88.
     */
    public static void start(Activity fa, String tradeNo) {
        if (fa == null || TextUtils.isEmpty(tradeNo)) {
            throw new IllegalArgumentException("missing paremeter");
        }

        Intent intent = new Intent(fa, TradeInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//如果栈顶已存在改activity,则清空后重新打开
        intent.putExtra("tradeNo", tradeNo);
        fa.startActivityForResult(intent, 88);
    }

    /**
     * Maps the trade status to a result code. For example, "TRADE_FINISHED" gives 200 with the
     * caller's message, "DEDUCT_FAIL" gives 400 with a fixed message, and an unlisted status such
     * as "TRADE_PAY" gives 201 with "支付处理中". With no trade loaded, the result is 401.
     */
    private void finishWithMessage(String message) {
        Intent data = new Intent();
        TradeInfoResponse tid = this.tradeInfo;
        int resultCode;
        if (!TextUtils.isEmpty(message)) {
            data.putExtra("message", message);
        }
        // This fixed text replaces any message passed in.
        if (tid == null) {
            data.putExtra("message", "订单信息查询失败");
            resultCode = 401;
        } else if ("WAIT_BUYER_PAY".equals(tid.getTradeStatus()) || "NFC_VERIFY_SUCCESS".equals(tid.getTradeStatus())) {
            //如果订单是等待用户付款状态 返回300 表示未支付成功
            resultCode = 300;
        } else if ("TRADE_FINISHED".equals(tid.getTradeStatus()) || "TRADE_CLOSED".equals(tid.getTradeStatus())) {
            //交易完成或关闭 返回200
            resultCode = 200;
        } else if ("DEDUCT_FAIL".equals(tid.getTradeStatus()) || "NFC_VERIFY_FAIL".equals(tid.getTradeStatus())) {
            if ("DEDUCT_FAIL".equals(tid.getTradeStatus())) {
                data.putExtra("message", "代扣失败");
            } else if ("NFC_VERIFY_FAIL".equals(tid.getTradeStatus())) {
                data.putExtra("message", "NFC校验银行卡失败");
            }
            resultCode = 400;
        } else {
            data.putExtra("message", "支付处理中");
            resultCode = 201;
        }

        setResult(resultCode, data);
        // This calls super.finish() because the overridden finish() calls back into this method
        // and would loop.
        super.finish();
        overridePendingTransition(ResourceIds.AnimIds.paymentcenter_slide_in_bottom, ResourceIds.AnimIds.paymentcenter_slide_out_bottom);

    }

    /**
     * First resets the button to its payable state, then relabels it for statuses that are neither
     * pending nor failed. The button stays enabled in every case; clicking it in a non-payable
     * state closes the screen, as onClick shows.
     */
    private void updateButtonState() {
        boolean isClosed = false;

        payButton.setText("确认付款");
        payButton.setSelected(false);
        payButton.setEnabled(true);
        messageText.setText("");

        if (!TradeStatusUtils.isTradePendingOrFailed(tradeInfo)) {
            isClosed = tradeInfo != null && "TRADE_CLOSED".equals(tradeInfo.getTradeStatus());
            if (isClosed) {
                payButton.setText("交易已关闭");
            } else {
                if (TradeStatusUtils.isTradeFinished(tradeInfo)) {
                    payButton.setText("交易已完成");
                } else if ("WAIT_DEDUCT_NOTIFY".equals(tradeInfo.getTradeStatus()) || "TRADE_PAY".equals(tradeInfo.getTradeStatus())) {
                    payButton.setText("交易处理中");
                } else {
                    // For any other status, the raw status value is shown under the button.
                    payButton.setText("订单状态异常");
                    messageText.setText("订单状态：" + tradeInfo.getTradeStatus());
                }
            }
        }
    }

    /**
     * Has three outcomes. With no payment choice yet, it shows a red retry prompt. With a
     * non-empty cached real name and a cached card list, it shows NFC or the card's description.
     * Otherwise it prompts to add a new card.
     */
    private void updatePaymentType() {
        if (payment == null) {
            paymentType.setRightTextColor(getResources().getColor(ResourceIds.ColorIds.red));
            paymentType.setRightText("点击重试");
        } else if (CacheManager.getInstance().contains("r_current_realName")&&!TextUtils.isEmpty( (String) CacheManager.getInstance().get("r_current_realName"))&& CacheManager.getInstance().contains("r_current_bindCardList")) {

            String cardName;

            if (payment.isUseNfc()) {
                cardName = "NFC支付";
            } else {
                cardName = BindCardUtils.describeBindCard(payment.getBindCard());
            }

            paymentType.setRightTextColor(getResources().getColor(ResourceIds.ColorIds.paymentcenter_textColor));
            paymentType.setRightText(cardName);
        } else {
            paymentType.setRightTextColor(getResources().getColor(ResourceIds.ColorIds.paymentcenter_textColorStress));
            paymentType.setRightText("添加新卡");
        }
    }

    /**
     * The button is disabled while loading and stays disabled until hideLoading re-enables it.
     */
    @Override
    public final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        payButton.setText("等待支付");
        payButton.setSelected(false);
        payButton.setEnabled(false);
        messageText.setText("");
    }

    @Override
    public final void showTradeInfo(TradeInfoResponse result) {
        hideLoading();
        this.tradeInfo = result;
        updateButtonState();

        if (TradeStatusUtils.isTradeFinished(tradeInfo)) {
            payButton.postDelayed(new FinishRunnable(this), 3000);
        }
    }

    @Override
    public final void showError(String message) {
        // The reason text is replaced only when a non-empty message arrives; otherwise the
        // previous text stays.
        hideLoading();
        payButton.setText("重新付款");
        if (!TextUtils.isEmpty(message)) {
            messageText.setText("失败原因：" + message);
        }
    }

    @Override
    public final void hideLoading() {
        loadingView.setVisibility(View.GONE);
        payButton.setEnabled(true);
    }

    @Override
    public void finish() {
        finishWithMessage(null);
    }

    @Override
    public final void onTradeInfoLoaded(TradeInfoWithPartnerConfig result) {

        if (result == null) {
            ToastUtils.showToast(this, "查询订单失败");
            this.finishWithMessage("查询订单失败");
        } else {
            TradeInfoResponse tradeInfoResponse = result.getTradeInfo();
            if (ResultCodeUtils.isResultFailed(tradeInfoResponse)) {
                ToastUtils.showToast(this, ResultCodeUtils.getResultMessageOr(tradeInfoResponse, "查询订单信息失败"));
                this.finishWithMessage("查询订单信息失败");
            } else {
                QueryPartnerConfigResponse partnerConfigResponse = result.getPartnerConfig();
                if (ResultCodeUtils.isResultFailed(partnerConfigResponse)) {
                    ToastUtils.showToast(this, ResultCodeUtils.getResultMessageOr(partnerConfigResponse, "查询商户配置信息失败"));
                    this.finishWithMessage("查询商户配置信息失败");
                } else {
                    //缓存数据
                    partnerUserId = tradeInfoResponse.getPartnerUserId();
                    // The cached user id is used only when the trade's id is null. An empty string
                    // skips the cache and fails the check below.
                    if (partnerUserId == null) {
                        partnerUserId = (String) CacheManager.getInstance().get("r_current_partnerUserId");
                    }
                    if (TextUtils.isEmpty(partnerUserId)) {
                        ToastUtils.showToast(this, "订单信息异常");
                        this.finishWithMessage("订单信息异常");
                    } else {
                        this.tradeInfo = tradeInfoResponse;
                        // These cache entries are read by TradeDetailActivity and by
                        // PaymentTypeActivity's NFC check.
                        CacheManager.getInstance().put("r_current_trade_info", tradeInfoResponse);//订单信息
                        this.partnerConfig = partnerConfigResponse;
                        CacheManager.getInstance().put("r_current_partner_config", partnerConfigResponse);//商户配置信息
                        CacheManager.getInstance().put("r_current_partnerUserId", partnerUserId);
                        updateButtonState();
                        orderDetailPbi.setRightText(tradeInfoResponse.getTradeName());
                        // The amount string is shown as given with a 元 suffix; for example,
                        // "12.50" becomes "12.50元".
                        amountItem.setRightText(String.format("%s元", tradeInfoResponse.getTradeAmount()));
                        // User info is queried only once partnerUserId has been checked and
                        // cached, because the query needs it.
                        userInfoLoader.queryUserInfo(partnerUserId);
                    }
                }
            }
        }
    }

    @Override
    public final void onUserInfoLoaded(UserInfoWithBankList result) {
        // Requires a card list response (it may hold no card) and a successful user info. Otherwise
        // payment keeps its previous value and the payment row is not refreshed.
        if (result != null && !ResultCodeUtils.isEmpty(result.getBindCards()) && !ResultCodeUtils.isResultFailed(result.getUserInfo())) {
            // bindCard is then read from the r_current_bindCard key, so it holds whatever that key
            // contains after the cards are cached, possibly null.
            BindCardUtils.cacheBindCards(result.getBindCards());
            bindCard = (BindCard) CacheManager.getInstance().get("r_current_bindCard");

            //缓存用户信息
            QueryUserInfoResponse userInfoResponse = result.getUserInfo();
            if (userInfoResponse != null) {
                // The user record is tagged with the resolved partnerUserId before it is cached.
                userInfoResponse.setPartnerUserId(partnerUserId);
                CacheManager.getInstance().put("r_current_user", userInfoResponse);
            }

            // Each reload builds a new PaymentType, so an earlier NFC choice is replaced by the
            // card choice.
            payment = new PaymentType();
            payment.setBindCard(bindCard);
            updatePaymentType();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int res, Intent data) {
        // The payment presenter sees every result first, including the ones handled below.
        paymentPresenter.onActivityResult(requestCode, res, data);

        // Request 11 is PaymentTypeActivity. A RESULT_OK reply with no data leaves payment
        // unchanged. The NFC branch sets the row text directly and does not call updatePaymentType
        // or updateButtonState.
        if (11 == requestCode && -1 == res) {
            if (data != null) {
                payment = new PaymentType();

                if (data.hasExtra("nfc")) {
                    paymentType.setRightText("NFC支付");
                    payment.setUseNfc(true);
                } else if (data.hasExtra("bankCard")) {
                    bindCard = (BindCard) data.getSerializableExtra("bankCard");
                    payment.setBindCard(bindCard);
                    // The chosen card is cached so that later reads of r_current_bindCard return
                    // it.
                    CacheManager.getInstance().put("r_current_bindCard", bindCard);
                    updatePaymentType();
                    updateButtonState();
                }
            }
        } else if (11 == requestCode && 11 == res) {
            // Result 11 means PaymentTypeActivity closed after its add-card child succeeded, so
            // the card list is reloaded.
            userInfoLoader.queryUserInfo(partnerUserId);
        } else if (21 == requestCode) {
            // For request 21, any result clears the current card and reloads user info. bindCard
            // is then re-read from the cache.
            bindCard = null;
            userInfoLoader.queryUserInfo(partnerUserId);
        } else {
            super.onActivityResult(requestCode, res, data);
        }
    }

    @Override
    public void onClick(View src) {
        if (src.getId() == payButton.getId()) {
            //订单可支付时发起支付，否则关闭界面
            if (TradeStatusUtils.isTradePendingOrFailed(tradeInfo)) {
                // The presenter receives the current payment choice, which is null until user info
                // has loaded or a choice has been made.
                paymentPresenter.startPay(tradeInfo, partnerConfig, payment);
            } else {
                this.finish();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = this.getIntent().getExtras();
        if (data != null) {
            if (data.containsKey("tradeNo")) {
                tradeNo = data.getString("tradeNo");
                CacheManager.getInstance().put("r_current_trade_no", tradeNo);
            }
        }

        // With no tradeNo, the screen finishes with result 401 and no presenters are built. The
        // layout is still set, and the null check on tradeInfoLoader below skips the query.
        if (TextUtils.isEmpty(tradeNo)) {
            ToastUtils.showToast(this, "请传入tradeNo!");
            this.finish();
        } else {
            paymentPresenter = new PaymentPresenter(this, this);
            paymentPresenter.initPayDialog();

            tradeInfoLoader = new TradeInfoPresenter(this, new TradeInfoLoadListener(this), this);
            userInfoLoader = new UserInfoPresenter(this, this, new TradeInfoLoadingListener(this));
        }

        setContentView(LayoutIds.paymentcenter_payment_tradeinfo_activity);
        orderDetailPbi = (PaymentCenterBarItem) findView(ViewIds.paymentcenter_payment_tradeinfo_activity_tradeDetail_pcbi);
        paymentType = (PaymentCenterBarItem) findView(ViewIds.paymentcenter_payment_tradeinfo_activity_paymentType_pcbi);
        amountItem = (PaymentCenterBarItem) findView(ViewIds.paymentcenter_payment_tradeinfo_activity_paymentAmount_pcbi);
        payButton = (Button) findView(ViewIds.paymentcenter_payment_tradeinfo_activity_ok_btn);
        messageText = (TextView) findView(ViewIds.paymentcenter_payment_tradeinfo_activity_message_tv);
        loadingView = (RelativeLayout) findView(ResourceIds.ViewIds.paymentcenter_loading_view_loading_rl);

        orderDetailPbi.setOnClickListener(new TradeDetailOpenClickListener(this));
        paymentType.setOnClickListener(new PayButtonClickListener(this));
        payButton.setOnClickListener(this);

        if (tradeInfoLoader != null) {
            tradeInfoLoader.queryTradeInfo(tradeNo);
        }
    }

    @Override
    protected void onDestroy() {
        // A null check is needed because the presenter is never built when tradeNo was missing.
        if (paymentPresenter != null) {
            paymentPresenter.release();
        }

        super.onDestroy();
    }
}
