package com.renmeria.smartassistant.utils.speech;

import android.content.Context;

import com.renmeria.smartassistant.utils.speech.internal.CtrAttr;
import com.renmeria.smartassistant.utils.speech.internal.Location;

import et.song.etclass.ETDevicePJT;

public class PJTControl extends DevControl<ETDevicePJT> {

    public PJTControl(Context context, String name, Location loc, int type) {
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
        // On and off are distinct keys here. Any other attribute or value keeps key 0, and sendKey
        // returns false, giving FAILURE.
        if ("开关".equals(attr)) {
            if ("开".equals(attrValue)) {
                key = 40961;
            } else if ("关".equals(attrValue)) {
                key = 40963;
            }
        }
        return sendKey(key) ? SUCCESS : FAILURE;
    }

}
