/*
 * Profile screen that shows the stored user name, masked phone number and avatar, and opens the
 * account, help, room and about screens from its rows. initData sets up the title bar and asks the
 * presenter for version information, which answers through updateVersion by showing the
 * new-version marker. The profile fields are read again from ETSave on every onStart, so changes
 * made on other screens appear when the user returns. A download failure posted on the event bus
 * under the tag updata opens a dialog that can start the update service again with the download
 * URL.
 */
package com.renmeria.smartassistant.mvp.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmeria.netlib.retrofit.global.NetGlobal;
import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.di.component.DaggerUserComponent;
import com.renmeria.smartassistant.di.module.UserModule;
import com.renmeria.smartassistant.mvp.contract.UserContract;
import com.renmeria.smartassistant.mvp.presenter.UserPresenter;
import com.renmeria.smartassistant.mvp.ui.activity.AboutActivity;
import com.renmeria.smartassistant.mvp.ui.activity.EditUserActivity;
import com.renmeria.smartassistant.mvp.ui.activity.ModifyPwActivity;
import com.renmeria.smartassistant.mvp.ui.activity.ProblemActivity;
import com.renmeria.smartassistant.mvp.ui.activity.RoomActivity;
import com.renmeria.smartassistant.mvp.ui.activity.SettingActivity;
import com.renmeria.smartassistant.service.UpdateService;
import et.song.etclass.ETSave;
import et.song.utils.ToastUtill;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import org.simple.eventbus.Subscriber;

public class UserFragment extends BaseFragment<UserPresenter> implements UserContract.View {
    @BindView(R.id.title_middle_tv)
    TextView titleMiddleTv;
    @BindView(R.id.title_left_ll)
    LinearLayout titleLeftLl;
    @BindView(R.id.avatar_riv)
    RoundedImageView avatarRiv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.name_phone)
    TextView namePhone;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.new_version_iv)
    ImageView newVersionIv;
    @BindView(R.id.version_tv)
    TextView versionTv;
    /**
     * Holds the value that onStart read and masked; onViewClicked passes it on to SettingActivity.
     */
    private String phone;

    public static UserFragment newInstance() {
        return new UserFragment();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerUserComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xr_activity_my, container, false);
        initBySubAfterBindView(view.findViewById(R.id.toolbar));
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initFragBar();
    }

    private void initFragBar() {
        titleMiddleTv.setText("我的");
        titleLeftLl.setVisibility(View.GONE);
        // Starts the version check together with the bar setup; a positive answer reaches
        // updateVersion.
        mPresenter.getVersion();

    }

    @Override
    public void onStart() {
        super.onStart();
        String name = ETSave.getInstance(getActivity()).get("xr_userName");
        String avatar = ETSave.getInstance(getActivity()).get("xr_userAvatar");
        // Re-reading the raw number on every onStart keeps a second onStart from masking an
        // already masked value.
        phone = ETSave.getInstance(getActivity()).get("xr_userPhone");
        if (!TextUtils.isEmpty(name)) {
            nameTv.setText(name);
        }
        if (!TextUtils.isEmpty(phone)) {
            // mask the middle digits of the phone number
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
            phoneTv.setText(phone);
            namePhone.setText(phone);
        }
        if (!TextUtils.isEmpty(avatar)) {
            // Picasso loads the avatar asynchronously and sets it on the view when it arrives.
            Picasso.with(getActivity()).load(avatar).into(avatarRiv);
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void updateVersion() {
        // Only shows the marker; nothing in this class hides it again.
        newVersionIv.setVisibility(View.VISIBLE);
    }

    /**
     * Called by the event bus for posts tagged updata; the posted message itself is not used.
     */
    @Subscriber(tag = "updata")
    private void onDownloadFailed(String message) {
        showUpdate("抱歉，下载失败了", "重试");
    }

    /**
     * The negative button carries the action text and starts UpdateService with NetGlobal.DOWN_URL
     * as download_url; the neutral button only dismisses.
     */
    private void showUpdate(String title, String buttonText) {
        new AlertDialog.Builder(getActivity(), R.style.RoundAlertDialog)
                .setTitle(title)
                .setNeutralButton("取消", null)
                .setNegativeButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtill.showToast(getActivity(), "开始下载新版本");
                        Intent intent = new Intent(getActivity(), UpdateService.class);
                        intent.putExtra("download_url", NetGlobal.DOWN_URL);
                        getActivity().startService(intent);
                    }
                })
                .create().show();
    }

    /**
     * The rounded avatar, the modify row and the avatar icon all open EditUserActivity; every
     * other row opens one screen of its own.
     */
    @OnClick({R.id.avatar_riv, R.id.modify_user, R.id.avatar_iv, R.id.rl_modify_phone, R.id.rl_problem_my, R.id.rl_updata_version,
            R.id.device_rl, R.id.rl_modify_pw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.avatar_riv:
            case R.id.modify_user:
            case R.id.avatar_iv:
                startActivity(new Intent(getActivity(), EditUserActivity.class));
                break;
            case R.id.rl_updata_version:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.rl_problem_my:
                startActivity(new Intent(getActivity(), ProblemActivity.class));
                break;
            case R.id.rl_modify_phone:
                // Passes the phone held by this fragment, which is the masked form when a
                // non-empty number was stored.
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("phone", phone));
                break;
            case R.id.device_rl:
                // RoomActivity is opened with both toSet and isDNSCalled set to true.
                startActivity(new Intent(getActivity(), RoomActivity.class).putExtra("toSet", true).putExtra("isDNSCalled", true));
                break;
            case R.id.rl_modify_pw:
                startActivity(new Intent(getActivity(), ModifyPwActivity.class));
                break;
        }
    }
}
