package et.song.etclass;

import android.content.Context;
import android.database.Cursor;

import et.song.db.ETDB;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups of the local store, each loaded with its remotes and hub devices. Every Load reads
 * them afresh.
 */
public class ETPage {
    private static ETPage instance;

    private final List<ETGroup> mGroupList = new ArrayList<ETGroup>();

    public static synchronized ETPage getInstance(Context context) {
        if (instance == null) {
            instance = new ETPage();
        }
        return instance;
    }

    public void Load(ETDB db) {
        mGroupList.clear();
        Cursor result = db.queryData2Cursor("select * from ETGroup", null);
        while (result.moveToNext()) {
            ETGroup group = new ETGroup();
            group.SetID(result.getInt(result.getColumnIndex("id")));
            group.SetName(result.getString(result.getColumnIndex("group_name")));
            group.SetRes(result.getInt(result.getColumnIndex("group_res")));
            group.SetType(result.getInt(result.getColumnIndex("group_type")));
            group.Load(db);
            mGroupList.add(group);
        }
        result.close();
    }

    public Object GetItem(int position) {
        return mGroupList.get(position);
    }
}
