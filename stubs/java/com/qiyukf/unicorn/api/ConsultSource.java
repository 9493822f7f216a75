// Stand-in for com.qiyukf.unicorn.api.ConsultSource of the Qiyu customer-service SDK, which no
// registry serves: where a consultation starts (page URL, title, custom info).
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String uri;
    public final String title;
    public final String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
