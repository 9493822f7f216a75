/*
 * Supplies product, score, address and order requests to view models as LiveData. Each method
 * creates a ProductApi proxy on Domain.contractUrl via ApiClients, calls one endpoint, converts
 * the returned observable with a new LiveDataRepo and casts it unchecked to LiveData<T>. The class
 * holds no state. Its overloads differ only in which endpoint they call or which arguments they
 * pass.
 */
package com.lr.jimuboxmobile.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.api.ProductApi
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo

class ProductRepo {

    fun <T> getProductOrderList(): LiveData<T> {
        val observable = ApiClients.createApi(Domain.contractUrl, ProductApi::class.java).getProductOrderList()
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

    /**
     * There are two getProductList overloads: this paged one calls getProductList(skip, take),
     * while the no-argument one below calls getAllProducts.
     */
    fun <T> getProductList(skip: Int, take: Int): LiveData<T> {
        val observable = ApiClients.createApi(Domain.contractUrl, ProductApi::class.java).getProductList(skip, take)
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

    fun <T> getProductList(): LiveData<T> {
        val observable = ApiClients.createApi(Domain.contractUrl, ProductApi::class.java).getAllProducts()
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

    /**
     * type is forwarded unchanged to ProductApi.getProductListByType.
     */
    fun <T> getProductListByTye(type: Int): LiveData<T> {
        val observable = ApiClients.createApi(Domain.contractUrl, ProductApi::class.java).getProductListByType(type)
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

    fun <T> getProductScoreDetai(skip: Int, take: Int): LiveData<T> {
        val observable = ApiClients.createApi(Domain.contractUrl, ProductApi::class.java).getProductScoreDetail(skip, take)
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

    fun <T> getRecentlyOrderAddress(): LiveData<T> {
        val observable = ApiClients.createApi(Domain.contractUrl, ProductApi::class.java).getRecentlyOrderAddress()
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

    fun <T> getProductDetail(productId: String): LiveData<T> {
        val observable = ApiClients.createApi(Domain.contractUrl, ProductApi::class.java).getProductDetail(productId)
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

    /**
     * Short form of order creation: it calls createProductOrder with all five delivery fields
     * (user name, mobile, address, zip code, remark) set to empty strings. For example,
     * getProductOrder("42") sends productId "42" followed by five blank strings.
     */
    fun <T> getProductOrder(productId: String): LiveData<T> {
        val observable = ApiClients.createApi(Domain.contractUrl, ProductApi::class.java).createProductOrder(productId, "", "", "", "", "")
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

    /**
     * Full order creation. The six arguments reach createProductOrder in the order they are
     * declared, so swapping two String arguments at a call site still compiles but sends values in
     * the wrong fields.
     */
    fun <T> getProductOrder(productId: String, deliveryUserName: String, deliveryMobile: String, deliveryAddress: String,
                            zipCode: String, remark: String): LiveData<T> {
        val observable = ApiClients.createApi(Domain.contractUrl, ProductApi::class.java)
                .createProductOrder(productId, deliveryUserName, deliveryMobile, deliveryAddress, zipCode, remark)
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }
}
