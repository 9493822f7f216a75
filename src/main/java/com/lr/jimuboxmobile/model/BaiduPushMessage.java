/*
 * A plain Serializable bean, so it can travel whole in an Intent extra. Its four string fields are
 * private, start null and are set through their setters.
 */
package com.lr.jimuboxmobile.model;

import java.io.Serializable;

/**
 * A Baidu push message as the receiver broadcasts it (extra "pushMessage").
 */
public class BaiduPushMessage implements Serializable {
    private String title;
    private String description;
    /**
     * Kept as a string, not parsed to a number here.
     */
    private String projectId;
    private String pushCategory;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getPushCategory() {
        return pushCategory;
    }

    public void setPushCategory(String pushCategory) {
        this.pushCategory = pushCategory;
    }
}
