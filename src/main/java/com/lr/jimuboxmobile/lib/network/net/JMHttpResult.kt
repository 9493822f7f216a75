package com.lr.jimuboxmobile.lib.network.net

import com.lr.jimuboxmobile.lib.network.client.ApiResponse

/**
 * The repos fill LiveData<JMHttpResult<T>> from LiveDataRepo, which sends ApiResponse values.
 */
typealias JMHttpResult<T> = ApiResponse<T>
