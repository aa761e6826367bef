/*
 * Runs one infrared learning session off the UI thread. It shows a non-cancelable waiting dialog,
 * writes the command bytes chosen by the first parameter to ETGlobal.mTg, and then has a worker
 * thread poll reads until data arrives, a read fails or a 25-second timeout flag is set. The
 * worker records the outcome in state and posts runnable to the handler, which closes the waiting
 * dialog and may open a result dialog. The buttons of that dialog send messages 11 or 12 to the
 * same handler, each carrying the buffer, the selection and the key index.
 */
package et.song.remotestar;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renmeria.smartassistant.app.AppContext;

import et.song.etclass.ETSave;
import et.song.global.ETGlobal;
import et.song.jni.ir.ETIR;
import et.song.remotestar.hxd.R;
import et.song.tool.ETTool;

import java.util.Arrays;

class StudyTask extends AsyncTask<String, Integer, Void> {
	private Context ctx;
	private AlertDialog mAlertDialog;
	private Handler mHandler;
	/**
	 * Sized by the selection in doInBackground (230 or 110 bytes) and reused by every read; the
	 * dialog buttons send this same array.
	 */
	private byte[] buffer = null;
	private byte[] key = null;
	private int keyIndex = 0;
	private Thread mThread;
	private String select = "";
	/**
	 * Set only by runnableTimeOut; apart from data or an error, it is the only thing that ends the
	 * polling loop.
	 */
	private boolean mIsTimeOut = false;
	/**
	 * Holds 0 while the session is open or when nothing is left to show, 1 after data is captured
	 * for selection "0" or "1", and -1 after a failure; runnable picks the dialog from it.
	 */
	private int state = 0;
	/**
	 * Posted 25 s after onPreExecute; it only raises the flag, so the worker stops at its next
	 * loop check.
	 */
	Runnable runnableTimeOut = new Runnable() {

		@Override
		public void run() {
			mIsTimeOut = true;
			mHandler.removeCallbacks(runnableTimeOut);
		}

	};
	/**
	 * Posted to the handler once per session; it always closes the waiting dialog first, then
	 * shows a dialog chosen by state.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			if (mAlertDialog.isShowing())
				mAlertDialog.dismiss();
			LayoutInflater mInflater = LayoutInflater.from(ctx);
			View view = mInflater.inflate(R.layout.fragment_study_finish, null);
			TextView textViewTest = (TextView) view
					.findViewById(R.id.text_study_test);
			// The test button turns the captured buffer into a send code with ETIR.StudyKeyCode
			// and writes it; the scene flag is cleared only when that write succeeds.
			textViewTest.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// ctx must be an ActivityMain, or this cast throws when the test button is
					// tapped.
					ActivityMain am = (ActivityMain) ctx;
					if (am.isSceneCalled) {
						ETSave.getInstance(ctx).putBoolean("sceneLearnModelClickBtnEvent", true);
					}
					byte buff[] = ETIR.StudyKeyCode(buffer, buffer.length);
					if (buff != null) {
						try {
							ETGlobal.mTg.write(buff, buff.length);
							ETSave.getInstance(ctx).putBoolean("sceneLearnModelClickBtnEvent", false);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
			// On failure the only button is repeat, which sends message 11.
			if (state == -1) {
				ETSave.getInstance(AppContext.getContext()).putBoolean("sceneLearnModelClickBtnEvent", false);
				new AlertDialog.Builder(ctx).setIcon(R.drawable.ic_launcher)
						.setTitle("学习失败").setNegativeButton(
								R.string.str_study_repeat,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {
										Bundle bundle = new Bundle();
										bundle.putByteArray("buffer", buffer);
										bundle.putString("select",select);
										bundle.putInt("key", keyIndex);
										Message msg = new Message();
										msg.what = 11;
										msg.setData(bundle);
										mHandler.sendMessage(msg);
									}
								}).create().show();
			} else if (state == 1) {
				ETSave.getInstance(AppContext.getContext()).putBoolean("sceneLearnModelClickBtnEvent", false);
				AlertDialog dialog = new AlertDialog.Builder(ctx)
						.setIcon(R.drawable.ic_launcher)
						.setTitle(R.string.str_study_finish)
						.setView(view)
						.setPositiveButton(R.string.str_study_save,
								new AlertDialog.OnClickListener() {

									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {
										Bundle bundle = new Bundle();
										bundle.putByteArray("buffer", buffer);
										bundle.putString("select", select);
										bundle.putInt("key", keyIndex);
										Message msg = new Message();
										msg.what = 12;
										msg.setData(bundle);
										mHandler.sendMessage(msg);
									}
								})
						.setNegativeButton(R.string.str_study_repeat,
								new AlertDialog.OnClickListener() {

									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {
										Bundle bundle = new Bundle();
										bundle.putByteArray("buffer", buffer);
										bundle.putString("select", select);
										bundle.putInt("key", keyIndex);
										Message msg = new Message();
										msg.what = 11;
										msg.setData(bundle);
										mHandler.sendMessage(msg);
									}
								}).create();
				dialog.show();
			}
		}
	};

	/**
	 * The waiting dialog is built once here and shown by onPreExecute; being non-cancelable, it
	 * stays up until runnable closes it.
	 */
	public StudyTask(Context ctx, Handler mHandler) {
		this.ctx = ctx;
		this.mHandler = mHandler;
		LayoutInflater mInflater = LayoutInflater.from(ctx);
		View studyView = mInflater.inflate(R.layout.fragment_about_study, null);
		mAlertDialog = new AlertDialog.Builder(ctx).setView(studyView).create();
		Window window = mAlertDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setAttributes(lp);
		mAlertDialog.setCancelable(false);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mIsTimeOut = false;
		state = 0;
		if (!mAlertDialog.isShowing())
			mAlertDialog.show();
		// The 25000 ms timeout starts counting before any command is written.
		mHandler.postDelayed(runnableTimeOut, 25000);
		if (mThread != null)
			mThread.interrupt();
	}

	@SuppressLint("InflateParams")
	@Override
	protected Void doInBackground(String... params) {
		// params needs at least two entries, and params[1] must parse as an int or a
		// NumberFormatException is thrown here.
		keyIndex = Integer.valueOf(params[1]);
		// The selection sets the buffer size and the command: "0", "1" and "100" share a 230-byte
		// buffer and one command, and "99" uses 110 bytes and another.
		if (params[0].equals("0")) {
			Log.i("devtag", "StudyTask:  select:  " + "0");
			select = "0";
			buffer = new byte[230];
			key = new byte[] { 0x30, 0x20, 0x50 };
		} else if (params[0].equals("1")) {
			Log.i("devtag", "StudyTask:  select:  " + "1");
			select = "1";
			buffer = new byte[230];
			key = new byte[] { 0x30, 0x20, 0x50 };
		} else if (params[0].equals("99")) {
			Log.i("devtag", "StudyTask:  select:  " + "99");
			select = "99";
			buffer = new byte[110];
			key = new byte[] { 0x30, 0x10, 0x40 };
		} else if (params[0].equals("100")) {
			Log.i("devtag", "StudyTask:  select:  " + "100");
			select = "100";
			buffer = new byte[230];
			key = new byte[] { 0x30, 0x20, 0x50 };
		} else {
			// An unknown selection fails at once and nothing is written.
			state = -1;
			mHandler.post(runnable);
			return null;
		}
		try {
			// The command is written, then a 200 ms pause comes before polling starts; a write
			// error ends the session as a failure.
			ETGlobal.mTg.write(key, key.length);
			Thread.sleep(200);
		} catch (Exception e) {
			e.printStackTrace();
			state = -1;
			mHandler.post(runnable);
			return null;
		}
		mThread = new Thread() {
			@Override
			public void run() {
				super.run();
				boolean isException = false;
				while (!mIsTimeOut) {
					// Zeroed before each read so no bytes from an earlier read are left in it.
					Arrays.fill(buffer, (byte) 0x00);
					try {

						int tmp = ETGlobal.mTg.read(buffer, buffer.length);
						if (tmp != 0) {
							Log.i("Study",String.valueOf(tmp));
						}
						if (tmp > 0) {

							// For "99" and "100" the data leaves as a hex broadcast and state
							// stays 0, so runnable only closes the waiting dialog.
							if (select.equals("99") || select.equals("100")) {
								String msg = ETTool.BytesToHexString(buffer);
								Intent intent = new Intent(
										"ET.SONG.BROADCAST.APP.HXD.RS.END.LEARN");
								intent.putExtra("select", select);
								intent.putExtra("msg", msg);
								intent.putExtra("key", keyIndex);
								ctx.sendBroadcast(intent);
							} else {
								state = 1;
							}
							break;
						} else {
							// no data yet: keep reading until timeout
							if ((tmp == -1001) || (tmp == -10007) || (tmp == 0))
								continue;
							// Any other non-positive code counts as a failure.
							state = -1;
							break;
						}

					} catch (Exception e) {
						e.printStackTrace();
						isException = true;
						state = -1;
						break;
					}
				}
				Log.e("study", "end");
				// The channel is closed only after a read threw, not after a timeout or an error
				// code.
				if(isException)
				try {
					ETGlobal.mTg.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Reached once per worker run on every path; after a timeout state is still 0, so
				// no result dialog appears.
				mHandler.post(runnable);
			}
		};
		mThread.start();
		try {
			// Blocks this background thread until the worker ends, so doInBackground returns only
			// after the session is over.
			mThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		if (mThread.isAlive()) {
			mThread.interrupt();
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// Interrupts the worker when the task is cancelled.
		if (mThread != null && mThread.isAlive()) {
			mThread.interrupt();
		}
	}
}
