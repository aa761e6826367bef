// Stand-in for MVPArms' IModel (library not served here): only the members this app calls.
package com.jess.arms.mvp;

public interface IModel {
    void onDestroy();
}
