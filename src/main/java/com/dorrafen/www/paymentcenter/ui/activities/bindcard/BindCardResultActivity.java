/*
 * Final screen of card binding, showing a success or a failure message. The choice comes from the
 * resultState extra that startSuccess or startFailure put into the launching intent. onCreate also
 * starts a bound-card query through BindCardsPresenter for the partnerUserId read from
 * CacheManager, handing the presenter this activity. As Lifecycle it shows a loading dialog in
 * onInit and dismisses it in onRelease; as ErrorCallback it repeats the query once. Tapping OK
 * finishes the screen, and finish reports RESULT_OK to the caller, which started it with request
 * code 21.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.www.frameworks.model.Lifecycle;
import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.ui.BaseActivity;
import com.dorrafen.www.frameworks.utils.LoadingDialogs;
import com.dorrafen.www.paymentcenter.R;
import com.dorrafen.www.paymentcenter.presenter2.BindCardsPresenter;
import com.dorrafen.www.paymentcenter.ui.ErrorCallback;
import com.dorrafen.www.paymentcenter.util.BindCardUtils;

public class BindCardResultActivity extends BaseActivity
        implements View.OnClickListener, Lifecycle, ErrorCallback {

    LinearLayout successContainer;
    TextView successMessage;
    TextView successDetail;

    LinearLayout failureContainer;
    TextView failureMessage;

    Button okButton;

    /**
     * Defaults to false, so an intent without this extra shows the failure view.
     */
    private boolean resultState;

    private String resultMessage;

    private String bankName;

    String userName;

    private String cardType;

    private String cardNo;

    private boolean isFirstBind;

    private BindCardsPresenter presenter;

    private String partnerUserId;

    /**
     * Set on the first error and never cleared, which limits onError to one repeated query per
     * activity instance.
     */
    private boolean queryRetried;

    /**
     * Starts for a result with request code 21, so the caller's onActivityResult sees that code.
     * No resultMessage extra is added here.
     */
    public static void startSuccess(Activity activity, String userName,
                                    String cardType, String bankName, String cardNo,
                                    boolean isFirstBind) {
        Intent intent = new Intent(activity, BindCardResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("resultState", true);
        intent.putExtra("cardType", cardType);
        intent.putExtra("userName", userName);
        intent.putExtra("bankName", bankName);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("isFirstBind", isFirstBind);
        activity.startActivityForResult(intent, 21);
    }

    /**
     * Uses the same request code 21 as startSuccess. No userName is passed, and a null or
     * zero-length resultMessage is replaced in onCreate by a fixed fallback text.
     */
    public static void startFailure(Activity activity, String cardType,
                                    String bankName, String cardNo, boolean isFirstBind,
                                    String resultMessage) {
        Intent intent = new Intent(activity, BindCardResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("resultState", false);
        intent.putExtra("resultMessage", resultMessage);
        intent.putExtra("cardType", cardType);
        intent.putExtra("bankName", bankName);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("isFirstBind", isFirstBind);
        activity.startActivityForResult(intent, 21);
    }

    /**
     * Paired with onRelease: this shows the loading dialog with a fixed loading text, and
     * onRelease dismisses it.
     */
    @Override
    public final void onInit() {
        LoadingDialogs.show(this, "加载中...");
    }

    /**
     * Errors are not shown to the user. The bound-card query is sent again once with the same
     * partnerUserId.
     */
    @Override
    public final void onError(Throwable e) {
        // A second error finds the flag already set and is dropped without any retry or message.
        if (!queryRetried) {
            queryRetried = true;
            presenter.queryBindCards(partnerUserId);
        }
    }

    @Override
    public final void onRelease() {
        LoadingDialogs.dismiss(this);
    }

    /**
     * Left empty; a reset has no effect on this screen.
     */
    @Override
    public final void onReset() {

    }

    /**
     * Every exit through finish sets RESULT_OK, including the OK button and the default back
     * handling. The result code is the same whether the success or the failure view was shown.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * Only okButton is registered with this listener, so any call here means the user tapped OK.
     */
    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is read from the cache under a fixed key and cast to String before being passed
        // to the query.
        partnerUserId = (String) CacheManager.getInstance().get("r_current_partnerUserId");

        presenter = new BindCardsPresenter(this, this, this);
        presenter.queryBindCards(partnerUserId);

        setContentView(R.layout.paymentcenter_bindcard_bindcardresult_activity);

        successContainer = (LinearLayout) this.findViewById(R.id.paymentcenter_bindcard_bindcardresult_activity_successContainer_ll);
        successMessage = (TextView) this.findViewById(R.id.paymentcenter_bindcard_bindcardresult_activity_successMessage_tv);
        successDetail = (TextView) this.findViewById(R.id.paymentcenter_bindcard_bindcardresult_activity_successMessage1_tv);

        failureContainer = (LinearLayout) this.findViewById(R.id.paymentcenter_bindcard_bindcardresult_activity_failureContainer_ll);
        failureMessage = (TextView) this.findViewById(R.id.paymentcenter_bindcard_bindcardresult_activity_failureMessage_tv);

        okButton = (Button) this.findViewById(R.id.paymentcenter_ok_btn);
        okButton.setOnClickListener(this);

        // Each extra is read only when its key is present, and a missing one keeps the field
        // default. An intent with no extras therefore shows the failure view with the fallback
        // message.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("resultState")) {
            resultState = bundle.getBoolean("resultState");
        }
        if (bundle != null && bundle.containsKey("resultMessage")) {
            resultMessage = bundle.getString("resultMessage");
        }
        if (bundle != null && bundle.containsKey("cardNo")) {
            cardNo = bundle.getString("cardNo");
        }
        if (bundle != null && bundle.containsKey("userName")) {
            userName = bundle.getString("userName");
        }
        if (bundle != null && bundle.containsKey("cardType")) {
            cardType = bundle.getString("cardType");
        }
        if (bundle != null && bundle.containsKey("bankName")) {
            bankName = bundle.getString("bankName");
        }
        if (bundle != null && bundle.containsKey("isFirstBind")) {
            isFirstBind = bundle.getBoolean("isFirstBind");
        }

        if (resultState) {
            successContainer.setVisibility(View.VISIBLE);
            failureContainer.setVisibility(View.GONE);
            // A first binding gets the first success string and tap handlers on both message
            // views. A later binding gets the second string, and no handlers are set.
            if (isFirstBind) {

                // The resource is a format string, and the result is parsed as HTML after
                // formatting, so markup inside bankName is interpreted too. Bank B, a
                // lastFourDigits value of 1234 and a type name T give the argument B(1234)T.
                successMessage
                        .setText(
                                Html.fromHtml(String.format(
                                        getString(
                                                R.string.paymentcenter_bindcard_bindcardresult_activity_successMessage),
                                        bankName + "(" + BindCardUtils
                                                .lastFourDigits(cardNo)
                                                + ")" + BindCardUtils
                                                .cardTypeName(cardType))));
                successMessage.setOnClickListener(new BindCardResultNoOpClickListener(this));
                successDetail.setOnClickListener(new BindCardResultMessageClickListener(this));

            } else {
                successMessage
                        .setText(
                                Html.fromHtml(String.format(
                                        getString(
                                                R.string.paymentcenter_bindcard_bindcardresult_activity_successMessage1),
                                        bankName + "(" + BindCardUtils
                                                .lastFourDigits(cardNo)
                                                + ")" + BindCardUtils
                                                .cardTypeName(cardType))));
            }
        } else {
            // TextUtils.isEmpty treats both null and zero-length messages as empty, so either one
            // falls back to the fixed text.
            if (TextUtils.isEmpty(resultMessage)) {
                resultMessage = "未知错误";
            }
            failureMessage.setText(resultMessage);
            successContainer.setVisibility(View.GONE);
            failureContainer.setVisibility(View.VISIBLE);
        }
    }
}
