/*
 * Routes a recognized speech intent, given as JSON, to either a scene call or a remote-control
 * command, and returns the reply text. `intentProcess` stores the area in static `mArea` and first
 * checks the utterance for a scene title. Otherwise it reads "service" and maps it to a device
 * name and type. Fixed-type services go through `checkState`, which takes a key code from a
 * per-device mapper, while the rest use a switch-only path; both send through
 * `RemoteControlBiz.sendOrderBack`. A null return means a command was sent, the progress bar is
 * shown and the result comes back through the callback. A string return is the reply itself. Scene
 * calls post a `CallSceneCmd` request and only log the outcome.
 */
package com.renmeria.smartassistant.utils.speech;

import static com.renmeria.smartassistant.utils.speech.SpeechConstants.AIR_CONTROL;
import static com.renmeria.smartassistant.utils.speech.SpeechConstants.AP_CONTROL;
import static com.renmeria.smartassistant.utils.speech.SpeechConstants.AUDIO_CONTROL;
import static com.renmeria.smartassistant.utils.speech.SpeechConstants.CURTAIN_CONTROL;
import static com.renmeria.smartassistant.utils.speech.SpeechConstants.DVD_CONTROL;
import static com.renmeria.smartassistant.utils.speech.SpeechConstants.FAN_CONTROL;
import static com.renmeria.smartassistant.utils.speech.SpeechConstants.HW_CONTROL;
import static com.renmeria.smartassistant.utils.speech.SpeechConstants.LIGHT_CONTROL;
import static com.renmeria.smartassistant.utils.speech.SpeechConstants.PJT_CONTROL;
import static com.renmeria.smartassistant.utils.speech.SpeechConstants.POWER_CONTROL;
import static com.renmeria.smartassistant.utils.speech.SpeechConstants.TV_CONTROL;
import static com.renmeria.smartassistant.utils.speech.SpeechConstants.VOICE_CONTROL;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.renmeria.smartassistant.bean.SceneBean;
import com.renmeria.net.NetworkUtils;
import com.renmeria.netlib.retrofit.MyRequestBody;
import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.netlib.retrofit.RxJavaRetrofitManager;
import com.renmeria.smartassistant.app.biz.RemoteControlBiz;
import com.renmeria.smartassistant.di.module.entity.AreaBean;
import com.renmeria.smartassistant.di.module.entity.RemoteControl;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.callbacks.BaseAreaCallback;
import com.renmeria.smartassistant.net.RxJavaRequestApi;
import com.renmeria.smartassistant.utils.Constant.Constant;
import com.renmeria.smartassistant.utils.speech.internal.CtrAttr;
import com.renmeria.smartassistant.utils.speech.internal.Location;

import et.song.etclass.ETSave;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechProcess {
    private static final String TAG = "SpeechProcess";
    /**
     * Static, so it is shared by every call. `intentProcess` overwrites it on each non-null
     * intent, and both `control` paths and `checkState` search its remote controls.
     */
    private static AreaBean mArea;

    /**
     * Matches an open verb, then lazily any Latin letters, spaces or CJK characters, then a device
     * word captured in group 1. For example, "打开客厅投影仪" captures "投影仪".
     */
    private static String openOpt = "(?:打?开[启始为]?|启[用动]|控制)[a-zA-Z \\u4e00-\\u9fa5]*?([dD][vV][dD]|影碟机|投影仪|热水器)";
    /**
     * Same shape as `openOpt`, with close or negated verbs in front.
     */
    private static String closeOpt = "(?:关[掉闭了]|停用?|取消|不要开|别开)[a-zA-Z \\u4e00-\\u9fa5]*?([dD][vV][dD]|影碟机|投影仪|热水器)";
    private BaseAreaCallback callback;
    private String text;

    /**
     * Returns "" for a null intent. Scene titles are checked before "service", so an utterance
     * containing a scene title runs that scene even when a service is present. A missing "service"
     * key also falls back to scene control.
     */
    public static String intentProcess(ProgressBar progressBar, Context mContext, JSONObject intent, ArrayList<SceneBean> listAllScene, AreaBean area, BaseAreaCallback baseAreaCallback) {
        if (intent == null) {
            return "";
        } else {
            mArea = area;

            String service = "";
            Pattern op = Pattern.compile(openOpt);
            op.matcher(intent.optString("text"));

            Pattern opCls = Pattern.compile(closeOpt);
            opCls.matcher(intent.optString("text"));


            //获取是否含有场景信息
            if (hasScene(intent.optString("text"), listAllScene)) {
                return control(mContext, intent, listAllScene);
            }

            //获取指令
            try {
                service = intent.getString("service");
                return control(progressBar, mContext, intent, service, baseAreaCallback);
            } catch (JSONException e) {
                Log.d(TAG, "no service");
                return control(mContext, intent, listAllScene);
            }
        }
    }

    /**
     * Uses plain substring matching, so an empty title matches any text. An empty list gives
     * false. An exception, such as one from a null title, is logged and the value found so far is
     * returned.
     */
    private static boolean hasScene(String text, ArrayList<SceneBean> listAllScene) {
        boolean bscene = false;
        if (listAllScene.size() < 1) {

        } else {
            try {
                for (SceneBean scene : listAllScene) {
                    if (text.contains(scene.getTitle())) {
                        bscene = true;
                        break;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return bscene;
    }

    /**
     * A missing "semantic" or "slots" object is logged and yields a `Location` whose fields keep
     * their defaults. Missing location keys become "" through `optString`.
     */
    private static Location getLoc(JSONObject intent) {
        JSONObject objLocation = null;
        try {
            JSONObject objSema = intent.getJSONObject("semantic");
            objLocation = objSema.getJSONObject("slots").optJSONObject("location");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Location loc = new Location();
        if (objLocation != null) {
            loc.region = objLocation.optString("region");
            loc.room = objLocation.optString("room");
            loc.zone = objLocation.optString("zone");
            loc.type = objLocation.optString("type");
        }

        return loc;
    }

    /**
     * Returns "" when "demand_semantic" is absent; a missing "deviceName" also gives "".
     */
    private static String getDeviceName(JSONObject intent) {
        String deviceName = "";
        try {
            deviceName = intent.getJSONObject("demand_semantic").optString("deviceName");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return deviceName;
    }

    /**
     * "attr", "attrType" and "attrValue" are all required, and a missing one returns null, which
     * `control` turns into the retry reply. `valueDirect` is "" unless "attrValue" is a JSON
     * object, in which case it takes that object's "direct".
     */
    private static CtrAttr getAttr(JSONObject intent) {
        CtrAttr ctrAttr = null;

        try {
            JSONObject objSlot = intent.getJSONObject("semantic").getJSONObject("slots");
            ctrAttr = new CtrAttr();
            ctrAttr.attr = objSlot.getString("attr");
            ctrAttr.type = objSlot.getString("attrType");
            ctrAttr.value = objSlot.getString("attrValue");
            ctrAttr.valueDirect = objSlot.optJSONObject("attrValue") == null ? "" : objSlot.optJSONObject("attrValue").optString("direct");
        } catch (JSONException e) {
            e.printStackTrace();
            ctrAttr = null;
        }

        return ctrAttr;
    }

    private static String control(ProgressBar progressBar, Context mContext, JSONObject intent, String service, BaseAreaCallback baseAreaCallback) {
        String deviceName = getDeviceName(intent);
        int deviceType = 0;
        // -1 marks "no matching remote control" and is checked after the search.
        int deviceId = -1;

        getLoc(intent);

        CtrAttr ctrAttr = getAttr(intent);
        if (ctrAttr == null) return "识别错误，请重试";

        // Services with a fixed device type go through checkState. Curtain, light and switch keep
        // type 0, and DVD and projector take their type whatever the device name; those all use
        // the generic path below.
        if (AIR_CONTROL.equals(service)) {
            deviceName = "空调";
            deviceType = Constant.REMOTE_CONTROL_AIR;
            return checkState(progressBar, mContext, deviceName, deviceType, deviceId, ctrAttr, baseAreaCallback);
        } else if (CURTAIN_CONTROL.equals(service)) {
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = "窗帘";
            }
        } else if (TV_CONTROL.equals(service)) {

            deviceName = "电视";
            deviceType = Constant.REMOTE_CONTROL_TV;

            return checkState(progressBar, mContext, deviceName, deviceType, deviceId, ctrAttr, baseAreaCallback);

        } else if (LIGHT_CONTROL.equals(service)) {
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = "电灯";
            }
        } else if (POWER_CONTROL.equals(service)) {
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = "开关";
            }
        } else if (AP_CONTROL.equals(service)) {
            deviceName = "空气净化器";
            deviceType = Constant.REMOTE_CONTROL_AIR_CLEAR;
            return checkState(progressBar, mContext, deviceName, deviceType, deviceId, ctrAttr, baseAreaCallback);
        } else if (FAN_CONTROL.equals(service)) {
            deviceName = "风扇";
            deviceType = Constant.REMOTE_CONTROL_FAN;

            return checkState(progressBar, mContext, deviceName, deviceType, deviceId, ctrAttr, baseAreaCallback);
        } else if (HW_CONTROL.equals(service)) {
            //热水器
            deviceName = "热水器";
            deviceType = Constant.REMOTE_CONTROL_HOT_WATER;

            return checkState(progressBar, mContext, deviceName, deviceType, deviceId, ctrAttr, baseAreaCallback);
        } else if (DVD_CONTROL.equals(service)) {
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = "DVD";
            }
            deviceType = Constant.REMOTE_CONTROL_DVD;
        } else if (VOICE_CONTROL.equals(service)) {
            deviceName = "功放";
            deviceType = Constant.REMOTE_CONTROL_VOICE;

            return checkState(progressBar, mContext, deviceName, deviceType, deviceId, ctrAttr, baseAreaCallback);
        } else if (PJT_CONTROL.equals(service)) {
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = "投影仪";
            }
            deviceType = Constant.REMOTE_CONTROL_PROJECTOR;
        } else {
            return "抱歉，无法执行遥控指令";
        }


        // Generic path: the first remote control in the area whose type equals `deviceType` is
        // used. Curtain, light and switch requests therefore match a control of type 0, if one
        // exists.
        if (mArea != null) {

            List<RemoteControl> listRC = mArea.getRemoteControl();
            RemoteControl rc = new RemoteControl();

            // Kept only when nothing matches. On a match the control's own status replaces it, and
            // a null or empty status produces the "no scene controller bound" reply rather than
            // the "offline" one.
            String devStatus = "OFFLINE";
            for (int i = 0; i < listRC.size(); i++) {
                if (deviceType == listRC.get(i).getType()) {
                    rc = listRC.get(i);
                    deviceId = rc.getId();
                    devStatus = rc.getDeviceStatus();
                    break;
                }
            }


            if (deviceId != -1) {
                if ("ONLINE".equals(devStatus)) {

                    String ctlAttr = ctrAttr.attr;
                    String opt = ctrAttr.value;

                    // This path handles only the switch attribute, and it sends the fixed order
                    // "1" whether the value was on or off.
                    if ("开关".equals(ctlAttr)) {

                        // Shown before the request and never hidden here; the returned null tells
                        // the caller a request is pending.
                        progressBar.setVisibility(View.VISIBLE);
                        RemoteControlBiz.sendOrderBack(mContext, "" + deviceId, "1", baseAreaCallback);
                        return null;
                    } else {
                        return "非常抱歉,指令待完善";
                    }


                } else {//不在线
                    return TextUtils.isEmpty(devStatus) ? (deviceName + "没有绑定场景控") : (deviceName + "绑定的场景控不在线，请检查" + "");
                }


            } else {
                return "“" + mArea.getAreaName() + "”没有找到可执行的遥控";
            }
        } else {
            return "没有找到可执行的区域";
        }
    }

    /**
     * Callers pass -1 as `deviceId`; the search below replaces it with the id of the first control
     * whose type matches. The `deviceType` chain picks a mapper, and only the air conditioner
     * mapper also receives the matched control. A type with no mapper leaves `cKey` null.
     */
    private static String checkState(ProgressBar progressBar, Context mContext, String deviceName, int deviceType, int deviceId, CtrAttr ctrAttr,
                                     BaseAreaCallback callback) {
        if (mArea != null) {

            List<RemoteControl> listRC = mArea.getRemoteControl();
            RemoteControl rc = new RemoteControl();

            String devStatus = "OFFLINE";
            for (int i = 0; i < listRC.size(); i++) {
                if (deviceType == listRC.get(i).getType()) {
                    rc = listRC.get(i);
                    deviceId = rc.getId();
                    devStatus = rc.getDeviceStatus();
                    break;
                }
            }

            if (deviceId != -1) {
                if ("ONLINE".equals(devStatus)) {

                    String cKey = null;
                    if (Constant.REMOTE_CONTROL_AIR == deviceType) {
                        cKey = XrAirControl.action(ctrAttr, rc);
                    } else if (Constant.REMOTE_CONTROL_FAN == deviceType) {
                        cKey = XrFANControl.action(ctrAttr);
                    } else if (Constant.REMOTE_CONTROL_TV == deviceType) {
                        cKey = XrTvControl.action(ctrAttr);
                    } else if (Constant.REMOTE_CONTROL_VOICE == deviceType) {
                        cKey = XrVoiceControl.action(ctrAttr);
                    } else if (Constant.REMOTE_CONTROL_AIR_CLEAR == deviceType) {
                        cKey = XrAirClearControl.action(ctrAttr);
                    } else if (Constant.REMOTE_CONTROL_HOT_WATER == deviceType) {
                        cKey = XrHotWaterControl.action(ctrAttr);
                    }

                    // A null or empty key means the mapper has no code for this attribute and
                    // value, so nothing is sent.
                    if (TextUtils.isEmpty(cKey)) {
                        return "指令待完善";
                    }
                    progressBar.setVisibility(View.VISIBLE);
                    RemoteControlBiz.sendOrderBack(mContext, "" + deviceId, cKey, callback);
                    return null;
                } else {//不在线
                    return TextUtils.isEmpty(devStatus) ? (deviceName + "没有绑定场景控") : (deviceName + "绑定的场景控不在线，请检查" + "");
                }


            } else {
                return "“" + mArea.getAreaName() + "”没有找到可执行的遥控";
            }
        } else {
            return "没有找到可执行的区域";
        }
    }

    /**
     * Wraps `ctrlAttr` as the value of a "开关" attribute and runs it through the `DevControl`
     * subclass chosen by `service`, built with its type number. An unlisted service leaves `rst`
     * at `NO_DEVICE` and yields the "not found" reply.
     */
    private static String control(Context mContext, String loc, String service, String ctrlAttr) {
        CtrAttr attr = new CtrAttr();
        attr.attr = "开关";
        attr.value = ctrlAttr;

        int rst = DevControl.NO_DEVICE;
        if (DVD_CONTROL.equals(service)) {
            DVDControl mObjControl = new DVDControl(mContext, loc, null, 24576);
            rst = mObjControl.action(attr);
        } else if (PJT_CONTROL.equals(service)) {
            PJTControl mObjControl = new PJTControl(mContext, loc, null, 40960);
            rst = mObjControl.action(attr);
        } else if (AUDIO_CONTROL.equals(service)) {
            AUDIOControl mObjControl = new AUDIOControl(mContext, loc, null, 10496);
            rst = mObjControl.action(attr);
        }

        if (rst == DevControl.SUCCESS) {
            return "已为您打开" + loc;
        } else if (rst == DevControl.FAILURE) {
            return "非常抱歉。未能成功帮您打开" + loc;
        } else {
            return "未能找到“" + loc + "”，您可以到智能设备界面进行配置";
        }
    }

    /**
     * Runs only the first scene whose title occurs in the text. Returns a refusal when there are
     * no scenes at all, "" when none matched, and otherwise a reply quoting the whole utterance.
     * The reply does not wait for the scene request's outcome.
     */
    private static String control(Context mContext, JSONObject intent, ArrayList<SceneBean> listAllScene) {
        //场景控制
        if (listAllScene.size() < 1) {
            return "非常抱歉，未能明白您的指令";
        } else {
            boolean bscene = false;
            String text = "";
            try {
                text = intent.optString("text");
                for (SceneBean scene : listAllScene) {
                    if (text.contains(scene.getTitle())) {
                        bscene = true;
                        ctrScene(mContext, scene.getId());
                        break;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return bscene ? ("已为您执行场景："+text) : "";
        }

    }

    /**
     * Returns silently with no request when the network is down. Otherwise it posts
     * `{"action":"CallSceneCmd","data":{"SceneID":"<id>"}}` with the saved token. The request runs
     * on the IO scheduler and its results come back on the main thread, where status 1 is logged
     * as success.
     */
    private static void ctrScene(Context context, long idScene) {

        if (NetworkUtils.isNetworkNotConnected(context)) {
            return;
        }

        Map<String, Object> data = new HashMap<String, Object>();
        data.put("SceneID", ("" + idScene));

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action", "CallSceneCmd");
        paramsMap.put("data", data);

        RxJavaRetrofitManager.createReq(paramsMap, ETSave.getInstance(context).get("token"), RxJavaRequestApi.class)
                .AddDevice(MyRequestBody.create(paramsMap))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver<WrapperRspEntity>() {
                    @Override
                    public void onNext(WrapperRspEntity response) {
                        Log.e(TAG, "节点2");
                        if (1 == response.getStatus()) {
                            Log.i(TAG, "场景执行成功");
                        } else {
                            Log.i(TAG, "场景执行失败: ERR: " + response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.i(TAG, "场景执行失败" + throwable.getMessage());
                    }
                });
    }
}
