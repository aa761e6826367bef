/*
 * onScroll records how far the list is shown. When scrolling stops at the very end, the list calls
 * onLoad once, shows the footer and waits. loadComplete hides the footer and allows the next load.
 */
package et.song.remotestar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * A list that asks its listener for more rows when it is scrolled to its end, showing a progress
 * footer until loadComplete.
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {

    public interface IloadListener {
        void onLoad();
    }

    private final View mFooter;
    private IloadListener mListener;
    private boolean mLoading;
    private int mLastVisible;
    private int mTotal;

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooter = new ProgressBar(context);
        mFooter.setVisibility(View.GONE);
        // Not selectable and counted in totalItemCount, so the footer itself must come into view
        // before a load starts.
        addFooterView(mFooter, null, false);
        setOnScrollListener(this);
    }

    public void setInterface(IloadListener listener) {
        mListener = listener;
    }

    public void loadComplete() {
        mLoading = false;
        mFooter.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Example: first visible 10, 6 visible, 16 in total gives 16 == 16 and loads. mLoading
        // blocks repeats until loadComplete.
        if (scrollState == SCROLL_STATE_IDLE && mLastVisible == mTotal && !mLoading && mListener != null) {
            mLoading = true;
            mFooter.setVisibility(View.VISIBLE);
            mListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mLastVisible = firstVisibleItem + visibleItemCount;
        mTotal = totalItemCount;
    }
}
