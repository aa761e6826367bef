/*
 * A plain holder for one key's code, lookup state, value and position details; only the code,
 * state, value and device id reach the store.
 */
package et.song.etclass;

import android.content.ContentValues;

import et.song.db.ETDB;

/**
 * One key of a device: its code, how its value was found (state: 1 type select or learned, 2 by
 * brand, 3 by type table, 4 learned, 6 quick search), the IR value, and where it was found. Update
 * saves the state and value under the device id (DID).
 */
public class ETKey {
    private int mKey;
    private int mState;
    private byte[] mValue;
    /**
     * The owning device id; ETDevice sets it in Load and Insert.
     */
    private int mDID;
    private int mBrandIndex;
    private int mBrandPos;
    private int mRow;
    private String mName;
    private float mX;
    private float mY;
    private int mRes;

    public void SetKey(int key) {
        mKey = key;
    }

    public int GetKey() {
        return mKey;
    }

    public void SetState(int state) {
        mState = state;
    }

    public int GetState() {
        return mState;
    }

    public void SetValue(byte[] value) {
        mValue = value;
    }

    public byte[] GetValue() {
        return mValue;
    }

    public void SetDID(int did) {
        mDID = did;
    }

    public void SetBrandIndex(int index) {
        mBrandIndex = index;
    }

    public void SetBrandPos(int pos) {
        mBrandPos = pos;
    }

    public void SetRow(int row) {
        mRow = row;
    }

    public void SetName(String name) {
        mName = name;
    }

    public void SetPos(float x, float y) {
        mX = x;
        mY = y;
    }

    public void SetRes(int res) {
        mRes = res;
    }

    /**
     * Saves as an upsert on (did, key_key): it tries an update first, and inserts with did and
     * key_key added only when no row matched. Run it after SetDID, since the did picks the row; a
     * null value is stored as NULL.
     */
    public void Update(ETDB db) {
        ContentValues cv = new ContentValues();
        cv.put("key_state", mState);
        cv.put("key_value", mValue);
        String[] args = new String[]{String.valueOf(mDID), String.valueOf(mKey)};
        if (db.updateData("ETKEY", cv, "did = ? and key_key = ?", args) == 0) {
            cv.put("did", mDID);
            cv.put("key_key", mKey);
            db.insertData("ETKEY", cv);
        }
    }
}
