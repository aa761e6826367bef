/*
 * Its whole content view is a default ProgressBar, which spins indeterminately; nothing else is
 * added.
 */
package et.song.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A dialog with a spinning progress bar under its title, shown while a link is opened.
 */
public class ETLoadDialog extends Dialog {

    public ETLoadDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
