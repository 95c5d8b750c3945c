/*
 * Robolectric tests of the search screen, the code scanner and the path their results take back
 * into the first window. Each test builds `MainActivity` as `MainActivityTest` does and reuses its
 * `idle()`. Search screens are built directly; their result intent is handed to the main activity
 * with `receiveResult`, standing in for the system's return trip. Stored searches are seeded and
 * read through `DataBaseOperate` on the app's database. Dialog buttons are found by their visible
 * text, since `findText` searches the dialog's whole view tree.
 */
package com.norrotro.quickbrowser;

import static com.norrotro.quickbrowser.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.norrotro.quickbrowser.activity.MainActivity;
import com.norrotro.quickbrowser.activity.ScancodeActivity;
import com.norrotro.quickbrowser.activity.SearchActivity;
import com.norrotro.quickbrowser.database.DataBaseOperate;
import com.norrotro.quickbrowser.fragment.HomeFragment;
import com.norrotro.quickbrowser.utils.UserSettingUtil;
import com.norrotro.quickbrowser.utils.WebPageHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchScanTest {
    private MainActivity main;
    /**
     * Holds `sqLiteDatabase`, used to seed and count stored searches.
     */
    private MainApp app;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        app = (MainApp) main.getApplication();
        idle();
    }

    private HomeFragment page() {
        return WebPageHelper.webpagelist.get(0);
    }

    /**
     * Reads the last URL loaded by the page's current `WebView`; with no `WebView` in the group
     * the shadow lookup gets null and the test fails.
     */
    private String loadedUrl() {
        ViewGroup group = page().getView().findViewById(R.id.fho_web_group);
        return shadowOf((WebView) group.getChildAt(group.getChildCount() - 1)).getLastLoadedUrl();
    }

    /** Clicks the page's view and returns the activity it started for a result. */
    private ShadowActivity.IntentForResult clickOnPage(int id) {
        page().getView().findViewById(id).performClick();
        idle();
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /**
     * Each call builds a separate `SearchActivity`, not the one the main activity asked for, so
     * callers pass its result on by hand.
     */
    private SearchActivity search(Intent intent) {
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** Types the text into a new search screen and presses start. */
    private SearchActivity searchFor(String text) {
        // The result intent is set when start is pressed, so callers read it from the returned
        // activity's shadow.
        SearchActivity search = search(new Intent());
        ((EditText) search.findViewById(R.id.ase_txt_edit)).setText(text);
        search.findViewById(R.id.ase_btn_start).performClick();
        return search;
    }

    /**
     * Throws a `NullPointerException` when no view in the dialog shows exactly this text.
     */
    static void clickText(Dialog dialog, String text) {
        View view = findText(dialog.getWindow().getDecorView(), text);
        view.performClick();
        idle();
    }

    /**
     * Depth-first over the tree; buttons count because `Button` extends `TextView`; the first
     * exact text match wins, or null if none.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aKeywordIsSearchedWithTheChosenEngine() {
        // Engine 2 is stored before the search, so the main page builds `search_engine_list[2]`
        // plus the encoded keyword, where a space becomes `%20`, not `+`.
        UserSettingUtil.setSearchEngine(main, 2);
        ShadowActivity.IntentForResult started = clickOnPage(R.id.fho_btn_search);
        assertEquals(SearchActivity.class.getName(), started.intent.getComponent().getClassName());

        SearchActivity search = searchFor("hello world");

        // Start finishes the screen and marks a plain keyword with `isUrl` false.
        assertTrue(search.isFinishing());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("hello world", result.getStringExtra("content"));
        assertFalse(result.getBooleanExtra("isUrl", true));
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);
        idle();
        assertEquals(main.getResources().getStringArray(R.array.search_engine_list)[2] + "hello%20world", loadedUrl());

        // '+', '&' and '#' are sent as text, not as the query's own marks.
        started = clickOnPage(R.id.fho_title_group);
        // The engine setting persists, so this second search also uses index 2.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(searchFor("c++ & c#")).getResultIntent());
        idle();
        assertEquals(main.getResources().getStringArray(R.array.search_engine_list)[2] + "c%2B%2B%20%26%20c%23", loadedUrl());
    }

    @Test
    public void urlFormsAndBlockedWordsDecideWhatStartDoes() {
        String[][] cases = {
                {"example.com", "http://example.com", "true"},
                {"https://example.com/a?b=1", "https://example.com/a?b=1", "true"},
                {"hello", "hello", "false"},
                {"example.com and more", "example.com and more", "false"},
                {" 赌博", " 赌博", "false"},
        };
        for (String[] c : cases) {
            Intent result = shadowOf(searchFor(c[0])).getResultIntent();
            // The input is the assert message, so a failure names its case; the boolean default is
            // the opposite of the expectation, so a missing extra fails.
            assertEquals(c[0], c[1], result.getStringExtra("content"));
            assertEquals(c[0], Boolean.parseBoolean(c[2]), result.getBooleanExtra("isUrl", !Boolean.parseBoolean(c[2])));
        }

        // The exact blocked word shows a toast and keeps the screen open; the count proves each of
        // the five accepted searches was stored and the blocked one was not.
        SearchActivity blocked = searchFor("赌博");
        assertEquals("请换一个搜索关键词", ShadowToast.getTextOfLatestToast());
        assertFalse(blocked.isFinishing());
        assertEquals(cases.length, DataBaseOperate.getSearchList(app.sqLiteDatabase).size());
    }

    @Test
    public void anEmptyBoxOpensNothing() {
        ShadowActivity.IntentForResult started = clickOnPage(R.id.fho_btn_search);
        // Starting with an empty box must load nothing: no `WebView` is added and the start page
        // stays visible.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(searchFor("")).getResultIntent());
        idle();
        assertEquals(0, ((ViewGroup) page().getView().findViewById(R.id.fho_web_group)).getChildCount());
        assertEquals(View.VISIBLE, page().getView().findViewById(R.id.fho_search_group).getVisibility());
    }

    @Test
    public void storedSearchesShowAsChipsThatRepeatAndClear() {
        // A URL record and a keyword record; the test expects them as chips in that order, with
        // the link icon shown only on the URL chip.
        DataBaseOperate.addSearchItem(app.sqLiteDatabase, "http://example.com", true);
        DataBaseOperate.addSearchItem(app.sqLiteDatabase, "word", false);

        SearchActivity search = search(new Intent());
        RecyclerView chips = search.findViewById(R.id.ase_info_recycler);
        assertEquals(2, chips.getAdapter().getItemCount());
        assertEquals(View.GONE, search.findViewById(R.id.ase_history_empty).getVisibility());
        View urlChip = chips.getLayoutManager().findViewByPosition(0);
        assertEquals(View.VISIBLE, urlChip.findViewById(R.id.sli_img_icon).getVisibility());
        assertEquals(View.GONE, chips.getLayoutManager().findViewByPosition(1).findViewById(R.id.sli_img_icon).getVisibility());

        // Tapping a chip returns its stored content and type at once, without pressing start.
        urlChip.findViewById(R.id.sli_btn_item).performClick();
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("http://example.com", result.getStringExtra("content"));
        assertTrue(result.getBooleanExtra("isUrl", false));

        // A fresh screen sees the stored records; clear asks in a dialog, and only its confirm
        // button wipes the list and shows the empty view.
        search = search(new Intent());
        search.findViewById(R.id.ase_btn_clear).performClick();
        clickText(ShadowDialog.getLatestDialog(), "清空");
        assertEquals(0, DataBaseOperate.getSearchList(app.sqLiteDatabase).size());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ase_history_empty).getVisibility());
    }

    @Test
    public void atMostSixteenChipsShow() {
        // Twenty stored searches give 16 chips, the cap on how many are shown.
        for (int i = 0; i < 20; i++) {
            DataBaseOperate.addSearchItem(app.sqLiteDatabase, "word" + i, false);
        }
        RecyclerView chips = search(new Intent()).findViewById(R.id.ase_info_recycler);
        assertEquals(16, chips.getAdapter().getItemCount());
    }

    @Test
    public void tappingTheTitleWhileBrowsingPrefillsSearchWithThePageUrl() {
        // `setUrl` and `setVisibleHint` put the page in browsing state without loading, so the
        // search the page starts carries that URL and the edit box is filled with it.
        page().setUrl("https://example.org/page");
        page().setVisibleHint();
        ShadowActivity.IntentForResult started = clickOnPage(R.id.fho_title_group);
        SearchActivity search = search(started.intent);
        assertEquals("https://example.org/page", ((EditText) search.findViewById(R.id.ase_txt_edit)).getText().toString());
    }

    /**
     * On the start page, scan first shows a dialog; pressing its grant button requests the
     * permission, which this helper returns.
     */
    private ShadowActivity.PermissionsRequest askForTheCamera() {
        page().getView().findViewById(R.id.fho_btn_scan).performClick();
        clickText(ShadowDialog.getLatestDialog(), "去授权");
        return shadowOf(main).getLastRequestedPermission();
    }

    @Test
    public void scanOnTheStartPageAsksForTheCameraAndADenialToasts() {
        // The camera flag is a static on `MainApp`, so it is reset to force the permission dialog.
        MainApp.permission_camera = false;
        ShadowActivity.PermissionsRequest request = askForTheCamera();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // A denial shows a toast and leaves the flag false.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限已拒绝", ShadowToast.getTextOfLatestToast());
        assertFalse(MainApp.permission_camera);
    }

    @Test
    public void aGrantedCameraScansAndTheResultOpensOnTheStartPage() {
        MainApp.permission_camera = false;
        ShadowActivity.PermissionsRequest request = askForTheCamera();
        // A grant sets the flag and starts `ScancodeActivity` with the integrator's request code.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(MainApp.permission_camera);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScancodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);

        // A scanned URL is loaded as is.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://scan.example.com/x"));
        idle();
        assertEquals("https://scan.example.com/x", loadedUrl());

        // With the flag now true, scan starts the scanner directly, with no dialog; scanned plain
        // text is searched with `search_engine_list[0]`, as no engine is set here.
        page().getView().findViewById(R.id.fho_btn_scan).performClick();
        scan = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "some text"));
        idle();
        assertEquals(main.getResources().getStringArray(R.array.search_engine_list)[0] + "some%20text", loadedUrl());
    }

    @Test
    public void scanInSearchReturnsTheCodeToTheWindow() {
        // Scanning from the search screen returns the code as that screen's own result, marked as
        // a URL.
        SearchActivity search = search(new Intent());
        search.findViewById(R.id.ase_btn_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(ScancodeActivity.class.getName(), scan.intent.getComponent().getClassName());

        shadowOf(search).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://scan.example.com/y"));
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("https://scan.example.com/y", result.getStringExtra("content"));
        assertTrue(result.getBooleanExtra("isUrl", false));
    }

    @Test
    public void scannerScreenTogglesTheTorchLabelAndGoesBack() {
        // Each press of the light button switches the hint label between its two texts; the back
        // button finishes the scanner, and the controller then runs the rest of its lifecycle.
        Intent intent = new Intent(main, ScancodeActivity.class);
        ActivityController<ScancodeActivity> controller = Robolectric.buildActivity(ScancodeActivity.class, intent).setup();
        ScancodeActivity scanner = controller.get();
        TextView hint = scanner.findViewById(R.id.asc_light_hint);
        assertNotNull(scanner.findViewById(R.id.asc_custom));

        scanner.findViewById(R.id.asc_btn_light).performClick();
        assertEquals("关灯", hint.getText().toString());
        scanner.findViewById(R.id.asc_btn_light).performClick();
        assertEquals("开灯", hint.getText().toString());

        scanner.findViewById(R.id.fme_btn_back).performClick();
        assertTrue(scanner.isFinishing());
        controller.pause().stop().destroy();
    }
}
