/*
 * Holds one row of bank limit data as plain strings, with every field null until set. Each field
 * is public and also has a getter and setter that read or write it directly.
 */
package com.landania.pay.model;

public class BankPayLimitInfo {

	public String bank_no;
	public String unionpay_no;
	public String bank_name;
	public String acc_type;
	public String client_type;
	public String oper_flag;
	/**
	 * Like max_amt, this is kept as a string that nothing here parses or checks, so a value such
	 * as "" or "abc" is stored exactly as given.
	 */
	public String tot_amt;
	/**
	 * pay_channel and channel_name are independent fields, so nothing keeps them consistent with
	 * each other.
	 */
	public String pay_channel;
	public String channel_name;
	public String max_name;
	public String max_amt;
	public String getAcc_type() {
		return acc_type;
	}
	public void setAcc_type(String acc_type) {
		this.acc_type = acc_type;
	}
	public String getBank_name() {
		return bank_name;
	}
	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}
	public String getBank_no() {
		return bank_no;
	}
	public void setBank_no(String bank_no) {
		this.bank_no = bank_no;
	}
	public String getChannel_name() {
		return channel_name;
	}
	public void setChannel_name(String channel_name) {
		this.channel_name = channel_name;
	}
	public String getClient_type() {
		return client_type;
	}
	public void setClient_type(String client_type) {
		this.client_type = client_type;
	}
	public String getMax_amt() {
		return max_amt;
	}
	public void setMax_amt(String max_amt) {
		this.max_amt = max_amt;
	}
	public String getMax_name() {
		return max_name;
	}
	public void setMax_name(String max_name) {
		this.max_name = max_name;
	}
	public String getOper_flag() {
		return oper_flag;
	}
	public void setOper_flag(String oper_flag) {
		this.oper_flag = oper_flag;
	}
	public String getPay_channel() {
		return pay_channel;
	}
	public void setPay_channel(String pay_channel) {
		this.pay_channel = pay_channel;
	}
	public String getTot_amt() {
		return tot_amt;
	}
	public void setTot_amt(String tot_amt) {
		this.tot_amt = tot_amt;
	}
	public String getUnionpay_no() {
		return unionpay_no;
	}
	public void setUnionpay_no(String unionpay_no) {
		this.unionpay_no = unionpay_no;
	}
}
