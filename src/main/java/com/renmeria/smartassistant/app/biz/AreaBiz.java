/*
 * Sends room (place) requests to the server: load home data, add, edit, list and delete rooms.
 * Each method builds a body holding an action name plus a data map or entity, posts it through
 * AWApi, runs the call on the IO scheduler and delivers results on the Android main thread. A
 * response is a success only when its status is 1; any other status becomes an error Throwable
 * built from the response code and message, and transport errors are passed on unchanged. The list
 * methods can be tied to a view's lifecycle, and the Lifecycleable variant also publishes the list
 * on RxBus and keeps one static RxBus subscription.
 */
package com.renmeria.smartassistant.app.biz;

import android.content.Context;

import com.renmeria.netlib.retrofit.MyRequestBody;
import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.smartassistant.di.module.entity.AreaBean;
import com.renmeria.smartassistant.di.module.entity.IDs;
import com.renmeria.smartassistant.di.module.entity.TotalBean;
import com.renmeria.smartassistant.di.module.entity.WrapperReqEntity;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.callbacks.BaseAreaCallback;
import com.renmeria.smartassistant.mvp.callbacks.GetAreaListCallback;
import com.renmeria.smartassistant.net.AWApi;
import com.renmeria.smartassistant.rx.RxBus;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 房间 model 类
 */

public class AreaBiz {


    private static String TAG = "AreaBiz";
    /**
     * Holds the RxBus subscription made by the Lifecycleable getAreaList. It is static and shared
     * by every caller, and it is disposed before being replaced, so at most one stays active.
     */
    private static Disposable listObserver;

    /**
     * 获取房间数据及设备数据
     */
    public static void loadHomeData(Context context, RxJavaObserver<WrapperRspEntity<ArrayList<AreaBean>>> callback) {
        // The body takes the shape {action: LoadHomeData, data: {flush: "true"}}; flush is sent as
        // the string "true", not as a boolean.
        Map<String ,Object> datas = new HashMap<>();
        datas.put("flush", "true");
        final Map<String, Object>  paramsMap = new HashMap<>();
        paramsMap.put("action","LoadHomeData");
        paramsMap.put("data", datas);

        // The network call runs on the IO scheduler, and disposal happens there too; the observer
        // below runs on the main thread, so caller callbacks may update views.
        AWApi.getAPI().loadHomeData(MyRequestBody.create(paramsMap))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver<WrapperRspEntity<ArrayList<AreaBean>>>(){
                    @Override
                    public void onNext(WrapperRspEntity<ArrayList<AreaBean>> response) {
                        // Status 1 is the only success value. Any other status, even one carrying
                        // data, goes to callback.onError with a message of the form code:<code>;
                        // msg:<msg>.
                        if(1 == response.getStatus()){
                            //成功
                            callback.onNext(response);
                        }else{
                            callback.onError(new Throwable("code:"+response.getCode()+"; msg:"+response.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's own error handling runs first; then the caller
                        // receives the same Throwable.
                        super.onError(e);
                        callback.onError(e);
                    }



                });
    }


    /**
     * 增加房间
     */
    public static void addArea(Context context,String areaName,String img, RxJavaObserver<WrapperRspEntity> callback) {
        // Room fields use the keys Title (capital T) and img; the server assigns the id, which is
        // why none is sent here.
        Map<String ,Object> datas = new HashMap<>();
        datas.put("Title", areaName);
        datas.put("img", img);
        final Map<String, Object>  paramsMap = new HashMap<>();
        paramsMap.put("action","AddPlace");
        paramsMap.put("data", datas);
        AWApi.getAPI().addPlace(MyRequestBody.create(paramsMap))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver<WrapperRspEntity>(){
                    @Override
                    public void onNext(WrapperRspEntity response) {
                        if(1 == response.getStatus()){
                            //成功
                            callback.onNext(response);
                        }else{
                            callback.onError(new Throwable("code:"+response.getCode()+"; msg:"+response.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                });
    }
    /**
     * 编辑房间
     */
    public static void editPlace(Context context,String areaName,String areaId,String img, RxJavaObserver<WrapperRspEntity> callback) {
        // Same body as addArea plus the room id. It is sent through the same addPlace call; only
        // the action value EditPlace differs.
        Map<String ,Object> datas = new HashMap<>();
        datas.put("id",areaId);
        datas.put("Title", areaName);
        datas.put("img", img);
        final Map<String, Object>  paramsMap = new HashMap<>();
        paramsMap.put("action","EditPlace");
        paramsMap.put("data", datas);
        AWApi.getAPI().addPlace(MyRequestBody.create(paramsMap))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver<WrapperRspEntity>(){
                    @Override
                    public void onNext(WrapperRspEntity response) {
                        if(1 == response.getStatus()){
                            //成功
                            callback.onNext(response);
                        }else{
                            callback.onError(new Throwable("code:"+response.getCode()+"; msg:"+response.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                });
    }

    /**
     *  获取房间列表
     * @param filterEmptyRoom 是否过滤掉没有设备的房间
     */
    public static void getAreaList(Context context, boolean filterEmptyRoom, final GetAreaListCallback callback){
        // An identity transformer adds no lifecycle binding, so nothing cancels this request
        // early.
        placePage(upstream -> upstream, callback);
    }

    /**
     * Binding to iView's lifecycle disposes the request when the view ends, and the callback is
     * then not called.
     */
    public static void getAreaList(Context context, boolean filterEmptyRoom, IView iView, final GetAreaListCallback callback){
        placePage(RxLifecycleUtils.bindToLifecycle(iView), callback);
    }

    /** The PlacePage request, bound by the given transformer. */
    private static void placePage(ObservableTransformer<WrapperRspEntity<ArrayList<AreaBean>>, WrapperRspEntity<ArrayList<AreaBean>>> bind,
                                  final GetAreaListCallback callback){
        // PlacePage carries no data; only the action is set on the wrapper.
        WrapperReqEntity<Object> bean = new WrapperReqEntity<>();
        bean.setAction("PlacePage");

        // compose(bind) sits after subscribeOn and before observeOn, so one chain serves both the
        // unbound and the lifecycle-bound overloads.
        AWApi.getAPI().placePage(MyRequestBody.create(bean))
                .subscribeOn(Schedulers.io())
                .compose(bind)
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver<WrapperRspEntity<ArrayList<AreaBean>>>(){

                    @Override
                    public void onNext(WrapperRspEntity<ArrayList<AreaBean>> response) {
                        if(1 == response.getStatus()){
                            //成功
                            ArrayList<AreaBean> list =  response.getData();
                            // A null data field is turned into a new empty list, so onSuccess
                            // never receives null.
                            if(list == null){
                                callback.onSuccess(new ArrayList<>());
                            }else{
                                callback.onSuccess(list);
                            }
                        }else{
                            callback.onError(new Throwable("code:"+response.getCode()+"; msg:"+response.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                });

    }


    /**
     * Sends the same PlacePage request as placePage, bound to lifecycleable. It also sends the
     * resulting list on RxBus after calling the callback.
     */
    public static void getAreaList(Context context, boolean filterEmptyRoom, Lifecycleable lifecycleable, final GetAreaListCallback callback){
        WrapperReqEntity<Object> bean = new WrapperReqEntity<>();
        bean.setAction("PlacePage");

        AWApi.getAPI().placePage(MyRequestBody.create(bean))
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(lifecycleable))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver<WrapperRspEntity<ArrayList<AreaBean>>>(){

                    @Override
                    public void onNext(WrapperRspEntity<ArrayList<AreaBean>> response) {
                        if(1 == response.getStatus()){
                            //成功
                            ArrayList<AreaBean> list =  response.getData();
                            if(list == null){
                                callback.onSuccess(new ArrayList<>());
                                // In the null-data case a new empty list is sent on RxBus, and
                                // listObserver is left as it was.
                                RxBus.get().send(new ArrayList<>());

                            }else{
                                callback.onSuccess(list);
                                // The bus receives the same list instance that the callback just
                                // got, so changes made by either side are visible to the other.
                                RxBus.get().send(list);
                                // The previous subscription is disposed first, so repeated list
                                // loads do not pile up RxBus observers.
                                if (listObserver != null) listObserver.dispose();
                                listObserver = RxBus.get().observerOnIO(ArrayList.class,new Consumer<ArrayList>() {
                                    @Override
                                    public void accept(ArrayList arrayList) throws Exception {
                                        if (!arrayList.isEmpty()) arrayList.get(0);
                                    }
                                });
                            }
                        }else{
                            callback.onError(new Throwable("code:"+response.getCode()+"; msg:"+response.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                });

    }

    /** 删除一个房间 */
    public static void deleteArea(Context context, AreaBean bean, BaseAreaCallback callback){
        // Wraps the single room in a list so that deleteAreas builds and sends the request.
        ArrayList<AreaBean> list = new ArrayList<>();
        list.add(bean);
        deleteAreas(context,list,callback);
    }

    /** 删除房间 */
    public static void deleteAreas(Context context, final ArrayList<AreaBean> areas, final BaseAreaCallback callback){
        // An empty list sends nothing and never calls the callback; areas must not be null, or
        // size() throws.
        if(areas.size()>=1){
            WrapperReqEntity<IDs> bean = new WrapperReqEntity<>();
            bean.setAction("DelPlace");
            IDs ids = new IDs();
            StringBuilder str = new StringBuilder();
            // A comma follows every id, so rooms with ids 3 and 7 build "3,7,".
            for (AreaBean area:areas) {
                str.append(area.getId()+",");
            }
            // 去掉末尾的逗号
            ids.setIds(str.toString().substring(0,str.toString().length()-1));
            bean.setData(ids);

            AWApi.getAPI().delPlace(MyRequestBody.create(bean))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxJavaObserver<WrapperRspEntity<TotalBean>>() {
                        @Override
                        public void onNext(WrapperRspEntity<TotalBean> response) {
                            // The TotalBean data in the response is ignored; success is reported
                            // through onSuccess with no arguments.
                            if(1 == response.getStatus()){
                                //成功
                                callback.onSuccess();
                            }else{
                                callback.onError(new Throwable("code:"+response.getCode()+"; msg:"+response.getMsg()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            callback.onError(e);
                        }

                    });
        }

    }


}
