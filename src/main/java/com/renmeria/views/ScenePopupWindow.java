/*
 * Shows a focusable popup near the top right of a view, listing areas read from the area_tab table
 * through a ScenePopupAdapter. The constructor inflates the layout and configures the window. The
 * first show() builds the adapter and loads the rows, and later calls reuse them because the dirty
 * flag stays false. Item clicks go to the listener passed to setOnItemClickListener.
 */
package com.renmeria.views;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renmeria.smartassistant.utils.DisplayUtil;
import com.renmeria.bean.TWKAreaBean;

import et.song.db.ETDB;
import et.song.remotestar.hxd.R;

import java.util.ArrayList;

public class ScenePopupWindow extends PopupWindow {
	private ListView myLv;
	private LinearLayout popupLL;
    private ArrayList<String> myItems;
	private ScenePopupAdapter adapter;
	/**
	 * True until the first show(), and nothing in this class sets it back.
	 */
	private boolean myIsDirty = true;
	private LayoutInflater inflater =null;
	private Context myContext;
	private View myMenuView;

	public ScenePopupWindow(Context context) {
		this.myContext = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		myMenuView = inflater.inflate(R.layout.twk_area_popup, null);
		initWidget();
		setPopup();
	}

	private void initWidget(){
		myLv = (ListView) myMenuView.findViewById(R.id.lv_scene_popup);
		popupLL = (LinearLayout) myMenuView.findViewById(R.id.popup_layout);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		myLv.setOnItemClickListener(listener);
	}
	
	private void setPopup() {
		this.setContentView(myMenuView);
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.anim.twk_scene_popup);
		
		// dismiss when a touch is released outside the popup content
		myMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Panel bounds are compared with the touch in the root view's coordinates. A
				// release below the panel, or left or right of it, dismisses the popup; a release
				// above it does not.
				int bottom = popupLL.getBottom();
				int left = popupLL.getLeft();
				int right = popupLL.getRight();
				int y = (int) event.getY();
				int x = (int) event.getX();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y > bottom || x < left || x > right) {
						dismiss();
					}
				}
				return true;
			}
		});
	}
    public void show(View view) {
        if (myIsDirty){
            myIsDirty = false;
            adapter = new ScenePopupAdapter(myContext);
            myLv.setAdapter(adapter);
            acquireAreaList();
        }
        // The 10dp and 72dp offsets are converted to pixels for the screen density before
        // placement.
        this.showAtLocation(view, Gravity.RIGHT|Gravity.TOP,
                DisplayUtil.dip2px(myContext, 10f),DisplayUtil.dip2px(myContext, 72f));
    }

	private void acquireAreaList() {
		ArrayList<TWKAreaBean> areaList = new ArrayList<>();
		try {
			String sql = "select * from area_tab";
			Cursor c = ETDB.getInstance(myContext).queryData2Cursor(sql, null);
			// An empty table returns before setData, so the adapter keeps its starting contents.
			if (c.getCount() == 0) {
				return;
			}
			c.moveToFirst();
			while (!c.isAfterLast()) {
				TWKAreaBean t = new TWKAreaBean();
				// Column 0 is read as the area id and column 1 as its name, so the order of the
				// table's columns matters.
				t.setId(c.getLong(0));
				t.setName(c.getString(1));
				areaList.add(t);
				c.moveToNext();
			}
			Log.i("areadebug", "areaList: ===== " + areaList.toString());
			adapter.setData(areaList);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
