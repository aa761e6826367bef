/*
 * Collects a control's name and delay, opens ActivityMain to pick a command, and returns a
 * SceneCtrlBean to its caller. With the modify extra it prefills the fields from the passed bean,
 * shows a delete link that returns del and position, and keeps the original id and place name in
 * the result. Back returns doNothing=true. The chosen command comes back through onActivityResult
 * only when ActivityMain answers request 0x54321 with result code 74565.
 */
package et.song.remotestar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renmeria.smartassistant.bean.SceneCtrlBean;

import et.song.db.ETDB;
import et.song.etclass.ETGroup;
import et.song.etclass.ETPage;
import et.song.remotestar.hxd.R;
import et.song.utils.ToastUtill;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddControlActivity extends Activity {
	private EditText mEtName;
	private EditText mEtTime;
	private Button mAddCtrlBtn;
	private String mName;
	private String mTime;
	/**
	 * Read from the intent in initData; decides whether the result keeps sceneCtl's id and place
	 * name or gets id 0.
	 */
	private boolean modify = false;
	/**
	 * Set only in modify mode; read again in onActivityResult.
	 */
	private SceneCtrlBean sceneCtl;
	private AddControlActivity _this;
	private void initView() {

        mEtName = (EditText) findViewById(R.id.edit_name);
        mEtTime = (EditText) findViewById(R.id.edit_time);
        mAddCtrlBtn = (Button) findViewById(R.id.btn_add);
        mAddCtrlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                learn(v);
            }
        });
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_control);
		_this = this;
		initView();
		initData();
	}
	private void initData(){
		modify = getIntent().getBooleanExtra("modify", false);
		if(modify){
			TextView title = (TextView) findViewById(R.id.text_title);
			title.setText("编辑控制");
			// Modify mode expects a ctl extra here; its delay and title fill the fields.
			sceneCtl = (SceneCtrlBean) getIntent().getSerializableExtra("ctl");
			Log.i("yangbo", "addCtrl: sceneCtl: " + sceneCtl);
			mEtTime.setText(""+sceneCtl.getDelay());
			mEtName.setText(sceneCtl.getTitle());
			View del = findViewById(R.id.text_del);
			del.setVisibility(View.VISIBLE);
			del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					delCtl();
				}
			});
		}
	}
	@Override
	public void onBackPressed() {
		 Intent intent = new Intent();
		 intent.putExtra("doNothing", true);
		 setResult(RESULT_OK, intent);
		 finish();
	}
	private void delCtl() {
		Intent intent = new Intent();
		 intent.putExtra("del", true);
		 // Echoes the position the caller sent, or -1 if none was sent.
		 intent.putExtra("position", getIntent().getIntExtra("position", -1));
		 setResult(RESULT_OK, intent);
		 finish();
	}
	public void learn(View view) {
        // Name and time are kept in fields because onActivityResult builds the bean from them
        // after ActivityMain returns.
        mName = mEtName.getText().toString().trim();
        mTime = mEtTime.getText().toString().trim();
        if (TextUtils.isEmpty(mName)) {
            ToastUtill.showToast(_this, "控制名不能为空");
            return;
        }
		// Digits only, at least one, then capped at 600: "45" passes, while "601", "-1" and an
		// empty string fail.
		String reg = "^[0-9]{1}[0-9]*";
		Pattern pattern = Pattern.compile(reg);
		Matcher matcher = pattern.matcher(mTime);
		if (!(matcher.matches() == true && Integer.parseInt(mTime) <=600)) {
            ToastUtill.showToast(_this, "请输入正确的时间");
            return;
        }
        // When hasCtrl returns false it has already shown its own dialog.
        if (!hasCtrl()) {
             return;
        }
        Intent i = new Intent(AddControlActivity.this, ActivityMain.class);
        i.putExtra("isSceneCalled", true);
        startActivityForResult(i, 0x54321);
	}
	private boolean hasCtrl() {
		// Reloads page data and checks group 0; a count of 1 is taken as no devices added, so a
		// dialog offers to open ActivityMain and the pick is cancelled.
		ETPage.getInstance(this).Load(ETDB.getInstance(this));
        ETGroup group = (ETGroup) ETPage.getInstance(this).GetItem(0);
        if(group.GetCount() == 1){
        	new AlertDialog.Builder(this)
            .setMessage("您还没有添加任何设备，是否配置？")
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent i = new Intent(AddControlActivity.this,
                            ActivityMain.class);
                    AddControlActivity.this.startActivity(i);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).create().show();
            return false;
        }  
		return true;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("yangbo", "AddControlActivity: onActivityResult");
		// 74565 equals 0x12345; any other result code, or a missing intent, leaves this screen
		// open with nothing returned.
		if (requestCode == 0x54321 && 74565 == resultCode && null != data) {
            String command = data.getStringExtra("command");
            long areaId = data.getLongExtra("areaId",-1);
            Log.i("yangbo", "AddControlActivity: command" + command);
            Log.i("yangbo", "AddControlActivity: areaId" + areaId);
            Intent intent = new Intent();
            // mTime already passed the digit check in learn, so parseInt gets a value of at most
            // 600.
            SceneCtrlBean ctrl = new SceneCtrlBean(mName, Integer.parseInt(mTime),areaId,command);
            if(modify){
            	ctrl.setId(sceneCtl.getId());
            	ctrl.setPlaceName(sceneCtl.getPlaceName());
            }else{
            	// New controls get id 0; in modify mode the id and place name are copied from
            	// sceneCtl instead.
            	ctrl.setId(0l);
            }
            intent.putExtra("ctl", ctrl);
            setResult(RESULT_OK, intent);
            finish();
        }
	}
}
