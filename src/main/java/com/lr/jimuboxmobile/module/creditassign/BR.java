package com.lr.jimuboxmobile.module.creditassign;

/**
 * Binding variable ids of this module, normally generated. item, isEditMode and filiterItem keep
 * the values this module's DataBinderMapperImpl lists; the others follow them.
 */
public class BR {
  public static final int _all = 0;
  public static final int item = 2;
  public static final int editMode = 24;
  public static final int filiterItem = 25;
  public static final int creditAssignItem = 26;
  public static final int data = 27;
  public static final int model = 28;
  public static final int showFlag = 29;
}
