/*
 * Turns a parsed speech intent into a device action and a reply sentence. intentProcess takes the
 * first path that applies, in order: a known scene name in the text, an open phrase, a close
 * phrase, or else the intent's service field. The open and close phrases must name a DVD player,
 * projector or water heater. The scene path calls the scene over HTTP. The service path picks a
 * device control class fed with the device name, location and attribute parsed from the intent's
 * slots. Each path returns the text to show, or an empty string when nothing was done.
 */
package et.song.speech;

import android.content.Context;
import android.util.Log;

import com.renmeria.Loading;
import com.renmeria.smartassistant.bean.SceneBean;
import com.renmeria.bean.TWKWrapperReqEntity;
import com.renmeria.bean.TWKWrapperRspEntity;
import com.renmeria.net.HttpCallback;
import com.renmeria.net.NetworkUtils;
import com.renmeria.net.TWKHttpUtils;

import et.song.speech.internal.CtrAttr;
import et.song.speech.internal.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechProcess {

	private String text;

	private static final String TAG = "SpeechProcess";

	/**
	 * Verb, then the fewest letters, spaces or CJK characters, then a device captured as group 1;
	 * for "打开客厅的投影仪" group 1 is "投影仪", and "dvd" matches in any letter case.
	 */
	private static String openOpt = "(?:打?开[启始为]?|启[用动]|控制)[a-zA-Z \\u4e00-\\u9fa5]*?([dD][vV][dD]|影碟机|投影仪|热水器)";
	private static String closeOpt = "(?:关[掉闭了]|停用?|取消|不要开|别开)[a-zA-Z \\u4e00-\\u9fa5]*?([dD][vV][dD]|影碟机|投影仪|热水器)";

	public static String intentProcess(Context mContext, JSONObject intentJson, ArrayList<SceneBean> sceneList) {
		if (intentJson == null) {
			return "";
		}
		try {
			Pattern pOpen = Pattern.compile(openOpt);
			Matcher mOpen = pOpen.matcher(intentJson.optString("text"));

			Pattern pClose = Pattern.compile(closeOpt);
			Matcher mClose = pClose.matcher(intentJson.optString("text"));

			// Scene names take priority, so text containing both a scene title and a device phrase
			// runs the scene.
			boolean isScene = hasScene(intentJson.optString("text"), sceneList);
			String msg;
			if (isScene) {
				msg = control(mContext, intentJson, sceneList);
			} else if (mOpen.find()) {
				String opt = "开";
				if ("投影仪".equals(mOpen.group(1))) {
					msg = control(mContext, mOpen.group(1), SpeechConstants.PJT_CONTROL, opt);
				} else if ("热水器".equals(mOpen.group(1))) {
					msg = control(mContext, mOpen.group(1), SpeechConstants.HW_CONTROL, opt);
				} else {
					msg = control(mContext, mOpen.group(1), SpeechConstants.DVD_CONTROL, opt);
				}
			} else if (mClose.find()) {
				String opt = "关";
				if ("投影仪".equals(mClose.group(1))) {
					msg = control(mContext, mClose.group(1), SpeechConstants.PJT_CONTROL, opt);
				} else if ("热水器".equals(mClose.group(1))) {
					msg = control(mContext, mClose.group(1), SpeechConstants.HW_CONTROL, opt);
				} else {
					msg = control(mContext, mClose.group(1), SpeechConstants.DVD_CONTROL, opt);
				}
			} else {
				// Throws JSONException when "service" is absent, which lands in the catch and
				// retries the text as a scene.
				String srv = intentJson.getString("service");
				msg = control(mContext, intentJson, srv);
			}

			return msg;
		} catch (JSONException e) {
			Log.d(TAG, "no service");
			// With no service the scene path decides; if no scene title appears in the text the
			// reply is empty.
			return control(mContext, intentJson, sceneList);
		}
	}

	private static boolean hasScene(String text, ArrayList<SceneBean> list) {
		boolean isScene = false;

		// An empty list returns false before any title is compared.
		if (list.size() < 1) return false;

		try {
			for (SceneBean sb : list) {
				if (text.contains(sb.getTitle())) {
					isScene = true;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isScene;
	}

	private static Location getLoc(JSONObject intent) {
		JSONObject l = null;

		try {
			// Missing semantic or slots is logged and yields an empty Location; a missing location
			// only leaves its fields at their defaults.
			l = intent.getJSONObject("semantic").getJSONObject("slots").optJSONObject("location");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Location loc = new Location();
		if (l != null) {

			loc.region = l.optString("region");
			loc.room = l.optString("room");
			loc.zone = l.optString("zone");
			loc.type = l.optString("type");
		}

		return loc;
	}

	private static String getDeviceName(JSONObject intent) {
		String name = "";
		try {
			name = intent.getJSONObject("demand_semantic").optString("deviceName");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return name;
	}

	private static CtrAttr getAttr(JSONObject intent) {

		try {

			JSONObject st = intent.getJSONObject("semantic").getJSONObject("slots");
			CtrAttr attr = new CtrAttr();
			// All three slots are required: any missing one throws and the method returns null,
			// which makes the service control return an empty reply.
			attr.attr = st.getString("attr");
			attr.type = st.getString("attrType");
			attr.value = st.getString("attrValue");
			// When attrValue is an object its "direct" field is kept as well; getString above
			// still stores the object's JSON text as value.
			attr.valueDirect = st.optJSONObject("attrValue") == null ? "" :
					st.optJSONObject("attrValue").optString("direct");

			return attr;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	private static String control(Context mContext, JSONObject intent, String service) {

		String deviceName = getDeviceName(intent);
		Location loc = getLoc(intent);
		CtrAttr attr = getAttr(intent);

		// No usable attribute means no device is touched and nothing is shown.
		if (attr == null) {
			return "";
		}

		if (SpeechConstants.AIR_CONTROL.equals(service)) {
			AirControl aCrl = new AirControl(mContext, deviceName, loc);
			aCrl.action(attr);
		} else if (SpeechConstants.CURTAIN_CONTROL.equals(service)) {
			CurtainControl curtainCtrl = new CurtainControl(mContext, deviceName, loc);
			curtainCtrl.action(attr);
		} else if (SpeechConstants.TV_CONTROL.equals(service)) {
			int[] tvNos = new int[] { 8448, 8192 };
			TvControl tvCtrl = new TvControl(mContext, deviceName, loc, tvNos);
			tvCtrl.action(attr);
		} else if (SpeechConstants.LIGHT_CONTROL.equals(service)) {
			LightControl lCtrl = new LightControl(mContext, deviceName, loc, 57344);
			lCtrl.action(attr);
		} else if (SpeechConstants.POWER_CONTROL.equals(service)) {
			PowerControl lCtrl = new PowerControl(mContext, deviceName, loc, 11008);
			lCtrl.action(attr);
		}else if (SpeechConstants.AP_CONTROL.equals(service)) {
			APControl lCtrl = new APControl(mContext, deviceName, loc, 9984);
			lCtrl.action(attr);
		}else if (SpeechConstants.FAN_CONTROL.equals(service)) {
			FANControl lCtrl = new FANControl(mContext, deviceName, loc, 32768);
			lCtrl.action(attr);
		}else if (SpeechConstants.HW_CONTROL.equals(service)) {
			HWControl lCtrl = new HWControl(mContext, deviceName, loc, 12032);
			lCtrl.action(attr);
		} else if (SpeechConstants.DVD_CONTROL.equals(service)) {
			// no action for this service here
		} else if (SpeechConstants.PJT_CONTROL.equals(service)) {
			// no action for this service here
		} else if (SpeechConstants.AUDIO_CONTROL.equals(service)) {
			// no action for this service here
		}

		// The reply is the intent's answer text; no answer object leaves it null, returned as an
		// empty string.
		String msg = null;
		try {
			msg = intent.getJSONObject("answer").optString("text");
		} catch (JSONException e) {
		}

		return msg == null ? "" : msg;
	}

	private static String control(Context mContext, String name, String service, String v) {
		// Builds a switch attribute whose value is the opt passed in ("开" or "关") and passes a
		// null location, so these devices are chosen by name only.
		CtrAttr attr = new CtrAttr();
		attr.attr = "开关";
		attr.value = v;
		boolean ret = false;

		if (SpeechConstants.DVD_CONTROL.equals(service)) {
			DVDControl dCtrl = new DVDControl(mContext, name, null, 24576);
			ret = dCtrl.action(attr);
		} else if (SpeechConstants.PJT_CONTROL.equals(service)) {
			PJTControl pCtrl = new PJTControl(mContext, name, null, 40960);
			ret = pCtrl.action(attr);
		} else if (SpeechConstants.HW_CONTROL.equals(service)) {
			HWControl adCtrl = new HWControl(mContext, name, null, 12032);
			ret = adCtrl.action(attr);
		}
		// Reply only on success: closing "投影仪" gives "已为您关闭投影仪"; a failed action or unmatched
		// service gives an empty string.
		return ret ? "已为您" + ("关".equals(v) ? "关闭" : "打开") + name : "";
	}

	private static String control(Context mContext, JSONObject intent, ArrayList<SceneBean> list) {

		if (list.size() < 1) return "";

		String text = "";
		boolean isScene = false;
		try {
			text = intent.optString("text");

			// The first scene whose title occurs in the text is run; later matches are ignored.
			for (SceneBean sb : list) {
				if (text.contains(sb.getTitle())) {
					isScene = true;
					ctrScene(mContext, sb.getId());
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		String msg;
		if (!isScene) {
			msg = "";
		} else {
			// The reply echoes the whole recognised sentence, not just the scene title.
			msg = "已为您" + text;
		}

		return msg;
	}

	private static void ctrScene(Context context, long id) {

		// Offline, the scene call is dropped silently while the caller still reports success.
		if (!NetworkUtils.isNetworkNotConnected(context)) {
			TWKWrapperReqEntity<HashMap<String, String>> body = new TWKWrapperReqEntity<>();
			body.setAction("CallSceneCmd");
			HashMap<String, String> map = new HashMap<>();
			// The id is sent as its decimal string, so scene 12 becomes "12".
			map.put("SceneID", id + "");
			body.setData(map);

			TWKHttpUtils.post(context, "http://api.example/api/app/device/index.action", body,
					new HttpCallback<TWKWrapperRspEntity<Object>>() {
						@Override
						public void onSuccess(TWKWrapperRspEntity<Object> response, int id) {
							// A non-1 status is logged and the shared loading indicator is
							// dismissed.
							if (response.getStatus() != 1) {
								Log.i("devlog", "执行场景失败: ERR: " + response.getMsg());
								Loading.dismiss();
							}
						}

						@Override
						public void onError(Call call, Exception e, int id) {

						}
					});
		}
	}
}
