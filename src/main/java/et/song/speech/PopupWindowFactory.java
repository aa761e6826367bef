/*
 * Holds one PopupWindow sized to its content view. showAtLocation and dismiss pass straight to it,
 * so showing needs a parent view attached to a window.
 */
package et.song.speech;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup showing a view (the microphone while recording).
 */
public class PopupWindowFactory {
    private final PopupWindow mPop;

    public PopupWindowFactory(Context context, View view) {
        mPop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mPop.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        mPop.dismiss();
    }
}
