/*
 * Declares generic Retrofit calls that take the whole request address at call time through @Url
 * and emit the response body as a String on an RxJava Observable. Callers pick an overload by how
 * they send data: query parameters, URL-encoded form fields, a prebuilt body, or multipart parts.
 */
package com.example.android_ksbao_stsq.network;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface CommonApiInterfaces {

    @GET
    Observable<String> commonGet(@Url String url);

    /**
     * Each map entry is appended to the address as a query parameter.
     */
    @GET
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=UTF-8")
    Observable<String> commonGet(@Url String url, @QueryMap Map<String, Object> maps);

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=UTF-8")
    @POST
    Observable<String> commonPost(@Url String commonPostUrl, @FieldMap Map<String, Object> maps);

    /**
     * The boundary in this header is fixed, so the caller must write the RequestBody with that
     * same boundary for its parts to be split.
     */
    @POST
    @Headers("Content-Type:multipart/form-data;boundary=----WebKitFormBoundaryrGKCBY7qhFd3TrwA")
    Observable<String> commonPostFile(@Url String commonPostUrl, @Body RequestBody body);

    /**
     * Each map key becomes a part name. Multipart calls send the boundary of the body that the
     * library builds, so they set no Content-Type of their own.
     */
    @Multipart
    @POST
    Observable<String> commonPostFile(@Url String commonPostUrl, @PartMap Map<String, RequestBody> maps);

    /**
     * The file part has no name here, so the MultipartBody.Part must carry its own form-data name.
     */
    @Multipart
    @POST
    Observable<String> commonPostFile(@Url String commonPostUrl, @PartMap Map<String, RequestBody> maps, @Part MultipartBody.Part file);
}
