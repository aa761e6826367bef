/*
 * Maps a voice command for the fan to a key code and sends it through DevControl.sendKey; the
 * device is the first of the given type found by the base constructor.
 */
package com.renmeria.smartassistant.utils.speech;

import android.content.Context;

import com.renmeria.smartassistant.utils.speech.internal.CtrAttr;
import com.renmeria.smartassistant.utils.speech.internal.Location;

import et.song.etclass.ETDeviceFANS;

public class FANControl extends DevControl<ETDeviceFANS> {
  public FANControl(Context context, String name, Location loc, int type) {
    super(context, name, loc, type);
  }

  @Override
  int action(CtrAttr ctrAttr) {
    if (mDevice == null) {
      return NO_DEVICE;
    }
    String attr = ctrAttr.attr;
    String attrValue = ctrAttr.value;
    // 开 and 关 share one key. Any other input keeps key 0, which sendKey refuses, so action returns
    // FAILURE.
    int key = 0;
    if ("开关".equals(attr)) {
      if ("开".equals(attrValue)) {
        key = 32769;
      } else if ("关".equals(attrValue)) {
        key = 32769;
      }
    }
    return sendKey(key) ? SUCCESS : FAILURE;
  }
}
