package com.lr.jimuboxmobile.lib.common.bean;

import java.io.Serializable;

/**
 * One activity (banner) entry: the page to open (address, opened as urlType says), its image
 * (fileID), name and title, and the banner's background colour without the leading '#'.
 */
public class ActivityData implements Serializable {
      private String address;
      private int urlType;
      private String fileID;
      private String name;
      private String title;
      private String backcolor;

      public String getAddress() {
            return address;
      }

      public void setAddress(String address) {
            this.address = address;
      }

      public int getUrlType() {
            return urlType;
      }

      public void setUrlType(int urlType) {
            this.urlType = urlType;
      }

      public String getFileID() {
            return fileID;
      }

      public void setFileID(String fileID) {
            this.fileID = fileID;
      }

      public String getName() {
            return name;
      }

      public void setName(String name) {
            this.name = name;
      }

      public String getTitle() {
            return title;
      }

      public void setTitle(String title) {
            this.title = title;
      }

      public String getBackcolor() {
            return backcolor;
      }
}
