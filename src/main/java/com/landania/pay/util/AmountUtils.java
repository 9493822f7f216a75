/*
 * Converts money amounts between fen and yuan and formats them for display. DecimalFormat does the
 * display formatting, and BigDecimal or BigInteger scales by 100. Every method is an independent
 * static helper. Both fen-to-yuan overloads first check their input against CURRENCY_FEN_REGEX.
 */
package com.landania.pay.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

public class AmountUtils {
	
	/**
	 * 格式化为带千分位、两位小数的金额，无法解析时返回0.00
	 */
	public static String amountFormat(String str_value){
		// Returned as is when parsing fails, for example on null or "abc"; "1234.5" gives
		// "1,234.50". A DecimalFormat built from a bare pattern uses the default locale's
		// separators.
		String string="0.00";
		try {
			DecimalFormat df = new DecimalFormat("#,##0.00");
			Double sessionAmount = Double.parseDouble(str_value);
			string= df.format(sessionAmount);
		} catch (Exception e) {
			// 解析失败时返回0.00
		}
		return string;
	}
	
	/**
	 * 格式化为两位小数的金额（不带千分位），无法解析时返回0.00
	 */
	public static String amountFormatOther(String str_value){
		String string="0.00";
		try {
			// The same as amountFormat but without grouping: "1234.5" gives "1234.50".
			DecimalFormat df = new DecimalFormat("0.00");
			Double sessionAmount = Double.parseDouble(str_value);
			string= df.format(sessionAmount);
		} catch (Exception e) {
			// 解析失败时返回0.00
		}
		return string;
	}

	/**
	 * An optional minus and then digits; String.matches needs the whole input to fit, so "-120"
	 * passes and "1.20" fails.
	 */
	public final static String CURRENCY_FEN_REGEX = "\\-?[0-9]+";

	/**
	 * 
	 * 将分为单位的转换为元 （除100），带千分位
	 *
	 * @throws Exception 金额格式不符时抛出
	 */
	public static String changeF2Y(Long amount) throws Exception{
		if(!amount.toString().matches(CURRENCY_FEN_REGEX)) {
			throw new Exception("金额格式有误");
		}
		String str  =  amount .toString();
		int negative=0;
		if(str.charAt(0) == '-'){
			str = str.substring(1);
			negative=1;
		}
		StringBuffer sb = new StringBuffer();
		// One or two digits have no yuan part: 5 gives "0.05" and 42 gives "0.42". The sign was
		// stripped above and is added back at the end, so -7 gives "-0.07".
		if(str.length() == 1){
			sb.append("0.0").append(str);
		}else if(str.length() == 2){
			sb.append("0.").append(str);
		}else {
			// The integer part is appended right to left, with a comma before the 4th, 7th and
			// later digits, and then reversed. For 123456, subStr "1234" builds "432,1", which
			// reverses to "1,234"; adding ".56" gives "1,234.56".
			String subStr = str.substring(0,str.length() -2);
			for(int i=1;i<=subStr.length();i++){
				if((i-1) % 3 == 0 && i != 1){
					sb.append(",");
				}
				sb.append(subStr.substring(subStr.length()-i, subStr.length()-i+1));
			}
			sb.reverse().append(".").append(str.substring(str.length() -2));
		}
		if(negative==1){
			return new StringBuilder("-").append(sb.toString()).toString();
		}else{
			return sb.toString();
		}
	}
	/**
	 * 
	 * 将分为单位的转换为元 （除100） 
	 *
	 * @throws Exception 金额格式不符时抛出
	 */
	public static String changeF2Y(String amount) throws Exception{
		if(!amount.matches(CURRENCY_FEN_REGEX)) {
			throw new Exception("金额格式有误");
		}
		// A digit string beyond the long range passes the regex but makes Long.valueOf throw
		// NumberFormatException. "-123456" becomes -1234.56 and formats as "-1,234.56".
		BigDecimal bd  =  BigDecimal.valueOf(Long.valueOf(amount));
		bd = bd.divide(new BigDecimal(100));
		
		/*格式化*/
		DecimalFormat df = new DecimalFormat("#,##0.00");
		return df.format(Double.parseDouble(bd.toString()));
	}
	
	
	/**
	 * 
	 * 将元为单位的转换为分 （乘100）
	 */
	public static String changeY2F(Long amount){
		// The scale stays 0, so 12 returns "1200" with no decimal point.
		return BigDecimal.valueOf(amount).multiply(new BigDecimal(100)).toString();

	}
	
	
	public static String changeY2F(String amount){

		/*先去掉金额中的符号*/
		amount = amount.replaceAll("\\$|\\￥|\\,","");  //处理包含, ￥ 或者$的金额   
		
		int typeIndex = amount.indexOf(".");   //小数点的位置
		int length = amount.length();    //金额的长度
		BigInteger bi = new BigInteger("0");
		if (typeIndex == -1) {   // 判断金额类型  12   
			bi = new BigInteger(amount+"00");   //整数的话直接加两个零
		}else{
			// Digits past the second decimal are cut, not rounded: "￥1,234.567" is stripped to
			// "1234.567" and gives "123456", and "0.999" gives 99.
			if (length - typeIndex >= 3) {     //12.00 => 1200，多余的小数位舍弃
				amount = amount.substring(0, typeIndex+3).replace(".", "");
				bi = new BigInteger(amount);
			}else if (length - typeIndex == 2) {     // 12.0  => 1200
				// One decimal digit is padded with a zero: "12.5" gives "1250".
				amount = amount.substring(0, typeIndex+2).replace(".", "")+"0";
				bi = new BigInteger(amount);
			}else {      // 12.  => 1200
				// A trailing dot alone: "12." becomes "12" plus "00".
				amount = amount.substring(0, ++typeIndex).replace(".", "")+"00";
				bi = new BigInteger(amount);
			}
		}
		// Text that BigInteger cannot parse, such as text with spaces, throws
		// NumberFormatException to the caller.
		return bi.toString();
	}
}
