package com.ralneno.immofacile_tablet.request.api;

import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;

import java.util.ArrayList;

import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The documents to sign of the signed-in user.
 */
public interface DocumentAPI {

    @Headers("Auth: need-token")
    @GET("documents")
    Call<ArrayList<PdfEntity>> documentsSync();

    /**
     * Sends a document signed here, with its signature image.
     */
    @Headers("Auth: need-token")
    @POST("documents/signature")
    Single<Response<Void>> sendSignature(@Body PdfEntity pdf);
}
