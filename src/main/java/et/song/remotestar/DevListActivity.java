/*
 * Shows a paged list of devices that loads more rows as the user scrolls. onCreate requests page 1
 * with a size of 10, and the LoadListView calls onLoad to request the next page. getDevice posts
 * the page request, parses the rows, appends them to the list the adapter shares, moves the page
 * counter forward and records whether the last page was reached. Tapping a device opens
 * ActivityMain.
 */
package et.song.remotestar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import et.song.remotestar.bean.Device;
import et.song.remotestar.hxd.R;
import et.song.utils.HttpUtil;
import et.song.utils.ToastUtill;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DevListActivity extends Activity implements LoadListView.IloadListener {

    private DevListActivity activity;
    private List<Device> mDeviceList;
    private DevListAdapt mDevListAdapt;
    private LoadListView mLoadListView;
    /**
     * Becomes true once a page comes back shorter than the page size; after that no more requests
     * are made.
     */
    private boolean isNoData = false;// 判断是否没有更多设备
    /**
     * Next page to request, starting at 1; it only advances after a page has been parsed.
     */
    private int pag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_list);
        mDeviceList = new ArrayList<Device>();
        mLoadListView = (LoadListView) findViewById(R.id.list_dev);
        // The adapter holds the same list object, so appending to mDeviceList and notifying is
        // enough to show new rows.
        mDevListAdapt = new DevListAdapt(mDeviceList, this);
        mLoadListView.setAdapter(mDevListAdapt);
        // Registers this activity so that the list calls onLoad when the user scrolls to load
        // more.
        mLoadListView.setInterface(this);

        activity = this;
        getDevice(pag, 10);
        mLoadListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens the same screen; no device data is passed.
                startActivity(new Intent(activity, ActivityMain.class));
            }
        });
    }

    // 简单实现滑动加载
    @Override
    public void onLoad() {
        // The loading footer is still closed, so the list stops waiting.
        if (isNoData) {
            mLoadListView.loadComplete();
            ToastUtill.showToast(this, "没有更多设备了");
        } else {
            getDevice(pag, 10);
        }
    }

    /**
     * 获取设备列表
     *
     * @param page 分页列表
     * @param pageCount 分页量
     */
    private void getDevice(int page, final int pageCount) {
        // The body is built by hand; for example, page 2 with a size of 10 gives
        // {"currentPage":2,"pageSize":10}.
        String param = "{\"currentPage\":" + page + ",\"pageSize\":" + pageCount + "}";
        HttpUtil.post("iotAction/queryDeviceOffProduct", param, new HttpUtil.HttpListener() {
            @Override
            public void onSuccess(String reso) {
                try {
                    // The rows sit at data.data in the response.
                    JSONArray rows = new JSONObject(reso).getJSONObject("data").getJSONArray("data");
                    List<Device> devices = new Gson().fromJson(rows.toString(), new TypeToken<List<Device>>() {
                    }.getType());
                    mDeviceList.addAll(devices);
                    // For example, 7 rows for a size of 10 marks the end. Exactly 10 rows allows
                    // one more request, which may return none.
                    isNoData = devices.size() < pageCount;
                    pag++;
                    mDevListAdapt.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Called on both the success and error paths so the loading footer always closes.
                mLoadListView.loadComplete();
            }

            @Override
            public void onError(String error) {
                ToastUtill.showToast(activity, error);
                mLoadListView.loadComplete();
            }
        }, this);
    }

    // 设备适配器
    private class DevListAdapt extends BaseAdapter {
        private List<Device> mDeviceList;
        private Context mContext;
        DevListViewHolder holder;

        public DevListAdapt(List<Device> list, Context context) {
            this.mDeviceList = list;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return mDeviceList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDeviceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_dev_list, null);
                holder = new DevListViewHolder();
                holder.mTextView = (TextView) convertView.findViewById(R.id.text_name);
                convertView.setTag(holder);
            } else {
                holder = (DevListViewHolder) convertView.getTag();
            }
            holder.mTextView.setText(mDeviceList.get(position).getDeviceName());
            return convertView;
        }

        private class DevListViewHolder {
            TextView mTextView;
        }
    }

}
