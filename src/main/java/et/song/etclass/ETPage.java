/*
 * Holds every group of the store in one process-wide instance. Load rebuilds the list from
 * ETGroup, then has each group load its own content. Update, Delete and Insert pass the call to
 * each group in list order, so until Load runs they act on an empty list.
 */
package et.song.etclass;

import android.content.Context;
import android.database.Cursor;

import et.song.db.ETDB;
import et.song.face.IOp;

import java.util.ArrayList;
import java.util.List;

/**
 * All groups of the local store. With no ETGroup rows it still holds one empty group, so group 0
 * always exists.
 */
public class ETPage implements IOp {

    private static ETPage page = null;
    private List<ETGroup> mGroupList = new ArrayList<ETGroup>();

    public static synchronized ETPage getInstance(Context context) {
        if (page == null) {
            page = new ETPage();
        }
        return page;
    }

    @Override
    public void Load(ETDB db) {
        // Clearing first makes repeated Load calls replace the groups instead of adding copies.
        mGroupList.clear();
        Cursor c = db.queryData2Cursor("select * from ETGroup", null);
        while (c.moveToNext()) {
            ETGroup group = new ETGroup();
            group.SetID(c.getInt(c.getColumnIndex("id")));
            group.SetName(c.getString(c.getColumnIndex("group_name")));
            group.SetRes(c.getInt(c.getColumnIndex("group_res")));
            group.SetType(c.getInt(c.getColumnIndex("group_type")));
            mGroupList.add(group);
        }
        c.close();
        if (mGroupList.isEmpty()) {
            // This placeholder has no row and default fields; it still receives Load and the other
            // calls like a stored group.
            mGroupList.add(new ETGroup());
        }
        for (ETGroup group : mGroupList) {
            group.Load(db);
        }
    }

    @Override
    public void Update(ETDB db) {
        for (ETGroup group : mGroupList) {
            group.Update(db);
        }
    }

    @Override
    public int GetCount() {
        return mGroupList.size();
    }

    @Override
    public Object GetItem(int position) {
        return mGroupList.get(position);
    }

    @Override
    public void Delete(ETDB db) {
        for (ETGroup group : mGroupList) {
            group.Delete(db);
        }
    }

    @Override
    public void Insert(ETDB db) {
        for (ETGroup group : mGroupList) {
            group.Insert(db);
        }
    }
}
