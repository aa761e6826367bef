package et.song.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local SQLite store: groups and their remotes (ETGroup, ETDevice), the remotes placed in
 * rooms (ctrl_tab), and the copies of the server's rooms (area_tab) and hub devices (device_tab).
 * A new store holds one group, which the pages always read as group 0.
 */
public class ETDB extends SQLiteOpenHelper {
    private static ETDB instance;

    private ETDB(Context context) {
        super(context.getApplicationContext(), "et.db", null, 1);
    }

    public static synchronized ETDB getInstance(Context context) {
        if (instance == null) {
            instance = new ETDB(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ETGroup (id INTEGER PRIMARY KEY AUTOINCREMENT, group_name TEXT, group_res INTEGER, group_type INTEGER);");
        db.execSQL("CREATE TABLE ETDevice (id INTEGER PRIMARY KEY AUTOINCREMENT, gid INTEGER, device_name TEXT, device_type INTEGER, device_res INTEGER);");
        db.execSQL("CREATE TABLE ctrl_tab (id INTEGER PRIMARY KEY AUTOINCREMENT, ctrlId INTEGER, areaId INTEGER);");
        db.execSQL("CREATE TABLE area_tab (id INTEGER PRIMARY KEY, name TEXT);");
        db.execSQL("CREATE TABLE device_tab (id INTEGER PRIMARY KEY AUTOINCREMENT, devId TEXT, name TEXT, areaId INTEGER, online TEXT);");
        db.execSQL("INSERT INTO ETGroup (group_name, group_res, group_type) VALUES ('', 0, 0);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor queryData2Cursor(String sql, String[] args) {
        return getReadableDatabase().rawQuery(sql, args);
    }

    public long insertData(String table, ContentValues values) {
        return getWritableDatabase().insert(table, null, values);
    }

    public int updataData(String table, ContentValues values, String where, String[] args) {
        return getWritableDatabase().update(table, values, where, args);
    }

    public int deleteData(String table, String where, String[] args) {
        return getWritableDatabase().delete(table, where, args);
    }

    public void exe(String sql) {
        getWritableDatabase().execSQL(sql);
    }
}
