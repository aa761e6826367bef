/*
 * Drives an air-conditioner remote screen: it loads one device from a group chosen by fragment
 * arguments, turns button presses into key codes, and writes the byte values the device returns
 * for those codes to the shared transport in ETGlobal.mTg. After each send, F5 redraws the mode,
 * wind-speed, wind-direction and temperature views from the device state and saves that state
 * unless the activity was opened for a scene. A long press either starts learning a key (in edit
 * mode) or repeats the temperature keys until the finger lifts. Broadcasts received while the
 * fragment is started deliver learned codes, map volume keys to the temperature keys and trigger
 * Back.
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
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import et.song.db.ETDB;
import et.song.etclass.ETDeviceAIR;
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

/**
 * Acts as its own listener for clicks, long clicks and touches on every control, so each handler
 * tells the buttons apart by view id.
 */
public class FragmentAIR extends SherlockFragment implements View.OnClickListener,
		View.OnLongClickListener, IBack, View.OnTouchListener {

	/**
	 * Group and device are looked up by index in onCreate; both indices come from the "group" and
	 * "device" arguments and are reused by Back.
	 */
	private ETGroup mGroup = null;
	private int mGroupIndex;
	private ETDeviceAIR mDevice = null;
	private int mDeviceIndex;
	/**
	 * Learn mode, toggled by the edit menu item; while true, a long press offers to learn a key
	 * instead of repeating it.
	 */
	private boolean mIsModify = false;
	/**
	 * Created in onStart and unregistered in onStop, so broadcasts reach it only between those
	 * calls.
	 */
	private RecvReceiver mReceiver;
	/**
	 * Key code being repeated by runnable; 0 means no repeat is running.
	 */
	private int mLongKey = 0;

	/**
	 * Taken from the wifi transport's adapter in onCreate; onClick sets a key name on it before
	 * each send.
	 */
	private HXD2285Client client;

	// 风向和风速显示
	private ImageView imgWindDirAuto = null;
	/**
	 * Only one view in each of the wind-direction, wind-speed and mode sets is drawn with the
	 * opaque colour by F5; the rest get the same colour with a zero alpha byte.
	 */
	private ImageView imgWindDir1 = null;
	private ImageView imgWindDir2 = null;
	private ImageView imgWindDir3 = null;
	private ImageView imgWindSpeedAuto = null;
	private ImageView imgWindSpeed1 = null;
	private ImageView imgWindSpeed2 = null;
	private ImageView imgWindSpeed3 = null;
	private ImageView imgWindModeAuto = null;
	private ImageView imgWindModeCool = null;
	private ImageView imgWindModeWarm = null;
	private ImageView imgWindModeDrying = null;
	private ImageView imgWindModeWind = null;

	/**
	 * The arc only mirrors the seek bar's progress; the seek bar is the control the user drags.
	 */
	private SeekArc seekArcTempShow;
	private SeekBar seekBarTemp;
	private TextView mTextViewTemp;
	/**
	 * Created on the thread that builds the fragment, so runnable runs on that thread's looper
	 * along with the touch handlers that cancel it.
	 */
	private Handler handler = new Handler();

	/**
	 * Resends mLongKey every 300 ms until onTouch sees ACTION_UP or ACTION_CANCEL, clears it and
	 * removes this callback. A null key value ends the loop because the repost is skipped. An
	 * exception still reposts.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			if (mLongKey != 0) {
				try {
					byte[] ret = mDevice.GetKeyValue(mLongKey);
					if (ret == null) {
						return;
					}
					ETGlobal.mTg.write(ret, ret.length);
					F5();
				} catch (Exception e) {
				}

				handler.postDelayed(this, 300);
			}
		}

	};

	/**
	 * Needs arguments "group", "device", "XEDevId" and "areaId". It also needs ETGlobal.mTg to be
	 * an ETWifiClient, or the cast throws.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		mGroupIndex = getArguments().getInt("group");
		mDeviceIndex = getArguments().getInt("device");

		// The local name hides the field; the field is set on the next line from this wifi
		// client's adapter.
		ETWifiClient client = (ETWifiClient) ETGlobal.mTg;
		this.client = (HXD2285Client) client.GetAdapter().GetClient();
		this.client.setDeviceId(getArguments().getString("XEDevId"));
		this.client.setAreaId(getArguments().getLong("areaId"));

		// Stores the current indices and a fixed IR type in ETSave, where other screens can read
		// which device is open.
		ETSave.getInstance(getActivity()).put("GroupIndex",
				String.valueOf(mGroupIndex));
		ETSave.getInstance(getActivity()).put("DeviceIndex",
				String.valueOf(mDeviceIndex));
		ETSave.getInstance(getActivity()).put("IRType",
				String.valueOf(49152));

		// Reloads the device's stored state from the database, so F5 in onCreateView starts from
		// saved values.
		mGroup = (ETGroup) ETPage.getInstance(getActivity()).GetItem(mGroupIndex);
		mDevice = (ETDeviceAIR) mGroup.GetItem(mDeviceIndex);
		mDevice.Load(ETDB.getInstance(getActivity()));

		// 判断情景模式emm
		if (mDevice.GetPower() != 1 && getSherlockActivity().isSceneCalled) {
			initOpenAir();
		}
	}

	/**
	 * Called from onCreate only when the device's power value is not 1 and the activity reports it
	 * was opened for a scene.
	 */
	private void initOpenAir() {
		int key = 49153;
		ETKey k = mDevice.GetKeyByValue(key);
		if (k.GetState() == 1 || k.GetState() == 4
				|| key == 49153
				|| mDevice.GetPower() == 1) {
			try {
				mDevice.GetKeyValue(key);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Each control that can send a key gets a click listener; only power, mode, speed and the
		// two wind-direction buttons also take long clicks, and the temperature buttons add a
		// touch listener to end repeats.
		View view = inflater.inflate(R.layout.fragment_air, container, false);
		TextView textViewPower = (TextView) view
				.findViewById(R.id.text_air_power);
		textViewPower.setOnClickListener(this);
		textViewPower.setOnLongClickListener(this);

		imgWindDirAuto = (ImageView) view
				.findViewById(R.id.img_air_wind_dir_auto);
		imgWindDir1 = (ImageView) view.findViewById(R.id.img_air_wind_dir_1);
		imgWindDir2 = (ImageView) view.findViewById(R.id.img_air_wind_dir_2);
		imgWindDir3 = (ImageView) view.findViewById(R.id.img_air_wind_dir_3);
		imgWindSpeedAuto = (ImageView) view.findViewById(R.id.img_air_wind_auto);
		imgWindSpeed1 = (ImageView) view.findViewById(R.id.img_air_wind_1);
		imgWindSpeed2 = (ImageView) view.findViewById(R.id.img_air_wind_2);
		imgWindSpeed3 = (ImageView) view.findViewById(R.id.img_air_wind_3);

		imgWindModeAuto = (ImageView) view.findViewById(R.id.img_air_mode_auto);
		imgWindModeCool = (ImageView) view.findViewById(R.id.img_air_mode_cool);
		imgWindModeWarm = (ImageView) view.findViewById(R.id.img_air_mode_warm);
		imgWindModeDrying = (ImageView) view
				.findViewById(R.id.img_air_mode_drying);
		imgWindModeWind = (ImageView) view.findViewById(R.id.img_air_mode_wind);

		seekArcTempShow = ((SeekArc) view.findViewById(R.id.seekArcTempShow));
		seekBarTemp = (SeekBar) view.findViewById(R.id.seekBarTemp);
		// Kept disabled until F5 sees the device powered on in mode 2 or 5.
		seekBarTemp.setEnabled(false);
		seekBarTemp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Seek bar progress runs from 0 and maps to progress + 16 degrees. Example:
				// current 24 and progress 10 give target 26, so the stored temperature is set to
				// 25 and the key code used by the temperature-add button is requested and written.
				int currentTemp = mDevice.GetTemp();
				int targetTemp = seekBar.getProgress() + 16;
				// 温度键发送前先调整一度，发送后即为目标温度
				if (currentTemp < targetTemp) {
					mDevice.SetTemp((byte) (targetTemp - 1));
					try {
						byte[] ret = mDevice.GetKeyValue(49163);
						if (ret != null) {
							ETGlobal.mTg.write(ret, ret.length);
							F5();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					mDevice.SetTemp((byte) (targetTemp + 1));
					try {
						byte[] ret = mDevice.GetKeyValue(49165);
						if (ret != null) {
							ETGlobal.mTg.write(ret, ret.length);
							F5();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Runs for programmatic changes too, so F5's setProgress also updates the arc and
				// the label.
				seekArcTempShow.setProgress(progress);
				mTextViewTemp.setText(String.format(Locale.getDefault(), getResources().getString(R.string.str_temp), (progress + 16)));
			}
		});

		mTextViewTemp = (TextView) view.findViewById(R.id.text_air_temp);

		TextView textViewMode = (TextView) view.findViewById(R.id.text_air_mode);
		textViewMode.setOnClickListener(this);
		textViewMode.setOnLongClickListener(this);

		TextView textViewSpeed = (TextView) view
				.findViewById(R.id.text_air_speed);
		textViewSpeed.setOnClickListener(this);
		textViewSpeed.setOnLongClickListener(this);

		TextView textViewWindHand = (TextView) view
				.findViewById(R.id.text_air_hand);
		textViewWindHand.setOnClickListener(this);
		textViewWindHand.setOnLongClickListener(this);

		TextView textViewWindAuto = (TextView) view
				.findViewById(R.id.text_air_auto);
		textViewWindAuto.setOnClickListener(this);
		textViewWindAuto.setOnLongClickListener(this);

		TextView textViewCool = (TextView) view.findViewById(R.id.text_air_cool);
		textViewCool.setOnClickListener(this);

		TextView textViewHot = (TextView) view.findViewById(R.id.text_air_hot);
		textViewHot.setOnClickListener(this);

		TextView textViewUpdown = (TextView) view
				.findViewById(R.id.text_air_updown);
		textViewUpdown.setOnClickListener(this);

		TextView textViewLeftright = (TextView) view
				.findViewById(R.id.text_air_leftright);
		textViewLeftright.setOnClickListener(this);

		TextView textViewStrong = (TextView) view
				.findViewById(R.id.text_air_strong);
		textViewStrong.setOnClickListener(this);

		TextView textViewMute = (TextView) view.findViewById(R.id.text_air_mute);
		textViewMute.setOnClickListener(this);

		TextView textViewSleep = (TextView) view
				.findViewById(R.id.text_air_sleep);
		textViewSleep.setOnClickListener(this);

		TextView textViewTempAdd = (TextView) view
				.findViewById(R.id.text_air_tempadd);
		textViewTempAdd.setOnClickListener(this);
		textViewTempAdd.setOnTouchListener(this);
		textViewTempAdd.setOnLongClickListener(this);

		TextView textViewTempSub = (TextView) view
				.findViewById(R.id.text_air_tempsub);
		textViewTempSub.setOnClickListener(this);
		textViewTempSub.setOnTouchListener(this);
		textViewTempSub.setOnLongClickListener(this);
		this.F5();
		return view;
	}

	/**
	 * Redraws every indicator from the device state. Values outside the cases handled here leave
	 * that group of views as they were.
	 */
	public void F5() {
		// When power is not 1, the else branch clears all three indicator groups and the
		// temperature label.
		if (mDevice.GetPower() == 1) {
			switch (mDevice.GetMode()) {
			case 1:// 自动
				imgWindModeAuto.setBackgroundColor(0xFF2C3655);
				imgWindModeCool.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				imgWindModeDrying.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				imgWindModeWind.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				imgWindModeWarm.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				break;
			case 2:// 制冷
				imgWindModeAuto.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				imgWindModeCool.setBackgroundColor(0xFF2C3655);
				imgWindModeDrying.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				imgWindModeWind.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				imgWindModeWarm.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				break;
			case 3:// 除湿
				imgWindModeAuto.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				imgWindModeCool.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				imgWindModeDrying.setBackgroundColor(0xFF2C3655);
				imgWindModeWind.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				imgWindModeWarm.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				break;
			case 4:// 送风
				imgWindModeAuto.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				imgWindModeCool.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				imgWindModeDrying.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				imgWindModeWind.setBackgroundColor(0xFF2C3655);
				imgWindModeWarm.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				break;
			case 5:// 制热
				imgWindModeAuto.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				imgWindModeCool.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				imgWindModeDrying.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				imgWindModeWind.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				imgWindModeWarm.setBackgroundColor(0xFF2C3655);
				break;
			}

			// Wind-rate 1 lights the auto view; 2, 3 and 4 light speed views 1, 2 and 3.
			switch (mDevice.GetWindRate()) {
			case 1:
				imgWindSpeedAuto.setBackgroundColor(0xFF2C3655);
				imgWindSpeed3.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				imgWindSpeed2.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				imgWindSpeed1.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				break;
			case 2:
				imgWindSpeedAuto.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				imgWindSpeed3.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				imgWindSpeed2.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				imgWindSpeed1.setBackgroundColor(0xFF2C3655);
				break;
			case 3:
				imgWindSpeedAuto.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				imgWindSpeed3.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				imgWindSpeed2.setBackgroundColor(0xFF2C3655);
				imgWindSpeed1.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				break;
			case 4:
				imgWindSpeedAuto.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				imgWindSpeed3.setBackgroundColor(0xFF2C3655);
				imgWindSpeed2.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				imgWindSpeed1.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				break;
			}

			// The auto-direction flag overrides the direction value; only when the flag is not 1
			// does the value 1 to 3 choose a view.
			if (mDevice.GetAutoWindDir() == 1) {
				imgWindDirAuto.setBackgroundColor(0xFF2C3655);
				imgWindDir3.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				imgWindDir2.setBackgroundColor(0xFF2C3655 - 0xFF000000);
				imgWindDir1.setBackgroundColor(0xFF2C3655 - 0xFF000000);
			} else {
				switch (mDevice.GetWindDir()) {
				case 1:
					imgWindDirAuto.setBackgroundColor(0xFF2C3655 - 0xFF000000);
					imgWindDir3.setBackgroundColor(0xFF2C3655 - 0xFF000000);
					imgWindDir2.setBackgroundColor(0xFF2C3655 - 0xFF000000);
					imgWindDir1.setBackgroundColor(0xFF2C3655);
					break;
				case 2:
					imgWindDirAuto.setBackgroundColor(0xFF2C3655 - 0xFF000000);
					imgWindDir3.setBackgroundColor(0xFF2C3655 - 0xFF000000);
					imgWindDir2.setBackgroundColor(0xFF2C3655);
					imgWindDir1.setBackgroundColor(0xFF2C3655 - 0xFF000000);
					break;
				case 3:
					imgWindDirAuto.setBackgroundColor(0xFF2C3655 - 0xFF000000);
					imgWindDir3.setBackgroundColor(0xFF2C3655);
					imgWindDir2.setBackgroundColor(0xFF2C3655 - 0xFF000000);
					imgWindDir1.setBackgroundColor(0xFF2C3655 - 0xFF000000);
					break;
				}
			}

			// Temperature can be set only in modes 2 and 5. Progress is the stored temperature
			// minus 16, so 25 shows at progress 9.
			if (mDevice.GetMode() == 2 || mDevice.GetMode() == 5) {
				seekBarTemp.setEnabled(true);
				seekBarTemp.setProgress(Byte.valueOf(mDevice.GetTemp()) - 16);
				mTextViewTemp.setText(String.format(Locale.getDefault(), getResources().getString(R.string.str_temp), mDevice.GetTemp()));
			} else {
				seekBarTemp.setEnabled(false);
				mTextViewTemp.setText("");
			}
		} else {
			seekBarTemp.setEnabled(false);
			mTextViewTemp.setText("");

			imgWindModeAuto.setBackgroundColor(0xFF2C3655 - 0xFF000000);
			imgWindModeCool.setBackgroundColor(0xFF2C3655 - 0xFF000000);
			imgWindModeDrying.setBackgroundColor(0xFF2C3655 - 0xFF000000);
			imgWindModeWind.setBackgroundColor(0xFF2C3655 - 0xFF000000);
			imgWindModeWarm.setBackgroundColor(0xFF2C3655 - 0xFF000000);

			imgWindDirAuto.setBackgroundColor(0xFF2C3655 - 0xFF000000);
			imgWindDir3.setBackgroundColor(0xFF2C3655 - 0xFF000000);
			imgWindDir2.setBackgroundColor(0xFF2C3655 - 0xFF000000);
			imgWindDir1.setBackgroundColor(0xFF2C3655 - 0xFF000000);

			imgWindSpeedAuto.setBackgroundColor(0xFF2C3655 - 0xFF000000);
			imgWindSpeed3.setBackgroundColor(0xFF2C3655 - 0xFF000000);
			imgWindSpeed2.setBackgroundColor(0xFF2C3655 - 0xFF000000);
			imgWindSpeed1.setBackgroundColor(0xFF2C3655 - 0xFF000000);
		}
		
		// Writes the state back to the database after every redraw, except when the screen was
		// opened for a scene.
		if (!getSherlockActivity().isSceneCalled) {
			mDevice.Update(ETDB.getInstance(getActivity()));
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// The receiver is created again on each start; the four actions listed are the ones
		// RecvReceiver handles.
		getSherlockActivity().setTitle("空调");

		mReceiver = new RecvReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("ET.SONG.BROADCAST.APP.HXD.RS.PASS.LEARN");
		filter.addAction("ET.SONG.BROADCAST.APP.HXD.RS.VOLUME_DOWN");
		filter.addAction("ET.SONG.BROADCAST.APP.HXD.RS.VOLUME_UP");
		filter.addAction("ET.SONG.BROADCAST.APP.HXD.RSBACK");
        // From Android 13, registering for non-system broadcasts needs an exported flag; this one
        // is registered not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mReceiver, filter);
        }
        
        getSherlockActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    	getSherlockActivity().getSupportActionBar().setHomeButtonEnabled(true);
	}
	
	@Override
    public void onStop() {
    	super.onStop();
    	// Pairs with the registration in onStart; the same mReceiver instance must be passed.
    	getActivity().unregisterReceiver(mReceiver);
    }

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clears the menu and inflates the edit menu in its place, then forces every item into the
		// action bar with its text.
		menu.clear();
	    inflater.inflate(R.menu.menu_edit, menu);

	    for (int i=0; i<menu.size(); i++)menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS|MenuItem.SHOW_AS_ACTION_WITH_TEXT);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		Log.i("Home", "Home");
		int itemId = item.getItemId();
		// The action bar's up button leads to the same navigation as the back broadcast.
		if (itemId == android.R.id.home) {
			Back();
		} else if (itemId == R.id.menu_look) {
			Intent intentLook = new Intent(getActivity(), PopupWindow.class);
			intentLook.putExtra("select", 1);
			startActivity(intentLook);
			ret = super.onOptionsItemSelected(item);
		} else if (itemId == R.id.menu_edit) {
			// Flips learn mode; see mIsModify.
			if (item.isChecked()) {
				item.setChecked(false);
				mIsModify = false;
			} else {
				item.setChecked(true);
				mIsModify = true;
			}
		} else {
			ret = super.onOptionsItemSelected(item);
		}

		return ret;
	}

	@Override
	public void onClick(View v) {

		// Every click first calls the shake helper, including clicks that end up sending nothing.
		ToastUtill.shake(getActivity());
		int key = 0;
		int id = v.getId();
		if (id == R.id.text_air_power) {
			key = 49153;
			client.setKeyName("电源");
		} else if (id == R.id.text_air_mode) {
			key = 49155;
			client.setKeyName("模式");
		} else if (id == R.id.text_air_hand) {
			key = 49159;
			client.setKeyName("手动风向");
		} else if (id == R.id.text_air_auto) {
			key = 49161;
			client.setKeyName("自动风向");
		} else if (id == R.id.text_air_speed) {
			key = 49157;
			client.setKeyName("风速");
		} else if (id == R.id.text_air_tempadd) {
			key = 49163;
			client.setKeyName("温度加一");
		} else if (id == R.id.text_air_tempsub) {
			key = 49165;
			client.setKeyName("温度减一");
		} else if (id == R.id.text_air_strong) {
			mDevice.SetTemp((byte) 21);
			mDevice.SetWindRate((byte) 4);
			mDevice.SetWindDir((byte) 1);
			mDevice.SetAutoWindDir((byte) 0);
			mDevice.SetPower((byte) 0);
			mDevice.SetMode((byte) 2);// 制冷
			key = 49153;

			client.setKeyName("强劲");
		} else if (id == R.id.text_air_sleep) {
			mDevice.SetTemp((byte) 26);
			mDevice.SetWindRate((byte) 1);
			mDevice.SetWindDir((byte) 1);
			mDevice.SetAutoWindDir((byte) 1);
			mDevice.SetPower((byte) 1);
			mDevice.SetMode((byte) 2);// 制冷
			key = 49161;

			client.setKeyName("睡眠");
		} else if (id == R.id.text_air_mute) {
			mDevice.SetTemp((byte) 26);
			mDevice.SetWindRate((byte) 2);
			mDevice.SetWindDir((byte) 1);
			mDevice.SetAutoWindDir((byte) 0);
			mDevice.SetPower((byte) 1);
			mDevice.SetMode((byte) 2);// 制冷
			key = 49163;

			client.setKeyName("静音");
		} else if (id == R.id.text_air_cool) {
			mDevice.SetTemp((byte) 25);
			mDevice.SetWindRate((byte) 1);
			mDevice.SetWindDir((byte) 1);
			mDevice.SetAutoWindDir((byte) 1);
			mDevice.SetPower((byte) 0);
			mDevice.SetMode((byte) 2);// 制冷
			key = 49153;

			client.setKeyName("制冷");
		} else if (id == R.id.text_air_hot) {
			mDevice.SetTemp((byte) 30);
			mDevice.SetWindRate((byte) 1);
			mDevice.SetWindDir((byte) 3);
			mDevice.SetAutoWindDir((byte) 1);
			mDevice.SetPower((byte) 0);
			mDevice.SetMode((byte) 5);// 制热
			key = 49153;

			client.setKeyName("制热");
		} else if (id == R.id.text_air_updown) {
		    key = 49159;

		    client.setKeyName("上下扫风");
		} else if (id == R.id.text_air_leftright) {
		    key = 49161;

		    client.setKeyName("左右扫风");
		}

		// 先检测是否学习
		ETKey k = mDevice.GetKeyByValue(key);
		if (k.GetState() == 1 || k.GetState() == 4
				|| key == 49153
				|| mDevice.GetPower() == 1) {
		}
		else {
			Toast.makeText(getActivity(), "您还没有启动空调，请先启动空调。", Toast.LENGTH_SHORT).show();
			return;
		}

		byte[] ret;
		boolean isSend = true;
		try {
			// A view with no matching id leaves key at 0, which is logged and ignored.
			if (key == 0) {
				Log.e("FragmentAIR", "============key = 0");
				return;
			}

			ret = mDevice.GetKeyValue(key);
			// A null value means the device has nothing for this key; the user sees a no-key toast
			// and no dialog.
			if (ret == null) {
				Toast.makeText(getActivity(), R.string.str_error_no_key, Toast.LENGTH_SHORT).show();
				return;
			}

			// A null transport sets isSend to false before write is reached; the exception from
			// write is caught, so F5 is skipped and the dialog below still appears.
			if (ETGlobal.mTg == null)
				isSend = false;
			int n;
			n = ETGlobal.mTg.write(ret, ret.length);
			if (n < 0)
				isSend = false;
			
			F5();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A failed send shows a dialog naming the "areaName" argument; its positive button
		// broadcasts the buy-yes action.
		if (isSend == false) {
			Dialog alertDialog = new AlertDialog.Builder(getActivity())
					.setMessage(getArguments().getString("areaName")+"没有可用的小二设备")
                    .setIcon(R.drawable.ic_launcher)
                    .setPositiveButton(R.string.str_buy_yes,
                    		new DialogInterface.OnClickListener() {
                    	@Override
                    	public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent("ET.SONG.BROADCAST.APP.HXD.RSBUY.YES");
							getActivity().sendBroadcast(intent);
                    	}
		            }).create();// 创建AlertDialog对象
        	alertDialog.show();// 显示对话框
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// Only power, mode, wind-direction, speed and temperature views map to codes here; others
		// leave key at 0.
		int key = 0;
		int id = v.getId();
		if (id == R.id.text_air_power) {
			key = 49153;
		} else if (id == R.id.text_air_mode) {
			key = 49155;
		} else if (id == R.id.text_air_hand) {
			key = 49159;
		} else if (id == R.id.text_air_auto) {
			key = 49161;
		} else if (id == R.id.text_air_speed) {
			key = 49157;
		} else if (id == R.id.text_air_tempadd) {
			key = 49163;
		} else if (id == R.id.text_air_tempsub) {
			key = 49165;
		}

		if (mIsModify) {
			final int k = key;
			// The dialog keeps its own copy of the key. Confirming broadcasts a start-learn
			// request with that key.
			Dialog dialog = new AlertDialog.Builder(getActivity()).setIcon(
					R.drawable.ic_launcher).setMessage(
					R.string.str_study_info_1).setPositiveButton(
					R.string.str_other_yes,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {

							/* User clicked OK so do some stuff */
							
							Intent intentStartLearn = new Intent("ET.SONG.BROADCAST.APP.HXD.RS.START.LEARN");
							// The stored value under "230" is passed as "select" only when it is
							// "0" or "1"; any other value sends no select extra.
							String selectValue = ETSave.getInstance(
									getActivity()).get("230");
							if (selectValue.equals("0")) {
								intentStartLearn.putExtra("select", "0");
							} else if (selectValue.equals("1")) {
								intentStartLearn.putExtra("select", "1");
							}
							intentStartLearn.putExtra("key", k);
							getActivity().sendBroadcast(intentStartLearn);
						}
					}).setNegativeButton(R.string.str_other_no,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							/* User clicked Cancel */

						}
					}).create();
			dialog.setTitle(R.string.str_dialog_set_study);
			dialog.show();
		} else {
			// Outside learn mode, only the two temperature buttons repeat: the code is stored and
			// runnable is posted at once, then again every 300 ms.
			if (key == 49163) {
				mLongKey = key;

				handler.post(runnable);
			} else if (key == 49165) {
				mLongKey = key;

				handler.post(runnable);
			}
		}
		// Returning false leaves the long press unconsumed, so the view still delivers a click
		// when the finger is released.
		return false;
	}
	
	@Override
    public void Back() {
		if (((ActivityMain)getActivity()).isAddDevice) {
			((ActivityMain)getActivity()).exit();
		}
    	else {
    		ActivityMain am = (ActivityMain)getActivity();
    		if (am.isSkipToCtrl) {
    			Intent i = new Intent("com.renmeria.xe.onbackpressed");
        		getActivity().sendBroadcast(i);
    		}
    		else {
            	FragmentDevice fragmentDevice = new FragmentDevice();
            	FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
    	        Bundle args = new Bundle();
    	        args.putInt("group", mGroupIndex);
    	        fragmentDevice.setArguments(args);
    	        transaction.replace(R.id.fragment_container, fragmentDevice);
    	        transaction.commit();
    		}
    	}
    }
	
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {
		int id = v.getId();
		if (id == R.id.text_air_tempadd) {
			// ACTION_UP or ACTION_CANCEL stops the repeat. Returning false keeps click and
			// long-click handling active.
			if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				mLongKey = 0;
				handler.removeCallbacks(runnable);
			}
		} else if (id == R.id.text_air_tempsub) {
			// Same stop rule as the add button, because both buttons share mLongKey and runnable.
			if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				mLongKey = 0;
				handler.removeCallbacks(runnable);
			}
		}
		
		return false;
	}
	
	/**
	 * Inner class so it can reach mDevice, F5 and Back on this fragment instance.
	 */
	public class RecvReceiver extends BroadcastReceiver {

        @SuppressLint({ "InlinedApi", "NewApi" })
		@Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // A learned code arrives as a hex string under "msg" with its key code under "key".
            // The matching key is marked state 1, so onClick will send it even when the device is
            // off. A key with no record is ignored.
            if (action.equals("ET.SONG.BROADCAST.APP.HXD.RS.PASS.LEARN")) {
            	try {
            		Log.i("Recv", "Recv");
                	int key = intent.getIntExtra("key", 0);
                	String msg = intent.getStringExtra("msg");
                	// The hex string is decoded here only to log its length; a missing or
                	// malformed "msg" fails into the catch.
                	Log.i("Key", String.valueOf(ETTool.HexStringToBytes(msg).length));
                	
                	ETKey k = mDevice.GetKeyByValue(key);
                	if (k != null) {
                		k.SetState(1);
                		k.SetValue(ETTool.HexStringToBytes(msg));
                		k.Update(ETDB.getInstance(getActivity()));
                	}
            	} catch (Exception ex) {
            		ex.printStackTrace();
            	}
        	}
            else if (action.equals("ET.SONG.BROADCAST.APP.HXD.RS.VOLUME_DOWN")) {
            	try {
    				byte[] ret = mDevice.GetKeyValue(49165);
    				if (ret == null)
    					return;
    				ETGlobal.mTg.write(ret, ret.length);
    				F5();
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
            }
            else if (action.equals("ET.SONG.BROADCAST.APP.HXD.RS.VOLUME_UP")) {
            	try {
    				byte[] ret = mDevice.GetKeyValue(49163);
    				if (ret == null)
    					return;
    				ETGlobal.mTg.write(ret, ret.length);
    				F5();
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
            }
            else if (action.equals("ET.SONG.BROADCAST.APP.HXD.RSBACK")) {
        		Back();
            }
        }
    }
}
