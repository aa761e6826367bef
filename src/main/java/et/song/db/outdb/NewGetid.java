/*
 * Picks the stored remote-control model whose format best matches a captured hex code. getID turns
 * the code into a bit string and loads each format's match pattern, keyed by fid, plus each model
 * row for the device. It scores every pattern against the bits, adds that score to each model's
 * stored rank and sorts the models by total. The top model id is then looked up through
 * RemoteLocalDataSource; the one-argument get uses device id 1.
 */
package et.song.db.outdb;

import android.database.Cursor;

import com.renmeria.newremotecodeconfig.GetModelInterface;

import et.song.db.outdb.persistence.Model;
import com.renmeria.smartassistant.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewGetid implements GetModelInterface {
    /**
     * Indexed by format fid: [0] holds the match bit pattern and [1] the score as a string. getID
     * replaces this array on each call.
     */
    String[][] machs;
    Integer[][] ranks; //id，rank, format_id

    public NewGetid(){
        machs = new String[10000][2];
        ranks = new Integer[10000][3];
    }

    public Model getID(String dumps, int db_device_id){

        // Commas are dropped first, so "A3,0F" becomes "A30F" before the hex is converted.
        String dump = dumps.replace(",","");
        String bstr = this.hex2binString(dump);
        machs = getAllMachs(db_device_id); //获取所有formats的matchs匹配表，并对应formats的fid存于machs[fid][0]
        ranks = getAllRank(db_device_id); //所有型号model的id、m_rank和format_id，依次存于ranks[i][0]、ranks[i][1]、ranks[i][2]

        int rcnt = machs.length;
        String rowstring ;
        int lens, lens1;
        int score;
        //遍历匹配formats中matchs与code二进制串的相似度得分score，存于machs[fid][1]中
        for (int i=0; i<rcnt; i++){
            if (!StringUtils.isNotEmpty(machs[i][0])) continue;
            score = 0;
            rowstring = machs[i][0];
            lens = rowstring.length();
            lens1 = bstr.length();
            // Example: pattern "1010" against bits "1011" gets 5000 for equal length plus 300 for
            // its three matching leading positions, 5300 in all. Positions past the end of the
            // shorter string are not compared.
            if (lens == lens1) score += 5000;
            lens = lens > lens1 ? lens1: lens;
            for(int j=0; j<lens; j++)
                if (rowstring.substring(j,j+1).equals(bstr.substring(j,j+1))) score +=100;
            machs[i][1] = String.valueOf(score);
        }

        int rcnt2 = ranks.length;
        //将各model对应format的匹配得分加到其rank上
        int fidx;
        Integer m_rank;
        for (int i=0; i<rcnt2-1; i++){
            // A model with no format id gets no bonus; otherwise the score of its format row is
            // parsed from machs. The loop stops one slot before the end of the array.
            fidx = ranks[i][2] == null ? 0 : Integer.parseInt(machs[ranks[i][2]][1]);
            m_rank = ranks[i][1]==null? 0: ranks[i][1];
            ranks[i][1] = fidx + m_rank;
        }

        List<Model> oneKeyModels = new ArrayList<>();
        for (int i = 0; i<ranks.length; i++){
            // Unfilled slots of the 10000-row array are null and are skipped, so only rows read
            // from the database become candidates.
            if (ranks[i][0]==null || ranks[i][1]==null) continue;
            Model oneKeyModel = new Model();
            oneKeyModel.setId(ranks[i][0]);
            oneKeyModel.setM_rank(String.valueOf(ranks[i][1]));
            oneKeyModels.add(oneKeyModel);
        }
        // Sorts by descending total rank, so index 0 holds the best match; Collections.sort is
        // stable, so ties keep their order.
        Collections.sort(oneKeyModels,(o1,o2) -> Integer.parseInt(o2.getM_rank())-Integer.parseInt(o1.getM_rank()));

        // At most five top candidates are printed to standard output.
        int loop = 5;
        loop = Math.min(loop, oneKeyModels.size());
        for (int i = 0; i < loop; i++) {
            System.out.println(oneKeyModels.get(i));
        }

        Model m = null;
        // With no candidates the method returns null; otherwise only the top model id is fetched,
        // and the first row of that lookup is returned.
        if(oneKeyModels.size() > 0){
            int id = oneKeyModels.get(0).getId();
            m = new RemoteLocalDataSource().getModelsByModelId(id).get(0);
        }

        return m;
    }

    //每个十六进制字符转为4位二进制串，长度为奇数时返回null
    String hex2binString(String hexString){
        String bString = null;
        // Hex "A3" gives "10100011": each digit is left-padded to four bits, so "3" becomes
        // "0011".
        if (hexString == null || hexString.length() % 2 != 0) {
            return null;
        }else {
            bString = "";
            for (int i = 0; i < hexString.length(); i++) {
                String tmp = "0000" + Integer.toBinaryString(Integer.parseInt(hexString.substring(i, i + 1), 16));
                bString += tmp.substring(tmp.length() - 4);
            }
        }
        return bString;
    }

    Integer[][] getAllRank(int db_device_id){
        // Rows fill slots from 0 upward in cursor order, and an empty m_rank is stored as 0.
        Integer[][] mRank = new Integer[10000][3];
        Cursor c;
        String sqlStr;
        RemoteVCodeDB remoteVCodeDB = RemoteVCodeDB.getInstance();
        sqlStr = "select * from model where device_id="+db_device_id;
        c = remoteVCodeDB.rawQuery(sqlStr);
        int id, fid, m_rank;
        String m_rankStr;
        int ii = 0;
        while (c.moveToNext()){
            id = Integer.parseInt(c.getString(c.getColumnIndex("id")));
            fid = Integer.parseInt(c.getString(c.getColumnIndex("m_format_id")));
            m_rankStr = c.getString(c.getColumnIndex("m_rank"));
            m_rank = StringUtils.isEmpty(m_rankStr) ? 0 : Integer.parseInt(m_rankStr);
            mRank[ii][0] = id;
            mRank[ii][1] = m_rank;
            mRank[ii][2] = fid;
            ii++;
        }
        c.close();
        return mRank;
    }

    String[][] getAllMachs(int db_device_id){
        String[][] match = new String[10000][2];
        Cursor c;
        String sqlStr;
        RemoteVCodeDB remoteVCodeDB = RemoteVCodeDB.getInstance();
        sqlStr = "select * from formats where device_id="+db_device_id;
        c = remoteVCodeDB.rawQuery(sqlStr);

        int fid;
        String matchs;
        while (c.moveToNext()){
            fid = Integer.parseInt(c.getString(c.getColumnIndex("fid")));
            matchs = c.getString(c.getColumnIndex("matchs"));
            // The row is stored at index fid, so fid must lie in 0..9999. A null pattern becomes
            // empty and the scoring loop skips it, leaving its score at "0".
            match[fid][0] = StringUtils.isEmpty(matchs) ? "" : matchs;
            match[fid][1] = "0";
        }
        c.close();
        return match;
    }

    @Override
    public Model get(String code) {


        return getID(code,1);
    }

    @Override
    public Model get(String code, int db_device_id) {
        return getID(code,db_device_id);
    }
}
