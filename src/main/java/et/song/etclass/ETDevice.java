/*
 * Holds one stored device and its keys in memory and saves them through ETDB. Builder picks the
 * class for a type code, and the caller sets the ids and fields. Load then merges the ETKEY rows
 * into the preset keys. Insert, Update and Delete write the ETDevice row, and Insert and Delete
 * handle the keys as well. GetKeyValue looks a key up by code, and subclasses override it and
 * values() to add device state.
 */
package et.song.etclass;

import android.content.ContentValues;
import android.database.Cursor;

import et.song.db.ETDB;
import et.song.face.IOp;

import java.util.ArrayList;
import java.util.List;

/**
 * A device of a group (table ETDevice) with its keys (table ETKEY). Builder gives the class of a
 * type code; Load fills the keys from the store.
 */
public class ETDevice implements IOp {

    private int mID;
    private int mGID;
    private String mName;
    private int mType;
    private int mRes;
    /**
     * Kept in insertion order; lookups return the first key with a given code, so a later key with
     * the same code is never reached.
     */
    private List<ETKey> mKeyList = new ArrayList<ETKey>();
    private List<ETKeyEx> mKeyExList = new ArrayList<ETKeyEx>();

    public ETDevice() {
    }

    /**
     * Only the class is chosen: the type, ids and name are not set, so the caller must call
     * SetType. Any code not listed gives a plain ETDevice with no preset keys.
     */
    public static ETDevice Builder(int type) {
        switch (type) {
            case 0x2000: return new ETDeviceTV();
            case 0x2100: return new ETDeviceIPTV();
            case 0x2300: return new ETDeviceDC();
            case 0x2700: return new ETDeviceAP();
            case 0x2900: return new ETDeviceAUDIO();
            case 0x2B00: return new ETDevicePOWER();
            case 0x2D00: return new ETDeviceSLR();
            case 0x2F00: return new ETDeviceHW();
            case 0x4000: return new ETDeviceSTB();
            case 0x6000: return new ETDeviceDVD();
            case 0x8000: return new ETDeviceFANS();
            case 0xA000: return new ETDevicePJT();
            case 0xC000: return new ETDeviceAIR();
            case 0xE000: return new ETDeviceLIGHT();
            case 0xFE000000: return new ETDeviceCUSTOM();
            default: return new ETDevice();
        }
    }

    public void SetID(int id) {
        mID = id;
    }

    public int GetID() {
        return mID;
    }

    public void SetGID(int gid) {
        mGID = gid;
    }

    public int GetGID() {
        return mGID;
    }

    public void SetName(String name) {
        mName = name;
    }

    public String GetName() {
        return mName;
    }

    public void SetType(int type) {
        mType = type;
    }

    public int GetType() {
        return mType;
    }

    public void SetRes(int res) {
        mRes = res;
    }

    public int GetRes() {
        return mRes;
    }

    /**
     * Appends without checking for an existing key of the same code.
     */
    public void SetKey(ETKey key) {
        mKeyList.add(key);
    }

    public void SetKeyEx(ETKeyEx key) {
        mKeyExList.add(key);
    }

    public ETKey GetKeyByValue(int key) {
        for (ETKey k : mKeyList) {
            if (k.GetKey() == key) {
                return k;
            }
        }
        return null;
    }

    /** The value of the key with this code, or null when there is none. */
    public byte[] GetKeyValue(int key) throws Exception {
        ETKey k = GetKeyByValue(key);
        return k == null ? null : k.GetValue();
    }

    public byte[] GetKeyValueEx(int key) {
        for (ETKeyEx k : mKeyExList) {
            if (k.GetKey() == key) {
                return k.GetValue();
            }
        }
        return null;
    }

    @Override
    public void Load(ETDB db) {
        // Stamps the preset keys with this device's id first, so a later Update of one of them
        // writes under the right did; Load therefore needs SetID to have run.
        for (ETKey k : mKeyList) {
            k.SetDID(mID);
        }
        Cursor c = db.queryData2Cursor("select * from ETKEY where did = ?", new String[]{String.valueOf(mID)});
        while (c.moveToNext()) {
            int code = c.getInt(c.getColumnIndex("key_key"));
            // A stored code that matches a preset key updates it in place, and an unknown code is
            // appended. Preset keys with no row keep their defaults.
            ETKey k = GetKeyByValue(code);
            if (k == null) {
                k = new ETKey();
                k.SetKey(code);
                k.SetDID(mID);
                SetKey(k);
            }
            k.SetState(c.getInt(c.getColumnIndex("key_state")));
            k.SetValue(c.getBlob(c.getColumnIndex("key_value")));
        }
        c.close();
    }

    @Override
    public void Update(ETDB db) {
        // Writes only the device row; keys are saved through ETKey.Update.
        db.updateData("ETDevice", values(), "id = ?", new String[]{String.valueOf(mID)});
    }

    @Override
    public int GetCount() {
        return mKeyList.size();
    }

    @Override
    public Object GetItem(int position) {
        return mKeyList.get(position);
    }

    @Override
    public void Delete(ETDB db) {
        // Keys go first; both deletes match this device's id.
        db.deleteData("ETKEY", "did = ?", new String[]{String.valueOf(mID)});
        db.deleteData("ETDevice", "id = ?", new String[]{String.valueOf(mID)});
    }

    @Override
    public void Insert(ETDB db) {
        // insertData gives -1 on failure, and that value then becomes this id and every key's did.
        mID = db.insertData("ETDevice", values()).intValue();
        for (ETKey k : mKeyList) {
            k.SetDID(mID);
            k.Update(db);
        }
    }

    /** The row of this device; subclasses add their state. */
    protected ContentValues values() {
        ContentValues cv = new ContentValues();
        cv.put("gid", mGID);
        cv.put("device_name", mName);
        cv.put("device_type", mType);
        cv.put("device_res", mRes);
        return cv;
    }
}
