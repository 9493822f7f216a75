package com.lr.jimuboxmobile.module.mars.model

import java.io.Serializable

/**
 * The footer row of the repayment list; it carries no data.
 */
class BottomLab : Serializable
