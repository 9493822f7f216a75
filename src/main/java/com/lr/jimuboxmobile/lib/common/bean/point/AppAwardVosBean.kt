package com.lr.jimuboxmobile.lib.common.bean.point

import java.io.Serializable

/**
 * One award of a mission, as the web page hands it over; only passed on to the mission detail.
 */
class AppAwardVosBean : Serializable
