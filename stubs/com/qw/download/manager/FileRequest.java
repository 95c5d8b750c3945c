/*
 * Stand-in for the com.qw.download library (not served): creates, pauses and resumes downloads by
 * id and runs them on a small pool of threads. Without setDir a file goes to the public Downloads
 * folder.
 */
package com.qw.download.manager;

import android.os.Environment;

import com.qw.download.entities.DownloadFile;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileRequest {
    private static final Map<String, DownloadFile> files = new ConcurrentHashMap<>();
    private static final ExecutorService threads = Executors.newFixedThreadPool(3);

    private final String id;
    private String name;
    private String url;
    private String dir;

    private FileRequest(String id) {
        this.id = id;
    }

    public static FileRequest create(String id) {
        return new FileRequest(id);
    }

    public static DownloadFile getFile(String id) {
        return files.get(id);
    }

    public FileRequest setName(String name) {
        this.name = name;
        return this;
    }

    public FileRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public FileRequest setDir(String dir) {
        this.dir = dir;
        return this;
    }

    /** Starts the file afresh: a part left by an earlier download of this id is dropped. */
    public void addDownload() {
        File folder = dir != null ? new File(dir)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(folder, name);
        file.delete();
        DownloadFile download = new DownloadFile(url, file);
        files.put(id, download);
        start(download);
    }

    public void pauseDownload() {
        DownloadFile download = files.get(id);
        if (download != null) {
            download.pause();
        }
    }

    /** Continues a paused or failed file from the bytes already on disk. */
    public void resumeDownload() {
        DownloadFile download = files.get(id);
        if (download != null && (download.isPaused() || download.isError())) {
            start(download);
        }
    }

    private static void start(DownloadFile download) {
        download.waitForThread();
        threads.execute(download);
    }
}
