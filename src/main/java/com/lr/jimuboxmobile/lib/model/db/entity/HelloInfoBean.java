package com.lr.jimuboxmobile.lib.model.db.entity;

/**
 * hello/info 接口的返回体：键与 HelloInfo 相同，Gson 直接填充，可原样存入 hello_info 表。
 */
public class HelloInfoBean extends HelloInfo {
}
