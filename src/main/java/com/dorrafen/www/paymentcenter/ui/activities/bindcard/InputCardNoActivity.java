/*
 * Collects a bank card number and checks it with the querySupportBank service before moving on to
 * user verification. Next sends the typed number, and onBankQueried takes the first bank of the
 * reply. It rejects unknown cards and cards already in the cached bind card list, then starts
 * ValidUserInfoActivity. The supported bank link either opens SupportedBankListActivity from cache
 * or sends the same query with a null number, whose full reply cacheSupportedBanks splits into
 * credit and debit lists. onActivityResult closes this screen once a child returns RESULT_OK for
 * request code 21, using the bindCardType and isStarter extras to choose what to report or open.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.service.ServiceRequest;
import com.dorrafen.www.frameworks.ui.BaseActivity;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.frameworks.view.Blank4EditText;
import com.dorrafen.www.frameworks.view.PaymentCenterHeader2;
import com.dorrafen.www.paymentcenter.PreparedUserInfo;
import com.dorrafen.www.paymentcenter.ResourceIds.LayoutIds;
import com.dorrafen.www.paymentcenter.ResourceIds.ViewIds;
import com.dorrafen.www.paymentcenter.entities.BindCard;
import com.dorrafen.www.paymentcenter.entities.QuerySupportBankParams;
import com.dorrafen.www.paymentcenter.entities.QuerySupportBankResponse;
import com.dorrafen.www.paymentcenter.entities.SupportedBank;
import com.dorrafen.www.paymentcenter.util.BindCardUtils;

import java.util.ArrayList;
import java.util.List;

public class InputCardNoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Opens this screen for result with request code 21; bindCardType and isStarter decide in
     * onActivityResult what happens after a successful bind.
     */
    public static void start(Activity context, int bindCardType, boolean isStarter){
        Intent intent = new Intent(context, InputCardNoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("bindCardType", bindCardType);
        intent.putExtra("isStarter", isStarter);
        context.startActivityForResult(intent, 21);
    }

    /**
     * Forgotten-password variant: bindCardType is fixed to 1, isStarter to false, and isForget is
     * set so it is forwarded to ValidUserInfoActivity. It is started without a request code, so
     * the caller receives no result.
     */
    public static void startForForget(Context context) {
        Intent intent = new Intent(context, InputCardNoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("bindCardType", 1);
        intent.putExtra("isStarter", false);
        intent.putExtra("isForget", true);
        context.startActivity(intent);
    }

    PaymentCenterHeader2 header;

    Blank4EditText cardNoEdit;

    TextView supportedBankListView;

    Button nextButton;

    private int bindCardType;

    private boolean isStarter;

    private boolean isForget;

    /**
     * Number captured when Next is clicked; it is what ValidUserInfoActivity receives once the
     * bank is known.
     */
    private String cardNo;

    /**
     * bankAccountNo is null when the full list of supported banks is wanted, as the bank list link
     * in onClick does.
     */
    private void querySupportBank(String bankAccountNo){
        QuerySupportBankParams params = new QuerySupportBankParams();
        params.setBankAccountNo(bankAccountNo);
        new ServiceRequest.Builder<QuerySupportBankResponse>()
                .setServiceName("querySupportBank")
                .setResponseType(QuerySupportBankResponse.class)
                .setCallback(new InputCardNoQueryCallback(this, bankAccountNo))
                .execute(params);
    }

    public final void onBankQueried(QuerySupportBankResponse response){
        List<SupportedBank> banks = response.getBanks();
        // Only the first bank of the reply is used; a null or empty list shows a failure toast and
        // stops here.
        SupportedBank supportedBank = (banks == null || banks.isEmpty()) ? null : banks.get(0);
        if (supportedBank == null) {
            ToastUtils.showToast(this, "查询银行卡失败");
            return;
        }
        List<BindCard> bindCards = CacheManager.getInstance().get("r_current_bindCardList");
        if (bindCards != null && bindCards.size() > 0) {
            for (BindCard bindCard : bindCards) {
                // A card counts as already bound when a cached card has the same bank code and
                // card type and its cardNo equals the last four digits of the field's current
                // text, e.g. a typed number ending 5678 against a cached card whose cardNo is
                // "5678".
                if (bindCard != null && bindCard.getBankCode() != null
                        && bindCard.getBankCode().equals(supportedBank.getBankCode())
                        && BindCardUtils.lastFourDigits(cardNoEdit.getValue()).equals(bindCard.getCardNo())
                        && bindCard.getCardType().equals(supportedBank.getCardType())) {
                    ToastUtils.showToast(this, "已绑过卡");
                    return;
                }
            }
        }
        // Passes cardNo captured at Next, not the field's current text.
        ValidUserInfoActivity.start(this, cardNo, supportedBank, isForget);
    }

    public final void cacheSupportedBanks(QuerySupportBankResponse response){
        List<SupportedBank> banks = response.getBanks();
        if(banks ==null ||banks.isEmpty()){
            logger.log("没有银行卡列表");
            return;
        }

        // Null entries are skipped, and any card type other than CREDIT_CARD, including null, goes
        // to the debit list.
        List<SupportedBank> credits = new ArrayList<>();
        List<SupportedBank> debits = new ArrayList<>();
        for(SupportedBank bank : banks){
            if(bank == null){
                continue;
            }
            if("CREDIT_CARD".equals(bank.getCardType())){
                credits.add(bank);
            }else{
                debits.add(bank);
            }
        }
        // Both keys are written even when a list is empty, so the bank list link in onClick finds
        // both and opens the list without querying again.
        CacheManager.getInstance().put("r_current_supported_banks_credit", credits);
        CacheManager.getInstance().put("r_current_supported_banks_debit", debits);
        SupportedBankListActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(21 == requestCode
                && Activity.RESULT_OK == resultCode) {
            // A starter of type 1 opens the card list for the cached partner user id without
            // setting a result; a starter of type 2 reports RESULT_OK; other starter types set no
            // result. A non-starter always reports RESULT_OK, and this screen finishes in every
            // case.
            if (isStarter) {
                if (1 == bindCardType) {
                    MyBankCardListActivity.start(this, (String)CacheManager.getInstance().get("r_current_partnerUserId"));
                } else if (2 == bindCardType) {
                    setResult(Activity.RESULT_OK);
                }
            } else {
                setResult(Activity.RESULT_OK);
            }
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == nextButton.getId()){
            // An empty field only shows a toast; no request is sent and cardNo keeps its old
            // value.
            if(TextUtils.isEmpty(cardNoEdit.getValue())){
                ToastUtils.showToast(this, "请输入银行卡卡号");
            }
            else {

                cardNo = cardNoEdit.getValue();
                querySupportBank(cardNo);
            }
        }
        else if(v.getId() == supportedBankListView.getId()){
            // Both lists must be cached; if either is missing the whole list is queried again.
            if (CacheManager.getInstance().contains("r_current_supported_banks_credit")
                    && CacheManager.getInstance().contains("r_current_supported_banks_debit")) {
                SupportedBankListActivity.start(this);
            } else {
                querySupportBank(null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.paymentcenter_bindcard_inputcardno_activity);
        header = (PaymentCenterHeader2)findView(ViewIds.paymentcenter_header);
        cardNoEdit = (Blank4EditText)findView(ViewIds.paymentcenter_bindcard_inputcardno_activity_cardNo_cet);
        supportedBankListView = (TextView)findView(ViewIds.paymentcenter_bindcard_inputcardno_activity_supportedBankList_tv);
        nextButton = (Button)findView(ViewIds.paymentcenter_bindcard_inputcardno_activity_next_btn);

        // Prefills the card number from prepared user info when it is cached.
        PreparedUserInfo preparedUserInfo = CacheManager.getInstance().get("r_prepared_user_info");
        if (preparedUserInfo != null) {
            cardNoEdit.setText(preparedUserInfo.getCardNo());
        }

        header.setLeftClickListener(new InputCardNoCancelListener(InputCardNoActivity.this));
        supportedBankListView.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Without these extras the screen acts as type 2, not a starter and not the
        // forgotten-password flow.
        bindCardType = getIntent().getIntExtra("bindCardType", 2);
        isStarter = getIntent().getBooleanExtra("isStarter", false);
        isForget = getIntent().getBooleanExtra("isForget", false);
    }
}
