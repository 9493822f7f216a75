package com.lr.jimuboxmobile.lib.model.db.entity;

import java.io.Serializable;

/**
 * 客服电话：名称与号码。作为 hello info 的 Phones 以 JSON 存入 hello_info，并随 ApiUpdate 序列化缓存。
 */
public class Phone implements Serializable {
    private String Name;
    private String Phone;

    public Phone(String name, String phone) {
        Name = name;
        Phone = phone;
    }

    public String getName() {
        return Name;
    }

    public String getPhone() {
        return Phone;
    }
}
