// Stand-in for MVPArms' IPresenter (library not served here): only the members this app calls.
package com.jess.arms.mvp;

public interface IPresenter {
    void onDestroy();
}
