/*
 * Describes one code entry as four String fields for key, value, name and description. Each starts
 * as an empty string, so the getters return "" rather than null until a setter changes them.
 */
package com.landania.pay.model;

/**
 * 代码详细信息
 *
 * */
public class Sdk_CodeInfoEntity {
	public String codeKey = "";
	public String codeValue = "";
	public String codeName = "";
	public String codeDesc = "";

	public String getCodeDesc() {
		return codeDesc;
	}

	public String getCodeKey() {
		return codeKey;
	}

	public String getCodeName() {
		return codeName;
	}

	public String getCodeValue() {
		return codeValue;
	}

	public void setCodeDesc(String codeDesc) {
		this.codeDesc = codeDesc;
	}

	public void setCodeKey(String codeKey) {
		this.codeKey = codeKey;
	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	public void setCodeValue(String codeValue) {
		this.codeValue = codeValue;
	}

}
