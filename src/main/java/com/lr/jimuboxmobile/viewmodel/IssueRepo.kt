/*
 * Fetches issue entries from HomeApi against Domain.contractUrl and exposes them as LiveData
 * through a fresh LiveDataRepo.
 */
package com.lr.jimuboxmobile.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.api.HomeApi
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo

class IssueRepo {
    /**
     * 拨款动态数据
     *
     * @param skip 略过几条
     * @param take 显示多少条
     * @param T Any
     * @return LiveData<T>
     */
    fun <T> getAllIssue(skip: Int, take: Int): LiveData<T> {
        // skip and take are passed to getAllIssue unchanged; the cast below lets the caller choose
        // T.
        val classifyObservable = ApiClients
                .createApi(Domain.contractUrl,HomeApi::class.java)
                .getAllIssue(skip,take)


        return LiveDataRepo().toLiveData(classifyObservable) as LiveData<T>
    }
}
