/*
 * getInstance creates the library once; every later query goes through rawQuery against that same
 * database.
 */
package et.song.db.outdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renmeria.smartassistant.app.AppContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The remote-code library: an in-memory database built from the data file assets/remote_vcode.txt
 * (tables model and formats) the first time it is used.
 */
public class RemoteVCodeDB {
    private static RemoteVCodeDB instance;
    private final SQLiteDatabase db = SQLiteDatabase.create(null);

    public static synchronized RemoteVCodeDB getInstance() {
        if (instance == null) {
            instance = new RemoteVCodeDB();
        }
        return instance;
    }

    /**
     * Each line that is not blank and does not start with # is split on tabs, and cell 0 names a
     * table. The first line for a table holds its column definitions and creates it. Later lines
     * are rows, inserted with every cell bound as a string. For example, "t\ta INTEGER\tb TEXT"
     * creates t (a INTEGER, b TEXT) and prepares INSERT INTO t VALUES (?, ?), and then "t\t5\tx"
     * inserts 5 and x. A row whose cell count differs from its table's columns makes execSQL
     * throw.
     */
    private RemoteVCodeDB() {
        Map<String, String> inserts = new HashMap<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                AppContext.getContext().getAssets().open("remote_vcode.txt"), "UTF-8"))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // String.split drops trailing empty cells, so a row that ends in empty values
                // yields fewer values than columns.
                String[] cells = line.split("\t");
                String[] values = Arrays.copyOfRange(cells, 1, cells.length);
                if (inserts.containsKey(cells[0])) {
                    db.execSQL(inserts.get(cells[0]), values);
                } else {
                    db.execSQL("CREATE TABLE " + cells[0] + " (" + TextUtils.join(", ", values) + ")");
                    String[] marks = new String[values.length];
                    Arrays.fill(marks, "?");
                    inserts.put(cells[0], "INSERT INTO " + cells[0] + " VALUES (" + TextUtils.join(", ", marks) + ")");
                }
            }
        } catch (IOException e) {
            // Thrown out of the constructor, so instance stays null and the next getInstance reads
            // the asset again.
            throw new UncheckedIOException(e);
        }
    }

    public Cursor rawQuery(String sql, String... args) {
        return db.rawQuery(sql, args);
    }
}
