package com.norrotro.quickbrowser.bean;

/**
 * A start page tile: its site url and label.
 */
public class CollectListBean {
    private String url;
    private String label;

    public CollectListBean(String url, String label) {
        this.url = url;
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public String getLabel() {
        return label;
    }
}
