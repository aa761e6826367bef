/*
 * Shows a remote-control panel for an audio device and sends that device's stored key codes
 * through the shared ETGlobal.mTg link when a button is tapped. onCreate reads the group and
 * device indices from the fragment arguments, configures the HXD2285Client and resolves mDevice,
 * which every later handler relies on. A long press while edit mode is on asks the user to start
 * learning that key, and the learned code comes back through RecvReceiver, which saves it to the
 * database. RecvReceiver is live only between onStart and onStop, and Back picks one of three exit
 * paths from flags on ActivityMain.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import et.song.db.ETDB;
import et.song.etclass.ETDeviceAUDIO;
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

/**
 * Serves as click, long-click and IBack handler for every button, so one method per event type
 * routes on the view id.
 */
public class FragmentAUDIO extends SherlockFragment implements View.OnClickListener,
		View.OnLongClickListener, IBack {
	/**
	 * Made fresh in each onStart and unregistered in onStop, so it exists only while the fragment
	 * is visible.
	 */
	private RecvReceiver mReceiver;
	private ETGroup mGroup = null;
	private ETDeviceAUDIO mDevice = null;
	/**
	 * Toggled by the edit menu item; when false, long presses never open the learn dialog.
	 */
	private boolean mIsModify = false;

	private int mGroupIndex;
	private int mDeviceIndex;

	HXD2285Client hxdClient;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// Both indices come from the caller's arguments and are reused by Back to rebuild
		// FragmentDevice for the same group.
		mGroupIndex = this.getArguments().getInt("group");
		mDeviceIndex = this.getArguments().getInt("device");
		// Expects the global link to be an ETWifiClient whose adapter's client is an
		// HXD2285Client; any other type fails these casts during onCreate.
		ETWifiClient client = (ETWifiClient) ETGlobal.mTg;
		hxdClient = (HXD2285Client) client.GetAdapter().GetClient();
		hxdClient.setDeviceId(this.getArguments().getString("XEDevId"));
		hxdClient.setAreaId(this.getArguments().getLong("areaId"));
		// Persists the current group, device and IR type as strings in ETSave so other screens can
		// read the selection.
		ETSave.getInstance(this.getActivity())
				.put("GroupIndex", String.valueOf(mGroupIndex));
		ETSave.getInstance(this.getActivity())
				.put("DeviceIndex", String.valueOf(mDeviceIndex));
		ETSave.getInstance(this.getActivity()).put("IRType",
				String.valueOf(10496));

		// mDevice must be resolved here, before any view exists, because onClick and RecvReceiver
		// read it without a null check.
		mGroup = (ETGroup) ETPage.getInstance(getActivity()).GetItem(mGroupIndex);
		mDevice = (ETDeviceAUDIO) mGroup.GetItem(mDeviceIndex);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_audio, container, false);

		// Each button gets both listeners, so a button added to the layout also needs a matching
		// branch in onClick and onLongClick.
		RelativeLayout _Power = (RelativeLayout) view
				.findViewById(R.id.text_audio_power);
		_Power.setOnClickListener(this);
		_Power.setOnLongClickListener(this);

		RelativeLayout _Pause = (RelativeLayout) view
				.findViewById(R.id.text_audio_pause);
		_Pause.setOnClickListener(this);
		_Pause.setOnLongClickListener(this);

		TextView _Play = (TextView) view.findViewById(R.id.text_audio_play);
		_Play.setOnClickListener(this);
		_Play.setOnLongClickListener(this);

		RelativeLayout _Stop = (RelativeLayout) view
				.findViewById(R.id.text_audio_stop);
		_Stop.setOnClickListener(this);
		_Stop.setOnLongClickListener(this);

		RelativeLayout _Mute = (RelativeLayout) view
				.findViewById(R.id.text_audio_mute);
		_Mute.setOnClickListener(this);
		_Mute.setOnLongClickListener(this);

		TextView _UpSong = (TextView) view.findViewById(R.id.text_audio_up_song);
		_UpSong.setOnClickListener(this);
		_UpSong.setOnLongClickListener(this);

		TextView _DownSong = (TextView) view
				.findViewById(R.id.text_audio_down_song);
		_DownSong.setOnClickListener(this);
		_DownSong.setOnLongClickListener(this);

		TextView _Ff = (TextView) view.findViewById(R.id.text_audio_fast_forward);
		_Ff.setOnClickListener(this);
		_Ff.setOnLongClickListener(this);

		TextView _Rr = (TextView) view.findViewById(R.id.text_audio_fast_back);
		_Rr.setOnClickListener(this);
		_Rr.setOnLongClickListener(this);

		TextView _Menu = (TextView) view.findViewById(R.id.text_audio_menu);
		_Menu.setOnClickListener(this);
		_Menu.setOnLongClickListener(this);

		TextView _Back = (TextView) view.findViewById(R.id.text_audio_back);
		_Back.setOnClickListener(this);
		_Back.setOnLongClickListener(this);

		TextView _VolAdd = (TextView) view.findViewById(R.id.text_audio_vol_add);
		_VolAdd.setOnClickListener(this);
		_VolAdd.setOnLongClickListener(this);

		TextView _VolSub = (TextView) view.findViewById(R.id.text_audio_vol_sub);
		_VolSub.setOnClickListener(this);
		_VolSub.setOnLongClickListener(this);

		TextView _Ok = (TextView) view.findViewById(R.id.text_audio_ok);
		_Ok.setOnClickListener(this);
		_Ok.setOnLongClickListener(this);

		TextView _Up = (TextView) view.findViewById(R.id.text_audio_up);
		_Up.setOnClickListener(this);
		_Up.setOnLongClickListener(this);

		TextView _Down = (TextView) view.findViewById(R.id.text_audio_down);
		_Down.setOnClickListener(this);
		_Down.setOnLongClickListener(this);

		TextView _Left = (TextView) view.findViewById(R.id.text_audio_left);
		_Left.setOnClickListener(this);
		_Left.setOnLongClickListener(this);

		TextView _Right = (TextView) view.findViewById(R.id.text_audio_right);
		_Right.setOnClickListener(this);
		_Right.setOnLongClickListener(this);

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		getSherlockActivity().setTitle("音响");

		mReceiver = new RecvReceiver();
		IntentFilter intentFilter = new IntentFilter();
		// Listens for a learned-code result and for a back request, both handled in RecvReceiver.
		intentFilter.addAction("ET.SONG.BROADCAST.APP.HXD.RS.PASS.LEARN");
		intentFilter.addAction("ET.SONG.BROADCAST.APP.HXD.RSBACK");
		getActivity().registerReceiver(mReceiver, intentFilter);

		getSherlockActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(
				true);
		getSherlockActivity().getSupportActionBar().setHomeButtonEnabled(true);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Pairs with the registration in onStart; each start registers a new receiver and each
		// stop removes it.
		getActivity().unregisterReceiver(mReceiver);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clears earlier items before inflating the edit menu so repeated calls do not stack
		// duplicates.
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
		final boolean bRet = true;
		Log.i("Home", "Home");
		int itemId = item.getItemId();
		// The home button leaves through Back and then returns true at the end of the method.
		if (itemId == android.R.id.home) {
			Back();
		} else if (itemId == R.id.menu_look) {
			Intent intentLook = new Intent(getActivity(), PopupWindow.class);
			intentLook.putExtra("select", 1);
			startActivity(intentLook);
			return super.onOptionsItemSelected(item);
		} else if (itemId == R.id.menu_edit) {
			// Flips the checked state and mIsModify together, so the menu check mark always
			// mirrors edit mode.
			if (item.isChecked()) {
				item.setChecked(false);
				mIsModify = false;
				return bRet;
			} else {
				item.setChecked(true);
				mIsModify = true;
				return bRet;
			}
		} else {
			return super.onOptionsItemSelected(item);
		}
		return bRet;
	}

	@Override
	public void onClick(View v) {
		// Gives feedback on every tap, even for a view id with no key branch.
		ToastUtill.shake(getActivity());
		byte[] key = null;
		int keycode = 0;
		int id = v.getId();
		// Maps each view id to a key code and records a display name on the client; the same
		// id-to-code table is repeated in onLongClick and both must stay in step.
		if (id == R.id.text_audio_power) {
			keycode = 10507;
			hxdClient.setKeyName("电源");
		} else if (id == R.id.text_audio_vol_add) {
			keycode = 10509;
			hxdClient.setKeyName("音量加");
		} else if (id == R.id.text_audio_vol_sub) {
			keycode = 10513;
			hxdClient.setKeyName("音量减");
		} else if (id == R.id.text_audio_pause) {
			keycode = 10527;
			hxdClient.setKeyName("暂停");
		} else if (id == R.id.text_audio_play) {
			keycode = 10517;
			hxdClient.setKeyName("播放");
		} else if (id == R.id.text_audio_stop) {
			keycode = 10523;
			hxdClient.setKeyName("停止");
		} else if (id == R.id.text_audio_mute) {
			keycode = 10511;
			hxdClient.setKeyName("静音");
		} else if (id == R.id.text_audio_up_song) {
			keycode = 10521;
			hxdClient.setKeyName("上一曲");
		} else if (id == R.id.text_audio_down_song) {
			keycode = 10525;
			hxdClient.setKeyName("下一曲");
		} else if (id == R.id.text_audio_menu) {
			keycode = 10529;
			hxdClient.setKeyName("菜单");
		} else if (id == R.id.text_audio_fast_forward) {
			keycode = 10519;
			hxdClient.setKeyName("快进");
		} else if (id == R.id.text_audio_fast_back) {
			keycode = 10515;
			hxdClient.setKeyName("快退");
		} else if (id == R.id.text_audio_ok) {
			keycode = 10501;
			hxdClient.setKeyName("OK");
		} else if (id == R.id.text_audio_back) {
			keycode = 10531;
			hxdClient.setKeyName("返回");
		} else if (id == R.id.text_audio_up) {
			keycode = 10499;
			hxdClient.setKeyName("上");
		} else if (id == R.id.text_audio_down) {
			keycode = 10503;
			hxdClient.setKeyName("下");
		} else if (id == R.id.text_audio_left) {
			keycode = 10497;
			hxdClient.setKeyName("左");
		} else if (id == R.id.text_audio_right) {
			keycode = 10505;
			hxdClient.setKeyName("右");
		}
		// Skips sending entirely when no branch matched, since 0 is never a valid code here.
		if (keycode != 0) {
			boolean isSend = true;
			try {
				// Looks up the stored bytes for this key code; a null result means the key has no
				// code yet, so the method shows a toast and returns before any dialog.
				key = mDevice.GetKeyValue(keycode);

				if (key != null) {
					// isSend starts true and is cleared when the link is missing or write returns
					// a negative length; if an exception is thrown after that, the catch keeps the
					// cleared flag.
					if (ETGlobal.mTg == null) {
						isSend = false;
					}
					int len = ETGlobal.mTg.write(key, key.length);
					if (len < 0) {
						isSend = false;
					}
				} else {
					Toast.makeText(this.getActivity(), R.string.str_error_no_key,
							Toast.LENGTH_SHORT).show();
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// When sending failed, shows a dialog naming the area from the "areaName" argument;
			// its positive button only broadcasts RSBUY.YES for another receiver to handle.
			if (isSend == false) {
				Dialog alertDia= new AlertDialog.Builder(this.getActivity())
						.setMessage(this.getArguments().getString("areaName")+"没有可用的小二设备")
						.setIcon(R.drawable.ic_launcher)
						.setPositiveButton(R.string.str_buy_yes, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent("ET.SONG.BROADCAST.APP.HXD.RSBUY.YES");
								getActivity().sendBroadcast(intent);
							}
						}).create();
				alertDia.show();
			}
		}
	}

	@Override
	public boolean onLongClick(View v) {
		int keycode = 0;
		int id = v.getId();
		// Same id-to-code table as onClick; an unmatched id leaves keycode at 0, which is still
		// passed to the learn broadcast.
		if (id == R.id.text_audio_power) {
			keycode = 10507;
		} else if (id == R.id.text_audio_vol_add) {
			keycode = 10509;
		} else if (id == R.id.text_audio_vol_sub) {
			keycode = 10513;
		} else if (id == R.id.text_audio_pause) {
			keycode = 10527;
		} else if (id == R.id.text_audio_play) {
			keycode = 10517;
		} else if (id == R.id.text_audio_stop) {
			keycode = 10523;
		} else if (id == R.id.text_audio_mute) {
			keycode = 10511;
		} else if (id == R.id.text_audio_up_song) {
			keycode = 10521;
		} else if (id == R.id.text_audio_down_song) {
			keycode = 10525;
		} else if (id == R.id.text_audio_menu) {
			keycode = 10529;
		} else if (id == R.id.text_audio_fast_forward) {
			keycode = 10519;
		} else if (id == R.id.text_audio_fast_back) {
			keycode = 10515;
		} else if (id == R.id.text_audio_ok) {
			keycode = 10501;
		} else if (id == R.id.text_audio_back) {
			keycode = 10531;
		} else if (id == R.id.text_audio_up) {
			keycode = 10499;
		} else if (id == R.id.text_audio_down) {
			keycode = 10503;
		} else if (id == R.id.text_audio_left) {
			keycode = 10497;
		} else if (id == R.id.text_audio_right) {
			keycode = 10505;
		}
		// Only in edit mode does a long press offer to learn; otherwise nothing happens here.
		if (mIsModify) {
			final int keyCode = keycode;

			Dialog dialog = new AlertDialog.Builder(getActivity())
					.setIcon(R.drawable.ic_launcher)
					.setMessage(R.string.str_study_info_1)
					.setPositiveButton(R.string.str_other_yes,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									Intent intentStartLearn = new Intent(
											"ET.SONG.BROADCAST.APP.HXD.RS.START.LEARN");

									// The "select" extra is copied only when the saved value is
									// "0" or "1"; any other value sends the broadcast without it.
									String selectValue = ETSave.getInstance(getActivity()).get("230");
									if (selectValue.equals("0")) {
										intentStartLearn.putExtra("select", "0");
									} else if (selectValue.equals("1")) {
										intentStartLearn.putExtra("select", "1");
									}
									// The key code travels with the start request and is expected
									// back in the PASS.LEARN intent so RecvReceiver can find the
									// same key.
									intentStartLearn.putExtra("key", keyCode);
									getActivity().sendBroadcast(intentStartLearn);

								}
							})
					.setNegativeButton(R.string.str_other_no,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {

								}
							}).create();
			dialog.setTitle(R.string.str_dialog_set_study);
			dialog.show();
		}
		// Returning false leaves the long press unconsumed, so Android also calls onClick on
		// release and the key is sent as well.
		return false;
	}

	@Override
	public void Back() {
		// When the activity is in add-device mode, going back exits the activity instead of
		// returning to a list.
		if (((ActivityMain) getActivity()).isAddDevice) {
			((ActivityMain) getActivity()).exit();
		} else {
			boolean isSkipCtrl = ((ActivityMain) getActivity()).isSkipToCtrl;
			// In skip-to-control mode the activity is told by broadcast to handle back itself.
			if (isSkipCtrl) {
				Intent intentBack = new Intent("com.renmeria.xe.onbackpressed");
				getActivity().sendBroadcast(intentBack);
			} else {
				// Otherwise rebuilds the device list for the same group index and swaps it into
				// the container.
				FragmentDevice fragmentDevice = new FragmentDevice();
				FragmentTransaction tras = getActivity().getSupportFragmentManager()
						.beginTransaction();
				Bundle args = new Bundle();
				args.putInt("group", mGroupIndex);
				fragmentDevice.setArguments(args);
				tras.replace(R.id.fragment_container, fragmentDevice);
				tras.commit();
			}
		}
	}

	/**
	 * Inner class so it can reach mDevice, getActivity and Back of the fragment that registered
	 * it.
	 */
	public class RecvReceiver extends BroadcastReceiver {

		@SuppressLint({ "InlinedApi", "NewApi" })
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Expects a "key" int matching one of the device's key codes and a "msg" hex string
			// holding the learned code.
			if (action.equals("ET.SONG.BROADCAST.APP.HXD.RS.PASS.LEARN")) {
				try {
					Log.i("Recv", "Recv");
					int key = intent.getIntExtra("key", 0);
					String msg = intent.getStringExtra("msg");

					// This decoded array is used only to log its length; the value stored below is
					// decoded again from msg.
					byte[] bkey = ETTool.HexStringToBytes(msg);
					Log.i("Key", String.valueOf(bkey.length));
					// A key code that does not belong to this device yields null and the result is
					// dropped without feedback.
					ETKey k = mDevice.GetKeyByValue(key);
					if (k != null) {
						// store the learned code for this key
						k.SetState(1);
						k.SetValue(ETTool.HexStringToBytes(msg));
						// Any failure while decoding or saving is caught and printed, so a bad
						// message leaves the stored key unchanged.
						k.Update(ETDB.getInstance(getActivity()));
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (action.equals("ET.SONG.BROADCAST.APP.HXD.RSBACK")) {
				// Lets other components close this panel by broadcast, following the same rules as
				// the action bar home button.
				Back();
			}
		}

	}
}
