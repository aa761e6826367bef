/*
 * Shows a curtain remote with open, pause and close buttons, sends each button's stored code
 * through the shared transport in ETGlobal.mTg, and lets the user teach new codes to those
 * buttons. A tap looks up the button's key value on the custom device chosen by the "group" and
 * "device" arguments and writes it out. A long press in edit mode broadcasts a learn request. The
 * inner receiver then takes the learned code back and saves it on that key. The receiver lives
 * only between onStart and onStop, and Back picks one of three exits depending on how ActivityMain
 * opened the screen.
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
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import et.song.db.ETDB;
import et.song.etclass.ETDeviceCUSTOM;
import et.song.etclass.ETGroup;
import et.song.etclass.ETKey;
import et.song.etclass.ETPage;
import et.song.etclass.ETSave;
import et.song.face.IBack;
import et.song.global.ETGlobal;
import et.song.jni.wifi.ETWifiClient;
import et.song.network.HXD2285Client;
import et.song.remotestar.hxd.R;
import et.song.tool.ETTool;
import et.song.utils.ToastUtill;

public class FragmentCurtain extends SherlockFragment implements
		View.OnClickListener, View.OnLongClickListener, IBack {
	HXD2285Client hxdClient;
	/**
	 * Stored as the "IRType" setting in onCreate. The three values after it are the key values
	 * looked up on the device for each button.
	 */
	public static final int CURTAIN_TYPE = 999999;
	public static final int CURTAIN_OPEN = 111111;
	public static final int CURTAIN_PAUSE = 111112;
	public static final int CURTAIN_CLOSE = 111113;
	public static final int CURTAIN_RES = 99;
	private int mGroupIndex;
	private int mDeviceIndex;

	private ImageView mImageView;
	private ETGroup mGroup = null;
	private ETDeviceCUSTOM mDevice = null;
	/**
	 * Toggled by the edit menu item; when false, long presses do nothing.
	 */
	private boolean mIsModify = false;

	private RecvReceiver mReceiver;

	/**
	 * Handles two broadcasts: a learned code ("key" int, "msg" hex string) and a request to leave
	 * the screen.
	 */
	public class RecvReceiver extends BroadcastReceiver {
		@SuppressLint({ "InlinedApi", "NewApi" })
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (action.equals("ET.SONG.BROADCAST.APP.HXD.RS.PASS.LEARN")) {
				try {
					Log.d("Recv", "Recv");

					int key = intent.getIntExtra("key", 0);

					String msg = intent.getStringExtra("msg");

					Log.d("Key",
							String.valueOf(ETTool.HexStringToBytes(msg).length));
					Log.d("Key", "" + key);

					// Store the learned code on the matching key
					ETKey etKey = mDevice.GetKeyByValue(key);
					if (etKey != null) {
						etKey.SetState(1);
						etKey.SetValue(ETTool.HexStringToBytes(msg));
						etKey.Update(ETDB.getInstance(getActivity()));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else if (action.equals("ET.SONG.BROADCAST.APP.HXD.RSBACK")) {
				Back();
			}

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setHasOptionsMenu(true);

		// These arguments must be present. The cast below also requires ETGlobal.mTg to be an
		// ETWifiClient whose adapter's client is an HXD2285Client, or onCreate throws.
		mGroupIndex = getArguments().getInt("group");
		mDeviceIndex = getArguments().getInt("device");
		ETWifiClient etWifiClient = (ETWifiClient) ETGlobal.mTg;
		hxdClient = (HXD2285Client) etWifiClient.GetAdapter().GetClient();
		hxdClient.setDeviceId(getArguments().getString("XEDevId"));
		hxdClient.setAreaId(getArguments().getLong("areaId"));
		// The indices and type are saved as strings so other code can read which device is being
		// controlled.
		ETSave.getInstance(getActivity()).put("GroupIndex",
				String.valueOf(mGroupIndex));
		ETSave.getInstance(getActivity()).put("DeviceIndex",
				String.valueOf(mDeviceIndex));
		ETSave.getInstance(getActivity()).put("IRType",
				String.valueOf(CURTAIN_TYPE));
		this.mGroup = (ETGroup) ETPage.getInstance(getActivity()).GetItem(
				mGroupIndex);
		this.mDevice = (ETDeviceCUSTOM) this.mGroup.GetItem(mDeviceIndex);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Each of the three buttons gets both listeners; the image view shows the last state
		// tapped.
		View view = inflater.inflate(R.layout.fragment_curtain, container,
				false);

		initView(view, R.id.text_curtain_open);
		initView(view, R.id.text_curtain_pause);
		initView(view, R.id.text_curtain_close);
		this.mImageView = (ImageView) view.findViewById(R.id.iv_curtain);
		return view;
	}

	private void initView(View view, int rid) {
		 view.findViewById(rid).setOnClickListener(this);
		 view.findViewById(rid).setOnLongClickListener(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		this.getSherlockActivity().setTitle("窗帘");
		// A new receiver is made on each start and unregistered in onStop, so both calls must stay
		// paired. Otherwise unregistering throws or the receiver leaks.
		mReceiver = new RecvReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("ET.SONG.BROADCAST.APP.HXD.RS.PASS.LEARN");
		filter.addAction("ET.SONG.BROADCAST.APP.HXD.RSBACK");
		this.getActivity().registerReceiver(mReceiver, filter);

		this.getSherlockActivity().getSupportActionBar()
				.setDisplayHomeAsUpEnabled(true);
		this.getSherlockActivity().getSupportActionBar().setHomeButtonEnabled(
				true);
	}

	@Override
	public void onStop() {
		super.onStop();
		this.getActivity().unregisterReceiver(mReceiver);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clears the menu first so items from an earlier fragment don't stay next to the edit
		// menu.
		menu.clear();
		inflater.inflate(R.menu.menu_edit, menu);
		for (int i = 0; i < menu.size(); i++) {
			menu.getItem(i).setShowAsAction(
					MenuItem.SHOW_AS_ACTION_ALWAYS
							| MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean bRet = true;
		Log.d("Home", "Home");
		int id = item.getItemId();
		if (id == android.R.id.home) {
			Back();
		} else if (id == R.id.menu_look) {
			Intent intentLook = new Intent(getActivity(), PopupWindow.class);
			intentLook.putExtra("select", 1);
			startActivity(intentLook);
		} else if (id == R.id.menu_edit) {

			// The checked state of the item is the only record of edit mode; each press flips it
			// and mIsModify with it.
			if (item.isChecked()) {
				item.setChecked(false);
				mIsModify = false;
			} else {
				item.setChecked(true);
				mIsModify = true;
			}
		} else {
			// Unhandled items fall through so the superclass can return its own result.
			bRet = super.onOptionsItemSelected(item);
		}
		return bRet;
	}

	@SuppressLint("InflateParams")
	@Override
	public void onClick(View v) {
		// The image and key name change before sending, even if the send then fails.
		ToastUtill.shake(getActivity());
		int nkey = 0;
		int id = v.getId();
		if (id == R.id.text_curtain_open) {
			nkey = CURTAIN_OPEN;
			this.mImageView.setImageResource(R.drawable.curtain_open);
			this.hxdClient.setKeyName("打开");
		} else if (id == R.id.text_curtain_pause) {
			nkey = CURTAIN_PAUSE;
			this.mImageView.setImageResource(R.drawable.curtain_pause);
			this.hxdClient.setKeyName("暂停");
		} else if (id == R.id.text_curtain_close) {
			nkey = CURTAIN_CLOSE;
			this.mImageView.setImageResource(R.drawable.curtain_close);
			this.hxdClient.setKeyName("关闭");
		}
		boolean isSend = true;

		// nkey stays 0 for a view that isn't one of the three buttons, and then nothing is sent.
		if (nkey != 0) {
			try {
				byte[] keyboxs = mDevice.GetKeyValue(nkey);
				// A key with no stored value shows a toast and returns before any dialog.
				if (keyboxs != null) {
					Log.d("data", ETTool.byte2HexStr(keyboxs));
					// If mTg is null, the write call below throws; the exception is caught with
					// isSend already false, so the dialog still appears. A negative write result
					// also counts as a failed send.
					if (ETGlobal.mTg == null) {
						isSend = false;
					}
					int ret = ETGlobal.mTg.write(keyboxs, keyboxs.length);
					if (ret < 0) {
						isSend = false;
					}
				} else {
					Toast.makeText(getActivity(), R.string.str_error_no_key,
							Toast.LENGTH_SHORT).show();
					return;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			if (!isSend) {
				// The message uses the "areaName" argument. Confirming only broadcasts a request,
				// and the receiver of that broadcast decides what happens.
				AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
						.setMessage(
								this.getArguments().getString("areaName")
										+ "没有可用的小二设备")
						.setIcon(R.drawable.ic_launcher)
						.setPositiveButton(R.string.str_buy_yes,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {

										Intent intent = new Intent(
												"ET.SONG.BROADCAST.APP.HXD.RSBUY.YES");
										getActivity().sendBroadcast(intent);
									}

								}).create();
				alertDialog.show();
			}
		}
	}

	@Override
	public boolean onLongClick(View v) {
		int nkey = 0;
		int id = v.getId();
		if (id == R.id.text_curtain_open) {
			nkey = CURTAIN_OPEN;
		} else if (id == R.id.text_curtain_pause) {
			nkey = CURTAIN_PAUSE;
		} else if (id == R.id.text_curtain_close) {
			nkey = CURTAIN_CLOSE;
		}
		// Outside edit mode the long press does nothing. Returning false leaves the event
		// unconsumed, so the view also delivers its normal click and the code is sent.
		if (mIsModify) {
			// Copied into a final local so the dialog listener can use the key after this method
			// returns.
			final int capturedKey = nkey;
			Dialog dialog = new AlertDialog.Builder(getActivity())
					.setIcon(R.drawable.ic_launcher)
					.setMessage(R.string.str_study_info_1)
					.setPositiveButton(R.string.str_other_yes,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

									// Ask for learning of the pressed key
									Intent intentStartLearn = new Intent(
											"ET.SONG.BROADCAST.APP.HXD.RS.START.LEARN");

									// The saved "230" setting is passed on only when it is "0" or
									// "1"; any other value sends the request without "select".
									String select = ETSave.getInstance(
											getActivity()).get("230");
									if (select.equals("0")) {
										intentStartLearn.putExtra("select", "0");
									} else if (select.equals("1")) {
										intentStartLearn.putExtra("select", "1");
									}
									intentStartLearn.putExtra("key",
											capturedKey);
									getActivity().sendBroadcast(
											intentStartLearn);
								}

							})
					.setNegativeButton(R.string.str_other_no,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							}).create();
			dialog.setTitle(R.string.str_dialog_set_study);
			dialog.show();
		}
		return false;
	}

	@Override
	public void Back() {
		// When the screen was reached while adding a device, the activity exits. When it was
		// opened directly to the control, a back broadcast goes out. Otherwise the device list for
		// the same group replaces this fragment.
		if (((ActivityMain) getActivity()).isAddDevice) {
			((ActivityMain) getActivity()).exit();
		} else {
			ActivityMain am = (ActivityMain) getActivity();
			if (am.isSkipToCtrl) {
				Intent i = new Intent("com.renmeria.xe.onbackpressed");
				getActivity().sendBroadcast(i);
			} else {
				FragmentDevice newFragmentDevice = new FragmentDevice();
				FragmentTransaction ft = getActivity()
						.getSupportFragmentManager().beginTransaction();
				Bundle bundle = new Bundle();
				// 通过bundle把数据传过去
				bundle.putInt("group", mGroupIndex);
				newFragmentDevice.setArguments(bundle);
				ft.replace(R.id.fragment_container, newFragmentDevice);
				ft.commit();
			}
		}
	}
}
