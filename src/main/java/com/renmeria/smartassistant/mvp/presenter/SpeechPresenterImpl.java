/*
 * Drives voice control for a screen that is both the view and the Context. initAIUI creates and
 * starts the agent once, startRecord and stopRecord bracket a recording, and results arrive in the
 * listener. Recognised text is shown and posted to the server, whose answer or error text goes to
 * ctrlResult. Status events record the agent state, which decides whether a recording needs a
 * wakeup first; recording calls made before initAIUI or after onDestroy do nothing.
 */
package com.renmeria.smartassistant.mvp.presenter;

import android.content.Context;

import com.iflytek.aiui.AIUIAgent;
import com.iflytek.aiui.AIUIEvent;
import com.iflytek.aiui.AIUIListener;
import com.iflytek.aiui.AIUIMessage;
import com.renmeria.netlib.retrofit.MyRequestBody;
import com.renmeria.netlib.retrofit.RxJavaRetrofitManager;
import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.mvp.contract.SpeechContract;
import com.renmeria.smartassistant.net.RxJavaRequestApi;
import com.lordario.SLog;

import et.song.etclass.ETSave;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Owns the AIUI agent of the voice screen: records while the button is held, shows the recognised
 * text and sends it to the server (sendVoiceCtrl), whose reply is shown as the app's answer.
 */
public class SpeechPresenterImpl {
    private SpeechContract.View mView;
    private Context mContext;
    private AIUIAgent mAIUIAgent;
    // 1 = idle, 2 = ready, 3 = working
    private int mAIUIState = 1;
    /**
     * Holds every pending server request so onDestroy can cancel them before the view goes away.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public SpeechPresenterImpl(SpeechContract.View view) {
        mView = view;
        // The view must also be a Context, or this cast throws.
        mContext = (Context) view;
    }

    public void initAIUI() {
        // Repeat calls do nothing while an agent exists.
        if (mAIUIAgent != null)
            return;
        // The start message is only sent when createAgent returned a real agent.
        mAIUIAgent = AIUIAgent.createAgent(mContext, getAIUIParams(), mAIUIListener);
        if (mAIUIAgent != null)
            mAIUIAgent.sendMessage(new AIUIMessage(5, 0, 0, null, null));//start
    }

    public void startRecord() {
        if (mAIUIAgent == null)
            return;
        // Wakes the agent unless it is already working (state 3), so a fresh press can begin
        // recording.
        if (mAIUIState != 3)
            mAIUIAgent.sendMessage(new AIUIMessage(7, 0, 0, "", null));//wakeup
        // Audio capture starts at 16 kHz with the same parameter string that stopRecord sends.
        mAIUIAgent.sendMessage(new AIUIMessage(22, 0, 0, "sample_rate=16000,data_type=audio", null));
    }

    public void stopRecord() {
        if (mAIUIAgent != null)
            mAIUIAgent.sendMessage(new AIUIMessage(23, 0, 0, "sample_rate=16000,data_type=audio", null));
    }

    public void onDestroy() {
        disposables.clear();
        if (mAIUIAgent != null) {
            // Stop before destroy, then null the field so initAIUI can create a new agent later.
            mAIUIAgent.sendMessage(new AIUIMessage(6, 0, 0, null, null));//stop
            mAIUIAgent.destroy();
            mAIUIAgent = null;
        }
    }

    private String getAIUIParams() {
        // Reads the whole asset into a string; on any IO failure an empty parameter string is
        // given to createAgent.
        try (InputStream ins = mContext.getAssets().open("cfg/aiui_phone.cfg")) {
            byte[] buffer = new byte[ins.available()];
            ins.read(buffer);
            return new String(buffer);
        } catch (IOException e) {
            return "";
        }
    }

    private AIUIListener mAIUIListener = new AIUIListener() {
        @Override
        public void onEvent(AIUIEvent event) {
            if (event.eventType == 3) {//状态
                // arg1 carries the new state value that startRecord compares against.
                mAIUIState = event.arg1;
            } else if (event.eventType == 1) {//结果
                try {
                    // Only the first entry of data is read; a missing key throws and is logged
                    // below.
                    JSONObject data = new JSONObject(event.info).getJSONArray("data").getJSONObject(0);
                    String cntId = data.getJSONArray("content").getJSONObject(0).getString("cnt_id");
                    // Results whose sub is not nlp are skipped, so only the understanding result
                    // yields text.
                    if (!"nlp".equals(data.getJSONObject("params").optString("sub")))
                        return;
                    // The content id names the byte array in event.data that holds the UTF-8 JSON
                    // payload.
                    JSONObject cnt = new JSONObject(new String(event.data.getByteArray(cntId), "utf-8"));
                    String text = cnt.getJSONObject("intent").optString("text");
                    // Empty intent text is neither shown nor sent.
                    if (text.length() > 0) {
                        mView.voiceToText(text);
                        sendVoiceCtrl(text);
                    }
                } catch (Exception e) {
                    // Any parse failure, including a missing field, is logged and the event is
                    // dropped.
                    SLog.e(e.toString());
                }
            }
        }
    };

    private void sendVoiceCtrl(String text) {
        // The body is {action: sendVoiceCtrl, data: {text}}, sent together with the token stored
        // in ETSave.
        Map<String, Object> data = new HashMap<>();
        data.put("text", text);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action", "sendVoiceCtrl");
        paramsMap.put("data", data);

        // Runs on the io scheduler and delivers on the main thread; status 1 shows the answer, any
        // other status shows the server message, and a failure shows the net_error string.
        disposables.add(RxJavaRetrofitManager.createReq(paramsMap, ETSave.getInstance(mContext).get("token"), RxJavaRequestApi.class)
                .sendVoiceCtrl(MyRequestBody.create(paramsMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> mView.ctrlResult(1 == response.getStatus() ? response.getData().getAnswer() : response.getMsg()),
                        error -> mView.ctrlResult(mContext.getString(R.string.net_error))));
    }
}
