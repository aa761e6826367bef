/*
 * Turns a spoken switch request into a framed byte command and writes it to the power device over
 * the shared network client. `action` maps the attribute "开关" (switch) with value "开" (on) or "关"
 * (off) to a key and an on-flag, then `sendKey` builds the frame. When a LAN IP is saved,
 * `sendKey` first replaces the global client `ETGlobal.mTg` and looks up, in the local database,
 * the area of `mDevice` and an online device id in that area to attach to the client. Any failure
 * after the key check shows a dialog naming the area.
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
import et.song.etclass.ETDevicePOWER;
import et.song.etclass.ETSave;
import et.song.global.ETGlobal;
import et.song.jni.wifi.ETWifiClient;
import et.song.network.ETNetClientAdapter;
import et.song.network.HXD2285Client;
import et.song.network.face.INetClient;

public class PowerControl extends DevControl<ETDevicePOWER> {

    public PowerControl(Context context, String deviceName, Location location, int type) {
        super(context, deviceName, location, type);

    }

    @Override
    int action(CtrAttr attr) {
        // `NO_DEVICE` means the base class found no device; `SpeechProcess` turns that result into
        // a "device not found" reply.
        if (mDevice == null) return NO_DEVICE;

        String ctlAttr = attr.attr;
        String opt = attr.value;

        // `key` stays 0 when the attribute is not "开关" or the value is neither on nor off;
        // `sendKey` then returns false at once, without a dialog, and `action` reports `FAILURE`.
        int key = 0;

        byte mOn = 0;

        // On and off share the same key; only `mOn` differs, and it becomes the second payload
        // byte.
        if ("开关".equals(ctlAttr)) {
            if ("开".equals(opt)) {
                key = 11009;//电源开关
                mOn = 1;
            } else if ("关".equals(opt)) {
                key = 11009;
                mOn = 0;
            }

        }

        return sendKey(key, mOn) ? SUCCESS : FAILURE;
    }

    public boolean sendKey(int key, byte mOn) {
        // Filled only by the `area_tab` lookup below and read only by the failure dialog's
        // message.
        String areaName = null;

        if (key == 0) {
            return false;
        }
        boolean isSend = true;
        try {
            byte[] data = new byte[]{0x07, mOn};
            // Frame length is 9 + payload. With the 2-byte payload the frame is 11 bytes: 0–1
            // header, 2–4 device bytes, 5–6 length, 7–8 payload, 9–10 trailer.
            byte[] da = new byte[9 + data.length];

            // 帧头
            da[0] = '#';
            da[1] = '{';

            // 设备
            if (ETSave.getInstance(context).get("comType").equals("wifidirect")) {
                da[2] = 76;
            } else if (ETSave.getInstance(context).get("comType").equals("wifi")) {
                da[2] = 80;
            }
            da[3] = 71;
            da[4] = 83;

            // 长度
            da[5] = 0x00;
            // Length is written as a high byte of 0 and a low byte of the payload length, so the
            // payload must stay under 256 bytes.
            da[6] = (byte) data.length;

            System.arraycopy(data, 0, da, 7, data.length);

            // 帧尾
            da[7 + data.length] = '}';
            da[8 + data.length] = '#';

            // A new client is built only when a LAN IP is saved; otherwise the send goes through
            // whatever `ETGlobal.mTg` already holds. A non-numeric saved port makes
            // `Integer.valueOf` throw, which the outer catch turns into a failed send.
            if (!TextUtils.isEmpty(ETSave.getInstance(context).get("wifilan_ip"))) {
                INetClient mNetClient = new HXD2285Client(ETSave.getInstance(context).get("wifilan_ip"), Integer.valueOf(ETSave.getInstance(context).get("wifilan_port")));
                // Assigning the static field means later senders that use `ETGlobal.mTg` reuse
                // this connection.
                ETGlobal.mTg = new ETWifiClient(new ETNetClientAdapter(mNetClient));
                {

                    try {


                        // The three queries form a chain. The `ctrl_tab` row gives the area id
                        // (column 2), `area_tab` gives the area name (column 1), and `device_tab`
                        // gives the first online device in that area (column 1). Each query reads
                        // only its first row, and `idArea` stays -1 when the device has no row.
                        String sql = "select * from ctrl_tab where ctrlId=" + mDevice.GetID();
                        long idArea = -1;
                        Cursor cr = ETDB.getInstance(context).queryData2Cursor(sql, null);
                        if (cr.getCount() != 0) {
                            cr.moveToFirst();
                            idArea = cr.getLong(2);
                        }
                        cr.close();


                        sql = "select * from area_tab where id=" + idArea;
                        cr = ETDB.getInstance(context).queryData2Cursor(sql, null);
                        if (cr.getCount() != 0) {
                            cr.moveToFirst();
                            areaName = cr.getString(1);
                        }
                        cr.close();


                        sql = "select * from device_tab where areaId=" + idArea + " and online" + "='ONLINE'";
                        cr = ETDB.getInstance(context).queryData2Cursor(sql, null);
                        String mac = null;
                        if (cr.getCount() != 0) {
                            cr.moveToFirst();
                            mac = cr.getString(1);
                        }
                        cr.close();
                        // Errors in this lookup block are only logged, so the write below still
                        // runs with whatever device id was set.
                        ETDB.getInstance(context).close();

                        ((HXD2285Client) mNetClient).setDeviceId(mac);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }


            if (ETGlobal.mTg == null) {
                isSend = false;
            }

            // A negative return from `write` counts as a failed send.
            if (ETGlobal.mTg.write(da, da.length) < 0) {

                isSend = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            isSend = false;
        }

        // The dialog is built on the calling thread with `context`, so this path needs a context
        // that can show dialogs. The positive button sends the named broadcast.
        if (!isSend) {
            new AlertDialog.Builder(context)
                    .setMessage(areaName + "没有可用的小二设备")
                    .setIcon(R.drawable.ic_launcher)
                    .setPositiveButton(R.string.str_buy_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent("ET.SONG.BROADCAST.APP.HXD.RSBUY.YES");
                            context.sendBroadcast(intent);
                        }
                    })
                    .create().show();
        }
        return isSend;
    }

}
