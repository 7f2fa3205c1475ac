/*
 * Opens or creates the SQLite database at schema version 1. On first creation it builds the
 * suggest table with an autoincrement id, a keyword text column and a time column. DataBaseHandler
 * gets its writable database through this helper.
 */
package com.ixnolia.yxcloud.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库辅助类
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    public DataBaseHelper(Context context) {
        // The suffix is appended here, giving the file name yuxi.db.
        super(context, DbFieldConstant.DB_NAME + ".db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + DbFieldConstant.TABLE.SUGGEST + "(" + DbFieldConstant.COLUMNS.ID + " integer primary key autoincrement,"
                + DbFieldConstant.COLUMNS.SUGGESTXT + " varchar(100),"
                + DbFieldConstant.COLUMNS.TIME + " long)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
