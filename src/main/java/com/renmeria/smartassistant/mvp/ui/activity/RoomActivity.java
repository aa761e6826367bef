/*
 * Shows the rooms (areas) as a list, and each room can expand to list the devices assigned to it.
 * From this screen the user can delete a room or start a QR-code scan. On every resume the area
 * list is fetched. If it is non-empty, the device list is fetched, both are saved to the local
 * database, ETPage is reloaded, and each area's devices are read from the first group into XRData
 * in area order. XRData and the room adapter's list stay parallel by position, so row i shows
 * XRData entry i as its nested list. Scanning goes from a permission request to CaptureActivity
 * (request code 123) and then to ConnectTipsActivity with the scanned text.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmeria.biz.InitDBDataOpt;
import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.app.biz.AreaBiz;
import com.renmeria.smartassistant.app.biz.XEDeviceBiz;
import com.renmeria.smartassistant.di.component.DaggerMainComponent;
import com.renmeria.smartassistant.di.module.MainModule;
import com.renmeria.smartassistant.di.module.entity.AreaBean;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.di.module.entity.XEDeviceListRsp;
import com.renmeria.smartassistant.mvp.callbacks.BaseAreaCallback;
import com.renmeria.smartassistant.mvp.callbacks.GetAreaListCallback;
import com.renmeria.smartassistant.mvp.contract.MainContract;
import com.renmeria.smartassistant.mvp.presenter.MainPresenter;
import com.renmeria.smartassistant.utils.Log;
import com.renmeria.smartassistant.utils.PermissionUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import et.song.db.ETDB;
import et.song.etclass.ETDevice;
import et.song.etclass.ETGroup;
import et.song.etclass.ETPage;
import et.song.remotestar.ActivityMain;
import com.renmeria.smartassistant.di.module.entity.XEDeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives MainPresenter through the component built in setupActivityComponent. The presenter is
 * used here only for its error handler in openCamera.
 */
public class RoomActivity extends BaseActivity<MainPresenter> implements MainContract.View, AdapterView.OnItemClickListener{
    private MyAdapter adapter;

    private List<ArrayList<ETDevice>> allData = new ArrayList<>();
    /**
     * One device list per room, in the same order as the areas passed to MyAdapter.setData.
     * MyAdapter.getView reads entry i for row i, so both lists must change together.
     */
    private List<ArrayList<XEDeviceBean>> XRData = new ArrayList<>();
    /**
     * First item of the ETPage singleton after a database load. It is re-read after each reload in
     * getCtrl so that lookups by area id run on the data just written.
     */
    ETGroup group;
    @BindView(R.id.title_middle_tv)
    TextView titleMiddleTv;
    @BindView(R.id.title_right_iv)
    ImageView titleRightIv;


    /**
     * Builds the Dagger component with a MainModule that takes this activity as its view, then
     * injects the presenter.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent
                .builder()
                .appComponent(appComponent)
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
    }

    /**
     * Uses dark status-bar text and fits the toolbar below the status bar; init() applies both
     * settings.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.titleBar(R.id.toolbar).init();
    }

    /**
     * The MainContract.View callbacks are left empty. This screen shows and hides its loader
     * through bsShowLoading and bsHideLoading instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * Layout resource for this screen, returned to the base activity.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_activity_room;
    }

    /**
     * Loads the page data from the local database and takes its first group, so group holds data
     * before the first network sync finishes.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        ETPage.getInstance( this ).Load( ETDB.getInstance( this ) );
        group = (ETGroup)ETPage.getInstance( this ).GetItem( 0 );

        init();
    }

    /**
     * Refetches on every resume, not only on creation, so rooms and devices changed on other
     * screens appear when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();

        getAreaList();
    }

    @BindView(R.id.room_list)
    ListView roomList;
    /**
     * Looked up by hand in init() rather than bound. The callbacks in getAreaList and delArea use
     * it, so init() must have run before any of them fire.
     */
    LinearLayout noDeviceTips;
    /**
     * Sets the title, shows the add button that starts a scan, and attaches an empty MyAdapter.
     * Rows appear only once getCtrl or an empty result sets data.
     */
    private void init() {
        noDeviceTips = findViewById(R.id.no_device_tips);

        titleMiddleTv.setText("设备所在房间");
        titleRightIv.setVisibility(View.VISIBLE);
        titleRightIv.setImageResource(R.drawable.nav_btn_add);

        adapter = new MyAdapter();
        roomList.setAdapter(adapter);
    }

    /**
     * Shows the loader and asks AreaBiz for the areas. A non-empty list continues to getCtrl,
     * which hides the loader itself. An empty list clears the rows and shows the no-device tip. On
     * error only the loader is hidden and the previous rows stay.
     */
    private void  getAreaList(){
        bsShowLoading();
        AreaBiz.getAreaList( this, false, new GetAreaListCallback() {
            @Override
            public void onSuccess(List<AreaBean> areaBeanList) {
                Log.i(TAG, "getAreaList:" + areaBeanList );
                if (areaBeanList!= null && areaBeanList.size()>0){
                    getCtrl(areaBeanList);
                }else{
                    bsHideLoading();
                    // With zero rooms getView is never called, so XRData does not need clearing
                    // here.
                    adapter.setData(new ArrayList<AreaBean>());
                    noDeviceTips.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                bsHideLoading();
                Log.i(TAG,throwable.getMessage());
            }
        });
    }

    /**
     * Fetches every device, then writes the areas and devices to the local database and reloads
     * ETPage. The per-area device lists are therefore read back from the database, not built from
     * the response. Nothing is saved unless the device request succeeds; on error only the loader
     * is hidden.
     */
    private void getCtrl(List<AreaBean> areaBeanList) {
        XEDeviceBiz.getAllXEDevice( RoomActivity.this, new RxJavaObserver<WrapperRspEntity<XEDeviceListRsp>>() {
            @Override
            public void onNext(WrapperRspEntity<XEDeviceListRsp> xeDeviceListRspWrapperRspEntity) {
                Log.i( TAG,"小二设备列表成功同步到本地");
                // A null wrapper skips the save and rebuild, but the loader is still hidden below.
                if( xeDeviceListRspWrapperRspEntity != null ) {
                    Log.i( TAG,"小二设备列表：======="+xeDeviceListRspWrapperRspEntity.getData().getList());
                    InitDBDataOpt.saveAreaListToLocalDB(RoomActivity.this, areaBeanList);
                    InitDBDataOpt.saveXEDeviceToLocalDB(RoomActivity.this, xeDeviceListRspWrapperRspEntity.getData().getList());
                    // The reload must come after both saves so that the group read next contains
                    // the devices just written.
                    ETPage.getInstance( RoomActivity.this ).Load( ETDB.getInstance( RoomActivity.this ) );
                    group = (ETGroup)ETPage.getInstance( RoomActivity.this ).GetItem( 0 );
                    // Cleared only when the new rooms are set with it, so the indexes rebuilt below
                    // start at 0 and the rows shown until then keep their devices.
                    XRData.clear();
                    // For example, areas [A with id 3, B with id 7] give XRData [devices of 3,
                    // devices of 7], which match rows 0 and 1.
                    for (AreaBean ab:areaBeanList){
                        XRData.add(group.getXRByAreaId(ab.getId()));
                        Log.e(TAG,""+group.getXRByAreaId(ab.getId()));
                    }
                    // Rooms are set only after XRData is rebuilt. setData calls
                    // notifyDataSetChanged, which makes getView read XRData at the same positions.
                    adapter.setData(areaBeanList);
                    noDeviceTips.setVisibility(View.GONE);
                }
                bsHideLoading();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                bsHideLoading();
                Log.i( TAG,"小二设备列表同步到本地失败:============"+e.getMessage() );
            }
        } );
    }

    /**
     * Deletes the area through AreaBiz. On success, delData drops the position from both the rooms
     * and XRData, and the empty tip follows the new count. The position was captured when the row
     * was bound, so it must still point at the same room.
     */
    private void delArea(AreaBean xr, final int position){
        bsShowLoading();
        AreaBiz.deleteArea(this, xr, new BaseAreaCallback() {
            @Override
            public void onSuccess() {
                adapter.delData(position);
                if(adapter.getCount()>0) {
                    noDeviceTips.setVisibility(View.GONE);
                }else{
                    noDeviceTips.setVisibility(View.VISIBLE);
                }
                bsHideLoading();
            }

            // On failure the row stays as it was and only the loader is hidden.
            @Override
            public void onError(Throwable throwable) {
                Log.i(TAG,throwable.getMessage());
                bsHideLoading();
            }
        });
    }

    /**
     * Opens ActivityMain straight to its control screen, passing the device's index within group
     * along with its id, type and res.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ETDevice device = (ETDevice)parent.getItemAtPosition(position);
        Intent i = new Intent(this, ActivityMain.class);
        i.putExtra("isSkipToCtrl", true); //是否需要跳转到控制界面
        i.putExtra("ctrlDeviceIndex", group.getDevicePosition(device)); //控制界面索引值
        i.putExtra("ctrlDeviceId", device.GetID());
        i.putExtra("ctrlDeviceType", device.GetType());
        i.putExtra("ctrlDeviceRes", device.GetRes());
        startActivity(i);
    }

    /**
     * Views of one room row, cached in the row's tag so that recycled rows skip findViewById.
     * checkState records whether the nested device list is expanded and starts as true (shown).
     */
    class ViewHolder {
        ImageView img;
        TextView name;
        ImageView del;
        boolean checkState = true;
        LinearLayout root;
        ListView listItem;
    }
    /**
     * Adapter for the room rows. roomData holds the areas, and each row builds a nested
     * RoomDeviceAdapter from the XRData entry at the same position.
     */
    public class MyAdapter extends BaseAdapter {
        /**
         * setData replaces this with the caller's list rather than a copy, so delData removes from
         * that same list.
         */
        List<AreaBean> roomData= new ArrayList<AreaBean>(){};//房间数据源
        /**
         * 设置数据并刷新适配器
         *
         * @param data
         */
        private void setData(List<AreaBean> data) {
            this.roomData = data;
            notifyDataSetChanged();
        }

        public void delData(int position){
            roomData.remove(position);
            // 设备列表与房间列表按位置一一对应，需同步移除
            if (position < XRData.size()) {
                XRData.remove(position);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return roomData == null ? 0 : roomData.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(RoomActivity.this, R.layout.xr_item_room_list, null);
                holder.img = view.findViewById(R.id.item_room_list_iv);
                holder.del = view.findViewById(R.id.item_room_list_del);
                holder.name = view.findViewById(R.id.item_room_list_tv);
                holder.root = view.findViewById(R.id.list_room_root) ;
                holder.listItem = view.findViewById(R.id.room_list_list);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            holder.name.setText(roomData.get(position).getAreaName()); //房间名
            final  ViewHolder finalHolder = holder;
            // A new device adapter is made on each bind so the nested list shows this position's
            // devices, not those of the room the recycled view last showed.
            RoomDeviceAdapter deviceAdapter = new RoomDeviceAdapter();
            deviceAdapter.setData(XRData.get(position));
            finalHolder.listItem.setAdapter(deviceAdapter);


            // Tapping the row toggles the nested list. If it is expanded it is hidden; otherwise
            // its adapter is rebuilt from XRData and it is shown.
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(finalHolder.checkState){
                        finalHolder.checkState=false;
                        finalHolder.listItem.setVisibility(View.GONE);
                    }else{
                        finalHolder.checkState=true;
                        RoomDeviceAdapter deviceAdapter = new RoomDeviceAdapter();
                        deviceAdapter.setData(XRData.get(position));
                        finalHolder.listItem.setAdapter(deviceAdapter);
                        finalHolder.listItem.setVisibility(View.VISIBLE);
                    }
                    // Rebinds all rows. The toggled row keeps its visibility because getView never
                    // resets listItem visibility.
                    notifyDataSetChanged();
                }
            });

            holder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog dialog = new AlertDialog.Builder(RoomActivity.this)
                            .setTitle( "删除房间" )
                            .setMessage("房间下的小二设备、遥控也会被删除 ， 您确定要删除“"+roomData.get(position).getAreaName() +"”？")
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Log.i(TAG,"delete: "+roomData.get(position).getId());
                                    delArea(roomData.get(position), position);
                                }
                            })
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 点击“取消”后的操作,这里不设置没有任何操作
                                }
                            }).create();
                    dialog.show();

                }

            });
            return view;
        }
    }
    /**
     * Nested adapter that lists one room's devices. setData keeps the given list without
     * notifying, so it is only called on a new adapter before setAdapter.
     */
    public class RoomDeviceAdapter extends BaseAdapter {

        ArrayList<XEDeviceBean> roomData= new ArrayList<>();
        /**
         * 设置数据
         *
         * @param data
         */
        private void setData(ArrayList<XEDeviceBean> data) {
            this.roomData = data;
        }

        @Override
        public int getCount() {
            return roomData == null ? 0 : roomData.size();
        }

        @Override
        public XEDeviceBean getItem(int position) {
            return roomData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the device's place id as the row id.
            return roomData.get(position).getPlaceID();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view ;
            view =  View.inflate(RoomActivity.this, R.layout.xr_item_room_list2, null);
            ImageView view1 = view.findViewById(R.id.item_room_list_iv);
            TextView name = view.findViewById(R.id.item_room_list_tv);
            LinearLayout layout = view.findViewById(R.id.list_room_root);
            name.setText("场景控A1("+getItem(position).getName()+")");
            return view;
        }
    }
    /**
     * Requests camera and storage permissions through PermissionUtils, with the presenter's error
     * handler. Only when they are granted does it start CaptureActivity with request code 123, the
     * code onActivityResult checks for.
     */
    public void openCamera() {
        PermissionUtils.requestPermission(new PermissionUtils.PermissionCallback() {
            @Override
            public void onRequestPermissionSuccess() {
                Intent intent = new Intent(RoomActivity.this, CaptureActivity.class);
                startActivityForResult(intent, 123);
            }
        }, new PermissionUtils.Permission(RoomActivity.this), mPresenter.mErrorHandler, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    /**
     * Title bar clicks: the left area goes back, and the right add button starts the scan flow.
     */
    @OnClick({R.id.title_left_ll, R.id.title_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_ll:
                onBackPressed();
                break;
            case R.id.title_right_iv:
                openCamera();
                break;
            default:
                break;
        }
    }
    /**
     * Returns early on a null intent. For request 123, a non-empty "result" string is forwarded to
     * ConnectTipsActivity as "scan_result"; an empty one, or any other request code, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
//        "result"为二维码数据
        if (requestCode == 123) {
            String scanResult = data.getStringExtra("result");
            if (!TextUtils.isEmpty(scanResult)) {
                Intent intent = new Intent(RoomActivity.this, ConnectTipsActivity.class);
                intent.putExtra("scan_result", scanResult);
                startActivity(intent);
            }
        }
    }
}
