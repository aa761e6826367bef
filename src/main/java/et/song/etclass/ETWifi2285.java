/*
 * Stores one wifi module's resource index, port, IP, SSID and password, plus a public list of
 * ETWifiSub entries that GetCount and GetItem expose through IOp.
 */
package et.song.etclass;

import android.content.ContentValues;

import et.song.db.ETDB;
import et.song.face.IOp;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds wifi module settings; only Insert and Delete touch the database.
 */
public class ETWifi2285 implements IOp {
    private int mID;
    private int mResId;
    private int mPort;
    private String mIp;
    private String ssid;
    private String pwd;

    /**
     * Public and filled by no method here; Load is the only method that changes it.
     */
    public List<ETWifiSub> mWifiSubList = new ArrayList<ETWifiSub>();

    public void SetID(int id) {
        this.mID = id;
    }

    public int GetID() {
        return this.mID;
    }

    public void SetRes(int res) {
        mResId = res;
    }

    public int GetRes() {
        return mResId;
    }

    public void SetPort(int port) {
        this.mPort = port;
    }

    public int GetPort() {
        return this.mPort;
    }

    public void SetIP(String ip) {
        this.mIp = ip;
    }

    public String GetIP() {
        return this.mIp;
    }

    public void SetSSID(String ssid) {
        this.ssid = ssid;
    }

    public String GetSSID() {
        return this.ssid;
    }

    public void SetPwd(String pwd) {
        this.pwd = pwd;
    }

    public String GetPwd() {
        return this.pwd;
    }

    @Override
    public void Load(ETDB db) {
        // Reads nothing and only empties the sub list, so GetCount returns 0 until a caller fills
        // mWifiSubList directly.
        mWifiSubList.clear();
    }

    /**
     * Empty, so changed settings reach the database only through a new Insert.
     */
    @Override
    public void Update(ETDB db) {

    }

    @Override
    public int GetCount() {
        return mWifiSubList.size();
    }

    @Override
    public Object GetItem(int position) {
        // An out-of-range position throws IndexOutOfBoundsException.
        return mWifiSubList.get(position);
    }

    @Override
    public void Delete(ETDB db) {
        // Deletes by mID, which Insert never writes, so mID must come from an existing row.
        db.deleteData("ETWifi2285", "id=?", new String[]{String.valueOf(mID)});
    }

    @Override
    public void Insert(ETDB db) {
        // No id column is put, and mWifiSubList is not stored.
        ContentValues cv = new ContentValues();
        cv.put("wifi2285_res", mResId);
        cv.put("wifi2285_port", mPort);
        cv.put("wifi2285_ip", mIp);
        cv.put("wifi2285_ssid", ssid);
        cv.put("wifi2285_pwd", pwd);
        db.insertData("ETWifi2285", cv);
    }
}
