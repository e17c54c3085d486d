/*
 * Drives one payment from the cashier screen. startPay checks the order, the amount limit and the
 * payment method, then either launches NFC payment through PayLauncher or refreshes the counter
 * dialog, whose completion opens the password screen and hides this activity's window.
 * onActivityResult collects the card number or the password data and calls submitPay, which sends
 * the pay request; PayResponseCallback then starts queryTradeInfo, which polls with
 * TradeInfoObserver until the trade settles. initPayDialog must run before a non-NFC startPay, and
 * startPay must succeed before any result reaches submitPay, because startPay sets tradeInfo and
 * paymentType.
 */
package com.dorrafen.www.paymentcenter.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.ui.CustomDialog;
import com.dorrafen.www.frameworks.service.JsonMapper;
import com.dorrafen.www.frameworks.service.ServiceClient;
import com.dorrafen.www.frameworks.service.ServiceRequest;
import com.dorrafen.www.frameworks.utils.IdGenerator;
import com.dorrafen.www.frameworks.utils.Logger;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.frameworks.utils.VersionUtils;
import com.dorrafen.www.paymentcenter.core.PayLauncher;
import com.dorrafen.www.paymentcenter.entities.BindCard;
import com.dorrafen.www.paymentcenter.entities.PayParams;
import com.dorrafen.www.paymentcenter.entities.PayResponse;
import com.dorrafen.www.paymentcenter.entities.PayTradeInfo;
import com.dorrafen.www.paymentcenter.entities.PaymentType;
import com.dorrafen.www.paymentcenter.entities.QueryPartnerConfigResponse;
import com.dorrafen.www.paymentcenter.entities.QueryTradeInfoParams;
import com.dorrafen.www.paymentcenter.entities.TradeInfoResponse;
import com.dorrafen.www.paymentcenter.presenter2.CounterPresenter;
import com.dorrafen.www.paymentcenter.ui.CompleteCallback;
import com.dorrafen.www.paymentcenter.ui.activities.payment.PaymentPasswordActivity;
import com.dorrafen.www.paymentcenter.util.NfcUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaymentPresenter implements CompleteCallback {

  static final Logger logger = new Logger(PaymentPresenter.class);

  Activity activity;

  PaymentView view;

  /**
   * 订单信息
   */
  TradeInfoResponse tradeInfo;
  /**
   * 支付参数
   */
  private PaymentType paymentType;

  /**
   * Created by initPayDialog and null until then.
   */
  private CounterPresenter payDialog;

  /**
   * The pending pay request, kept so a new submit or release can cancel it.
   */
  private Subscription subscription;

  public PaymentPresenter(Activity activity, PaymentView view) {
    this.activity = activity;
    this.view = view;
  }

  /**
   * Queries the trade status after a short delay; after five attempts the last known trade info is shown.
   */
  void queryTradeInfo(String tradeNo, int retryCount) {
    // retryCount counts the polls already done: a call with 0 fetches, the observer calls back
    // with 1, and so on, until a call with 5 stops and shows the stored tradeInfo.
    if (retryCount >= 5) {
      view.showTradeInfo(tradeInfo);
    } else {
      QueryTradeInfoParams param = new QueryTradeInfoParams();
      param.setTradeNo(tradeNo);
      // DelayAction runs on subscribe on the io thread chosen by subscribeOn, so each poll waits
      // 2000 ms off the main thread; results are delivered on the main thread for the view.
      ServiceClient
          .request("queryTradeInfo", param)
          .flatMap(new JsonMapper(TradeInfoResponse.class))
          .doOnSubscribe(new DelayAction(this))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new TradeInfoObserver(this, retryCount));
    }
  }

  public final void initPayDialog() {
    payDialog = new CounterPresenter(activity, this, new PaymentDialogListener(this));
  }

  public final void startPay(TradeInfoResponse tradeInfo, QueryPartnerConfigResponse config, PaymentType payment) {
    // A missing trade or config throws, while a missing payment method only logs and returns.
    if (tradeInfo == null || config == null) {
      throw new IllegalStateException("订单信息或者支付异常");
    }
    if (payment == null) {
      logger.info("未设置支付方式");
      return;
    }
    if (!TextUtils.isEmpty(config.getSingleMaxAmount())) {
      // A positive result from VersionUtils.compareVersions is taken as the trade amount being
      // above the merchant's single-payment maximum, and the payment stops with a toast.
      int result = VersionUtils.compareVersions(tradeInfo.getTradeAmount(), config.getSingleMaxAmount());
      if (result > 0) {
        ToastUtils.showToast(activity, "订单金额超过商户配置最大限额，请联系客服");
        return;
      }
    }
    // A bound card is required unless paying by NFC.
    if (payment.getBindCard() == null && !payment.isUseNfc()) {
      ToastUtils.showToast(activity, "请添加一张银行卡");
      return;
    }
    // State is stored only after every check passes, so a rejected call leaves the previous order
    // and payment method untouched.
    this.tradeInfo = tradeInfo;
    this.paymentType = payment;
    if (paymentType.isUseNfc()) {
      // When NFC is off, the call ends without launching payment.
      if (NfcUtils.checkNfcEnabled(activity)) {
        PayLauncher.launchPay(this.activity, this.tradeInfo.getTradeNo(), IdGenerator.generateOrderNo());
      }
    } else {
      String userId = (String) CacheManager.getInstance().get("r_current_yiji_userId");
      if (userId == null || userId.length() == 0) {
        this.tradeInfo.getTradeNo();
      }
      this.tradeInfo.getTradeAmount();
      payDialog.refresh();
    }
  }

  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 13 with RESULT_OK only shows a notice that the ID documents were submitted for
    // review; it does not pay.
    if (13 == requestCode && Activity.RESULT_OK == resultCode) {
      CustomDialog.Builder builder = new CustomDialog.Builder(this.activity);
      builder.setTitle("温馨提示");
      builder.setMessage("证件审核提交成功，我们将在一个工作日内审核通过，请耐心等待。您也可以前往订单详情>账户名称>账户详情中查看审核状态");
      builder.setPositiveButton("确定", null);
      builder.create().show();
    } else if (PayLauncher.isPayResult(requestCode, data)) {
      int code = PayLauncher.getResultCode(data);

      if (!PayLauncher.isSuccess(code)) {
        String message = PayLauncher.messageForCode(code);
        view.showError(message);
        return;
      }
      String bankNo = PayLauncher.getBankNo(data);
      paymentType.setBankCardNo(bankNo);
      submitPay();
    } else if (12 == requestCode) {
      this.activity.getWindow().getDecorView().setVisibility(View.VISIBLE);
      if (Activity.RESULT_OK == resultCode && data != null && data.hasExtra("payTradeInfo")) {
        PayTradeInfo payTradeInfo = (PayTradeInfo) data.getSerializableExtra("payTradeInfo");
        String password = payTradeInfo.getPayPassword();
        String verifyCode = payTradeInfo.getVerifyCode();
        String cvv2 = payTradeInfo.getCvv2();
        String validDate = payTradeInfo.getValidDate();
        paymentType.setPassword(password);
        paymentType.setVerifyCode(verifyCode);
        paymentType.setCvv2(cvv2);
        paymentType.setCardValidTime(validDate);
        submitPay();
      }
    }
  }

  //调用mpay支付接口
  private void submitPay() {
    if (tradeInfo == null || paymentType == null) {
      throw new IllegalStateException("不能支付");
    }
    // Cancels any earlier pay request so at most one is pending.
    cancelPayRequest();

    if (tradeInfo != null && paymentType != null) {
      PayParams payParams = new PayParams();
      BindCard card = paymentType.getBindCard();
      // An NFC payment can have no bound card; the pact number is then null and the bank account
      // number from the NFC result identifies the card.
      payParams.setPactNo(card != null ? card.getPactNo() : null);
      payParams.setTradeNo(tradeInfo.getTradeNo());
      payParams.setBankAccountNo(paymentType.getBankCardNo());
      payParams.setPayPassword(paymentType.getPassword());
      payParams.setVerifyCode(paymentType.getVerifyCode());
      payParams.setCvv2(paymentType.getCvv2());
      payParams.setValidDate(paymentType.getCardValidTime());
      // Sent as the string "true" or "false".
      payParams.setNfcPay(String.valueOf(paymentType.isUseNfc()));

      subscription = new ServiceRequest.Builder<PayResponse>()
          .setServiceName("mpayPFPay")
          .setResponseType(PayResponse.class)
          .setCallback(new PayResponseCallback(this))
          .execute(payParams);
    }
  }

  private void cancelPayRequest() {
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
  }

  /**
   * Cancels only the pay request; a trade-info poll in progress is not held in subscription.
   */
  public final void release() {
    cancelPayRequest();
  }

  @Override
  public final void onComplete() {
    PaymentPasswordActivity.start(this.activity);
    this.activity.getWindow().getDecorView().setVisibility(View.GONE);
  }

  /**
   * Screen callbacks the presenter and its helper classes use to report loading, errors and the
   * final trade info.
   */
  public interface PaymentView {

    void showLoading();

    void showError(String message);

    void showTradeInfo(TradeInfoResponse tradeInfo);

    void hideLoading();
  }
}
