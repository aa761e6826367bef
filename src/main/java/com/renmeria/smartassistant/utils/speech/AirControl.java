/*
 * Turns voice commands for the air conditioner into stored device state plus one key code. Each
 * recognised attribute writes fields on mDevice (temperature, wind rate and direction, power,
 * mode) and picks a key. A final check on that key and the stored power decides whether sendKey
 * runs. The device is the first one of type 0xC000 found by the base constructor.
 */
package com.renmeria.smartassistant.utils.speech;

import android.content.Context;

import com.renmeria.smartassistant.utils.speech.internal.CtrAttr;
import com.renmeria.smartassistant.utils.speech.internal.Location;

import et.song.etclass.ETDeviceAIR;
import et.song.etclass.ETKey;

public class AirControl extends DevControl<ETDeviceAIR> {

  /**
   * name and loc are passed on, but the base three-argument constructor does not use them.
   */
  public AirControl(Context context, String name, Location loc) {
    super(context, name, loc);
  }

  /**
   * Most branches set mDevice's stored fields before a key is sent. sendKey then calls Update
   * after a write attempt, so those fields are saved with it.
   */
  @Override
  int action(CtrAttr ctrAttr) {
    if (mDevice == null) {
      return NO_DEVICE;
    }
    String attr = ctrAttr.attr;
    String attrValue = ctrAttr.value;
    int key = 0;
    if ("温度".equals(attr)) {
      if ("Integer".equals(ctrAttr.type)) {
        // Byte.valueOf throws NumberFormatException for a non-numeric value or one outside
        // -128..127, and nothing here catches it.
        byte t = Byte.valueOf(attrValue);
        // The pre-increment stores one more than the spoken value: "25" is stored as 26.
        mDevice.SetTemp(++t);
        key = 49165;
      } else if ("Object(digital)".equals(ctrAttr.type)) {
        if ("+".equals(ctrAttr.valueDirect)) {
          key = 49163;
        } else if ("-".equals(ctrAttr.valueDirect)) {
          key = 49165;
        }
      }

    } else if ("开关".equals(attr)) {
      // Both values send the same key, and only the stored power byte differs: 0 for 开, 1 for
      // anything else.
      if ("开".equals(attrValue)) {
        mDevice.SetPower((byte) 0);
      } else {
        mDevice.SetPower((byte) 1);
      }

      key = 49153;
    } else if ("摆风".equals(attr)) {
      // 关 sets direction 1 with auto direction 1. Any other value sets direction 2 with auto 0.
      if ("关".equals(attrValue)) {
        mDevice.SetWindDir((byte) 1);
        mDevice.SetAutoWindDir((byte) 1);
      } else {
        mDevice.SetWindDir((byte) 2);
        mDevice.SetAutoWindDir((byte) 0);
      }
      mDevice.SetPower((byte) 0);
      key = 49153;

    } else if ("左右扫风".equals(attr)) {
      if ("关".equals(attrValue)) {
        mDevice.SetAutoWindDir((byte) 1);
        mDevice.SetWindDir((byte) 1);
      } else {
        mDevice.SetWindDir((byte) 1);
        mDevice.SetAutoWindDir((byte) 0);
      }
      mDevice.SetPower((byte) 0);
      key = 49153;

    } else if ("上下扫风".equals(attr)) {
      if ("关".equals(attrValue)) {
        mDevice.SetWindDir((byte) 1);
      } else {
        mDevice.SetWindDir((byte) 2);
        mDevice.SetAutoWindDir((byte) 1);
      }
      mDevice.SetPower((byte) 0);
      key = 49153;
    } else if ("上".equals(attr)) {
      mDevice.SetWindDir((byte) 1);
      mDevice.SetAutoWindDir((byte) 1);
      mDevice.SetPower((byte) 0);
      key = 49153;
    } else if ("下".equals(attr) || "左".equals(attr) || "右".equals(attr)) {
      // 这些方向不做处理
    } else if ("制冷".equals(attr)) {
      // Cooling preset: 25 degrees, wind rate 1, direction 1, mode 2, and the same power byte 0
      // that 开 stores.
      mDevice.SetTemp((byte) 25);
      mDevice.SetWindRate((byte) 1);
      mDevice.SetWindDir((byte) 1);
      mDevice.SetAutoWindDir((byte) 1);
      mDevice.SetPower((byte) 0);
      mDevice.SetMode((byte) 2);
      key = 49153;

    } else if ("除湿".equals(attr) | "干燥".equals(attr)) {
      mDevice.SetMode((byte) 2);
      // Only the mode is stored here. Temperature, wind and power keep their previous values.
      key = 49155;

    } else if ("干燥".equals(attr)) {
      // 已在上一分支处理
    } else if ("送风".equals(attr)) {
      mDevice.SetAutoWindDir((byte) 0);
      mDevice.SetPower((byte) 0);
      mDevice.SetMode((byte) 4);

      key = 49153;
    } else if ("制热".equals(attr)) {
      mDevice.SetTemp((byte) 30);
      mDevice.SetWindRate((byte) 1);
      mDevice.SetWindDir((byte) 3);
      mDevice.SetAutoWindDir((byte) 1);
      mDevice.SetPower((byte) 0);
      mDevice.SetMode((byte) 5);

      key = 49153;
    } else if ("睡眠".equals(attr)) {
      // Unlike the other presets, sleep stores power 1. Under the final check this lets its key be
      // sent whatever that key's state is.
      mDevice.SetTemp((byte) 26);
      mDevice.SetWindRate((byte) 1);
      mDevice.SetWindDir((byte) 1);
      mDevice.SetAutoWindDir((byte) 1);
      mDevice.SetPower((byte) 1);
      mDevice.SetMode((byte) 2);

      key = 49161;

    } else if ("风速".equals(attr)) {
      // A digital speed stores wind rate 4 and sends 49153. Any other type stores rate 2 with
      // power 1, and that power value lets 49163 pass the final check.
      if ("Object(digital)".equals(ctrAttr.type)) {

        mDevice.SetTemp((byte) 21);
        mDevice.SetWindRate((byte) 4);
        mDevice.SetWindDir((byte) 1);
        mDevice.SetAutoWindDir((byte) 0);
        mDevice.SetPower((byte) 0);
        mDevice.SetMode((byte) 2);

        key = 49153;
      } else {

        mDevice.SetTemp((byte) 26);
        mDevice.SetWindRate((byte) 2);
        mDevice.SetWindDir((byte) 1);
        mDevice.SetAutoWindDir((byte) 0);
        mDevice.SetPower((byte) 1);
        mDevice.SetMode((byte) 2);

        key = 49163;
      }

    }
    // The key is sent only when its state is 1 or 4, it is 49153, or stored power is 1. Otherwise
    // FAILURE is returned without the dialog that sendKey would show.
    ETKey k = mDevice.GetKeyByValue(key);
    // Example: 温度 with type Integer picks 49165 and does not change power, so that key is sent
    // only if its state is 1 or 4 or the stored power is already 1.
    if ((k.GetState() == 1) || (k.GetState() == 4) || key == 49153
        || mDevice.GetPower() == 1) {
      return sendKey(key) ? SUCCESS : FAILURE;
    }
    return FAILURE;
  }
}
