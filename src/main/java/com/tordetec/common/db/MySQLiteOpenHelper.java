package com.tordetec.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteOpenHelper extends SQLiteOpenHelper {
    public static final int VERSION = 1; // 数据库版本号
    public static final String DATABASE_NAME = "chian_city_name"; // 数据库名称

    public static final String TABLE_NAME = "T_city"; // 表名
    public static final String ID = "CityId"; // 城市ID
    public static final String CITY_NAME = "CityName"; // 城市名字
    public static final String NAME_SORT = "NameSort"; // 城市首字母

    public MySQLiteOpenHelper(Context context) {
        // android.R.attr.path is a resource id, not a path: the file name is that number joined in
        // front of DATABASE_NAME.
        super(context, android.R.attr.path + DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建表SQL语句
        String createTable = "CREATE TABLE " + TABLE_NAME + "("
                + ID + " varchar," + CITY_NAME + " varchar," + NAME_SORT + " varchar );";
        // Runs only when the database file is first created; every column, CityId included, is
        // varchar.
        db.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only logs, so raising VERSION leaves the existing table and rows as they are.
        Log.e("AndyDemo", "onUpgrade");
    }
}
