/*
 * Drives downloads end to end under Robolectric against a local HTTP server that serves one fixed
 * block of random bytes. Rows are created either through the WebView download callback and its
 * confirm dialog, or by inserting them with DataBaseOperate and pressing the row button in
 * DownloadActivity. The server answers on its own thread, so each test polls with waitFor, which
 * advances the main looper until a row's hint text reaches the expected state. The written file is
 * then compared byte for byte with DATA. The /slow path stalls halfway to allow a pause, and
 * /missing always fails.
 */
package com.norrotro.quickbrowser;

import static com.norrotro.quickbrowser.MainActivityTest.idle;
import static com.norrotro.quickbrowser.SearchScanTest.clickText;
import static com.norrotro.quickbrowser.SearchScanTest.findText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.norrotro.quickbrowser.activity.DownloadActivity;
import com.norrotro.quickbrowser.activity.MainActivity;
import com.norrotro.quickbrowser.database.DataBaseOperate;
import com.norrotro.quickbrowser.fragment.HomeFragment;
import com.norrotro.quickbrowser.utils.WebPageHelper;
import com.qw.download.utilities.FileUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * 256 KiB, so the /slow handler splits it at exactly 131072 bytes and the list shows 256.0KB.
     * It is filled once from a fixed seed, so every run serves the same bytes.
     */
    private static final byte[] DATA = new byte[256 * 1024];
    private final MainApp app = (MainApp) RuntimeEnvironment.getApplication();
    /**
     * Holds a /slow response at its midpoint until a test counts it down. stopServer also counts
     * it down, so no handler thread is left blocked.
     */
    private final CountDownLatch gate = new CountDownLatch(1);
    /**
     * Counts hits on /missing, which lets a test prove that a retry really reached the server.
     */
    private final AtomicInteger missingRequests = new AtomicInteger();
    private HttpServer server;
    private String base;

    static {
        new Random(7).nextBytes(DATA);
    }

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which base then reads back from the bound
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Only the digits of the Range header are kept, so an open range like bytes=131072-
            // restarts at byte 131072; with no header the whole body is sent.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            try (OutputStream out = exchange.getResponseBody()) {
                // Every /missing request gets a 404 with no body, which the app shows as a failed
                // row.
                if (path.startsWith("/missing")) {
                    missingRequests.incrementAndGet();
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
                // A full request gets 200 and 262144 bytes; a ranged one gets 206 with only the
                // bytes left after from.
                exchange.sendResponseHeaders(from == 0 ? 200 : 206, DATA.length - from);
                // Only a fresh /slow request is split; a ranged one falls through and is sent in
                // one piece.
                if (path.startsWith("/slow") && from == 0) {
                    // half now, the rest once the test opens the gate
                    from = DATA.length / 2;
                    out.write(DATA, 0, from);
                    out.flush();
                    gate.await();
                }
                out.write(DATA, from, DATA.length - from);
            } catch (IOException | InterruptedException e) {
                // the client stopped reading (pause)
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        gate.countDown();
        server.stop(0);
    }

    private static void waitFor(BooleanSupplier done) {
        // Gives the transfer up to ten seconds. Each pass runs 100 ms of main-looper work so that
        // posted UI updates reach the list before the condition is checked again.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private DownloadActivity downloads() {
        // setup() takes the activity through create, start and resume, and idle lets the list lay
        // out its rows before they are read.
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        idle();
        return activity;
    }

    private TextView hint(DownloadActivity activity) {
        // Reads the hint of the list's first child, the row used by every single-row test.
        return ((ListView) activity.findViewById(R.id.acd_dn_list)).getChildAt(0).findViewById(R.id.dli_txt_hint);
    }

    private void clickRowButton(DownloadActivity activity) {
        ((ListView) activity.findViewById(R.id.acd_dn_list)).getChildAt(0).findViewById(R.id.dli_btn_goto).performClick();
    }

    /** Plays the WebView: its download callback, then the dialog's download button. */
    private void downloadFromPage(String url) {
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // The first page MainActivity placed in the shared page list; its WebView is read below as
        // the first child of fho_web_group.
        HomeFragment page = WebPageHelper.webpagelist.get(0);
        page.setUrl(base + "/page.html");
        page.setVisibleHint();
        ViewGroup group = page.getView().findViewById(R.id.fho_web_group);
        WebView webView = (WebView) group.getChildAt(0);
        // Calls the download listener directly, as the WebView would on reaching a file link: user
        // agent "ua", an empty content disposition, a zip MIME type and the length of DATA.
        shadowOf(webView).getDownloadListener().onDownloadStart(url, "ua", "", "application/zip", DATA.length);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog names the file by its last path segment, app.zip. The first test passes ?x=1
        // and still sees app.zip, so the query is dropped.
        assertNotNull(findText(dialog.getWindow().getDecorView(), "\napp.zip\n要下载此文件吗？\n"));
        clickText(dialog, "下载");
    }

    @Test
    public void theDownloadDialogStoresARowAndTheFileArrivesWhole() throws IOException {
        // With storage marked granted, the dialog's download button stores a row and starts the
        // transfer; the next test covers the false case.
        MainApp.permission_file = true;
        downloadFromPage(base + "/files/app.zip?x=1");
        assertEquals("文件开始下载...", ShadowToast.getTextOfLatestToast());

        DownloadActivity activity = downloads();
        assertEquals("app.zip", ((TextView) ((ListView) activity.findViewById(R.id.acd_dn_list)).getChildAt(0).findViewById(R.id.dli_txt_title)).getText().toString());
        waitFor(() -> "已完成".equals(hint(activity).getText().toString()));
        // Whole-file equality catches both a truncated body and misordered chunks.
        assertArrayEquals(DATA, Files.readAllBytes(new File(MainApp.DOWNLOAD_PATH, "app.zip").toPath()));
        // 262144 bytes divided by 1024 is shown as 256.0KB.
        assertEquals("256.0KB", ((TextView) ((ListView) activity.findViewById(R.id.acd_dn_list)).getChildAt(0).findViewById(R.id.dli_txt_size)).getText().toString());
    }

    @Test
    public void withoutStorageThePageOnlyToasts() {
        MainApp.permission_file = false;
        downloadFromPage(base + "/files/app.zip");
        assertEquals("存储权限异常，请前往浏览器设置进行检查！", ShadowToast.getTextOfLatestToast());
        // Without storage permission the dialog only toasts and stores no row.
        assertTrue(DataBaseOperate.getDownloadList(app.sqLiteDatabase).isEmpty());
    }

    @Test
    public void aPausedRowContinuesToTheSameWholeFile() throws IOException {
        String url = base + "/slow/big.bin";
        // Inserted directly, bypassing the page, with the md5 column computed from the URL by the
        // library's FileUtil.
        DataBaseOperate.addDownloadItem(app.sqLiteDatabase, "big.bin", FileUtil.getMd5FileName(url), MainApp.DOWNLOAD_PATH, url, "bin");
        DownloadActivity activity = downloads();
        // A row that has not started yet offers 下载 (download).
        assertEquals("下载", hint(activity).getText().toString());

        clickRowButton(activity);
        // While bytes flow the hint offers 暂停 (pause); meanwhile the server is held at the
        // midpoint.
        waitFor(() -> "暂停".equals(hint(activity).getText().toString()));
        // The second press pauses. The gate opens only afterwards, so the first response cannot
        // complete before the pause.
        clickRowButton(activity);
        gate.countDown();
        waitFor(() -> "继续".equals(hint(activity).getText().toString()));

        // Continuing must produce the complete file, so the bytes kept from the paused transfer
        // and those fetched afterwards have to line up.
        clickRowButton(activity);
        waitFor(() -> "已完成".equals(hint(activity).getText().toString()));
        assertArrayEquals(DATA, Files.readAllBytes(new File(MainApp.DOWNLOAD_PATH, "big.bin").toPath()));
    }

    @Test
    public void aFailingUrlShowsRetry() {
        String url = base + "/missing/none.bin";
        DataBaseOperate.addDownloadItem(app.sqLiteDatabase, "none.bin", FileUtil.getMd5FileName(url), MainApp.DOWNLOAD_PATH, url, "bin");
        DownloadActivity activity = downloads();
        // The 404 leaves the row offering 重试 (retry).
        clickRowButton(activity);
        waitFor(() -> "重试".equals(hint(activity).getText().toString()));
        // Retrying the same URL fails again and settles back on the same hint.
        clickRowButton(activity);
        waitFor(() -> "重试".equals(hint(activity).getText().toString()));
    }

    @Test
    public void aFailedRowTakingADoneRowsViewKeepsItsRetryButton() {
        String done = base + "/files/done.bin", missing = base + "/missing/missing.apk";
        DataBaseOperate.addDownloadItem(app.sqLiteDatabase, "done.bin", FileUtil.getMd5FileName(done), MainApp.DOWNLOAD_PATH, done, "bin");
        DataBaseOperate.addDownloadItem(app.sqLiteDatabase, "missing.apk", FileUtil.getMd5FileName(missing), MainApp.DOWNLOAD_PATH, missing, "apk");
        DownloadActivity activity = downloads();
        ListView list = activity.findViewById(R.id.acd_dn_list);
        list.getChildAt(0).findViewById(R.id.dli_btn_goto).performClick();
        list.getChildAt(1).findViewById(R.id.dli_btn_goto).performClick();
        waitFor(() -> "已完成".equals(hint(activity).getText().toString())
                && "重试".equals(((TextView) list.getChildAt(1).findViewById(R.id.dli_txt_hint)).getText().toString()));
        // The completed row's view. The list reuses it for the failed row once row 0 is deleted.
        View doneRow = list.getChildAt(0);

        // Long-pressing row 0 selects it for the edit group; the delete dialog is confirmed with
        // its check box ticked.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        activity.findViewById(R.id.acd_btn_delete).performClick();
        Dialog delete = ShadowDialog.getLatestDialog();
        ((CheckBox) delete.findViewById(R.id.ldd_check_box)).setChecked(true);
        delete.findViewById(R.id.ldd_btn_delete).performClick();
        // idle lets the list rebind its views after the deletion.
        idle();

        // The same View object, now bound to the failed row: its hint text, colour and button must
        // show the retry state, not the completed state it held before.
        assertEquals(doneRow, list.getChildAt(0));
        assertEquals("重试", hint(activity).getText().toString());
        assertEquals(activity.getColor(R.color.colorText), hint(activity).getCurrentTextColor());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.dli_btn_goto).getVisibility());
        // Pressing the reused row's button must send a fresh request to /missing.
        int requests = missingRequests.get();
        clickRowButton(activity);
        waitFor(() -> missingRequests.get() > requests);
    }

    @Test
    public void editGroupDeletesCopiesSharesAndClears() throws IOException {
        // The file is written to disk first, so its removal by the delete action can be observed.
        File file = new File(MainApp.DOWNLOAD_PATH, "kept.bin");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), DATA);
        DataBaseOperate.addDownloadItem(app.sqLiteDatabase, "kept.bin", "m", MainApp.DOWNLOAD_PATH, base + "/kept.bin", "application/octet-stream");
        DataBaseOperate.addDownloadItem(app.sqLiteDatabase, "other.bin", "m", MainApp.DOWNLOAD_PATH, base + "/other.bin", "application/octet-stream");
        DownloadActivity activity = downloads();
        ListView list = activity.findViewById(R.id.acd_dn_list);

        // Each action is preceded by a fresh long-press on row 0, which selects that row for the
        // edit group's buttons.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.acd_edit_group).getVisibility());
        activity.findViewById(R.id.acd_btn_link).performClick();
        Dialog link = ShadowDialog.getLatestDialog();
        assertEquals(base + "/kept.bin", ((TextView) link.findViewById(R.id.cod_txt_content)).getText().toString());
        link.findViewById(R.id.cod_btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(base + "/kept.bin", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        activity.findViewById(R.id.acd_btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser that carries the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).toString().endsWith("kept.bin"));

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        activity.findViewById(R.id.acd_btn_delete).performClick();
        Dialog delete = ShadowDialog.getLatestDialog();
        ((CheckBox) delete.findViewById(R.id.ldd_check_box)).setChecked(true);
        delete.findViewById(R.id.ldd_btn_delete).performClick();
        // With the box ticked the file goes as well as the row, and the adapter drops to one
        // entry.
        assertFalse(file.exists());
        assertEquals(1, DataBaseOperate.getDownloadList(app.sqLiteDatabase).size());
        assertEquals(1, list.getAdapter().getCount());

        // Clear all, confirmed with 确定 (OK), empties both the table and the list.
        activity.findViewById(R.id.acd_txt_clear).performClick();
        clickText(ShadowDialog.getLatestDialog(), "确定");
        assertTrue(DataBaseOperate.getDownloadList(app.sqLiteDatabase).isEmpty());
        assertEquals(0, list.getAdapter().getCount());

        activity.findViewById(R.id.acd_btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
