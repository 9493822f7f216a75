package com.lr.jimuboxmobile.view.activity.points

/**
 * 赚积分页标题栏“我的任务”打开的任务列表：与 PointTaskListActivity 是同一屏。
 */
class PointTaskV2Activity : PointTaskListActivity()
