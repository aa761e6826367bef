package et.song.etclass;

import android.content.ContentValues;

import et.song.db.ETDB;

/**
 * One remote of a group in the local store (table ETDevice). Its keys belong to the device layer.
 */
public class ETDevice {
    private int mID;
    private int mGID;
    private String mName;
    private int mType;
    private int mRes;

    public static ETDevice Builder(int type) {
        ETDevice device = new ETDevice();
        device.SetType(type);
        return device;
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

    public void Load(ETDB db) {
    }

    public void Delete(ETDB db) {
        db.deleteData("ETDevice", "id = ?", new String[]{String.valueOf(mID)});
    }

    public void Inster(ETDB db) {
        ContentValues cv = new ContentValues();
        cv.put("gid", mGID);
        cv.put("device_name", mName);
        cv.put("device_type", mType);
        cv.put("device_res", mRes);
        mID = (int) db.insertData("ETDevice", cv);
    }
}
