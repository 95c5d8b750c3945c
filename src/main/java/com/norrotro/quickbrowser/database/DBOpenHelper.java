/*
 * Creates the SQLite schema the first time the database is opened: four tables, named collect,
 * history, search and download. In each table the autoincrement id is column 0. Most columns have
 * no declared type, so SQLite stores whatever value is given. The column order matters because
 * DataBaseOperate reads rows by index.
 */
package com.norrotro.quickbrowser.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {

    private final String CREATE_COLLECT = "create table collect "
            + "(id integer primary key autoincrement,"
            + "title,"
            + "url)";
    private final String CREATE_HISTORY = "create table history "
            + "(id integer primary key autoincrement,"
            + "date,"
            + "title,"
            + "url)";
    /**
     * The search column holds 1 for the selected engine and 0 otherwise.
     */
    private final String CREATE_SEARCH = "create table search "
            + "(id integer primary key autoincrement,"
            + "url,"
            + "search integer)";

    private final String CREATE_DOWNLOAD = "create table download "
            + "(id integer primary key autoincrement,"
            + "name,"
            + "md5,"
            + "path,"
            + "date,"
            + "url,"
            + "type)";

    public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * SQLiteOpenHelper calls this only when the database file does not exist yet.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_COLLECT);
        db.execSQL(CREATE_HISTORY);
        db.execSQL(CREATE_SEARCH);
        db.execSQL(CREATE_DOWNLOAD);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
