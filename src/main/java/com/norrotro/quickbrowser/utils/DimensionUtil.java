/*
 * Static helpers. Two of them judge url text: one checks for an http or https prefix, the other
 * checks for a web address. The third formats a byte count in 1024-based units with one decimal.
 */
package com.norrotro.quickbrowser.utils;

import android.util.Patterns;

import java.util.Locale;

/**
 * Url and size helpers.
 */
public class DimensionUtil {

    //是否带有协议头
    public static boolean checkRequestHead(String url) {
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    //是否为网址
    public static boolean isValidUrl(String url) {
        return Patterns.WEB_URL.matcher(url).matches();
    }

    //文件大小
    public static String formatSize(long size) {
        // Each unit is 1024 of the one below. For example 1536 gives "1.5KB" and 1023 gives
        // "1023B"; the GB bound uses long math to avoid int overflow.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.ROOT, "%.1fKB", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.ROOT, "%.1fMB", size / 1024.0 / 1024);
        }
        return String.format(Locale.ROOT, "%.1fGB", size / 1024.0 / 1024 / 1024);
    }
}
