/*
 * Holds one product line of a batch transfer as plain strings: the product code, the share volume,
 * the transfer market value and up to three fee name and amount pairs. Every field starts as an
 * empty string, so an unset fee reads as empty rather than null. The fields are public and can
 * also be read and written through the getters and setters.
 */
package com.landania.pay.model;

// 批量转让的一条产品信息
public class BatchProjectInformation {
	// 产品代码
	public String prdCode = "";
	// 转让份额
	public String vol = "";
	// 转让市值
	public String transferAmt = "";
	// 费用名称1
	public String feeName1 = "";
	// 费用1
	public String fee1 = "";
	// 费用名称2
	public String feeName2 = "";
	// 费用2
	public String fee2 = "";
	// 费用名称3
	public String feeName3 = "";
	// 费用3
	public String fee3 = "";
	public String getPrdCode() {
		return prdCode;
	}
	public String getVol() {
		return vol;
	}
	public String getTransferAmt() {
		return transferAmt;
	}
	public String getFeeName1() {
		return feeName1;
	}
	public String getFee1() {
		return fee1;
	}
	public String getFeeName2() {
		return feeName2;
	}
	public String getFee2() {
		return fee2;
	}
	public String getFeeName3() {
		return feeName3;
	}
	public String getFee3() {
		return fee3;
	}
	/**
	 * Setters store whatever they are given, null included, so the empty default lasts only until
	 * a setter is called.
	 */
	public void setPrdCode(String prdCode) {
		this.prdCode = prdCode;
	}
	public void setVol(String vol) {
		this.vol = vol;
	}
	public void setTransferAmt(String transferAmt) {
		this.transferAmt = transferAmt;
	}
	public void setFeeName1(String feeName1) {
		this.feeName1 = feeName1;
	}
	public void setFee1(String fee1) {
		this.fee1 = fee1;
	}
	public void setFeeName2(String feeName2) {
		this.feeName2 = feeName2;
	}
	public void setFee2(String fee2) {
		this.fee2 = fee2;
	}
	public void setFeeName3(String feeName3) {
		this.feeName3 = feeName3;
	}
	public void setFee3(String fee3) {
		this.fee3 = fee3;
	}
}
