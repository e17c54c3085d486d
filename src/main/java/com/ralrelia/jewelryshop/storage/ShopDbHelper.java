/*
 * SQLiteOpenHelper for the jewelryshop_db database at schema version 1; on first creation it runs
 * the product table DDL supplied by ProductDao.
 */
package com.ralrelia.jewelryshop.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class ShopDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this value triggers onUpgrade, which only logs, so tables that already exist keep
     * their old columns.
     */
    private static final int VERSION = 1;

    public static final String TABLE_PRODUCT = "TB_PRODUCT";

    public ShopDbHelper(Context context) {
        this(context, "jewelryshop_db");
    }

    private ShopDbHelper(Context context, String name) {
        super(context, name, null, VERSION);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        Log.e("ShopSQLiteOpenHelper", "onCreate");
        db.execSQL(ProductDao.getCreateTableSql());
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("ShopSQLiteOpenHelper", "onUpgrade");
    }

}
