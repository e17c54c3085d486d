/*
 * Shows a chooser of payment sources: one row per bound card read from the shared cache, followed
 * by an add-card row and an NFC row. The caller passes the pact number of the current card, and
 * the row whose card has that pact number starts selected. Clicks go to listener classes that are
 * given this activity. When a child started with request code 21 comes back with RESULT_OK, this
 * screen returns result 11 and closes. The NFC row's visibility is recomputed from cached partner
 * config on every resume.
 */
package com.dorrafen.www.paymentcenter.ui.activities.payment;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.ui.BaseHalfActivity;
import com.dorrafen.www.frameworks.view.PaymentCenterBarItem;
import com.dorrafen.www.paymentcenter.ResourceIds;
import com.dorrafen.www.paymentcenter.ResourceIds.LayoutIds;
import com.dorrafen.www.paymentcenter.ResourceIds.ViewIds;
import com.dorrafen.www.paymentcenter.entities.BindCard;
import com.dorrafen.www.paymentcenter.entities.QueryPartnerConfigResponse;
import com.dorrafen.www.paymentcenter.util.BindCardUtils;

import java.util.List;

/**
 * 银行卡，nfc等支付方式选择界面
 */
public class PaymentTypeActivity extends BaseHalfActivity {
    LinearLayout cardsContainer;
    LinearLayout nfcContainer;

    PaymentCenterBarItem addCardItem;
    PaymentCenterBarItem nfcItem;
    RelativeLayout loadingView;

    private String defaultPactNo;

    /**
     * Started for a result with request code 11. TradeInfoActivity reads the "nfc" and "bankCard"
     * extras of a RESULT_OK reply to that code, and reloads user info when the result code is 11.
     */
    public static void start(Activity fa, String defaultPactNo) {
        Intent i = new Intent(fa, PaymentTypeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("defaultPactNo", defaultPactNo);
        fa.startActivityForResult(i, 11);
    }

    @Override
    protected void onActivityResult(int requestCode, int res, Intent data) {
        // -1 is Activity.RESULT_OK. The custom result 11 tells the caller to reload its card list
        // rather than read a chosen card. Every other result goes to the base class.
        if (21 == requestCode && -1 == res) {
            setResult(11);
            finish();
        } else {
            super.onActivityResult(requestCode, res, data);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.paymentcenter_payment_type_activity);

        cardsContainer = (LinearLayout) findView(ViewIds.paymentcenter_payment_type_activity_cards_ll);
        addCardItem = (PaymentCenterBarItem) findView(ViewIds.paymentcenter_payment_type_activity_addCard_pcbi);
        nfcContainer = (LinearLayout) findView(ViewIds.paymentcenter_payment_type_activity_nfcContainer_ll);
        nfcItem = (PaymentCenterBarItem) findView(ViewIds.paymentcenter_payment_type_activity_nfc_pcbi);
        loadingView = (RelativeLayout) findView(ResourceIds.ViewIds.paymentcenter_loading_view_loading_rl);

        Bundle data = getIntent().getExtras();
        if (data != null) {
            if (data.containsKey("defaultPactNo")) {
                defaultPactNo = data.getString("defaultPactNo");
            }
        }

        // Unchecked cast of the shared card list. If it is missing or empty, no card rows are
        // built and only the add-card and NFC rows remain.
        List<BindCard> bindCards = (List<BindCard>) CacheManager.getInstance().get("r_current_bindCardList");
        String currentPactNo = defaultPactNo;

        cardsContainer.removeAllViews();
        if (bindCards != null && bindCards.size() != 0) {
            final LayoutInflater inflater = LayoutInflater.from(this);
            View itemView;
            for (BindCard bankCard : bindCards) {
                // A null entry gets neither a row nor a divider.
                if (bankCard == null) {
                    continue;
                }
                itemView = inflater.inflate(LayoutIds.paymentcenter_payment_type_item_view, cardsContainer, false);

                final TextView nameTv = (TextView) itemView.findViewById(ViewIds.paymentcenter_payment_type_item_view_cardName_tv);
                nameTv.setText(BindCardUtils.describeBindCard(bankCard));
                itemView.setOnClickListener(new BankCardSelectListener(this, bankCard));

                // Each card adds two children, its row and a divider, so three cards give the
                // container six views.
                cardsContainer.addView(itemView);
                View splitView = inflater.inflate(LayoutIds.paymentcenter_payment_type_item_split_view, cardsContainer, false);
                cardsContainer.addView(splitView);

                // With a null defaultPactNo no row is selected. If several cards share the pact
                // number, each of them is selected.
                if (currentPactNo != null && currentPactNo.equals(bankCard.getPactNo())) {
                    itemView.setSelected(true);
                }
            }
        }
        // The list comes straight from the cache, so the loading view is hidden as soon as the
        // rows are built.
        loadingView.setVisibility(View.GONE);
        addCardItem.setOnClickListener(new ValidPasswordClickListener(this));
        nfcItem.setOnClickListener(new NfcPaymentClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        QueryPartnerConfigResponse config = (QueryPartnerConfigResponse) CacheManager.getInstance().get("r_current_partner_config");
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // The NFC row shows only when the partner config flag is exactly "1" and the device has an
        // NFC adapter; getDefaultAdapter returns null without NFC hardware. Running this in
        // onResume means a config cached while the screen was paused takes effect when it returns.
        if (config != null && "1".equals(config.getNfcPay()) && nfcAdapter != null) {
            nfcContainer.setVisibility(View.VISIBLE);
        } else {
            nfcContainer.setVisibility(View.GONE);
        }
    }
}
