/*
 * Lists the supported banks of one card type on top of BaseListFragment, which this class feeds
 * with an adapter, request parameters, a service name and a response filter. The card type and an
 * optional starting list travel through the fragment arguments from newInstance to
 * onActivityCreated, and updateBanks later replaces both and reloads. toList keeps only the banks
 * whose type equals the current cardType field.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.os.Bundle;

import com.dorrafen.www.frameworks.adapter.BaseArrayAdapter;
import com.dorrafen.www.frameworks.ui.BaseListFragment;
import com.dorrafen.www.paymentcenter.adapter.SupportedBankAdapter;
import com.dorrafen.www.paymentcenter.entities.QuerySupportBankParams;
import com.dorrafen.www.paymentcenter.entities.QuerySupportBankResponse;
import com.dorrafen.www.paymentcenter.entities.SupportedBank;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持的银行卡列表
 */
public class SupportedListFragment extends BaseListFragment<SupportedBank, QuerySupportBankResponse, QuerySupportBankParams> {
    private String cardType;

    /**
     * The list is stored only when it is non-empty, so a null or empty list leaves the
     * supportedBanks key absent; cardType is always stored, even when null.
     */
    public static SupportedListFragment newInstance(String cardType, ArrayList<SupportedBank> supportedBanks) {
        SupportedListFragment fragment = new SupportedListFragment();

        Bundle bundle = new Bundle();
        if (supportedBanks != null && !supportedBanks.isEmpty()) {
            bundle.putSerializable("supportedBanks", supportedBanks);
        }
        bundle.putString("cardType", cardType);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public final BaseArrayAdapter createAdapter(List datas) {
        return new SupportedBankAdapter(getContext(), datas);
    }

    @Override
    public final QuerySupportBankParams createRequestParam() {
        return new QuerySupportBankParams();
    }

    @Override
    public final List toList(QuerySupportBankResponse response) {
        QuerySupportBankResponse queryResponse = (QuerySupportBankResponse) response;

        List datas = null;
        if (queryResponse != null && queryResponse.getBanks() != null) {
            datas = new ArrayList<>();
            List<SupportedBank> banks = queryResponse.getBanks();
            for (SupportedBank bank : banks) {
                if (bank == null) {
                    continue;
                }
                if (cardType != null && cardType.equals(bank.getCardType())) {
                    datas.add(bank);
                }
            }
        }

        return datas;
    }

    @Override
    public final String getRequestUrl() {
        // This is the same service name that SupportedBankListActivity queries in onResume.
        return "querySupportBank";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        List originBanks = null;
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("supportedBanks")) {
            originBanks = (List) bundle.getSerializable("supportedBanks");
        }
        // cardType is set before loading because toList matches against it.
        if (bundle != null && bundle.containsKey("cardType")) {
            cardType = bundle.getString("cardType");
        }
        setPendingData(originBanks);
        loadData();
    }

    /**
     * cardType is assigned before loadData, the same order as in onActivityCreated, so toList
     * filters by the new type.
     */
    public final void updateBanks(String cardType, List<SupportedBank> banks) {
        this.cardType = cardType;
        setPendingData(banks);
        loadData();
    }
}
