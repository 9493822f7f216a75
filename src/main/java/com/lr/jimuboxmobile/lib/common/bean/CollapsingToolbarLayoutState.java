/*
 * Names the three toolbar states: fully expanded, fully collapsed, or in between.
 */
package com.lr.jimuboxmobile.lib.common.bean;

public enum CollapsingToolbarLayoutState {
      /**
       * 展开状态
       */
      EXPANDED,
      /**
       * 收缩状态
       */
      COLLAPSED,
      /**
       * 中间状态
       */
      INTERNEDIATE
}
