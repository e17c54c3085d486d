/*
 * Submits a personal real-name certification for one user through ServiceRequest. The reply goes
 * to CertifyCallback, which reads this presenter's context, view, listener and LOG, may chain a
 * status-initialisation call, and reports through the ActionCallback view.
 */
package com.dorrafen.www.paymentcenter.presenter2;

import android.content.Context;

import com.dorrafen.www.frameworks.model.BaseBean;
import com.dorrafen.www.frameworks.model.Lifecycle;
import com.dorrafen.www.frameworks.service.ServiceRequest;
import com.dorrafen.www.frameworks.utils.Logger;
import com.dorrafen.www.paymentcenter.entities.RealNameCertifyPersonalParams;
import com.dorrafen.www.paymentcenter.entities.RealNameCertifyPersonalResponse;
import com.dorrafen.www.paymentcenter.ui.ActionCallback;

public class CertifyPresenter extends BaseBean {

    static final Logger LOG = new Logger(CertifyPresenter.class);

    /**
     * Package-visible so that CertifyCallback and InitCertifyStatusCallback can use these fields
     * directly.
     */
    Context context;
    ActionCallback view;
    Lifecycle listener;
    public CertifyPresenter(Context context, ActionCallback view, Lifecycle listener) {
        this.context = context;
        this.view = view;
        this.listener = listener;

    }


    public final void certifyPersonal(String userId, String certValidTime, String frontPath, String backPath) {
        RealNameCertifyPersonalParams params = new RealNameCertifyPersonalParams();
        params.setUserId(userId);
        params.setCertValidTime(certValidTime);
        params.setCertFrontPath(frontPath);
        params.setCertBackPath(backPath);
        // Only userId, certValidTime and the two image paths vary per call; every other field is a
        // constant.
        params.setRealName("");
        params.setCertType("Identity_Card");
        params.setCertNo("123456798012345678");
        params.setOccupation("");
        params.setMobileNo("");
        params.setAddress("某某市某某区某某路1号");

        new ServiceRequest.Builder<RealNameCertifyPersonalResponse>()
                .setServiceName("realNameCertifyPersonal")
                .setResponseType(RealNameCertifyPersonalResponse.class)
                .setCallback(new CertifyCallback(this, userId))
                .execute(params);
    }
}
