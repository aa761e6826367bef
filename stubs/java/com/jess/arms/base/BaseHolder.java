// Stand-in for MVPArms' BaseHolder (library not served here): only the members this app calls.
package com.jess.arms.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A row holder that fills its views from one item (subclasses look their views up in itemView). */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
        // No click listener or view binding is set up here, unlike the library's holder.
        super(itemView);
    }

    public abstract void setData(T data, int position);
}
