/*
 * Opens sa.db at schema version 1; onCreate and onUpgrade are empty, so the file starts with no
 * tables and a version change alters nothing in it.
 */
package com.renmeria.smartassistant.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database SAdb opens; the code names no tables of it, its callers create theirs through SAdb.exe.
 */
public class ASDBHelper extends SQLiteOpenHelper {

    public ASDBHelper(Context context) {
        super(context, "sa.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
