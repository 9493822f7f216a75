package com.lr.jimuboxmobile.lib.common.bean;

import java.io.Serializable;

/**
 * Answer to a login or user-info request. A 200 answer with loginStatus false is a refused login:
 * reason says why and requireCaptcha asks for an image code on the next try.
 */
public class LoginUser implements Serializable {
      private boolean loginStatus;
      private boolean requireCaptcha;
      private String reason;
      private String access_key;
      private String tokenX;
      private BasicInfo basicInfo;

      public boolean getLoginStatus() {
            return loginStatus;
      }

      public boolean getRequireCaptcha() {
            return requireCaptcha;
      }

      public String getReason() {
            return reason;
      }

      public String getAccess_key() {
            return access_key;
      }

      public String getTokenX() {
            return tokenX;
      }

      public BasicInfo getBasicInfo() {
            return basicInfo;
      }
}
