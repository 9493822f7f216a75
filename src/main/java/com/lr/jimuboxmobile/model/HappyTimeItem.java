package com.lr.jimuboxmobile.model;

/**
 * One project of the one-tap invest list: a project as the lists send it (ProjectItem).
 */
public class HappyTimeItem extends ProjectItem {

    private static final long serialVersionUID = 1L;
}
