// Stand-in for MVPArms' App (library not served here): only the members this app calls.
package com.jess.arms.base;

import com.jess.arms.di.component.AppComponent;

/** Implemented by the Application; BaseActivity and BaseFragment take the AppComponent from it. */
public interface App {
    AppComponent getAppComponent();
}
