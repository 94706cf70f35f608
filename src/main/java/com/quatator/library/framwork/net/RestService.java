/*
 * Declares the Retrofit endpoints that RestClient calls. Each one takes a full or relative @Url
 * plus a per-call header map. Each also carries a fixed Domain-Name header that RetrofitUrlManager
 * in the shared client reads to choose the host. Responses come back as String, except download,
 * which returns the raw body.
 */
package com.quatator.library.framwork.net;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RestService {

    /**
     * params are sent as URL query parameters.
     */
    @Headers({"Domain-Name: douban"})
    @GET
    Call<String> get(@Url String url,
                     @HeaderMap HashMap<String, String> headers,
                     @QueryMap HashMap<String, Object> params);

    /**
     * Sends params as an application/x-www-form-urlencoded body.
     */
    @Headers({"Domain-Name: douban"})
    @FormUrlEncoded
    @POST
    Call<String> post(@Url String url,
                      @HeaderMap HashMap<String, String> headers,
                      @FieldMap HashMap<String, Object> params);


    /**
     * Sends the given body as built, with its own content type.
     */
    @Headers({"Domain-Name: douban"})
    @POST
    Call<String> postRaw(@Url String url,
                         @HeaderMap HashMap<String, String> headers,
                         @Body RequestBody body);

    @Headers({"Domain-Name: douban"})
    @FormUrlEncoded
    @PUT
    Call<String> put(@Url String url,
                     @HeaderMap HashMap<String, String> headers,
                     @FieldMap HashMap<String, Object> params);

    @Headers({"Domain-Name: douban"})
    @PUT
    Call<String> putRaw(@Url String url,
                        @HeaderMap HashMap<String, String> headers,
                        @Body RequestBody body);

    @Headers({"Domain-Name: douban"})
    @DELETE
    Call<String> delete(@Url String url,
                        @HeaderMap HashMap<String, String> headers,
                        @QueryMap HashMap<String, Object> params);

    @Headers({"Domain-Name: douban"})
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url,
                                @HeaderMap HashMap<String, String> headers,
                                @QueryMap HashMap<String, Object> params);

    /**
     * Retrofit wraps the single part into a multipart request.
     */
    @Headers({"Domain-Name: douban"})
    @Multipart
    @POST
    Call<String> upload(@Url String url,
                        @HeaderMap HashMap<String, String> headers,
                        @Part MultipartBody.Part file);


    @Headers({"Domain-Name: douban"})
    @POST
    Call<String> postFile(@Url String url,
                          @HeaderMap HashMap<String, String> headers,
                          @Body RequestBody file);
}
