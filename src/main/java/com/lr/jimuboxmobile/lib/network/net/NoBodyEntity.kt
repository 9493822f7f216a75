/*
 * NoBodyEntity is only another name for EmptyBody, not a new type.
 */
package com.lr.jimuboxmobile.lib.network.net

import com.lr.jimuboxmobile.lib.network.client.EmptyBody

typealias NoBodyEntity = EmptyBody
