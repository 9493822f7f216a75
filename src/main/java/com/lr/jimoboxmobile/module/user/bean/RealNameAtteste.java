package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;

/**
 * The user's registered identity (real name and ID card number).
 */
public class RealNameAtteste implements Serializable {
}
