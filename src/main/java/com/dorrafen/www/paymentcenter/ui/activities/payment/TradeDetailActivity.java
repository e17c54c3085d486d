/*
 * Shows the order number, the order name and the account holder's name, all read from the shared
 * cache that TradeInfoActivity fills. If no trade info is cached, it shows an error toast and
 * closes every activity on the ActivityStack. The account row is hidden when the cached real name
 * is empty.
 */
package com.dorrafen.www.paymentcenter.ui.activities.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrafen.www.frameworks.activities.ActivityStack;
import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.ui.BaseHalfActivity;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.frameworks.view.PaymentCenterBarItem;
import com.dorrafen.www.paymentcenter.ResourceIds.LayoutIds;
import com.dorrafen.www.paymentcenter.ResourceIds.ViewIds;
import com.dorrafen.www.paymentcenter.entities.TradeInfoResponse;

/**
 * 交易详情
 */
public class TradeDetailActivity extends BaseHalfActivity {
    PaymentCenterBarItem orderNoItem;
    TextView orderDetailText;
    TextView accountNameText;
    View accountNameLayout;
    TradeInfoResponse tradeInfo;

    public static void start(Context context) {
        Intent intent = new Intent(context, TradeDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.paymentcenter_payment_tradedetail_activity);

        orderDetailText = (TextView) findView(ViewIds.paymentcenter_payment_tradedetail_activity_orderDetail_tv);
        orderNoItem = (PaymentCenterBarItem) findView(ViewIds.paymentcenter_payment_tradedetail_activity_orderNo_pcbi);
        accountNameText = (TextView) findView(ViewIds.paymentcenter_payment_tradedetail_activity_accountName_tv);
        accountNameLayout = findView(ViewIds.paymentcenter_payment_tradedetail_activity_accountName_ll);

        // The listener is attached before the trade check, so it is already in place when the
        // error path closes the screens.
        accountNameLayout.setOnClickListener(new AccountNameClickListener(this));
        tradeInfo = (TradeInfoResponse) CacheManager.getInstance().get("r_current_trade_info");
        // The error path closes every activity tracked by ActivityStack, not just this one.
        if (tradeInfo == null) {
            ToastUtils.showToast(this, "参数错误");
            ActivityStack.getInstance().finishAll();
        } else {
            orderNoItem.setRightText(tradeInfo.getTradeNo());
            orderDetailText.setText(tradeInfo.getTradeName());
            String accountName = (String) CacheManager.getInstance().get("r_current_realName");

            // A null name and an empty name both hide the whole account row.
            if (TextUtils.isEmpty(accountName)) {
                accountNameLayout.setVisibility(View.GONE);
            } else {
                accountNameLayout.setVisibility(View.VISIBLE);
                accountNameText.setText(accountName);
            }
        }
    }
}
