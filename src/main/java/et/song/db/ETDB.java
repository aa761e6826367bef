/*
 * Owns one writable SQLite file, et.db, whose seven tables are created the first time the file is
 * opened. getInstance keeps a single instance tied to the application context and reopens the
 * connection whenever close() has run. Every other method passes straight to that connection, so
 * it needs an instance got from getInstance after the last close(). ETDevice, ETKey and ETPage
 * load and save themselves through these methods.
 */
package et.song.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local SQLite store of the device layer: groups, devices and their keys, Wi-Fi modules, and
 * the remote (ctrl_tab), room (area_tab) and hub (device_tab) rows. getInstance reopens it after
 * close().
 */
public class ETDB {

    /**
     * The shared instance; replaced only when a different application context is passed in.
     */
    private static ETDB db = null;
    private final Context mContext;
    private final SQLiteOpenHelper helper;
    private SQLiteDatabase sqlDB = null;

    private ETDB(Context context) {
        mContext = context;
        // Schema version 1: onCreate runs only when et.db does not exist yet, so changing these
        // statements has no effect on a store that is already installed.
        helper = new SQLiteOpenHelper(context, "et.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                d.execSQL("CREATE TABLE ETGroup (id INTEGER PRIMARY KEY AUTOINCREMENT, group_name TEXT, "
                        + "group_res INTEGER, group_type INTEGER)");
                d.execSQL("CREATE TABLE ETDevice (id INTEGER PRIMARY KEY AUTOINCREMENT, gid INTEGER, "
                        + "device_name TEXT, device_type INTEGER, device_res INTEGER, device_state BLOB)");
                d.execSQL("CREATE TABLE ETKEY (id INTEGER PRIMARY KEY AUTOINCREMENT, did INTEGER, "
                        + "key_key INTEGER, key_state INTEGER, key_value BLOB)");
                d.execSQL("CREATE TABLE ETWifi2285 (id INTEGER PRIMARY KEY AUTOINCREMENT, wifi2285_res INTEGER, "
                        + "wifi2285_port INTEGER, wifi2285_ip TEXT, wifi2285_ssid TEXT, wifi2285_pwd TEXT)");
                d.execSQL("CREATE TABLE ctrl_tab (id INTEGER PRIMARY KEY AUTOINCREMENT, ctrlId INTEGER, areaId INTEGER)");
                d.execSQL("CREATE TABLE area_tab (id INTEGER PRIMARY KEY, name TEXT)");
                d.execSQL("CREATE TABLE device_tab (id INTEGER PRIMARY KEY AUTOINCREMENT, devId TEXT, name TEXT, "
                        + "areaId INTEGER, online TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized ETDB getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Going through getApplicationContext keeps the instance from holding an Activity; after
        // the first call the comparison normally matches.
        if (db == null || db.mContext != app) {
            if (db != null) {
                db.close();
            }
            db = new ETDB(app);
        }
        // Needed after close(), which nulls sqlDB; without it the data methods would throw a
        // NullPointerException.
        if (db.sqlDB == null || !db.sqlDB.isOpen()) {
            db.sqlDB = db.helper.getWritableDatabase();
        }
        return db;
    }

    /** The caller closes the cursor. */
    public Cursor queryData2Cursor(String sql, String[] bindArgs) {
        return sqlDB.rawQuery(sql, bindArgs);
    }

    /** Gives the new row's id, -1 on failure. */
    public Long insertData(String table, ContentValues values) {
        return sqlDB.insert(table, null, values);
    }

    /**
     * Gives the number of rows changed; ETKey.Update inserts when this is 0.
     */
    public int updateData(String table, ContentValues values, String where, String[] whereArgs) {
        return sqlDB.update(table, values, where, whereArgs);
    }

    public int deleteData(String table, String where, String[] whereArgs) {
        return sqlDB.delete(table, where, whereArgs);
    }

    public void exe(String sql) {
        sqlDB.execSQL(sql);
    }

    public synchronized void close() {
        if (sqlDB != null) {
            sqlDB.close();
            sqlDB = null;
        }
    }
}
