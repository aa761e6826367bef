package com.renmeria.smartassistant.mvp.ui.remotefragment;

import android.support.v4.app.Fragment;

/**
 * The air-conditioner page of the remote-control main screen; its container shows it.
 */
public class RemoteAirFragment extends Fragment {
}
