/*
 * Shows a black rotating-circle spinner with grey hint text; initLoading closes any earlier
 * spinner before building a new one, and dismiss closes the latest.
 */
package com.renmeria;

import android.content.Context;
import android.graphics.Color;

import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

/**
 * 转圈
 * 
 */
public class Loading {
	
	/**
	 * Static, so every instance's show uses the dialog the newest constructor built.
	 */
	private static ZLoadingDialog loadingDialog;
	
	public Loading(Context context,String text) {
		loadingDialog = new ZLoadingDialog(context);
		loadingDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
        .setLoadingColor(Color.BLACK)//颜色
        .setHintText(text)
        .setHintTextSize(12) // 设置字体大小
        .setHintTextColor(Color.GRAY);  // 设置字体颜色
	}
	
	/**
	 * 初始化
	 * 
	 */
	public static Loading initLoading(Context mContext,String text) {
		
		// Closing first keeps an earlier spinner from staying on screen after the field is
		// replaced.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		
		return new Loading(mContext,text);
	}
	
	/**
	 * 结束
	 * 
	 */
	public static void dismiss() {
		if(loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	
	/**
	 * 开始
	 * 
	 */
	public void show() {
		if(loadingDialog != null) {
			loadingDialog.show();
		}
	}
	
}
