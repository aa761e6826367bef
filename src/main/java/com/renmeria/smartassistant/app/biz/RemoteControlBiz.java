/*
 * Sends remote-control requests: delete, edit, send a key command, read a remote's keys, and start
 * gateway learning. Each method builds a map {action, data}, gets an API instance from
 * RxJavaRetrofitManager.createReq with that map and the stored token, posts the same map as the
 * body, runs it on the IO scheduler and observes it on the main thread. Results go to the caller's
 * RxJavaObserver or BaseAreaCallback, to a log line or toast for sendOrder, or back as an
 * unsubscribed Observable for diyLearn. Status 1 marks success wherever the status is checked.
 */
package com.renmeria.smartassistant.app.biz;

import android.content.Context;

import com.renmeria.netlib.retrofit.MyRequestBody;
import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.netlib.retrofit.RxJavaRetrofitManager;
import com.renmeria.smartassistant.di.module.entity.DivLearnResultBean;
import com.renmeria.smartassistant.di.module.entity.RemoteKeyDetailResultBean;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.callbacks.BaseAreaCallback;
import com.renmeria.smartassistant.net.RxJavaRequestApi;
import et.song.etclass.ETSave;
import com.renmeria.smartassistant.utils.Log;
import et.song.utils.ToastUtill;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 远程控制的业务层 */
public class RemoteControlBiz {

    private static final String TAG = "RemoteControlBiz";


    /** 删除远控 */
    public static void deleteRemoteControl(final Context context,
                                           String rc_id,
                                           RxJavaObserver<WrapperRspEntity<Object>> callback){
        // The key here is Ids with a capital I, unlike the lowercase id used by the edit and get
        // requests.
        HashMap<String, Object> datas = new HashMap<>();
        datas.put("Ids", rc_id);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action","DelRemoteControl");
        paramsMap.put("data", datas);

        // The token is read from ETSave for this context under the key token; createReq receives
        // both the params and the token, and the same map is then posted as the body.
        RxJavaRetrofitManager.createReq(paramsMap, ETSave.getInstance(context).get("token"), RxJavaRequestApi.class)
                .delRemoteControl(MyRequestBody.create(paramsMap))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver<WrapperRspEntity<Object>>(){

                    @Override
                    public void onNext(WrapperRspEntity<Object> response) {
                        if(1 == response.getStatus()){
                            // 成功
                            callback.onNext(response);
                        }else{
                            // 失败
                            callback.onError(new Throwable("code:"+response.getCode()+"; msg:"+response.getMsg()));
                        }
                    }

                    // Unlike AreaBiz, super.onError is not called here; the raw Throwable goes
                    // straight to the caller.
                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                });
    }


    /** 编辑远控
     * @param type 类型
     * @param model 模式
     * */
    public static void editRemoteControl(Context context,
                                         String rc_id,
                                         int place_id,
                                         String gateway_id,
                                         String rc_title,
                                         int type,
                                         int model,
                                         RxJavaObserver<WrapperRspEntity<Object>> callback){
        // img is always sent as an empty string; place_id is sent as an int, while device_id
        // carries the gateway id string.
        Map<String, Object> items = new HashMap<>();
        items.put("type", type);
        items.put("model", model);
        items.put("title", rc_title);
        items.put("img", "");
        items.put("place_id", place_id); // 所属房间
        items.put("device_id", gateway_id); // 所属网关 id

        // The fields to change are nested under Item, next to the remote's id in the data map.
        Map<String, Object> datas = new HashMap<>();
        datas.put("id", rc_id);
        datas.put("Item", items);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action","EditRemoteControl");
        paramsMap.put("data", datas);

        // Sent through the same delRemoteControl call as the delete; only the action value and
        // data in the body differ.
        RxJavaRetrofitManager.createReq(paramsMap, ETSave.getInstance(context).get("token"), RxJavaRequestApi.class)
                .delRemoteControl(MyRequestBody.create(paramsMap))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver<WrapperRspEntity<Object>>(){

                    @Override
                    public void onNext(WrapperRspEntity<Object> response) {
                        // On a non-1 status only the server message is passed on, without the code
                        // that the delete request includes.
                        if(1 == response.getStatus()){
                            // 成功
                            callback.onNext(response);
                        }else{
                            // 失败
                            callback.onError(new Throwable(response.getMsg()));
                        }
                    }

                    // Every transport error is replaced by a fixed network-error message, so the
                    // original cause never reaches the caller.
                    @Override
                    public void onError(Throwable e) {
                        callback.onError(new Throwable("网络异常"));
                    }

                });
    }

    /** 编辑远控 */
    public static void editRemoteControl(Context context,
                                         String rc_id,
                                         int place_id,
                                         Lifecycleable lifecycleable,
                                         String gateway_id,
                                         String rc_title,
                                         int type,
                                         int model,
                                         List<RemoteKeyDetailResultBean.KeyListBean> rc_list,
                                         RxJavaObserver<WrapperRspEntity<Object>> callback){

        // Builds the same Item fields as the overload above; in addition, it may send the key list
        // and is tied to a lifecycle.
        Map<String, Object> items = new HashMap<>();
        items.put("type", type);
        items.put("model", model);
        items.put("title", rc_title);
        items.put("img", "");
        items.put("place_id", place_id); // 所属房间
        items.put("device_id", gateway_id); // 所属网关 id
        // key_list is put into Item only when rc_list is non-null and non-empty; otherwise the
        // field is left out of the request.
        if(rc_list!=null && rc_list.size()>0){
            items.put("key_list", rc_list);
        }

        Map<String, Object> datas = new HashMap<>();
        datas.put("id", rc_id);
        datas.put("Item", items);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action","EditRemoteControl");
        paramsMap.put("data", datas);

        // The caller's observer is subscribed directly, so it gets the raw response with no status
        // check. The lifecycle binding stops delivery once lifecycleable ends.
        RxJavaRetrofitManager.createReq(paramsMap, ETSave.getInstance(context).get("token"), RxJavaRequestApi.class)
                .delRemoteControl(MyRequestBody.create(paramsMap))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(lifecycleable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /** 发送远控指令
     * @param key json对应button
     */
    public static void sendOrder(Context context,String cid,String key, IView iView){
        // The command names the remote by cid and the button by key; nothing is returned to the
        // caller.
        HashMap<String, Object> datas = new HashMap<>();
        datas.put("cid", cid);
        datas.put("key", key);

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action","sendOrder");
        paramsMap.put("data", datas);

        // Bound to iView, so the request is disposed when the view ends. The outcome only shows up
        // as a log line or a toast.
        RxJavaRetrofitManager.createReq(paramsMap, ETSave.getInstance(context).get("token"), RxJavaRequestApi.class)
                .delRemoteControl(MyRequestBody.create(paramsMap))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(iView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver<WrapperRspEntity<Object>>(){

                    @Override
                    public void onNext(WrapperRspEntity<Object> response) {
                        // On status 1 only a log line is written; any other status shows the
                        // server message as a toast.
                        if(1 == response.getStatus()){
                            // 成功
                            Log.e("TAG","发送遥控指令成功");
                        }else{
                            // 失败
                            ToastUtill.showToast(context,response.getMsg());
                        }
                    }

                    // Transport errors show a fixed failure toast, and the Throwable itself is
                    // dropped.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtill.showToast(context,"操作失败");
                    }

                });
    }

    /** 发送远控指令
     * @param key json对应button
     */
    public static void sendOrder(Context context,String cid,String key, Lifecycleable lifecycleable){
        // Same command as the IView overload, bound to a Lifecycleable instead.
        HashMap<String, Object> datas = new HashMap<>();
        datas.put("cid", cid);
        datas.put("key", key);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action","sendOrder");
        paramsMap.put("data", datas);
        RxJavaRetrofitManager.createReq(paramsMap, ETSave.getInstance(context).get("token"), RxJavaRequestApi.class)
                .delRemoteControl(MyRequestBody.create(paramsMap))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(lifecycleable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver<WrapperRspEntity<Object>>(){

                    @Override
                    public void onNext(WrapperRspEntity<Object> response) {
                        if(1 == response.getStatus()){
                            // 成功
                            Log.e("TAG","发送遥控指令成功");
                        }else{
                            // 失败
                            ToastUtill.showToast(context,response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtill.showToast(context,"操作失败");
                    }

                });
    }
    /** 发送远控指令，结果通过回调返回
     * @param key json对应button
     */
    public static void sendOrderBack(Context context,String cid,String key, BaseAreaCallback callback){
        // The command is not tied to any lifecycle; the outcome goes to the callback instead of to
        // toasts.
        final Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action","sendOrder");

        HashMap<String, Object> datas = new HashMap<>();
        datas.put("cid", cid);
        datas.put("key", key);

        paramsMap.put("data", datas);
        RxJavaRetrofitManager.createReq(paramsMap, ETSave.getInstance(context).get("token"), RxJavaRequestApi.class)
                .delRemoteControl(MyRequestBody.create(paramsMap))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver<WrapperRspEntity<Object>>(){

                    @Override
                    public void onNext(WrapperRspEntity<Object> response) {
                        // A non-1 status yields a Throwable with no message, so the callback
                        // cannot tell the server's reason. Transport errors are passed on
                        // unchanged.
                        if(1 == response.getStatus()){
                            // 成功
                            callback.onSuccess();
                        }else{
                            // 失败
                            callback.onError(new Throwable());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                });
    }

    /** 根据 cid 取各数据 */
    public static void getRemoteKeyDetail(Context context,String cid, RxJavaObserver<WrapperRspEntity<RemoteKeyDetailResultBean>> callback){
        // The remote is looked up under the key id, which holds the given cid.
        HashMap<String, Object> datas = new HashMap<>();
        datas.put("id", cid);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action","GetRemoteControl");
        paramsMap.put("data", datas);
        // The caller's observer gets the raw response, with no status check and no lifecycle
        // binding.
        RxJavaRetrofitManager.createReq(paramsMap, ETSave.getInstance(context).get("token"), RxJavaRequestApi.class)
                .getRemoteKeyDetail(MyRequestBody.create(paramsMap))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


    /** 调用网关学习 */
    public static Observable<WrapperRspEntity<DivLearnResultBean>> diyLearn(String deviceId){
        // The token comes from ETSave.getToken() with no Context, unlike the other methods in this
        // class.
        HashMap<String,Object> datas = new HashMap<>();
        datas.put("deviceId",deviceId);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action","sendDivLearn");
        paramsMap.put("data", datas);
        // No subscribe happens here; the caller must subscribe to the returned Observable to run
        // the request, and results arrive on the main thread.
        return RxJavaRetrofitManager.createReq(paramsMap, ETSave.getToken(), RxJavaRequestApi.class)
                .dirLearn(MyRequestBody.create(paramsMap))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

}
