/*
 * Connects to one BLE peripheral by address through Android's GATT client and exposes it as a byte
 * stream through open, read, write and close. open obtains the adapter and starts a connection,
 * and the GATT callback starts service discovery, waits 500 ms and then reports success through
 * IFinish.OpenCallbk. Characteristics are registered by UUID string through the RegUUIDFor*
 * methods. The first read after open or a disconnect turns on notification, or a read, for the
 * receive characteristic. Incoming values queue in a synchronized list that later reads drain.
 * write sends the caller's array to the send characteristic in one write once a signal-strength
 * check passes.
 */
package et.song.jni.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import et.song.tg.face.IFinish;
import et.song.tg.face.ITg;
import et.song.tool.ETTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

@SuppressLint("NewApi")
public class ETBleClientGuita implements ITg {
	/**
	 * Only stores the context and target address; nothing touches Bluetooth until open.
	 */
	public ETBleClientGuita(Context context, String DeviceAddress) {
		mContext = context;
		mDeviceAddress = DeviceAddress;
	}

	@Override
	public void ioctl(int type) throws Exception {
	}

	@Override
	public void open(IFinish finish) throws Exception {
		// Failures here are reported synchronously with OpenCallbk(-1); success comes later from
		// onConnectionStateChange.
		mFinish = finish;
		if (mBluetoothManager == null) {
			mBluetoothManager = (BluetoothManager) mContext
					.getSystemService(Context.BLUETOOTH_SERVICE);
			if (mBluetoothManager == null) {
				mFinish.OpenCallbk(-1);
				return;
			}
		}
		mBluetoothAdapter = mBluetoothManager.getAdapter();
		if (mBluetoothAdapter == null) {
			mFinish.OpenCallbk(-1);
		}
		// A true result only means a connection attempt was started or resumed.
		boolean ret = connect(mDeviceAddress);
		if (ret == false) {
			mFinish.OpenCallbk(-1);
		}
	}

	@Override
	public int read(byte[] buf, int BufLen) throws Exception {
		int ret = 0;
		if (buf == null) {
			throw new Exception();
		}
		if (UUID_RECV == null) {
			return 0;
		}
		// mIsFirst is cleared before setup is tried, so setup runs once per connection even when
		// no receive characteristic is registered; a disconnect sets it back to true.
		if (mIsFirst) {
			if (UUID_RECV != null) {
				mIsFirst = false;
				BluetoothGattCharacteristic gattCharacteristic = mHashMap
						.get(UUID_RECV);
				if (gattCharacteristic == null) {

				} else {
					int permission = gattCharacteristic.getPermissions();
					int props = gattCharacteristic.getProperties();
					Log.i("getProperties", String.valueOf(props) + " "
							+ String.valueOf(permission));
					// Notification wins when both notify and read are supported; with neither
					// property nothing is requested.
					if ((props & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
						setCharacteristicNotification(gattCharacteristic, true);
					} else if ((props & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
						readCharacteristic(gattCharacteristic);
					}
				}
			}
			// Busy-waits 300 ms so the notification or read request can take effect; this first
			// call always returns 0.
			long time1 = ETTool.now();
			do {

			} while ((ETTool.now() - time1) < 300);
		} else {
			if (mRecvDataList.size() <= 0) {
				return ret;
			}
			// Oldest value first, one per call; bytes that do not fit are dropped with the value.
			byte[] buffer = mRecvDataList.remove(0);
			if (buffer == null) {
				return 0;
			}
			// Copy length is the smaller of the value and buf, capped by BufLen when non-negative:
			// a 20-byte value, 32-byte buf and BufLen 8 copy 8 bytes.
			int len = Math.min(buffer.length, buf.length);
			if (BufLen >= 0 && BufLen < len) {
				len = BufLen;
			}
			System.arraycopy(buffer, 0, buf, 0, len);
			ret = len;
		}
		return ret;
	}

	/**
	 * Returns 0 when the RSSI request is refused or the last stored RSSI is below -102. All other
	 * paths return BufLen, even when nothing was sent.
	 */
	@Override
	public int write(byte[] buf, int BufLen) throws Exception {
		Log.i("BLE", "SEND");
		boolean ret = false;
		// The request is asynchronous, so RSSI below holds the value from an earlier
		// onReadRemoteRssi callback, still 0 before the first one.
		ret = readRemoteRssi();
		if (ret) {
			if (this.RSSI < -102) {
				return 0;
			}
			if (UUID_SEND == null) {
				return BufLen;
			}
			// Clears queued replies so later reads see only data arriving after this send.
			mRecvDataList.clear();
			BluetoothGattCharacteristic gattCharacteristic = mHashMap
					.get(UUID_SEND);
			if (gattCharacteristic == null) {
				return BufLen;
			} else {
				// The whole buf array is written as one value, whatever BufLen is; BufLen only
				// sets the return value.
				gattCharacteristic.setValue(buf);
				writeCharacteristic(gattCharacteristic);
			}
		} else {
			return 0;
		}
		return BufLen;
	}

	@Override
	public void close() {
		// Nulling the handle makes the next connect create a fresh GATT connection rather than
		// reuse this one.
		if (mBluetoothGatt != null) {
			mBluetoothGatt.close();
			mBluetoothGatt = null;
		}
	}

	public final static String ACTION_GATT_SERVICES_DISCOVERED = "ET.SONG.JNI.BLE.ACTION_GATT_SERVICES_DISCOVERED";
	public final static String ACTION_DATA_AVAILABLE = "ET.SONG.JNI.BLE.ACTION_DATA_AVAILABLE";
	public final static String EXTRA_DATA = "ET.SONG.JNI.BLE.EXTRA_DATA";
	/**
	 * Updated only by successful onReadRemoteRssi callbacks; write refuses to send below -102.
	 */
	public int RSSI = 0;
	private String UUID_ENABLE = "";
	private String UUID_RECV = "";

	private String UUID_SEND = "";
	private IFinish mFinish;
	private BluetoothManager mBluetoothManager;
	private BluetoothAdapter mBluetoothAdapter;
	private String mBluetoothDeviceAddress;
	private BluetoothGatt mBluetoothGatt;

	private Context mContext = null;
	private String mDeviceAddress = null;

	/**
	 * Received data, RSSI and the outcome of open are all delivered through these callbacks.
	 */
	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status,
				int newState) {
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				if (mBluetoothGatt == null) {
					mFinish.OpenCallbk(-1);
				} else {
					mBluetoothGatt.discoverServices(); // 连接时候就搜索services
					// Give service discovery time before reporting success
					long time1 = ETTool.now();
					do {

					} while ((ETTool.now() - time1) < 500);
					// Success is reported only after this wait, on the callback's own thread.
					mFinish.OpenCallbk(0);
					Log.i("BLE", "connect");
				}
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				mFinish.OpenCallbk(-1);
				Log.i("BLE", "disconnect");
				// Makes the next read redo the notification setup after reconnecting.
				mIsFirst = true;
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				// Only the action string is broadcast; registration of characteristics happens
				// through the RegUUIDFor* methods.
				broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
			}
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {
			Log.i("onCharacteristicRead", "onCharacteristicRead");
			if (status == BluetoothGatt.GATT_SUCCESS) {
				Recv(characteristic);
			}
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic) {
			Log.i("onCharacteristicChanged", "onCharacteristicChanged");
			Recv(characteristic);
		}

		@Override
		public void onDescriptorRead(BluetoothGatt gatt,
				BluetoothGattDescriptor descriptor, int status) {
			Log.w("onDescriptorRead", "----onDescriptorRead status: " + status);
			// Results of getCharacteristicDescriptor land here and are only logged.
			byte[] data = descriptor.getValue();
			if (data != null) {
				String value = new String(data);
				Log.w("onDescriptorRead", "----onDescriptorRead value: "
						+ value);

			}
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt gatt,
				BluetoothGattDescriptor descriptor, int status) {
			Log.w("onDescriptorWrite", "--onDescriptorWrite--: " + status);
		}

		@Override
		public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {

		}

		@Override
		public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				Log.i("RSSI", Integer.valueOf(rssi).toString());
				// A failed RSSI read keeps the previous value.
				RSSI = rssi;
			}
		}
	};

	private void broadcastUpdate(final String action) {
		final Intent intent = new Intent(action);
		mContext.sendBroadcast(intent);
	}

	/**
	 * Keyed by registered UUID strings; a repeated key replaces the earlier characteristic.
	 */
	private HashMap<String, BluetoothGattCharacteristic> mHashMap = new HashMap<String, BluetoothGattCharacteristic>();
	private boolean mIsFirst = true;
	/**
	 * Shared by GATT callbacks and read and write callers, hence the synchronized wrapper.
	 */
	private List<byte[]> mRecvDataList = Collections.synchronizedList(new ArrayList<byte[]>());

	private void Recv(BluetoothGattCharacteristic characteristic) {
		Log.i("Recv ", String.valueOf((characteristic.getValue()).length));
		// Queues the characteristic's current value array as returned by getValue.
		mRecvDataList.add(characteristic.getValue());
	}

	public boolean connect(final String address) {
		if (mBluetoothAdapter == null || address == null) {
			return false;
		}

		// Previously connected device. Try to reconnect.
		if (mBluetoothDeviceAddress != null
				&& address.equals(mBluetoothDeviceAddress)
				&& mBluetoothGatt != null) {
			// Same address with a live handle reconnects the existing GATT object instead of
			// creating a new one.
			if (mBluetoothGatt.connect()) {
				return true;
			} else {
				return false;
			}

		}

		final BluetoothDevice device = mBluetoothAdapter
				.getRemoteDevice(address);
		if (device == null) {
			return false;
		}

		// Direct connection (autoConnect false); the outcome arrives in onConnectionStateChange.
		mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
		mBluetoothDeviceAddress = address;
		return true;
	}

	public void disconnect() {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.disconnect();
	}

	public boolean readRemoteRssi() {
		// Needs the GATT handle set by connect; a false result makes write return 0.
		return mBluetoothGatt.readRemoteRssi();
	}

	public void discoverServices() {
		mBluetoothGatt.discoverServices();
	}

	public void writeCharacteristic(BluetoothGattCharacteristic characteristic) {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {

			return;
		}
		mBluetoothGatt.writeCharacteristic(characteristic);
	}

	public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.readCharacteristic(characteristic);
	}

	public void setCharacteristicNotification(
			BluetoothGattCharacteristic characteristic, boolean enabled) {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			return;
		}
		// Both steps are needed: local enabling routes notifications to the callback, and writing
		// the standard 0x2902 configuration descriptor asks the peripheral to send them.
		mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
		BluetoothGattDescriptor clientConfig = characteristic
				.getDescriptor(UUID
						.fromString("00002902-0000-1000-8000-00805f9b34fb"));
		clientConfig
				.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
		this.mBluetoothGatt.writeDescriptor(clientConfig);
	}

	public List<BluetoothGattService> getSupportedGattServices() {
		if (mBluetoothGatt == null) {
			return null;
		}
		return mBluetoothGatt.getServices();
	}

	public void RegUUIDForSend(String UUID,
			BluetoothGattCharacteristic GattCharacteristic) {
		UUID_SEND = UUID;
		mHashMap.put(UUID_SEND, GattCharacteristic);

	}

	public void RegUUIDForRecv(String UUID,
			BluetoothGattCharacteristic GattCharacteristic) {
		UUID_RECV = UUID;
		mHashMap.put(UUID_RECV, GattCharacteristic);
	}

	public void RegUUIDForEnable(String UUID,
			BluetoothGattCharacteristic GattCharacteristic) {
		UUID_ENABLE = UUID;
		mHashMap.put(UUID_ENABLE, GattCharacteristic);
		if (UUID_ENABLE != null) {
			BluetoothGattCharacteristic gattCharacteristic = mHashMap
					.get(UUID_ENABLE);
			if (gattCharacteristic != null) {
				// Registering the enable characteristic writes the single byte 1 to it at once.
				gattCharacteristic.setValue(new byte[] { 1 });
				writeCharacteristic(gattCharacteristic);
				Log.i("ENABLE", "ENABLE");
			}
		}

	}

	public void getCharacteristicDescriptor(BluetoothGattDescriptor descriptor) {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.readDescriptor(descriptor);
	}
}
