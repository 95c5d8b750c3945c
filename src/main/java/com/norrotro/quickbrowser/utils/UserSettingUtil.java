/*
 * Each setting is one typed key in the "user_setting" file. Its getter returns a fixed default
 * while the key is unset, and its setter saves with apply, so later reads see the value at once.
 */
package com.norrotro.quickbrowser.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's browser settings, kept in SharedPreferences.
 */
public class UserSettingUtil {
    private static final String FILE_NAME = "user_setting";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    //搜索引擎 0-4
    public static int getSearchEngine(Context context) {
        // Unset means engine 0.
        return sp(context).getInt("search_engine", 0);
    }

    public static void setSearchEngine(Context context, int index) {
        sp(context).edit().putInt("search_engine", index).apply();
    }

    //UA标识
    public static int getUserAgent(Context context) {
        return sp(context).getInt("user_agent", 0);
    }

    public static void setUserAgent(Context context, int index) {
        sp(context).edit().putInt("user_agent", index).apply();
    }

    //允许打开外部应用
    public static boolean getExternalApp(Context context) {
        // Off by default; WebClientUtil reads this for every link with another scheme.
        return sp(context).getBoolean("external_app", false);
    }

    public static void setExternalApp(Context context, boolean open) {
        sp(context).edit().putBoolean("external_app", open).apply();
    }

    //横屏模式
    public static boolean getHorizontalScreen(Context context) {
        // MainActivity passes this to onRotateChanged: true leaves orientation free, false keeps
        // portrait.
        return sp(context).getBoolean("horizontal_screen", false);
    }

    public static void setHorizontalScreen(Context context, boolean horizontal) {
        sp(context).edit().putBoolean("horizontal_screen", horizontal).apply();
    }

    //存储权限未被请求过时为true，去授权后为false
    public static boolean getStoragePms(Context context) {
        // Unset reads as true, so a fresh install counts as never asked.
        return sp(context).getBoolean("storage_pms", true);
    }

    public static void setStoragePms(Context context, boolean pms) {
        sp(context).edit().putBoolean("storage_pms", pms).apply();
    }
}
