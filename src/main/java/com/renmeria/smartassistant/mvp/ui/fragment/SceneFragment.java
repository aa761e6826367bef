/*
 * Shows the user's scenes in a swipeable list and routes row actions either to the presenter or to
 * AddSceneActivity. initData builds the title bar and the list, then asks the presenter for the
 * scene list. The presenter answers through showDatas, which fills the adapter and switches
 * between the list and the empty image. The list is fetched again when the fragment is unhidden,
 * after a status toggle succeeds, and after the add or edit screen returns success. Tapping a row
 * runs the scene only when it has no schedule, while the swipe menu opens editing or a delete
 * confirmation.
 */
package com.renmeria.smartassistant.mvp.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.app.biz.SceneBiz;
import com.renmeria.smartassistant.bean.SceneBean;
import com.renmeria.smartassistant.di.component.DaggerSceneComponent;
import com.renmeria.smartassistant.di.module.SceneModule;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.contract.SceneContract;
import com.renmeria.smartassistant.mvp.presenter.ScenePresenter;
import com.renmeria.smartassistant.mvp.ui.activity.AddSceneActivity;
import com.renmeria.smartassistant.mvp.ui.adapter.SceneListViewAdapter;
import com.renmeria.smartassistant.mvp.ui.decoration.SceneItemDecoration;
import com.renmeria.smartassistant.utils.DisplayUtil;
import com.renmeria.smartassistant.utils.Log;
import com.renmeria.smartassistant.utils.StringUtils;
import et.song.utils.ToastUtill;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeItemLongClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;

/**
 * View side of SceneContract: ScenePresenter drives the screen through these callbacks and
 * receives user actions from the listeners set in initListView.
 */
public class SceneFragment extends BaseFragment<ScenePresenter> implements SceneContract.View {

    @BindView(R.id.iv_frag_bar_right)
    public ImageView fragBarRight;
    @BindView(R.id.tv_frag_bar_text)
    public TextView fragBarText;
    @BindView(R.id.lv_scene_list)
    public SwipeMenuRecyclerView sceneList;
    private SceneListViewAdapter mAdapter;
    /**
     * Menu of the row whose delete item was tapped last, held so the dialog's confirm button can
     * close it; it is overwritten on every delete tap.
     */
    private SwipeMenuBridge deleteMenuBridge;
    @BindView(R.id.rl_frag_action_bar)
    public RelativeLayout action_bar;
    @BindView(R.id.tv_frag_bar_cancel)
    public TextView cancelDelete;
    @BindView(R.id.iv_no_scan)
    ImageView ivNoScan;


    /**
     * The two request codes only need to differ from each other, since onActivityResult handles
     * both the same way.
     */
    private static final int ADD_SCENE_REQUEST_CODE = 0x123;
    private static final int EDIT_SCENE_REQUEST_CODE = 0x124;


    public static SceneFragment newInstance() {
        return new SceneFragment();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component with a SceneModule that receives this view, then injects
        // this fragment's dependencies.
        DaggerSceneComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .sceneModule(new SceneModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xr_fragment_scene, container, false);
        // Hands the layout's toolbar to the base class before the view is returned.
        initBySubAfterBindView(view.findViewById(R.id.toolbar));
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The bar and the list must be ready before getSceneList, because its result arrives in
        // showDatas, which writes into mAdapter.
        initFragBar();
        initListView();

        mPresenter.getSceneList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched by show and hide is not recreated, so the list is reloaded each time
        // this one becomes visible again.
        if (!hidden) {
            mPresenter.getSceneList();
        }
    }

    @Override
    public void setData(Object data) {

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


    /**
     * Builds the same four right-hand items for every view type: a 10dp transparent spacer, a 50dp
     * edit item, another spacer and a 50dp red delete item. The order of addMenuItem calls fixes
     * the positions 0 to 3 that the menu click listener tests, so adding or moving an item means
     * updating that listener too.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = DisplayUtil.dip2pxByWidth(getActivity(), 50);
            int blockWidth = DisplayUtil.dip2pxByWidth(getActivity(), 10);
            // Every menu item fills the full height of its row.
            int height = RelativeLayout.LayoutParams.MATCH_PARENT;
            float scaled = getActivity().getResources().getDisplayMetrics().scaledDensity;
            int size = 20;
            SwipeMenuItem blockItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.color.transparent)
                    .setTextSize(size)
                    .setTextColor(Color.BLACK)
                    .setWidth(blockWidth)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(blockItem);

            SwipeMenuItem editItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.shape_item_list_ex)
                    .setText("编辑")
                    .setTextSize(size)
                    .setTextColor(Color.parseColor("#444444"))
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(editItem);

            blockItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.color.transparent)
                    .setTextSize(size)
                    .setTextColor(Color.BLACK)
                    .setWidth(blockWidth)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(blockItem);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.shape_item_list_ex)
                    .setText("删除")
                    .setTextSize(size)
                    .setTextColor(Color.RED)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * Replaces the adapter's data and only then rechecks the empty view, because that check reads
     * the adapter's item count.
     */
    @Override
    public void showDatas(ArrayList<SceneBean> datas) {
        mAdapter.setData(datas);
        accordingListShowEmptyView();
    }

    private void initListView() {
        mAdapter = new SceneListViewAdapter();
        sceneList.setLayoutManager(new LinearLayoutManager(getActivity()));
        sceneList.addItemDecoration(new SceneItemDecoration());
        sceneList.setSwipeMenuCreator(mSwipeMenuCreator);
        sceneList.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                SceneBean item = mAdapter.getItem(position);
                // A tap runs the scene only when its scheduled task has an empty time and no days.
                // A scene with a time set, or with at least one day listed, ignores the tap.
                if (StringUtils.isEmpty(item.getScheduledTask().getTime()) && (item.getScheduledTask().getDay() == null || item.getScheduledTask().getDay().size() == 0)) {
                    mPresenter.ctrScene(item.getId());
                }
            }
        });
        sceneList.setSwipeItemLongClickListener(new SwipeItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, int position) {

            }
        });
        // The adapter reports a status toggle with the new flag, and updateSceneStatus sends that
        // flag to the server.
        mAdapter.setOnItemEditClickListener(new SceneListViewAdapter.OnItemEditClickListener() {
            @Override
            public void onEditClick(SceneBean scene, int flag) {
                updateSceneStatus(scene, flag);
            }
        });

        // menu positions 0 and 2 are spacer blocks; 1 is edit, 3 is delete
        sceneList.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The adapter position picks the scene, and the menu position picks which of the
                // four menu items was hit.
                int adapterPosition = menuBridge.getAdapterPosition();
                int menuPosition = menuBridge.getPosition();
                // Edit closes the menu at once and opens AddSceneActivity in modify mode with this
                // row's scene. Its result comes back under EDIT_SCENE_REQUEST_CODE.
                if (menuPosition == 1) {
                    menuBridge.closeMenu();
                    Intent i = new Intent(getActivity(), AddSceneActivity.class);
                    i.putExtra("modify", true);
                    i.putExtra("scene", mAdapter.getItem(adapterPosition));
                    startActivityForResult(i, EDIT_SCENE_REQUEST_CODE);
                } else if (menuPosition == 3) {
                    // Delete leaves the menu open while the dialog shows; the bridge is stored so
                    // the confirm handler can close it.
                    deleteMenuBridge = menuBridge;
                    delDialog(mAdapter.getItem(adapterPosition));
                }
            }
        });
        sceneList.setAdapter(mAdapter);
    }

    /**
     * Writes the flag into the in-memory scene before the request, then sends id and flag as
     * strings. On success the whole list is reloaded, and on error the error's message is shown in
     * a toast.
     */
    private void updateSceneStatus(SceneBean scene, int flag) {
        scene.setFlag(flag);
        SceneBiz.UpdateSceneTaskStatus(getActivity(), scene.getId() + "", flag + "", new RxJavaObserver<WrapperRspEntity<Object>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtill.showToast(e.getMessage());
            }

            @Override
            public void onNext(WrapperRspEntity<Object> objectWrapperRspEntity) {
                if (mPresenter != null) {
                    mPresenter.getSceneList();
                }
            }
        });
    }

    /**
     * Asks for confirmation with the scene's title in the message. Only the positive button closes
     * the stored menu and calls delScene; cancel does nothing, so the row stays swiped open. The
     * scene is captured when the dialog opens, so confirming deletes that scene.
     */
    private void delDialog(final SceneBean scene) {
        new AlertDialog.Builder(getActivity(), R.style.RoundAlertDialog)
                .setMessage("确定删除“" + scene.getTitle() + "”场景？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (deleteMenuBridge != null){
                            deleteMenuBridge.closeMenu();
                        }
                        mPresenter.delScene(scene);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * Zero items hides the list (GONE) and shows the empty image; one or more items shows the list
     * and hides the image.
     */
    private void accordingListShowEmptyView() {
        if (mAdapter.getItemCount() == 0) {
            sceneList.setVisibility(View.GONE);
            ivNoScan.setVisibility(View.VISIBLE);
        } else {
            sceneList.setVisibility(View.VISIBLE);
            ivNoScan.setVisibility(View.GONE);
        }
    }

    private void initFragBar() {
        fragBarRight.setImageResource(R.drawable.nav_btn_add);
        fragBarText.setText("场景");
    }

    @OnClick({R.id.iv_frag_bar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_frag_bar_right:
                Intent i = new Intent(getActivity(), AddSceneActivity.class);
                // Passes the current count as the new scene's position: with 3 scenes listed,
                // scene_position is 3, the next index at the end.
                i.putExtra("scene_position", mAdapter.getItemCount());
                startActivityForResult(i, ADD_SCENE_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * Only RESULT_OK is handled; for both request codes the list is refetched when the extra
     * success is true. The redraw and the empty check that follow use the data already in the
     * adapter, because the refetch answers later through showDatas.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("SceneTag", "SceneActivity: onActivityResult");
        Log.i("SceneTag", "SceneActivity: onActivityResult: resultCode:" + requestCode);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case ADD_SCENE_REQUEST_CODE:
                case EDIT_SCENE_REQUEST_CODE:
                    boolean success = data.getBooleanExtra("success", false);
                    if (success) {
                        mPresenter.getSceneList();
                    }
                    break;
            }
            mAdapter.notifyDataSetChanged();
            accordingListShowEmptyView();
        }
    }
}
