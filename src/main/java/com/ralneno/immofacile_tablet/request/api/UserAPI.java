package com.ralneno.immofacile_tablet.request.api;

import com.ralneno.immofacile_tablet.model.ImmoMenu;
import com.ralneno.immofacile_tablet.model.User;

import java.util.ArrayList;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * The signed-in user's calls.
 */
public interface UserAPI {

    @Headers("Auth: need-token")
    @GET("user")
    Single<User> user();

    /**
     * The user's menus of the web app.
     */
    @Headers("Auth: need-token")
    @GET("user/menus")
    Single<ArrayList<ImmoMenu>> menus();
}
