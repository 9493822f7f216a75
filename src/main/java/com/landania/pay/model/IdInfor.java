/*
 * Pairs idType with idTypeName, both starting as empty strings, so an instance that is never set
 * shows an empty label in Sdk_IdInforAdapter.
 */
package com.landania.pay.model;

public class IdInfor {

	public String idType = "";
	public String idTypeName = "";

	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public String getIdTypeName() {
		return idTypeName;
	}

	public void setIdTypeName(String idTypeName) {
		this.idTypeName = idTypeName;
	}

}
