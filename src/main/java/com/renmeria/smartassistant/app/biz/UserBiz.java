/*
 * Builds the modifyUser params, signs them with the stored token through RxJavaRetrofitManager,
 * posts the same map as the JSON body and moves threads with RxGenericHelper.
 */
package com.renmeria.smartassistant.app.biz;

import android.content.Context;

import com.renmeria.netlib.retrofit.MyRequestBody;
import com.renmeria.netlib.retrofit.RxJavaRetrofitManager;
import com.renmeria.netlib.retrofit.utils.RxGenericHelper;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.net.RxJavaRequestApi;
import et.song.etclass.ETSave;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * The modifyUser request, for the screens that edit the profile.
 */
public class UserBiz {

    /** Saves the given fields of the user's profile; the answer comes on the main thread. */
    public static Observable<WrapperRspEntity> modifyUser(Context context, Map<String, String> data) {
        // The same map is signed and sent, which keeps the signature matching the body; the edited
        // fields go nested under "data".
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action", "modifyUser");
        paramsMap.put("source", "android");
        paramsMap.put("data", data);
        // The value ETSave holds under "token" is sent and signed, a null one as empty; the
        // request runs only once the Observable is subscribed.
        return RxJavaRetrofitManager.createReq(paramsMap, ETSave.getInstance(context).get("token"), RxJavaRequestApi.class)
                .modifyUser(MyRequestBody.create(paramsMap))
                .compose(RxGenericHelper.subIoObMain());
    }
}
