/*
 * Connects to one BLE peripheral by address through Android's GATT client and exposes it as a byte
 * stream through open, read, write and close. open obtains the adapter and starts a connection,
 * and the result is reported later through IFinish.OpenCallbk from the GATT callback.
 * Characteristics enter a map through the RegUUIDFor* methods, one each for sending, receiving and
 * enabling. The first read after open or a disconnect enables notification on the receive
 * characteristic, or issues a read if it cannot notify. Incoming values pile up in a synchronized
 * queue, and read drains them one at a time. write checks signal strength, splits the payload into
 * padded 12-byte frames and writes them to the send characteristic.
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
public class ETBleClient implements ITg {
	/**
	 * Only stores the context and target address; no Bluetooth work happens until open is called.
	 */
	public ETBleClient(Context context, String DeviceAddress) {
		mContext = context;
		mDeviceAddress = DeviceAddress;
	}

	@Override
	public void ioctl(int type) throws Exception {
	}

	@Override
	public void open(IFinish finish) throws Exception {
		// Failures found here are reported synchronously with OpenCallbk(-1); success is never
		// reported here, only later when onConnectionStateChange sees STATE_CONNECTED.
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
		// A true result only means a connection attempt was started or resumed, not that the link
		// is up.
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
		// mIsFirst is cleared before the setup is tried, so setup runs once per connection even if
		// the receive characteristic is not registered; onConnectionStateChange sets it back to
		// true on disconnect.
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
					// Notification is preferred over a one-off read when the characteristic
					// supports both; with neither property nothing is requested and later reads
					// only see values that arrive some other way.
					if ((props & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
						setCharacteristicNotification(gattCharacteristic, true);
					} else if ((props & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
						readCharacteristic(gattCharacteristic);
					}
				}
			}
			// Busy-waits for 1000 ms so the notification setup or read request can take effect;
			// this first call always returns 0.
			long time1 = ETTool.now();
			do {

			} while ((ETTool.now() - time1) < 1000);
		} else {
			if (mRecvDataList.size() <= 0) {
				return ret;
			}
			// Values are consumed oldest first, one queued value per call; any bytes beyond the
			// copied length are dropped with it.
			byte[] buffer = mRecvDataList.remove(0);
			if (buffer == null) {
				return 0;
			}
			// The copy length is the smaller of the queued value and buf, further capped by BufLen
			// when it is non-negative: a 20-byte value with a 16-byte buf and BufLen 10 copies 10
			// bytes.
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
	 * Returns 0 when the RSSI request is refused or the last known RSSI is below -102. Every other
	 * path returns BufLen, whether or not anything was written.
	 */
	@Override
	public int write(byte[] buf, int BufLen) throws Exception {
		Log.i("BLE", "SEND");
		boolean ret = false;
		// readRemoteRssi only starts an asynchronous request, so the RSSI tested below is the
		// value stored by an earlier onReadRemoteRssi callback; before any callback it is still 0
		// and passes the check.
		ret = readRemoteRssi();
		if (ret) {
			if (this.RSSI < -102) {
				return 0;
			}
			if (UUID_SEND == null) {
				return BufLen;
			}
			// Pending received values are discarded so later reads only return data that arrives
			// after this send.
			mRecvDataList.clear();
			BluetoothGattCharacteristic gattCharacteristic = mHashMap
					.get(UUID_SEND);
			if (gattCharacteristic != null) {
				// Pad into 12-byte frames: payload, 16-bit length, 0x56 0x78 trailer
				byte[] SendData = null;
				int SendLen = 0;
				int FrameLen = 12;
				// The frame count is (BufLen + 4) / 12, rounded up. For BufLen 20: 24 gives 2
				// frames and 24 bytes, with the payload at 0–19, the length at 20–21 and 0x56 0x78
				// at 22–23. For BufLen 10 the layout is the same, with zeros in bytes 12–21.
				SendLen = (BufLen + 4) / FrameLen;
				int offset = (BufLen + 4) % FrameLen;
				if (offset > 0) {
					SendData = new byte[(1 + SendLen) * FrameLen];
					SendLen = SendLen + 1;
				} else {
					// This branch runs when BufLen + 4 is a multiple of 12: for BufLen 8 there is
					// one frame, with payload at 0–7, length at 8–9 and 0x56 0x78 at 10–11.
					SendData = new byte[SendLen * FrameLen];
				}
				System.arraycopy(buf, 0, SendData, 0, BufLen);
				// The length is stored low byte first: BufLen 300 (0x12C) gives 0x2C then 0x01.
				SendData[BufLen] = (byte) (((BufLen) & 0xff));
				SendData[BufLen + 1] = (byte) (((BufLen) >> 8) & 0xff);

				SendData[SendData.length - 2] = (byte) (0x56);
				SendData[SendData.length - 1] = (byte) (0x78);
				// Frames go out in order through the same characteristic, with a 20 ms pause after
				// each write.
				for (int i = 0; i < SendLen; i++) {
					byte[] SendData1 = new byte[FrameLen];
					System.arraycopy(SendData, i * FrameLen, SendData1, 0,
							FrameLen);
					gattCharacteristic.setValue(SendData1);
					writeCharacteristic(gattCharacteristic);
					Thread.sleep(20);
				}

			} else {
				return BufLen;
			}
		} else {
			return 0;
		}
		return BufLen;
	}

	@Override
	public void close() {
		// Clearing the handle also stops connect from reusing it, so the next connect builds a new
		// GATT connection.
		if (mBluetoothGatt != null) {
			mBluetoothGatt.close();
			mBluetoothGatt = null;
		}
	}

	public final static String ACTION_GATT_SERVICES_DISCOVERED = "ET.SONG.JNI.BLE.ACTION_GATT_SERVICES_DISCOVERED";
	public final static String ACTION_DATA_AVAILABLE = "ET.SONG.JNI.BLE.ACTION_DATA_AVAILABLE";
	public final static String EXTRA_DATA = "ET.SONG.JNI.BLE.EXTRA_DATA";
	/**
	 * Last RSSI reported by a successful onReadRemoteRssi callback; write refuses to send when it
	 * is below -102.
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
	 * These callbacks are the only place received data and the RSSI are stored, and the only place
	 * a successful open is reported.
	 */
	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status,
				int newState) {
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				if (mBluetoothGatt == null) {
					mFinish.OpenCallbk(-1);
				} else {
					// Success is reported before service discovery starts, so the characteristics
					// may not yet be available when the caller hears of it.
					mFinish.OpenCallbk(0);
					mBluetoothGatt.discoverServices();
					Log.i("BLE", "connect");
				}

			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				mFinish.OpenCallbk(-1);
				Log.i("BLE", "disconnect");
				// Resetting mIsFirst makes the next read repeat the notification setup after a
				// reconnect.
				mIsFirst = true;
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				// The broadcast carries only the action string; no characteristic is registered
				// here.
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
			// Descriptor reads requested through getCharacteristicDescriptor end here and are only
			// logged.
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
				// Failed RSSI reads leave the previous value in place.
				RSSI = rssi;
			}
		}
	};

	private void broadcastUpdate(final String action) {
		final Intent intent = new Intent(action);
		mContext.sendBroadcast(intent);
	}

	/**
	 * Keyed by the UUID strings given to the RegUUIDFor* methods; registering the same string
	 * again replaces the earlier characteristic.
	 */
	private HashMap<String, BluetoothGattCharacteristic> mHashMap = new HashMap<String, BluetoothGattCharacteristic>();
	private boolean mIsFirst = true;
	/**
	 * Shared between the GATT callbacks and the read and write callers, hence the synchronized
	 * wrapper.
	 */
	private List<byte[]> mRecvDataList = Collections.synchronizedList(new ArrayList<byte[]>());

	private void Recv(BluetoothGattCharacteristic characteristic) {
		Log.i("Recv ", String.valueOf(characteristic.getValue().length));
		// The characteristic's current value array is queued as returned by getValue.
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
			// With the same address and a live handle, the existing GATT object is reconnected
			// instead of opening a new one.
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

		// autoConnect is false, so this is a direct connection attempt; the result arrives in
		// onConnectionStateChange.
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
		// Needs a GATT handle from connect; write depends on it returning false to report a failed
		// send as 0.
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
		try {
			// Waits 500 ms before enabling notification; the interrupt is only logged and the
			// setup continues.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
		// Besides enabling notification locally, the standard Client Characteristic Configuration
		// descriptor (0x2902) is written so the peripheral starts sending notifications.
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
				// Registering the enable characteristic immediately writes the single byte 1 to
				// it.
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
