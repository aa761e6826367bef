/*
 * Keeps one device group's devices, controller records and XEDeviceBean records in memory, and
 * saves or removes the group through the IOp operations. Load must run before the lookups. It
 * fills the device list for this group id, drops devices that no controller row references, reads
 * the XEDeviceBean rows and appends a final add-device placeholder entry. getItemByAreaId and
 * getXRByAreaId then filter the shared lists by area id, while Insert and Delete walk the device
 * list to write or remove each device along with the group row. Database errors are caught and
 * printed, leaving whatever was loaded before the failure.
 */
package et.song.etclass;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.renmeria.bean.CtrlBean;
import com.renmeria.smartassistant.di.module.entity.XEDeviceBean;

import et.song.db.ETDB;
import et.song.face.IOp;
import et.song.global.ETGlobal;

import java.util.ArrayList;
import java.util.List;

public class ETGroup implements IOp {

    private static final String TAG = "ETGroup";

    /**
     * Devices of this group; after Load its last entry is the add-device placeholder, and
     * getAllETDevice hands out this same list.
     */
    private List<ETDevice> mDeviceList = new ArrayList<ETDevice>();
    /**
     * Controller rows from ctrl_tab joined to area_tab, used both to filter mDeviceList and to
     * group devices by area.
     */
    private List<CtrlBean> mCtrlList = new ArrayList<CtrlBean>();
    /**
     * Rows of device_tab, kept apart from mDeviceList and looked up only by area.
     */
    private List<XEDeviceBean> mXEList = new ArrayList<XEDeviceBean>();

    private int mID;
    private String mName;
    private int mType;
    private int mResId;

    public void SetID(int id) {
        this.mID = id;
    }

    public int GetID() {
        return this.mID;
    }

    public void SetName(String name) {
        mName = name;
    }

    public String GetName() {
        return mName;
    }

    public void SetType(int type) {
        this.mType = type;
    }

    public int GetType() {
        return this.mType;
    }

    public void SetRes(int res) {
        mResId = res;
    }

    public int GetRes() {
        return mResId;
    }

    @Override
    public void Load(ETDB db) {
        String sSQL;
        Cursor cursor;
        Cursor result;
        // All three lists are cleared first so that calling Load again does not duplicate entries.
        mDeviceList.clear();
        mCtrlList.clear();
        mXEList.clear();
        try {
            // The count is over the whole ETGroup table, not this group's devices; when the table
            // is empty no device query runs, yet controllers, XEDeviceBean rows and the
            // placeholder are still loaded.
            sSQL = "select count(*) from ETGroup";
            cursor = db.queryData2Cursor(sSQL, null);
            cursor.moveToFirst();
            long count = cursor.getLong(0);
            cursor.close();

            if (count != 0) {
                sSQL = "select * from ETDevice where gid = " + mID;
                result = db.queryData2Cursor(sSQL, null);
                result.moveToFirst();
                while (result.isAfterLast() == false) {
                    int _id = result.getInt(result.getColumnIndex("id"));
                    int _gid = result.getInt(result.getColumnIndex("gid"));
                    String _name = result.getString(result.getColumnIndex("device_name"));
                    int _type = result.getInt(result.getColumnIndex("device_type"));
                    int _res = result.getInt(result.getColumnIndex("device_res"));

                    // Builder picks the device object from the stored type, and each device loads
                    // its own data through p.Load before it is kept.
                    ETDevice p = ETDevice.Builder(_type);
                    p.SetID(_id);
                    p.SetGID(_gid);
                    p.SetName(_name);
                    p.SetType(_type);
                    p.SetRes(_res);
                    p.Load(db);
                    mDeviceList.add(p);

                    result.moveToNext();
                }
                result.close();
            }
            Log.i(TAG, "未处理前设备列表start");
            for (ETDevice et : mDeviceList) {
                Log.i(TAG, "设备ID:====" + et.GetID());
                Log.i(TAG, "设备名:====" + et.GetName());
            }
            Log.i(TAG, "未处理前设备列表end");

            // 加载遥控数据
            loadCtrl(db);
            // 加载晓儿设备数据
            loadXR(db);

            Log.i(TAG, "处理后设备列表start");
            for (ETDevice et : mDeviceList) {
                Log.i(TAG, "设备ID:====" + et.GetID());
                Log.i(TAG, "设备名:====" + et.GetName());
            }
            Log.i(TAG, "处理后设备列表end");
            // 手动添加一个添加设备按钮
            ETDevice p = new ETDevice();
            // The placeholder is appended only after loadCtrl has filtered the list, so
            // abandonUselessCtrl never removes it; its resource index is the last slot of
            // ETGlobal.mDeviceImages.
            p.SetID(0);
            p.SetName("添加设备");
            p.SetType(0xFF000000);
            p.SetRes(ETGlobal.mDeviceImages.length - 1);
            mDeviceList.add(p);

        } catch (Exception e) {
            // On failure the lists keep what was read before the exception, possibly without the
            // placeholder.
            e.printStackTrace();
        }
    }

    /**
     * 加载已经创建的遥控列表
     */
    private void loadCtrl(ETDB db) throws Exception {
        // Values are read by position below, and select * over this join lists ctrl_tab's columns
        // first, so indexes 0 to 2 are the first three ctrl_tab columns; the inner join skips
        // controllers whose areaId has no area_tab row.
        String sSQL = "select * from ctrl_tab,area_tab where ctrl_tab.areaId=area_tab.id";
        Cursor result = db.queryData2Cursor(sSQL, null);
        result.moveToFirst();
        while (result.isAfterLast() == false) {
            CtrlBean bean = new CtrlBean();
            bean.setId(result.getLong(0));
            bean.setCtrlId(result.getLong(1));
            bean.setAreaId(result.getLong(2));
            mCtrlList.add(bean);
            result.moveToNext();
        }
        result.close();
        Log.i(TAG, "我建的遥控列表start");
        for (CtrlBean cb : mCtrlList) {
            Log.i(TAG, "房间ID:====" + cb.getAreaId());
            Log.i(TAG, "遥控ID:====" + cb.getCtrlId());
        }
        Log.i(TAG, "我建的遥控列表end");
        // Runs only once mCtrlList is complete, since a device is kept only if some controller's
        // ctrl id equals its ID.
        abandonUselessCtrl();
    }

    /**
     * 加载已经创建的晓儿设备列表
     */
    private void loadXR(ETDB db) throws Exception {
        String sSQL = "select * from device_tab";
        Cursor result = db.queryData2Cursor(sSQL, null);
        result.moveToFirst();
        while (result.isAfterLast() == false) {
            // Columns are looked up by name, so device_tab column order does not matter here.
            String deviceId = result.getString(result.getColumnIndex("devId"));
            String name = result.getString(result.getColumnIndex("name"));
            long areaId = result.getLong(result.getColumnIndex("areaId"));
            String state = result.getString(result.getColumnIndex("online"));
            XEDeviceBean bean = new XEDeviceBean();
            bean.setName(name);
            bean.setPlaceID(areaId);
            bean.setDeviceID(deviceId);
            bean.setStatus(state);
            mXEList.add(bean);
            result.moveToNext();
        }
        result.close();
    }

    /**
     * 扫描设备表，移除没有对应遥控记录的设备
     */
    private void abandonUselessCtrl() {
        // Example: devices with IDs 3 and 5 and one controller with ctrl id 5 leave only device 5;
        // with no controllers, every device is removed.
        boolean isHasCtrl = false;
        ArrayList<ETDevice> deletes = new ArrayList<ETDevice>();
        // Matches are only collected here; removal waits for the second loop because removing from
        // mDeviceList inside this for-each would throw ConcurrentModificationException.
        for (ETDevice et : mDeviceList) {
            for (CtrlBean cb : mCtrlList) {
                if (et.GetID() == cb.getCtrlId()) {
                    isHasCtrl = true;
                    break;
                }
            }
            if (!isHasCtrl) {
                deletes.add(et);
            } else {
                // Reset so that the next device starts unmatched.
                isHasCtrl = false;
            }
        }
        Log.i(TAG, "要删除的设备start");
        for (ETDevice et : deletes) {
            Log.i(TAG, "设备ID:====" + et.GetID());
            Log.i(TAG, "设备名:====" + et.GetName());
        }
        Log.i(TAG, "要删除的设备end");
        for (ETDevice et : deletes) {
            mDeviceList.remove(et);
        }
    }

    /**
     * 获得组中所有的Device
     *
     * @return Device列表
     */
    public List<ETDevice> getAllETDevice() {
        // Returns the live list, so changes made by the caller alter this group.
        return mDeviceList;
    }

    /**
     * 更新组信息
     *
     * @param db Db
     */
    @Override
    public void Update(ETDB db) {
        ContentValues cv;
        try {
            cv = new ContentValues();
            // Only group_name is written; the stored res and type stay as they are.
            cv.put("group_name", GetName());
            db.updateData("ETGroup", cv, "id = ?",
                    new String[]{String.valueOf(mID)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得Device数量
     *
     * @return 数量
     */
    @Override
    public int GetCount() {
        return mDeviceList.size();
    }

    /**
     * 获得个体
     *
     * @return Device
     */
    @Override
    public Object GetItem(int position) {
        // Positions follow mDeviceList, placeholder included after Load; an out-of-range position
        // throws IndexOutOfBoundsException.
        return mDeviceList.get(position);
    }

    public int getDevicePosition(ETDevice obj) {
        // Compares by ID only and returns the first matching index, or -1 when no device has that
        // ID.
        int pos = -1;
        for (int i = 0; i < mDeviceList.size(); i++) {
            if (mDeviceList.get(i).GetID() == obj.GetID()) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * 获得同一房间内的所有遥控信息
     */
    public ArrayList<ETDevice> getItemByAreaId(long areaId) {
        ArrayList<ETDevice> devices = new ArrayList<ETDevice>();
        // Result order follows mCtrlList, and a device is added once per matching controller row
        // in the area, so two such rows with the same ctrl id add it twice.
        for (CtrlBean cb : mCtrlList) {
            if (cb.getAreaId() == areaId) {
                for (ETDevice d : mDeviceList) {
                    if (d.GetID() == cb.getCtrlId()) {
                        devices.add(d);
                    }
                }
            }
        }
        return devices;
    }

    /**
     * 获取同一房间内的晓儿设备
     */
    public ArrayList<XEDeviceBean> getXRByAreaId(long areaId) {
        ArrayList<XEDeviceBean> xrDevices = new ArrayList<XEDeviceBean>();
        // Keeps entries whose placeID equals areaId exactly; returns an empty list when none
        // match.
        for (XEDeviceBean d : mXEList) {
            if (d.getPlaceID() == areaId) {
                xrDevices.add(d);
            }
        }
        return xrDevices;
    }

    /**
     * 删除一个组和组中的数据项
     *
     * @param db db
     */
    @Override
    public void Delete(ETDB db) {
        try {
            // Each device deletes its own data first; if one throws, the loop stops and the group
            // row is not deleted.
            for (ETDevice d : mDeviceList) {
                d.Delete(db);
            }
            db.deleteData("ETGroup", "id = ?",
                    new String[]{String.valueOf(mID)});

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入一个组和组中数据项
     *
     * @param db db
     */
    @Override
    public void Insert(ETDB db) {
        String sSQL;
        Cursor cursor, result;
        ContentValues cv;
        try {
            cv = new ContentValues();
            cv.put("group_name", GetName());
            cv.put("group_res", GetRes());
            cv.put("group_type", GetType());
            db.insertData("ETGroup", cv);

            // The count guards the read below, so moveToFirst lands on a real row.
            sSQL = "select count(*) from ETGroup order by id desc";
            cursor = db.queryData2Cursor(sSQL, null);
            cursor.moveToFirst();
            long count = cursor.getLong(0);
            cursor.close();

            if (count != 0) {
                // The result of insertData is not used, so the new group's id is taken as the
                // highest id in ETGroup; for example, existing ids 1 and 2 plus the new row give
                // 3, which every device then receives as its gid.
                sSQL = "select * from ETGroup order by id desc";
                result = db.queryData2Cursor(sSQL, null);
                result.moveToFirst();
                int id = result.getInt(result.getColumnIndex("id"));
                for (int i = 0; i < mDeviceList.size(); i++) {
                    ETDevice p = mDeviceList.get(i);
                    // The gid is set first, so both the ETKEY row and p.Insert see the new group
                    // id.
                    p.SetGID(id);

                    cv = new ContentValues();
                    cv.put("gid", p.GetGID());
                    cv.put("device_name", p.GetName());
                    cv.put("device_res", p.GetRes());
                    cv.put("device_type", p.GetType());
                    // Each device gets an ETKEY row carrying the new gid before its own Insert
                    // runs.
                    db.insertData("ETKEY", cv);

                    p.Insert(db);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
