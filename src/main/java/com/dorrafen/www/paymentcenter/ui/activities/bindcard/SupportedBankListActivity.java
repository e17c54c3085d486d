/*
 * Shows the banks a card can be bound with, split into credit and debit lists, and switches
 * between them with a radio group. onCreate builds a single SupportedListFragment for the debit
 * type, seeded from two cache entries when both exist. onResume requests querySupportBank only
 * when either cache entry is missing. showBanks takes a full bank list, splits it, writes both
 * halves back to the cache and refreshes the fragment for the checked tab, while onCheckedChanged
 * swaps the fragment between the two stored lists.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.service.ServiceRequest;
import com.dorrafen.www.frameworks.ui.BaseActivity;
import com.dorrafen.www.paymentcenter.ResourceIds;
import com.dorrafen.www.paymentcenter.entities.QuerySupportBankParams;
import com.dorrafen.www.paymentcenter.entities.QuerySupportBankResponse;
import com.dorrafen.www.paymentcenter.entities.SupportedBank;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持的银行卡列表
 */
public class SupportedBankListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * These views are looked up in onCreate and stay null until then.
     */
    RadioGroup cardTypeGroup;
    RadioButton debitTypeButton;
    RadioButton creditTypeButton;

    private SupportedListFragment listFragment;
    private List<SupportedBank> creditBanks;
    private List<SupportedBank> debitBanks;

    /**
     * If an instance is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes the activities above
     * it rather than adding a second copy on top.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SupportedBankListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        context.startActivity(intent);
    }

    /**
     * A null or empty list only logs and returns, so the earlier lists, cache entries and fragment
     * contents stay as they were.
     */
    public final void showBanks(List<SupportedBank> banks) {
        if (banks == null || banks.isEmpty()) {
            logger.e("没有银行卡列表");
            return;
        }
        // Existing lists are cleared in place and reused, so the fields keep pointing at the same
        // list objects across calls.
        if (creditBanks != null) {
            creditBanks.clear();
        } else {
            creditBanks = new ArrayList<>();
        }
        if (debitBanks != null) {
            debitBanks.clear();
        } else {
            debitBanks = new ArrayList<>();
        }
        // Only the exact type CREDIT_CARD goes to the credit list; every other non-null bank,
        // including one with a null or unknown type, counts as debit. For example [A:CREDIT_CARD,
        // B:DEBIT_CARD, null, C:other] gives credit [A] and debit [B, C].
        for (SupportedBank bank : banks) {
            if (bank == null) {
                continue;
            }
            if ("CREDIT_CARD".equals(bank.getCardType())) {
                creditBanks.add(bank);
            } else {
                debitBanks.add(bank);
            }
        }
        // Both keys are written together, and together they are the condition onCreate and
        // onResume check before skipping the request.
        CacheManager.getInstance().put("r_current_supported_banks_credit", creditBanks);
        CacheManager.getInstance().put("r_current_supported_banks_debit", debitBanks);
        // Refreshes whichever tab is selected, so new data shows without a tab change.
        if (creditTypeButton.isChecked()) {
            listFragment.updateBanks("CREDIT_CARD", creditBanks);
        } else {
            listFragment.updateBanks("DEBIT_CARD", debitBanks);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the debit button selects credit. Before data arrives both lists can
        // still be null and are passed on as null.
        if (checkedId == debitTypeButton.getId()) {
            listFragment.updateBanks("DEBIT_CARD", debitBanks);
        } else {
            listFragment.updateBanks("CREDIT_CARD", creditBanks);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutIds.paymentcenter_bindcard_supportedbanklist_activity);
        cardTypeGroup = (RadioGroup) findView(
                ResourceIds.ViewIds.paymentcenter_bindcard_supportedbanklist_activity_cardType_rg);
        debitTypeButton = (RadioButton) findView(
                ResourceIds.ViewIds.paymentcenter_bindcard_supportedbanklist_activity_debitType_rb);
        creditTypeButton = (RadioButton) findView(
                ResourceIds.ViewIds.paymentcenter_bindcard_supportedbanklist_activity_creditType_rb);

        cardTypeGroup.setOnCheckedChangeListener(this);
        // Both keys must be present; with only one of them the fragment starts empty and onResume
        // fetches again.
        if (CacheManager.getInstance().contains("r_current_supported_banks_credit")
                && CacheManager.getInstance().contains("r_current_supported_banks_debit")) {
            creditBanks = (List<SupportedBank>) CacheManager.getInstance().get("r_current_supported_banks_credit");
            debitBanks = (List<SupportedBank>) CacheManager.getInstance().get("r_current_supported_banks_debit");
            // The fragment always starts on the debit type. The ArrayList cast holds for lists
            // stored by showBanks, which creates ArrayList instances.
            listFragment = SupportedListFragment.newInstance("DEBIT_CARD",
                    (ArrayList<SupportedBank>) debitBanks);
        } else {
            listFragment = SupportedListFragment.newInstance("DEBIT_CARD", null);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already added to the container before adding this one.
        fragmentTransaction.replace(
                ResourceIds.ViewIds.paymentcenter_bindcard_supportedbanklist_activity_listContainer_fl,
                listFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request runs on every resume until both cache entries exist; after that, this screen
        // relies on the cached lists only.
        if (!CacheManager.getInstance().contains("r_current_supported_banks_credit")
                || !CacheManager.getInstance().contains("r_current_supported_banks_debit")) {
            new ServiceRequest.Builder<QuerySupportBankResponse>()
                    .setServiceName("querySupportBank")
                    .setResponseType(QuerySupportBankResponse.class)
                    .setCallback(new SupportedBankListCallback(this))
                    .execute(new QuerySupportBankParams());
        }
    }
}
