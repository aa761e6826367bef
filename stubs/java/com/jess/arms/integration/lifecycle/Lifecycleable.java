// Stand-in for MVPArms' Lifecycleable (library not served here): only the members this app calls.
package com.jess.arms.integration.lifecycle;

import io.reactivex.Observable;

/**
 * Something with a lifetime (BaseActivity, BaseFragment). RxLifecycleUtils stops streams bound to
 * it when destroyEvents() emits; it emits once, on destroy, and replays that to late subscribers.
 */
public interface Lifecycleable {
    Observable<?> destroyEvents();
}
