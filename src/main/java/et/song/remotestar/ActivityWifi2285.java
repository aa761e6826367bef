/*
 * Screen for adding WiFi devices: it sends the entered SSID and password with a multicast
 * smart-link sender and lists devices stored in the ETWifi2285 table. Pressing OK starts the link
 * once, guarded by mIsConnecting, and the listener callbacks clear that flag on completion or
 * timeout. onLinked saves the found module's IP with port 49999, reloads the list and posts
 * message 1 so the grid refreshes. A receiver registered in onStart fills the SSID field whenever
 * WiFi connects, and onStop detaches the listener, stops any running link and unregisters the
 * receiver. A long press deletes a device and clears the saved connection settings.
 */
package et.song.remotestar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.R1;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;

import et.song.db.ETDB;
import et.song.etclass.ETSave;
import et.song.etclass.ETWifi2285;
import et.song.global.ETGlobal;
import et.song.jni.wifi.ETWifiMg;
import et.song.remotestar.hxd.R;
import et.song.tool.ETTool;

import java.util.ArrayList;
import java.util.List;

public class ActivityWifi2285 extends Activity implements View.OnClickListener, OnSmartLinkListener {

	/**
	 * One minute in ms; LinkTask spreads this span over progress 0-100.
	 */
	private static int TIMEOUT = 1000 * 60;
	private GridView mGridView;
	private EditText mEditWifiSSID;
	private EditText mEditWifiPwd;
	private RecvReceiver mReceiver;
	private ETWifiMg mWifiManager = null;
	private LinkTask mLinkTask = null;
	private ProgressBar mProgressLoad = null;

	private TextView mTextInfo = null;
	/**
	 * Set when a link starts and cleared by onCompleted, onTimeOut and onStop, so repeated OK taps
	 * do not restart a running link.
	 */
	private boolean mIsConnecting=false;

	protected Handler mViewHandler = new Handler();
	
	// 首先需要定义一个ISmartLinker对象实例
	protected ISmartLinker mSnifferSmartLinker;

	/**
	 * Backing list for GridAdapter; getWifiDevices rebuilds it in place, so the adapter must be
	 * notified after each reload.
	 */
	private List<ETWifi2285> mWifiDevices = new ArrayList<ETWifi2285>();
	private ETWifi2285 mWifiDevice = null;
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				((GridAdapter) mGridView.getAdapter()).notifyDataSetChanged();
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifi_2285);
		R1.initContext(getApplicationContext());

		mSnifferSmartLinker = MulticastSmartLinker.getInstance();

		mGridView = (GridView) findViewById(R.id.grid);
		mGridView.setBackgroundColor(Color.TRANSPARENT);
		mGridView.setAdapter(new GridAdapter(this));
		mGridView.setOnItemClickListener(new ItemClickListener());
		registerForContextMenu(mGridView);
		Button mButtonOk = (Button) findViewById(R.id.button_ok);
		mButtonOk.setOnClickListener(this);
		mProgressLoad = (ProgressBar) findViewById(R.id.progress_load);
		mProgressLoad.setMax(100);
		mProgressLoad.setIndeterminate(false);
		mTextInfo = (TextView) findViewById(R.id.text_show_info);
		mEditWifiPwd = (EditText) findViewById(R.id.edit_pass);
		mEditWifiSSID = (EditText) findViewById(R.id.edit_ssid);
		CheckBox check_show_pass = (CheckBox) findViewById(R.id.check_show_pass);
		check_show_pass
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							mEditWifiPwd
									.setTransformationMethod(HideReturnsTransformationMethod
											.getInstance());
						} else {
							mEditWifiPwd
									.setTransformationMethod(PasswordTransformationMethod
											.getInstance());
						}
					}
				});
		// Fills the list that the adapter attached above reads from.
		getWifiDevices();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The manager is created only once across stop/start, but a new receiver is registered on
		// every start and unregistered in onStop.
		if (mWifiManager == null)
			mWifiManager = new ETWifiMg(this);
		mReceiver = new RecvReceiver();
        // 网络状态变化广播
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("ET.SONG.BROADCAST.APP.HXD.RSBACK");
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, mFilter);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Detaching the listener first keeps callbacks from reaching a stopped screen; stopping an
		// active link and clearing the flag lets a later OK start again.
		mSnifferSmartLinker.setOnSmartLinkListener(null);// 释放回调接口
		if (mSnifferSmartLinker.isSmartLinking()) {
			mSnifferSmartLinker.stop();
		}
		mIsConnecting=false;
		// unregisterReceiver throws if the receiver is not registered; the exception is only
		// logged.
		try {
			unregisterReceiver(mReceiver);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mLinkTask != null && !mLinkTask.isCancelled()) {
			mLinkTask.cancel(true);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.button_ok:
			mTextInfo.setText("");
			// Replaces mWifiDevice with a blank entry before each new link attempt.
			ETWifi2285 mWifiDeviceTmp = new ETWifi2285();
			mWifiDeviceTmp.SetIP("");
			mWifiDeviceTmp.SetPort(0);
			mWifiDeviceTmp.SetRes(0);
			mWifiDevice=mWifiDeviceTmp;
			// Starts only when no link is running; if start throws, the flag stays false so the
			// user can retry.
			if(!mIsConnecting)
				try {
					mSnifferSmartLinker.setOnSmartLinkListener(this);// 设置回调接口
					mSnifferSmartLinker.start(this.getApplicationContext(),
							mEditWifiSSID.getText().toString().trim(),
							mEditWifiPwd.getText().toString().trim());
					mIsConnecting=true;
				}catch(Exception ex){ex.printStackTrace();};
			break;
		}

	}

	/**
	 * Creates a new LinkTask only when none exists or the previous one has finished, so at most
	 * one task runs at a time.
	 */
	public void Setting() {
		if (null == mLinkTask
				|| mLinkTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
			mLinkTask = new LinkTask();
			mLinkTask.execute();
		}
	}

	private void getWifiDevices() {
		mWifiDevices.clear();
		ETDB mDBHelp = ETDB.getInstance(this);
		try {
			Cursor c = mDBHelp.queryData2Cursor("select * from ETWifi2285",
					null);
			// Rows are read in cursor order; each builds an ETWifi2285 from the id, res, port and
			// ip columns and then calls Load with the same helper.
			Log.i("Count", new Integer(c.getCount()).toString());
			if (c.getCount() > 0) {
				c.moveToFirst();
				while (!c.isAfterLast()) {
					ETWifi2285 device = new ETWifi2285();
					int id, res, port;
					String ip;
					id = c.getInt(c.getColumnIndex("id"));
					res = c.getInt(c.getColumnIndex("wifi2285_res"));
					port = c.getInt(c.getColumnIndex("wifi2285_port"));
					ip = c.getString(c.getColumnIndex("wifi2285_ip"));
					device.SetID(id);
					device.SetRes(res);
					device.SetIP(ip);
					device.SetPort(port);
					device.Load(mDBHelp);
					mWifiDevices.add(device);
					c.moveToNext();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/***
	 * 数据适配器
	 */
	private class GridAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		private class ViewHolder {
			ImageView image_grid_item_res;
			TextView text_grid_item_name;
			TextView text_grid_item_context;
		}

		public GridAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mWifiDevices.size();
		}

		@Override
		public Object getItem(int position) {
			return mWifiDevices.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Child views are looked up once per inflated row and cached in a ViewHolder tag;
			// recycled rows reuse it.
			ViewHolder holder = null;

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.fragment_wifidevice_item,
						null);
				holder = new ViewHolder();
				holder.image_grid_item_res = (ImageView) convertView
						.findViewById(R.id.image_grid_item_res);
				holder.text_grid_item_name = (TextView) convertView
						.findViewById(R.id.text_grid_item_name);
				holder.text_grid_item_context = (TextView) convertView
						.findViewById(R.id.text_grid_item_context);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ETWifi2285 device = mWifiDevices.get(position);
			
			// GetRes indexes the image table directly, so a stored res must lie within it; devices
			// saved by onLinked use 0.
			holder.image_grid_item_res.setImageResource(ETGlobal.mWifiDeviceImages[device.GetRes()]);
			holder.text_grid_item_name.setText(device.GetIP());
			holder.text_grid_item_context.setText("");
			
			return convertView;

		}

	}

	private class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) {
			// Selects the tapped device and calls close on ETGlobal.mTg when it is set; any
			// exception is logged.
			mWifiDevice = (ETWifi2285) parent.getItemAtPosition(pos);
			try {
				if(ETGlobal.mTg!=null) ETGlobal.mTg.close();
				mTextInfo.setText("");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		getMenuInflater().inflate(R.menu.menu_wifi_longclick, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// info.position indexes mWifiDevices directly, matching getItem and getItemId, which both
		// use the position.
		ETWifi2285 device = mWifiDevices.get(info.position);
		boolean ret = true;
		switch (item.getItemId()) {
		case R.id.menu_wifi_longclick_del:
			// 还原保存
			ETSave.getInstance(this).put("comType", "");
			ETSave.getInstance(this).put("wifilan_ip", "");
			ETSave.getInstance(this).put("wifilan_port", "");
			// 删除数据库
			device.Delete(ETDB.getInstance(this));
			getWifiDevices();
			((GridAdapter) mGridView.getAdapter()).notifyDataSetChanged();
			break;
		default:
			ret = super.onContextItemSelected(item);
			break;
		}
		return ret;

	}

	class LinkTask extends AsyncTask<String, Integer, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				// Starts the same smart link as onClick but does not set mIsConnecting.
				mSnifferSmartLinker.setOnSmartLinkListener(ActivityWifi2285.this);// 设置回调接口
				mSnifferSmartLinker.start(ActivityWifi2285.this
						.getApplicationContext(), mEditWifiSSID.getText()
						.toString().trim(), mEditWifiPwd.getText().toString()
						.trim());
			}catch(Exception ex){ex.printStackTrace();};
		}

		@Override
		protected Void doInBackground(String... params) {
			// Runs only when mWifiDevice is set. The loop polls the clock until more than 59000 ms
			// have passed and publishes progress only when elapsed ms is an exact multiple of 600,
			// e.g. t=30000 gives 50 and t=58800 gives 98.
			if (null != mWifiDevice) {
				long s = ETTool.now();
				long e;
				long t;
				while (true) {
					e = ETTool.now();
					t = (e - s);
					if (t > TIMEOUT - 1000) {
						break;
					}
					if (t % 600 == 0)
						publishProgress((int) (t / 600) * 1);// 每1%运行一次
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			// onProgressUpdate runs on the UI thread, so the bar can be set here directly.
			mProgressLoad.setProgress(progress[0]);
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
		}
	}

	class RecvReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context _context, Intent _intent) {
			if (_intent.getAction().equals(
					ConnectivityManager.CONNECTIVITY_ACTION)) { // 网络状态变化
				ConnectivityManager mConnectivityManager= (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
				NetworkInfo mWiFiNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if(mWiFiNetworkInfo != null){
					// When WiFi becomes connected, fills the SSID field and moves focus to the
					// password.
					if (mWiFiNetworkInfo.isConnected()) {// 切换到WiFi
						mEditWifiSSID.setText(getSSid());
						mEditWifiPwd.requestFocus();
					}
				}
			}
		}
	}
	private String getSSid(){
		final WifiManager wm 
				= (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (wm != null) 
		{ 
			final WifiInfo wi = wm.getConnectionInfo(); 
			if (wi != null) 
			{ 
				// Android returns the SSID in double quotes when it decodes as UTF-8; the quotes
				// are stripped, e.g. "Home" becomes Home, and values of two characters or fewer
				// are kept as they are.
				String ssid = wi.getSSID();
				if (ssid.length() > 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) 
				{
					ssid = ssid.substring(1, ssid.length() - 1);
				}
				return ssid;
			}
		}
		// Empty when the WiFi service or the connection info is missing.
		return "";
	}

	@Override
	public void onCompleted() {
		mIsConnecting=false;
		Toast.makeText(ActivityWifi2285.this, "completed", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onLinked(SmartLinkedModule module) {
		// Stores the linked module as a new row with port 49999 and image index 0, reloads the
		// list, fills the bar and sends message 1 so the grid redraws.
		ETDB mDBHelp = ETDB.getInstance(this);
		ETWifi2285 mWifiDeviceTmp = new ETWifi2285();
		mWifiDeviceTmp.SetIP(module.getIp());
		mWifiDeviceTmp.SetPort(49999);
		mWifiDeviceTmp.SetRes(0);
		mWifiDeviceTmp.Insert(mDBHelp);
		getWifiDevices();
		Toast.makeText(ActivityWifi2285.this, "成功", Toast.LENGTH_SHORT)
		.show();
		mProgressLoad.setProgress(100);
		mHandler.sendEmptyMessage(1);

	}

	@Override
	public void onTimeOut() {
		// Clears the flag so OK can start a new link, and fills the bar.
		mIsConnecting=false;
		Toast.makeText(ActivityWifi2285.this, "超时", Toast.LENGTH_SHORT)
		.show();
		mProgressLoad.setProgress(100);

	}
}
