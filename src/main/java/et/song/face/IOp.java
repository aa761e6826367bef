/*
 * ETPage implements it over its groups and ETDevice over its keys; GetItem takes an index below
 * GetCount.
 */
package et.song.face;

import et.song.db.ETDB;

/**
 * An item of the local store that loads, saves and removes itself and lists its children.
 */
public interface IOp {
    void Load(ETDB db);

    void Update(ETDB db);

    int GetCount();

    Object GetItem(int position);

    void Delete(ETDB db);

    void Insert(ETDB db);
}
