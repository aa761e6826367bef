/*
 * Provides the shared device lookup and key sending for the voice controls. A constructor loads
 * the page from the database and keeps one matching device of group 0. A subclass's action turns a
 * CtrAttr into a key code, and sendKey writes that key's stored bytes through the global client in
 * ETGlobal.mTg. When a LAN address is saved, sendKey first replaces that client and looks up the
 * online device for the controlled device's area. A failed write shows a dialog whose button sends
 * a broadcast.
 */
package com.renmeria.smartassistant.utils.speech;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.utils.speech.internal.CtrAttr;
import com.renmeria.smartassistant.utils.speech.internal.Location;

import et.song.db.ETDB;
import et.song.etclass.ETDevice;
import et.song.etclass.ETGroup;
import et.song.etclass.ETPage;
import et.song.etclass.ETSave;
import et.song.global.ETGlobal;
import et.song.jni.wifi.ETWifiClient;
import et.song.network.ETNetClientAdapter;
import et.song.network.HXD2285Client;
import et.song.network.face.INetClient;

/**
 * Base for voice device control. A constructor takes the first matching device from group 0 of the
 * page, and subclasses map a CtrAttr to a key code for sendKey.
 */
abstract class DevControl<T extends ETDevice> {


  /**
   * Return codes of action: SUCCESS when sendKey reports a write, FAILURE when no key applies or
   * sending fails, and NO_DEVICE when construction found no matching device.
   */
  public static final int SUCCESS = 1;

  public static final int FAILURE = 0;

  public static final int NO_DEVICE = -1;

  protected Context context;


  /**
   * Stays null when no device matches, and each action checks it first.
   */
  protected T mDevice = null;

  /**
   * Leaves context and mDevice unset so that a subclass can do its own lookup, as CurtainControl
   * does.
   */
  protected DevControl() {
  }

  /**
   * Matches the fixed type 0xC000 and takes the first such device in group 0. name and loc are not
   * used.
   */
  DevControl(Context context, String name, Location loc) {
    this.context = context;
    ETPage.getInstance(context).Load(ETDB.getInstance(context));

    ETGroup mGroup = (ETGroup) ETPage.getInstance(context).GetItem(0);
    for (int i = 0; i < mGroup.GetCount(); i++) {
      ETDevice mDevice0 = (ETDevice) mGroup.GetItem(i);
      if ((mDevice0.GetType() == 0xC000)) {// 空调
        mDevice0.Load(ETDB.getInstance(context));

        mDevice = (T) mDevice0;

        break;
      }
    }
  }

  /**
   * Same search, but on the caller's type. If group 0 has no device of that type, mDevice stays
   * null.
   */
  DevControl(Context context, String name, Location loc, int type) {
    this.context = context;
    ETPage.getInstance(context).Load(ETDB.getInstance(context));

    ETGroup mGroup = (ETGroup) ETPage.getInstance(context).GetItem(0);
    for (int i = 0; i < mGroup.GetCount(); i++) {
      ETDevice mDevice0 = (ETDevice) mGroup.GetItem(i);
      if ((mDevice0.GetType() == type)) {
        mDevice0.Load(ETDB.getInstance(context));

        mDevice = (T) mDevice0;

        break;
      }
    }
  }

  /**
   * 发送控制码
   *
   * @param key 按键
   */
  protected boolean sendKey(int key) {
    // Subclasses leave key 0 when no command matched. This returns false directly and shows no
    // dialog.
    if (key == 0) {
      return false;
    }

    boolean sendResult = true;
    String areaname = null;

    try {

      byte[] code = mDevice.GetKeyValue(key);


      // A key with no stored code also returns false without the dialog.
      if (code == null) return false;

      // With a saved LAN ip, the global client is rebuilt on every send. Without one, the client
      // already in ETGlobal.mTg is used, and if there is none the send fails.
      if (!(TextUtils.isEmpty(ETSave.getInstance(context).get("wifilan_ip")))) {
        // If the saved port is missing or not a number, Integer.valueOf throws, and the outer
        // catch turns this into a failed send.
        INetClient client =
                new HXD2285Client(ETSave.getInstance(context).get("wifilan_ip"), Integer.valueOf(
                        ETSave.getInstance(context).get("wifilan_port")));

        ETGlobal.mTg = new ETWifiClient(new ETNetClientAdapter(client));
        try {
          // Three lookups chain together. The device's ctrl_tab row gives the area id from column
          // 2, the area row gives the name from column 1 for the dialog, and the first online
          // device in that area gives the id from column 1 that the client addresses. The area id
          // stays -1 when the device has no row.
          long areaid = -1;
          String sql = "select * from ctrl_tab where ctrlId=" + mDevice.GetID();
          Cursor cursor = ETDB.getInstance(context).queryData2Cursor(sql, null);
          if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            areaid = cursor.getLong(2);
          }
          cursor.close();

          sql = "select * from area_tab where id=" + areaid;
          cursor = ETDB.getInstance(context).queryData2Cursor(sql, null);
          if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            areaname = cursor.getString(1);
          }
          cursor.close();

          sql = "select * from device_tab where areaId=" + areaid + " and "
                  + "online" + "='ONLINE'";

          String deviceid = null;
          cursor = ETDB.getInstance(context).queryData2Cursor(sql, null);
          if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            deviceid = cursor.getString(1);
          }
          cursor.close();
          ETDB.getInstance(context).close();

          ((HXD2285Client) client).setDeviceId(deviceid);
        } catch (Exception e) {
          // Lookup errors are only logged. The write still goes ahead on the new client without a
          // device id set.
          e.printStackTrace();
        }
      }

      if (ETGlobal.mTg != null) {
        // A negative count marks failure, but Update still runs, so fields a subclass set before
        // sending are stored even if the write failed.
        int n = ETGlobal.mTg.write(code, code.length);
        if (n < 0) {
          sendResult = false;
        }
        mDevice.Update(ETDB.getInstance(context));
      } else {
        sendResult = false;
      }
    } catch (Exception e) {
      e.printStackTrace();
      sendResult = false;
    }
    if (!sendResult) {
      // Shown for every failure after a code was found. The area name is prefixed when the lookup
      // found one.
      AlertDialog addDialog =
              new AlertDialog.Builder(context)
                      .setMessage((areaname != null ? areaname : "") + "没有可用的小二设备")
                      .setIcon(R.drawable.ic_launcher)
                      .setPositiveButton(R.string.str_buy_yes,
                              new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                  // The positive button only broadcasts this action, and what
                                  // happens next depends on its receivers.
                                  Intent intent = new Intent("ET.SONG.BROADCAST.APP.HXD.RSBUY.YES");
                                  context.sendBroadcast(intent);
                                }
                              })
                      .create();
      addDialog.show();
    }

    return sendResult;
  }

  /**
   * 设备动作执行
   *
   * @param ctrAttr 控制实体
   * @return SUCCESS、FAILURE 或 NO_DEVICE
   */
  abstract int action(CtrAttr ctrAttr);

}
