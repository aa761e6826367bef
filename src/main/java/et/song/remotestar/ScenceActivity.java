/*
 * Lists the user's scenes from a remote server in a grid and lets the user run, edit or delete
 * them. Every call posts a TWKWrapperReqEntity, whose action names the operation, to one endpoint
 * and treats status 1 as success. Each call is preceded by a network check and covered by a
 * Loading dialog. Tapping a cell runs a scene, and a long press offers edit or delete. The add
 * button and the edit option open AddSceneActivity, and an OK result carrying success true
 * triggers a silent refresh.
 */
package et.song.remotestar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.renmeria.Loading;
import com.renmeria.smartassistant.di.module.entity.Page;
import com.renmeria.smartassistant.bean.SceneBean;
import com.renmeria.smartassistant.bean.SceneListBean;
import com.renmeria.smartassistant.bean.SceneRspBean;
import com.renmeria.bean.TWKWrapperReqEntity;
import com.renmeria.bean.TWKWrapperRspEntity;
import com.renmeria.net.HttpCallback;
import com.renmeria.net.NetworkUtils;
import com.renmeria.net.TWKHttpUtils;

import et.song.remotestar.hxd.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class ScenceActivity extends Activity
{
	private GridView mGridView;

	private SceneGridAdapt mAdapter;

	/**
	 * Position of the scene last chosen for editing; written when the edit option is picked.
	 */
	private int currentIndex = 0;
	/**
	 * This activity, used to build Intents inside anonymous listeners.
	 */
	private ScenceActivity _this;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twk_activity_scence);
		_this = this;
		currentIndex = 0;
		findViewById(R.id.text_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Request code 0 marks an add; onActivityResult refreshes the list when it returns
				// OK with success true.
				startActivityForResult(new Intent(_this,AddSceneActivity.class),0);
			}
		});

		mGridView = (GridView) findViewById(R.id.grid);
		mAdapter = new SceneGridAdapt(this);
		mGridView.setAdapter(mAdapter);

		initListener();
		initData();
	}

	private void initData()
	{
		getSceneList(true);
	}

	/**
	 * Fetches the scene list and replaces the adapter's data. doLoading controls both showing and
	 * dismissing the Loading dialog, so the post-delete and activity-result refreshes pass false.
	 */
	private void getSceneList(final boolean doLoading)
	{
		// With no network the method stops after a toast, and the current grid stays as it is.
		if (NetworkUtils.isNetworkNotConnected(this))
		{
			Toast.makeText(this, "没有网络，获取场景列表失败",Toast.LENGTH_SHORT).show();
			return;
		}
		if (doLoading) Loading.initLoading(this, "正在获取场景列表...").show();

		TWKWrapperReqEntity<HashMap<String, Page>> bean = new TWKWrapperReqEntity<HashMap<String, Page>>();
		bean.setAction("ScenePage");
		HashMap<String, Page> map = new HashMap<String, Page>();
		map.put("page", new Page(200, 1));
		bean.setData(map);
		TWKHttpUtils.post(this, "http://app.scene-server.example/api/app/device/index.action", bean, new HttpCallback<TWKWrapperRspEntity<SceneListBean>>()
		{
			@Override
			public void onSuccess(TWKWrapperRspEntity<SceneListBean> response, int id)
			{
				// Any status other than 1 counts as failure; the server's message is only logged,
				// and the user sees a generic toast.
				if (response.getStatus() != 1)
				{
					Log.i("ScenceActivity", "获取场景列表失败: ERR: " + response.getMsg());
					Toast.makeText(ScenceActivity.this, "获取场景列表失败", Toast.LENGTH_SHORT).show();
					if (doLoading) Loading.dismiss();
					return;
				}
				else
				{
					// Each response item is reduced to a SceneBean holding only its id and its
					// sceneName as title; a null list yields an empty grid.
					List<SceneBean> list = new ArrayList<SceneBean>();

					List<SceneRspBean> rspList = response.getData().getList();
					Log.i("ScenceActivity", "场景列表：" + response.getData());
					if (rspList != null) for (SceneRspBean srb : rspList)
					{
						SceneBean sb = new SceneBean();
						sb.setId(srb.getId());
						sb.setTitle(srb.getSceneName());
						list.add(sb);
					}
					// setData swaps in this new list, so the previous grid contents are dropped,
					// not merged.
					mAdapter.setData(list);
					if (doLoading) Loading.dismiss();
				}
			}

			@Override
			public void onError(Call call, Exception e, int id)
			{
				Log.i("ScenceActivity", "获取场景列表失败" + e.getMessage());
				Toast.makeText(ScenceActivity.this, "获取场景列表失败", Toast.LENGTH_SHORT).show();
				if (doLoading) Loading.dismiss();
			}

		});

	}

	private void initListener()
	{
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// A tap runs the scene by its server id, not by its grid position.
				ctrScene(mAdapter.getItem(position).getId());
			}

		});

		mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int pos, long id)
			{
				// Returning true consumes the long press, so it is not also delivered as a normal
				// click that would run the scene.
				showListAlertDialog(pos);
				return true;
			}

		});
	}

	/**
	 * 执行场景
	 * @param idScene
	 */
	private void ctrScene(long idScene)
	{
		// Runs a scene by sending CallSceneCmd with the id as a decimal string under SceneID; for
		// example, id 42 becomes "42". Success only shows a toast, and the list is not reloaded.
		if (NetworkUtils.isNetworkNotConnected(this))
		{
			Toast.makeText(this, "没有网络，执行场景失败", Toast.LENGTH_SHORT).show();
			return;
		}
		Loading.initLoading(this, "正在执行场景...").show();

		TWKWrapperReqEntity<HashMap<String, String>> body = new TWKWrapperReqEntity<HashMap<String, String>>();
		body.setAction("CallSceneCmd");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("SceneID", ""+idScene);
		body.setData(map);

		TWKHttpUtils.post(this, "http://app.scene-server.example/api/app/device/index.action", body, new HttpCallback<TWKWrapperRspEntity<Object>>()
		{

			@Override
			public void onSuccess(TWKWrapperRspEntity<Object> response, int id)
			{
				if (response.getStatus() != 1)
				{
					Log.i("ScenceActivity", "执行场景失败: ERR: " + response.getMsg());
					Toast.makeText(ScenceActivity.this, "执行场景失败", Toast.LENGTH_SHORT).show();
					Loading.dismiss();
					return;
				}
				else
				{
					Loading.dismiss();
					Toast.makeText(ScenceActivity.this, "已执行场景", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(Call call, Exception e, int id)
			{
				Log.i("ScenceActivity", "执行场景失败" + e.getMessage());
				Toast.makeText(ScenceActivity.this, "执行场景失败", Toast.LENGTH_SHORT).show();
				Loading.dismiss();
			}
		});
	}

	/**
	 * 带list列表的alertdialog
	 */
	public void showListAlertDialog(final int pos)
	{
		//确定要显示的字符串数组，便于后面复用  
		final String[] items = new String[] { "编辑", "删除" };
		//创建alertdialog   
		final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
		//设置对话框的标题  
		alertBuilder.setTitle("选择操作");
		//设置列表显示，注意设置了列表显示就不要设置builder.setMessage()了，否则列表不起作用。  
		alertBuilder.setItems(items, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Item 0 is edit: the chosen SceneBean goes in the scene extra with modify true,
				// under request code 1. Any other item deletes.
				if(which==0){
					currentIndex = pos;
					Intent intent = new Intent(_this,AddSceneActivity.class);
					intent.putExtra("modify",true);
					intent.putExtra("scene",mAdapter.getItem(pos));
					startActivityForResult(intent,1);
				}else{
					delScene(pos);
				}
			}
		});

		//创建并显示  
		final AlertDialog alertDialog = alertBuilder.create();
		alertDialog.show();
	}

	private void delScene(final int pos)
	{
		// Deletes the scene at a grid position by sending DelScene with its id as the Ids string.
		// The grid is not changed locally but reloaded from the server on success.
		if (NetworkUtils.isNetworkNotConnected(this))
		{
			Toast.makeText(this, "没有网络，删除场景失败", Toast.LENGTH_SHORT).show();
			return;
		}
		Loading.initLoading(this, "正在删除场景...").show();
		TWKWrapperReqEntity<HashMap<String, String>> body = new TWKWrapperReqEntity<HashMap<String, String>>();
		body.setAction("DelScene");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Ids", ""+mAdapter.getItem(pos).getId());
		body.setData(map);
		TWKHttpUtils.post(this, "http://app.scene-server.example/api/app/device/index.action", body, new HttpCallback<TWKWrapperRspEntity<Object>>()
		{
			@Override
			public void onSuccess(TWKWrapperRspEntity<Object> response, int id)
			{
				if (response.getStatus() != 1)
				{
					Log.i("ScenceActivity", "删除场景失败: ERR: " + response.getMsg());
					Toast.makeText(ScenceActivity.this, "删除场景失败", Toast.LENGTH_SHORT).show();
					Loading.dismiss();
					return;
				}
				else
				{
					// The refresh runs without its own dialog, so the Loading dismissed on the
					// next line is the delete's.
					getSceneList(false); //删除成功，获取场景列表并刷新
					Loading.dismiss();
				}
			}

			@Override
			public void onError(Call call, Exception e, int id)
			{
				Log.i("ScenceActivity", "删除场景失败" + e.getMessage());
				Toast.makeText(ScenceActivity.this, "删除场景失败", Toast.LENGTH_SHORT).show();
				Loading.dismiss();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("ScenceActivity", "SceneActivity: onActivityResult");
		Log.i("ScenceActivity", "SceneActivity: onActivityResult: resultCode:" + requestCode);
		// Cancelled results return early, before both the refresh and the notify below.
		if (resultCode != Activity.RESULT_OK) return;
		switch (requestCode)
		{
		// Add (0) and edit (1) results refresh the list only when the child sets success to true.
		case 0:
		case 1:
			boolean success = data.getBooleanExtra("success", false);
			if (success)
			{
				getSceneList(false);
			}
			break;
		default:
			break;
		}
		// Redraws the grid with its current data after any OK result, even when no refresh was
		// started.
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Grid adapter with one text cell per SceneBean, showing its title. setData replaces the list
	 * reference, while the add and delete helpers change the list in place.
	 */
	private class SceneGridAdapt extends BaseAdapter
	{

		private Context mContext;
		private List<SceneBean> mList;
		private ViewHolder holder;

		public SceneGridAdapt(Context context)
		{
			mList = new ArrayList<SceneBean>();
			this.mContext = context;
		}

		public void setData(List<SceneBean> data)
		{
			// The caller's list is kept as it is, so later addData or delData calls modify that
			// same list.
			mList = data;
			notifyDataSetChanged();
		}

		public void addDatas(List<SceneBean> data)
		{
			mList.addAll(data);
			notifyDataSetChanged();
		}

		public void addData(SceneBean bean)
		{
			mList.add(bean);
			notifyDataSetChanged();
		}

		public void delData(SceneBean bean)
		{
			mList.remove(bean);
			notifyDataSetChanged();
		}

		@Override
		public int getCount()
		{
			return mList.size();
		}

		@Override
		public SceneBean getItem(int position)
		{
			return mList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// The row id is just the position; the scene's server id comes from getItem instead.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A recycled cell carries its ViewHolder as a tag, so the TextView lookup happens only
			// when a new cell is inflated.
			if (convertView == null){
				convertView = View.inflate(mContext, R.layout.twk_item_scene, null);
				holder = new ViewHolder();
				holder.mTextView = (TextView) convertView.findViewById(R.id.text_name);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			holder.mTextView.setText(mList.get(position).getTitle());
			return convertView;
		}

		private class ViewHolder
		{
			TextView mTextView;
		}

	}

}
