/*
 * Fills the local area_tab and device_tab tables from the server. init posts a PlacePage request,
 * and only when that reply has status 1 does it save the rooms and then post a DevicePage request,
 * whose device list is saved in turn. Both saves drop and rebuild their table, so each table holds
 * just the latest list the server sent. Failures are only logged: nothing is retried, and init
 * gives its caller no result.
 */
package com.renmeria.biz;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.renmeria.bean.AreaReqBean;
import com.renmeria.smartassistant.di.module.entity.Page;
import com.renmeria.bean.TWKWrapperReqEntity;
import com.renmeria.bean.TWKWrapperRspEntity;
import com.renmeria.smartassistant.di.module.entity.AreaBean;
import com.renmeria.smartassistant.di.module.entity.XEDeviceBean;
import com.renmeria.bean.TWKXEDeviceListRsp;
import com.renmeria.net.HttpCallback;
import com.renmeria.net.HttpUrls;
import com.renmeria.net.TWKHttpUtils;

import et.song.db.ETDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 初始化本地数据库，对应表：area_tab device_tab
 */
public class InitDBDataOpt {

    /**
     * 初始化本地数据库数据
     */
    public static void init(final Context context){

        // The device fetch is chained inside this success branch, so devices are requested only
        // after the room list came back with status 1 and was written.
        initArea(context, new HttpCallback<TWKWrapperRspEntity<ArrayList<AreaReqBean>>>() {
            @Override
            public void onSuccess(TWKWrapperRspEntity<ArrayList<AreaReqBean>> res, int id) {
                if (res.getStatus() != 1) {
                    Log.i("AppLog", "获取房间列表失败：" + res.getMsg());
                } else {
                    // saveAreaListToLocalDB ignores a null data list, so the previous area_tab
                    // survives a successful reply that carries no data.
                    saveAreaListToLocalDB(context, res.getData());
                    // list is used only for the log line below; it falls back to an empty list so
                    // a null payload logs as [] rather than null.
                    ArrayList<AreaReqBean> list = new ArrayList<AreaReqBean>();
                    if(res.getData()!=null)
                    list = res.getData();
                    Log.i("AppLog", "InitDBDataOpt:areaList:          "+list);
                    // Passing null means there is no caller callback, so getAllXEDevice only
                    // rewrites device_tab.
                    getAllXEDevice(context, null);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Log.e("AppLog", "获取房间列表失败 initDBData: " + e.getMessage());
            }
        });

    }

    /**
     * 获取小二列表
     *
     * @param context
     */
    public static void getAllXEDevice(final Context context, final HttpCallback<TWKWrapperRspEntity<TWKXEDeviceListRsp>> callback) {
        // Builds a DevicePage request for PlaceID "0", page 1, with at most 200 entries; later
        // pages are never requested here, so only that first page is stored.
        TWKWrapperReqEntity<HashMap<String, Object>> req = new TWKWrapperReqEntity<>();
        req.setAction("DevicePage");
        HashMap<String, Object> map = new HashMap<>();
        map.put("PlaceID", "0");
        Page page = new Page();
        page.setMax(200);
        page.setPage_no(1);
        map.put("page", page);
        req.setData(map);
        TWKHttpUtils.post(context, HttpUrls.GET_XEDEVICE_LIST, req, new HttpCallback<TWKWrapperRspEntity<TWKXEDeviceListRsp>>() {
            @Override
            public void onSuccess(TWKWrapperRspEntity<TWKXEDeviceListRsp> rsp, int id) {

                // A status other than 1 is only logged. Unlike the room fetch, the data below is
                // still saved if present, and the callback still runs.
                if (rsp.getStatus() != 1) {
                    Log.i("AppLog", "获取小二列表失败：" + rsp.getMsg());
                }
                if(rsp.getData()!=null) {
                    saveXEDeviceToLocalDB(context, rsp.getData().getList());
                }
                // The optional caller callback receives the raw response after device_tab has
                // already been rewritten.
                if (callback != null) {
                    callback.onSuccess(rsp, id);
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // On a request failure device_tab is left as it was, and the error is forwarded to
                // the caller, if there is one.
                if (callback != null) {
                    callback.onError(call, e, id);
                }
                Log.e("AppLog", "获取小二列表失败 initDBData: " + e.getMessage());
            }
        });
    }

    /**
     * 将控制小二的设备存入数据库
     *
     * @param context       上下文
     * @param xeDeviceList  小二设备列表
     */
    public static void saveXEDeviceToLocalDB(Context context, List<? extends XEDeviceBean> xeDeviceList) {
        // A null list skips everything and keeps the old table; an empty list drops the table and
        // leaves it empty.
        if (xeDeviceList != null) {
            // insert db
            ETDB db = ETDB.getInstance(context);
            // Dropping before creating replaces the whole table, so rows from earlier syncs never
            // mix with the new list.
            db.exe("DROP TABLE device_tab");
            // id is a local autoincrement key; the server's device ID goes in devId, its status in
            // online, and its PlaceID as a number in areaId.
            db.exe("CREATE TABLE IF NOT EXISTS " + "device_tab" + " (" + "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "devId TEXT," +
                    "name TEXT," +
                    "areaId INTEGER," +
                    "online TEXT);");
            for (XEDeviceBean xed : xeDeviceList) {
                ContentValues value = new ContentValues();
                value.put("devId", xed.getDeviceID());
                value.put("name", xed.getName());
                value.put("online", xed.getStatus());
                value.put("areaId", Long.valueOf(xed.getPlaceID()));
                db.insertData("device_tab", value);
            }
        }
    }

    /** 获取房间列表
     *
     * @param context 上下文
     * @param callback  回调
     */
    public static void initArea(Context context, HttpCallback<TWKWrapperRspEntity<ArrayList<AreaReqBean>>> callback) {
        // The request carries only the PlacePage action and no data; the caller's callback
        // receives the raw reply.
        TWKWrapperReqEntity<Object> bean = new TWKWrapperReqEntity<>();
        bean.setAction("PlacePage");
        TWKHttpUtils.post(context, HttpUrls.GET_AREA_LIST, bean, callback);
    }

    /** 将房间列表存入本地数据库
     *
     * @param context  上下文
     * @param list   房间列表
     */
    public static void saveAreaListToLocalDB(Context context, List<? extends AreaBean> list) {
        if (list != null) {
            // insert db
            ETDB db = ETDB.getInstance(context);
            // This uses the same drop-and-recreate step as device_tab, so area_tab always mirrors
            // the last room list that was saved.
            db.exe("DROP TABLE area_tab");
            // Unlike device_tab, id here is the server's own area id used as the primary key, so
            // ids must be unique within the list.
            db.exe("CREATE TABLE IF NOT EXISTS " + "area_tab" + " (" + "id INTEGER PRIMARY KEY," + "name TEXT);");
            for (AreaBean areaBean : list) {
                ContentValues value = new ContentValues();
                value.put("id", Long.valueOf(areaBean.getId()));
                value.put("name", areaBean.getAreaName());
                db.insertData("area_tab", value);
            }
        }
    }
}
