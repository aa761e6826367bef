/*
 * Declares only a View with two string callbacks; no Model is bound here.
 */
package com.renmeria.smartassistant.mvp.contract;

import com.jess.arms.mvp.IView;

public interface SpeechContract {

    interface View extends IView {
        void voiceToText(String data);//语音返回文字

        void ctrlResult(String text);//服务器返回数据
    }
}
