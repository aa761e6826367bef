package et.song.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import et.song.jni.wifi.ETWifiClient;
import et.song.network.ETNetClientAdapter;
import et.song.network.IRTCPClient;
import et.song.network.face.INetClient;
import et.song.tg.face.IFinish;
import et.song.tg.face.ITg;

public class ETRtspView extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder mHold = null;
    private LinkTask mLinkTask = null;
    private BitmapFactory.Options mOptions = null;
    private Canvas mCanvas = null;
    private Paint mPaint = null;

    public ETRtspView(Context context, AttributeSet attr) {
        super(context, attr);

        Init();
    }

    public ETRtspView(Context context) {
        super(context);

        Init();
    }

    /**
     * Called by both constructors; registering the callback makes the surface methods below run.
     */
    private void Init() {
        this.setFocusable(false);
        this.setFocusableInTouchMode(false);
        this.setKeepScreenOn(true);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        mOptions = new BitmapFactory.Options();
        mOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        mOptions.inSampleSize = 1;
        mOptions.inPurgeable = true;
        mOptions.inInputShareable = true;
        mOptions.inDither = false;
        mOptions.inJustDecodeBounds = false;

        mHold = this.getHolder();
        mHold.addCallback(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try{
            mCanvas = mHold.lockCanvas();
            if (mCanvas != null){
                // In CLEAR mode the colour argument is ignored and every pixel becomes
                // transparent.
                mCanvas.drawColor(android.R.color.black, PorterDuff.Mode.CLEAR);
            }
        }catch (Exception e){}
        finally {
            if(mCanvas != null){
                mHold.unlockCanvasAndPost(mCanvas);
            }
        }

        // tcp
        // port 56897
        // host 127.0.0.1

        INetClient mClient = new IRTCPClient("127.0.0.1", 56897);
        // Wraps the TCP client for ETWifiClient; no connection is attempted until open is called.
        ETNetClientAdapter mNetClientAdapter = new ETNetClientAdapter(mClient);

        mTg = new ETWifiClient(mNetClientAdapter);
        try {
            // A negative status discards the client so no reader starts for this surface;
            // otherwise F5 starts the reader.
            mTg.open(new IFinish() {
                @Override
                public void OpenCallbk(int _nStatus) {
                    if (_nStatus < 0) {
                        mTg = null;
                    } else {
                        F5();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cancelling lets the read loop end at its next isCancelled check; closing mTg ends a read
        // that is waiting. surfaceCreated opens a new one.
        if (mLinkTask != null)
            mLinkTask.cancel(true);
        try {
            if (mTg != null)
                mTg.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A new task is made only when none exists or the last has finished; calls while one runs are
     * ignored.
     */
    public void F5() {
        if (mLinkTask == null || mLinkTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
            mLinkTask = new LinkTask();
            mLinkTask.execute();
        }
    }

    /**
     * Set in surfaceCreated, cleared after a failed open, and read through by the task.
     */
    private ITg mTg = null;
    //
    // 视频画面连接任务
    //
    class LinkTask extends AsyncTask<String, Integer, Void> {

        /**
         * Receives each read, up to 921600 bytes; len is the count the last read returned and the
         * length decoded.
         */
        private byte[] cache = new byte[1280 * 720]; // 接收一帧的数据存放区 1280 * 720
        private int len = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {

            while (!isCancelled()) {
                try {
                    // Cleared so that if the read throws, the finally block does not post a canvas
                    // from an earlier pass again.
                    mCanvas = null;
                    // The returned count is taken as the length of one complete image starting at
                    // index 0 of cache.
                    len = mTg.read(cache,cache.length);
                    mCanvas = mHold.lockCanvas();
                    if (mCanvas != null)
                    {
                        // 解析图片
                        Bitmap bitmap = BitmapFactory.decodeByteArray(cache, 0, len, mOptions);

                        if(bitmap != null)
                        {
                            Rect rect = new Rect(0,0,bitmap.getWidth(),bitmap.getHeight());

                            float fl = bitmap.getWidth() *1.0f / bitmap.getHeight();

                            // A 1280x720 image in a 1080x1920 view gives fl 1.778 and a drawn
                            // width of about 3413, so left is about -1167 and both sides are
                            // cropped.
                            RectF rectf = new RectF(
                                    (getWidth()-getHeight()*fl)/2 , 0 ,
                                    getHeight() * fl + (getWidth()-getHeight()*fl)/2 , getHeight()
                            );

                            mCanvas.drawColor(android.R.color.black, PorterDuff.Mode.CLEAR);
                            mCanvas.drawBitmap(bitmap, rect, rectf, mPaint);

                            // A new bitmap is decoded per frame, so its pixel memory is freed
                            // right after drawing.
                            if(!bitmap.isRecycled())
                                bitmap.recycle();
                        }
                    }
                } catch (Exception e) {
                    // Any exception ends the task; the finally block still posts a canvas this pass
                    // locked.
                    return null;
                } finally {
                    if (mCanvas != null)
                        mHold.unlockCanvasAndPost(mCanvas);
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }


}
