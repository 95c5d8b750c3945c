/*
 * Round-trips rows through the static DataBaseOperate helpers against the app's own SQLite
 * database. Each add is read back either by a raw column query or by the matching get-list call,
 * so the assertions pin which argument lands in which column. They also pin how a repeated
 * download URL is handled and that update and delete touch only the addressed id. Every test reads
 * index 0 as the row it just wrote, so it relies on starting with empty tables.
 */
package com.norrotro.quickbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norrotro.quickbrowser.bean.DownloadBean;
import com.norrotro.quickbrowser.bean.HistoryListBean;
import com.norrotro.quickbrowser.bean.SortItemBean;
import com.norrotro.quickbrowser.database.DataBaseOperate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBaseOperateTest {
    /**
     * Taken from the running MainApp, so the helpers see the same database the app opened.
     */
    private final SQLiteDatabase db = ((MainApp) RuntimeEnvironment.getApplication()).sqLiteDatabase;

    /**
     * Returns the named column of the first row the query yields and closes the cursor through
     * try-with-resources. It is meaningful only while the table holds the one row just written.
     */
    private String column(String table, String column) {
        try (Cursor cursor = db.query(table, new String[]{column}, null, null, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    @Test
    public void eachValueLandsInItsColumnAndComesBack() {
        DataBaseOperate.addHistoryItem(db, "Title", "http://h.example");
        assertEquals("Title", column("history", "title"));
        assertEquals("http://h.example", column("history", "url"));
        HistoryListBean history = DataBaseOperate.getHistoryList(db).get(0);
        assertEquals("Title", history.getTitle());
        assertEquals("http://h.example", history.getUrl());

        DataBaseOperate.addCollectItem(db, "Mark", "http://c.example");
        HistoryListBean mark = DataBaseOperate.getCollectList(db).get(0);
        assertEquals("Mark", mark.getTitle());
        assertEquals("http://c.example", mark.getUrl());

        // The third argument comes back as isItemSelect: true for the first entry and false for
        // the second. This also shows that the list keeps insertion order.
        DataBaseOperate.addSearchItem(db, "http://s.example", true);
        DataBaseOperate.addSearchItem(db, "word", false);
        List<SortItemBean> searches = DataBaseOperate.getSearchList(db);
        assertEquals("http://s.example", searches.get(0).getTitle());
        assertTrue(searches.get(0).isItemSelect());
        assertEquals(false, searches.get(1).isItemSelect());

        DataBaseOperate.addDownloadItem(db, "a.zip", "md5", "/dl", "http://d.example/a.zip", "application/zip");
        DownloadBean download = DataBaseOperate.getDownloadList(db).get(0);
        assertEquals("a.zip", download.name);
        assertEquals("/dl", download.path);
        assertEquals("http://d.example/a.zip", download.url);
        assertEquals("application/zip", download.type);
        // No date is passed in, so the helper stamps one itself; the test only checks that the
        // bean matches what was stored.
        assertEquals(column("download", "date"), download.date);
        assertEquals("md5", column("download", "md5"));
    }

    @Test
    public void aUrlKeepsOneDownloadRow() {
        DataBaseOperate.addDownloadItem(db, "a.zip", "m", "/dl", "http://d.example/a.zip", "t");
        DataBaseOperate.addDownloadItem(db, "b.zip", "m", "/dl", "http://d.example/b.zip", "t");
        // Re-adding a URL that already has a row leaves two rows, not three, and the re-added row
        // is read back last, after b.zip.
        DataBaseOperate.addDownloadItem(db, "a2.zip", "m", "/dl", "http://d.example/a.zip", "t");
        List<DownloadBean> downloads = DataBaseOperate.getDownloadList(db);
        assertEquals(2, downloads.size());
        assertEquals("a2.zip", downloads.get(1).name);
    }

    @Test
    public void updateAndDeleteActOnTheRowWithThatId() {
        DataBaseOperate.addCollectItem(db, "A", "http://a.example");
        DataBaseOperate.addCollectItem(db, "B", "http://b.example");
        // Ids come from the database, so B's id is read from the list rather than assumed.
        int idB = DataBaseOperate.getCollectList(db).get(1).getId();

        assertEquals(1, DataBaseOperate.updateCollectItem(db, idB, "B2", "http://b2.example"));
        assertEquals("A", DataBaseOperate.getCollectList(db).get(0).getTitle());
        assertEquals("http://b2.example", DataBaseOperate.getCollectList(db).get(1).getUrl());

        assertEquals(1, DataBaseOperate.deleteItem(db, "collect", idB));
        // Both calls return the number of rows affected, so deleting the same id again gives 0,
        // and A survives untouched.
        assertEquals(0, DataBaseOperate.deleteItem(db, "collect", idB));
        assertEquals(1, DataBaseOperate.getCollectList(db).size());
        assertEquals("A", DataBaseOperate.getCollectList(db).get(0).getTitle());
    }
}
