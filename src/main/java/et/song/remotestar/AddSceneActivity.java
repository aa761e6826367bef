/*
 * Edits the controls of one scene and saves the scene to the server, either creating it or, when
 * started with the "modify" extra, updating an existing one. In edit mode it first fetches the
 * scene's controls and shows them in a list. Controls are added or edited in AddControlActivity:
 * request code 0 adds a control and request code 1 edits or deletes the clicked row.
 * onActivityResult updates both the adapter's list and changeCtrlList. A new scene is saved with
 * the whole list, while an update sends only changeCtrlList, where deleted controls carry a
 * negated id.
 */
package et.song.remotestar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renmeria.Loading;
import com.renmeria.smartassistant.bean.SceneBean;
import com.renmeria.smartassistant.bean.SceneCtrlBean;
import com.renmeria.smartassistant.bean.SceneDataBean;
import com.renmeria.smartassistant.bean.SceneIDDataBean;
import com.renmeria.bean.TWKWrapperReqEntity;
import com.renmeria.bean.TWKWrapperRspEntity;
import com.renmeria.net.HttpCallback;
import com.renmeria.net.NetworkUtils;
import com.renmeria.net.TWKHttpUtils;

import et.song.remotestar.bean.MyListView;
import et.song.remotestar.hxd.R;
import et.song.utils.ToastUtill;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/*
 * 添加情景界面
 *
 */
public class AddSceneActivity extends Activity implements View.OnClickListener {
    private EditText mEditText;
    /**
     * Holds the controls shown in the list; save() checks that it is not empty, and addScene sends
     * its list as the scene's items.
     */
    private CtrListAdapt mAdapter;
    private MyListView mListView;
    /**
     * Set only in edit mode, from the "scene" extra; its title fills the name field and its id is
     * sent with the detail and update requests.
     */
    private SceneBean mScene;

    private AddSceneActivity activity;
    private boolean mModify; // 是否编辑模式
    /**
     * Row index of the control last clicked; the request 1 branch of onActivityResult uses it to
     * find the row to overwrite.
     */
    private int currentIndex = 0;

    /**
     * Controls added, edited or deleted since the screen opened; only updateScene sends this list,
     * so an update carries changes rather than the full scene.
     */
    private ArrayList<SceneCtrlBean> changeCtrlList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_scene);
        changeCtrlList.clear();
        activity = this;
        currentIndex = 0;
        // initView must run first because initData reads mModify and mScene, which initView sets,
        // and attaches the adapter to mListView.
        initView();
        initData();
    };

    private void initView() {
        findViewById(R.id.btn_add).setOnClickListener(this);
        findViewById(R.id.text_save).setOnClickListener(this);
        mEditText = (EditText) findViewById(R.id.edit_name);
        mListView = (MyListView) findViewById(R.id.list_ctl);
        // When this is true the "scene" extra must hold a SceneBean, because mScene.getTitle() is
        // called on it directly.
        mModify = getIntent().getBooleanExtra("modify", false);
        if (mModify) {
            ((TextView) findViewById(R.id.text_title)).setText("编辑场景");
            mScene = (SceneBean) getIntent().getSerializableExtra("scene");
            mEditText.setText(mScene.getTitle());
        }
        mEditText.clearFocus();
    };

    private void initData() {
        if (mModify) {
            // The response handler writes its controls into mAdapter, which is created just below.
            acquireSceneDetailMsg(mScene);
        }

        mAdapter = new CtrListAdapt(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembered because the edit screen's result is applied to the row at this index.
                currentIndex = position;
                Intent intent = new Intent(activity, AddControlActivity.class);
                // Request code 1 together with the row's position and control opens the edit
                // screen; it can return the same position to delete that row.
                intent.putExtra("modify", true);
                intent.putExtra("position", position);
                intent.putExtra("ctl", mAdapter.getItem(position));
                startActivityForResult(intent, 1);
            }
        });
    };

    /**
     * 获取场景详细
     */
    private void acquireSceneDetailMsg(SceneBean sceneBean) {
        // With no network a toast is shown and the list stays empty.
        if (NetworkUtils.isNetworkNotConnected(this)) {
            Toast.makeText(this, "没有网络，获取场景详情失败", Toast.LENGTH_SHORT).show();
        } else {
            Loading.initLoading(this, "正在获取场景详情...").show();

            // The request asks for action "GetScene", with the scene id passed as a string in a
            // map.
            TWKWrapperReqEntity<HashMap<String, String>> body = new TWKWrapperReqEntity<HashMap<String, String>>();
            body.setAction("GetScene");
            HashMap<String, String> map = new HashMap<>();
            map.put("id", "" + sceneBean.getId());
            body.setData(map);

            TWKHttpUtils.post(this, "http://app.scene-api.example/api/app/device/index.action", body,
                    new HttpCallback<TWKWrapperRspEntity<SceneBean>>() {
                        @Override
                        public void onSuccess(TWKWrapperRspEntity<SceneBean> response, int id) {
                            // A status of 1 means success; any other status logs the server
                            // message and shows a failure toast.
                            if (response.getStatus() != 1) {
                                Log.i("scene_dev", "获取场景详情失败: ERR: " + response.getMsg());
                                Toast.makeText(AddSceneActivity.this, "获取场景详情失败", Toast.LENGTH_SHORT)
                                        .show();
                                Loading.dismiss();

                            }
                            else {
                                // The returned item list replaces the adapter's list object, so
                                // later adds and deletes change this list. A null list leaves the
                                // adapter empty.
                                List<SceneCtrlBean> ctrlList = response.getData().getItem();
                                if (ctrlList != null) {
                                    mAdapter.setData(ctrlList);
                                }

                                Log.i("scene_dev", "场景详情：" + response.getData().toString());
                                Loading.dismiss();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i("scene_dev", "获取场景详细信息失败" + e.getMessage());
                            Toast.makeText(AddSceneActivity.this, "获取场景详细信息失败", Toast.LENGTH_SHORT).show();
                            Loading.dismiss();
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.btn_add) {
            // Request code 0 opens the control screen with no extras, which means add.
            startActivityForResult(new Intent(activity, AddControlActivity.class), 0);
        } else if (vId == R.id.text_save) {
            save();
        }
    }

    /** 上传场景 */
    private void save() {
        // The name is trimmed, so a name made only of spaces counts as empty. The name is checked
        // before the control count, and only when both pass does mModify choose between update and
        // add.
        String name = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtill.showToast(activity, "情景名不能为空");
        } else if (mAdapter.getDatas().size() < 1) {
            ToastUtill.showToast(activity, "请至少添加一个控制");
        } else {
            if (mModify) {
                updateScene(name);
            } else {
                addScene(name);
            }
        }
    }

    /**
     * 添加场景
     *
     * @param sceneName 场景名称
     */
    private void addScene(String sceneName) {
        if (NetworkUtils.isNetworkNotConnected(this)) {
            Toast.makeText(this, "没有网络,上传场景失败", Toast.LENGTH_SHORT).show();
        } else {
            Loading.initLoading(this, "正在上传场景...").show();

            // For a new scene the "AddBatScene" action sends the adapter's full list and the
            // title, nested as SceneDataBean, then SceneBean.
            TWKWrapperReqEntity<SceneDataBean> body = new TWKWrapperReqEntity<SceneDataBean>();
            body.setAction("AddBatScene");

            SceneDataBean sceneData = new SceneDataBean();
            SceneBean item = new SceneBean();
            item.setItem(mAdapter.getDatas());
            item.setTitle(sceneName);
            sceneData.setItem(item);
            body.setData(sceneData);

            TWKHttpUtils.post(this, "http://app.scene-api.example/api/app/device/index.action", body,
                    new HttpCallback<TWKWrapperRspEntity<Object>>() {
                        @Override
                        public void onSuccess(TWKWrapperRspEntity<Object> response, int id) {
                            if (response.getStatus() != 1) {
                                Log.i("scene_dev", "上传场景失败: ERR: " + response.getMsg());
                                Toast.makeText(AddSceneActivity.this, "上传场景失败", Toast.LENGTH_SHORT)
                                        .show();

                                Loading.dismiss();
                            } else {
                                // On success the activity returns RESULT_OK with success=true and
                                // closes; any failure keeps the screen open so the user can retry.
                                Loading.dismiss();
                                Intent it = new Intent();
                                it.putExtra("success", true);
                                AddSceneActivity.this.setResult(Activity.RESULT_OK, it);
                                AddSceneActivity.this.finish();
                            }

                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i("scene_dev", "上传场景失败" + e.getMessage());
                            Toast.makeText(AddSceneActivity.this, "上传场景失败", Toast.LENGTH_SHORT).show();

                            Loading.dismiss();
                        }
                    });
        }
    }

    /**
     * 更新场景
     *
     * @param sceneName 场景名称
     */
    private void updateScene(String sceneName) {
        if (NetworkUtils.isNetworkNotConnected(this)) {
            Toast.makeText(this, "没有网络,更新场景失败", Toast.LENGTH_SHORT).show();
        } else {
            Loading.initLoading(this, "正在更新场景...").show();

            TWKWrapperReqEntity<SceneIDDataBean> body = new TWKWrapperReqEntity<SceneIDDataBean>();
            // "UpdateBatScene" sends the scene id as a string plus only changeCtrlList. For
            // example, if a scene with three controls has one edited and one deleted, two beans
            // are sent, and the deleted one has a negative id.
            body.setAction("UpdateBatScene");

            SceneIDDataBean idData = new SceneIDDataBean();
            idData.setId(mScene.getId() + "");

            SceneBean item = new SceneBean();
            item.setItem(changeCtrlList);
            item.setTitle(sceneName);

            idData.setItem(item);
            body.setData(idData);

            TWKHttpUtils.post(this, "http://app.scene-api.example/api/app/device/index.action", body,
                    new HttpCallback<TWKWrapperRspEntity<Object>>() {
                        @Override
                        public void onSuccess(TWKWrapperRspEntity<Object> response, int id) {
                            if (response.getStatus() != 1) {
                                Log.i("scene_dev", "更新场景失败: ERR: " + response.getMsg());
                                Toast.makeText(AddSceneActivity.this, "更新场景失败", Toast.LENGTH_SHORT)
                                        .show();

                                Loading.dismiss();
                            } else {
                                Loading.dismiss();
                                Intent it = new Intent();
                                it.putExtra("success", true);
                                AddSceneActivity.this.setResult(Activity.RESULT_OK, it);
                                AddSceneActivity.this.finish();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i("scene_dev", "更新场景失败" + e.getMessage());
                            Toast.makeText(AddSceneActivity.this, "更新场景失败", Toast.LENGTH_SHORT).show();

                            Loading.dismiss();
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // Back also returns RESULT_OK, with success=false, so the caller must read the extra to
        // tell a save from a cancel.
        Intent it = new Intent();
        it.putExtra("success", false);
        AddSceneActivity.this.setResult(Activity.RESULT_OK, it);
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled, and data is read without a null check, so the
        // control screen must always return an Intent.
        if (resultCode == Activity.RESULT_OK) {
            // When the control screen reports doNothing=true, neither the list nor changeCtrlList
            // changes.
            boolean doneNothing = data.getBooleanExtra("doNothing", false); // 是否没进行任何操作
            if (!doneNothing) {// 进行了操作
                switch (requestCode) {
                case 0:// 添加
                    // A new control goes into both lists as the same object, so later edits to the
                    // row also change the queued bean.
                    SceneCtrlBean bean = (SceneCtrlBean) data.getSerializableExtra("ctl");
                    mAdapter.addData(bean);
                    changeCtrlList.add(bean);
                    break;
                case 1:// 修改
                    boolean del = data.getBooleanExtra("del", false);
                    if (del) {// 删除
                        // A missing position defaults to -1, and then nothing is removed.
                        int position = data.getIntExtra("position", -1);
                        if (-1 != position) {
                            // The row is looked up by the returned position and then removed by
                            // delData, which uses the list's equals-based remove.
                            SceneCtrlBean delbean = mAdapter.getItem(position);
                            mAdapter.delData(delbean);

                            // 场景控制项删除标识，标识通过负数id表示
                            delbean.setId(-1L * delbean.getId());

                            // The deleted bean goes into the change list after its id is negated.
                            // For example, id 12 is sent as -12. A new control (id 0) is still
                            // queued as an add, so it is only taken out of the change list.
                            if (delbean.getId() == 0) {
                                changeCtrlList.remove(delbean);
                            } else {
                                changeCtrlList.add(delbean);
                            }
                        }
                        break;
                    }

                    // 修改
                    SceneCtrlBean newBean = (SceneCtrlBean) data.getSerializableExtra("ctl");
                    // The row is found through currentIndex, set when it was clicked, and not
                    // through any position in the result.
                    SceneCtrlBean oldBean = mAdapter.getItem(currentIndex);
                    // When the returned control equals the current one, nothing is queued and the
                    // list is not redrawn.
                    if (!oldBean.equals(newBean)) {
                        // The fields are copied into the existing row object, so the adapter's
                        // list and any queued reference to that object show the new values.
                        oldBean.setId(newBean.getId());
                        oldBean.setCmd_code(newBean.getCmd_code());
                        oldBean.setDelay(newBean.getDelay());
                        oldBean.setPlaceID(newBean.getPlaceID());
                        oldBean.setTitle(newBean.getTitle());
                        oldBean.setPlaceName(newBean.getPlaceName());

                        // A new control (id 0) is already queued as the row object itself,
                        // which now holds the change.
                        if (oldBean.getId() != 0) {
                            // For a control already stored on the server, the returned bean is
                            // queued as a separate entry with the new values.
                            changeCtrlList.add(newBean);
                        }
                        // The row object was changed in place, so the list has to be told to
                        // redraw.
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
                }
            }

        }
    }

    /**
     * Adapter for the scene's controls; setData replaces its list, while the add and delete
     * methods change the current list in place.
     */
    private class CtrListAdapt extends BaseAdapter {
        private List<SceneCtrlBean> mList = new ArrayList<SceneCtrlBean>();
        private Context mContext;
        CtrListViewHolder holder;

        public CtrListAdapt(Context context) {
            this.mContext = context;
        }

        public void setData(List<SceneCtrlBean> listBean) {
            // Keeps the caller's list object instead of copying it.
            this.mList = listBean;
            this.notifyDataSetChanged();
        }

        public void addDatas(List<SceneCtrlBean> list) {
            mList.addAll(list);
            this.notifyDataSetChanged();
        }

        public void addData(SceneCtrlBean bean) {
            mList.add(bean);
            this.notifyDataSetChanged();
        }

        public void delData(SceneCtrlBean bean) {
            // Removes the first element equal to bean.
            mList.remove(bean);
            this.notifyDataSetChanged();
        }

        public List<SceneCtrlBean> getDatas() {
            return mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public SceneCtrlBean getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            // Recycled rows reuse the holder stored in their tag, so each view is looked up only
            // once, when the row is inflated.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_ctr_list, null);
                holder = new CtrListViewHolder();
                holder.mTextView = (TextView) convertView.findViewById(R.id.text_name);
                holder.mTextTime = (TextView) convertView.findViewById(R.id.text_time);
                convertView.setTag(holder);
            } else {
                holder = (CtrListViewHolder) convertView.getTag();
            }

            SceneCtrlBean sceneCtl = mList.get(position);
            // Each row shows "执行" plus the control's title, and below it the delay followed by
            // "秒后".
            holder.mTextView.setText("执行" + sceneCtl.getTitle());

            holder.mTextTime.setText(sceneCtl.getDelay() + "秒后");
            return convertView;
        }

        private class CtrListViewHolder {
            TextView mTextView;
            TextView mTextTime;
        }
    }
}
