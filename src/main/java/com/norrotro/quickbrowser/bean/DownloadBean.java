/*
 * A plain holder filled from the download table. id() derives the task key from the url, so two
 * rows with the same url share one task id.
 */
package com.norrotro.quickbrowser.bean;

import com.qw.download.utilities.FileUtil;

/**
 * A row of the download table.
 */
public class DownloadBean {
    public int tagId;
    public String name;
    public String url;
    public String date;
    public String path;
    public String type;

    //下载任务的id，与HomeFragment创建下载时一致
    public String id() {
        return FileUtil.getMd5FileName(url);
    }
}
