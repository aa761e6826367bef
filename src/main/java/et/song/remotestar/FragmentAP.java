/*
 * Remote-control screen for one stored device, chosen by the group and device indexes in the
 * fragment arguments. Each button press looks up that key's stored byte code on the device and
 * writes it through ETGlobal.mTg; if the write fails, a dialog offers a purchase broadcast. When
 * edit mode is toggled on from the menu, a long press asks whether to learn the key. A broadcast
 * receiver, registered in onStart and removed in onStop, saves learned codes back to the database
 * and handles the back broadcast.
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
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import et.song.db.ETDB;
import et.song.etclass.ETDeviceAP;
import et.song.etclass.ETGroup;
import et.song.etclass.ETKey;
import et.song.etclass.ETPage;
import et.song.etclass.ETSave;
import et.song.face.IBack;
import et.song.global.ETGlobal;
import et.song.jni.wifi.ETWifiClient;
import et.song.lib.ui.SeekArc;
import et.song.network.HXD2285Client;
import et.song.remotestar.hxd.R;
import et.song.tool.ETTool;
import et.song.utils.ToastUtill;

import java.util.Locale;

public class FragmentAP extends SherlockFragment implements View.OnClickListener,
		View.OnLongClickListener, IBack, View.OnTouchListener {
	/**
	 * Group and device are resolved once in onCreate from ETPage; every later key lookup and learn
	 * update goes through mDevice.
	 */
	private ETGroup mGroup = null;
	private ETDeviceAP mDevice = null;
	/**
	 * Set by the menu_edit toggle and read only by onLongClick, so learning dialogs appear only
	 * while edit mode is checked.
	 */
	private boolean mIsModify = false;
	private int mGroupIndex;
	private int mDeviceIndex;
	/**
	 * Created fresh in each onStart, so the instance unregistered in onStop is always the one most
	 * recently registered.
	 */
	private RecvReceiver mReceiver;
	private TextView mTextViewTemp;
	private SeekArc seekArcTempShow;
	private SeekBar seekBarTemp;
	/**
	 * Shared network client; onClick sets the key name on it before each write, so it carries the
	 * label of the last pressed button.
	 */
	HXD2285Client client;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setHasOptionsMenu(true);

		// Both indexes come only from the arguments; a missing key yields 0, which would select
		// the first group or device.
		mGroupIndex = getArguments().getInt("group");
		mDeviceIndex = getArguments().getInt("device");

		// Requires ETGlobal.mTg to already be an ETWifiClient when the fragment is created; any
		// other type throws ClassCastException here.
		ETWifiClient etWifiClient = (ETWifiClient) ETGlobal.mTg;

		client = (HXD2285Client) etWifiClient.GetAdapter().GetClient();
		// Device id and area id are taken from the same arguments bundle and must be set before
		// any key is sent.
		client.setDeviceId(getArguments().getString("XEDevId"));
		client.setAreaId(getArguments().getLong("areaId"));

		// Persists the current indexes and the IRType value so code reading ETSave can find the
		// active device.
		ETSave.getInstance(getActivity()).put("GroupIndex",
				String.valueOf(mGroupIndex));
		ETSave.getInstance(getActivity()).put("DeviceIndex",
				String.valueOf(mDeviceIndex));

		ETSave.getInstance(getActivity()).put("IRType",
				String.valueOf(9984));

		mGroup = (ETGroup) ETPage.getInstance(getActivity()).GetItem(
				mGroupIndex);
		// The item at mDeviceIndex must be an ETDeviceAP, or this cast throws.
		mDevice = (ETDeviceAP) mGroup.GetItem(mDeviceIndex);

		// 重新加载一次数据
		mDevice.Load(ETDB.getInstance(getActivity()));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_ap, container, false);

		View oView;
		oView = rootView.findViewById(R.id.text_ap_power);
		oView.setOnClickListener(this);
		oView.setOnLongClickListener(this);

		seekArcTempShow = (SeekArc) rootView.findViewById(R.id.seekArcTempShow);
		seekBarTemp = (SeekBar) rootView.findViewById(R.id.seekBarTemp);
		seekBarTemp.setEnabled(false);// 默认下是不可以拖动的
		seekBarTemp
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// Maps bar progress to displayed degrees with an offset of 18: progress 0
						// shows 18, progress 7 shows 25.
						seekArcTempShow.setProgress(progress);
						mTextViewTemp
								.setText(String.format(Locale.getDefault(),
										FragmentAP.this.getResources().getString(
												R.string.str_temp),
										progress + 18));
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}
				});

		// The listener above reads this field only when it fires, so assigning it after
		// registration works as long as no progress change happens in between.
		mTextViewTemp = (TextView) rootView.findViewById(R.id.text_ap_temp);
		oView = rootView.findViewById(R.id.text_ap_mode);
		oView.setOnClickListener(this);
		oView.setOnLongClickListener(this);

		oView = rootView.findViewById(R.id.text_ap_timer);
		oView.setOnClickListener(this);
		oView.setOnLongClickListener(this);

		oView = rootView.findViewById(R.id.text_ap_speed);
		oView.setOnClickListener(this);
		oView.setOnLongClickListener(this);

		oView = rootView.findViewById(R.id.text_ap_li);
		oView.setOnClickListener(this);
		oView.setOnLongClickListener(this);

		oView = rootView.findViewById(R.id.text_ap_auto);
		oView.setOnClickListener(this);
		oView.setOnLongClickListener(this);

		oView = rootView.findViewById(R.id.text_ap_close_light);
		oView.setOnClickListener(this);
		oView.setOnLongClickListener(this);

		oView = rootView.findViewById(R.id.text_ap_close);
		oView.setOnClickListener(this);
		oView.setOnLongClickListener(this);

		oView = rootView.findViewById(R.id.text_ap_light1);
		oView.setOnClickListener(this);
		oView.setOnLongClickListener(this);

		oView = rootView.findViewById(R.id.text_ap_light2);
		oView.setOnClickListener(this);
		oView.setOnLongClickListener(this);

		oView = rootView.findViewById(R.id.text_ap_light3);
		oView.setOnClickListener(this);
		oView.setOnLongClickListener(this);

		oView = rootView.findViewById(R.id.text_ap_uv);
		oView.setOnClickListener(this);
		oView.setOnLongClickListener(this);

		oView = rootView.findViewById(R.id.text_ap_feel);
		oView.setOnClickListener(this);
		oView.setOnLongClickListener(this);

		oView = rootView.findViewById(R.id.text_ap_strong);
		oView.setOnClickListener(this);
		oView.setOnLongClickListener(this);

		oView = rootView.findViewById(R.id.text_ap_native);
		oView.setOnClickListener(this);
		oView.setOnLongClickListener(this);

		oView = rootView.findViewById(R.id.text_ap_mute);
		oView.setOnClickListener(this);
		oView.setOnLongClickListener(this);

		oView = rootView.findViewById(R.id.text_ap_sleep);
		oView.setOnClickListener(this);
		oView.setOnLongClickListener(this);

		oView = rootView.findViewById(R.id.text_ap_smart);
		oView.setOnClickListener(this);
		oView.setOnLongClickListener(this);

		// The temperature buttons also get a touch listener, which only uses ACTION_UP to stop any
		// repeating send.
		oView = rootView.findViewById(R.id.text_ap_tempadd);
		oView.setOnClickListener(this);
		oView.setOnTouchListener(this);
		oView.setOnLongClickListener(this);

		oView = rootView.findViewById(R.id.text_ap_tempsub);
		oView.setOnClickListener(this);
		oView.setOnTouchListener(this);
		oView.setOnLongClickListener(this);

		F5();

		return rootView;
	}

	public void F5() {
	}

	@Override
	public void onStart() {
		super.onStart();
		// The title and the home-as-up button are set on every start, so they are restored when
		// the fragment returns.
		getSherlockActivity().setTitle("空气净化器");
		mReceiver = new RecvReceiver();
		// Learn results, volume events and the back request all come in by broadcast; RecvReceiver
		// dispatches on these action strings.
		IntentFilter filter = new IntentFilter();
		filter.addAction("ET.SONG.BROADCAST.APP.HXD.RS.PASS.LEARN");
		filter.addAction("ET.SONG.BROADCAST.APP.HXD.RS.VOLUME_DOWN");
		filter.addAction("ET.SONG.BROADCAST.APP.HXD.RS.VOLUME_UP");
		filter.addAction("ET.SONG.BROADCAST.APP.HXD.RSBACK");
		getActivity().registerReceiver(mReceiver, filter);

		getSherlockActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(
				true);
		getSherlockActivity().getSupportActionBar().setHomeButtonEnabled(true);

	}

	@Override
	public void onStop() {
		super.onStop();
		// Paired with registration in onStart; the receiver is active only while the fragment is
		// started.
		getActivity().unregisterReceiver(mReceiver);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clears the host's items first so the edit menu replaces them rather than adding to them.
		menu.clear();
		inflater.inflate(R.menu.menu_edit, menu);
		int count = menu.size();
		for (int i = 0; i < count; i++) {
			// Forces every inflated item into the action bar, with its text shown.
			menu.getItem(i).setShowAsAction(
					MenuItem.SHOW_AS_ACTION_WITH_TEXT
							| MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Log.i("Home", "Home");
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			Back();
			return true;
		} else if (itemId == R.id.menu_edit) {
			// The checked state doubles as the mode flag: each tap flips both the item and
			// mIsModify.
			if (item.isChecked()) {
				item.setChecked(false);
				mIsModify = false;
			} else {
				item.setChecked(true);
				mIsModify = true;
			}
			return true;
		} else if (itemId == R.id.menu_look) {
			// This branch does not return true, so control falls through to the superclass call
			// below.
			Intent intent = new Intent(getActivity(), PopupWindow.class);
			intent.putExtra("select", 1);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		ToastUtill.shake(getActivity());
		// A view that matches no branch leaves key at 0, and nothing is sent.
		int key = 0;
		int id = v.getId();
		if (id == R.id.text_ap_power) {
			key = 9985;
			client.setKeyName("电源");
		} else if (id == R.id.text_ap_mode) {
			key = 9993;
			client.setKeyName("模式");
		} else if (id == R.id.text_ap_timer) {
			key = 9991;
			client.setKeyName("定时");
		} else if (id == R.id.text_ap_light1) {
			key = 10013;
			client.setKeyName("灯1");
		} else if (id == R.id.text_ap_light2) {
			key = 10015;
			client.setKeyName("灯2");
		} else if (id == R.id.text_ap_light3) {
			key = 10017;
			client.setKeyName("灯3");
		} else if (id == R.id.text_ap_feel) {
			key = 9997;
			client.setKeyName("舒适");
		} else if (id == R.id.text_ap_auto) {
			key = 9987;
			client.setKeyName("自动");
		} else if (id == R.id.text_ap_close_light) {
			key = 10001;
			client.setKeyName("关灯");
		} else if (id == R.id.text_ap_close) {
			key = 10007;
			client.setKeyName("关闭");
		} else if (id == R.id.text_ap_uv) {
			key = 10019;
			client.setKeyName("紫外线");
		} else if (id == R.id.text_ap_mute) {
			key = 9999;
			client.setKeyName("静音");
		} else if (id == R.id.text_ap_native) {
			key = 10005;
			client.setKeyName("自然");
		} else if (id == R.id.text_ap_sleep) {
			key = 10009;
			client.setKeyName("睡眠");
		} else if (id == R.id.text_ap_smart) {
			key = 10011;
			client.setKeyName("智能");
		} else if (id == R.id.text_ap_strong) {
			key = 10003;
			client.setKeyName("强劲");
		} else if (id == R.id.text_ap_li) {
			key = 9995;
			client.setKeyName("负离子");
		} else if (id == R.id.text_ap_speed) {
			key = 9989;
			client.setKeyName("风速");
		}
		// Stays true when the key has no code (a toast is shown instead) or when an exception is
		// thrown; only a null transport or a negative write result shows the dialog.
		boolean isSend = true;
		if (key != 0) {
			try {
				// The extended value is preferred; the plain value is used only when the extended
				// one is null.
				byte[] value = mDevice.GetKeyValueEx(key);
				if (value == null) {
					value = mDevice.GetKeyValue(key);
				}
				if (value == null) {
					Toast.makeText(getActivity(), R.string.str_error_no_key,
							Toast.LENGTH_SHORT).show();
				} else {
					if (ETGlobal.mTg == null) {
						isSend = false;
					} else {
						// A negative return from write counts as a failed send.
						int nError = ETGlobal.mTg.write(value, value.length);
						if (nError < 0) {
							isSend = false;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (!isSend) {
				// The message joins the areaName argument to a fixed suffix; the positive button
				// only broadcasts an action and does nothing else locally.
				Dialog builder = new AlertDialog.Builder(getActivity())
						.setMessage(
								getArguments().getString("areaName")
										+ "没有可用的小二设备")
						.setIcon(R.drawable.ic_launcher)
						.setPositiveButton(R.string.str_buy_yes,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										Intent intent = new Intent(
												"ET.SONG.BROADCAST.APP.HXD.RSBUY.YES");
										getActivity()
												.sendBroadcast(intent);
									}
								}).create();
				builder.show();
			}
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// Uses the same view-to-key table as onClick, so the two must be kept in step when buttons
		// change.
		int key = 0;
		int id = v.getId();
		if (id == R.id.text_ap_power) {
			key = 9985;
		} else if (id == R.id.text_ap_mode) {
			key = 9993;
		} else if (id == R.id.text_ap_timer) {
			key = 9991;
		} else if (id == R.id.text_ap_light1) {
			key = 10013;
		} else if (id == R.id.text_ap_light2) {
			key = 10015;
		} else if (id == R.id.text_ap_light3) {
			key = 10017;
		} else if (id == R.id.text_ap_feel) {
			key = 9997;
		} else if (id == R.id.text_ap_auto) {
			key = 9987;
		} else if (id == R.id.text_ap_close_light) {
			key = 10001;
		} else if (id == R.id.text_ap_close) {
			key = 10007;
		} else if (id == R.id.text_ap_uv) {
			key = 10019;
		} else if (id == R.id.text_ap_mute) {
			key = 9999;
		} else if (id == R.id.text_ap_native) {
			key = 10005;
		} else if (id == R.id.text_ap_sleep) {
			key = 10009;
		} else if (id == R.id.text_ap_smart) {
			key = 10011;
		} else if (id == R.id.text_ap_strong) {
			key = 10003;
		} else if (id == R.id.text_ap_li) {
			key = 9995;
		} else if (id == R.id.text_ap_speed) {
			key = 9989;
		}
		// Outside edit mode a long press does nothing here; because false is returned, the click
		// handler still runs and the key is sent.
		if (mIsModify) {
			final int learnKey = key;
			Dialog builder = new AlertDialog.Builder(getActivity())
					.setIcon(R.drawable.ic_launcher)
					.setMessage(R.string.str_study_info_1)
					.setPositiveButton(R.string.str_other_yes,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
									Intent intentStartLearn = new Intent(
											"ET.SONG.BROADCAST.APP.HXD.RS.START.LEARN");
									// The stored "230" setting is forwarded only when it is
									// exactly "0" or "1"; any other value sends the intent without
									// a select extra.
									String select = ETSave
											.getInstance(
													getActivity())
											.get("230");
									if (select.equals("0")) {
										intentStartLearn.putExtra("select",
												"0");
									} else if (select.equals("1")) {
										intentStartLearn.putExtra("select",
												"1");
									}
									// learnKey is 0 for an unmatched view, and the learn request
									// still goes out with that key.
									intentStartLearn.putExtra("key", learnKey);
									getActivity().sendBroadcast(
											intentStartLearn);
								}
							})
					.setNegativeButton(R.string.str_other_no,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
								}
							}).create();
			builder.setTitle(R.string.str_dialog_set_study);
			builder.show();
		}

		// Returning false leaves the long press unconsumed, so Android also delivers onClick when
		// the finger lifts.
		return false;
	}

	@Override
	public void Back() {
		// When the activity is in add-device flow, back closes it entirely instead of navigating.
		if (((ActivityMain) getActivity()).isAddDevice) {
			((ActivityMain) getActivity()).exit();
		} else {

			// 跳到操控界面
			ActivityMain mActivityMain = (ActivityMain) getActivity();
			// When the activity was opened straight to this control screen, back is handed to the
			// other app through a broadcast rather than the fragment stack.
			if (mActivityMain.isSkipToCtrl) {
				// 小二背键
				Intent mIntent = new Intent("com.renmeria.xe.onbackpressed");
				getActivity().sendBroadcast(mIntent);
			} else {
				// Otherwise it returns to the device list for the same group, passing only the
				// group index.
				FragmentDevice fragment = new FragmentDevice();
				FragmentTransaction transaction = getActivity()
						.getSupportFragmentManager().beginTransaction();
				Bundle args = new Bundle();
				args.putInt("group", mGroupIndex);
				fragment.setArguments(args);
				transaction.replace(R.id.fragment_container, fragment);
				transaction.commit();
			}
		}
	}

	/**
	 * The handler, mLongKey and runnable form a repeat-send loop: while mLongKey is non-zero, the
	 * runnable sends that key and schedules itself again.
	 */
	private Handler handler = new Handler();
	private int mLongKey = 0;
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			int key = mLongKey;
			if (key != 0) {
				try {
					// Unlike onClick, this path reads only the plain key value, and a missing
					// value ends the loop without rescheduling.
					byte[] value = mDevice.GetKeyValue(key);
					if (value == null) {
						return;
					}
					ETGlobal.mTg.write(value, value.length);
					F5();
				} catch (Exception e) {
				}
				// Reschedules after 300 ms, even when write threw, so the loop runs until mLongKey
				// is cleared or the key has no value.
				handler.postDelayed(this, 300);
			}
		}
	};

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int id = v.getId();
		if (id == R.id.text_ap_tempadd) {
			// Lifting the finger clears mLongKey and removes any pending run, which ends the
			// repeat loop.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				mLongKey = 0;
				handler.removeCallbacks(runnable);
			}
		} else if (id == R.id.text_ap_tempsub) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				mLongKey = 0;
				handler.removeCallbacks(runnable);
			}
		}
		// Returning false lets the view keep handling the touch, so its click and long-click
		// listeners still fire.
		return false;
	}

	public class RecvReceiver extends BroadcastReceiver {
		@SuppressLint({ "InlinedApi", "NewApi" })
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("ET.SONG.BROADCAST.APP.HXD.RS.PASS.LEARN")) {
				try {
					Log.i("Recv", "Recv");
					// The learned key arrives as an int, with 0 when the extra is missing, and the
					// code as a hex string in msg.
					int key = intent.getIntExtra("key", 0);
					String msg = intent.getStringExtra("msg");
					Log.i("Key", String.valueOf(ETTool.HexStringToBytes(msg).length));
					// Looks up the matching key on the current device; when no key matches, the
					// learned code is dropped.
					ETKey k = mDevice.GetKeyByValue(key);
					if (k != null) {
						// The key is marked with state 1, given the decoded bytes, and written to
						// the database straight away, so later sends return the learned code.
						k.SetState(1);
						k.SetValue(ETTool.HexStringToBytes(msg));
						k.Update(ETDB.getInstance(getActivity()));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (action.equals("ET.SONG.BROADCAST.APP.HXD.RS.VOLUME_DOWN")) {
			} else if (action.equals("ET.SONG.BROADCAST.APP.HXD.RS.VOLUME_UP")) {
			} else if (action.equals("ET.SONG.BROADCAST.APP.HXD.RSBACK")) {
				// Lets another component trigger the same navigation as the action-bar home
				// button.
				Back();
			}
		}
	}
}
