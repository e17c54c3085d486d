/*
 * Account details screen that shows the real name, certificate number and certification status.
 * onCreate reads an optional trade number from the intent and binds the rows. Each onResume
 * queries the "mpayQueryCertifyStatus" service, and CertifyStatusCallback then fills the rows and
 * sets certifyStatus. CertifyStatusClickListener reads certifyStatus when the status row is
 * tapped. A RESULT_OK return with request code 13 shows a dialog confirming that the submission
 * went through.
 */
package com.dorrafen.www.paymentcenter.ui.activities.payment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dorrafen.www.frameworks.service.ServiceRequest;
import com.dorrafen.www.frameworks.ui.BaseActivity;
import com.dorrafen.www.frameworks.ui.CustomDialog;
import com.dorrafen.www.frameworks.view.PaymentCenterBarItem;
import com.dorrafen.www.paymentcenter.ResourceIds;
import com.dorrafen.www.paymentcenter.entities.QueryCertifyStatusParams;
import com.dorrafen.www.paymentcenter.entities.QueryCertifyStatusResponse;

public class UserInfoActivity extends BaseActivity{

    /**
     * The rows and the reason view are package-visible because CertifyStatusCallback writes to
     * them directly.
     */
    PaymentCenterBarItem realNameItem;

    PaymentCenterBarItem certNoItem;

    PaymentCenterBarItem certStatusItem;

    TextView certStatusReasonView;

    /**
     * Latest status response. It is null before the first query returns and whenever the service
     * returns none.
     */
    QueryCertifyStatusResponse certifyStatus;

    /**
     * Trade number from the launching intent. It stays null when the extra is absent, and it is
     * sent as the user id in the status query.
     */
    private String tradeNo;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Certificate submission finished: tell the user the review is pending
        if(13 == requestCode && RESULT_OK == resultCode) {
            CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
            customBuilder.setTitle("温馨提示");
            customBuilder
                    .setMessage("证件审核提交成功，我们将在一个工作日内审核通过，请耐心等待。您也可以前往订单详情>账户名称>账户详情中查看审核状态");
            customBuilder.setPositiveButton("确定", null);
            customBuilder.create().show();
        } else {
            // Any other request code or result is passed to BaseActivity.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if(null != bundle && bundle.containsKey("tradeNo"))
            tradeNo = bundle.getString("tradeNo");
        setContentView(ResourceIds.LayoutIds.paymentcenter_payment_userinfo_activity);
        realNameItem = (PaymentCenterBarItem) findView(ResourceIds.ViewIds.paymentcenter_payment_userinfo_activity_realName_pcbi);
        certNoItem = (PaymentCenterBarItem) findView(ResourceIds.ViewIds.paymentcenter_payment_userinfo_activity_realName_certNo);
        certStatusItem = (PaymentCenterBarItem) findView(ResourceIds.ViewIds.paymentcenter_payment_userinfo_activity_certStatus_pcbi);
        certStatusReasonView = (TextView)findView(ResourceIds.ViewIds.paymentcenter_payment_userinfo_activity_certStatusReason_tv);
        // The listener reads certifyStatus at tap time, so a tap before the first query returns
        // sees a null status.
        certStatusItem.setOnClickListener(new CertifyStatusClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying in onResume refreshes the status every time the screen comes back to the front,
        // not only when it is first created.
        QueryCertifyStatusParams arg = new QueryCertifyStatusParams();
        arg.setUserId(tradeNo);
        new ServiceRequest.Builder<QueryCertifyStatusResponse>().setServiceName("mpayQueryCertifyStatus")
                .setResponseType(QueryCertifyStatusResponse.class)
                .setCallback(new CertifyStatusCallback(this)).execute(arg);
    }
}
