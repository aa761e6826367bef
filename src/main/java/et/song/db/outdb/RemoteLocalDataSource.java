/*
 * Every query runs on RemoteVCodeDB's single in-memory database with its arguments bound as
 * strings, and closes its cursor before returning.
 */
package et.song.db.outdb;

import android.database.Cursor;

import et.song.db.outdb.persistence.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the remote-code library (RemoteVCodeDB): brands and models of a remote type, and a model's
 * key sequence kind.
 */
public class RemoteLocalDataSource {
    /**
     * Getting the instance here builds the library on first use, so the first construction of this
     * class reads the whole asset.
     */
    private final RemoteVCodeDB db = RemoteVCodeDB.getInstance();

    /** The air conditioner key sequence kind (14, 3000 or 15000) of a library model, or -1. */
    public int getDbSequenceByServerRemoteKey(int type, int model) {
        Cursor c = db.rawQuery("select m_key_squency from model where device_id=? and id=?",
                String.valueOf(type), String.valueOf(model));
        try {
            // No row and a NULL m_key_squency both give -1.
            return c.moveToFirst() && !c.isNull(0) ? c.getInt(0) : -1;
        } finally {
            c.close();
        }
    }

    /**
     * Best-ranked models come first, since m_rank sorts descending.
     */
    public List<Model> getModelsByBrand(int type, String brand) {
        return models(db.rawQuery("select id, m_codes from model where device_id=? and m_brand=? order by m_rank desc",
                String.valueOf(type), brand));
    }

    public List<Model> getModelsByModelId(int id) {
        return models(db.rawQuery("select id, m_codes from model where id=?", String.valueOf(id)));
    }

    /** The models of the rows (id, m_codes); closes the cursor. */
    private static List<Model> models(Cursor c) {
        List<Model> models = new ArrayList<>();
        while (c.moveToNext()) {
            Model model = new Model();
            model.setId(c.getInt(0));
            model.setM_codes(c.getString(1));
            models.add(model);
        }
        c.close();
        return models;
    }

    public List<String> getBrands(int type) {
        List<String> brands = new ArrayList<>();
        // One row per brand, ordered by the highest m_rank among its models.
        Cursor c = db.rawQuery("select m_brand from model where device_id=? group by m_brand order by max(m_rank) desc",
                String.valueOf(type));
        while (c.moveToNext()) {
            brands.add(c.getString(0));
        }
        c.close();
        return brands;
    }
}
