package com.lr.jimuboxmobile.lib.common.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The signed-in user's account details, as sent inside LoginUser and cached under "user".
 * Flags are 0/1 ints as the server sends them; amounts may be null when the server leaves them out.
 */
public class BasicInfo implements Serializable {
      private int userId;
      private String userName;
      private String realName;
      private String profilePic;
      private String mobile;
      private int mobileIsVerified;
      private BigDecimal avaliableBalance;
      private BigDecimal pnrAccountBalance;
      private int isOpenCmbcUser;
      private int isActivateCmbc;
      private int cmbcAutoInvestmentStatus;
      private int borrowPermission;
      private int userInvestEnable;
      private String userInvestEnableCause;
      private int isNewInvestor;
      private int isInvestMoreThan24Hours;
      private String nickName;

      public int getUserId() {
            return userId;
      }

      public String getUserName() {
            return userName;
      }

      public String getRealName() {
            return realName;
      }

      public String getProfilePic() {
            return profilePic;
      }

      public String getNickName() {
            return nickName;
      }

      public String getMobile() {
            return mobile;
      }

      public int getMobileIsVerified() {
            return mobileIsVerified;
      }

      public BigDecimal getAvaliableBalance() {
            return avaliableBalance;
      }

      public BigDecimal getPnrAccountBalance() {
            return pnrAccountBalance;
      }

      public int getIsOpenCmbcUser() {
            return isOpenCmbcUser;
      }

      public int getIsActivateCmbc() {
            return isActivateCmbc;
      }

      public int getCmbcAutoInvestmentStatus() {
            return cmbcAutoInvestmentStatus;
      }

      public int getBorrowPermission() {
            return borrowPermission;
      }

      public int getUserInvestEnable() {
            return userInvestEnable;
      }

      public String getUserInvestEnableCause() {
            return userInvestEnableCause;
      }

      /**
       * 1 for a user who has not invested yet.
       */
      public int isNewInvestor() {
            return isNewInvestor;
      }

      /**
       * 1 once the first investment is more than 24 hours old.
       */
      public int isInvestMoreThan24Hours() {
            return isInvestMoreThan24Hours;
      }
}
