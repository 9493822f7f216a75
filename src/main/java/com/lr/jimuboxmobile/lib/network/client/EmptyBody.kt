/*
 * Empty class with no members, so its instances carry no data.
 */
package com.lr.jimuboxmobile.lib.network.client

class EmptyBody {
}
