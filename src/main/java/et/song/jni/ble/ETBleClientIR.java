/*
 * Drives one BLE peripheral as a request and response byte channel behind the ITg open, read,
 * write and close calls. open starts a GATT connection. Its callback reports the outcome through
 * IFinish and passes every arriving characteristic value to Recv, which queues it and adds its
 * size to a running byte count. write resets that reply state, then sends either a fixed four-byte
 * value for two recognised command prefixes or the payload plus a two-byte trailer in 20-byte
 * chunks. read, after one arming call per connection, assembles queued packets in a 256-byte
 * buffer and returns them only once the full requested length is there.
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
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

@SuppressLint("NewApi")
public class ETBleClientIR implements ITg {

	public final static String ACTION_GATT_SERVICES_DISCOVERED = "ET.SONG.JNI.BLE.ACTION_GATT_SERVICES_DISCOVERED";
	public final static String ACTION_DATA_AVAILABLE = "ET.SONG.JNI.BLE.ACTION_DATA_AVAILABLE";
	public final static String EXTRA_DATA = "ET.SONG.JNI.BLE.EXTRA_DATA";
	/**
	 * Last signal strength stored by onReadRemoteRssi, in dBm; write refuses to send while it is
	 * below -102.
	 */
	public int RSSI = 0;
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

	public ETBleClientIR(Context context, String DeviceAddress) {
		mContext = context;
		mDeviceAddress = DeviceAddress;
	}

	/**
	 * Receives every asynchronous GATT event for the connection made in connect, and shares
	 * results only through mFinish, RSSI, mIsFirst and Recv.
	 */
	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status,
				int newState) {
			if (newState == BluetoothGatt.STATE_CONNECTED) {
				if (mBluetoothGatt == null) {
					mFinish.OpenCallbk(-1);
				} else {
					// The open is reported before service discovery has run; discovery finishes
					// later in onServicesDiscovered, which broadcasts on success.
					mFinish.OpenCallbk(0);
					mBluetoothGatt.discoverServices();
					Log.i("BLE", "connect");
				}

			} else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
				mFinish.OpenCallbk(-1);
				Log.i("BLE", "disconnect");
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
	 * Packets in arrival order. Recv, read and write all touch the list only while holding the
	 * instance lock.
	 */
	private List<byte[]> mRecvDataList = new ArrayList<byte[]>();
	/**
	 * Assembly buffer for one reply; its length of 256 is the largest read the class serves.
	 */
	private byte[] buf = new byte[256];
	/**
	 * Total bytes received since the last completed read or write, not a length within buf.
	 */
	private int len = 0;
	/**
	 * Write position in buf for the reply being assembled. It persists across read calls until a
	 * full reply is returned or write resets it.
	 */
	private int index = 0;

	/**
	 * Synchronized so that an append cannot interleave with read walking the list or write
	 * clearing it.
	 */
	private synchronized void Recv(final BluetoothGattCharacteristic characteristic) {
		Log.i("Recv ", ((Integer) characteristic.getValue().length)
				.toString());
		// Counts bytes, not packets; read compares this total with the requested length before it
		// assembles anything.
		len += characteristic.getValue().length;
		mRecvDataList.add(characteristic.getValue());
	}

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
		// Reuses the existing GATT object for a repeated address; otherwise it starts a direct
		// connection with autoConnect false. A true result means only that the attempt started.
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
		if (mBluetoothGatt != null) {
			// Nulling the handle makes a later connect create a new GATT object, and a late
			// connect event then reports -1.
			mBluetoothGatt.close();
			mBluetoothGatt = null;
		}
	}

	public boolean readRemoteRssi() {
		// Only queues the request; the new value reaches RSSI later, in onReadRemoteRssi.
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

		// Pauses the calling thread for 500 ms before arming; when called from read, this time
		// passes inside read's lock.
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// The local call routes changes to onCharacteristicChanged, and the descriptor write asks
		// the peripheral to send them.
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
	 * Stores the characteristic under the enable key and logs when it is present; nothing is sent
	 * to the device here.
	 */
	public void RegUUIDForEnable(String UUID,
			BluetoothGattCharacteristic characteristic) {
		UUID_ENABLE = UUID;
		mHashMap.put(UUID_ENABLE, characteristic);

		if (UUID_ENABLE == null)
			return;

		BluetoothGattCharacteristic characteristic1 = mHashMap.get(UUID_ENABLE);

		if (characteristic1 != null) {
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
		if (mBluetoothAdapter == null) {
			mFinish.OpenCallbk(-1);
		}

		if (!connect(mDeviceAddress)) {
			mFinish.OpenCallbk(-1);
		}
	}

	@Override
	public synchronized int read(byte[] b, int len) throws Exception {
		if (null == b) {
			throw new Exception();
		}
		int ret = 0;
		if (null == UUID_RECV) {
			ret = 0;
		} else {
			// First call per connection: arms the receive characteristic by notification or by a
			// single read, spins 1000 ms and reports 0.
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
				while ((ETTool.now() - time1) < 1000) {
				}
				ret = 0;
			} else {
				// Requests longer than buf are refused with 0.
				if (len > buf.length) {
					ret = 0;
				} else {
					// gather received packets into buf until len bytes are available
					if (mRecvDataList.size() > 0 && this.len >= len) {
						// A full reply can take two calls. For len 10 and packets of 6 and 6
						// bytes, the first call copies 6 and then 4 bytes, index reaches 10 and
						// the loop ends with 0. The next call finds index >= len on its first pass
						// and returns the 10 bytes. With a third packet queued, the return happens
						// in the same call.
						for (byte[] data : mRecvDataList) {
							if (index >= len) {
								// Clearing drops any bytes past len, such as the last 2 in the 6
								// and 6 example, and resets the count and index for the next
								// reply.
								mRecvDataList.clear();
								this.len = 0;
								index = 0;
								System.arraycopy(buf, 0, b, 0, len);
								return len;
							} else {
								int l = 0;
								// Limits the copy so buf never receives more than len bytes.
								if (index + data.length > len) {
									l = len - index;
								} else {
									l = data.length;
								}
								System.arraycopy(data, 0, buf, index, l);
								index += l;
							}
						}
						ret = 0;
					} else {
						// Fewer than len bytes have arrived so far, or nothing is queued.
						ret = 0;
					}
				}
			}
		}
		return ret;
	}

	@Override
	public synchronized int write(byte[] b, int len) throws Exception {
		Log.i("BLE", "SEND");
		int ret = len;
		if (readRemoteRssi()) {
			if (RSSI < -102) {
				ret = 0;
			} else {
				if (UUID_SEND != null) {
					// Resets the reply state, so the next reply is built only from packets that
					// arrive after this command.
					mRecvDataList.clear();
					this.len = 0;
					index = 0;
					BluetoothGattCharacteristic characteristic = mHashMap
							.get(UUID_SEND);

					if (characteristic != null) {
						// These two three-byte prefixes are not sent themselves; each is replaced
						// by a fixed four-byte value that is written once below.
						if ((b[0] == 0x30 && b[1] == 0x10 && b[2] == 0x40)) {
							byte[] data = new byte[4];
							data[0] = 0x12;
							data[1] = 0x35;
							data[2] = 0x56;
							data[3] = 0x79;
							characteristic.setValue(data);
						} else if ((b[0] == 0x30 && b[1] == 0x20 && b[2] == 0x50)) {
							byte[] data = new byte[4];
							data[0] = 0x12;
							data[1] = 0x35;
							data[2] = 0x56;
							data[3] = 0x7a;

							characteristic.setValue(data);
						} else {

							// append 0x56 0x78 and send in 20-byte chunks
							{
								// The payload plus the two trailer bytes is rounded up to whole
								// 20-byte chunks and padded with zeros. len 25 gives 27 bytes, so
								// n goes from 1 to 2 and 40 bytes are sent as two chunks with 13
								// zero bytes. len 18 gives exactly 20, so n stays 1 and there is
								// no padding.
								int n = ((len + 2) / 20);
								if (((len + 2) % 20) > 0) {
									n++;
									byte[] data = new byte[20 * n];
									System.arraycopy(b, 0, data, 0, len);
									data[len] = 0x56;
									data[len + 1] = 0x78;
									for (int i = 0; i < n; i++) {
										byte[] _data = new byte[20];
										System.arraycopy(data, i * 20, _data,
												0, 20);
										characteristic.setValue(_data);
										writeCharacteristic(characteristic);
										Thread.sleep(20);
									}
								} else {
									byte[] data = new byte[20 * n];
									System.arraycopy(b, 0, data, 0, len);
									data[len] = 0x56;
									data[len + 1] = 0x78;
									for (int i = 0; i < n; i++) {
										byte[] _data = new byte[20];
										System.arraycopy(data, i * 20, _data,
												0, 20);
										characteristic.setValue(_data);
										writeCharacteristic(characteristic);
										Thread.sleep(20);
									}
								}
								// The chunked path returns here, so only the two fixed-value cases
								// reach the single write below.
								return ret;
							}
						}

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
