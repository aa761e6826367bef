/*
 * Plain SQL access to remote_tip through the given helper: query returns one entity per row
 * matching a remote id and insert adds a row; both run synchronously on the calling thread.
 */
package com.renmeria.smartassistant.roomdb.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.renmeria.smartassistant.roomdb.entitys.RemoteTipEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the remote_tip table.
 */
public class RemoteTipDao {
    private final SQLiteOpenHelper helper;

    public RemoteTipDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * An empty list means no row for the id; since inserts are not de-duplicated, the size counts
     * how many times the id was stored.
     */
    public List<RemoteTipEntity> query(int remoteId) {
        List<RemoteTipEntity> result = new ArrayList<>();
        // The id is bound as a parameter rather than spliced into the SQL, and try-with-resources
        // closes the cursor even when reading throws.
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT remoteId FROM remote_tip WHERE remoteId = ?",
                new String[]{String.valueOf(remoteId)})) {
            while (c.moveToNext()) {
                RemoteTipEntity entity = new RemoteTipEntity();
                // Column 0 is remoteId, the only column selected.
                entity.setRemoteId(c.getInt(0));
                result.add(entity);
            }
        }
        return result;
    }

    public void insert(RemoteTipEntity entity) {
        ContentValues values = new ContentValues();
        values.put("remoteId", entity.getRemoteId());
        // The id column is left out so AUTOINCREMENT assigns it.
        helper.getWritableDatabase().insert("remote_tip", null, values);
    }
}
