package et.song.remotestar;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.renmeria.smartassistant.app.AppContext;

import et.song.remotestar.hxd.R;

/**
 * 入口Activity，列出用户的设备，场景
 */

public class GateActivity extends FragmentActivity implements View.OnClickListener{

    private GateActivity _this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gate);

        AppContext.setContext(getApplicationContext());

        findViewById(R.id.text_dev_list).setOnClickListener(this);
        findViewById(R.id.text_dev).setOnClickListener(this);
        findViewById(R.id.text_scene).setOnClickListener(this);
        findViewById(R.id.text_voice).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        requestPermissions();
        _this = this;
    }

    private void requestPermissions() {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                String[] PERMISSIONS_STORAGE = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.LOCATION_HARDWARE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_SETTINGS,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                };

                int permission = ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);

                if (permission != PackageManager.PERMISSION_GRANTED) {
                    // 没有写的权限，去申请写的权限，会弹出对话框
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE,16);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    public void onClick(View view){
        int id = view.getId();
        if (id == R.id.text_dev_list)
        {
            Intent dhIntent = new Intent(_this,ActivityMain.class);
            dhIntent.putExtra("toSet",true);
            startActivity(dhIntent);
        }
        else if (id == R.id.text_dev)
        {
            Log.e("log","点击了智能设备");
            startActivity(new Intent(_this,ActivityMain.class));
        }
        else if (id == R.id.text_scene)
        {
            startActivity(new Intent(_this,ScenceActivity.class));
        }
        else if (id == R.id.text_voice)
        {
            startActivity(new Intent().setClassName(_this, "et.song.speech.SpeechActivity"));
        }
        else if (id == R.id.iv_back)
        {
            finish();
        }
    }
}
