/*
 * Carries a call outcome as Message, Result and Status. Result is false and Status is 0 until set,
 * and the boolean getter takes the is prefix, isResult.
 */
package com.lr.jimuboxmobile.model;

import java.io.Serializable;

public class EntityResponse implements Serializable{
	private String Message;
	private boolean Result;
	private int Status;
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public boolean isResult() {
		return Result;
	}
	public void setResult(boolean result) {
		Result = result;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
}
