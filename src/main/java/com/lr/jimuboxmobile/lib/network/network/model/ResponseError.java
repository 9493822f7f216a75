/*
 * Throwable carrying a status code with its message; the one-argument constructor leaves
 * statusCode at 0.
 */
package com.lr.jimuboxmobile.lib.network.network.model;

public class ResponseError extends Throwable {
    public int statusCode;
    public String errorMessage;

    public ResponseError(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    public ResponseError(int statusCode, String errorMessage) {
        this(errorMessage);
        this.statusCode = statusCode;
    }
}
