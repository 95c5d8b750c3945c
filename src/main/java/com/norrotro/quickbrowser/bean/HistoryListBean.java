/*
 * An immutable row from the history or bookmark table. date and type are stored, but only id,
 * title and url have getters.
 */
package com.norrotro.quickbrowser.bean;

/**
 * A history (type 0) or bookmark (type 1) row.
 */
public class HistoryListBean {
    private int id;
    private String title;
    private String url;
    private String date;
    private int type;

    public HistoryListBean(int id, String title, String url, String date, int type) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.date = date;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
