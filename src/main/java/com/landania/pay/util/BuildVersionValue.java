/*
 * Holds a single build identifier string as a public constant.
 */
package com.landania.pay.util;

public class BuildVersionValue {
	public static final String BuildVersionValue ="CMBCP2P-6.4-201906917";

}
