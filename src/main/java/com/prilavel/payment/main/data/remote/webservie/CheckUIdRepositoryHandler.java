/*
 * Contract for starting a user-id check, tagged by requestTag, with request details.
 */
package com.prilavel.payment.main.data.remote.webservie;

import com.prilavel.payment.main.data.model.GetUrlRequest;

public interface CheckUIdRepositoryHandler {
    void callCheckUId(String requestTag, String uId, GetUrlRequest getUrlRequest);
}
