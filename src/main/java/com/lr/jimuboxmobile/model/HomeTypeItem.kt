package com.lr.jimuboxmobile.model

/**
 * One kind of product on the home page: its title, rate range ("min-max") with the rate's label,
 * a description, and its type ("OWNRISK" marks products at the investor's own risk).
 */
data class HomeTypeItem(
    val title: String?,
    val minRate: String?,
    val maxRate: String?,
    val rateDesc: String?,
    val projectDesc: String?,
    val itemType: String?
)
