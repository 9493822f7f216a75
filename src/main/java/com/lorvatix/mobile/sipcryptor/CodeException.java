/*
 * Checked exception that carries a string code alongside the usual message and cause, read back
 * through getCode(). Every constructor also passes a log line to MLogJni as it is built. The line
 * is the "[CodeException]" prefix, then "code: " and the code, then ", " and the message when one
 * is given.
 */
package com.lorvatix.mobile.sipcryptor;

import com.lorvatix.mobile.log.MLogJni;

public class CodeException extends Exception {

	public static final long serialVersionUID = -4250114006581270822L;
	public static int CFCA_OK;
	public static int CFCA_ERROR;

	public String code;
	public final String traceHead = "[CodeException]";

	public CodeException(String code, String msg) {
		super(msg);
		this.code = code;
		// For code "1001" and message "bad input" the logged text is "[CodeException]code: 1001,
		// bad input", with no space after the bracket.
		MLogJni._834468d64a20907aeaf79a86a14c4a0294ed282f1f0730ebaa3372962dca5236(traceHead + "code: " + code + ", " + msg);
	}

	public CodeException(String code) {
		super();
		this.code = code;
		// Without a message, only the code is logged.
		MLogJni._834468d64a20907aeaf79a86a14c4a0294ed282f1f0730ebaa3372962dca5236(traceHead + "code: " + code);
	}

	public CodeException(String code, Throwable throwable) {
		super(throwable);
		this.code = code;
		// The cause's text is not included in the log line.
		MLogJni._834468d64a20907aeaf79a86a14c4a0294ed282f1f0730ebaa3372962dca5236(traceHead + "code: " + code);
	}

	public CodeException(String code, String msg, Throwable throwable) {
		super(msg, throwable);
		this.code = code;
		MLogJni._834468d64a20907aeaf79a86a14c4a0294ed282f1f0730ebaa3372962dca5236(traceHead + "code: " + code + ", " + msg);
	}

	public final String getCode() {
		return code;
	}
}
