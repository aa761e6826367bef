// Stand-in for MVPArms' RxLifecycleUtils (library not served here): only the members this app calls.
package com.jess.arms.utils;

import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.mvp.IView;

public final class RxLifecycleUtils {
    private RxLifecycleUtils() {
    }

    /** Bound to the view's lifetime when the view is a Lifecycleable (an activity or fragment); else passes through. */
    public static <T> LifecycleTransformer<T> bindToLifecycle(IView view) {
        if (view instanceof Lifecycleable) {
            return bindToLifecycle((Lifecycleable) view);
        }
        // A view that is not Lifecycleable gets a pass-through here; MVPArms' RxLifecycleUtils
        // throws for such a view.
        return new LifecycleTransformer<>(null);
    }

    /** The stream completes when the activity or fragment is destroyed. */
    public static <T> LifecycleTransformer<T> bindToLifecycle(Lifecycleable lifecycleable) {
        Preconditions.checkNotNull(lifecycleable);
        return new LifecycleTransformer<>(lifecycleable.destroyEvents());
    }
}
