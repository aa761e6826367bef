/*
 * Bluetooth RFCOMM client that first connects out to the device and, if that fails, listens as a
 * server under the same UUID and takes the first incoming connection. open starts a ConnectTask
 * whose background thread makes both attempts and calls IFinish.OpenCallbk directly from that
 * thread: 0 once a socket exists, -1 if listening also fails with an IOException. Write reframes
 * outgoing data before sending it over mSocket.
 */
package et.song.jni.bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.AsyncTask;
import android.util.Log;

import et.song.tg.face.IFinish;
import et.song.tg.face.ITg;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public final class ETBtClientNew implements ITg {
	
	
	
	private UUID mUUID;
	private BluetoothDevice mDevice ;
	private BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
	
	
	private ConnectTask mTask = null;
	private BluetoothSocket mSocket = null;
	
	private IFinish mFinish;
	


	public ETBtClientNew(BluetoothDevice device, UUID uuid) {
		mDevice = device;
		mUUID = uuid;
	}

	private InputStream getInputStream() throws Exception{
		return mSocket.getInputStream();
	}

	private OutputStream getOutputStream() throws Exception{
		if (mSocket == null) {
			Log.i("BT Socket", "NULL");
		}else {
			Log.i("BT Socket", "Not NULL");
		}
		return mSocket.getOutputStream();
	}
	
	
	public int Write(byte[] outBytes, int offset, int length) throws Exception {
		
		byte[] _data;
		int _len;
		// Two specific three-byte prefixes are replaced by fixed four-byte frames, and every other
		// buffer gets two trailer bytes appended. For length 5, _len is 7: bytes 0 to 4 are copied
		// and bytes 5 and 6 get 0x56 and 0x78.
		if (outBytes[0] == 0x30 && outBytes[1] == 0x10 && outBytes[2] == 0x40) {
			_len =4;
			_data = new byte[]{0x12, 0x35, 0x56, 0x79};
			
		}else if(outBytes[0] == 0x30 && outBytes[1] == 0x20 && outBytes[2] == 0x50) {
			_len =4;
			_data = new byte[]{0x12, 0x36, 0x56, 0x7A};
			
		}else {
			_len = length +2;
			_data = new byte[_len];
			System.arraycopy(outBytes, 0, _data, 0, length);
			
			_data[_data.length-2] = 0x56;
			_data[_data.length-1] = 0x78;
		}
		
		// A fresh buffered wrapper per call; flush sends the frame, and the return is 0 whatever
		// was sent.
		BufferedOutputStream out = new BufferedOutputStream(getOutputStream());
		
		out.write(_data, 0, _len);
		
		
		out.flush();
		
		return 0;
	}

	public int Read(byte[] inBytes, int offset, int length) throws Exception {

		return getInputStream().read(inBytes, offset, length);
	}

	@Override
	public void open(IFinish finish) throws Exception {
		mFinish = finish;
		// A finished AsyncTask cannot be executed again, so a new one is made; an open while an
		// attempt is running only replaces mFinish.
		if (mTask == null || 
				mTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
			mTask = new ConnectTask();
			mTask.execute();
		}

	}

	@Override
	public void close() throws Exception {
		if ( mSocket != null) {
			mSocket.close();
		}
		
		if (mTask != null && 
				!mTask.isCancelled()) {
			mTask.cancel(true);
		}
	}

	@Override
	public int read(byte[] buffer, int length) throws Exception {
		return Read(buffer, 0, length);
	}

	@Override
	public int write(byte[] buffer, int length) throws Exception {
		return Write(buffer, 0, length);
	}

	@Override
	public void ioctl(int request) throws Exception {
		
	}



	class ConnectTask extends AsyncTask<String, Void, Void>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(String... params) {
			try {
				// Discovery is stopped first, since an active scan slows the outgoing connection.
				if (mAdapter.isDiscovering()) {
					mAdapter.cancelDiscovery();
				}
				
				BluetoothSocket _socket = mDevice.createRfcommSocketToServiceRecord(mUUID);
				_socket.connect();
				mSocket = _socket;
				// Called on the AsyncTask worker thread, not on the thread that called open.
				mFinish.OpenCallbk(0);
				
				
			} catch (Exception e) {
				// outgoing connection failed: wait for the peer to connect instead
				try {
					// accept blocks this worker thread until a peer connects to the service record
					// registered under mUUID.
					BluetoothServerSocket _server = mAdapter.listenUsingRfcommWithServiceRecord("ETBT", mUUID);
					mSocket = _server.accept();
					
					
					mFinish.OpenCallbk(0);
					
				} catch (IOException e1) {
					mFinish.OpenCallbk(-1);
				}
			}
				
			
			
			
			return null;
		}
	
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}
		
	

	}


}
