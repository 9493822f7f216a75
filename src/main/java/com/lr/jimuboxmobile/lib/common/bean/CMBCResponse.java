package com.lr.jimuboxmobile.lib.common.bean;

import java.io.Serializable;

/**
 * Answer of a bank-side (CMBC) operation: context is the signed request the bank SDK page is
 * opened with, entityID the record it belongs to.
 */
public class CMBCResponse implements Serializable {
      private String context;
      private String entityID;

      public String getContext() {
            return context;
      }

      public String getEntityID() {
            return entityID;
      }
}
