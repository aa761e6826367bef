/*
 * Shows centred short toasts through one reused Toast, and gives a vibration plus beep for tactile
 * and audible feedback.
 */
package et.song.utils;

import android.content.Context;
import android.os.Vibrator;
import android.view.Gravity;
import android.widget.Toast;

import com.renmeria.smartassistant.app.AppContext;

public class ToastUtill {

    /**
     * Reused so a new message replaces the current text instead of queueing another toast. It
     * keeps the context of the first call.
     */
    private static Toast toast;

    public static void showToast(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public static void showToast(String msg) {
        showToast(AppContext.getContext(), msg);
    }

    public static void showToast(Context context, int msgResId) {
        if (toast == null) {
            toast = Toast.makeText(context, msgResId, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(msgResId);
        }
        toast.show();
    }

    /**
     * resultcode is ignored, because the switch has only a default branch.
     */
    public static void showToast(Context context, int resultcode, String msg) {
        switch (resultcode) {
            default:
                showToast(context, msg);
                break;
        }
    }

    /**
     * 手机震动
     * @param context
     */
    public static void shake(Context context) {
        // Vibrates for 30 ms, then plays the beep, which needs SoundPlayUtils.init to have run
        // first.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(30);
        SoundPlayUtils.play("beep");
    }
}
