/*
 * Loads the saved remote list from ETDB, keeps one device of the first group in mDevice, and sends
 * that device's stored key bytes through the shared ETGlobal.mTg client in sendKey. Subclasses
 * call sendKey from action with a nonzero code. When a LAN IP is saved, sendKey first rebuilds the
 * client and looks up the device id across three tables: ctrl_tab gives the area id, area_tab its
 * name, and device_tab the first ONLINE device. Any failure after the key lookup ends in an
 * AlertDialog whose button sends a broadcast.
 */
package et.song.speech;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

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
import et.song.remotestar.hxd.R;
import et.song.speech.internal.CtrAttr;
import et.song.speech.internal.Location;

/**
 * Base for spoken-command control. Subclasses map a parsed CtrAttr to a key code and pass it to
 * sendKey. mDevice stays null when no matching device is found, so action checks it first.
 */
abstract class DevControl<T extends ETDevice> {
	/**
	 * sendKey needs this for ETSave, ETDB and the failure dialog; the no-arg constructor leaves it
	 * for the subclass to set.
	 */
	protected Context context;
    protected T mDevice;


    /**
     * Sets neither context nor a device, so a subclass using it must assign both before action or
     * sendKey run.
     */
    protected DevControl() {
        mDevice = null;
    }
	/**
	 * 加载遥控器列表数据。
	 * @param context : 上下文.
	 */
	DevControl(Context context,String devName, Location location) {
		this.context = context;
		ETPage page = ETPage.getInstance(context);
		// The page must be loaded from ETDB before GetItem(0) is read; only the first group is
		// searched.
		page.Load(ETDB.getInstance(context));
		
		ETGroup group;
		group = (ETGroup) page.GetItem(0);
		
			for(int i=0; i<group.GetCount(); i++){
				ETDevice dev = (ETDevice) group.GetItem(i);
				// Matches the fixed type 49152 and stops at the first hit; with no match, mDevice
				// stays null.
				if (dev.GetType() == 49152){
					dev.Load(ETDB.getInstance(context));
					mDevice = (T) dev;
					break;
				}
			}
	}

    DevControl(Context context,String devName, Location location, int id) {
        this.context = context;
        ETPage page = ETPage.getInstance(context);
        page.Load(ETDB.getInstance(context));

        ETGroup group;
        group = (ETGroup) page.GetItem(0);


        for(int i=0; i<group.GetCount(); i++){
            ETDevice dev = (ETDevice) group.GetItem(i);
            // Same search as above, but on the type id the caller passes, so each subclass
            // supplies its own.
            if (dev.GetType() == id){
                dev.Load(ETDB.getInstance(context));
                mDevice = (T) dev;
                break;
            }
        }
    }


    protected boolean sendKey(int key_value){

        boolean sendResult = true;

        // 0 marks a command the subclass did not recognize; it returns false without any dialog.
        if(key_value == 0)
            return false;

        String areaName = null;

        try {

            byte[] data = mDevice.GetKeyValue(key_value);

            // A key with no stored bytes also returns false without the dialog.
            if(data == null)
                return false;

		   // With a saved LAN IP, each send builds a new client and replaces the shared
		   // ETGlobal.mTg; otherwise the client already in mTg is used.
		   String flag = ETSave.getInstance(context).get("wifilan_ip");
		   if(!TextUtils.isEmpty(flag)) {
                        ETSave save = ETSave.getInstance(context);
                        // A port that Integer.valueOf cannot parse throws to the outer catch,
                        // which marks the send as failed and shows the dialog.
                        INetClient client = new HXD2285Client(save.get("wifilan_ip"), Integer.valueOf(save.get("wifilan_port")));
                        ETNetClientAdapter mNetClientAdapter = new ETNetClientAdapter(client);
                       ETGlobal.mTg = new ETWifiClient(mNetClientAdapter);

                       try {
                            // Column 2 of the first matching ctrl_tab row is taken as the area id;
                            // with no row it stays -1, and the later lookups run with -1.
                            String sql = "select * from ctrl_tab where ctrlId=" + mDevice.GetID();
                            long areaId = -1;
                           Cursor cursor =
                                ETDB.getInstance(context).queryData2Cursor(sql, null);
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
                           // Only the first ONLINE device in the area is used; with none,
                           // device_id stays null and is passed to setDeviceId as is.
                           sql = "select * from device_tab where areaId=" + areaId
                               + " and " + "online" + "='ONLINE'";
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
                // A negative result counts as failure, but Update still runs afterwards, so the
                // setter changes made in action are stored either way.
                int result = ETGlobal.mTg.write(data, data.length);
                if(result < 0)
                    sendResult = false;
                mDevice.Update(ETDB.getInstance(context));
            }
        }catch(Exception ex) {
            ex.printStackTrace();
            sendResult = false;
        }
        // Reached for a missing client, a negative write or any exception; areaName holds what the
        // lookup found, or null if it never ran or found no row.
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
	/**
	 * speech调用接口。
	 * @param attr ： 语音解析结果。
	 * @return 执行结果。
	 */
	abstract boolean action(CtrAttr attr);

}
