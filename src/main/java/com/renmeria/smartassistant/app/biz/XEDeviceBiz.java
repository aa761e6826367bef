/*
 * Device queries on the same request pipeline as the scene helpers: build an action and data
 * envelope, attach the stored token, run on io and deliver on the main thread. Both listing
 * methods send "DevicePage" with a single page of at most 200 entries starting at page 1. One
 * passes PlaceID "-1", and the other passes a room id and binds the subscription to a
 * Lifecycleable. The two getXEDeviceState overloads send "GetDeviceStatus" for one DeviceID and
 * differ only in that lifecycle binding. On transport errors they replace the original throwable
 * with a fixed message. Only getAllXEDevice substitutes an empty XEDeviceListRsp when the reply
 * has no data or list.
 */
package com.renmeria.smartassistant.app.biz;

import android.content.Context;

import com.renmeria.netlib.retrofit.MyRequestBody;
import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.netlib.retrofit.RxJavaRetrofitManager;
import com.renmeria.smartassistant.di.module.entity.Page;
import com.renmeria.smartassistant.di.module.entity.TotalBean;
import com.renmeria.smartassistant.di.module.entity.WrapperReqEntity;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.di.module.entity.XEDeviceListRsp;
import com.renmeria.smartassistant.net.RxJavaRequestApi;
import et.song.etclass.ETSave;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state; every member is static, so calls are independent of each other.
 */
public class XEDeviceBiz {

    /**
     * 查询所有设备信息
     */
    public static void getAllXEDevice(final Context mCtx, final RxJavaObserver<WrapperRspEntity<XEDeviceListRsp>> callback) {
        //创建请求参数
        WrapperReqEntity<HashMap<String, Object>> mReqEntity = new WrapperReqEntity<>();
        mReqEntity.setAction("DevicePage");
        HashMap<String, Object> reqData = new HashMap<>();
        // PlaceID is the string "-1" here, where getXEDevice puts the caller's room id in the same
        // field.
        reqData.put("PlaceID", "-1");
        Page mPage = new Page();
        // Only page 1 with a maximum of 200 entries is requested and no further pages are fetched.
        // With 250 devices, this call returns at most 200 of them.
        mPage.setMax(200);
        mPage.setPage_no(1);
        reqData.put("page", mPage);
        mReqEntity.setData(reqData);

        //执行请求
        RxJavaRetrofitManager.createReq(mReqEntity,
                ETSave.getInstance(mCtx).get("token"),
                RxJavaRequestApi.class)//设置token
                .queryAllXEDevice(MyRequestBody.create(mReqEntity))//请求接口
                .subscribeOn(Schedulers.io())//异步加载数据
                .unsubscribeOn(Schedulers.io())//在io线程取消订阅
                .observeOn(AndroidSchedulers.mainThread())//发送数据在UI线程
                .subscribe(new RxJavaObserver<WrapperRspEntity<XEDeviceListRsp>>() {
                    @Override
                    public void onNext(WrapperRspEntity<XEDeviceListRsp> rsp) {
                        // A status other than 1 becomes an error with code and msg. The return
                        // keeps the same reply from also reaching onNext.
                        if (rsp.getStatus() != 1) {//获取信息失败
                            callback.onError(new Throwable("code:" + rsp.getCode() + "; msg:" + rsp.getMsg()));
                            return;
                        }
                        // A reply without data or list is handed on with an empty list.
                        if (rsp.getData() == null || rsp.getData().getList() == null) {//无数据
                            // The whole data object is replaced, not just its list, so any other
                            // fields the server sent in data are lost when only the list was null.
                            rsp.setData(new XEDeviceListRsp());
                        }
                        callback.onNext(rsp);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        callback.onError(t);
                    }
                });
    }

    /**
     * 根据房间id查询设备
     */
    public static void getXEDevice(final Context mCtx, String roomId, Lifecycleable lifecycleable, final RxJavaObserver<WrapperRspEntity<XEDeviceListRsp>> callback) {
        //创建请求参数
        WrapperReqEntity<HashMap<String, Object>> mReqEntity = new WrapperReqEntity<>();
        mReqEntity.setAction("DevicePage");
        HashMap<String, Object> reqData = new HashMap<>();
        // The room id is put into the request as given, with no check for null or empty.
        reqData.put("PlaceID", roomId);
        Page mPage = new Page();
        // Same single-page limit as getAllXEDevice: one page, at most 200 devices per room.
        mPage.setMax(200);
        mPage.setPage_no(1);
        reqData.put("page", mPage);
        mReqEntity.setData(reqData);

        //执行请求
        RxJavaRetrofitManager.createReq(mReqEntity,
                ETSave.getInstance(mCtx).get("token"),
                RxJavaRequestApi.class)//设置token
                .queryAllXEDevice(MyRequestBody.create(mReqEntity))//请求接口
                .subscribeOn(Schedulers.io())//异步加载数据
                .compose(RxLifecycleUtils.bindToLifecycle(lifecycleable))//和页面生命周期绑定
                .unsubscribeOn(Schedulers.io())//在io线程取消订阅
                .observeOn(AndroidSchedulers.mainThread())//发送数据在UI线程
                .subscribe(new RxJavaObserver<WrapperRspEntity<XEDeviceListRsp>>() {
                    @Override
                    public void onNext(WrapperRspEntity<XEDeviceListRsp> rsp) {
                        // Unlike getAllXEDevice, a successful reply is passed on as received, so
                        // the caller may see a null data or a null list.
                        if (rsp.getStatus() != 1) {//获取信息失败
                            callback.onError(new Throwable("code:" + rsp.getCode() + "; msg:" + rsp.getMsg()));
                        } else {
                            callback.onNext(rsp);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failures keep their original throwable here, after RxJavaObserver's own
                        // handling.
                        super.onError(t);
                        callback.onError(t);
                    }
                });
    }

    /**
     * 查询设备状态信息
     *
     * @param deviceId 查询的设备id
     */
    public static void getXEDeviceState(final Context mCtx,
                                        String deviceId,
                                        final RxJavaObserver<WrapperRspEntity<TotalBean>> callback) {
        // The device id goes under the key "DeviceID", nested as "data" inside a plain map
        // envelope next to "action".
        Map<String, String> mData = new HashMap<>();
        mData.put("DeviceID", deviceId);

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action", "GetDeviceStatus");
        paramsMap.put("data", mData);

        // createReq gets the raw map, and MyRequestBody.create turns the same map into the request
        // body.
        RxJavaRetrofitManager.createReq(paramsMap,
                ETSave.getInstance(mCtx).get("token"),
                RxJavaRequestApi.class)//设置token
                .GetDeviceStatus(MyRequestBody.create(paramsMap))//请求接口
                .subscribeOn(Schedulers.io())//异步加载数据
                .unsubscribeOn(Schedulers.io())//在io线程取消订阅
                .observeOn(AndroidSchedulers.mainThread())//发送数据在UI线程
                .subscribe(new RxJavaObserver<WrapperRspEntity<TotalBean>>() {
                    @Override
                    public void onNext(WrapperRspEntity<TotalBean> rsp) {
                        // A failed status yields an error carrying only the server's msg, without
                        // the code the listing methods include.
                        if (rsp.getStatus() != 1) {
                            callback.onError(new Throwable(rsp.getMsg()));
                        } else {
                            callback.onNext(rsp);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The original throwable is dropped. The caller always receives the same
                        // fixed message, whatever the actual cause was.
                        callback.onError(new Throwable("网络异常"));
                    }
                });
    }

    /**
     * 查询设备状态信息
     *
     * @param deviceId 查询的设备id
     */
    public static void getXEDeviceState(final Context mCtx,
                                        String deviceId,
                                        Lifecycleable lifecycleable,
                                        final RxJavaObserver<WrapperRspEntity<TotalBean>> callback) {
        Map<String, String> mData = new HashMap<>();
        mData.put("DeviceID", deviceId);

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action", "GetDeviceStatus");
        paramsMap.put("data", mData);

        // Same request as the overload above. The extra Lifecycleable is applied after observeOn,
        // so the subscription ends with the page's lifecycle.
        RxJavaRetrofitManager.createReq(paramsMap,
                ETSave.getInstance(mCtx).get("token"),
                RxJavaRequestApi.class)//设置token
                .GetDeviceStatus(MyRequestBody.create(paramsMap))//请求接口
                .subscribeOn(Schedulers.io())//异步加载数据
                .unsubscribeOn(Schedulers.io())//在io线程取消订阅
                .observeOn(AndroidSchedulers.mainThread())//发送数据在UI线程
                .compose(RxLifecycleUtils.bindToLifecycle(lifecycleable))//和页面生命周期绑定
                .subscribe(new RxJavaObserver<WrapperRspEntity<TotalBean>>() {
                    @Override
                    public void onNext(WrapperRspEntity<TotalBean> rsp) {
                        if (rsp.getStatus() != 1) {
                            callback.onError(new Throwable(rsp.getMsg()));
                        } else {
                            callback.onNext(rsp);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // As in the other overload, the caller gets the fixed message instead of
                        // the original error.
                        callback.onError(new Throwable("网络异常"));
                    }
                });
    }


}
