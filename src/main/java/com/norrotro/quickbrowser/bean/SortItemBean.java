package com.norrotro.quickbrowser.bean;

/**
 * A stored search: its text, and whether it was a url (the select flag).
 */
public class SortItemBean {
    private int id;
    private String title;
    private boolean itemSelect;

    public SortItemBean(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isItemSelect() {
        return itemSelect;
    }

    public void setItemSelect(boolean itemSelect) {
        this.itemSelect = itemSelect;
    }
}
