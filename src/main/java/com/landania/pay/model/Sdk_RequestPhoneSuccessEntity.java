/*
 * Serializable result bean for a bound mobile number, holding mobile, type and mobileStar as
 * strings that start empty, each with a getter and setter.
 */
package com.landania.pay.model;

import java.io.Serializable;

//绑定手机号成功对应的entity
public class Sdk_RequestPhoneSuccessEntity implements Serializable {
	
	public String mobile = "";
	public String type   = "";
	public String mobileStar ="";
	
	 
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getMobileStar() {
		return mobileStar;
	}
	public void setMobileStar(String mobileStar) {
		this.mobileStar = mobileStar;
	}
	
	
	
	

}
