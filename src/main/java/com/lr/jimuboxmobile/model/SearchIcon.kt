package com.lr.jimuboxmobile.model

/**
 * One icon of the search page: its picture and its name, the second and fifth values that
 * SearchIconAdaptor reads; the others say which page it opens.
 */
data class SearchIcon(
    val id: String?,
    val iconUrl: String?,
    val visitUrl: String?,
    val urlType: String?,
    val name: String?
)
