package com.lr.jimuboxmobile.lib.common.bean;

import java.io.Serializable;

/**
 * TOTP state of the user: the shared secret, "Open" while TOTP is on, and the secret's version.
 */
public class TotpInfo implements Serializable {
      private String TOTPToken;
      private String TOTPStatus;
      private int TOTPVersion;

      public String getTOTPToken() {
            return TOTPToken;
      }

      public String getTOTPStatus() {
            return TOTPStatus;
      }

      public int getTOTPVersion() {
            return TOTPVersion;
      }
}
