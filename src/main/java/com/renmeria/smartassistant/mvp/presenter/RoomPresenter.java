/*
 * Runs the room management dialogs for a room screen: a menu to edit or delete a room, a form
 * dialog to create or rename a room and pick its icon, and a confirmation dialog before a delete.
 * editRoom is the entry point for an existing room and sends the user to addRoom in edit mode or
 * to showDelDialog. addRoom can also be called directly in add mode. Server calls go through
 * AreaBiz, and after a success the view reloads its rooms and EventBus events tagged
 * "home_refresh_data" (plus "room_refresh_data" after add or edit) tell other screens to reload.
 * The selectIcon field carries the icon picked in the open form to that form's save handler.
 */
package com.renmeria.smartassistant.mvp.presenter;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.app.biz.AreaBiz;
import com.renmeria.smartassistant.di.module.entity.AreaBean;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.callbacks.BaseAreaCallback;
import com.renmeria.smartassistant.mvp.contract.RoomContract;
import com.renmeria.smartassistant.mvp.ui.adapter.AddRoomAdapter;
import com.renmeria.smartassistant.mvp.ui.widget.ItemDialog;
import com.renmeria.smartassistant.mvp.ui.widget.MyDialog;
import com.renmeria.smartassistant.utils.EditTextLengthFilter;
import et.song.utils.ToastUtill;
import com.renmeria.smartassistant.utils.UIUtils;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

@ActivityScope
public class RoomPresenter extends BasePresenter<RoomContract.Model, RoomContract.View> {
    /**
     * Mode values for addRoom; any value other than TYPE_ADD, null included, takes the edit path.
     */
    public static final String TYPE_ADD = "add";//添加
    public static final String TYPE_EDIT = "edit";//修改
    /**
     * Icon name sent with a save request; addRoom resets it for each dialog and grid clicks
     * overwrite it.
     */
    private String selectIcon = "icon_study2";
    /**
     * These injected references live as long as the presenter and are released in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    @Inject
    public RoomPresenter(RoomContract.Model model, RoomContract.View rootView, RxErrorHandler handler,
                         Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the references keeps the presenter from holding the application and framework
        // objects after the view is gone.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * 添加/编辑 房间
     */
    public void addRoom(final String type, final Context context, final AreaBean area) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_room_add, null);
        builder.setView(dialogView);
        final EditText input= (EditText) dialogView.findViewById(R.id.dialog_home_input);
        TextView cancel = (TextView) dialogView.findViewById(R.id.dialog_home_cancel);
        TextView save = (TextView)dialogView.findViewById(R.id.dialog_home_save);
        final TextView title = (TextView)dialogView.findViewById(R.id.add_room_title);
        final RecyclerView roomIcon = (RecyclerView)dialogView.findViewById(R.id.rv_add_room);
        // Names are capped through the custom length filter with a limit of 12, so the save
        // handler only needs to check for an empty name.
        InputFilter[] filters = {new EditTextLengthFilter(12)};
        input.setFilters(filters);
        final String iconId;
        // Calling equals on the constant is null-safe; a null type falls into the edit branch,
        // which dereferences area.
        if (TYPE_ADD.equals(type)){
            title.setText("创建房间");
            iconId =  "icon_study2";
        }else {
            title.setText("编辑房间");
            input.setText(area.getAreaName());
            iconId = area.getImg();
        }
        // start from the icon shown as selected in this dialog
        selectIcon = iconId;
        // Three icons per row, scrolling vertically.
        GridLayoutManager llm_3 = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        roomIcon.setLayoutManager(llm_3);
        // The adapter is given the starting icon, which is the same value selectIcon holds until
        // the user taps another cell.
        final AddRoomAdapter adapter = new AddRoomAdapter(iconId);
        roomIcon.setAdapter(adapter);
        AlertDialog customAlert = builder.create();
        // The dialog returned by show() is the one that cancel and save later dismiss.
        customAlert = builder.show();
        final AlertDialog finalCustomAlert = customAlert;
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before the dismiss so it does not stay open once the
                // dialog is gone.
                UIUtils.hideKeyboard(context,input);
                finalCustomAlert.dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIUtils.hideKeyboard(context,input);
                // The name is trimmed first, so a name of only spaces such as "   " becomes empty,
                // is rejected with a toast, and the dialog stays open for correction.
                String name = input.getText().toString().trim();
                if (TextUtils.isEmpty(name)){
                    ToastUtill.showToast(context,"房间名称不能为空");
                }else {
                    if (TYPE_ADD.equals(type)){
                        title.setText("创建房间");
                        // The request is asynchronous. Each callback checks mRootView because the
                        // view may have been detached before the response arrives.
                        AreaBiz.addArea(context, name, selectIcon, new RxJavaObserver<WrapperRspEntity>() {
                            @Override
                            public void onNext(WrapperRspEntity totalBeanWrapperRspEntity) {
                                if (mRootView != null) {
                                    mRootView.refreshRoom();
                                    // The payload 0 is a placeholder; subscribers match on the tag
                                    // string.
                                    EventBus.getDefault().post(0, "home_refresh_data");//房间一级界面刷新
                                    EventBus.getDefault().post(0, "room_refresh_data");//房间详情界面刷新
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                if (mRootView != null) {
                                    ToastUtill.showToast(context,"添加房间失败");
                                }
                            }
                        });
                    }else {
                        title.setText("编辑房间");
                        // The numeric id becomes a String by concatenation, so id 5 is sent as
                        // "5".
                        AreaBiz.editPlace(context, name, area.getId() + "", selectIcon, new RxJavaObserver<WrapperRspEntity>() {
                            @Override
                            public void onNext(WrapperRspEntity totalBeanWrapperRspEntity) {
                                if (mRootView != null) {
                                    mRootView.refreshRoom();
                                    EventBus.getDefault().post(0, "home_refresh_data");//房间一级界面刷新
                                    EventBus.getDefault().post(0, "room_refresh_data");//房间详情界面刷新
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                if (mRootView != null) {
                                    ToastUtill.showToast(context,"编辑房间失败");
                                }
                            }
                        });
                    }
                    // The dialog closes as soon as the request starts, not when it ends, so a
                    // failure shows up only as a toast.
                    finalCustomAlert.dismiss();
                }
            }
        });
        // Tapping a grid cell marks it as selected in the adapter and records its image as the
        // icon to save.
        adapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<AreaBean>() {
            @Override
            public void onItemClick(View view, int viewType, AreaBean data, int position) {
                adapter.clickItem(position);
                selectIcon = data.getImg();
            }
        });
    }

    /**
     * 编辑房间
     */
    public void editRoom(final Context context, final AreaBean area) {
        ItemDialog itemDialog = new ItemDialog(context);
        itemDialog.setItemsIcon(new int[]{R.drawable.icon_dialog_edit, R.drawable.icon_dialog_del});
        itemDialog.setItemsTv(new String[]{"编辑", "删除"});
        itemDialog.show();
        itemDialog.setOnItemListener(new ItemDialog.OnDialogItemClickListener() {
            @Override
            public void onDialogItemClick(int position) {
                switch (position) {
                    case 0:
                        // Id 0 is the default room, which can be neither edited nor deleted. The
                        // check is made here, before addRoom or showDelDialog is reached.
                        if (0 == area.getId()){
                            ToastUtill.showToast(context,"默认房间不可以编辑");
                        }else {
                            addRoom(TYPE_EDIT, context, area);
                        }
                        break;
                    case 1:
                        if (0 == area.getId()){
                            ToastUtill.showToast(context,"默认房间不可以删除");
                        }else {
                            showDelDialog(context, area);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 显示删除提示
     */
    private void showDelDialog(final Context context, final AreaBean area) {
        final MyDialog delDialog = new MyDialog(context);
        if (area.getDeviceCnt() > 0) {
            delDialog.setTitle("删除房间后所有设备将放入默认房间");
        } else {
            delDialog.setTitle("确定删除“" + area.getAreaName() + "”房间吗");
        }
        delDialog.setMessage("");
        delDialog.setSureOnclickListener("确定", new MyDialog.onSureOnclickListener() {
            @Override
            public void onSureClick() {
                // After a successful delete the list reloads and only the home refresh event is
                // posted.
                AreaBiz.deleteArea(context, area, new BaseAreaCallback() {
                    @Override
                    public void onSuccess() {
                        if (mRootView != null) {
                            mRootView.refreshRoom();
                            EventBus.getDefault().post(0, "home_refresh_data");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView != null) {
                        }
                    }
                });
                // Closes right after the delete request starts, without waiting for the result.
                delDialog.dismiss();
            }
        });
        delDialog.setCancelOnclickListener("取消", new MyDialog.onCancelOnclickListener() {
            @Override
            public void onCancelClick() {
                delDialog.dismiss();
            }
        });
        delDialog.show();
    }
}
