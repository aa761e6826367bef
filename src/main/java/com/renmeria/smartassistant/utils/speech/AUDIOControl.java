/*
 * Maps a voice command for the audio device to a key code and sends it through DevControl.sendKey;
 * the device is the first of the given type found by the base constructor.
 */
package com.renmeria.smartassistant.utils.speech;

import android.content.Context;

import com.renmeria.smartassistant.utils.speech.internal.CtrAttr;
import com.renmeria.smartassistant.utils.speech.internal.Location;

import et.song.etclass.ETDeviceAUDIO;

public class AUDIOControl extends DevControl<ETDeviceAUDIO> {

    public AUDIOControl(Context context, String name, Location loc,
                        int type) {
        super(context, name, loc, type);
    }

    @Override
    int action(CtrAttr ctrAttr) {
        if (mDevice == null) {
            return NO_DEVICE;
        }
        String attr = ctrAttr.attr;
        String attrValue = ctrAttr.value;
        // 开 and 关 pick the same key. Any other attribute or value leaves key 0, which sendKey
        // rejects, so action returns FAILURE.
        int key = 0;
        if ("开关".equals(attr)) {
            if ("开".equals(attrValue)) {
                key = 10507;
            } else if ("关".equals(attrValue)) {
                key = 10507;
            }
        }
        return sendKey(key) ? SUCCESS : FAILURE;
    }

}
