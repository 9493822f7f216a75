/*
 * Holds an id and its idName pair, both starting as empty strings rather than null.
 */
package com.landania.pay.model;

public class BindModeInfo {

	public String id = "";
	public String idName = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIdName() {
		return idName;
	}

	public void setIdName(String idName) {
		this.idName = idName;
	}

}
