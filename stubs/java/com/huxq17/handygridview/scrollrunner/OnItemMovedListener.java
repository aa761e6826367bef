// Stand-in for HandyGridView's OnItemMovedListener (library not served here): only the members this app calls.
package com.huxq17.handygridview.scrollrunner;

public interface OnItemMovedListener {
    void onItemMoved(int from, int to);

    boolean isFixed(int position);
}
