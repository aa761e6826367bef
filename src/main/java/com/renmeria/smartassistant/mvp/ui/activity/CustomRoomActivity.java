/*
 * Add-room screen that shows one of two buttons, depending on whether the launching intent carried
 * a non-empty "customRoom" extra. It takes nothing from the injection graph and binds its views
 * with ButterKnife in onCreate. It closes when the title bar's left area is tapped and hides the
 * soft keyboard each time it stops.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.utils.DisplayUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

public class CustomRoomActivity extends BaseActivity {
    @BindView(R.id.title_middle_tv)
    TextView titleMiddleTv;
    @BindView(R.id.add_room_et)
    EditText addRoomEt;
    @BindView(R.id.add_room_commit)
    Button addRoomCommit;
    @BindView(R.id.add_room_again)
    Button addRoomAgain;
    private static String save = "1";
    private static String addDevice = "2";

    /**
     * Left empty, so nothing from AppComponent is injected into this activity.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.xr_activity_custom_room;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleMiddleTv.setText("添加房间");
        String customRoom = getIntent().getStringExtra("customRoom");
        // TextUtils.isEmpty treats null and "" alike, so a missing or empty extra makes
        // addRoomCommit visible, while any other value, such as "A", makes addRoomAgain visible.
        if (!TextUtils.isEmpty(customRoom)) {
            addRoomAgain.setVisibility(View.VISIBLE);
        } else {
            addRoomCommit.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs after super.onStop on every stop and passes addRoomCommit as the view that
        // DisplayUtil works from.
        DisplayUtil.hideKeyboard(this, addRoomCommit);
    }

    @OnClick({R.id.title_left_ll, R.id.add_room_commit, R.id.add_room_again})
    public void onViewClicked(View view) {
        // Only title_left_ll has an action here, which is to close the screen.
        switch (view.getId()) {
            case R.id.title_left_ll:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields against this activity's content view.
        ButterKnife.bind(this);
    }
}
