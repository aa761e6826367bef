/*
 * Dialog-style activity whose content is chosen by the integer extra select. For 1 it shows a view
 * streaming from an address taken from the camera.address system property, with a built-in
 * default. Any touch that reaches the activity closes it.
 */
package et.song.remotestar;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import et.song.remotestar.hxd.R;
import et.song.widget.ETHttpView;

/*
 * 弹出窗模式
 * 触摸屏幕，弹出窗关闭
 */
public class PopupWindow extends Activity {
	
	private LinearLayout mPopLayout;
	private int mSelect = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mSelect = getIntent().getIntExtra("select",0);
		switch(mSelect){
			case 1:
				setContentView(R.layout.pop_dialog_look);
				ETHttpView mVideoView = (ETHttpView)findViewById(R.id.videoview);
				mVideoView.Start("http://" + System.getProperty("camera.address", "10.10.10.254:8090") + "/?action=stream");
				break;
			default:
				break;
		}
		
        mPopLayout = (LinearLayout)findViewById(R.id.pop_layout);  
        //添加按键事件监听  
        mPopLayout.setOnClickListener(new View.OnClickListener() {
        	@Override
            public void onClick(View v) {  
            
            }  
        });
	}
	
	@Override  
    public void onPause() {  
        super.onPause();  
    }
	
	//点击屏幕时使Activity消失
	@Override  
    public boolean onTouchEvent(MotionEvent event) {  
        finish();  
        return true;  
    }  
}
