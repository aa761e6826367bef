/*
 * Adapts an INetClient to the ITg interface. open runs mClient.open() off the calling thread: a
 * ConnectTask starts a ConnectThread, and the result reaches IFinish.OpenCallbk through handler as
 * 0, or as -1 on a negative return or an exception. read, write and close pass straight to
 * mClient, with offset 0 for the data calls.
 */
package et.song.network;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import et.song.network.face.INetClient;
import et.song.tg.face.IFinish;
import et.song.tg.face.ITg;

public class ETNetClientAdapter implements ITg {
	
	
	
	/**
	 * Bound to the Looper of the thread that constructs the adapter, so OpenCallbk runs there
	 * rather than on ConnectThread.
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
	
	
	private ConnectTask mTask = null;
	private ConnectThread mConnectThread = null;
	
	private IFinish mFinish = null;
	
	private INetClient mClient = null;

	

	private class ConnectThread extends Thread {
		@Override
		public void run() {
			try {
				// Any negative return counts as failure; zero and positive values count as
				// success.
				if (mClient.open() < 0) {
					handler.sendEmptyMessage(-1);
				}else {
					handler.sendEmptyMessage(0);
				}

				
			} catch (Exception e) {
				handler.sendEmptyMessage(-1);
			}
		}
	}

	public ETNetClientAdapter(INetClient client) {
		mClient  = client;
	}
	
	
	
	public INetClient GetClient(){
		return mClient;
	}
	
	@Override
	public void open(IFinish finish) throws Exception {
		mFinish = finish;
		// A new task is made only when none exists or the last one finished, since an AsyncTask
		// executes once; a repeated open while connecting just replaces mFinish.
		if (mTask == null || 
				mTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
			mTask = new ConnectTask();
			mTask.execute();
		}

	}

	@Override
	public void close() throws Exception {		
		// Delegates directly, without cancelling mTask or the connect thread.
		mClient.close();
		
	}

	@Override
	public int read(byte[] buffer, int length) throws Exception {
		return mClient.Read(buffer, 0, length);
	}

	@Override
	public int write(byte[] buffer, int length) throws Exception {
		return mClient.Write(buffer, 0, length);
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
