package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;

/**
 * The user's points.
 */
public class PointsOverview implements Serializable {
}
