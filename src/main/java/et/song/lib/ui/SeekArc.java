/*
 * A ProgressBar given the platform horizontal style, so its level shows as a filled bar from 0 to
 * the maximum.
 */
package et.song.lib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Shows the temperature that the seek bar beside it sets (setProgress).
 */
public class SeekArc extends ProgressBar {

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
