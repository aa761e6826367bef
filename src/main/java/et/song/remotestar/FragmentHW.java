/*
 * Runs a remote-control screen titled "热水器" that sends stored key codes through the global
 * transmitter ETGlobal.mTg. onCreate reads the group and device indexes from the arguments, sets
 * up the network client, saves the indexes to ETSave and loads the device's keys from ETDB.
 * onCreate therefore has to run before any button, broadcast or repeat can look up key bytes.
 * onCreateView wires the buttons: a tap maps the view id to a 0x2F.. key code and writes its
 * bytes, and a long press either offers relearning in edit mode or starts a 300 ms repeat for
 * temperature up or down. RecvReceiver, registered only between onStart and onStop, stores learned
 * codes and handles the volume and back broadcasts.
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
import android.os.Build;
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import et.song.db.ETDB;
import et.song.etclass.ETDeviceHW;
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

public class FragmentHW extends SherlockFragment implements View.OnClickListener,
		View.OnLongClickListener, IBack, View.OnTouchListener

{
	/**
	 * Set in onCreate from ETPage, and read by onClick, RecvReceiver and the repeat runnable.
	 */
	private ETGroup mGroup = null;
	private ETDeviceHW mDevice = null;
	/**
	 * A new instance is created in each onStart and unregistered in onStop, so at most one is
	 * registered at a time.
	 */
	private RecvReceiver mReceiver;
	/**
	 * Toggled by the menu_edit item. When true, a long press offers to relearn the key instead of
	 * starting the repeat.
	 */
	private boolean mIsModify = false;
	private int mGroupIndex;
	private int mDeviceIndex;
	private TextView mTextViewTemp;
	private SeekArc seekArcTempShow;
	private SeekBar seekBarTemp;

	/**
	 * Key code that the runnable keeps sending; 0 means no repeat is active.
	 */
	private int mLongKey = 0;
	// 客户端
	HXD2285Client client;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		// Bundle.getInt returns 0 when the key is absent, so a missing argument selects the first
		// group or device.
		mGroupIndex = getArguments().getInt("group");
		mDeviceIndex = getArguments().getInt("device");

		// Assumes the global transmitter is an ETWifiClient; any other type makes this cast throw
		// ClassCastException.
		ETWifiClient wifiClient = (ETWifiClient) ETGlobal.mTg;
		client = (et.song.network.HXD2285Client) wifiClient.GetAdapter()
				.GetClient();
		client.setDeviceId(getArguments().getString("XEDevId"));
		client.setAreaId(getArguments().getLong("areaId"));

		// The indexes are saved as decimal strings, and the IR type 0x2F00 is saved as "12032".
		// The key codes in onClick share this 0x2F high byte.
		ETSave.getInstance(getActivity()).put("GroupIndex",
				String.valueOf(mGroupIndex));
		ETSave.getInstance(getActivity()).put("DeviceIndex",
				String.valueOf(mDeviceIndex));
		ETSave.getInstance(getActivity()).put("IRType", String.valueOf(0x2F00));

		mGroup = (ETGroup) ETPage.getInstance(getActivity()).GetItem(mGroupIndex);
		// The item at mDeviceIndex must be an ETDeviceHW, or the cast throws.
		mDevice = (ETDeviceHW) mGroup.GetItem(mDeviceIndex);
		// Keys must be loaded here before GetKeyValue or GetKeyByValue can return data.
		mDevice.Load(ETDB.getInstance(getActivity()));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_hw, container, false);

		TextView textViewPower = (TextView) view.findViewById(R.id.text_hw_power);
		textViewPower.setOnClickListener(this);
		textViewPower.setOnLongClickListener(this);

		seekArcTempShow = (SeekArc) view.findViewById(R.id.seekArcTempShow);
		seekBarTemp = (SeekBar) view.findViewById(R.id.seekBarTemp); 
		// Disabled, so the user cannot drag it; only code can change its progress.
		seekBarTemp.setEnabled(false);
		seekBarTemp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Progress is shown with an offset of 18 degrees: for example, progress 7 shows 25
				// on the label through the str_temp format.
				seekArcTempShow.setProgress(progress);
				mTextViewTemp.setText(String.format(Locale.getDefault(), getResources()
						.getString(R.string.str_temp), progress + 18));
			}
		});
		// The label is assigned after the listener is installed; installing a listener does not
		// fire onProgressChanged, so the field is set before any callback reads it.
		mTextViewTemp = (TextView) view.findViewById(R.id.text_hw_temp);

		RelativeLayout textViewMode = (RelativeLayout) view.findViewById(R.id.text_hw_mode);
		textViewMode.setOnClickListener(this);
		textViewMode.setOnLongClickListener(this);

		TextView textViewTimer = (TextView) view.findViewById(R.id.text_hw_timer);
		textViewTimer.setOnClickListener(this);
		textViewTimer.setOnLongClickListener(this);

		RelativeLayout textViewOK = (RelativeLayout) view.findViewById(R.id.text_hw_ok);
		textViewOK.setOnClickListener(this);
		textViewOK.setOnLongClickListener(this);

		RelativeLayout textViewSetting = (RelativeLayout) view
				.findViewById(R.id.text_hw_setting);
		textViewSetting.setOnClickListener(this);
		textViewSetting.setOnLongClickListener(this);

		RelativeLayout textViewAwait = (RelativeLayout) view
				.findViewById(R.id.text_hw_await);
		textViewAwait.setOnClickListener(this);
		textViewAwait.setOnLongClickListener(this);

		RelativeLayout textViewTime = (RelativeLayout) view.findViewById(R.id.text_hw_time);
		textViewTime.setOnClickListener(this);
		textViewTime.setOnLongClickListener(this);

		TextView textViewSaveTemp = (TextView) view.findViewById(R.id.text_hw_save_temp);
		textViewSaveTemp.setOnClickListener(this);
		textViewSaveTemp.setOnLongClickListener(this);

		TextView textViewTempAdd = (TextView) view.findViewById(R.id.text_hw_tempadd);
		textViewTempAdd.setOnClickListener(this);
		// Plus and minus also get the touch listener, so releasing them stops the repeat started
		// by onLongClick.
		textViewTempAdd.setOnTouchListener(this);
		textViewTempAdd.setOnLongClickListener(this);

		TextView textViewTempSub = (TextView) view.findViewById(R.id.text_hw_tempsub);
		textViewTempSub.setOnClickListener(this);
		textViewTempSub.setOnTouchListener(this);
		textViewTempSub.setOnLongClickListener(this);
		F5();
		return view;
	}

	public void F5() {

	}

	@Override
	public void onStart() {
		super.onStart();
		getSherlockActivity().setTitle("热水器");

		// 注册广播
		mReceiver = new RecvReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("ET.SONG.BROADCAST.APP.HXD.RS.PASS.LEARN");
		filter.addAction("ET.SONG.BROADCAST.APP.HXD.RS.VOLUME_DOWN");
		filter.addAction("ET.SONG.BROADCAST.APP.HXD.RS.VOLUME_UP");
		filter.addAction("ET.SONG.BROADCAST.APP.HXD.RSBACK");
		// From API 33 the receiver is registered as not exported, so other apps cannot deliver
		// these actions to it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			getActivity().registerReceiver(mReceiver, filter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			getActivity().registerReceiver(mReceiver, filter);
		}

		getSherlockActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSherlockActivity().getSupportActionBar().setHomeButtonEnabled(true);

	}

	@Override
	public void onStop() {
		// Pairs with the registerReceiver call in onStart; the receiver is never registered twice.
		super.onStop();
		// 取消广播
		getActivity().unregisterReceiver(mReceiver);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Removes any entries already in the menu, so only menu_edit's items appear; every item is
		// then forced onto the action bar with its text.
		menu.clear();
		inflater.inflate(R.menu.menu_edit, menu);

		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
					| MenuItem.SHOW_AS_ACTION_WITH_TEXT);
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
			// The item's checked state mirrors mIsModify, so each tap flips edit mode on or off.
			if (item.isChecked()) {
				item.setChecked(false);
				mIsModify = false;
			} else {
				item.setChecked(true);
				mIsModify = true;
			}
			return true;
		} else if (itemId == R.id.menu_look) {
			Intent intentLook = new Intent(getActivity(),
					et.song.remotestar.PopupWindow.class);
			intentLook.putExtra("select", 1);
			startActivity(intentLook);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		// The shake runs on every click, before the id is checked.
		ToastUtill.shake(getActivity());

		// A key of 0 means the view has no mapping, and the send is skipped.
		int key = 0;
		int id = v.getId();
		if (id == R.id.text_hw_power) {
			key = 0x2F01;
			client.setKeyName("开关");
		} else if (id == R.id.text_hw_mode) {
			key = 0x2F09;
			client.setKeyName("模式");
		} else if (id == R.id.text_hw_timer) {
			key = 0x2F0D;
			client.setKeyName("定时");
		} else if (id == R.id.text_hw_ok) {
			key = 0x2F0B;
			client.setKeyName("OK");
		} else if (id == R.id.text_hw_setting) {
			key = 0x2F03;
			client.setKeyName("设置");
		} else if (id == R.id.text_hw_tempadd) {
			key = 0x2F05;
			client.setKeyName("温度+");
		} else if (id == R.id.text_hw_tempsub) {
			key = 0x2F07;
			client.setKeyName("温度-");
		} else if (id == R.id.text_hw_await) {
			key = 0x2F0F;
			client.setKeyName("预约");
		} else if (id == R.id.text_hw_save_temp) {
			key = 0x2F13;
			client.setKeyName("保温");
		} else if (id == R.id.text_hw_time) {
			key = 0x2F11;
			client.setKeyName("时间");
		}

		if (key != 0) {
			boolean isOK = true;
			try {
				// The extended value is tried first and the plain value second. If both are null,
				// a toast is shown and the method returns without the dialog.
				byte[] dev_value = mDevice.GetKeyValueEx(key);
				if (dev_value == null) {
					dev_value = mDevice.GetKeyValue(key);
				}
				if (dev_value == null) {
					Toast.makeText(getActivity(), R.string.str_error_no_key, Toast.LENGTH_SHORT)
							.show();
					return;
				}
				// Without a transmitter, or when write returns a negative count, isOK becomes
				// false. An exception only prints a stack trace and leaves isOK true, so no dialog
				// is shown.
				if (ETGlobal.mTg == null) {
					isOK = false;
				} else {
					int cn = ETGlobal.mTg.write(dev_value, dev_value.length);
					if (cn < 0) {
						isOK = false;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (!isOK) {
				// The message starts with areaName from the arguments, and the positive button
				// broadcasts RSBUY.YES.
				Dialog dialog = new AlertDialog.Builder(getActivity())
						.setMessage(getArguments().getString("areaName") + "没有可用的小二设备")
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
				dialog.show();
			}

		}
	}

	@Override
	public boolean onLongClick(View v) {

		// Uses the same id-to-key mapping as onClick, but sets no key name on the client.
		int key = 0;
		int id = v.getId();
		if (id == R.id.text_hw_power) {
			key = 0x2F01;
		} else if (id == R.id.text_hw_mode) {
			key = 0x2F09;
		} else if (id == R.id.text_hw_timer) {
			key = 0x2F0D;
		} else if (id == R.id.text_hw_ok) {
			key = 0x2F0B;
		} else if (id == R.id.text_hw_setting) {
			key = 0x2F03;
		} else if (id == R.id.text_hw_tempadd) {
			key = 0x2F05;
		} else if (id == R.id.text_hw_tempsub) {
			key = 0x2F07;
		} else if (id == R.id.text_hw_await) {
			key = 0x2F0F;
		} else if (id == R.id.text_hw_save_temp) {
			key = 0x2F13;
		} else if (id == R.id.text_hw_time) {
			key = 0x2F11;
		}

		if (mIsModify) {// 重新学习
			// The key is copied into a final local so the dialog's anonymous listener can capture
			// it.
			final int k = key;
			Dialog dialog = new AlertDialog.Builder(getActivity())
					.setIcon(R.drawable.ic_launcher)
					.setMessage(R.string.str_study_info_1)
					.setPositiveButton(R.string.str_other_yes,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int whichButton) {
									Intent intentStartLearn = new Intent(
											"ET.SONG.BROADCAST.APP.HXD.RS.START.LEARN");
									String stateValue = ETSave.getInstance(
											getActivity()).get("230");// 获取当前发射器的经过状态值
									// The "select" extra is added only when the stored state is
									// "0" or "1"; any other value leaves it out.
									if (stateValue.equals("0")) {
										intentStartLearn.putExtra("select", "0");
									} else if (stateValue.equals("1")) {
										intentStartLearn.putExtra("select", "1");
									}
									intentStartLearn.putExtra("key", k);// 传入key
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
		} else {
			// Outside edit mode only temperature plus and minus repeat. post queues the runnable
			// on the main thread, where it sends once and then schedules itself again.
			if (key == 0x2F05) {
				mLongKey = key;
				handler.post(runnable);
			} else if (key == 0x2F07) {
				mLongKey = key;
				handler.post(runnable);
			}
		}
		// Returning false means Android still delivers onClick when the finger lifts, so a long
		// press on any button also triggers one normal send.
		return false;
	}

	/**
	 * An inner class, so it uses the fragment's mDevice and Back directly.
	 */
	public class RecvReceiver extends BroadcastReceiver {

		@Override
		@SuppressLint({ "InlinedApi", "NewApi" })
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			if (action.equals("ET.SONG.BROADCAST.APP.HXD.RS.PASS.LEARN")) {
				try {
					Log.i("Recv", "Recv");
					// key defaults to 0 when the extra is missing. msg is a hex string, and its
					// decoded byte length is logged before it is stored.
					int key = intent.getIntExtra("key", 0);// 学习的key
					String msg = intent.getStringExtra("msg");// 学习的码值
					Log.i("Key", String.valueOf(ETTool.HexStringToBytes(msg).length));
					ETKey k = mDevice.GetKeyByValue(key);
					if (k != null) {
						// The learned bytes replace the key's value, and its state is set to 1
						// before it is written back to the database.
						k.SetState(1);
						k.SetValue(ETTool.HexStringToBytes(msg));// 初始化key的数据为学习到的码值
						k.Update(ETDB.getInstance(getActivity()));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (action.equals("ET.SONG.BROADCAST.APP.HXD.RS.VOLUME_DOWN")) {
				try {
					// Volume down sends the temperature-minus code 0x2F07, and volume up below
					// sends 0x2F05. Unlike onClick, there is no extended lookup and no null check
					// on mTg; a failure ends in the catch.
					byte[] dev_value = mDevice.GetKeyValue(0x2F07);
					if (dev_value != null) {
						ETGlobal.mTg.write(dev_value, dev_value.length);
						F5();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (action.equals("ET.SONG.BROADCAST.APP.HXD.RS.VOLUME_UP")) {
				try {
					byte[] dev_value = mDevice.GetKeyValue(0x2F05);
					if (dev_value != null) {
						ETGlobal.mTg.write(dev_value, dev_value.length);
						F5();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (action.equals("ET.SONG.BROADCAST.APP.HXD.RSBACK")) {
				// Back is shared with the home button, so this broadcast behaves like the up
				// arrow.
				Back();
			}
		}
	}

	@Override
	public void Back() {

		// There are three exits: adding a device closes the activity, isSkipToCtrl hands back
		// through a broadcast, and otherwise FragmentDevice for the same group replaces this
		// fragment.
		if (((ActivityMain) getActivity()).isAddDevice) {
			((ActivityMain) getActivity()).exit();
		} else {
			ActivityMain am = (ActivityMain) getActivity();
			if (am.isSkipToCtrl) {
				Intent i = new Intent("com.renmeria.xe.onbackpressed");
				getActivity().sendBroadcast(i);
			} else {
				FragmentDevice fragmentDevice = new FragmentDevice();
				FragmentTransaction transaction= getActivity().getSupportFragmentManager()
						.beginTransaction();
				Bundle args = new Bundle();
				args.putInt("group", mGroupIndex);
				fragmentDevice.setArguments(args);
				transaction.replace(R.id.fragment_container, fragmentDevice);
				transaction.commit();
			}
		}
	}

	/**
	 * A Handler built with no arguments is bound to the looper of the thread that creates the
	 * fragment.
	 */
	private Handler handler = new Handler();
	// 长按温度键时每300毫秒重复发送一次
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// mLongKey doubles as the stop flag. onTouch sets it to 0 on release or cancel, so a pass
			// that was already queued does nothing.
			if (mLongKey != 0) {
				try {
					// When the key has no value, returning here skips postDelayed and ends the
					// repeat. Exceptions are ignored, and the repeat continues.
					byte[] dev_value = mDevice.GetKeyValue(mLongKey);
					if (dev_value == null) {
						return;
					}
					ETGlobal.mTg.write(dev_value, dev_value.length);
					F5();
				} catch (Exception e) {

				}
				// Holding plus sends 0x2F05 at about 0, 300 and 600 ms and so on, until onTouch
				// clears mLongKey and removes the callback.
				handler.postDelayed(this, 300);

			}
		}
	};

	/**
	 * Plus and minus are handled the same way; presses and moves are ignored, and only the end of
	 * a touch stops the repeat.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int id = v.getId();
		if (id == R.id.text_hw_tempadd) {
			if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				mLongKey = 0;
				handler.removeCallbacks(runnable);
			}
		} else if (id == R.id.text_hw_tempsub) {
			if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				mLongKey = 0;
				handler.removeCallbacks(runnable);
			}
		}
		// Returning false lets the same touches still reach onClick and onLongClick. This listener
		// only stops the repeat on ACTION_UP or ACTION_CANCEL.
		return false;
	}
}
