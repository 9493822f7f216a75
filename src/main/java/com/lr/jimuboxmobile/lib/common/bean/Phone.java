/*
 * Serializable name and phone-number pair, filled by its two-argument constructor or by setters.
 */
package com.lr.jimuboxmobile.lib.common.bean;

import java.io.Serializable;

public class Phone implements Serializable {
      public Phone(String name, String phone) {
            Name = name;
            Phone = phone;
      }

      public String getPhone() {
            return Phone;
      }

      public void setPhone(String phone) {
            Phone = phone;
      }

      public String getName() {
            return Name;
      }

      public void setName(String name) {
            Name = name;
      }

      /**
       * The field has the same name as the class; in an expression such as Phone = phone the name
       * refers to this field.
       */
      private String Phone;



      private String Name;
}
