/*
 * Draws a horizontal slider with size+1 evenly spaced labelled ticks and snaps the thumb to the
 * nearest tick when a touch ends. onSizeChanged derives the geometry from the view size. progress
 * (a fraction of max) and currentPosition (pixels from the first tick) are kept in step by
 * setProgress, onSizeChanged and onTouchEvent, and onDraw reads both. At release or cancel the
 * listener gets the index of the chosen tick.
 */
package et.song.remotestar.bean;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * 自定义分段滑块
 */

public class MySeekBar extends View {
    //画笔
    private Paint mBackPaint, mPaint, mTextPaint, mPaintStroke;
    //总长度
    private int mWidth;
    //滑块圈起点距x坐标位置
    private int mMargin = dp2px(18);
    //中间线到y坐标距离
    private int mMid;
    //刻度小圆半径
    private int mSmallRad = dp2px(7);
    //滑块大圆半径
    private int mBigRad = dp2px(9);
    //线条宽度
    private int lineWidth = dp2px(4);
    //当前百分比
    private float progress = 0;
    //当期位置距坐标点到x坐标距离
    private float currentPosition = 0;
    //最大能识别到当位置
    private float max = 0;
    //每段距离到长度
    private int mPart;
    //底下文字
    private String[] mStrings = {"1", "2", "3", "4", "5", "6"};
    //默认颜色
    private int defColor = Color.argb(255, 106, 106, 106);
    /**
     * Colour of the label under the current tick; the other labels use defColor.
     */
    private int selColor = Color.argb(255, 36, 36, 36);
    /**
     * Label baseline, set in onSizeChanged to 27 dp below the track.
     */
    private int textY = 0;
    //分段数
    private int size = 5;

    /**
     * The one- and two-argument constructors delegate here, so init runs exactly once.
     */
    public MySeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 设置文字
     *
     * @param mStrings 需要显示到文字
     */
    public void setStrings(String[] mStrings) {
        // The array needs at least size+1 (six) entries, because onDraw reads indexes 0 through
        // size.
        this.mStrings = mStrings;
        postInvalidate();
    }

    /**
     * 设置进度
     *
     * @param progress 0-1
     */
    public void setProgress(float progress) {
        // No clamping is done, so a value outside 0..1 draws the thumb beyond the end ticks.
        this.progress = progress;
        // max is 0 until the first onSizeChanged, which then derives currentPosition from progress
        // again.
        currentPosition = max * progress;
        postInvalidate();
    }

    public MySeekBar(Context context) {
        this(context, null);
    }

    public MySeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackPaint.setColor(Color.argb(255, 192, 192, 192));
        mBackPaint.setStyle(Paint.Style.FILL);
        mBackPaint.setStrokeWidth(lineWidth);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.argb(255, 255, 216, 51));
        mPaint.setStrokeWidth(lineWidth);

        mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintStroke.setStyle(Paint.Style.FILL);
        mPaintStroke.setColor(Color.argb(255, 255, 150, 47));
        mPaintStroke.setStrokeWidth(lineWidth);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(dp2px(16));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = getWidth();
        // The track sits 20 dp above the vertical centre.
        mMid = getHeight() / 2 - dp2px(20);
        //切几段
        mPart = (mWidth - mMargin * 2) / size;
        max = mWidth - mMargin * 2;

        currentPosition = max * progress;
        textY = mMid + dp2px(27);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //线
        canvas.drawLine(0, mMid, mWidth, mMid, mBackPaint);
        //上面点
        for (int i = 0; i < size + 1; i++) {
            canvas.drawCircle(mMargin + mPart * i, mMid, mSmallRad, mBackPaint);
        }
        mTextPaint.setColor(defColor);
        //文字
        for (int i = 0; i < size + 1; i++) {
            canvas.drawText(mStrings[i], mMargin + mPart * i, textY, mTextPaint);
        }

        // At zero only a short stub up to the first tick is highlighted, and the thumb sits on
        // that tick.
        if (progress == 0) {
            //上面线
            canvas.drawLine(0, mMid, mMargin, mMid, mPaint);
            //大圆外圈
            canvas.drawCircle(mMargin, mMid, mBigRad + dp2px(2), mPaintStroke);
            //大圆
            canvas.drawCircle(mMargin, mMid, mBigRad, mPaint);
            //文字颜色
            mTextPaint.setColor(selColor);
            //文字
            canvas.drawText(mStrings[0], mMargin, textY, mTextPaint);
        } else {
            //上面线
            canvas.drawLine(0, mMid, max * progress + mMargin, mMid, mPaint);

            //有多少个
            int cur = (int) (currentPosition / mPart);
            //上面点
            for (int i = 0; i < cur; i++) {
                canvas.drawCircle(mMargin + mPart * i, mMid, mSmallRad, mPaint);
            }
            //余数
            int remainder = (int) (currentPosition % mPart);
            //显示一个中间小点
            if (remainder != 0) {
                canvas.drawCircle(mMargin + mPart * (cur), mMid, mSmallRad, mPaint);
            }
            //上面大圆
            canvas.drawCircle(mMargin + max * progress, mMid, mBigRad + dp2px(2), mPaintStroke);
            //大圆
            canvas.drawCircle(mMargin + max * progress, mMid, mBigRad, mPaint);

            //最后一个粗线，填补空缺
            if (cur == size) {
                canvas.drawLine(0, mMid, mWidth, mMid, mPaint);
            }

            //文字颜色
            mTextPaint.setColor(selColor);
            //文字
            canvas.drawText(mStrings[cur], mMargin + mPart * cur, textY, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Move positions are truncated to whole pixels; down and up keep the fraction.
                currentPosition = (int) event.getX();
                break;
            case MotionEvent.ACTION_DOWN:
                currentPosition = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentPosition = event.getX();
                // Distance past the previous tick; more than half a part moves forward. E.g. x 200
                // gives (200-54)%194 = 146 > 97, so the result is 200-146+194 = 248, which is tick
                // 1.
                float temp = (currentPosition - mMargin) % mPart;
                if (temp != 0) {
                    currentPosition = currentPosition - temp + (temp > mPart / 2 ? mPart : 0);
                }
                break;
            default:
                break;
        }

        Log.e("currentPosition", currentPosition + "");
        // Turns the screen x into an offset from the first tick. Left of the margin clamps to 0,
        // and past the last tick clamps to max.
        if (currentPosition < mMargin)
            currentPosition = 0;
        else if (currentPosition > mMargin + max)
            currentPosition = max;
        else
            currentPosition -= mMargin;

        // progress is kept in step so that onDraw and a later onSizeChanged agree with the touch.
        progress = currentPosition / max;

        if (mListener != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            // After snapping the offset is a whole number of parts; e.g. 248 becomes offset 194,
            // which is index 1.
            mListener.progress((int) (currentPosition / mPart));
        }


        postInvalidate();
        // Consuming every event keeps the move and up events of the gesture coming to this view.
        return true;
    }

    private int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; e.g. 18 dp at density 3 is 54.5, which becomes 54.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 设置进度变换监听
     */
    public interface OnSeekListener {
        void progress(int progress);
    }

    private OnSeekListener mListener;

    public void setListener(OnSeekListener listener) {
        this.mListener = listener;
    }
}
