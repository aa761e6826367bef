/*
 * Builds, on each create, a hub client from the stored wifilan_ip and wifilan_port, wraps it as
 * ETGlobal.mTg, loads ETPage from ETDB, then picks the first fragment from the intent extras. Key
 * learning runs in two steps: learn starts StudyTask, which reports back through mHandler, and
 * passLearn turns a raw buffer into a key code and broadcasts it. Broadcasts on RecvReceiver can
 * also start either step. Fragments reach this activity through openDevice and exit, and through
 * the broadcasts that onBackPressed and onKeyDown send.
 */
package et.song.remotestar;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.renmeria.smartassistant.di.module.entity.XEDeviceBean;

import et.song.db.ETDB;
import et.song.etclass.ETDevice;
import et.song.etclass.ETGroup;
import et.song.etclass.ETPage;
import et.song.etclass.ETSave;
import et.song.face.IBack;
import et.song.global.ETGlobal;
import et.song.jni.ir.ETIR;
import et.song.jni.wifi.ETWifiClient;
import et.song.network.ETNetClientAdapter;
import et.song.network.HXD2285Client;
import et.song.remotestar.hxd.R;
import et.song.tool.ETTool;

import java.util.Arrays;

/**
 * The older device home: hosts the device list of a group (FragmentDevice) and the remote of one
 * device in fragment_container, links to the hub at the stored host and port, and runs key
 * learning. Extras: isSceneCalled (a pressed key is returned as result 0x12345 with command and
 * areaId instead of being sent), isSkipToCtrl with ctrlDeviceIndex (opens that device of group 0),
 * toSet (opens the hub setup, FragmentWifi2285, and closes once a hub is added).
 */
public class ActivityMain extends AppCompatActivity {

    /**
     * The client's Write reads this on every send, so it must be set before any key is written.
     */
    public boolean isSceneCalled = false;
    public boolean isAddDevice = false;
    public boolean isSkipToCtrl = false;

    private RecvReceiver mReceiver;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            if (msg.what == 11) {
                learn(data.getString("select"), data.getInt("key"));
            } else if (msg.what == 12) {
                passLearn(data.getInt("key"), data.getByteArray("buffer"));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        isSceneCalled = getIntent().getBooleanExtra("isSceneCalled", false);
        isSkipToCtrl = getIntent().getBooleanExtra("isSkipToCtrl", false);
        isAddDevice = getIntent().getBooleanExtra("toSet", false);

        ETSave save = ETSave.getInstance(this);
        // The port must be stored as a decimal string; a missing or non-numeric value makes
        // Integer.valueOf throw and onCreate fail.
        HXD2285Client client = new HXD2285Client(save.get("wifilan_ip"),
                Integer.valueOf(save.get("wifilan_port"))) {
            @Override
            public synchronized int Write(byte[] outBytes, int off, int len) throws Exception {
                // In scene mode a key pressed on screen becomes the scene's command instead of
                // being sent. The learn command (written from StudyTask's thread) and the learn
                // test key still go to the hub.
                if (isSceneCalled && Looper.myLooper() == Looper.getMainLooper()
                        && !ETSave.getInstance(ActivityMain.this).getBoolean("sceneLearnModelClickBtnEvent", false)) {
                    Intent data = new Intent();
                    // The command is the hex of exactly the bytes the caller passed: with off 2
                    // and len 3, bytes 2 to 4 become six hex digits.
                    data.putExtra("command", ETTool.BytesToHexString(Arrays.copyOfRange(outBytes, off, off + len)));
                    data.putExtra("areaId", mAreaId);
                    setResult(0x12345, data);
                    finish();
                    // Returning len tells the caller the whole write succeeded, although nothing
                    // reached the hub.
                    return len;
                }
                return super.Write(outBytes, off, len);
            }
        };
        // A static holder: each new ActivityMain replaces the transmitter that the previous one
        // set.
        ETGlobal.mTg = new ETWifiClient(new ETNetClientAdapter(client));

        // Loaded before any fragment is chosen, because openDevice reads groups and devices from
        // ETPage.
        ETPage.getInstance(this).Load(ETDB.getInstance(this));
        // On a re-create the fragment manager restores the shown fragment, so a new one is added
        // only on the first create.
        if (savedInstanceState == null) {
            if (isSkipToCtrl) {
                // Group 0 is always used here; ctrlDeviceIndex defaults to 0, the first device.
                openDevice(0, getIntent().getIntExtra("ctrlDeviceIndex", 0));
            } else if (isAddDevice) {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new FragmentWifi2285()).commit();
            } else {
                Fragment fragment = new FragmentDevice();
                Bundle args = new Bundle();
                args.putInt("group", 0);
                fragment.setArguments(args);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
            }
        }

        mReceiver = new RecvReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ET.SONG.BROADCAST.APP.HXD.RS.START.LEARN");
        filter.addAction("ET.SONG.BROADCAST.APP.HXD.RS.END.LEARN");
        filter.addAction("com.renmeria.xe.onbackpressed");
        filter.addAction("ET.SONG.BROADCAST.APP.HXD.RSBUY.YES");
        // From Android 13 a runtime receiver must state whether it is exported; as not exported,
        // it hears only this app's own broadcasts. Older versions take no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Shows the remote of a device of a group, with the room it is in (ctrl_tab, area_tab) and the
     * first online hub of that room. Devices of a type without a remote screen are not opened; the
     * add tile opens the hub setup.
     */
    public void openDevice(int group, int position) {
        // The casts fail with ClassCastException if ETPage or the group hold other types at these
        // indexes.
        ETGroup g = (ETGroup) ETPage.getInstance(this).GetItem(group);
        ETDevice device = (ETDevice) g.GetItem(position);
        Fragment fragment;
        // Only the listed types reach the area lookup. Any other type, or a device of the curtain
        // case whose res is not CURTAIN_RES, returns with nothing shown.
        switch (device.GetType()) {
            case 0xC000: fragment = new FragmentAIR(); break;
            case 0x2700: fragment = new FragmentAP(); break;
            case 0x2900: fragment = new FragmentAUDIO(); break;
            case 0x2F00: fragment = new FragmentHW(); break;
            case 0xFE000000:
                if (device.GetRes() != FragmentCurtain.CURTAIN_RES) {
                    return;
                }
                fragment = new FragmentCurtain();
                break;
            case 0xFF000000:
                // The 添加设备 tile.
                openHubSetup();
                return;
            default: return;
        }
        // These defaults are passed on when a lookup finds nothing: areaId -1, and a null area
        // name and hub.
        long areaId = -1;
        String areaName = null;
        String xeDevId = null;
        ETDB db = ETDB.getInstance(this);
        Cursor c = db.queryData2Cursor("select areaId from ctrl_tab where ctrlId = ?",
                new String[]{String.valueOf(device.GetID())});
        // Only the first row counts. With no ctrl_tab row, areaId stays -1 and the next query
        // looks for area id -1.
        if (c.moveToFirst()) {
            areaId = c.getLong(0);
        }
        c.close();
        c = db.queryData2Cursor("select name from area_tab where id = ?", new String[]{String.valueOf(areaId)});
        if (c.moveToFirst()) {
            areaName = c.getString(0);
        }
        c.close();
        // The first device of this area whose status is exactly ONLINE wins; if none is, XEDevId
        // is passed as null.
        for (XEDeviceBean xe : g.getXRByAreaId(areaId)) {
            if ("ONLINE".equals(xe.getStatus())) {
                xeDevId = xe.getDeviceID();
                break;
            }
        }
        Bundle args = new Bundle();
        args.putInt("group", group);
        args.putInt("device", position);
        args.putString("XEDevId", xeDevId);
        args.putLong("areaId", areaId);
        args.putString("areaName", areaName);
        fragment.setArguments(args);
        // Not added to the back stack: back on a remote goes through the RSBACK broadcast that
        // onBackPressed sends.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /** Shows the hub setup over what is shown; back returns to it. */
    private void openHubSetup() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new FragmentWifi2285())
                .addToBackStack(null).commit();
    }

    @Override
    public void onBackPressed() {
        // A remote goes back through its Back() (RSBACK); the device list closes the screen, and
        // the hub setup (whose Back() comes here) goes back to what it was opened over.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (shown instanceof IBack && !(shown instanceof FragmentWifi2285)) {
            sendBroadcast(new Intent("ET.SONG.BROADCAST.APP.HXD.RSBACK"));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On a remote the volume keys step its temperature or volume (RS.VOLUME_UP/DOWN).
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
                && getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof IBack) {
            // Returning true consumes the key, so the system volume does not change while a remote
            // is shown. Other screens keep the normal volume keys.
            sendBroadcast(new Intent(keyCode == KeyEvent.KEYCODE_VOLUME_UP
                    ? "ET.SONG.BROADCAST.APP.HXD.RS.VOLUME_UP" : "ET.SONG.BROADCAST.APP.HXD.RS.VOLUME_DOWN"));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        finish();
    }

    private void learn(String select, int key) {
        // A missing select fails in StudyTask at once.
        new StudyTask(this, mHandler).execute(String.valueOf(select), String.valueOf(key));
    }

    /** Hands a learned buffer to the remote as the new code of the key (RS.PASS.LEARN). */
    private void passLearn(int key, byte[] buffer) {
        // The whole buffer is handed to ETIR; on a null answer nothing is broadcast.
        byte[] code = ETIR.StudyKeyCode(buffer, buffer.length);
        if (code != null) {
            Intent intent = new Intent("ET.SONG.BROADCAST.APP.HXD.RS.PASS.LEARN");
            intent.putExtra("key", key);
            // The code goes out as an uppercase hex string under msg, the same form RS.END.LEARN
            // brings in.
            intent.putExtra("msg", ETTool.BytesToHexString(code));
            sendBroadcast(intent);
        }
    }

    /**
     * Receives the four actions registered in onCreate. learn and the hub setup run on the main
     * thread, since onReceive does.
     */
    private class RecvReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ET.SONG.BROADCAST.APP.HXD.RS.START.LEARN".equals(action)) {
                // Same path as handler message 11; key defaults to 0 when the extra is absent.
                learn(intent.getStringExtra("select"), intent.getIntExtra("key", 0));
            } else if ("ET.SONG.BROADCAST.APP.HXD.RS.END.LEARN".equals(action)) {
                // msg must be an even-length hex string; HexStringToBytes drops a trailing odd
                // digit.
                passLearn(intent.getIntExtra("key", 0), ETTool.HexStringToBytes(intent.getStringExtra("msg")));
            } else if ("com.renmeria.xe.onbackpressed".equals(action)) {
                // Closes the whole activity, not just the shown fragment.
                finish();
            } else if ("ET.SONG.BROADCAST.APP.HXD.RSBUY.YES".equals(action)) {
                // No usable hub: set one up.
                openHubSetup();
            }
        }
    }
}
