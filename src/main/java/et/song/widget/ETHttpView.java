/*
 * Shows a live picture stream fetched over HTTP on a SurfaceView. Start stores the URL and F5
 * launches a LinkTask, which opens the connection, reads the body in chunks of up to 1500 bytes,
 * and cuts images out of the byte stream by their start marker FF D8 and end marker FF D9. Each
 * complete image is gathered in a frame cache, decoded with BitmapFactory using the shared
 * options, and drawn on a canvas locked from the surface holder. The surface callbacks blank the
 * surface on creation and cancel the task on destruction, and the holder and canvas fields are
 * used from both the UI thread and the task thread.
 */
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
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class ETHttpView extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder mHold = null;
    private LinkTask mLinkTask = null;
    /**
     * Reused for every frame; RGB_565 stores two bytes per pixel with no alpha, and a sample size
     * of 1 decodes at full resolution.
     */
    private BitmapFactory.Options mOptions = null;
    /**
     * Keeps the last locked canvas; every use locks a fresh one before drawing.
     */
    private Canvas mCanvas = null;
    private Paint mPaint = null;

    public ETHttpView(Context context, AttributeSet attr) {
        super(context, attr);

        Init();
    }

    public ETHttpView(Context context) {
        super(context);

        Init();
    }

    /**
     * Called by both constructors; registering this view as the holder callback is what makes
     * surfaceCreated and surfaceDestroyed run.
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

    /**
     * Read once when a task starts, so changing it while a task runs only affects the next task.
     */
    private String strURL = null;
    /**
     * If a task is still running, F5 does nothing, and the new URL is used only by a task started
     * after that one finishes.
     */
    public void Start(String _URL) {
        strURL = _URL;
        F5();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try{
            // lockCanvas can return null when the surface is not ready; then nothing is drawn or
            // posted.
            mCanvas = mHold.lockCanvas();
            if (mCanvas != null){
                // With PorterDuff CLEAR the colour is ignored and every pixel becomes transparent,
                // blanking the surface before the first frame.
                mCanvas.drawColor(ContextCompat.getColor(getContext(),android.R.color.black), PorterDuff.Mode.CLEAR);
            }
        }catch (Exception e){}
        finally {
            if(mCanvas != null){
                mHold.unlockCanvasAndPost(mCanvas);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // cancel(true) interrupts the task thread; the read loop also checks the cancelled flag
        // before each read.
        if (mLinkTask != null)
            mLinkTask.cancel(true);
    }

    public void F5() {
        // A new task is made only when none exists or the last has finished, because an AsyncTask
        // instance can run only once; calls while one is pending or running are ignored.
        if (mLinkTask == null || mLinkTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
            mLinkTask = new LinkTask();
            // The argument is not read by doInBackground, which uses strURL.
            mLinkTask.execute("");
        }
    }

    //
    // 视频画面连接任务
    //
    class LinkTask extends AsyncTask<String, Integer, Void> {

        /**
         * True while bytes are discarded until a start marker appears; false while bytes are
         * appended to cache until an end marker.
         */
        private boolean isFindHead = true;  // 标记是否需要寻找帧头
        /**
         * Zero-filled before every read so bytes past the read count can never match a marker in
         * the searches.
         */
        private byte[] buffer = new byte[1500];     // 接收数据的缓冲区 1500
        /**
         * Holds the frame assembled so far; only the first p bytes are valid, and frames longer
         * than 614400 bytes are dropped by the overflow check.
         */
        private byte[] cache = new byte[800 * 768]; // 接收一帧的数据存放区 800 * 768
        private InputStream mIn = null;
        private int p;
        private int pHead;
        private int pTail;

        // 数组拼接
        private void Copy(byte[] _des, int _desPos, byte[] _src, int _srcPos, int _length) {
            // Takes the destination first, the reverse of System.arraycopy's argument order.
            System.arraycopy(_src, _srcPos, _des, _desPos, _length);
        }

        // 数组截取
        private byte[] CopyOfRange(byte[] original, int start, int end) {
            // Returns end - start bytes copied from start; if the copy fails the trace is printed
            // and a zero-filled array of that length is returned.
            int originalLength = end - start; // 原始数据的长度
            byte[] result = new byte[originalLength];
            try
            {
                System.arraycopy(original, start, result, 0, originalLength);  // 数据复制
            }catch (Exception e){
                e.printStackTrace();
            }
            return result;
        }

        // 寻找图片头 0xFF 0xD8
        private int FilterHead(byte[] _bytes) {
            int bt = -1;                    // 赋值检索结果 0xffffffff
            byte _head_a = (byte) 0xFF;     // 图片头的字节值
            byte _head_b = (byte) 0xD8;
            // Scans every adjacent pair of the whole array and returns the index of the FF of the
            // first FF D8 pair, or -1; FF D8 at indexes 5 and 6 gives 5.
            for (int i = 0, j = _bytes.length; i < j - 1; i++) {
                if (_bytes[i] == _head_a && _bytes[i + 1] == _head_b) {
                    bt = i; // 赋值检索所在
                    break;
                }
            }

            return bt;
        }

        // 寻找图片尾 0xFF 0xD9
        private int FilterTail(byte[] _bytes) {
            int bt = -1;                    // 赋值检索结果 0xffffffff
            byte _tail_a = (byte) 0xFF;     // 图片尾的字节值
            byte _tail_b = (byte) 0xD9;

            for (int i = 0, j = _bytes.length; i < j - 1; i++) {
                if (_bytes[i] == _tail_a && _bytes[i + 1] == _tail_b) {
                    // Returns the index of the D9 byte, not the FF, so pTail + 1 counts the bytes
                    // up to and including the marker; FF at 10 and D9 at 11 give 11, and 12 bytes
                    // are copied.
                    bt = i + 1;
                    break;
                }
            }

            return bt;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread before doInBackground, so this task starts with empty arrays.
            Arrays.fill(buffer, 0, buffer.length, (byte) 0);
            Arrays.fill(cache, 0, cache.length, (byte) 0);
        }

        @Override
        protected Void doInBackground(String... params) {
            // Without a URL the task ends at once; a later F5 can start a new one.
            if(strURL == null)
                return null;
            URL link = null;
            HttpURLConnection conn = null;
            try {
                link = new URL(strURL);
                conn = (HttpURLConnection) link.openConnection();
                // The request is sent here; on an IOException the task ends without looping.
                mIn = conn.getInputStream();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            // The loop ends on cancellation, end of stream, a failed read, or a failed decode or
            // draw.
            while (!mLinkTask.isCancelled()) {
                try {
                    Arrays.fill(buffer, 0, buffer.length, (byte) 0);
                    int len = mIn.read(buffer);
                    // The stream has ended; a count of zero is skipped and the loop reads again.
                    if (len < 0) {
                        break;
                    }
                    if (len == 0) {
                        continue;
                    }

                    // When a head is found, the bytes from the marker to the end of the chunk
                    // start the cache, and the tail search begins with the next chunk; chunks
                    // without a head are dropped whole.
                    if (isFindHead) // 寻找帧头
                    {
                        p = 0;
                        pHead = FilterHead(buffer);   // 图片头 FF D8
                        // 寻找到帧头
                        if (pHead >= 0) {
                            Copy(cache, 0, buffer, pHead, len - pHead); // 截取图片头
                            p += len - pHead;
                            isFindHead = false;
                        }
                        continue;
                    }

                    pTail = FilterTail(buffer); // 图片尾 FF D9
                    // FilterTail gives -1 when nothing is found and at least 1 otherwise, so a
                    // positive value means an end marker was found.
                    if (pTail > 0)  // 找到帧尾
                    {
                        // 将帧尾添加到缓冲区并解析图片
                        Copy(cache, p, buffer, 0, pTail + 1);   // 截取图片尾
                        // p now spans the whole image from FF D8 through FF D9.
                        p += pTail + 1;

                        try {
                            mCanvas = mHold.lockCanvas();
                            if (mCanvas != null)
                            {
                                long start = System.currentTimeMillis();
                                // 解析图片
                                Bitmap bitmap = BitmapFactory.decodeByteArray(cache, 0, p, mOptions);
                                long finish = System.currentTimeMillis();
                                // Logs the decode time in milliseconds and the frame size in
                                // bytes.
                                Log.i("Timer", String.valueOf(finish - start) + " " + String.valueOf(p));

                                if(bitmap != null)
                                {
                                    Rect rect = new Rect(0,0,bitmap.getWidth(),bitmap.getHeight());

                                    float fl = bitmap.getWidth() *1.0f / bitmap.getHeight();

                                    // Scales the image to the full view height with its aspect
                                    // ratio kept and centres it horizontally; a 640x480 bitmap in
                                    // a 1000x600 view gives fl 1.333 and a drawn width of 800,
                                    // from left 100 to right 900, while images too wide get a
                                    // negative left and are cropped at both sides.
                                    RectF rectf = new RectF(
                                            (getWidth()-getHeight()*fl)/2 , 0 ,
                                            getHeight() * fl + (getWidth()-getHeight()*fl)/2 , getHeight()
                                    );

                                    mCanvas.drawColor(ContextCompat.getColor(getContext(),android.R.color.black), PorterDuff.Mode.CLEAR);
                                    mCanvas.drawBitmap(bitmap, rect, rectf, mPaint);

                                    // A new bitmap is decoded per frame, so its pixel memory is
                                    // freed right after drawing.
                                    if(!bitmap.isRecycled())
                                        bitmap.recycle();
                                }
                            }

                        } catch (Exception e) {
                            // A failure to lock, decode or draw ends the whole loop; the finally
                            // block still posts a canvas that was locked.
                            break;
                        } finally {
                            if (mCanvas != null)
                                mHold.unlockCanvasAndPost(mCanvas);
                        }

                        // Only the first p bytes were used, so only those are cleared.
                        Arrays.fill(cache, 0, p, (byte) 0);     // 清空帧缓冲区
                        p = 0;

                        // 帧尾位置帧末 跳过后续包
                        if (pTail == len - 1) {
                            isFindHead = true;
                        }
                        else {
                            // 尝试找到下一帧
                            byte[] temp = CopyOfRange(buffer, pTail + 1, len);// 后续数据
                            // Bytes after the end marker in the same chunk may begin the next
                            // image; from its head they seed the cache, otherwise the head search
                            // resumes with the next chunk. With len 1500 and pTail 999, temp holds
                            // the last 500 bytes.
                            if (temp.length > 0) {
                                // 去噪
                                pHead = FilterHead(temp);
                                // 找到下一个帧头
                                if (pHead >= 0) {
                                    Copy(cache, 0, temp, pHead, temp.length - pHead); // 截取下一帧头
                                    p += temp.length - pHead;
                                    // 找到下一帧头
                                    isFindHead = false;
                                } else {
                                    // 未找到下一帧头
                                    isFindHead = true;
                                }
                            }
                            else {
                                // 长度为0
                                isFindHead = true;
                            }
                        }
                    }
                    else
                    { // 没有找到帧尾
                        // A chunk that would overflow the cache abandons the partial frame and is
                        // itself dropped; p is reset when the next head is found.
                        if (p + len > cache.length) {
                            isFindHead = true;
                        } else {
                            Copy(cache, p, buffer, 0, len);
                            p += len;
                        }
                    }
                }
                catch (Exception e) {
                    break;
                }
            }

            // However the loop ends, the stream and its connection are released.
            conn.disconnect();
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
