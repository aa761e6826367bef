/*
 * Lets the user switch rooms by picking one from a two-column grid. Dagger injects a
 * ConvertRoomPresenter that is built with this activity as its view. init asks the presenter for
 * the area list, and the presenter hands the rooms back through showRoom. Tapping a room posts its
 * grid position under the "room_item" tag on EventBus and closes the screen; the event carries
 * only the position, not the AreaBean.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.di.component.DaggerConvertRoomComponent;
import com.renmeria.smartassistant.di.module.ConvertRoomModule;
import com.renmeria.smartassistant.di.module.entity.AreaBean;
import com.renmeria.smartassistant.mvp.contract.ConvertRoomContract;
import com.renmeria.smartassistant.mvp.presenter.ConvertRoomPresenter;
import com.renmeria.smartassistant.mvp.ui.adapter.RoomAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ConvertRoomActivity extends BaseActivity<ConvertRoomPresenter> implements ConvertRoomContract.View {

    @BindView(R.id.rv_item_room)
    RecyclerView rvItemRoom;

    @BindView(R.id.title_middle_tv)
    TextView titleMiddleTv;

    private RoomAdapter adapter;

    /**
     * Builds the Dagger component from the app component and a ConvertRoomModule holding this
     * activity, then injects mPresenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerConvertRoomComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .convertRoomModule(new ConvertRoomModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_convert_room;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.titleBar(R.id.toolbar).init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        init();
        initListener();
    }

    private void init() {
        titleMiddleTv.setText("切换房间");
        rvItemRoom.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        adapter = new RoomAdapter(this, "ConvertRoomActivity");
        rvItemRoom.setAdapter(adapter);

        // The result arrives through showRoom, not as a return value.
        mPresenter.getAreaList();
    }

    private void initListener() {
        adapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<AreaBean>() {
            @Override
            public void onItemClick(View view, int viewType, AreaBean data, int position) {
                // Only the position is posted, so the receiver must read it against the same list
                // order shown here.
                EventBus.getDefault().post(position, "room_item");
                finish();
            }
        });
    }

    @Override
    public void showLoading() {
        bsShowLoading();
    }

    @Override
    public void hideLoading() {
        bsHideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Rejects a null message before passing it to ArmsUtils; launchActivity does the same
        // check for its intent.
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
        finish();
    }

    /**
     * Called with the loaded rooms. The order of this list sets the positions posted when a room
     * is tapped.
     */
    @Override
    public void showRoom(List<AreaBean> roomList) {
        adapter.setData(roomList);
    }
    @OnClick(R.id.title_left_ll)
    public void onViewClicked(View view) {
      switch (view.getId()) {
        case R.id.title_left_ll:
            finish();
          break;
        default:
          break;
      }
    }

}
