package com.f385.boss.bean;

/**
 * Message from the platform; createTim is epoch milliseconds as a String.
 */
public class NewsBean {

    private String title;
    private String content;
    /**
     * Kept as text; parse it to a long before using it as a time.
     */
    private String createTim;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTim() {
        return createTim;
    }
}
