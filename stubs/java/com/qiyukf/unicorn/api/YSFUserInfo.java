// Stand-in for com.qiyukf.unicorn.api.YSFUserInfo of the Qiyu customer-service SDK, which no registry
// serves: the visitor's id and its details as a JSON array.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
