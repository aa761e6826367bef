/*
 * Edits the ordered steps of a scene. Each row shows a delay, the remote (an optional place name
 * plus the remote type's name, with a grey type icon) and the command title. Taps on the delete
 * view and on the action text or icon go to the SceneCtrlItemClick given at construction, together
 * with the row position. Touching the delay text or icon opens a dialog that writes the chosen
 * delay straight into the bean and redraws. The mutators below change the backing list or its
 * beans, then redraw every row.
 */
package com.renmeria.smartassistant.mvp.ui.adapter;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.bean.SceneCtrlBean;
import com.renmeria.smartassistant.remote.RemoteDataUtil;
import com.renmeria.smartassistant.utils.DisplayUtil;
import com.renmeria.smartassistant.utils.Log;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class SceneCtrlAdapter extends DefaultAdapter<SceneCtrlBean> {

    private final String TAG = "SceneCtrlAdapter";

    /**
     * May be null; every click listener checks it before calling.
     */
    private SceneCtrlItemClick sceneCtrlItemClick;

    public SceneCtrlAdapter(List<SceneCtrlBean> list, SceneCtrlItemClick sceneCtrlItemClick) {
        super(list);
        this.sceneCtrlItemClick = sceneCtrlItemClick;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.xr_item_scene_ctrl_list_2;
    }

    @Override
    public BaseHolder<SceneCtrlBean> getHolder(View v, int viewType) {
        return new BaseHolder<SceneCtrlBean>(v) {
            @Override
            public void setData(SceneCtrlBean data, int position) {
                // Holders are not recycled, so a row disabled below for a non-clickable bean never
                // passes that state or its listeners on to another bean.
                setIsRecyclable(false);
                // This only disables the row; for a clickable bean the view keeps its default
                // state.
                if (!data.isClickAble()) {
                    itemView.setEnabled(false);
                    itemView.setClickable(false);
                }
                TextView time = itemView.findViewById(R.id.tv_item_ctrl_time);
                View timeIv = itemView.findViewById(R.id.ctrl_time_iv);
                TextView ctrlName = itemView.findViewById(R.id.tv_item_ctrl_name);
                TextView tvActionName = itemView.findViewById(R.id.tv_control_action);
                View ivAction = itemView.findViewById(R.id.iv_action);
                View deleteIv = itemView.findViewById(R.id.iv_delete);
                deleteIv.setOnClickListener(v -> {
                    if (sceneCtrlItemClick != null) {
                        sceneCtrlItemClick.sceneCtrlDelete(v, position);
                    }
                });
                tvActionName.setOnClickListener(v -> {
                    if (sceneCtrlItemClick != null) {
                        sceneCtrlItemClick.sceneCtrlAction(v, position);
                    }
                });
                ivAction.setOnClickListener(v -> {
                    if (sceneCtrlItemClick != null) {
                        sceneCtrlItemClick.sceneCtrlAction(v, position);
                    }
                });
                // Opens the dialog on ACTION_DOWN and returns false, so the touch is not consumed
                // and the view's other handling still runs.
                time.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        alertTime(v, data);
                    }
                    return false;
                });
                timeIv.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        alertTime(v, data);
                    }
                    return false;
                });
                String textDelay;
                // Delays above 60 are shown in minutes and all others in seconds. 120 becomes
                // "2.0m" and then "2m", 90 becomes "1.5m", and 60 stays "60s".
                if (data.getDelay() > 60) {
                    textDelay = ((float) data.getDelay() / 60) + "m";
                } else {
                    textDelay = data.getDelay() + "s";
                }
                if (textDelay.endsWith(".0m")) {
                    textDelay = textDelay.replace(".0m", "m");
                }
                time.setText(textDelay);
                // A null place name gives only the remote name; otherwise the place name and a
                // space come first.
                ctrlName.setText((data.getPlaceName()==null?"":(data.getPlaceName()+" "))+RemoteDataUtil.getRemoteNameByType(data.getType()));
                Drawable drawable = ContextCompat.getDrawable(ctrlName.getContext(), RemoteDataUtil.getRemoteIconGreyByType(data.getType()+""));
                if (drawable != null) {
                    // setCompoundDrawables uses the drawable's bounds as given, so the bounds are
                    // set to the intrinsic size first.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    ctrlName.setCompoundDrawables(drawable, null, null, null);
                }
                tvActionName.setText(data.getTitle());
            }
        };
    }

    /**
     * Uses the caller's list as the backing list, so addData and delData change that same list.
     */
    public void setDatas(List<SceneCtrlBean> list) {
        this.mInfos = list;
        notifyDataSetChanged();
    }

    public void addData(SceneCtrlBean bean) {
        mInfos.add(bean);
        notifyDataSetChanged();
    }

    /**
     * Returns the removed bean; items after it shift down by one position.
     */
    public SceneCtrlBean delData(int position) {
        SceneCtrlBean rm = mInfos.remove(position);
        notifyDataSetChanged();
        return rm;
    }

    /**
     * Points the step at another command and remote in place, keeping its delay and id.
     */
    public void changeCommand(int position, String command,String name,String placeName,long areaId ,int remoteControlId,int remoteControlType) {
        getItem(position).setCmd_code(command);
        getItem(position).setTitle(name);
        getItem(position).setPlaceID(areaId);
        getItem(position).setPlaceName(placeName);
        getItem(position).setRc_id(remoteControlId);
        getItem(position).setType(remoteControlType);
        notifyDataSetChanged();
    }

    /**
     * Copies title, delay, place, id and command from bean into the existing item, but not its
     * type or remote id. The icon and remote name shown therefore stay those of the item already
     * there.
     */
    public void changeData(int position, SceneCtrlBean bean) {
        SceneCtrlBean ctrl = getItem(position);
        ctrl.setTitle(bean.getTitle());
        ctrl.setDelay(bean.getDelay());
        ctrl.setPlaceID(bean.getPlaceID());
        ctrl.setId(bean.getId());
        ctrl.setCmd_code(bean.getCmd_code());
        ctrl.setPlaceName(bean.getPlaceName());
        notifyDataSetChanged();
    }

    /**
     * Shows the time list dialog at 350 by 600 dp and preselects the row that matches the current
     * delay. Picking a row, either by the row itself or by its radio button, sets the delay on the
     * bean, closes the dialog and redraws the list.
     */
    private void alertTime(View v, SceneCtrlBean data) {

        View view = LayoutInflater.from(v.getContext()).inflate(R.layout.xr_dialog_style, null);
        AlertDialog dialog = new AlertDialog.Builder(v.getContext()).setView(view).create();
        dialog.show();
        dialog.getWindow().setLayout(DisplayUtil.dip2px(v.getContext(),350), DisplayUtil.dip2px(v.getContext(),600));
        ListView lv = view.findViewById(R.id.time_list);
        AlertTimeAdapter adapter = new AlertTimeAdapter(v.getContext());
        lv.setAdapter(adapter);
        // Delays 1 to 59 map to index delay - 1, so 30 selects 29. Other delays under 600,
        // including 0 and 60, pick index 60 when they are at most 5 minutes (300 gives 5.0) and
        // index 61 otherwise (360 gives 6.0). A delay of 600 or more leaves nothing preselected.
        if (data.getDelay() < 60 && data.getDelay() > 0) {
            adapter.setSelect((int) (data.getDelay() - 1));
            lv.setSelection((int) (data.getDelay() - 1));
        } else if (data.getDelay() < 60 * 10) {
            if ((float) data.getDelay() / 60 <= 5) {
                adapter.setSelect(60);
                lv.setSelection(60);
            } else {
                adapter.setSelect(61);
                lv.setSelection(61);
            }
        }
        adapter.setOnItemClickListener(new AlertTimeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i(TAG, "dialogItem被电击了");
                AlertTimeAdapter.TimeBean item = adapter.getItem(position);
                // The new delay is the picked row's time field; the radio button listener below
                // does the same.
                data.setDelay(item.time);
                dialog.cancel();
                notifyDataSetChanged();
            }
        });
        adapter.setOnItemRadioButtonClickListener(new AlertTimeAdapter.OnItemRadioButtonClickListener() {
            @Override
            public void onItemRadioButtonClick(View v, int position) {
                Log.i(TAG, "dialogItemRadioButton被电击了");
                AlertTimeAdapter.TimeBean item = adapter.getItem(position);
                data.setDelay(item.time);
                dialog.cancel();
                notifyDataSetChanged();
            }
        });

    }

    /**
     * For both methods, p is the position the tapped row was bound at.
     */
    public interface SceneCtrlItemClick {
        void sceneCtrlDelete(View v, int p);

        void sceneCtrlAction(View v, int p);
    }
}
