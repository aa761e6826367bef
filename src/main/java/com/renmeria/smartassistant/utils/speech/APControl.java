package com.renmeria.smartassistant.utils.speech;

import android.content.Context;

import com.renmeria.smartassistant.utils.speech.internal.CtrAttr;
import com.renmeria.smartassistant.utils.speech.internal.Location;

import et.song.etclass.ETDeviceAP;

public class APControl extends DevControl<ETDeviceAP> {

    public APControl(Context context, String name, Location loc, int type) {
        super(context, name, loc, type);
    }

    @Override
    int action(CtrAttr ctrAttr) {
        if (mDevice == null) {
            return NO_DEVICE;
        }
        String attr = ctrAttr.attr;
        String attrValue = ctrAttr.value;
        int key = 0;
        // 开 and 关 send the same key. Any other attribute or value leaves key 0, which sendKey
        // rejects, so the result is FAILURE.
        if ("开关".equals(attr)) {
            if ("开".equals(attrValue)) {
                key = 9985;
            } else if ("关".equals(attrValue)) {
                key = 9985;
            }
        }
        return sendKey(key) ? SUCCESS : FAILURE;
    }

}
