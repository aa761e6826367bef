/*
 * Drives one BLE peripheral, chosen by address at construction, as a byte stream behind the ITg
 * open, read, write and close calls. open gets the adapter and starts a GATT connection. The
 * callback object reports success or failure through the IFinish given to open, and it queues
 * every value that arrives by a read or a notification. The caller registers the send and receive
 * characteristics before reading or writing. The first read after connecting or disconnecting only
 * arms the receive characteristic; each later read takes one queued packet, and each write drops
 * any packets still queued.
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
public class ETBleClientHorse implements ITg {

	public final static String ACTION_GATT_SERVICES_DISCOVERED = "ET.SONG.JNI.BLE.ACTION_GATT_SERVICES_DISCOVERED";
	public final static String ACTION_DATA_AVAILABLE = "ET.SONG.JNI.BLE.ACTION_DATA_AVAILABLE";
	public final static String EXTRA_DATA = "ET.SONG.JNI.BLE.EXTRA_DATA";
	/**
	 * Last signal strength stored by onReadRemoteRssi, in dBm, which write compares with -102. It
	 * stays 0 until the first successful RSSI callback.
	 */
	public int RSSI = 0;
	/**
	 * Keys into mHashMap for the registered characteristics; each stays empty until its RegUUIDFor
	 * call runs.
	 */
	private String UUID_ENABLE = "";
	private String UUID_RECV = "";
	private String UUID_SEND = "";

	private Context mContext = null;
	private String mDeviceAddress = null;
	private BluetoothManager mBluetoothManager;
	private BluetoothAdapter mBluetoothAdapter;
	private BluetoothGatt mBluetoothGatt;
	private String mBluetoothDeviceAddress;
	private IFinish mFinish;

	public ETBleClientHorse(Context context, String DeviceAddress) {
		mContext = context;
		mDeviceAddress = DeviceAddress;
	}

	/**
	 * Receives every asynchronous GATT event for the connection made in connect. Results reach the
	 * rest of the class only through mFinish, RSSI, mIsFirst and mRecvDataList.
	 */
	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status,
				int newState) {
			if (newState == BluetoothGatt.STATE_CONNECTED) {
				// mBluetoothGatt is null here once close has run, so the connection is reported as
				// failed instead of being used.
				if(mBluetoothGatt==null)
				{
					mFinish.OpenCallbk(-1);
				}
				else
				{
					// Discovery is asynchronous; its result arrives in onServicesDiscovered, which
					// broadcasts ACTION_GATT_SERVICES_DISCOVERED on success.
					mBluetoothGatt.discoverServices();
					// busy-wait before reporting the connection as open
					long time1 = ETTool.now();
					while((ETTool.now()-time1)<500){}
					mFinish.OpenCallbk(0);
				}
				
			} else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
				mFinish.OpenCallbk(-1);
				// Resetting mIsFirst makes the next read arm the receive characteristic again
				// after a reconnection.
				mIsFirst = true;
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
			}

		}

		// Delivers the result of readCharacteristic; a failed read queues nothing.
		@Override
		public void onCharacteristicRead(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {
			Log.i("onCharacteristicRead", "onCharacteristicRead");
			if (status == BluetoothGatt.GATT_SUCCESS) {
				Recv(characteristic);
			}
		}

		// Notifications turned on by setCharacteristicNotification arrive here, and each one
		// becomes one queued packet.
		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic) {
			Log.i("onCharacteristicChanged", "onCharacteristicChanged");
			Recv(characteristic);
		}

		@Override
		public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				Log.i("RSSI", ((Integer) rssi).toString());
				RSSI = rssi;
			}
		}

		@Override
		public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {

		}

		@Override
		public void onDescriptorWrite(BluetoothGatt gatt,
				BluetoothGattDescriptor descriptor, int status) {
			Log.w("onDescriptorWrite", "--onDescriptorWrite--: " + status);

		}

		@Override
		public void onDescriptorRead(BluetoothGatt gatt,
				BluetoothGattDescriptor descriptor, int status) {
			Log.w("onDescriptorRead", "----onDescriptorRead status: " + status);

			byte[] desc = descriptor.getValue();
			if (desc != null) {
				Log.w("onDescriptorRead",
						"----onDescriptorRead value: " + (new String(desc)));
			}
		}

	};

	private HashMap<String, BluetoothGattCharacteristic> mHashMap = new HashMap<String, BluetoothGattCharacteristic>();

	private void broadcastUpdate(final String action) {
		final Intent intent = new Intent(action);
		mContext.sendBroadcast(intent);
	}

	private boolean mIsFirst = true;
	/**
	 * Packets in arrival order: Recv appends, read removes index 0 and write clears the list. Each
	 * single add, remove or clear is synchronized by the wrapper.
	 */
	private List<byte[]> mRecvDataList = Collections.synchronizedList(new ArrayList<byte[]>());

	/**
	 * Stores the array that getValue returns as it is, so one callback yields one packet whatever
	 * its length.
	 */
	private void Recv(final BluetoothGattCharacteristic characteristic) {
		Log.i("Recv ", ((Integer) characteristic.getValue().length)
				.toString());
		mRecvDataList.add(characteristic.getValue());
	}

	/**
	 * Reuses the existing GATT object when asked for the same address it was created for.
	 * Otherwise it creates a new one with autoConnect false, which starts a direct connection
	 * attempt now. A true result means only that the attempt started; the outcome arrives in
	 * onConnectionStateChange.
	 */
	public boolean connect(final String address) {
		if (mBluetoothAdapter == null || address == null) {
			return false;
		}

		if (mBluetoothDeviceAddress != null
				&& address.equals(mBluetoothDeviceAddress)
				&& mBluetoothGatt != null) {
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

	@Override
	public void close() {
		// Nulling the handle makes the next connect build a new GATT object instead of
		// reconnecting the closed one.
		if (mBluetoothGatt != null) {
			mBluetoothGatt.close();
			mBluetoothGatt = null;
		}
	}

	/**
	 * Only queues the request; the value reaches RSSI later through onReadRemoteRssi. It needs the
	 * GATT handle that connect creates.
	 */
	public boolean readRemoteRssi() {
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

		// Two steps are needed: the local call routes changes to onCharacteristicChanged, and
		// writing ENABLE_NOTIFICATION_VALUE to the descriptor asks the peripheral to send them.
		mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
		// Client Characteristic Configuration descriptor
		BluetoothGattDescriptor descriptor = characteristic
				.getDescriptor(UUID
						.fromString("00002902-0000-1000-8000-00805f9b34fb"));
		descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
		mBluetoothGatt.writeDescriptor(descriptor);
	}

	public List<BluetoothGattService> getSupportedGattServices() {
		if (mBluetoothGatt == null)
			return null;

		return mBluetoothGatt.getServices();
	}

	/**
	 * All three registrations remember the key string and store the characteristic in mHashMap
	 * under it. Registering two roles with the same key leaves the later characteristic for both.
	 */
	public void RegUUIDForSend(String UUID,
			BluetoothGattCharacteristic characteristic) {
		UUID_SEND = UUID;
		mHashMap.put(UUID_SEND, characteristic);
	}

	public void RegUUIDForRecv(String UUID,
			BluetoothGattCharacteristic characteristic) {
		UUID_RECV = UUID;
		mHashMap.put(UUID_RECV, characteristic);
	}

	/**
	 * After storing, this writes the single byte 0x01 to the characteristic at once. That write
	 * takes effect only while a GATT handle exists, because writeCharacteristic returns without
	 * writing otherwise.
	 */
	public void RegUUIDForEnable(String UUID,
			BluetoothGattCharacteristic characteristic) {
		UUID_ENABLE = UUID;
		mHashMap.put(UUID_ENABLE, characteristic);

		if (UUID_ENABLE == null)
			return;

		BluetoothGattCharacteristic characteristic1 = mHashMap.get(UUID_ENABLE);

		if (characteristic1 != null) {
			byte[] mByte = new byte[1];
			mByte[0] = 0x01;
			characteristic1.setValue(mByte);
			writeCharacteristic(characteristic1);
			Log.i("ENABLE", "ENABLE");
		}
	}

	public void getCharacteristicDescriptor(BluetoothGattDescriptor descriptor) {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			return;
		}

		mBluetoothGatt.readDescriptor(descriptor);
	}

	@Override
	public void open(IFinish finish) throws Exception {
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
		// A null adapter does not return here, so connect also returns false and OpenCallbk(-1) is
		// called from both checks.
		if (mBluetoothAdapter == null) {
			mFinish.OpenCallbk(-1);
		}

		if (!connect(mDeviceAddress)) {
			mFinish.OpenCallbk(-1);
		}
	}

	@Override
	public int read(byte[] b, int len) throws Exception {
		if (null == b) {
			throw new Exception();
		}
		int ret = 0;
		if (null == UUID_RECV) {
			ret = 0;
		} else {
			// First call after construction or a disconnect: the receive characteristic is armed
			// by notification if it supports that, otherwise by a single read. The call then spins
			// 300 ms and reports 0 bytes.
			if (mIsFirst) {
				if (UUID_RECV != null) {
					mIsFirst = false;
					{
						BluetoothGattCharacteristic characteristic = mHashMap
								.get(UUID_RECV);

						if (characteristic != null) {
							int permission = characteristic.getPermissions();
							int charaProp = characteristic.getProperties();

							Log.i("getProperties", ((Integer) charaProp)
									.toString()
									+ " "
									+ ((Integer) permission).toString());

							if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
								setCharacteristicNotification(characteristic,
										true);
							} else if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
								readCharacteristic(characteristic);
							}
						}
					}
				}
				
				long time1 = ETTool.now();
				while((ETTool.now()-time1)<300){}
				ret = 0;
			} else {
				// Example: with queued packets of 5 and 8 bytes and a 6-byte b, this call returns
				// 5 and the next returns 6, and the last 2 bytes of the second packet are dropped.
				if (mRecvDataList.size() > 0) {
					byte[] data = mRecvDataList.remove(0);
					if (null != data) {
						int n = Math.min(data.length, b.length);
						System.arraycopy(data, 0, b, 0, n);
						ret = n;
					} else {
						ret = 0;
					}
				} else {
					ret = 0;
				}
			}
		}
		return ret;
	}

	@Override
	public int write(byte[] b, int len) throws Exception {
		Log.i("BLE", "SEND");
		int ret = len;
		if (readRemoteRssi()) {
			if (RSSI < -102) {
				ret = 0;
			} else {
				if (UUID_SEND != null) {
					// Packets still queued from before this command are dropped, so the next read
					// sees only data that arrives later.
					mRecvDataList.clear();
					BluetoothGattCharacteristic characteristic = mHashMap
							.get(UUID_SEND);

					if (characteristic != null) {
						characteristic.setValue(b);
						writeCharacteristic(characteristic);
					}
				}
			}
		} else {
			ret = 0;
		}
		return ret;
	}

	@Override
	public void ioctl(int cmd) throws Exception {
		
	}

}
