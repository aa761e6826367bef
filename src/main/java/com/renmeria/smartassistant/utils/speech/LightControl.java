/*
 * Maps a parsed voice command for a light to a key code and sends it through DevControl's sendKey;
 * only the 开关 attribute is acted on.
 */
package com.renmeria.smartassistant.utils.speech;

import android.content.Context;

import com.renmeria.smartassistant.utils.speech.internal.CtrAttr;
import com.renmeria.smartassistant.utils.speech.internal.Location;

import et.song.etclass.ETDeviceLIGHT;

public class LightControl extends DevControl<ETDeviceLIGHT> {


    public LightControl(Context context, String name, Location loc, int type) {
        super(context, name, loc, type);
    }

    @Override
    int action(CtrAttr ctrAttr) {
        // Checked before the command is read, so an unbound control gives NO_DEVICE rather than
        // FAILURE for any input.
        if (mDevice == null) {
            return NO_DEVICE;
        }

        String attr = ctrAttr.attr;
        String attrValue = ctrAttr.value;
        int key = 0;
        // 开 and 关 use different keys. An unrecognised attribute or value leaves key 0 and yields
        // FAILURE without sending.
        if ("开关".equals(attr)) {
            if ("开".equals(attrValue)) {
                key = 57349;
            } else if ("关".equals(attrValue)) {
                key = 57351;
            }
        }
        return sendKey(key) ? SUCCESS : FAILURE;
    }

}
