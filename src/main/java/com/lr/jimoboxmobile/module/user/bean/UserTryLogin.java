package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;

/**
 * The answer of a login attempt with the image code.
 */
public class UserTryLogin implements Serializable {
}
