/*
 * Stand-in for the com.qw.download library (not served): one download and its state. run()
 * fetches the url over HTTP into dir/name, asking for the rest with a Range request when part of
 * the file is already there; pause() stops it after the current block. One run at a time: a run
 * resumed while a paused one is still ending waits for it.
 */
package com.qw.download.entities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadFile implements Runnable {
    private enum State { IDLE, WAIT, CONNECTING, DOWNLOADING, PAUSED, ERROR, DONE }

    private final String url;
    private final File file;
    private volatile State state = State.IDLE;
    private volatile long contentLength;
    private volatile long currentLength;

    public DownloadFile(String url, File file) {
        this.url = url;
        this.file = file;
    }

    /** Queued: run() follows on a download thread. */
    public void waitForThread() {
        state = State.WAIT;
    }

    public void pause() {
        if (state == State.WAIT || state == State.CONNECTING || state == State.DOWNLOADING) {
            state = State.PAUSED;
        }
    }

    @Override
    public synchronized void run() {
        if (state != State.WAIT) {
            return;
        }
        state = State.CONNECTING;
        HttpURLConnection connection = null;
        try {
            long start = file.exists() ? file.length() : 0;
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (start > 0) {
                connection.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = connection.getResponseCode();
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (code != HttpURLConnection.HTTP_OK && !append) {
                fail();
                return;
            }
            currentLength = append ? start : 0;
            long length = connection.getContentLengthLong();
            contentLength = length < 0 ? 0 : currentLength + length;
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file, append)) {
                if (state == State.CONNECTING) {
                    state = State.DOWNLOADING;
                }
                byte[] buffer = new byte[8192];
                int n;
                while (state == State.DOWNLOADING && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    currentLength += n;
                }
            }
            if (state == State.DOWNLOADING) {
                if (contentLength == 0) {
                    contentLength = currentLength;
                }
                state = State.DONE;
            }
        } catch (IOException e) {
            fail();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** A paused download that ends with an error stays paused. */
    private void fail() {
        if (state == State.CONNECTING || state == State.DOWNLOADING) {
            state = State.ERROR;
        }
    }

    public boolean isIdle() {
        return state == State.IDLE;
    }

    public boolean isWait() {
        return state == State.WAIT;
    }

    public boolean isConnecting() {
        return state == State.CONNECTING;
    }

    public boolean isDownloading() {
        return state == State.DOWNLOADING;
    }

    public boolean isPaused() {
        return state == State.PAUSED;
    }

    public boolean isError() {
        return state == State.ERROR;
    }

    public boolean isDone() {
        return state == State.DONE;
    }

    public long getContentLength() {
        return contentLength;
    }

    public long getCurrentLength() {
        return currentLength;
    }
}
