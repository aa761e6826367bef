/*
 * Serializable holders for a scene: a name, an id, a family-group id and an ordered list of
 * SceneCtl steps, each with a device name, a control label, a delay and a control code, all held
 * as strings. Only getters, setters and toString are offered, with no checks, and Scene.toString
 * prints the list through each step's own toString.
 */
package et.song.remotestar.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Scene implements Serializable {
	/**
	 * Defaults to "1"; neither constructor sets it, so only setIdFamilyGroup changes it.
	 */
	private String idFamilyGroup = "1";
	private String name;
	private String idScene;
	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show here; it
	 * stays null after the no-argument constructor.
	 */
	private ArrayList<SceneCtl> content;

	public Scene() {
	}

	public Scene(String sceneName,String sceneId,ArrayList<SceneCtl> sceneCtl){
		this.name = sceneName;
		this.idScene = sceneId;
		this.content = sceneCtl;
	}

	public String getName() {
		return name;
	}

	public void setName( String sceneName) {
		this.name = sceneName;
	}

	public String getIdScene() {
		return idScene;
	}

	public void setIdScene( String sceneId) {
		this.idScene = sceneId;
	}

	public ArrayList<SceneCtl> getContent() {
		return content;
	}

	public void setContent( ArrayList<SceneCtl> sceneCtl) {
		this.content = sceneCtl;
	}

	public String getIdFamilyGroup() {
		return idFamilyGroup;
	}

	public void setIdFamilyGroup(String idFamilyGroup) {
		this.idFamilyGroup = idFamilyGroup;
	}

	@Override
	public String toString() {
		return "Scene{" +
				"idFamilyGroup='" + idFamilyGroup + '\'' +
				", name='" + name + '\'' +
				", idScene='" + idScene + '\'' +
				", content=" + content +
				'}';
	}

	/**
	 * Static, so a step can be created and serialized without a surrounding Scene.
	 */
	public static class SceneCtl implements Serializable {
		private String deviceName;
		private String ctrName;//控制名称（例如：开、关）
		private String delayTime;
		private String ctr;

		public SceneCtl() {
		}

		public String getCtrName() {
			return ctrName;
		}

		public void setCtrName( String name) {
			this.ctrName = name;
		}

		public String getDelayTime() {
			return delayTime;
		}

		public void setDelayTime( String time) {
			this.delayTime = time;
		}

		public String getCtr() {
			return ctr;
		}

		public void setCtr( String code) {
			this.ctr = code;
		}

		public String getDeviceName() {
			return deviceName;
		}

		public void setDeviceName(String deviceName) {
			this.deviceName = deviceName;
		}

		/**
		 * Sets all four fields at once; the no-argument constructor leaves them all null.
		 */
		public SceneCtl(String deviceName, String ctrName, String delayTime, String ctr) {
			this.deviceName = deviceName;
			this.ctrName = ctrName;
			this.delayTime = delayTime;
			this.ctr = ctr;
		}

		@Override
		public String toString() {
			return "SceneCtl{" +
					"deviceName='" + deviceName + '\'' +
					", ctrName='" + ctrName + '\'' +
					", delayTime='" + delayTime + '\'' +
					", ctr='" + ctr + '\'' +
					'}';
		}
	}
}
