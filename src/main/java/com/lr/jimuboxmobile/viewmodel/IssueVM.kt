/*
 * Pages through all issues: each getAllIssue call forwards skip and take to a single IssueRepo and
 * returns its LiveData of JMHttpResult.
 */
package com.lr.jimuboxmobile.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.model.msgmodel.IssueListBean

class IssueVM : ViewModel() {
    val repo = IssueRepo()

    fun getAllIssue(skip: Int,take: Int): LiveData<JMHttpResult<IssueListBean>> {
        return repo.getAllIssue(skip,take)
    }
}
