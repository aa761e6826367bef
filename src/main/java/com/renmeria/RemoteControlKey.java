/*
 * Holds the fixed text labels for remote-control keys, grouped by device in public static final
 * nested classes, with no methods anywhere. Callers refer to a key as Group.FIELD, for example
 * Air.COOL. Every field is a public static final String set from a literal, so it is a
 * compile-time constant copied into the classes that use it, and changing a value means
 * recompiling those classes too. Many labels repeat across groups with identical text, so a label
 * string alone does not tell which group it came from.
 */
package com.renmeria;

/**
 * The outer class has no fields or methods of its own and acts only as the namespace for the
 * nested groups.
 */
public class RemoteControlKey {
	
	/**
	 * STB		:	机顶盒
	 * AUDIO	:	音响
	 * Air		:	空调
	 * IPTV		:
	 * DVD		:
	 * PJT		:	投影仪
	 * TV		:
	 * FANS		:	风扇
	 * LIGHT	:	灯光
	 * AP		:	空净
	 * CURTAIN	:	窗帘
	 * 
	 */
	
	public final static class POWER{
		/**
		 * This label's text equals POWER in Air, AUDIO, DVD, FANS, IPTV and AP, so a comparison by
		 * value matches any of them.
		 */
		public static final String OPEN		= "电源";
	}

	public final static class Air{
		public static final String POWER		= "电源";
		public static final String COOL			= "制冷";
		public static final String HOT			= "制热";
		/**
		 * Air's temperature labels differ in text from AP's TEM_PLUS/TEM_DECREASE and HW's
		 * TEMP_ADD/TEMP_DELETE, so they are not interchangeable between groups.
		 */
		public static final String PLUS			= "温度加一";
		public static final String DECREASE		= "温度减一";
		/**
		 * WIND_SPEED has the same text as SPEED in FANS and AP, though the field names differ.
		 */
		public static final String WIND_SPEED	= "风速";
		public static final String STRONG		= "强劲";
		public static final String AUTO_WIND_DIRECTION		= "自动风向";
		public static final String HAND_WIND_DIRECTION		= "手动风向";
		public static final String LEFT_RIGHT_WIND			= "左右扫风";
		public static final String UP_DOWN_WIND				= "上下扫风";
		public static final String MODE			= "模式";
		/**
		 * SLEEP equals SLEEP in FANS and AP, and MUTE equals MUTE in AUDIO, DVD, PJT, IPTV and AP.
		 */
		public static final String SLEEP		= "睡眠";
		public static final String MUTE			= "静音";
	}
	
	/**
	 * AUDIO and DVD share most field names with equal values, including PLAY, PAUSE, STOP, MENU,
	 * LAST, NEXT, FASTER and LOWER; only AUDIO has VOICE_PLUS/VOICE_DECREASE, and only DVD has
	 * OPEN, TITLE and STANDARD.
	 */
	public final static class AUDIO{
		public static final String POWER		= "电源";
		public static final String MUTE			= "静音";
		public static final String VOICE_PLUS	= "音量加";
		public static final String VOICE_DECREASE	= "音量减";
		public static final String PLAY			= "播放";
		public static final String PAUSE		= "暂停";
		public static final String STOP			= "停止";
		public static final String MENU			= "菜单";
		public static final String LAST			= "上一曲";
		public static final String NEXT			= "下一曲";
		public static final String FASTER		= "快进";
		public static final String LOWER		= "快退";
		/**
		 * UP, DOWN, LEFT, RIGHT and OK hold the same text in AUDIO, STB, DVD, PJT and IPTV.
		 */
		public static final String UP			= "上";
		public static final String DOWN			= "下";
		public static final String LEFT			= "左";
		public static final String RIGHT		= "右";
		public static final String OK			= "OK";
		public static final String BACK			= "返回";
	}
	
	/**
	 * 机顶盒
	 */
	public final static class STB{
		 /**
		  * STB defines no POWER field, so code that reads POWER by name from each group finds
		  * nothing here.
		  */
		 public static final String AWAIT		= "待机";
		 public static final String GUIDE		= "导视";
		 /**
		  * VOICE_PLUS and VOICE_DECREASE have the same text in STB, AUDIO and IPTV.
		  */
		 public static final String VOICE_PLUS	= "音量加";
		 public static final String VOICE_DECREASE	= "音量减";
		 /**
		  * SQUARE_UP and SQUARE_DOWN here carry different text from the same-named fields in PJT
		  * and IPTV. A label taken from one of those groups does not equal the one here.
		  */
		 public static final String SQUARE_UP	= "方健加";
		 public static final String SQUARE_DOWN	= "方健减";
		 public static final String MENU		= "菜单";
		 public static final String UP			= "上";
		 public static final String DOWN		= "下";
		 public static final String LEFT		= "左";
		 public static final String RIGHT		= "右";
		 public static final String OK			= "OK";
		 public static final String BACK		= "返回";
		 /**
		  * KEY_0 to KEY_9 each hold the decimal digit in the field's own name, so KEY_7 is "7".
		  * IPTV follows the same pattern, and TV extends it up to 26.
		  */
		 public static final String KEY_0		= "0";
		 public static final String KEY_1		= "1";
		 public static final String KEY_2		= "2";
		 public static final String KEY_3		= "3";
		 public static final String KEY_4		= "4";
		 public static final String KEY_5		= "5";
		 public static final String KEY_6		= "6";
		 public static final String KEY_7		= "7";
		 public static final String KEY_8		= "8";
		 public static final String KEY_9		= "9";
	}
	
	public final static class DVD{
		/**
		 * DVD has both OPEN and POWER, with different text, so they are two distinct keys rather
		 * than aliases.
		 */
		public static final String OPEN			= "开关机";
		public static final String POWER		= "电源";
		public static final String MUTE			= "静音";
		public static final String PLAY			= "播放";
		public static final String PAUSE		= "暂停";
		public static final String STOP			= "停止";
		public static final String TITLE		= "标题";
		public static final String MENU			= "菜单";
		public static final String LAST			= "上一曲";
		public static final String NEXT			= "下一曲";
		public static final String FASTER		= "快进";
		public static final String LOWER		= "快退";
		public static final String STANDARD		= "制式";
		public static final String UP			= "上";
		public static final String DOWN			= "下";
		public static final String LEFT			= "左";
		public static final String RIGHT		= "右";
		public static final String OK			= "OK";
		public static final String BACK			= "返回";
	}
	
	/**
	 * 投影仪
	 */
	public final static class PJT{
		 /**
		  * PJT has separate OPEN and CLOSE instead of POWER. Their text equals LIGHT.OPEN and
		  * LIGHT.CLOSE but differs from CURTAIN's OPEN and CLOSE.
		  */
		 public static final String OPEN		= "开";
		 public static final String CLOSE		= "关";
		 public static final String SIG			= "信号";
		 public static final String SIG_PLUS	= "信号+";
		 public static final String SIG_DECREASE	= "信号-";
		 public static final String LIGHT		= "亮度";
		 /**
		  * PJT's SQUARE_UP and SQUARE_DOWN equal IPTV's fields of the same names.
		  */
		 public static final String SQUARE_UP	= "频道加";
		 public static final String SQUARE_DOWN	= "频道减";
		 public static final String MENU		= "菜单";
		 public static final String FOCUS_PLUS	= "变焦+";
		 public static final String FOCUS_DECREASE	= "变焦-";
		 public static final String UP			= "上";
		 public static final String DOWN		= "下";
		 public static final String LEFT		= "左";
		 public static final String RIGHT		= "右";
		 public static final String OK			= "OK";
		 public static final String MUTE		= "静音";
		 public static final String MOVIE		= "视频";
		 public static final String COMPUTER	= "电脑";
		 public static final String AUTO		= "自动";
		 public static final String PAUSE		= "暂停";
		 public static final String OUT			= "退出";
	}
	
	/**
	 * 灯光
	 */
	public final static class LIGHT{
		 /**
		  * LIGHT's numbered keys run from 1 to 6 only, with no KEY_0.
		  */
		 public static final String KEY_1		= "1";
		 public static final String KEY_2		= "2";
		 public static final String KEY_3		= "3";
		 public static final String KEY_4		= "4";
		 public static final String KEY_5		= "5";
		 public static final String KEY_6		= "6";
		 public static final String OPEN		= "开";
		 public static final String CLOSE		= "关";
		 public static final String ALL_OPEN	= "全开";
		 public static final String ALL_CLOSE	= "全关";
		 /**
		  * A to D each hold their own single uppercase letter as text.
		  */
		 public static final String A			= "A";
		 public static final String B			= "B";
		 public static final String C			= "C";
		 public static final String D			= "D";
		 public static final String STUDY		= "学习";
		 public static final String SETTING		= "设置";
		 public static final String THEFT		= "防盗";
		 /**
		  * TIME1 to TIME4 end with the same digit as the field name.
		  */
		 public static final String TIME1		= "定时1";
		 public static final String TIME2		= "定时2";
		 public static final String TIME3		= "定时3";
		 public static final String TIME4		= "定时4";
		 public static final String LIGHTER		= "变亮";
		 public static final String DARKER		= "变暗";
	}
	
	/**
	 * 风扇
	 */
	public final static class FANS{
		 /**
		  * FANS numbers its keys from 1 to 9, with no KEY_0.
		  */
		 public static final String KEY_1	= "1";
		 public static final String KEY_2	= "2";
		 public static final String KEY_3	= "3";
		 public static final String KEY_4	= "4";
		 public static final String KEY_5	= "5";
		 public static final String KEY_6	= "6";
		 public static final String KEY_7	= "7";
		 public static final String KEY_8	= "8";
		 public static final String KEY_9	= "9";
		 public static final String POWER	= "电源";
		 public static final String COOL	= "制冷";
		 public static final String ANION	= "负离子";
		 public static final String LIGHT	= "灯光";
		 public static final String SHAKE_HEAD	= "摇头";
		 public static final String SPEED	= "风速";
		 public static final String VOLUME	= "风量";
		 /**
		  * HIGH, MID and LOW are standalone labels. Nothing in this class ties them to SPEED or
		  * VOLUME.
		  */
		 public static final String HIGH	= "高";
		 public static final String MID		= "中";
		 public static final String LOW		= "低";
		 public static final String TIMING	= "定时";
		 public static final String SLEEP	= "睡眠";
		 public static final String MODE	= "模式";
	}
	
	public final static class DC{
		 /**
		  * DC holds a single constant. It is named PLAY, but its text differs from PLAY in AUDIO,
		  * DVD and IPTV, so it never equals those labels.
		  */
		 public static final String PLAY	= "拍照";
	}
	
	/**
	 * 机顶盒
	 * <br>电源：	POWER
	 */
	public final static class IPTV{
		 public static final String POWER		= "电源";
		 /**
		  * Apart from the digit keys, HOME and OK are IPTV's only labels written in Latin letters.
		  */
		 public static final String HOME		= "Home";
		 public static final String KEY_0		= "0";
		 public static final String KEY_1		= "1";
		 public static final String KEY_2		= "2";
		 public static final String KEY_3		= "3";
		 public static final String KEY_4		= "4";
		 public static final String KEY_5		= "5";
		 public static final String KEY_6		= "6";
		 public static final String KEY_7		= "7";
		 public static final String KEY_8		= "8";
		 public static final String KEY_9		= "9";		 
		 public static final String VOICE_PLUS	= "音量加";
		 public static final String VOICE_DECREASE	= "音量减";
		 public static final String SQUARE_UP	= "频道加";
		 public static final String SQUARE_DOWN	= "频道减";
		 public static final String UP			= "上";
		 public static final String DOWN		= "下";
		 public static final String LEFT		= "左";
		 public static final String RIGHT		= "右";		 
		 public static final String MUTE		= "静音";
		 /**
		  * IPTV.PLAY is one combined label containing a slash, and IPTV has no PAUSE. It equals
		  * neither AUDIO.PLAY nor DVD.PLAY.
		  */
		 public static final String PLAY		= "播放/暂停";
		 public static final String BACK		= "返回";
		 public static final String OK			= "OK";
	}
	
	/**
	 * 电视
	 */
	public final static class TV{
		 /**
		  * TV holds only numbered keys. KEY_n is the decimal text of n for n from 0 to 26, which
		  * makes 27 fields; for example, KEY_26 is "26".
		  */
		 public static final String KEY_0	= "0";
		 public static final String KEY_1	= "1";
		 public static final String KEY_2	= "2";
		 public static final String KEY_3	= "3";
		 public static final String KEY_4	= "4";
		 public static final String KEY_5	= "5";
		 public static final String KEY_6	= "6";
		 public static final String KEY_7	= "7";
		 public static final String KEY_8	= "8";
		 public static final String KEY_9	= "9";
		 public static final String KEY_10	= "10";
		 public static final String KEY_11	= "11";
		 public static final String KEY_12	= "12";
		 public static final String KEY_13	= "13";
		 public static final String KEY_14	= "14";
		 public static final String KEY_15	= "15";
		 public static final String KEY_16	= "16";
		 public static final String KEY_17	= "17";
		 public static final String KEY_18	= "18";
		 public static final String KEY_19	= "19";
		 public static final String KEY_20	= "20";
		 public static final String KEY_21	= "21";
		 public static final String KEY_22	= "22";
		 public static final String KEY_23	= "23";
		 public static final String KEY_24	= "24";
		 public static final String KEY_25	= "25";
		 public static final String KEY_26	= "26";
		 
	}
	
	/**
	 * 空气净化器
	 * <br>电源:	POWER
	 */
	public final static class AP{
		 /**
		  * AP.POWER equals the power label shared by the other groups. AP's CLOSE has different
		  * text, so the two are separate keys.
		  */
		 public static final String POWER		= "电源";
		 public static final String AUTO		= "自动";
		 public static final String INTELLIGENCE= "智能";
		 public static final String SLEEP		= "睡眠";
		 public static final String COMFORTABLE	= "舒适";
		 public static final String SPEED		= "风速";
		 public static final String ULTRAVIOLET	= "紫外线";
		 public static final String ANION		= "负离子";
		 public static final String TEM_PLUS	= "温度加";
		 public static final String TEM_DECREASE= "温度减";		 
		 /**
		  * LIGHT1 to LIGHT3 and CLOSE_LIGHT are AP's own labels and equal nothing in LIGHT or
		  * FANS.LIGHT.
		  */
		 public static final String LIGHT1		= "灯1";
		 public static final String LIGHT2		= "灯2";
		 public static final String LIGHT3		= "灯3";
		 public static final String CLOSE_LIGHT= "关灯";
		 public static final String TIMER		= "定时";
	     public static final String MUTE		= "静音";
	     public static final String MODE		= "模式";
	     public static final String NATURAL		= "自然";
	     public static final String STRONG		= "强劲";
	     /**
	      * AP.CLOSE has the same text as CURTAIN.CLOSE.
	      */
	     public static final String CLOSE		= "关闭";
	}
	
	/**
	 * 窗帘
	 */
	public final static class CURTAIN{
		 /**
		  * CURTAIN's PAUSE equals PAUSE in AUDIO, DVD and PJT.
		  */
		 public static final String OPEN		= "打开";
		 public static final String PAUSE		= "暂停";
		 public static final String CLOSE		= "关闭";
	}
	
	public final static class HW{

	    /**
	     * HW's POWER text differs from both the shared power label and DVD.OPEN, so it matches no
	     * other group's power key.
	     */
	    public static final String POWER="开关";
	    public static final String KEEP="保温";
	    public static final String TIME="时间";
	    public static final String TEMP_ADD="温度+";
	    public static final String TEMP_DELETE="温度-";
	    /**
	     * TIMER equals AP.TIMER and FANS.TIMING by text.
	     */
	    public static final String TIMER="定时";
	    public static final String ORDER="预约";
	    public static final String SETTING="设置";
	    /**
	     * OK matches the other groups' OK. MODE equals MODE in Air, FANS and AP, and SETTING
	     * equals LIGHT.SETTING.
	     */
	    public static final String OK="OK";
	    public static final String MODE="模式";
	}
}
