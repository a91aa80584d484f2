package com.ralneno.immofacile_tablet.request.api;

import com.ralneno.immofacile_tablet.request.result.LoginInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Sign-in calls.
 */
public interface LoginAPI {

    /**
     * Logs in and gives the account's app token; refused credentials answer 401.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginInfo> login(@Field("login") String login, @Field("password") String password);
}
