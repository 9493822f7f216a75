/*
 * An empty public class with no members or behavior.
 */
package com.lr.jimuboxmobile;

public class PlaceholderClass {
}
