/*
 * Connects to a Bluetooth device as an RFCOMM client and exposes the socket through ITg. open
 * stores the callback and runs a ConnectTask, which starts a ConnectThread. That thread stops
 * discovery, blocks in connect, stores the socket in mSocket and posts 0 or -1 to handler, which
 * hands the code to IFinish.OpenCallbk. read and write belong after a 0 callback, since mSocket is
 * set only once connect returns.
 */
package et.song.jni.bt;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import et.song.tg.face.IFinish;
import et.song.tg.face.ITg;

import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public final class ETBtClient implements ITg {

	/**
	 * Built with no Looper argument, so it binds to the Looper of the thread that constructs this
	 * client, and OpenCallbk runs there rather than on ConnectThread; what values other than 0 and
	 * -1 are ignored.
	 */
	@SuppressLint("HandlerLeak") Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				mFinish.OpenCallbk(0);
				break;
				
			case -1:
				mFinish.OpenCallbk(-1);
				break;
			}
		}
	};
	private UUID mUUID;
	private BluetoothDevice mDevice ;
	private BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
	
	
	private ConnectTask mTask = null;
	private ConnectThread mConnectThread = null;
	private BluetoothSocket mSocket = null;
	
	private IFinish mFinish;
	


	private class ConnectThread extends Thread {
		@Override
		public void run() {
			try {
				BluetoothSocket _socket = mDevice.createRfcommSocketToServiceRecord(mUUID);
				
				// An active discovery scan slows the connection attempt, so it is stopped before
				// connect.
				if (mAdapter.isDiscovering()) {
					mAdapter.cancelDiscovery();
				}
				
				_socket.connect();
				// Assigned only after connect succeeds, so a failed attempt leaves any earlier
				// socket value in place.
				mSocket = _socket;

				handler.sendEmptyMessage(0);
				
			} catch (Exception e) {
				handler.sendEmptyMessage(-1);
			}
		}
	}

	public ETBtClient(BluetoothDevice device, UUID uuid) {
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
		
		// A new buffered wrapper is made on every call; flush pushes the bytes to the socket
		// before returning, and 0 is returned whatever the length.
		BufferedOutputStream out = new BufferedOutputStream(getOutputStream());
		
		out.write(outBytes, offset, length);
		
		
		out.flush();
		
		return 0;
	}

	public int Read(byte[] inBytes, int offset, int length) throws Exception {

		// Blocks until data arrives, then returns the byte count, or -1 at end of stream.
		return getInputStream().read(inBytes, offset, length);
	}

	@Override
	public void open(IFinish finish) throws Exception {
		mFinish = finish;
		// An AsyncTask can execute only once, so a finished one is replaced; while one is still
		// running, a repeated open only swaps the callback.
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
			// a finished thread cannot be started again, so reconnects need a new one
			if (mConnectThread == null || mConnectThread.getState() == Thread.State.TERMINATED) {
				mConnectThread = new ConnectThread();
				mConnectThread.start();
			}
			
			return null;
		}
	
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}
		
	

	}


}
