/*
 * Static helpers that insert, read, update and delete rows in the tables DBOpenHelper creates, and
 * that create or drop tables with a media-item layout. Each method uses the open SQLiteDatabase
 * the caller passes in. Readers map cursor columns by position, so they depend on the column order
 * in the create statements. Inserts into history and download stamp the current day.
 */
package com.norrotro.quickbrowser.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norrotro.quickbrowser.bean.DownloadBean;
import com.norrotro.quickbrowser.bean.HistoryListBean;
import com.norrotro.quickbrowser.bean.SortItemBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DataBaseOperate {

    // 将搜索引擎条目存入数据库
    public static long addSearchItem(SQLiteDatabase db, String engine, boolean isSelect) {

        ContentValues values = new ContentValues();

        values.put("url", engine);
        // The boolean is stored as 1 or 0, and getSearchList turns any value above 0 back into
        // true.
        values.put("search", isSelect ? 1 : 0);

        // Returns the new row id, or -1 if the insert fails.
        return db.insert("search", null, values);
    }

    // 将下载条目存入数据库(相同url的旧条目会先被删除)
    public static long addDownloadItem(SQLiteDatabase db, String name, String md5, String path, String url, String type) {

        // removeItem deletes every row with this url, so after a successful insert the url has
        // exactly one row, with a new id and today's date.
        if (checkItemExist(db, "download", "url", url))
            removeItem(db, "download", "url", url);

        ContentValues values = new ContentValues();

        values.put("name", name);
        values.put("md5", md5);
        values.put("path", path);
        // Only the day is kept, in yyyy-MM-dd form, so two downloads on the same day get equal
        // dates.
        values.put("date", getNowTime());
        values.put("url", url);
        values.put("type", type);

        return db.insert("download", null, values);
    }


    // 将历史条目存入数据库
    public static long addHistoryItem(SQLiteDatabase db, String title, String url) {
        ContentValues values = new ContentValues();

        values.put("title", title);
        values.put("url", url);
        values.put("date", getNowTime());

        return db.insert("history", null, values);
    }

    // 将收藏条目存入数据库
    public static long addCollectItem(SQLiteDatabase db, String title, String url) {
        ContentValues values = new ContentValues();

        values.put("title", title);
        values.put("url", url);

        // Unlike download, collect and history accept duplicate urls.
        return db.insert("collect", null, values);
    }

    public static boolean createTable(SQLiteDatabase db, String tableName){

        // The table name is joined into the SQL unquoted, so it must be a valid SQLite identifier.
        String sql =
                "create table " + tableName
                        + " (id integer primary key autoincrement,"
                        + "mediaId,"
                        + "title,"
                        + "path,"
                        + "toPath,"
                        + "pic,"
                        + "size integer,"
                        + "type integer)";

        try {

            db.execSQL(sql);
            return true;

        } catch (Exception e){
            Log.e("createTable",e.toString());
            return false;
        }
    }

    //删除一个表
    public static boolean deleteTable(SQLiteDatabase db, String tableName) {

        String sql = "drop table " + tableName;

        try {
            db.execSQL(sql);
            return true;
        } catch (Exception e) {
            Log.e("deleteTable",e.toString());
            return false;
        }
    }

    // 删除指定条目
    public static long deleteItem(SQLiteDatabase db, String table, int id) {

        // Returns the number of rows deleted, which is 0 when no row has that id.
        return db.delete(table, "id=?", new String[]{String.valueOf(id)});
    }

    // 清空表
    public static long clearItem(SQLiteDatabase db, String table) {

        // A null where clause deletes every row, and the return value is how many were removed.
        return db.delete(table, null, null);
    }

    private static long removeItem(SQLiteDatabase db, String table, String column, String value) {
        // The column name is joined into the clause, and only the value is bound as a parameter.
        return db.delete(table, column + "=?", new String[]{value});
    }

    // 获取搜索引擎列表
    public static ArrayList<SortItemBean> getSearchList(SQLiteDatabase db) {
        ArrayList<SortItemBean> list = new ArrayList<>();
        // Selects all columns in table order: 0 is id, 1 is url, 2 is search.
        Cursor cursor = db.query("search", null, null, null, null, null, null);

        while (cursor.moveToNext()) {
            SortItemBean item = new SortItemBean(cursor.getInt(0), cursor.getString(1));
            item.setItemSelect(cursor.getInt(2) > 0);
            list.add(item);
        }

        cursor.close();
        return list;
    }



    public static ArrayList<DownloadBean> getDownloadList(SQLiteDatabase db) {
        ArrayList<DownloadBean> list = new ArrayList<>();
        Cursor cursor = db.query("download", null, null, null, null, null, null);

        while (cursor.moveToNext()) {

            DownloadBean dn = new DownloadBean();
            dn.tagId = cursor.getInt(0);
            dn.name = cursor.getString(1);
            // Indexes follow the download create order: 0 id, 1 name, 2 md5, 3 path, 4 date, 5
            // url, 6 type; md5 is never read here.
            dn.url = cursor.getString(5);
            dn.date = cursor.getString(4);
            dn.path = cursor.getString(3);
            dn.type = cursor.getString(6);

            list.add(dn);
        }

        cursor.close();
        return list;
    }

    // 获取历史列表
    public static ArrayList<HistoryListBean> getHistoryList(SQLiteDatabase db) {
        ArrayList<HistoryListBean> list = new ArrayList<>();
        Cursor cursor = db.query("history", null, null, null, null, null, null);

        while (cursor.moveToNext()) {

            // History columns are 0 id, 1 date, 2 title, 3 url, so title and url are passed ahead
            // of date. The last argument is 0 here and 1 in getCollectList.
            HistoryListBean item = new HistoryListBean(cursor.getInt(0),
                    cursor.getString(2), cursor.getString(3), cursor.getString(1), 0);

            list.add(item);
        }

        cursor.close();
        return list;
    }

    // 获取收藏列表
    public static ArrayList<HistoryListBean> getCollectList(SQLiteDatabase db) {
        ArrayList<HistoryListBean> list = new ArrayList<>();
        Cursor cursor = db.query("collect", null, null, null, null, null, null);

        while (cursor.moveToNext()) {
            // Collect rows have no date column, so null fills that argument.
            list.add(new HistoryListBean(cursor.getInt(0), cursor.getString(1), cursor.getString(2), null, 1));
        }

        cursor.close();
        return list;
    }

    // 更新收藏条目
    public static long updateCollectItem(SQLiteDatabase db, int tagId, String title, String url) {

        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("url", url);

        // Returns the number of rows updated, which is 0 when tagId matches no row.
        return db.update("collect", values, "id=?", new String[]{String.valueOf(tagId)});
    }


    // 检查数据库中是否包含某一项
    private static boolean checkItemExist(SQLiteDatabase db, String table, String column, String value) {

        // Fetches the matching rows only to count them; the caller only needs to know whether any
        // exist.
        Cursor query = db.query(table, null, column + "=?", new String[]{value}, null, null, null);
        int cnt = query.getCount();

        query.close();
        return cnt > 0;
    }

    // 获取当前时间
    private static String getNowTime() {
        Date date = new Date();
        // Uses the device's default time zone, so the day written follows local time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        return simpleDateFormat.format(date);
    }
}
