/*
 * Declares the server endpoints as Retrofit methods, implemented by the proxy AWApi.getAPI
 * returns. Every method is a POST whose one argument is the whole request body, sent with a JSON
 * content type. Gson parses each reply into WrapperRspEntity with the declared payload type. Many
 * methods share one path, so they differ only in the body sent and the class the reply is parsed
 * into. Each returns a cold Observable: nothing is sent until it is subscribed, and each
 * subscription sends the request again.
 */
package com.renmeria.smartassistant.net;

import com.renmeria.smartassistant.bean.SceneBean;
import com.renmeria.smartassistant.bean.SceneListBean;
import com.renmeria.smartassistant.bean.VoiceCtrlRsp;
import com.renmeria.smartassistant.di.module.entity.AreaBean;
import com.renmeria.smartassistant.di.module.entity.DivLearnResultBean;
import com.renmeria.smartassistant.di.module.entity.DiySaveResultBean;
import com.renmeria.smartassistant.di.module.entity.RemoteKeyDetailResultBean;
import com.renmeria.smartassistant.di.module.entity.TotalBean;
import com.renmeria.smartassistant.di.module.entity.UserInfoBean;
import com.renmeria.smartassistant.di.module.entity.VersionInfo;
import com.renmeria.smartassistant.di.module.entity.WeatherInfo;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.di.module.entity.XEDeviceListRsp;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * desc : rx +retrofit接口请求类
 */
public interface RxJavaRequestApi {

    /**
     * Retrofit splits this at the first colon into the header name Content-type and its value.
     */
    static final String utf8header = "Content-type:application/json;charset=UTF-8";
    /**
     * Starts with '/', so Retrofit resolves it from the host root and drops any path in the base
     * URL, as it does for /api/app/index.action, shared by GetVersion and UploadFile. Paths
     * without the slash, such as api/app/device/home.action, are appended to the base URL's path.
     * With a base path of /v1/, this one goes to /api/app/userinfo/index.action but loadHomeData
     * to /v1/api/app/device/home.action.
     */
    static final String userinfo = "/api/app/userinfo/index.action";
    /**
     * Shared by nearly every device, place, scene, remote and voice call below, so the body alone
     * selects the operation.
     */
    static final String device = "/api/app/device/index.action";

    /**
     * The three userlogin calls post to one path with the same header, so the request body alone
     * tells the server whether to send a code, register or log in.
     */
    @Headers({utf8header})
    @POST("api/app/userlogin/index.action")
    Observable<WrapperRspEntity<Object>> requestRegisterIdentityCode(@Body RequestBody body);

    @Headers({utf8header})
    @POST("api/app/userlogin/index.action")
    Observable<WrapperRspEntity<Object>> registerUser(@Body RequestBody body);

    /**
     * Only this userlogin call binds the reply's data to UserInfoBean; the other two declare
     * Object, so their payload is left untyped.
     */
    @Headers({utf8header})
    @POST("api/app/userlogin/index.action")
    Observable<WrapperRspEntity<UserInfoBean>> login(@Body RequestBody body);


    /**
     * Declared with a raw WrapperRspEntity, so its data field is not bound to any bean class.
     */
    @Headers({utf8header})
    @POST(userinfo)
    Observable<WrapperRspEntity> modifyUser(@Body RequestBody body);


    @Headers({utf8header})
    @POST(userinfo)
    Observable<WrapperRspEntity> sendUpdatePswCode(@Body RequestBody body);


    /**
     * Shares the userinfo path with the calls around it; only the body decides between sending a
     * password code and changing the password.
     */
    @Headers({utf8header})
    @POST(userinfo)
    Observable<WrapperRspEntity> updatePsw(@Body RequestBody body);


    /**
     * getUser and getWeatherInfo hit the same path but parse the reply into different payload
     * classes, so each caller must send the body that matches the type it expects.
     */
    @Headers({utf8header})
    @POST(userinfo)
    Observable<WrapperRspEntity<UserInfoBean>> getUser(@Body RequestBody body);


    @Headers({utf8header})
    @POST(userinfo)
    Observable<WrapperRspEntity<WeatherInfo>> getWeatherInfo(@Body RequestBody body);

    /**
     * 更新app
     *
     * @param body
     * @return
     */
    @Headers({utf8header})
    @POST("/api/app/index.action")
    Observable<WrapperRspEntity<VersionInfo>> GetVersion(@Body RequestBody body);


    /**
     * 获取设备列表树
     *
     * @param body
     * @return
     */
    @Headers({utf8header})
    @POST("api/app/device/home.action")
    Observable<WrapperRspEntity<ArrayList<AreaBean>>> loadHomeData(@Body RequestBody body);


    /**
     * 获取设备状态
     *
     * @param body
     * @return
     */
    @Headers({utf8header})
    @POST(device)
    Observable<WrapperRspEntity<TotalBean>> GetDeviceStatus(@Body RequestBody body);


    /**
     * 获取红外遥控数据
     *
     * @param body
     * @return
     */
    @Headers({utf8header})
    @POST(device)
    Observable<WrapperRspEntity<RemoteKeyDetailResultBean>> getRemoteKeyDetail(@Body RequestBody body);


    /**
     * 删除部分红外遥控
     *
     * @param body
     * @return
     */
    @Headers({utf8header})
    @POST(device)
    Observable<WrapperRspEntity<Object>> delRemoteControl(@Body RequestBody body);


    /**
     * 获取场景页面
     *
     * @param body
     * @return
     */
    @Headers({utf8header})
    @POST(device)
    Observable<WrapperRspEntity<SceneListBean>> ScenePage(@Body RequestBody body);


    /**
     * 获取场景详细数据
     *
     * @param body
     * @return
     */
    @Headers({utf8header})
    @POST(device)
    Observable<WrapperRspEntity<SceneBean>> acquireSceneDetailMsg(@Body RequestBody body);


    /**
     * 添加场景
     *
     * @param body
     * @return
     */
    @Headers({utf8header})
    @POST(device)
    Observable<WrapperRspEntity<Object>> addScene(@Body RequestBody body);


    /**
     * 调节场景
     *
     * @param body
     * @return
     */
    @Headers({utf8header})
    @POST(device)
    Observable<WrapperRspEntity<Object>> updateScene(@Body RequestBody body);


    /**
     * 删除设备
     *
     * @param body
     * @return
     */
    @Headers({utf8header})
    @POST(device)
    Observable<WrapperRspEntity<Object>> delDevice(@Body RequestBody body);

    /**
     * 删除场所
     *
     * @param body
     * @return
     */
    @Headers({utf8header})
    @POST(device)
    Observable<WrapperRspEntity<TotalBean>> delPlace(@Body RequestBody body);


    /**
     * 创建场所
     *
     * @param body
     * @return
     */
    @Headers({utf8header})
    @POST(device)
    Observable<WrapperRspEntity> addPlace(@Body RequestBody body);


    /**
     * 开始(停止)直流学习
     *
     * @param body
     * @return
     */
    @Headers({utf8header})
    @POST(device)
    Observable<WrapperRspEntity<DivLearnResultBean>> dirLearn(@Body RequestBody body);


    /**
     * 保存自定义遥控器
     * @param body
     * @return
     */
    @Headers({utf8header})
    @POST(device)
    Observable<WrapperRspEntity<DiySaveResultBean>> saveRemote(@Body RequestBody body);


    /**
     * 添加设备
     *
     * @param body
     * @return
     */
    @Headers({utf8header})
    @POST(device)
    Observable<WrapperRspEntity> AddDevice(@Body RequestBody body);


    /**
     * 获取场所列表
     *
     * @param body
     * @return
     */
    @Headers({utf8header})
    @POST(device)
    Observable<WrapperRspEntity<ArrayList<AreaBean>>> placePage(@Body RequestBody body);


    /**
     * 获取智能设备列表
     *
     * @param body
     * @return
     */
    @Headers({utf8header})
    @POST(device)
    Observable<WrapperRspEntity<XEDeviceListRsp>> queryAllXEDevice(@Body RequestBody body);


    /**
     * 发送语音控制
     *
     * @param body
     * @return
     */
    @Headers({utf8header})
    @POST(device)
    Observable<WrapperRspEntity<VoiceCtrlRsp>> sendVoiceCtrl(@Body RequestBody body);


    /**
     * 发送语音流
     *
     * @param body
     * @return
     */
    @Headers({utf8header})
    @POST(device)
    Observable<WrapperRspEntity<VoiceCtrlRsp>> voiceSession(@Body RequestBody body);

    /**
     * 上传文件
     *
     * @param body
     * @return
     */
    @Headers({utf8header})
    @POST("/api/app/index.action")
    Observable<WrapperRspEntity<VersionInfo>> UploadFile(@Body RequestBody body);


}
