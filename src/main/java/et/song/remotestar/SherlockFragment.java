/*
 * Base fragment that returns its host activity cast to ActivityMain.
 */
package et.song.remotestar;

import android.support.v4.app.Fragment;

public class SherlockFragment extends Fragment {
	
	public SherlockFragment(){
		
	}
	
	public ActivityMain getSherlockActivity(){
		return (ActivityMain)getActivity();
	}
	
}
