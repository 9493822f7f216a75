/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.lr.jimuboxmobile.lib.common.viewmodel

class CheckRiskVM
