package com.dorrafen.www.paymentcenter.util;

import com.dorrafen.www.paymentcenter.entities.QueryCertifyStatusResponse;

/**
 * 用于判断实名认证状态
 */

public final class CertifyStatusUtils {

    /**
     * True only when rank is present and below 3 and the status is neither "R" nor "I", e.g. rank
     * 1 with a null status.
     */
    public static final boolean isCertifyPending(QueryCertifyStatusResponse response) {
        boolean pending = !isCertifyRejected(response)
                && !isCertifyComplete(response)
                && !isCertifyInProgress(response);
        return pending;
    }

    public static final boolean isCertifyRejected(QueryCertifyStatusResponse response) {
        // A null response or null rank also counts as rejected.
        boolean rejected = response == null
                || response.getCertifyRank() == null
                || ((response.getCertifyRank() < 3)
                && "R".equals(response.getCertifyStatus()));
        return rejected;
    }

    public static final boolean isCertifyComplete(QueryCertifyStatusResponse response) {
        // Rank 3 or more is complete whatever the status, e.g. rank 3 with "R".
        boolean complete = response != null
                && response.getCertifyRank() != null
                && (response.getCertifyRank() >= 3);
        return complete;
    }

    public static final boolean isCertifyInProgress(QueryCertifyStatusResponse response) {
        boolean inProgress = response != null
                && response.getCertifyRank() != null
                && (response.getCertifyRank() < 3)
                && "I".equals(response.getCertifyStatus());
        return inProgress;
    }
}
