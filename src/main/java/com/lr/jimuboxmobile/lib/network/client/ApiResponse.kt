package com.lr.jimuboxmobile.lib.network.client

/**
 * One server answer as the screens see it: code 200 with data on success, otherwise an error code
 * and message with no data. Error answers pass null data, which reads back as null whatever T is.
 */
class ApiResponse<T>(val code: Int, val message: String, data: T?) {
    @Suppress("UNCHECKED_CAST")
    val data: T = data as T
}
