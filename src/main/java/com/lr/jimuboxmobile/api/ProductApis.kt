/*
 * Declares Retrofit endpoints for the points store: product lists, product detail, order creation,
 * the order list, score records and the most recent delivery address. Each returns an RxJava
 * Observable that callers subscribe to for the parsed response.
 */
package com.lr.jimuboxmobile.api

import com.lr.jimuboxmobile.lib.common.bean.ProductOrder
import com.lr.jimuboxmobile.lib.common.bean.RecentlyOrderAddress
import com.lr.jimuboxmobile.model.point.PointsMyUserInfo
import com.lr.jimuboxmobile.model.point.PointsProductDetail
import com.lr.jimuboxmobile.model.point.PointsRecordList
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ProductApi {


    @GET("api/v1/product/order/list")
    fun getProductOrderList(): Observable<ArrayList<PointsMyUserInfo>>

    /**
     * The parameter is named skip, but it is sent under the query key type. The value therefore
     * chooses a product type, not a starting offset.
     */
    @GET("api/v1/product/list?")
    fun getProductListByType(@Query("type") skip: Int): Observable<ArrayList<PointsProductDetail>>

    /**
     * Shares the path with getProductListByType and getAllProducts; only this one sends skip and take.
     */
    @GET("api/v1/product/list?")
    fun getProductList(@Query("skip") skip: Int,
                       @Query("take") take: Int): Observable<ArrayList<PointsProductDetail>>

    @GET("api/v1/product/detail?")
    fun getProductDetail(@Query("productId") productId: String): Observable<PointsProductDetail>

    /**
     * All six order values are sent as form-encoded fields. Removing FormUrlEncoded would make
     * Retrofit reject the Field parameters.
     */
    @FormUrlEncoded
    @POST("api/v1/product/order/v2")
    fun createProductOrder(
            @Field("productId") productId: String,
            @Field("deliveryUserName") deliveryUserName: String,
            @Field("deliveryMobile") deliveryMobile: String,
            @Field("deliveryAddress") deliveryAddress: String,
            @Field("zipCode") zipCode: String,
            @Field("remark") remark: String
    ): Observable<ProductOrder>


    @GET("api/v1/product/list")
    fun getAllProducts(): Observable<ArrayList<PointsProductDetail>>


    /**
     * Sends the same skip and take pair as getProductList, but to the score detail path, and
     * returns one PointsRecordList rather than a list of products.
     */
    @GET("api/v1/userScore/scoreDetail?")
    fun getProductScoreDetail(@Query("skip") skip: Int,
                             @Query("take") take: Int): Observable<PointsRecordList>

    @GET("api/v1/product/recentlyOrderAddress")
    fun getRecentlyOrderAddress(): Observable<RecentlyOrderAddress>


}
