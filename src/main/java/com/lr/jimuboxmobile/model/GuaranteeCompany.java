/*
 * Holds a GGID and an Alias with plain accessors and a fixed serialVersionUID.
 */
package com.lr.jimuboxmobile.model;

import java.io.Serializable;

public class GuaranteeCompany implements Serializable{
	private static final long serialVersionUID = 4092672355804071168L;
	private int GGID;
	private String Alias;

	public int getGGID() {
		return GGID;
	}

	public void setGGID(int ggid) {
		GGID = ggid;
	}

	public String getAlias() {
		return Alias;
	}

	public void setAlias(String alias) {
		Alias = alias;
	}
}
