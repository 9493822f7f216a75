/*
 * Response holder whose isSuccess is true only for status 200, so 201 counts as failure.
 */
package com.lr.jimuboxmobile.lib.network.network.model;

public class ResponseModel<T> {
    public T data;
    public String errorMessage;
    public int statusCode;

    public boolean isSuccess() {
        return statusCode == 200;
    }
}
