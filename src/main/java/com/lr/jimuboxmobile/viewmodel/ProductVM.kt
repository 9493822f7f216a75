/*
 * Gives screens LiveData of JMHttpResult for points products, orders, exchange records, the last
 * order address and the points overview. Each call is forwarded unchanged to a repository.
 * Product, order and address calls go to ProductRepo, and only the points overview goes to
 * UserRepo. productListAll is a computed property, so each read calls the repository again.
 */
package com.lr.jimuboxmobile.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.lr.jimoboxmobile.module.user.bean.PointsOverview
import com.lr.jimoboxmobile.module.user.viewmodel.UserRepo
import com.lr.jimuboxmobile.lib.common.bean.ProductOrder
import com.lr.jimuboxmobile.lib.common.bean.RecentlyOrderAddress
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.model.point.PointsMyUserInfo
import com.lr.jimuboxmobile.model.point.PointsProductDetail
import com.lr.jimuboxmobile.model.point.PointsRecordList

class ProductVM : ViewModel() {
    /**
     * Both repositories are created with the ViewModel and live as long as it does.
     */
    val repo: ProductRepo = ProductRepo()
    val userRepo: UserRepo = UserRepo()

    /*
    * 获取抽奖记录列表
    * */
    fun getProductOrderList(): LiveData<JMHttpResult<ArrayList<PointsMyUserInfo>>> {
        return repo.getProductOrderList()
    }

    /*
     * 获取全部商品
     * */
    fun getProductList(skip: Int, take: Int): LiveData<JMHttpResult<ArrayList<PointsProductDetail>>> {
        // skip and take pass through exactly as given; nothing here checks them for zero or
        // negative values.
        return repo.getProductList(skip, take)
    }

    /*
* 获取全部商品
* */
    val productListAll: LiveData<JMHttpResult<ArrayList<PointsProductDetail>>>
        // Unlike the paged overload, this one takes no skip/take.
        get() = repo.getProductList()

    /*
    * 按类型获取全部商品
    * */
    fun getProductListByType(type: Int): LiveData<JMHttpResult<ArrayList<PointsProductDetail>>> {
        // Forwards to getProductListByTye with the type unchanged.
        return repo.getProductListByTye(type)
    }


    /*
    *  获取商品兑换记录
    * */
    fun getProductScoreDetai(skip: Int, take: Int): LiveData<JMHttpResult<PointsRecordList>> {
        return repo.getProductScoreDetai(skip, take)
    }

    /*
    *  获取积分概要
    * */
    fun getProductOverView(): LiveData<JMHttpResult<PointsOverview>> {
        // This call comes from UserRepo, not ProductRepo, and reuses that repository's
        // getPointsOverview call.
        return userRepo.getPointsOverview()
    }

    /*
    *  获取商品详情
    * */
    fun getProductDetail(productId: String): LiveData<JMHttpResult<PointsProductDetail>> {
        // The productId string is passed on without checks, so an empty id reaches the repository
        // as is.
        return repo.getProductDetail(productId)
    }

    /*
    *  获取商品下单最近一次填写的地址
    * */
    fun getRecentlyOrderAddress(): LiveData<JMHttpResult<RecentlyOrderAddress>> {
        return repo.getRecentlyOrderAddress()
    }

    /*
   *  商品下单
   * */
    fun getProductOrder(productId: String): LiveData<JMHttpResult<ProductOrder>> {
        // This overload sends only the id. The six-argument overload carries the delivery details.
        return repo.getProductOrder(productId)
    }


    /*
  *  商品下单
  * */
    fun getProductOrder(productId: String, deliveryUserName: String, deliveryMobile: String, deliveryAddress: String, zipCode: String, remark: String): LiveData<JMHttpResult<ProductOrder>> {
        // All six values are forwarded in the same order, and none is validated or trimmed here.
        return repo.getProductOrder(productId, deliveryUserName, deliveryMobile, deliveryAddress, zipCode, remark)
    }

}
