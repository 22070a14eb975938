/*
 * Declares a Retrofit endpoint that fetches IP address data with a GET request to a fixed relative
 * path.
 */
package com.cashfree.device_intelligence_core.service;

import J4.d_2;

import retrofit2.http.GET;

public interface IPService {



    @GET("api/merchant/v1/common/get-ip")
    Object getIpAddresses(d_2 continuation);
}
