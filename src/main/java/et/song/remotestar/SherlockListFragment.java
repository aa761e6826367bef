/*
 * ListFragment base that returns its host activity cast to AppCompatActivity, so the host must be
 * one.
 */
package et.song.remotestar;

import android.support.v4.app.ListFragment;
import android.support.v7.app.AppCompatActivity;

public class SherlockListFragment extends ListFragment {
	
	public SherlockListFragment(){
		
	}
	
	public AppCompatActivity getSherlockActivity(){
		return (AppCompatActivity)getActivity();
	}
	
}
