/*
 * Runs one BLE GATT client for the MAC address given to the constructor and exposes it through the
 * ITg open, read, write, ioctl and close calls. open gets the adapter and starts the connection.
 * The GATT callback thread reports the outcome as 0 or -1 through IFinish.OpenCallbk and starts
 * service discovery. The caller then registers characteristics from getSupportedGattServices by
 * UUID string for enable, send and receive. The first read arms the receive characteristic.
 * Callback data is queued in mRecvDataList, read takes it one value at a time, and write clears it
 * before sending.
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

/**
 * BLE客户端
 * 以UUID字符串形式进行特征项读写，特征项UUID由调用方设置并管理。
 * 初始化即提供设备地址。
 */
@SuppressLint("NewApi")
public class ETBleClientPhoneCall implements ITg 
{	
	/**
	 * Broadcast with no extras from onServicesDiscovered after a successful discovery, so
	 * listeners know characteristics can now be looked up and registered.
	 */
	public final static String ACTION_GATT_SERVICES_DISCOVERED = "ET.SONG.JNI.BLE.ACTION_GATT_SERVICES_DISCOVERED";
	public final static String ACTION_DATA_AVAILABLE = "ET.SONG.JNI.BLE.ACTION_DATA_AVAILABLE";
	public final static String EXTRA_DATA = "ET.SONG.JNI.BLE.EXTRA_DATA";
	/**
	 * Last signal strength stored by onReadRemoteRssi, in dBm; it holds 0 until a successful
	 * reading, and write compares it with -102.
	 */
	public int RSSI = 0;
	/**
	 * Assigned in open; the connection callbacks report 0 for connected and -1 for any failure or
	 * disconnect through it.
	 */
	private IFinish mFinish;
	private BluetoothManager mBluetoothManager;
	private BluetoothAdapter mBluetoothAdapter;
	private BluetoothGatt mBluetoothGatt;
	/**
	 * Address the current mBluetoothGatt belongs to; connect checks it to reuse that client
	 * instead of creating another.
	 */
	private String mBluetoothDeviceAddress; 
	/**
	 * Keys into mHashMap set by the RegUUIDFor methods; read looks up UUID_RECV and write looks up
	 * UUID_SEND.
	 */
	private String UUID_ENABLE = "";	
	private String UUID_RECV = "";
	private String UUID_SEND = "";
	private Context mContext = null;
	/**
	 * Passed to connect by open.
	 */
	private String mDeviceAddress = null;

	public ETBleClientPhoneCall(Context context, String mac) 
	{
		mContext = context;
		mDeviceAddress = mac;
	}	
	
    private void broadcastUpdate(final String action) 
    {
        // Only the action is set, so receivers get no payload.
        final Intent intent = new Intent(action);
        mContext.sendBroadcast(intent);
    }   
    
    // 将收到的特征值加入接收队列
    private void Recv(final BluetoothGattCharacteristic characteristic)
    {
		Log.i("Recv ", String.valueOf(characteristic.getValue().length));
		// Called on the GATT callback thread, hence the synchronized list; each read result or
		// notification becomes one entry that read returns whole.
		mRecvDataList.add(characteristic.getValue());
    }
    
    public boolean connect(String address) 
    {    	
        // Fails until open has fetched the adapter.
        if (mBluetoothAdapter == null || address == null) 
        {
            return false;
        }       
        // Same address with a live client: ask the stack to reconnect it instead of opening a
        // second client, and return the result of connect() directly.
        if (mBluetoothDeviceAddress != null && address.equals(mBluetoothDeviceAddress)&& mBluetoothGatt != null) 
        {
            if (mBluetoothGatt.connect()) 
            {
                return true;
            } 
            else 
            {
                return false;
            }
        }
        
        // getRemoteDevice throws IllegalArgumentException for a malformed address rather than
        // returning null.
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) 
        {
            return false;
        }
        
        // autoConnect false requests a direct connection; the result arrives later in
        // onConnectionStateChange, so true only means the attempt started.
        mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
        mBluetoothDeviceAddress = address;
        return true;
    }
    
    public void disconnect() 
    {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) 
        {
            return;
        }
        // Asynchronous; the disconnected state later reaches onConnectionStateChange, which
        // reports -1 and re-arms read.
        mBluetoothGatt.disconnect();
    }      
	
    @Override
    public void close() 
    {
        if (mBluetoothGatt != null) 
        {
            // Releases the client; the null makes the next connect build a fresh one, since reuse
            // requires a non-null mBluetoothGatt.
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }
      
    /**
     * Its methods run on a Binder thread and update RSSI, mIsFirst and mRecvDataList, which the
     * caller's read and write also use.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
          @Override
          public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) 
          {
        	  if (newState == BluetoothProfile.STATE_CONNECTED) 
        	  {
        		  // Success is reported only while this object still holds a client; discovery
        		  // then starts so characteristics can be found and registered.
        		  if(mBluetoothGatt == null)
        		  {
        			  mFinish.OpenCallbk(-1);
        		  }
        		  else
        		  {
        			  mFinish.OpenCallbk(0);
        			  mBluetoothGatt.discoverServices();
        			  Log.i("BLE", "connect");
        		  }
        	  }
        	  else if (newState == BluetoothProfile.STATE_DISCONNECTED) 
        	  {
        		  // Any disconnect reports -1 and sets mIsFirst, so the first read after a
        		  // reconnect arms receiving again; intermediate states are ignored.
        		  mFinish.OpenCallbk(-1);
        		  Log.i("BLE", "disconnect");
        		  mIsFirst = true;
              }
          }    
          
          @Override
          public void onReliableWriteCompleted(BluetoothGatt gatt, int status) 
          {  

          }
          
          @Override
          public void onDescriptorWrite(BluetoothGatt gatt,
                  BluetoothGattDescriptor descriptor, int status) {
              Log.w("onDescriptorWrite", "--onDescriptorWrite--: " + status);
          }

          
          @Override
          public void onDescriptorRead(BluetoothGatt gatt,
                  BluetoothGattDescriptor descriptor, int status)
          {
              Log.w("onDescriptorRead", "----onDescriptorRead status: " + status);
              final byte[] value = descriptor.getValue();
              if (value != null) 
              {
                  Log.w("onDescriptorRead", "----onDescriptorRead value: " + new String(value));                    
              }
          }

          
          @Override
          public void onServicesDiscovered(BluetoothGatt gatt, int status) 
          {
            // A failed discovery sends no broadcast.
            if (status == BluetoothGatt.GATT_SUCCESS) 
            {
              broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
            }
          }   
    	        
          @Override
          public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) 
          { 
        	  Log.i("onCharacteristicRead", "onCharacteristicRead");
              // Only successful reads are queued.
              if (status == BluetoothGatt.GATT_SUCCESS) 
              {
            	  Recv(characteristic);             
              }
          }
         
          
          @Override
          public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) 
          {
        	  Log.i("onCharacteristicChanged", "onCharacteristicChanged");
        	  // Queued without a status check; these arrive once read has enabled notification
        	  // through setCharacteristicNotification.
        	  Recv(characteristic);
          }
          
          @Override
          public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) 
          {
              // A failed reading keeps the previous RSSI.
              if (status == BluetoothGatt.GATT_SUCCESS) 
              {
            	  Log.i("RSSI", Integer.valueOf(rssi).toString());
            	  RSSI = rssi;   
              }
          }
      };
      
      public boolean readRemoteRssi()
      {
    	  // True only means the request was queued; the value comes later in onReadRemoteRssi.
    	  return mBluetoothGatt.readRemoteRssi();
      }
      
      public void discoverServices()
      {
    	  mBluetoothGatt.discoverServices();
      }
      
      public void writeCharacteristic(BluetoothGattCharacteristic characteristic) 
      {
          if (mBluetoothAdapter == null || mBluetoothGatt == null) 
          {
              return;
          }
          // With no onCharacteristicWrite override, the outcome of this write is not observed
          // here.
          mBluetoothGatt.writeCharacteristic(characteristic);
      }
      
      public void readCharacteristic(BluetoothGattCharacteristic characteristic) 
      {
          if (mBluetoothAdapter == null || mBluetoothGatt == null) 
          {
              return;
          }
          // The value arrives in onCharacteristicRead, which queues it for read.
          mBluetoothGatt.readCharacteristic(characteristic);
      }
      
      public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic,boolean enabled)
      {
          if (mBluetoothAdapter == null || mBluetoothGatt == null) 
          {
              return;
          }
          try {
			// Blocks the caller, the first read, for 500 ms; an interrupt is printed and the
			// method goes on.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}         
          // Enables local delivery to onCharacteristicChanged; the peer sends only after the
          // configuration descriptor below is written.
          mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
          // 客户端特征配置描述符（0x2902）
          UUID uuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
          BluetoothGattDescriptor descriptor = characteristic.getDescriptor(uuid);
          // Writing ENABLE_NOTIFICATION_VALUE to the Client Characteristic Configuration
          // descriptor asks the peer to notify; onDescriptorWrite only logs the status.
          descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
          mBluetoothGatt.writeDescriptor(descriptor);         
      }
      
      public List<BluetoothGattService> getSupportedGattServices() 
      {
          // Null before open has connected or after close; otherwise the list has entries only
          // after discovery has finished.
          if (mBluetoothGatt == null) return null;

          return mBluetoothGatt.getServices();
      }
      
      //UUID,Characteristic
      private HashMap<String,BluetoothGattCharacteristic> mHashMap = new HashMap<String, BluetoothGattCharacteristic>();
      
      // 注册用于发送的UUID
      public void RegUUIDForSend(String uuid,BluetoothGattCharacteristic gattCharacteristic)
      {
    	  UUID_SEND = uuid;
	 	  // Registering one uuid string for two roles keeps only the last characteristic, which
	 	  // then serves both keys.
	 	  mHashMap.put(UUID_SEND, gattCharacteristic);
      }
      
      // 注册用于接收的UUID
      public void RegUUIDForRecv(String uuid,BluetoothGattCharacteristic gattCharacteristic)
      {
    	  UUID_RECV = uuid;
    	  mHashMap.put(UUID_RECV, gattCharacteristic);
      }
      
      // 注册使能UUID，并立即写入0x01
      public void RegUUIDForEnable(String uuid,BluetoothGattCharacteristic gattCharacteristic)
      {
    	  UUID_ENABLE = uuid;
	 	  // Registration here also writes at once: the single byte 0x01 goes out through
	 	  // writeCharacteristic, which returns without effect if there is no connection.
	 	  mHashMap.put(UUID_ENABLE, gattCharacteristic); 	
	 	  
	 	  if(UUID_ENABLE!= null)
	 	  {
	 		  BluetoothGattCharacteristic gatt = mHashMap.get(UUID_ENABLE);
	 		  if(gatt != null)
	 		  {
		 		  byte[] enable = {0x01};
		 		  gatt.setValue(enable);
		 		  writeCharacteristic(gatt);
		 		  Log.i("ENABLE","ENABLE");
	 		  }
	 	  }
      }
      
      public void getCharacteristicDescriptor(BluetoothGattDescriptor descriptor) 
      {
          if (mBluetoothAdapter == null || mBluetoothGatt == null) 
          {
              return;
          }
          
          // The result goes to onDescriptorRead, which only logs its status and value.
          mBluetoothGatt.readDescriptor(descriptor);
      }

	/**
	 * No controls are defined; the argument is ignored.
	 */
	@Override
	public void ioctl(int arg0) throws Exception 
	{	
		
	}

	@Override
	public void open(IFinish arg0) throws Exception 
	{
		// Stored first so that each failure path below can report -1.
		mFinish = arg0;
		
        if (mBluetoothManager == null) 
        {
        	// Cached, so later calls to open reuse the manager.
        	mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) 
            {
            	mFinish.OpenCallbk(-1);
            	return;
            }
        }
        
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) 
        {
        	mFinish.OpenCallbk(-1);
        }
        
		// With no adapter connect returns false and -1 is reported a second time; true means the
		// connection is pending, and 0 comes later from the callback.
		if(!connect(mDeviceAddress))
		{
			mFinish.OpenCallbk(-1);
		}
	}
	
	/**
	 * Producer is the callback thread; read removes from the front and write clears it.
	 */
	private List<byte[]> mRecvDataList = Collections.synchronizedList(new ArrayList<byte[]>());
	
	@Override
	public int read(byte[] arg0, int arg1) throws Exception 
	{
		// arg1 is ignored; arg0 must hold the largest queued value, or arraycopy throws.
		if(arg0 == null)
		{
			throw(new Exception());
		}
		
		if(UUID_RECV == null)
		{
			return 0;
		}
		
		// 首次读取时开启通知或发起读取
		if(mIsFirst)
		{
			if(UUID_RECV != null)
			{
				// Cleared before the lookup so arming happens once per connection even without a
				// registered receive characteristic; a disconnect sets it again.
				mIsFirst = false;
				BluetoothGattCharacteristic gatt = mHashMap.get(UUID_RECV);
				if(gatt != null)
				{
					final int charaProp = gatt.getProperties();
					int permission = gatt.getPermissions();
					Log.i("getProperties",String.valueOf(charaProp)+" "+String.valueOf(permission));	
					// Notify wins when both bits are set. With neither bit set nothing is armed,
					// and read keeps returning 0.
					if((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) 
					{
						setCharacteristicNotification(gatt, true);
					}
					else if((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0)
					{                            	              	    
						// The only read issued per connection, so a read-only characteristic gives
						// one queued value per connection.
						readCharacteristic(gatt);
					}		
				}
			}
			
			// The arming call always returns 0 after this wait, which loops until two now() readings
			// differ by at least 1000. Data comes from the next call on.
			long start = ETTool.now();
			long current = ETTool.now();
			long elapsed = current - start;
			while(elapsed < 1000) {
				current = ETTool.now();
				elapsed = current - start;
			}
			return 0;
		}
		
		// An empty queue returns 0; callers must poll.
		if(mRecvDataList.size() <= 0)
		{
			return 0;
		}
		
		// Oldest first, so each value is returned once, in arrival order.
		byte[] value = mRecvDataList.remove(0);
		
		if(value == null)
		{
			return 0;
		}
		
		// Copies to the start of arg0: an 8-byte value fills arg0[0..7] and read returns 8.
		System.arraycopy(value, 0, arg0, 0, value.length);

		int recvLen = value.length;
		
		return recvLen; 
	}
	 
	 /**
	  * True at start so that the first read arms receiving.
	  */
	 private boolean mIsFirst = true;

	@Override
	public int write(byte[] arg0, int arg1) throws Exception 
	{
		Log.i("BLE","SEND");
		// arg1 is returned unless the signal check refuses or blocks the send. The result does not
		// show whether a send characteristic exists or whether the write was accepted.
		int result = arg1;
		
		// This only queues a request. The check below uses the last stored RSSI, which is 0 before
		// the first reading, so the first write is not held back. If the request is refused,
		// nothing is written and 0 is returned.
		if(readRemoteRssi())
		{
			// 信号过弱时不发送
			if(RSSI < -102)
			{
				// A stored RSSI of -110 returns 0 and sends nothing; exactly -102 still sends.
				result = 0;			
			}
			else if(UUID_SEND != null)
			{
				// Earlier queued values are dropped, so reads after this write see only later
				// data.
				mRecvDataList.clear();
				BluetoothGattCharacteristic gatt = mHashMap.get(UUID_SEND);
				if(gatt != null)
				{
					// The whole arg0 array becomes the value and is sent, regardless of arg1.
					gatt.setValue(arg0);
					writeCharacteristic(gatt);
				}
			}
		}
		else
		{
			result = 0;
		}
		
		return result;
	}
	
}
