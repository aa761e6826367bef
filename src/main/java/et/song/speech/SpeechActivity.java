/*
 * Runs a voice-control screen: holding the start button makes the speech agent record, and each
 * semantic result is handed to SpeechProcess, whose reply is appended to the text field.
 * checkAIUIAgent creates the agent lazily on first use, from a config read from assets. onDestroy
 * stops and destroys it. At creation the activity also fetches the scene list over HTTP;
 * mSceneList fills asynchronously and is passed with every intent so spoken scene names can match.
 * State events update mAIUIState, which decides whether a wakeup is sent before recording.
 */
package et.song.speech;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.renmeria.smartassistant.di.module.entity.Page;
import com.renmeria.smartassistant.bean.SceneBean;
import com.renmeria.smartassistant.bean.SceneListBean;
import com.renmeria.smartassistant.bean.SceneRspBean;
import com.renmeria.bean.TWKWrapperReqEntity;
import com.renmeria.bean.TWKWrapperRspEntity;
import com.renmeria.net.HttpCallback;
import com.renmeria.net.NetworkUtils;
import com.renmeria.net.TWKHttpUtils;
import com.iflytek.aiui.AIUIAgent;
import com.iflytek.aiui.AIUIEvent;
import com.iflytek.aiui.AIUIListener;
import com.iflytek.aiui.AIUIMessage;
import com.iflytek.cloud.SpeechUtility;

import et.song.remotestar.hxd.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechActivity extends AppCompatActivity implements View.OnClickListener {

	private static String TAG = SpeechActivity.class.getSimpleName();
	private Toast mToast;

	private EditText mNlpText;

	private PopupWindowFactory mVoicePop;
	private ImageView mVolumeView;

	private AIUIAgent mAIUIAgent = null;
	// 1 = idle, 2 = ready, 3 = working
	private int mAIUIState = 1;

	/**
	 * Starts empty and is only appended to by the scene-list response, so intents recognised
	 * before that response arrives never match a scene.
	 */
	private ArrayList<SceneBean> mSceneList = new ArrayList<SceneBean>();

	int ret = 0;

	@SuppressLint("ShowToast")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_speech);

		SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");
		initLayout();
		mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

		initData();
	}

	private void initLayout() {
		// Press-and-hold model: touch down starts recording and touch up stops it; returning true
		// consumes the touch, so this view's click listener is not relied on.
		findViewById(R.id.nlp_start).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						if (checkAIUIAgent()) {
							startVoiceNlp();
						}
						break;
					case MotionEvent.ACTION_UP:
						if (checkAIUIAgent()) {
							stopVoiceNlp();
						}
						break;
					default:
						break;
				}
				return true;
			}
		});
		mNlpText = (EditText) findViewById(R.id.nlp_text);

		findViewById(R.id.nlp_stop).setOnClickListener(this);
		findViewById(R.id.tv_back).setOnClickListener(this);

		View view = View.inflate(this, R.layout.layout_microphone, null);
		mVolumeView = (ImageView) view.findViewById(R.id.iv_recording_icon);
		mVoicePop = new PopupWindowFactory(this, view);
	}

	@Override
	public void onClick(View view) {
		if (checkAIUIAgent()) {
			int i = view.getId();
			if (i == R.id.nlp_start) {
				startVoiceNlp();
			} else if (i == R.id.nlp_stop) {
				stopVoiceNlp();
			} else if (i == R.id.tv_back) {
				finish();
			}
		}
	}

	private String getAIUIParams() {
		String params = "";
		AssetManager assetManager = getResources().getAssets();
		try {
			InputStream ins = assetManager.open("cfg/aiui_phone.cfg");
			// Sizes the buffer from available() and reads once; on IOException the method returns
			// an empty parameter string instead of failing.
			byte[] buffer = new byte[ins.available()];

			ins.read(buffer);
			ins.close();

			params = new String(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * 检查aiui代理
	 */
	private boolean checkAIUIAgent() {
		// First call creates the agent and sends the start message; later calls reuse it until
		// onDestroy sets it back to null.
		if (null == mAIUIAgent) {
			Log.i(TAG, "create aiui agent");

			try {
				mAIUIAgent = AIUIAgent.createAgent(this, getAIUIParams(), mAIUIListener);
				// start command
				AIUIMessage startmsg = new AIUIMessage(5, 0, 0, null, null);
				mAIUIAgent.sendMessage(startmsg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Creation failed or threw: the error is shown both as a toast and in the text field, and
		// callers skip the start/stop calls that would dereference a null agent.
		if (null == mAIUIAgent) {
			final String strErrorTip = "创建 AIUI Agent 失败！";
			showTip(strErrorTip);
			mNlpText.setText(strErrorTip);
		}
		return (null != mAIUIAgent);
	}

	private AIUIListener mAIUIListener = new AIUIListener() {

		@Override
		public void onEvent(AIUIEvent event) {
			switch (event.eventType) {
				case 1: {    // 结果事件
					Log.i(TAG, "on event: " + event.eventType);
					try {
						// The result info is JSON whose data[0] holds params and content[0];
						// content's cnt_id is the key into event.data where the UTF-8 result JSON
						// is stored as bytes.
						JSONObject bizParamJson = new JSONObject(event.info);
						JSONObject data = bizParamJson.getJSONArray("data")
								.getJSONObject(0);
						JSONObject params = data.getJSONObject("params");
						JSONObject content = data.getJSONArray("content")
								.getJSONObject(0);

						if (content.has("cnt_id")) {
							String cnt_id = content.getString("cnt_id");
							JSONObject cntJson = new JSONObject(
									new String(event.data.getByteArray(cnt_id),
											"utf-8"));

							String sub = params.optString("sub");
							// Only the nlp sub-result carries the intent; other result kinds are
							// ignored.
							if ("nlp".equals(sub)) {
								// 解析得到语义结果
								String resultStr = cntJson.optString(
										"intent");
								Log.i(TAG + " intent", resultStr);
								String msg = SpeechProcess.intentProcess(SpeechActivity.this, cntJson.optJSONObject("intent"), mSceneList);
								// An empty or null reply leaves the text field untouched;
								// otherwise each reply goes on a new line.
								if(msg!=null && msg.length()>0) {
									mNlpText.append("\n");
									mNlpText.append(msg);
								}
							}
						}
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
				break;

				case 2: {    // 错误事件
					Log.i(TAG, "on event: " + event.eventType);
				}
				break;

				case 3: {    // 状态事件
					mAIUIState = event.arg1;
				}
				break;

				case 4:    // 唤醒事件
					Log.i(TAG, "on event: " + event.eventType);
					showTip("进入识别状态");
					break;

				case 6: {    // 音量
					if (1 == event.arg1) {
						// Maps arg2 linearly onto a drawable level: arg2 = 0 gives 5000, 50 gives
						// 9000, 100 gives 13000.
						int vol = event.arg2 * 8000 / 100 + 5000;
						// setLevel returns true only when the level change altered the drawable,
						// so invalidation is skipped otherwise.
						if(mVolumeView.getDrawable().setLevel(vol)){
							mVolumeView.getDrawable().invalidateSelf();
						}
						Log.e(TAG, "onEvent:"+event.arg2);
					}
				}
				break;

				case 11:    // 开始录音
					Log.i(TAG, "on event: " + event.eventType);
					mVoicePop.showAtLocation(mNlpText, Gravity.CENTER, 0, 0);
					break;

				case 12:    // 停止录音
					Log.i(TAG, "on event: " + event.eventType);
					mVoicePop.dismiss();
					break;

				case 13: {
					if (13 == event.arg1) {
						// Defaults to -1 when the key is absent, which falls to the default branch
						// and is ignored.
						int dtype = event.data.getInt("sync_dtype", -1);//注意：不一定有该值
						int retCode = event.arg2;
						switch (dtype) {
							// Dtype 3 is the same value upload sends as arg1 of its sync message.
							case 3:
								//同步场景服务的结果
								if (retCode == 0) {
									Log.i(TAG, "schema数据同步成功，sid=" + event.data.getString("sid"));
								} else {
									Log.i(TAG, "schema数据同步出错" + event.arg2 + "，sid=" + event.data.getString("sid"));
								}
								break;

							default:
								break;
						}
					} else if (24 == event.arg1) {
						int syncType = event.data.getInt("sync_dtype", -1);//注意：不一定有该值
						if (4 == syncType) {
							String result = event.data.getString("result");
						}
					}
				}
				break;

				default:
					break;
			}
		}
	};

	// 开始语音语义理解
	private void startVoiceNlp() {
		Log.i(TAG, "start voice nlp");
		// A wakeup is sent unless the state is 3 (working), so recording starts from a woken
		// agent.
		if (3 != this.mAIUIState) {
			// wakeup command
			AIUIMessage wakeupMsg = new AIUIMessage(7, 0, 0, "", null);
			mAIUIAgent.sendMessage(wakeupMsg);
		}

		// 打开AIUI内部录音机，开始录音
		String params = "sample_rate=16000,data_type=audio";
		AIUIMessage writeMsg = new AIUIMessage(
				22, 0, 0, params, null);
		mAIUIAgent.sendMessage(writeMsg);
	}

	// 停止录音，说话结束，等待识别结果
	private void stopVoiceNlp() {
		Log.i(TAG, "stop voice nlp");
		String params = "sample_rate=16000,data_type=audio";
		AIUIMessage stopWriteMsg = new AIUIMessage(
				23, 0, 0, params, null);
		mAIUIAgent.sendMessage(stopWriteMsg);
	}

	private void upload(String json) {

		// Wraps the JSON as base64 (platform default charset bytes, no line wraps) under "data"
		// next to a "param" object, then sends the whole envelope as UTF-8 bytes; a null argument
		// sends nothing.
		if (json != null) {
			byte[] schemaValueById = null;

			JSONObject syncSchemaJson = new JSONObject();
			JSONObject paramJson = new JSONObject();

			try {
				paramJson.put("appid", "YOUR_APP_ID");
				paramJson.put("id_name", "uid");
				paramJson.put("res_name", " PREFIX.scene_name");
				syncSchemaJson.put("param", paramJson);
				syncSchemaJson.put("data", android.util.Base64.encodeToString(json.getBytes(), Base64.NO_WRAP));
				schemaValueById = syncSchemaJson.toString().getBytes("utf-8");

				// sync command, schema data
				AIUIMessage syncAthenaMessage = new AIUIMessage(
						13, 3,
						0, "", schemaValueById);

				mAIUIAgent.sendMessage(syncAthenaMessage);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	private void initData() {
		getSceneList();
	}

	private void getSceneList() {
		// Without a network only a toast is shown and the scene list stays empty for this screen.
		if (NetworkUtils.isNetworkNotConnected(this)) {
			Toast.makeText(this, "没有网络，获取场景列表失败", Toast.LENGTH_SHORT).show();
		} else {
			TWKWrapperReqEntity<HashMap<String, Page>> bean = new TWKWrapperReqEntity<>();
			bean.setAction("ScenePage");
			HashMap<String, Page> map = new HashMap<>();
			Page p = new Page(200, 1);
			map.put("page", p);
			bean.setData(map);
			TWKHttpUtils.post(this, "http://api.example/api/app/device/index.action", bean,
					new HttpCallback<TWKWrapperRspEntity<SceneListBean>>() {
						@Override
						public void onSuccess(TWKWrapperRspEntity<SceneListBean> response, int id) {
							// Any status other than 1 is treated as failure and only logged.
							if (response.getStatus() != 1) {
								Log.i("devlog", "获取场景列表失败: ERR: " + response.getMsg());
							} else {
								ArrayList<SceneBean> list = new ArrayList<SceneBean>();
								ArrayList<SceneRspBean> rspList = response.getData().getList();
								Log.i("devlog", "场景列表：" + response.getData());
								if (rspList != null) {
									// Each response row becomes a SceneBean with its id and scene
									// name as title; results are appended, so a repeated call
									// would duplicate entries.
									for (SceneRspBean srb : rspList) {
										SceneBean sb = new SceneBean();
										sb.setId(srb.getId());
										sb.setTitle(srb.getSceneName());
										list.add(sb);
									}
									mSceneList.addAll(list);
								}
							}
						}

						@Override
						public void onError(Call call, Exception e, int id) {
							Log.i("devlog", "获取场景列表失败" +
									"" + e.getMessage());
						}
					});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// destroy aiui agent
		if (null != mAIUIAgent) {
			// stop command
			AIUIMessage stopMsg = new AIUIMessage(6, 0, 0, null, null);
			mAIUIAgent.sendMessage(stopMsg);
			mAIUIAgent.destroy();
			mAIUIAgent = null;
		}
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	// 显示提示信息
	private void showTip(final String str) {
		// Posted to the UI thread and reuses the single toast created in onCreate, so repeated
		// tips replace the text rather than queue new toasts.
		runOnUiThread(new Runnable() {
			public void run() {
				mToast.setText(str);
				mToast.show();
			}
		});
	}

}
