/*
 * Maps a parsed voice command for a DVD player to one key code and hands it to DevControl's
 * sendKey, turning the result into NO_DEVICE, SUCCESS or FAILURE.
 */
package com.renmeria.smartassistant.utils.speech;

import android.content.Context;

import com.renmeria.smartassistant.utils.speech.internal.CtrAttr;
import com.renmeria.smartassistant.utils.speech.internal.Location;

import et.song.etclass.ETDeviceDVD;

public class DVDControl extends DevControl<ETDeviceDVD> {

    public DVDControl(Context context, String name, Location loc, int type) {
        super(context, name, loc, type);
    }

    @Override
    int action(CtrAttr ctrAttr) {
        // Checked first, so a control with no bound device reports NO_DEVICE even when the command
        // itself is unrecognised.
        if (mDevice == null) {
            return NO_DEVICE;
        }
        String attr = ctrAttr.attr;
        String attrValue = ctrAttr.value;
        int key = 0;
        // Both values send the same key. Anything else leaves key 0, so sendKey returns false and
        // action returns FAILURE.
        if ("开关".equals(attr)) {
            if ("开".equals(attrValue)) {
                key = 24587;
            } else if ("关".equals(attrValue)) {
                key = 24587;
            }
        }

        return sendKey(key) ? SUCCESS : FAILURE;
    }
}
