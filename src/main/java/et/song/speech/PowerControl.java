/*
 * Switches a power device from the "开关" attribute by building its own framed command instead of
 * sending stored key bytes. action picks a code and an on flag, then calls the two-argument
 * sendKey. That method frames a two-byte payload and sets up the LAN client and device id the same
 * way the base sendKey does. It then writes the frame through ETGlobal.mTg and shows the same
 * dialog on failure.
 */
package et.song.speech;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import et.song.db.ETDB;
import et.song.etclass.ETDevicePOWER;
import et.song.etclass.ETSave;
import et.song.global.ETGlobal;
import et.song.jni.wifi.ETWifiClient;
import et.song.network.ETNetClientAdapter;
import et.song.network.HXD2285Client;
import et.song.network.face.INetClient;
import et.song.remotestar.hxd.R;
import et.song.speech.internal.CtrAttr;
import et.song.speech.internal.Location;

public class PowerControl extends DevControl<ETDevicePOWER> {


    /**
     * Finds the device by the caller's type id through the base constructor.
     */
    public PowerControl(Context context, String devName, Location location, int id) {
        super(context,devName,location, id );

    }

    boolean action(CtrAttr attr) {
        if (mDevice == null) { return false;}

        String key = attr.attr;
        String value = attr.value;

        // on starts at 0, so only "开" sets it to 1; the code stays 0 unless the value is "开" or
        // "关".
        byte on = 0 ;
        int speech_code=0;
        if("开关".equals(key)){
            if("开".equals(value)){
                speech_code = 11009;
                on = 1;
            }
            else if ( "关".equals(value)) {
                speech_code = 11009;
                on = 0 ;
            }
        }

        // Calls the two-argument overload below, not the base sendKey.
        return sendKey(speech_code , on);

    }

    /**
     * Unlike the base sendKey, this builds the frame itself instead of reading stored key bytes,
     * and never calls Update. key_value only gates the send and is not in the frame.
     */
    public boolean sendKey(int key_value , byte on){

        boolean sendResult = true;

        // Unrecognized commands return false before any frame is built or any dialog is shown.
        if(key_value == 0)
            return false;

        String areaName = null;

        try {

            // The payload is the fixed byte 7 followed by the on flag, e.g. {7, 1} for "开".
            byte[] data = {7,on};

            // frame: "#{" + link type + "GS" + 0 + payload length, payload, "}#"
            byte[] head = new byte[7];
            head[0]=0x23;
            head[1]=0x7B;

            // head[2] depends on the saved comType; for any other value it stays 0 from array
            // initialization.
            if(ETSave.getInstance(context).get("comType").equals("wifidirect"))
            	head[2]=0x4c;
            else if(ETSave.getInstance(context).get("comType").equals("wifi"))
            	head[2]=0x50;
            
            head[3]=0x47;
            head[4]=0x53;
            head[5]=0x00;
            // The length byte counts only the payload, 2 here.
            head[6]=(byte) data.length;
            
            byte[] tail = {0x7d,0x23};
                    
            // Example: 7 head bytes + 2 payload + 2 tail = 11 bytes, with head at 0..6, payload at
            // 7..8 and tail at 9..10.
            byte[] dstSrc = new byte[head.length + tail.length + data.length];
            System.arraycopy(head, 0, dstSrc, 0, head.length);
            System.arraycopy(data, 0, dstSrc, head.length, data.length);
            System.arraycopy(tail, 0, dstSrc, head.length + data.length, tail.length);
            
        String flag = ETSave.getInstance(context).get("wifilan_ip");
        // With a saved LAN IP, a new client replaces ETGlobal.mTg on each send; without one, the
        // existing client is reused.
        if(!TextUtils.isEmpty(flag)) {
            ETSave save = ETSave.getInstance(context);
            // The port must be saved as a number. Otherwise Integer.valueOf throws, and the outer
            // catch logs it and counts the send as failed before any client is built.
            INetClient client = new HXD2285Client(save.get("wifilan_ip"), Integer.valueOf(save.get("wifilan_port")));
            ETNetClientAdapter mNetClientAdapter = new ETNetClientAdapter(client);
            ETGlobal.mTg = new ETWifiClient(mNetClientAdapter);

            try {
                // Same lookup as the base sendKey: ctrl_tab gives the area, area_tab gives the
                // name for the dialog, and the first ONLINE device_tab row gives the device id.
                String sql = "select * from ctrl_tab where ctrlId=" + mDevice.GetID();
                long areaId=-1;
                Cursor cursor = ETDB.getInstance(context).queryData2Cursor(sql, null);
                if (cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    areaId = cursor.getLong(2);
                }
                cursor.close();

                sql = "select * from area_tab where id=" + areaId;
                cursor = ETDB.getInstance(context).queryData2Cursor(sql, null);
                if (cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    areaName = cursor.getString(1);
                }
                cursor.close();

                sql = "select * from device_tab where areaId=" + areaId
                        + " and " + "online" + "='ONLINE'";
                // device_id stays null when no ONLINE device exists in the area, and is passed to
                // setDeviceId as is.
                String device_id = null;
                cursor = ETDB.getInstance(context).queryData2Cursor(sql, null);
                if (cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    device_id = cursor.getString(1);
                }
                cursor.close();
                ETDB.getInstance(context).close();

                HXD2285Client hxdClient = (HXD2285Client) client;

                hxdClient.setDeviceId(device_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
            
            if(ETGlobal.mTg == null )
                sendResult = false;
            else {
                // The built frame is written, not the device's stored key bytes; a negative result
                // marks failure.
                int result = ETGlobal.mTg.write(dstSrc, dstSrc.length);

                if(result < 0)
                    sendResult = false;
            }
        }catch(Exception ex) {
            ex.printStackTrace();
            sendResult = false;
        }
        // Shown for a missing client, a negative write, or any exception thrown while framing or
        // connecting; areaName is null if the lookup never ran or found no row.
        if(!sendResult){

            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setMessage(areaName+"没有可用的小二设备")
                    .setIcon(R.drawable.ic_launcher)
                    .setPositiveButton(R.string.str_buy_yes,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    Intent intent = new Intent("ET.SONG.BROADCAST.APP.HXD.RSBUY.YES");
                                    context.sendBroadcast(intent);
                                }
                            })
                    .create();
            alertDialog.show();

        }
        return sendResult;

    }
}
