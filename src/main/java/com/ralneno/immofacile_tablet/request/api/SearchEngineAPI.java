package com.ralneno.immofacile_tablet.request.api;

import com.ralneno.immofacile_tablet.model.Search;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Search engine calls.
 */
public interface SearchEngineAPI {

    /**
     * Suggestions for the text among the option's kind ("all", "product", "contact", "link").
     */
    @Headers("Auth: need-token")
    @GET("search")
    Call<ArrayList<Search>> search(@Query("q") String query, @Query("option") String option);
}
