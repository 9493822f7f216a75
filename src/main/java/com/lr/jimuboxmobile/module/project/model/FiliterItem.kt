package com.lr.jimuboxmobile.module.project.model

/**
 * 筛选条件：标题、可选标签与选中位置
 */
class FiliterItem(var title: String, var tags: List<String>, var position: Int = 0)
