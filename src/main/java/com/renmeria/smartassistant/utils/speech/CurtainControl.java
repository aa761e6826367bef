/*
 * Controls a custom device by voice. The constructor searches group 0 of the loaded page for the
 * first device with a given type and resource value, and action maps the 开关 attribute to one of
 * three key codes sent through sendKey.
 */
package com.renmeria.smartassistant.utils.speech;

import android.content.Context;

import com.renmeria.smartassistant.utils.speech.internal.CtrAttr;
import com.renmeria.smartassistant.utils.speech.internal.Location;

import et.song.db.ETDB;
import et.song.etclass.ETDevice;
import et.song.etclass.ETDeviceCUSTOM;
import et.song.etclass.ETGroup;
import et.song.etclass.ETPage;

public class CurtainControl extends DevControl<ETDeviceCUSTOM> {

  /**
   * The empty base constructor runs, so name and loc are ignored. The lookup is repeated here and
   * matches both type and resource, where the base class matches type only.
   */
  CurtainControl(Context context, String name, Location loc) {
    this.context = context;
    ETPage.getInstance(context).Load(ETDB.getInstance(context));
    ETGroup mGroup = (ETGroup) ETPage.getInstance(context).GetItem(0);
    for (int i = 0; i < mGroup.GetCount(); i++) {
      ETDevice mDevice0 = (ETDevice) mGroup.GetItem(i);
      if ((mDevice0.GetType() == (0xFE000000))
          && (mDevice0.GetRes() == 99)) {
        // Only the matched device is loaded. If nothing matches, mDevice stays null and action
        // returns NO_DEVICE.
        mDevice0.Load(ETDB.getInstance(context));

        mDevice = (ETDeviceCUSTOM) mDevice0;

        break;
      }
    }
  }

  @Override
  int action(CtrAttr ctrAttr) {
    if (mDevice == null) {
      return NO_DEVICE;
    }
    String attr = ctrAttr.attr;
    String attrValue = ctrAttr.value;
    int key = 0;
    if ("开关".equals(attr)) {
      if ("开".equals(attrValue)) {
        key = 111111;
      } else if ("关".equals(attrValue)) {
        key = 111113;
      } else {
        // A value other than 开 or 关 sends a third key instead of failing. Attributes other than 开关
        // leave key 0 and give FAILURE.
        key = 111112;
      }
    }
    return sendKey(key) ? SUCCESS : FAILURE;
  }
}
