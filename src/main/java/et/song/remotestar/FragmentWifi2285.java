/*
 * Provides the screen for putting a Wi-Fi device on the network and picking which device to
 * control. The user enters SSID, password and a device number, which can be typed or scanned.
 * Pressing OK starts LinkTask, which runs an EsptouchTask on its own thread and polls a shared
 * flag to drive the progress bar. When a device answers, onEsptouchResultAdded stores it, builds
 * the HXD2285Client → ETNetClientAdapter → ETWifiClient chain in ETGlobal.mTg and calls Open,
 * which saves the settings and navigates on. Tapping a device from the server-fetched grid reaches
 * Open the same way, and a receiver registered between onStart and onStop keeps the SSID field in
 * step with Wi-Fi state.
 */
package et.song.remotestar;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.espressif.iot.esptouch.EspWifiAdminSimple;
import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchListener;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;
import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.v7.MulticastSmartLinker;

import et.song.db.ETDB;
import et.song.dialog.ETLoadDialog;
import et.song.etclass.ETSave;
import et.song.etclass.ETWifi2285;
import et.song.face.IBack;
import et.song.global.ETGlobal;
import et.song.jni.wifi.ETWifiClient;
import et.song.network.ETNetClientAdapter;
import et.song.network.HXD2285Client;
import et.song.network.face.INetClient;
import et.song.remotestar.hxd.R;
import et.song.tg.face.IFinish;
import et.song.tool.ETTool;
import et.song.utils.HttpUtil;
import et.song.utils.ToastUtill;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentWifi2285 extends SherlockFragment implements View.OnClickListener, IBack, IEsptouchListener
{
	/**
	 * Fixed port given to every device record and to each HXD2285Client built here, whether the
	 * device came from provisioning or from the server list.
	 */
	private static final int PORT = 6688;
	/**
	 * Matched in onActivityResult to route the scanner's answer into the device number field.
	 */
	private static final int SCANNING_REQUEST_CODE = 1;
	/**
	 * Created lazily in onStart and reused across restarts; getSSid and LinkTask's worker thread
	 * read the connected SSID and BSSID through it.
	 */
	private EspWifiAdminSimple mWifiManager = null;

	/**
	 * Overlay shown when provisioning starts in onClick and hidden again in
	 * LinkTask.onPostExecute, on both success and timeout.
	 */
	private RelativeLayout loadConnectDevice;
	private GridView mGridView = null;
	/**
	 * Holds at most one pending or running task; Setting makes a new one only when this is null or
	 * FINISHED, and onDestroy cancels it.
	 */
	private LinkTask mLinkTask = null;
	private ProgressBar mProgressLoad = null;
	private TextView mTextInfo = null;
	/**
	 * Backing list read directly by GridAdapter; it is only changed on the main thread, and
	 * network results reach it through mHandler.post.
	 */
	private List<ETWifi2285> mWifiDevices = new ArrayList<ETWifi2285>();
	/**
	 * Device being provisioned or opened; Open's callback reads its IP, SSID, password and port to
	 * persist them, so it must be set before Open runs.
	 */
	private ETWifi2285 mWifiDevice = null;
	private ETLoadDialog mLoadOpen = null;

	private RecvReceiver mReceiver;
	/**
	 * Used both as the EsptouchTask timeout in ms and as the bound of LinkTask's wait loop, which
	 * stops 1000 ms earlier, at 59000 ms.
	 */
	private static int TIMEOUT = 60000;
	/**
	 * Set true by onEsptouchResultAdded to end LinkTask's wait loop early; reset by onPreExecute
	 * and onTimeOut.
	 */
	private boolean gIsConnected = false;
	/**
	 * Obtained in onCreate; onStop detaches its listener and stops it if it is linking.
	 */
	protected ISmartLinker mSnifferSmartLinker;
	protected Handler mViewHandler = new Handler();

	private EditText mEditWifiPwd;//密码
	private EditText editDevice;//设备号
	private EditText mEditWifiSSID;//wifi名称
	private TextView wifiTips;
	private ImageView scan;
	/**
	 * Message what=1 refreshes the grid; the same handler also carries runnables from the HTTP
	 * thread and Esptouch callbacks onto the main thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			switch (msg.what)
			{
			case 1:
				((GridAdapter) mGridView.getAdapter()).notifyDataSetChanged();
				break;
			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Needed so onCreateOptionsMenu is called for this fragment.
		setHasOptionsMenu(true);

		// Starts the server device fetch before the view exists; the result is applied later
		// through mHandler.
		this.getWifiDevices();

		mSnifferSmartLinker = MulticastSmartLinker.getInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_wifi_2285, container,
				false);
		loadConnectDevice = (RelativeLayout) view.findViewById(R.id.load_connect_device);
		mGridView = (GridView) view.findViewById(R.id.grid);
		scan = (ImageView) view.findViewById(R.id.scan_btn);
		mGridView.setBackgroundColor(Color.TRANSPARENT);
		// The adapter reads mWifiDevices directly, so a notifyDataSetChanged is enough after the
		// list changes.
		mGridView.setAdapter(new GridAdapter(this.getActivity()));

		mGridView.setOnItemClickListener(new ItemClickListener());

		// A long press on a grid item opens menu_wifi_longclick, handled in onContextItemSelected.
		FragmentWifi2285.this.registerForContextMenu(mGridView);

		Button mButtonOk = (Button) view.findViewById(R.id.button_ok);
		mButtonOk.setOnClickListener(this);
		
		scan.setOnClickListener(this);
		mProgressLoad = (ProgressBar) view.findViewById(R.id.progress_load);
		// Range 0–100; LinkTask publishes elapsed ms / 600, so 59000 ms ends near 98, and a
		// success jumps it to 100.
		mProgressLoad.setMax(100);
		mProgressLoad.setIndeterminate(false);

		mTextInfo = (TextView) view.findViewById(R.id.text_show_info);
		wifiTips = (TextView) view.findViewById(R.id.connection_wifi_tips);
		mEditWifiPwd = (EditText) view.findViewById(R.id.edit_pass);
		
		mEditWifiSSID = (EditText) view.findViewById(R.id.edit_ssid);
		editDevice = (EditText) view.findViewById(R.id.edit_device);

		//设定复选框点击事件监听器，使用匿名类的方式创建一个监听器对象 
		CheckBox check_show_pass = (CheckBox) view.findViewById(R.id.check_show_pass);
		check_show_pass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{

				// Checked shows the password as plain text, unchecked masks it again.
				if (isChecked)
				{    //setTransformationMethod显示Password
					mEditWifiPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}
				else
				{    //setTransformationMethod隐藏Password
					mEditWifiPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});

		// 检查当前网络是否为wifi，不是则提示去设置
		CheckNetwork();

		return view;
	}

	/**
	 * Returns true when the active network is Wi-Fi; when a non-Wi-Fi network is connected it also
	 * shows a dialog offering the system Wi-Fi settings.
	 */
	private boolean CheckNetwork()
	{
		boolean flag = false;

		ConnectivityManager connectivityManager = (ConnectivityManager) this.getActivity().getSystemService(
				Context.CONNECTIVITY_SERVICE);

		NetworkInfo tmpInfo = connectivityManager.getActiveNetworkInfo();

		if (tmpInfo != null)
		{
			// The flag starts from the availability of whatever network is active, so an available
			// mobile network still returns true even though the dialog is shown.
			flag = connectivityManager.getActiveNetworkInfo().isAvailable();
		}

		if (tmpInfo != null && tmpInfo.isConnected())
		{

			String netWorkType = tmpInfo.getTypeName();
			if ("WIFI".equalsIgnoreCase(netWorkType))
			{
				flag = true;
			}
			else
			{
				Dialog alertDialog = new AlertDialog.Builder(this.getActivity()).setMessage(getString(R.string.str_wifi_info)).setPositiveButton(
						getString(R.string.str_ok), new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								// Opens the system Wi-Fi settings page and closes the dialog.
								startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
								dialog.cancel();
							}
						}).setNeutralButton(getString(R.string.str_cancel), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						dialog.cancel();
					}
				}).create();

				alertDialog.show();
			}
		}
		return flag;
	}

	@Override
	public void onStart()
	{
		super.onStart();

		// Shows the Up arrow; its android.R.id.home click is handled in onOptionsItemSelected by
		// calling Back.
		this.getSherlockActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.getSherlockActivity().getSupportActionBar().setHomeButtonEnabled(true);

		if (mWifiManager == null)
		{
			mWifiManager = new EspWifiAdminSimple(getActivity());
		}

		// A fresh receiver each start, paired with the unregister in onStop; CONNECTIVITY_ACTION
		// is a sticky broadcast, so registering fills the SSID field at once with the current
		// state.
		mReceiver = new RecvReceiver();
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("ET.SONG.BROADCAST.APP.HXD.RSBACK");
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		this.getActivity().registerReceiver(mReceiver, mFilter);
	}

	@Override
	public void onStop()
	{
		super.onStop();

		// The listener is detached before stopping so no callback reaches a stopped fragment.
		mSnifferSmartLinker.setOnSmartLinkListener(null);
		if (mSnifferSmartLinker.isSmartLinking())
			mSnifferSmartLinker.stop();

		// unregisterReceiver throws if the receiver is not registered, so the failure is only
		// logged.
		try
		{
			this.getActivity().unregisterReceiver(mReceiver);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Cancels a task still in flight; the Esptouch worker thread it started is a separate
		// Thread and is not cancelled here.
		if (mLinkTask != null && mLinkTask.isCancelled() == false)
		{
			mLinkTask.cancel(true);
			mLinkTask = null;
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		// Clears items added earlier so only menu_wifi's entries appear, each shown in the bar
		// with text when room allows.
		menu.clear();
		inflater.inflate(R.menu.menu_wifi, menu);
		for (int i = 0; i < menu.size(); i++)
		{
			MenuItem item = menu.getItem(i);
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// true marks the item handled; ids not matched below go to the superclass.
		boolean ret = true;
		int itemId = item.getItemId();
		if (itemId == android.R.id.home)
		{
			Back();
		}
		else if (itemId == R.id.menu_control_about)
		{
			LayoutInflater mInflater = LayoutInflater.from(this.getActivity());
			View settingView = mInflater.inflate(R.layout.fragment_about, null);

			// About dialog showing fragment_about; its OK handler is empty, so the click only
			// dismisses it.
			new AlertDialog.Builder(this.getActivity()).setIcon(R.drawable.ic_launcher)
					.setTitle(R.string.about)
					.setView(settingView)
					.setPositiveButton(R.string.str_other_ok, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int whichButton)
						{
						}
					})
					.create()
					.show();
		}
		else
		{
			ret = super.onOptionsItemSelected(item);
		}

		return ret;
	}

	/**
	 * 点击事件处理
	 */

	public void onClick(View v)
	{
		// button_ok checks password, then SSID, then device number; the first empty one gets a
		// toast and nothing else happens.
		int id = v.getId();
		if (id == R.id.button_ok)
		{
			String tmpPwd = mEditWifiPwd.getText().toString().trim();
			String tmpSSid = mEditWifiSSID.getText().toString().trim();
			String tmpDevice = editDevice.getText().toString().trim();
			if (TextUtils.isEmpty(tmpPwd))
			{
				ToastUtill.showToast(getActivity().getApplicationContext(), "密码不能为空");
			}
			else if(TextUtils.isEmpty(tmpSSid)){
				ToastUtill.showToast(getActivity().getApplicationContext(), "请先连接wifi");
			}
			else if(TextUtils.isEmpty(tmpDevice)){
				ToastUtill.showToast(getActivity().getApplicationContext(), "请输入设备号");
			}
			else
			{
				// Shows the overlay, hides the keyboard and builds the target record with an empty
				// IP, which the Esptouch result later supplies, and port 6688.
				loadConnectDevice.setVisibility(View.VISIBLE);
				InputMethodManager imm = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(loadConnectDevice.getWindowToken(), 0); //隐藏键盘
				mTextInfo.setText("");
				mWifiDevice = new ETWifi2285();
				mWifiDevice.SetIP("");
				mWifiDevice.SetPort(PORT);
				mWifiDevice.SetRes(0);
				mWifiDevice.SetSSID(tmpSSid);
				mWifiDevice.SetPwd(tmpPwd);
				Log.e("连接wifi", this.mWifiDevice.toString());

				// A press while a task is still pending or running is ignored by Setting.
				Setting();

				ToastUtill.showToast(getActivity().getApplicationContext(), "正在配网");
			}

		} else if (id == R.id.scan_btn) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), com.uuzuche.lib_zxing.activity.CaptureActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The scan text comes back through onActivityResult under SCANNING_REQUEST_CODE.
			startActivityForResult(intent, SCANNING_REQUEST_CODE);
		}
	}

	public void Setting()
	{
		// An AsyncTask instance can execute only once, so each run needs a new LinkTask; the
		// status test keeps two runs from overlapping.
		if (mLinkTask == null || mLinkTask.getStatus().equals(AsyncTask.Status.FINISHED))
		{
			mLinkTask = new LinkTask();
			mLinkTask.execute();
		}
	}

	/**
	 * Refreshes the grid's device list; the list is emptied at once and refilled when the server
	 * answers.
	 */
	private void getWifiDevices()
	{
		mWifiDevices.clear();
		if (mWifiDevices.size() == 0)
		{
			// The HTTP call blocks, so it runs on its own thread instead of the main thread.
			new Thread() {
				@Override
				public void run() {
					URL url = null;
					HttpURLConnection httpConn = null;
					// POSTs a JSON body asking for page 1 with a page size of 20.
					String ad = HttpUtil.server() + "iotAction/queryDeviceOffProduct";
					String param = "{\"currentPage\":1,\"pageSize\":20}";
					try{
						url=new URL(ad);
						httpConn=(HttpURLConnection)url.openConnection();
						httpConn.setConnectTimeout(10000);
						httpConn.setDoOutput(true);
						httpConn.setDoInput(true);
						httpConn.setRequestMethod("POST");
						httpConn.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
						OutputStream mutStr = httpConn.getOutputStream();
						mutStr.write(param.getBytes());
						mutStr.flush();
						mutStr.close();
						InputStream is=null;
						is=httpConn.getInputStream();
						// Reads the response in 1 KB chunks until read returns -1; toString
						// decodes with the platform default charset.
						final ByteArrayOutputStream bIn = new ByteArrayOutputStream();
						int len=0;
						byte[] buffer=new byte[1024];
						while((len=is.read(buffer))!=-1) {
							bIn.write(buffer, 0, len);
						}
						String returnString = bIn.toString();
						bIn.close();
						is.close();
						Log.e("----get device----", "-->" + returnString);
						try {
							JSONObject json = new JSONObject(returnString);
							// Expects {"data":{"data":[...]}}; a missing key throws JSONException,
							// which is only logged, leaving the list empty.
							JSONArray array = json.getJSONObject("data").getJSONArray("data");
							final List<ETWifi2285> devices = new ArrayList<ETWifi2285>();
							JSONObject obj;
							for (int i = 0; i < array.length(); i++)
							{
								ETWifi2285 device = new ETWifi2285();
								obj = array.getJSONObject(i);
								// deviceName is stored as the IP, so it becomes the grid label and
								// the host the item click connects to.
								device.SetIP(obj.getString("deviceName"));
								device.SetSSID("");
								device.SetPwd("");
								device.SetPort(PORT);
								devices.add(device);
							}
							// The list is changed only inside this posted runnable, so the adapter
							// never sees a change from the worker thread.
							mHandler.post(new Runnable()
							{
								public void run()
								{
									mWifiDevices.addAll(devices);
									((GridAdapter) mGridView.getAdapter()).notifyDataSetChanged();
								}
							});

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					catch(MalformedURLException me) {
						me.printStackTrace();
					}
					catch(IOException ie) {
						ie.printStackTrace();
					}
					finally {
						if(httpConn!=null)
							httpConn.disconnect();
					}
				}
			}.start();
		}
		else{
			ETDB mDB = ETDB.getInstance(getActivity());
			try
			{
				Cursor cursor = mDB.queryData2Cursor("select * from ETWifi2285", null);

				Log.i("Count", Integer.valueOf(cursor.getCount()).toString());

				if (cursor.getCount() > 0)
				{
					cursor.moveToFirst();

					while (cursor.isAfterLast() == false)
					{
						ETWifi2285 mWifi = new ETWifi2285();

						int id = cursor.getInt(cursor.getColumnIndex("id"));
						int res = cursor.getInt(cursor.getColumnIndex("wifi2285_res"));
						int port = cursor.getInt(cursor.getColumnIndex("wifi2285_port"));
						String ip = cursor.getString(cursor.getColumnIndex("wifi2285_ip"));
						String ssid = cursor.getString(cursor.getColumnIndex("wifi2285_ssid"));
						String pwd = cursor.getString(cursor.getColumnIndex("wifi2285_pwd"));

						mWifi.SetID(id);
						mWifi.SetRes(res);
						mWifi.SetIP(ip);
						mWifi.SetSSID(ssid);
						mWifi.SetPwd(pwd);
						mWifi.SetPort(port);
						mWifi.Load(mDB);

						mWifiDevices.add(mWifi);

						cursor.moveToNext();
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			mWifiDevices.clear();
		}

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		// Inflates the long-press menu for grid items.
		FragmentWifi2285.this.getActivity().getMenuInflater().inflate(R.menu.menu_wifi_longclick, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		AdapterView.AdapterContextMenuInfo tmpViewInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// The menu position indexes mWifiDevices directly because the adapter shows the list in
		// the same order.
		ETWifi2285 tmpWiff = mWifiDevices.get(tmpViewInfo.position);

		boolean ret = true;
		int itemId = item.getItemId();

		if (itemId == R.id.menu_wifi_longclick_del)
		{
			// Deleting any device clears all saved connection keys in ETSave, not just those of
			// the device removed.
			ETSave.getInstance(getActivity()).put("comType", "");
			ETSave.getInstance(getActivity()).put("wifilan_ip", "");
			ETSave.getInstance(getActivity()).put("wifilan_port", "");
			ETSave.getInstance(getActivity()).put("wifilan_ssid", "");
			ETSave.getInstance(getActivity()).put("wifilan_pwd", "");

			tmpWiff.Delete(ETDB.getInstance(getActivity()));
			// Reloads the list: it empties at once and refills asynchronously through
			// mHandler.post.
			this.getWifiDevices();
			((GridAdapter) mGridView.getAdapter()).notifyDataSetChanged();
		}
		else
		{
			ret = super.onContextItemSelected(item);
		}
		return ret;
	}

	/**
	 * Precondition: ETGlobal.mTg already holds a client. Shows a loading dialog and calls open on
	 * a new thread; the callback dismisses the dialog and reports the result.
	 */
	private void Open()
	{
		mLoadOpen = new ETLoadDialog(this.getActivity());
		mLoadOpen.setTitle(R.string.str_setting_finish);
		mLoadOpen.show();
		// The code to connect
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					ETGlobal.mTg.open(new IFinish()
					{
						public void OpenCallbk(int res)
						{
							if (mLoadOpen != null && mLoadOpen.isShowing())
								mLoadOpen.dismiss();

							Intent intentMsgin = new Intent("ET.SONG.BROADCAST.APP.HXD.RS.OPEN.FINISH");
							if (res < 0)
							{
								// On a negative result the global client is dropped and a "faile"
								// state is broadcast.
								ETGlobal.mTg = null;
								intentMsgin.putExtra("state", "faile");
								getActivity().sendBroadcast(intentMsgin);
							}
							else
							{

								// On success the current mWifiDevice values are saved under
								// comType "wifi2285" and the wifilan_* keys before the success
								// broadcast.
								ETSave.getInstance(getActivity()).put(
										"comType", "wifi2285");
								ETSave.getInstance(getActivity()).put(
										"wifilan_ip",
										mWifiDevice.GetIP());
								ETSave.getInstance(getActivity()).put(
										"wifilan_ssid",
										mWifiDevice.GetSSID());
								ETSave.getInstance(getActivity()).put(
										"wifilan_pwd",
										mWifiDevice.GetPwd());
								ETSave.getInstance(getActivity()).put(
										"wifilan_port",
										String.valueOf(mWifiDevice.GetPort()));
								ETSave.getInstance(getActivity()).put(
										"230", "1");

								intentMsgin.putExtra("state", "success");
								getActivity().sendBroadcast(intentMsgin);

								// When the activity is adding a device, it exits; otherwise
								// FragmentDevice replaces this screen and is added to the back
								// stack.
								if(((ActivityMain)getActivity()).isAddDevice){
									((ActivityMain)getActivity()).exit();
								}
								else
								{

									Fragment imageFragment = new FragmentDevice();
									FragmentTransaction transaction = getActivity().getSupportFragmentManager()
											.beginTransaction();
									transaction.replace(R.id.fragment_container, imageFragment);
									transaction.addToBackStack(null);
									transaction.commit();
								}
							}

						}
					});
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * If the SSID is wrapped in double quotes they are removed, e.g. "\"Home\"" becomes Home; a
	 * two-character value such as a bare "\"\"" is returned unchanged.
	 */
	private String getSSid()
	{
		String ssid = mWifiManager.getWifiConnectedSsid();
		if (ssid.length() > 2
				&& ssid.startsWith("\"") && ssid.endsWith("\""))
		{
			ssid = ssid.substring(1, ssid.length() - 1);
		}

		return ssid;
	}

	/**
	 * The wait and progress reporting run on the AsyncTask thread; the Esptouch run itself is on a
	 * separate thread started in doInBackground.
	 */
	class LinkTask extends AsyncTask<String, Integer, Void>
	{
		private IEsptouchTask mEsptouchTask;

		/**
		 * Guards mEsptouchTask between onPreExecute on the main thread and its creation on the
		 * worker thread.
		 */
		private final Object mLock = new Object();

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			mProgressLoad.setProgress(0);

			// Clears a previous success so the new wait loop does not end at once.
			gIsConnected = false;
			synchronized (mLock)
			{
				if (mEsptouchTask != null)
					mEsptouchTask.interrupt();
			}
		}

		@Override
		protected Void doInBackground(String... params)
		{
			if (isCancelled())
			{
				return null;
			}

			// A separate thread so the loop below can publish progress while executeForResult
			// blocks.
			new Thread()
			{
				public void run()
				{
					super.run();
					// SSID comes from the edit field through getWifiConnectedSsidAscii; BSSID
					// comes from the current connection.
					final String apSsid = mWifiManager.getWifiConnectedSsidAscii(mEditWifiSSID.getText().toString().trim());
					final String apBssid = mWifiManager.getWifiConnectedBssid();
					final String apPassword = mEditWifiPwd.getText().toString().trim();

					synchronized (mLock)
					{
						try
						{
							// If construction throws, a toast is shown and the thread ends, so the
							// wait loop runs until its timeout.
							mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, TIMEOUT, getActivity().getApplicationContext());
						}
						catch (Exception ex)
						{
							ex.printStackTrace();
							ToastUtill.showToast(getActivity().getApplicationContext(), "连接异常");
							return;
						}

					}
					// This fragment is called back through onEsptouchResultAdded for each device
					// found.
					mEsptouchTask.setEsptouchListener(FragmentWifi2285.this);
					IEsptouchResult result = mEsptouchTask.executeForResult();

					// A cancelled result is ignored; an unsuccessful one ends in onTimeOut.
					if (result.isCancelled() == false)
					{
						if (!result.isSuc())
						{
							onTimeOut();
						}
					}
				};
			}.start();

			// onClick sets mWifiDevice before calling Setting.
			if (mWifiDevice != null)
			{
				long startSsid = ETTool.now();
				// 等待配网成功或超时，期间更新进度
				while (true)
				{
					long nowSsid = ETTool.now();
					long subSsid = nowSsid - startSsid;
					// Leaves the loop after 59000 ms elapsed, 1000 ms under TIMEOUT.
					if (subSsid > (TIMEOUT - 1000))
					{
						break;
					}

					if (gIsConnected == true)
					{
						break;
					}

					// Publishes only when elapsed ms is an exact multiple of 600, e.g. 6000 ms
					// gives 10 and 58800 ms gives 98.
					if (subSsid % 600 == 0)
					{
						publishProgress((int) (subSsid / 600) * 1);
					}
				}
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values)
		{
			// Progress from a cancelled task is not shown.
			if (!isCancelled())
				mProgressLoad.setProgress(values[0]);
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			// Runs on success and timeout alike, hiding the overlay either way.
			loadConnectDevice.setVisibility(View.GONE);
		}
	}

	/**
	 * Called per device found; the work is posted to mHandler so the DB insert, list reload and UI
	 * changes run on the main thread.
	 */
	public void onEsptouchResultAdded(final IEsptouchResult result)
	{
		mHandler.post(new Runnable()
		{
			public void run()
			{
				ETDB mDB = ETDB.getInstance(getActivity());
				ETWifi2285 mDevice = new ETWifi2285();

				// The device's IP comes from the address in the Esptouch result, replacing the
				// empty IP set in onClick.
				mDevice.SetIP(result.getInetAddress().getHostAddress());
				mDevice.SetPort(PORT);
				mDevice.SetSSID(mEditWifiSSID.getText().toString().trim());
				mDevice.SetPwd(mEditWifiPwd.getText().toString().trim());
				mDevice.SetRes(0);
				mDevice.Insert(mDB);

				FragmentWifi2285.this.getWifiDevices();

				Toast.makeText(getActivity(), "成功", Toast.LENGTH_SHORT).show();
				// Ends LinkTask's wait loop and fills the progress bar.
				gIsConnected = true;
				mProgressLoad.setProgress(100);

				mHandler.sendEmptyMessage(1);

				// Replaced so Open persists the provisioned device's real IP.
				mWifiDevice = mDevice;
				try
				{
					// Builds the client chain that becomes the global mTg; Open then opens it.
					INetClient mNetClient = new HXD2285Client(mDevice.GetIP(), mDevice.GetPort());
					ETNetClientAdapter mNetClientAdapter = new ETNetClientAdapter(mNetClient);
					ETGlobal.mTg = new ETWifiClient(mNetClientAdapter);

					Open();
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}

			}
		});
	}

	/**
	 * Called on the Esptouch worker thread, so the toast and progress reset are posted to the
	 * view's thread.
	 */
	public void onTimeOut()
	{
		gIsConnected = false;
		mProgressLoad.post(new Runnable()
		{
			public void run()
			{
				Toast.makeText(getActivity(), "超时", Toast.LENGTH_SHORT).show();
				mProgressLoad.setProgress(0);
			}
		});
	}

	/**
	 * Shared by the Up button and the RSBACK broadcast; defers to the activity's back handling.
	 */
	public void Back()
	{
		getActivity().onBackPressed();
	}

	private class ItemClickListener implements AdapterView.OnItemClickListener
	{
		/**
		 * Closes any existing global client before replacing it, then connects to the tapped
		 * device's IP on PORT, not on the record's own port.
		 */
		public void onItemClick(AdapterView<?> parent, View v, int position, long id)
		{
			mWifiDevice = (ETWifi2285) parent.getItemAtPosition(position);

			try
			{
				if (ETGlobal.mTg != null)
				{
					ETGlobal.mTg.close();
				}

				mTextInfo.setText("");
				INetClient mNetClient = new HXD2285Client(mWifiDevice.GetIP(), PORT);
				ETNetClientAdapter mNetClientAdapter = new ETNetClientAdapter(mNetClient);
				ETGlobal.mTg = new ETWifiClient(mNetClientAdapter);

				Open();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

		}
	}

	class RecvReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// RSBACK leaves this screen; any other action is the connectivity change, which
			// refreshes the SSID field and hint.
			if (intent.getAction().equals("ET.SONG.BROADCAST.APP.HXD.RSBACK"))
			{
				FragmentWifi2285.this.Back();
			}
			else
			{
				ConnectivityManager manager = (ConnectivityManager) FragmentWifi2285.this.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo mWifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (mWifi != null && mWifi.isConnected())
				{
					mEditWifiSSID.setText(getSSid());
					wifiTips.setText("wifi已连接");
					// With Wi-Fi up the SSID is filled in, so focus moves straight to the password
					// field.
					mEditWifiPwd.requestFocus();
				}
				else{
					mEditWifiSSID.setText("");
					wifiTips.setText("请先连接wifi");
				}

			}
		}
	}

	private class GridAdapter extends BaseAdapter
	{
		private LayoutInflater mInflater;

		public GridAdapter(Context c)
		{
			mInflater = LayoutInflater.from(c);
		}

		public int getCount()
		{
			// Count and items mirror mWifiDevices, so every change to it must be followed by
			// notifyDataSetChanged.
			return mWifiDevices.size();
		}

		public Object getItem(int position)
		{
			return mWifiDevices.get(position);
		}

		public long getItemId(int position)
		{
			return position;
		}

		@SuppressLint("InflateParams")
		public View getView(int position, View convertView, ViewGroup par)
		{
			ViewHolder holder;
			if (convertView == null)
			{
				// Inflates a row once and caches its views in a ViewHolder stored as the tag, so
				// recycled rows skip findViewById.
				convertView = mInflater.inflate(R.layout.fragment_wifidevice_item, null);
				holder = new ViewHolder();
				holder.image_grid_item_res = (ImageView) convertView.findViewById(R.id.image_grid_item_res);
				holder.text_grid_item_name = (TextView) convertView.findViewById(R.id.text_grid_item_name);
				holder.text_grid_item_context = (TextView) convertView.findViewById(R.id.text_grid_item_context);

				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			ETWifi2285 mDevice = mWifiDevices.get(position);
			// GetRes is used as an index into ETGlobal.mWifiDeviceImages; devices made in onClick
			// and onEsptouchResultAdded set it to 0.
			holder.image_grid_item_res.setImageResource(ETGlobal.mWifiDeviceImages[mDevice.GetRes()]);
			holder.text_grid_item_name.setText(mDevice.GetIP());
			// The second text line is always blank; only the IP or device name is shown.
			holder.text_grid_item_context.setText("");
			return convertView;
		}

		private class ViewHolder
		{
			ImageView image_grid_item_res;
			TextView text_grid_item_name;
			TextView text_grid_item_context;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
		case SCANNING_REQUEST_CODE:
			// When no data comes back, such as when the scanner is closed without a result, the
			// field is left as it was.
			if(null != data)
			{
				String scanResult = data.getStringExtra("result");
				// The scanned text fills the device number field, which onClick checks for
				// emptiness.
				editDevice.setText(scanResult);
			}
			break;
		}

	}
}
