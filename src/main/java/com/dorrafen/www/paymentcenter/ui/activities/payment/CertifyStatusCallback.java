/*
 * Handles the certification status query that UserInfoActivity starts in onResume. The status row
 * shows a loading state while the request runs. The response is then stored in the activity, and
 * the status, certificate number and real name rows are filled from it and from the cache. The
 * user id from the response is written back to the cache.
 */
package com.dorrafen.www.paymentcenter.ui.activities.payment;

import android.view.View;

import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.service.RequestCallback;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.paymentcenter.entities.QueryCertifyStatusResponse;
import com.dorrafen.www.paymentcenter.util.CertifyStatusUtils;

final class CertifyStatusCallback implements RequestCallback {

    final UserInfoActivity activity;

    CertifyStatusCallback(final UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.certStatusItem.setLoading(true);
    }

    @Override
    public final void onResult(final Object obj) {
        QueryCertifyStatusResponse result = (QueryCertifyStatusResponse)obj;
        // The response is stored even when it is null, so CertifyStatusClickListener always acts
        // on the latest result.
        activity.certifyStatus = result;
        if(result!=null){
            // The checks run in order: pending, rejected, in progress, complete. Only rejected
            // shows the reason view. If no check matches, the row text and the reason visibility
            // keep their previous values.
            if(CertifyStatusUtils.isCertifyPending(activity.certifyStatus)){
                activity.certStatusItem.setRightText("未认证");
                activity.certStatusReasonView.setVisibility(View.GONE);
            }else if(CertifyStatusUtils.isCertifyRejected(activity.certifyStatus)){
                activity.certStatusItem.setRightText("审核失败");
                activity.certStatusReasonView.setVisibility(View.VISIBLE);
            }else if(CertifyStatusUtils.isCertifyInProgress(activity.certifyStatus)){
                activity.certStatusItem.setRightText("认证中");
                activity.certStatusReasonView.setVisibility(View.GONE);
            }else if(CertifyStatusUtils.isCertifyComplete(activity.certifyStatus)){
                activity.certStatusItem.setRightText("已认证");
                activity.certStatusReasonView.setVisibility(View.GONE);
            }
            // The certificate number and real name come from the cache, not from this response.
            String certNo = (String) CacheManager.getInstance().get("r_current_certNo");
            activity.certNoItem.setRightText(certNo);
            String realName = (String)CacheManager.getInstance().get("r_current_realName");
            activity.realNameItem.setRightText(realName);
            // The user id is cached under "r_current_userId" only when the response is non-null.
            String userId = result.getUserId();
            CacheManager.getInstance().put("r_current_userId",userId);
        }
    }

    @Override
    public final void onFailure(final Throwable e) {
        // Loading is cleared here as well, before the error is logged and its message shown as a
        // toast.
        activity.certStatusItem.setLoading(false);
        activity.logger.error(e);
        ToastUtils.showToast(activity,e.getMessage());
    }

    @Override
    public final void onComplete() {
        activity.certStatusItem.setLoading(false);
    }
}
