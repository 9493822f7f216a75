package com.lr.jimuboxmobile.lib.common.bean;

/**
 * A failed request's error body as handed to screens in Message.obj: the state code (401 for an
 * expired login) and the server's message.
 */
public class ErrorResponse {
      private Integer stateCode;
      private String errorMessage;

      public Integer getStateCode() {
            return stateCode;
      }

      public String getErrorMessage() {
            return errorMessage;
      }
}
