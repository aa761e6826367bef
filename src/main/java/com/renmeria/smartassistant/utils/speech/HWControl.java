package com.renmeria.smartassistant.utils.speech;

import android.content.Context;

import com.renmeria.smartassistant.utils.speech.internal.CtrAttr;
import com.renmeria.smartassistant.utils.speech.internal.Location;

import et.song.etclass.ETDeviceHW;

public class HWControl extends DevControl<ETDeviceHW> {


    public HWControl(Context context, String name, Location loc, int type) {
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
        // 开 and 关 share one key. Any other input keeps key 0, which sendKey refuses, so the result
        // is FAILURE.
        if ("开关".equals(attr)) {
            if ("开".equals(attrValue)) {
                key = 12033;
            } else if ("关".equals(attrValue)) {
                key = 12033;
            }
        }
        return sendKey(key) ? SUCCESS : FAILURE;
    }

}
