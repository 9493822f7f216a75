package com.lr.jimuboxmobile.module.creditassign.bean

import com.lr.jimuboxmobile.module.creditassign.viewmodel.CreditAssignListVM

/**
 * 筛选面板中的一组：标题、可选标签、当前选中值和组号（0 还款方式、1 剩余时间、2 原标年化、3 可投金额）
 */
class FiliterItem(val title: String, val tags: ArrayList<String>, val position: Int, val index: Int,
                  val viewModel: CreditAssignListVM)
