/*
 * Describes one bank branch as seven String fields with getters and setters. Every field starts as
 * an empty string, so a new instance returns "" rather than null from each getter until a setter
 * stores something else, null included.
 */
package com.landania.pay.model;

/**
 * 银行分支机构信息
 * */
public class Sdk_BankBranchEntity {
	// 银行机构号
	public String bankCde = "";
	// 总行行号
	public String mainBankCde = "";
	// 所在市
	public String bankCityCde = "";
	// 所在省
	public String bankProvCde = "";
	// 支行名称
	public String bankBchNam = "";
	// 备注
	public String txt1 = "";
	// 父级机构
	public String fatherBankCde = "";

	/**
	 * Getters and setters pass values through unchanged, with no trimming or validation.
	 */
	public String getBankBchNam() {
		return bankBchNam;
	}

	public String getBankCde() {
		return bankCde;
	}

	public String getBankCityCde() {
		return bankCityCde;
	}

	public String getBankProvCde() {
		return bankProvCde;
	}

	public String getFatherBankCde() {
		return fatherBankCde;
	}

	public String getMainBankCde() {
		return mainBankCde;
	}

	public String getTxt1() {
		return txt1;
	}

	public void setBankBchNam(String bankBchNam) {
		this.bankBchNam = bankBchNam;
	}

	public void setBankCde(String bankCde) {
		this.bankCde = bankCde;
	}

	public void setBankCityCde(String bankCityCde) {
		this.bankCityCde = bankCityCde;
	}

	public void setBankProvCde(String bankProvCde) {
		this.bankProvCde = bankProvCde;
	}

	public void setFatherBankCde(String fatherBankCde) {
		this.fatherBankCde = fatherBankCde;
	}

	public void setMainBankCde(String mainBankCde) {
		this.mainBankCde = mainBankCde;
	}

	public void setTxt1(String txt1) {
		this.txt1 = txt1;
	}
}
