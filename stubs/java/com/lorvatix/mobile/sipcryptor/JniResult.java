/*
 * Stand-in for com.lorvatix.mobile.sipcryptor.JniResult of the keyboard SDK's native cryptor (its
 * library can't be had): the outcome of one cryptor call, an error code (0 = done) and the value.
 */
package com.lorvatix.mobile.sipcryptor;

public class JniResult {

    private final int errorCode;
    private final Object result;

    JniResult(int errorCode, Object result) {
        this.errorCode = errorCode;
        this.result = result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean getBoolResult() {
        return result instanceof Boolean && (Boolean) result;
    }

    public int[] getIntArrayResult() {
        return (int[]) result;
    }

    public String getStringResult() {
        return (String) result;
    }
}
