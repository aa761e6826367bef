package com.renmeria;

/**
 * 所有控制类的键号
 *
 */
public class AllCtrlKeyName {
	
	/**
	 * 空气净化器
	 *
	 */
	public static final class AP {
		
		/**
		 * Each nested class lists one device's keys, and the value string is the key name. Values
		 * repeat across classes: "电源" is POWER in AP, Air, TV, IPTV, DVD, FANS and AUDIO, and is
		 * also POWER.OPEN. So a value identifies a key only together with its device class. Within
		 * one class every value is distinct; keep it so when adding keys.
		 */
		public static final String MODE="模式";//模式
		public static final String COMFORTABLE="舒适";//模式
		public static final String NATURAL="自然";//模式
		public static final String SLEEP="睡眠";//模式
		public static final String INTELLIGENCE="智能";//模式
		public static final String TIMER="定时";//定时
		public static final String POWER="电源";//电源
		public static final String SPEED="风速";//风速
		public static final String AUTO="自动";//风速中的左键
		public static final String STRONG="强劲";//风速中的右键
		public static final String TEM_PLUS="温度加";
		public static final String TEM_DECREASE="温度减";
		public static final String MUTE="静音";//静音
		public static final String ANION="负离子";
		public static final String ULTRAVIOLET="紫外线";
		public static final String LIGHT1="灯1";
		public static final String LIGHT2="灯2";
		public static final String LIGHT3="灯3";
		public static final String CLOSE_LIGHT="关灯";
		public static final String CLOSE="关闭";

	}
	
	/**
	 * 空调
	 *
	 */
	public static final class Air {
		
		public static final String POWER="电源";//电源
		public static final String WIND_SPEED="风速";//风速
		public static final String MODE="模式";//模式
		public static final String SLEEP="睡眠";//睡眠
		public static final String PLUS="温度加一";//温度
		public static final String DECREASE="温度减一";//温度
		/**
		 * The trailing comments give each key's place in the mode panel (top left, top right,
		 * bottom right, bottom left, centre); keep them in step with the layout.
		 */
		public static final String COOL="制冷";//模式中的左上
		public static final String HOT="制热";//模式中的右上
		public static final String STRONG="强劲";//模式中的右下
		public static final String UP_DOWN_WIND="上下扫风";//模式中的左下
		public static final String LEFT_RIGHT_WIND="左右扫风";//模式中的中间
		public static final String AUTO_WIND_DIRECTION="自动风向";//风向
		public static final String HAND_WIND_DIRECTION="手动风向";//风向
		public static final String MUTE="静音";//静音
						
	}
	
	/**
	 * 电视机按键
	 *
	 */
	public static final class TV {
		
		/**
		 * TV direction keys use "圆键…", while STB, PJT, IPTV, DVD and AUDIO use bare "左", "右", "上",
		 * "下". The same field name holds a different value per device, so values are not
		 * interchangeable between classes.
		 */
		public static final String LEFT="圆键左";//方向键
		public static final String RIGHT="圆键右";//方向键
		public static final String OK="OK";//方向键
		public static final String UP="圆键上";//方向键
		public static final String DOWN="圆键下";//方向键
		/**
		 * Digit keys are one-character strings, not numbers. TV, STB and IPTV have 1 to 9 plus 0,
		 * FANS has 1 to 9 with no 0, and LIGHT has only 1 to 6.
		 */
		public static final String KEY_1="1";//数字键
		public static final String KEY_2="2";//数字键
		public static final String KEY_3="3";//数字键
		public static final String KEY_4="4";//数字键
		public static final String KEY_5="5";//数字键
		public static final String KEY_6="6";//数字键
		public static final String KEY_7="7";//数字键
		public static final String KEY_8="8";//数字键
		public static final String KEY_9="9";//数字键
		public static final String KEY_0="0";//数字键
		/**
		 * ASCII values ("-/--", "OK", "Home", "AV/TV") sit beside Chinese ones. "OK" is the
		 * identical string in TV, STB, PJT, IPTV, DVD, HW and AUDIO.
		 */
		public static final String SELECT="-/--";//信号切换
		public static final String POWER="电源";//电源
		public static final String HOME="Home";//首页
		public static final String MUTE="静音";//静音
		public static final String AV_TV="AV/TV";//视频/电视
		public static final String BACK="返回";//返回
		public static final String MENU="菜单";//菜单
		public static final String VOICE_PLUS="音量加";//音量
		public static final String VOICE_DECREASE="音量减";//音量
		/**
		 * SQUARE_UP and SQUARE_DOWN share field names across classes but not values. They are
		 * "方健上" and "方健下" here, "方健加" and "方健减" in STB, and "频道加" and "频道减" in PJT and IPTV.
		 */
		public static final String SQUARE_UP="方健上";//方健
		public static final String SQUARE_DOWN="方健下";//方健
		
	}
	
	/**
	 * 机顶盒按键
	 *
	 */
	public static final class STB {
		
		public static final String LEFT="左";//方向键
		public static final String RIGHT="右";//方向键
		public static final String OK="OK";//方向键
		public static final String UP="上";//方向键
		public static final String DOWN="下";//方向键
		public static final String KEY_1="1";//数字键
		public static final String KEY_2="2";//数字键
		public static final String KEY_3="3";//数字键
		public static final String KEY_4="4";//数字键
		public static final String KEY_5="5";//数字键
		public static final String KEY_6="6";//数字键
		public static final String KEY_7="7";//数字键
		public static final String KEY_8="8";//数字键
		public static final String KEY_9="9";//数字键
		public static final String KEY_0="0";//数字键
		public static final String MENU="菜单";//菜单
		public static final String GUIDE="导视";//导视
		public static final String AWAIT="待机";//待机
		public static final String BACK="返回";//返回
		public static final String VOICE_PLUS="音量加";//音量
		public static final String VOICE_DECREASE="音量减";//音量
		public static final String SQUARE_UP="方健加";//方健
		public static final String SQUARE_DOWN="方健减";//方健
		
	}
	
	/**
	 * 投影机按键
	 *
	 */
	public static final class PJT {
		
		public static final String LEFT="左";//方向键
		public static final String RIGHT="右";//方向键
		public static final String OK="OK";//方向键
		public static final String UP="上";//方向键
		public static final String DOWN="下";//方向键
		public static final String MENU="菜单";//菜单
		public static final String FOCUS_DECREASE="变焦-";//焦距
		public static final String FOCUS_PLUS="变焦+";//焦距
		public static final String SQUARE_UP="频道加";//方健
		public static final String SQUARE_DOWN="频道减";//方健
		public static final String SIG_PLUS="信号+";//信号
		public static final String SIG_DECREASE="信号-";//信号
		public static final String SIG="信号";//信号
		public static final String MUTE="静音";//静音
		public static final String LIGHT="亮度";//亮度
		public static final String AUTO="自动";//自动
		public static final String COMPUTER="电脑";//电脑
		public static final String MOVIE="视频";//视频
		public static final String PAUSE="暂停";//暂停
		public static final String OUT="退出";//退出
		public static final String OPEN="开";//开
		public static final String CLOSE="关";//关
		
	}
	
	/**
	 * IPTV按键
	 *
	 */
	public static final class IPTV {
		
		public static final String LEFT="左";//方向键
		public static final String RIGHT="右";//方向键
		public static final String OK="OK";//方向键
		public static final String UP="上";//方向键
		public static final String DOWN="下";//方向键
		public static final String KEY_1="1";//数字键
		public static final String KEY_2="2";//数字键
		public static final String KEY_3="3";//数字键
		public static final String KEY_4="4";//数字键
		public static final String KEY_5="5";//数字键
		public static final String KEY_6="6";//数字键
		public static final String KEY_7="7";//数字键
		public static final String KEY_8="8";//数字键
		public static final String KEY_9="9";//数字键
		public static final String KEY_0="0";//数字键
		public static final String POWER="电源";//电源
		public static final String HOME="Home";//首页
		public static final String MUTE="静音";//静音
		public static final String PLAY="播放/暂停";//暂停/播放
		public static final String BACK="返回";//返回
		public static final String VOICE_PLUS="音量加";//音量
		public static final String VOICE_DECREASE="音量减";//音量
		public static final String SQUARE_UP="频道加";//方健
		public static final String SQUARE_DOWN="频道减";//方健
		
	}
	
	/**
	 * DVD按键
	 *
	 */
	public static final class DVD {
		
		public static final String LEFT="左";//方向键
		public static final String RIGHT="右";//方向键
		public static final String OK="OK";//方向键
		public static final String UP="上";//方向键
		public static final String DOWN="下";//方向键
		public static final String POWER="电源";//电源
		public static final String MUTE="静音";//静音
		public static final String PLAY="播放";//播放
		public static final String STOP="停止";//停止
		public static final String PAUSE="暂停";//暂停
		public static final String LOWER="快退";//快退
		public static final String FASTER="快进";//快进
		public static final String LAST="上一曲";//上一曲
		public static final String NEXT="下一曲";//下一曲
		public static final String STANDARD="制式";//制式
		public static final String MENU="菜单";//菜单
		public static final String BACK="返回";//返回
		/**
		 * OPEN is "开关机", a separate value from POWER "电源", so the two are different keys in this
		 * class.
		 */
		public static final String OPEN="开关机";//开关机
		public static final String TITLE="标题";//标题
		
	}
	
	/**
	 * 窗帘
	 *
	 */
	public static final class CURTAIN {
		
		public static final String OPEN="打开";//打开
		public static final String CLOSE="关闭";//关闭
		public static final String PAUSE="暂停";//暂停
		
	}
	
	/**
	 * 风扇
	 *
	 */
	public static final class FANS {
		
		public static final String KEY_1="1";//数字键
		public static final String KEY_2="2";//数字键
		public static final String KEY_3="3";//数字键
		public static final String KEY_4="4";//数字键
		public static final String KEY_5="5";//数字键
		public static final String KEY_6="6";//数字键
		public static final String KEY_7="7";//数字键
		public static final String KEY_8="8";//数字键
		public static final String KEY_9="9";//数字键
		public static final String POWER="电源";//电源
		public static final String MODE="模式";//模式
		public static final String SLEEP="睡眠";//睡眠
		public static final String TIMING="定时";//定时
		public static final String SPEED="风速";//风速
		public static final String VOLUME="风量";//风量
		public static final String LIGHT="灯光";//灯光
		public static final String SHAKE_HEAD="摇头";//摇头
		public static final String COOL="制冷";//制冷
		public static final String ANION="负离子";//负离子
		public static final String LOW="低";
		public static final String MID="中";
		public static final String HIGH="高";
		
	}
	
	/**
	 * 摄像头
	 *
	 */
	public static final class DC {
		
		public static final String PLAY="拍照";//拍照
		
	}
	
	/**
	 * 电源
	 *
	 */
	public static final class POWER {
		
		/**
		 * OPEN holds "电源", the same value as the other devices' POWER keys, not "开" as in LIGHT
		 * and PJT.
		 */
		public static final String OPEN="电源";//电源
		
	}
	
	/**
	 * 灯光
	 *
	 */
	public static final class LIGHT {
		
		/**
		 * OPEN and CLOSE are "开" and "关", the same values as PJT.OPEN and PJT.CLOSE, while CURTAIN
		 * uses "打开" and "关闭".
		 */
		public static final String OPEN="开";//开
		public static final String CLOSE="关";//关
		/**
		 * TIME1 to TIME4 are a separate set from KEY_1 to KEY_6: "定时1" is not "1".
		 */
		public static final String TIME1="定时1";//定时
		public static final String TIME2="定时2";//定时
		public static final String TIME3="定时3";//定时
		public static final String TIME4="定时4";//定时
		public static final String SETTING="设置";//设置
		public static final String KEY_1="1";//数字键
		public static final String KEY_2="2";//数字键
		public static final String KEY_3="3";//数字键
		public static final String KEY_4="4";//数字键
		public static final String KEY_5="5";//数字键
		public static final String KEY_6="6";//数字键
		public static final String ALL_OPEN="全开";//全开
		public static final String ALL_CLOSE="全关";//全关
		public static final String A="A";//A
		public static final String B="B";//B
		public static final String C="C";//C
		public static final String D="D";//D
		public static final String LIGHTER="变亮";//变亮
		public static final String DARKER="变暗";//变暗
		public static final String THEFT="防盗";//防盗
		public static final String STUDY="学习";//学习
		
	}
	
	/**
	 * 地暖
	 *
	 */
	public static final class HW {
		
		public static final String OK="OK";//方向键
		/**
		 * POWER here is "开关", not "电源" as in the other device classes.
		 */
		public static final String POWER="开关";//开关
		public static final String TEMP_ADD="温度+";//温度
		public static final String TEMP_DELETE="温度-";//温度
		public static final String TIMER="定时";//定时
		public static final String ORDER="预约";//预约
		public static final String TIME="时间";//时间
		public static final String SETTING="设置";//设置
		public static final String MODE="模式";//模式
		public static final String KEEP="保温";//保温
		
	}
	
	/**
	 * 音响
	 *
	 */
	public static final class AUDIO {
		
		public static final String RIGHT="右";//方向键
		public static final String LEFT="左";//方向键
		public static final String UP="上";//方向键
		public static final String DOWN="下";//方向键
		public static final String OK="OK";//方向键
		public static final String POWER="电源";//电源
		public static final String VOICE_PLUS="音量加";//音量
		public static final String VOICE_DECREASE="音量减";//音量
		public static final String PLAY="播放";//播放
		public static final String STOP="停止";//停止
		public static final String LAST="上一曲";//上一曲
		public static final String NEXT="下一曲";//下一曲
		public static final String LOWER="快退";//快退
		public static final String FASTER="快进";//快进
		public static final String MUTE="静音";//静音
		public static final String BACK="返回";//返回
		public static final String PAUSE="暂停";//暂停
		public static final String MENU="菜单";//菜单
		
	}
	
	
	
}
