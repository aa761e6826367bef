/*
 * A plain bean for one library model row, filled by RemoteLocalDataSource; m_rank is kept as text
 * and its queries leave it unset.
 */
package et.song.db.outdb.persistence;

/**
 * One model of the remote-code library (table model): its id is the model number a saved remote
 * keeps; m_codes holds its keys' IR codes (base64, comma-separated, row 1 = power).
 */
public class Model {
    private int id;
    private String m_codes;
    private String m_rank;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getM_codes() {
        return m_codes;
    }

    public void setM_codes(String m_codes) {
        this.m_codes = m_codes;
    }

    public String getM_rank() {
        return m_rank;
    }

    public void setM_rank(String m_rank) {
        this.m_rank = m_rank;
    }
}
