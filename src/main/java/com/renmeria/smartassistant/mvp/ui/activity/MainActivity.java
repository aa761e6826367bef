/*
 * Holds the device, scene and user tabs in one container: each tab's fragment is created on first
 * selection, then hidden or shown as tabs change. The voice control opens SpeechActivity_New
 * instead of a tab. A broadcast receiver, registered in onCreate and unregistered in onDestroy,
 * reacts to the network layer's token-invalid action by opening the login screen and closing this
 * one.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.renmeria.netlib.retrofit.global.NetModuleInit;
import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.mvp.ui.fragment.DeviceFragment;
import com.renmeria.smartassistant.mvp.ui.fragment.SceneFragment;
import com.renmeria.smartassistant.mvp.ui.fragment.UserFragment;

/**
 * The logged-in home: the device, scene and me tabs, shown one at a time, and a control that
 * opens the voice screen. A token the server rejects sends the user back to the login screen.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The position of an id here is the tab's index into tabs and the value passed to createTab.
     */
    private final int[] tabIds = {R.id.tv_tab_device, R.id.tv_tab_scene, R.id.tv_tab_user};
    /**
     * Fragments by tab index; an entry stays null until its tab is first shown.
     */
    private final Fragment[] tabs = new Fragment[tabIds.length];

    private final BroadcastReceiver tokenInvalidReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xr_activity_main);
        for (int i = 0; i < tabIds.length; i++) {
            final int index = i;
            findViewById(tabIds[i]).setOnClickListener(v -> showTab(index));
        }
        findViewById(R.id.tv_tab_voice).setOnClickListener(v -> startActivity(new Intent(this, SpeechActivity_New.class)));
        // Registered for the whole life of the activity; onDestroy must unregister it, otherwise
        // the receiver leaks.
        registerReceiver(tokenInvalidReceiver, new IntentFilter(NetModuleInit.BRO_ACTION_TOKEN_INVALID));
        // Tab 0, the device tab, is created and shown at start.
        showTab(0);
    }

    /**
     * The fragment of a tab.
     */
    private Fragment createTab(int index) {
        // Index 0 gives DeviceFragment, 1 gives SceneFragment and any other index gives
        // UserFragment.
        if (index == 0) {
            return new DeviceFragment();
        }
        if (index == 1) {
            return SceneFragment.newInstance();
        }
        return UserFragment.newInstance();
    }

    /**
     * Marks the tapped tab as selected, creates its fragment if needed, shows it and hides every
     * other created fragment, all in one transaction.
     */
    private void showTab(int index) {
        for (int i = 0; i < tabIds.length; i++) {
            // Only the tab at index is selected; all others are cleared.
            findViewById(tabIds[i]).setSelected(i == index);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Created fragments are never removed, so returning to a tab shows the same instance with
        // its state.
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            transaction.add(R.id.fl_main_content, tabs[index]);
        }
        // Example: after visiting tabs 0 and 2 then tapping 1, fragment 1 is added and shown while
        // 0 and 2 are hidden.
        for (Fragment tab : tabs) {
            if (tab != null) {
                if (tab == tabs[index]) {
                    transaction.show(tab);
                } else {
                    transaction.hide(tab);
                }
            }
        }
        // commitNow applies the change immediately, so the shown fragment is in place when showTab
        // returns.
        transaction.commitNow();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(tokenInvalidReceiver);
        super.onDestroy();
    }
}
