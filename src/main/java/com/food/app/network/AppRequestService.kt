/*
 * Each of the four calls POSTs an EncryptedRequest body to a relative path on the service's base
 * URL. Each returns a cold Observable of the ApiResponse, so nothing is sent until something
 * subscribes.
 */
package com.food.app.network

import com.food.app.base.model.ApiResponse
import com.food.app.base.model.EncryptedRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The ordering server's calls (Retrofit 2 with the RxJava 2 adapter and the Gson converter).
 */
interface AppRequestService {

    @POST("startOrder")
    fun startOrder(@Body request: EncryptedRequest): Observable<ApiResponse>

    @POST("tempOrderData")
    fun tempOrderData(@Body request: EncryptedRequest): Observable<ApiResponse>

    @POST("DoLoginByCustId")
    fun DoLoginByCustId(@Body request: EncryptedRequest): Observable<ApiResponse>

    @POST("getToken")
    fun getToken(@Body request: EncryptedRequest): Observable<ApiResponse>
}
