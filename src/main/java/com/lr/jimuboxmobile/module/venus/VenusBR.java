package com.lr.jimuboxmobile.module.venus;

/**
 * Binding variable ids as the screens and binding classes of this module name them. A list row's
 * object is handed in under one id by the adapter (BaseBindingAdapter's brID), whatever the row's
 * layout calls it, so item, venusItem, model, projectItem and brID are that one id; the list type
 * the holdings screen sets (type) is the row's index, and the edit mode of the projects list
 * (editMode) is the row's selected flag. Ids a binding reads side by side stay apart.
 */
public class VenusBR {
    public static final int _all = BR._all;
    public static final int item = BR.item;
    public static final int venusItem = item;
    public static final int model = item;
    public static final int projectItem = item;
    public static final int brID = item;
    public static final int index = 8;
    public static final int type = index;
    public static final int currentPhase = 26;
    public static final int viewModel = 29;
    public static final int userBalance = 30;
    public static final int planItem = BR.planItem;
    public static final int detailData = 33;
    public static final int selected = 34;
    public static final int editMode = selected;
    public static final int selectionState = 35;
    public static final int venusDetail = 36;
}
