/*
 * Keeps recent search keywords in the suggest table of a SQLite database opened through
 * DataBaseHelper. One lazily created instance holds a single writable database for the rest of the
 * process. insertSuggests asks isSuggestExist whether to update or insert, stamps the current
 * time, then calls limitRecordsNum(15), which uses getRecordsCount to decide whether to trim the
 * oldest rows. getAllSuggests reads the keywords back newest first.
 */
package com.ixnolia.yxcloud.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DataBaseHandler {

    private static DataBaseHandler instance = null;

    private SQLiteDatabase writableDatabase;

    private DataBaseHandler(Context context) {
        DataBaseHelper dataBaseHelper = new DataBaseHelper(context);
        this.writableDatabase = dataBaseHelper.getWritableDatabase();
    }

    /**
     * Later calls ignore their context argument and return the instance built from the first
     * call's context.
     */
    public static DataBaseHandler getInstance(Context context) {
        if (instance == null) {
            instance = new DataBaseHandler(context);
        }
        return instance;
    }

    /**
     * 插入建议搜索关键词
     * @param suggestxt
     */
    public void insertSuggests(String suggestxt) {
        ContentValues values = new ContentValues();
        values.put(DbFieldConstant.COLUMNS.SUGGESTXT, suggestxt);
        values.put(DbFieldConstant.COLUMNS.TIME, System.currentTimeMillis());
        // Updating an existing row refreshes its time rather than adding a duplicate, so a
        // repeated keyword moves back to the top of getAllSuggests.
        if(isSuggestExist(suggestxt))
            writableDatabase.update(DbFieldConstant.TABLE.SUGGEST,values,DbFieldConstant.COLUMNS.SUGGESTXT + "=?",new String[]{suggestxt});
        else
            writableDatabase.insert(DbFieldConstant.TABLE.SUGGEST,null,values);
        // Runs after every insert or update. Each call deletes only the rows holding the single
        // oldest time, so the table is trimmed one step per call.
        limitRecordsNum(15);
    }

    public void clearAllSuggests() {
        writableDatabase.delete(DbFieldConstant.TABLE.SUGGEST,null,null);
    }

    /**
     * 获取表中所有字段(建议搜索关键词)<br/>
     *     Memo:<br/>
     *         SQLiteDatabase 有两种方式,execSQL和rawQuery:<br/>
     *             execSQL: 执行有副作用的SQL语句,不能执行select<br/>
     *             rawQuery: 执行select语句<br/>
     *     Cursor对象:<br/>
     *         有很多方法可访问它们所指的列名,但是更有效的办法是获取列名在结果集合中的索引(getColumnIndex),在执行moveToNext,然后
     * 会返回当前行数据<br/>
     * @return
     */
    public List<String> getAllSuggests() {
        List<String> suggests = new ArrayList<>();
        // Descending time puts the most recently inserted or refreshed keyword first; an empty
        // table yields an empty list.
        String querySql = "select * from " + DbFieldConstant.TABLE.SUGGEST +" order by " + DbFieldConstant.COLUMNS.TIME + " desc";
        Cursor cursor = writableDatabase.rawQuery(querySql,null);
        // The column index is looked up once before the loop. moveToNext returns false once it
        // passes the last row, which ends the loop.
        int suggest_index = cursor.getColumnIndex(DbFieldConstant.COLUMNS.SUGGESTXT);//suggestxt所在列索引
        while (cursor.moveToNext()) {
            String suggest_str = cursor.getString(suggest_index);
            suggests.add(suggest_str);
        }
        cursor.close();
        return suggests;
    }

    public boolean isSuggestExist(String suggestxt) {
        String sql = "select count(*) as count from " + DbFieldConstant.TABLE.SUGGEST + " where " + DbFieldConstant.COLUMNS.SUGGESTXT
                + "=?";
        Cursor cursor = writableDatabase.rawQuery(sql,new String[]{String.valueOf(suggestxt)});
        int count_index = cursor.getColumnIndex("count");
        boolean isExist;
        // count(*) always returns exactly one row, so moveToFirst lands on it even when nothing
        // matches; a count of 0 means the keyword is absent.
        cursor.moveToFirst();//将指针指向第一行计数结果
        if(cursor.getInt(count_index) < 1)
            isExist = false;
        else
            isExist = true;
        cursor.close();
        return isExist;
    }

    public int getRecordsCount() {
        String sql = "select count(*) as count from " + DbFieldConstant.TABLE.SUGGEST;
        Cursor cursor = writableDatabase.rawQuery(sql,null);
        int count_index = cursor.getColumnIndex("count");
        cursor.moveToFirst();
        int _count = cursor.getInt(count_index);
        cursor.close();
        return _count;
    }

    /**
     * 控制表中最多number条记录
     * @param number
     */
    public void limitRecordsNum(int number) {
        int count = getRecordsCount();
        // Trims only above the limit. For example, with 16 rows and a limit of 15, the oldest row
        // is deleted, leaving 15 if timestamps differ.
        if(count > number) {
            String maxSql = "select min(" + DbFieldConstant.COLUMNS.TIME + ") as _min from " + DbFieldConstant.TABLE.SUGGEST;
            Cursor cursor = writableDatabase.rawQuery(maxSql,null);
            cursor.moveToFirst();
            int maxIndex = cursor.getColumnIndex("_min");
            long time_min = cursor.getLong(maxIndex);
            // Deletes by time value rather than by id, so every row sharing that minimum timestamp
            // is removed together.
            writableDatabase.delete(DbFieldConstant.TABLE.SUGGEST,DbFieldConstant.COLUMNS.TIME + "=?",new String[]{String.valueOf(time_min)});
            cursor.close();
        }
    }

}
