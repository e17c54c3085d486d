/*
 * Builds signed POST requests to the consultant endpoints under the configured base URL.
 * loadConsultants asks for one page with a fixed size of 10. It routes the reply through a
 * ConsultantListCallback handler, which gets the page number and the caller's listener.
 * saveContact posts the contact's user id and passes the reply to ErrorOnlyHandler.
 */
package com.ralrelia.jewelryshop.api;

import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.model.Consultant;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ConsultantApi extends HttpUtils {
    public final void loadConsultants(int page, final ConsultantListCallback callback) {
        String url = String.format("%s/lyzb_app/member/consultant/getAllConsultants.do", AppConfig.getInstance().getBaseUrl());
        SignedUrlBuilder signed = new SignedUrlBuilder(url);
        // LinkedHashMap keeps pageNo ahead of pageSize in insertion order when the parameters are
        // iterated.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(10));
        post2(signed.build(), params,
                new HashMap<String, String>(),
                new com.ralrelia.jewelryshop.api.ConsultantListCallback(this, callback, page, callback));
    }

    /**
     * The method takes no listener, so the caller never gets a result for this request.
     */
    public final void saveContact(long userId) {
        String url = String.format("%s/lyzb_app/member/consultant/saveContact.do",
                AppConfig.getInstance().getBaseUrl());
        SignedUrlBuilder signed = new SignedUrlBuilder(url);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("contactUserId", String.valueOf(userId));
        post2(signed.build(), params, new HashMap<String, String>(), new ErrorOnlyHandler(this));
    }

    /**
     * Listener that receives a loaded consultant list with a boolean flag, plus an onComplete
     * signal. Errors arrive through the inherited ErrorCallback methods.
     */
    public static interface ConsultantListCallback extends ErrorCallback {
        void onConsultantsLoaded(List<Consultant> list, boolean more);
        void onComplete();
    }

    public static interface ConsultantCallback extends ErrorCallback {
    }
}
