/*
 * A process-wide SQLiteOpenHelper that creates the remote_tip table on first open and hands out
 * RemoteTipDao wrappers over itself; getInstance replaces it whenever the application context
 * changes.
 */
package com.renmeria.smartassistant.roomdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renmeria.smartassistant.app.AppContext;
import com.renmeria.smartassistant.roomdb.dao.RemoteTipDao;

/**
 * The app's local database (file smart_assistant.db): the remotes whose first-use tip was shown.
 */
public class AppDatabase extends SQLiteOpenHelper {
    /**
     * Read and replaced only inside the synchronized getInstance.
     */
    private static AppDatabase instance;
    private final Context context;

    private AppDatabase(Context context) {
        super(context, "smart_assistant.db", null, 1);
        this.context = context;
    }

    /** One per application context (a new one after the application is made again). */
    public static synchronized AppDatabase getInstance() {
        Context context = AppContext.getContext();
        // Comparing the stored context catches a new application context; the old helper is closed
        // first so its database connection does not stay open.
        if (instance == null || instance.context != context) {
            if (instance != null) {
                instance.close();
            }
            instance = new AppDatabase(context);
        }
        return instance;
    }

    public RemoteTipDao remoteTipDao() {
        // Each call makes a new DAO holding only this helper, so DAOs are cheap and all use this
        // helper's one open database.
        return new RemoteTipDao(this);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs this only when the file does not exist yet, on the first
        // getReadableDatabase or getWritableDatabase; remoteId has no unique constraint, so the
        // same id can be stored more than once.
        db.execSQL("CREATE TABLE remote_tip (id INTEGER PRIMARY KEY AUTOINCREMENT, remoteId INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
