/*
 * Lets an object report its numeric status code and its error message text.
 */
package com.lr.jimuboxmobile.lib.common.bean;

public interface ErrorInteface<T> {
      /**
       *
       * @return 获取当前对象的code
       */
      public int getStatusCode();

      /**
       *
       * @return 获取当前对象的msg
       */
      public String getErrorString();
}
