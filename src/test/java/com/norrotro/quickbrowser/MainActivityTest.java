/*
 * Robolectric tests that drive the browser's main activity through its real views, always acting
 * on the first window page in `WebPageHelper.webpagelist`. `setUp` builds and shows the activity,
 * then drains the main looper. The helpers look up views inside that page's fragment, click
 * start-page tiles and take the current `WebView` from the page's web group. The tests feed
 * activity results back through the activity shadow and call the `WebView` client callbacks by
 * hand, since Robolectric loads nothing. They also send the settings broadcasts and step the
 * lifecycle, calling `idle()` after each action that posts work so the asserts see its effect.
 */
package com.norrotro.quickbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norrotro.quickbrowser.activity.DownloadActivity;
import com.norrotro.quickbrowser.activity.LocalActivity;
import com.norrotro.quickbrowser.activity.MainActivity;
import com.norrotro.quickbrowser.bean.HistoryListBean;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept as a field, not just the activity, so a test can later step the activity through pause,
     * resume, stop and destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        // `setup()` runs create, start and resume and makes the activity visible; the `idle()`
        // after it runs work posted during startup, so the page fragment's views exist before any
        // test looks them up.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
    }

    /**
     * Static so `SearchScanTest` can import it; runs every task queued on the paused main looper,
     * which is why the tests call it after clicks and results before asserting.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The first window; the tests rely on setup leaving at least one page in this shared list.
     */
    private HomeFragment page() {
        return WebPageHelper.webpagelist.get(0);
    }

    /**
     * Searches only the page fragment's view tree, not the whole activity, so ids of the bottom
     * bar or dialogs are not found here.
     */
    private View find(int id) {
        return page().getView().findViewById(id);
    }

    /**
     * The index is a grid child position, so it only reaches tiles that are laid out; the click
     * goes to the inner `cli_view_group` view, not the grid item itself.
     */
    private void clickTile(int index) {
        GridView grid = (GridView) find(R.id.fho_collect_grid);
        grid.getChildAt(index).findViewById(R.id.cli_view_group).performClick();
        idle();
    }

    // The window's WebView: each page opened from the start page or a result replaces it.
    private WebView webView() {
        ViewGroup group = (ViewGroup) find(R.id.fho_web_group);
        // Opening a new page leaves exactly one child, so the last child is the live `WebView`;
        // with no children `getChildAt(-1)` yields null.
        return (WebView) group.getChildAt(group.getChildCount() - 1);
    }

    /**
     * Tile count must match the `start_item_title` array; tile 0 opens the first `start_item_url`
     * and switches the page from search mode to web mode.
     */
    @Test
    public void startPageShowsTheTilesAndATileOpensItsSite() {
        GridView grid = (GridView) find(R.id.fho_collect_grid);
        String[] titles = main.getResources().getStringArray(R.array.start_item_title);
        assertEquals(titles.length, grid.getCount());
        assertEquals(titles[0], ((TextView) grid.getChildAt(0).findViewById(R.id.cli_txt_label)).getText().toString());
        // Position 6 is the add tile; its icon is checked by the resource it was created from,
        // through the drawable's shadow.
        ImageView addIcon = grid.getChildAt(6).findViewById(R.id.cli_img_icon);
        assertEquals(R.drawable.ic_item_add, shadowOf(addIcon.getDrawable()).getCreatedFromResId());

        clickTile(0);

        String url = main.getResources().getStringArray(R.array.start_item_url)[0];
        assertEquals(url, shadowOf(webView()).getLastLoadedUrl());
        assertEquals(View.VISIBLE, find(R.id.fho_web_group).getVisibility());
        assertEquals(View.GONE, find(R.id.fho_search_group).getVisibility());
        // No title has arrived yet, so the title bar shows the URL itself.
        assertEquals(url, ((TextView) find(R.id.fho_txt_title)).getText().toString());
    }

    /**
     * Tile 6 starts `LocalActivity` for a result with index 2, the same index the menu's collect
     * button sends; a result marked `isUrl` is loaded as given.
     */
    @Test
    public void tileSixOpensTheBookmarksAndItsResultOpensInTheWindow() {
        clickTile(6);

        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LocalActivity.class.getName(), started.intent.getComponent().getClassName());
        // A default of 0 makes a missing extra fail instead of passing by chance.
        assertEquals(2, started.intent.getIntExtra("index", 0));

        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("content", "https://example.org/").putExtra("isUrl", true));
        idle();
        assertEquals("https://example.org/", shadowOf(webView()).getLastLoadedUrl());
    }

    /**
     * Robolectric fires no `WebView` callbacks, so this test calls the chrome client and view
     * client itself: progress 40, then 100, then icon, title and finish, in the order a real load
     * reports them.
     */
    @Test
    public void aFinishedPageIsShownAndStoredInHistory() {
        clickTile(1);
        WebView webView = webView();
        String url = shadowOf(webView).getLastLoadedUrl();
        // While loading, the right button shows the stop icon, and a click on it at 40% must not
        // reload.
        assertEquals(R.drawable.ic_item_stop, shadowOf(((ImageView) find(R.id.fho_img_right)).getDrawable()).getCreatedFromResId());

        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, find(R.id.fho_pro_bar).getVisibility());
        find(R.id.fho_img_right).performClick();
        assertEquals(0, shadowOf(webView).getReloadInvocations());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        shadowOf(webView).getWebChromeClient().onReceivedIcon(webView, icon);
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Bing");
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);

        // After `onPageFinished` the progress bar hides, the received title and icon show, and the
        // right button turns into refresh, so a click now reloads exactly once.
        assertEquals(View.GONE, find(R.id.fho_pro_bar).getVisibility());
        assertEquals("Bing", ((TextView) find(R.id.fho_txt_title)).getText().toString());
        assertEquals(R.drawable.ic_item_refresh, shadowOf(((ImageView) find(R.id.fho_img_right)).getDrawable()).getCreatedFromResId());
        assertEquals(icon, ((BitmapDrawable) ((ImageView) find(R.id.fho_img_left)).getDrawable()).getBitmap());
        find(R.id.fho_img_right).performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        // The finished page is written to history exactly once; its title is compared with
        // `WebView.getTitle()`, not with the string passed to `onReceivedTitle`.
        List<HistoryListBean> history = DataBaseOperate.getHistoryList(((MainApp) main.getApplication()).sqLiteDatabase);
        assertEquals(1, history.size());
        assertEquals(url, history.get(0).getUrl());
        assertEquals(webView.getTitle(), history.get(0).getTitle());

        // Adds a second row; the test expects it at index 1, after the page stored on finish.
        page().onClearHistory("https://example.org/a", "Example A");
        history = DataBaseOperate.getHistoryList(((MainApp) main.getApplication()).sqLiteDatabase);
        assertEquals("Example A", history.get(1).getTitle());
        assertEquals("https://example.org/a", history.get(1).getUrl());
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /**
     * The most recently shown dialog in this test, which here is the menu or the exit dialog just
     * opened.
     */
    private Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Covers the back/forward/home bar and the back key: back on a page returns to the start page,
     * back on the start page asks to exit, and only the dialog's exit button finishes the
     * activity.
     */
    @Test
    public void bottomBarAndBackStepThroughHistoryThenStartPageThenExitDialog() {
        clickTile(0);
        WebView webView = webView();
        // Full alpha means the back button is active while a page is open; the start page dims it
        // to 0.3.
        assertEquals(1f, main.findViewById(R.id.ama_img_back).getAlpha(), 0);
        // Two history entries give back a step to take, after which forward has one, so each click
        // reaches the `WebView`.
        shadowOf(webView).pushEntryToHistory("https://a.example/");
        shadowOf(webView).pushEntryToHistory("https://b.example/");

        click(R.id.ama_btn_back);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        click(R.id.ama_btn_forward);
        assertEquals(1, shadowOf(webView).getGoForwardInvocations());

        click(R.id.ama_btn_home);
        assertEquals(View.VISIBLE, find(R.id.fho_search_group).getVisibility());
        // Home removes the `WebView` from the page instead of only hiding it.
        assertEquals(0, ((ViewGroup) find(R.id.fho_web_group)).getChildCount());
        assertEquals(0.3f, main.findViewById(R.id.ama_img_back).getAlpha(), 0);

        clickTile(0);
        main.onBackPressed();
        assertEquals(View.VISIBLE, find(R.id.fho_search_group).getVisibility());

        main.onBackPressed();
        Dialog exit = latestDialog();
        assertTrue(exit.isShowing());
        // `btn_enter` in the exit dialog only closes it, leaving the activity running.
        exit.findViewById(R.id.btn_enter).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        latestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(main.isFinishing());
    }

    /**
     * Opens the menu dialog from the bottom bar and clicks one of its buttons inside that dialog.
     */
    private void menuItem(int id) {
        click(R.id.ama_btn_menu);
        latestDialog().findViewById(id).performClick();
        idle();
    }

    @Test
    public void menuOpensEachPageAndAPickedUrlOpensInTheWindow() {
        // Each row pairs a menu button with the index `LocalActivity` must receive: collect is 2,
        // history is 1.
        int[][] lists = {{R.id.mdi_btn_collect, 2}, {R.id.mdi_btn_history, 1}};
        for (int[] list : lists) {
            menuItem(list[0]);
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(LocalActivity.class.getName(), started.intent.getComponent().getClassName());
            assertEquals(list[1], started.intent.getIntExtra("index", 0));
            shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK,
                    new Intent().putExtra("content", "https://picked.example/" + list[1]).putExtra("isUrl", true));
            idle();
            assertEquals("https://picked.example/" + list[1], shadowOf(webView()).getLastLoadedUrl());
        }

        menuItem(R.id.mdi_btn_setting);
        // Settings is started without expecting a result, with index 3.
        assertEquals(3, shadowOf(main).getNextStartedActivity().getIntExtra("index", 0));
        menuItem(R.id.mdi_btn_download);
        assertEquals(DownloadActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        menuItem(R.id.mdi_btn_exit);
        assertTrue(latestDialog().findViewById(R.id.btn_exit).isShown());
    }

    @Test
    public void aUrlOpenedOverAPageReplacesItsWebView() {
        clickTile(0);
        WebView first = webView();
        // The `WebView` is built on the activity itself, not on the application context.
        assertSame(main, first.getContext());
        click(R.id.fho_title_group);
        ShadowActivity.IntentForResult search = shadowOf(main).getNextStartedActivityForResult();
        // Without an `isUrl` extra the content is treated as a search keyword.
        shadowOf(main).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("content", "kotlin"));
        idle();
        WebView second = webView();
        assertEquals(1, ((ViewGroup) find(R.id.fho_web_group)).getChildCount());
        assertTrue(shadowOf(first).wasDestroyCalled());
        assertNull(first.getParent());

        menuItem(R.id.mdi_btn_collect);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("content", "https://picked.example/").putExtra("isUrl", true));
        idle();
        assertEquals(1, ((ViewGroup) find(R.id.fho_web_group)).getChildCount());
        assertTrue(shadowOf(second).wasDestroyCalled());
        assertEquals("https://picked.example/", shadowOf(webView()).getLastLoadedUrl());

        main.onBackPressed();
        assertEquals(View.VISIBLE, find(R.id.fho_search_group).getVisibility());
    }

    /**
     * The window switcher shows one thumbnail per page; adding a window moves the main pager to
     * the new page and closes the switcher, and tapping a thumbnail moves back to that page.
     */
    @Test
    public void windowSwitcherAddsAndSwitchesWindows() {
        ViewPager pager = main.findViewById(R.id.ama_view_pager);
        ViewPager thumbnails = main.findViewById(R.id.vis_view_pager);
        ViewGroup dots = main.findViewById(R.id.vis_indicator_group);

        click(R.id.ama_btn_window);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ama_controller_group).getVisibility());
        assertEquals(1, thumbnails.getAdapter().getCount());

        click(R.id.vis_btn_add);
        assertEquals(2, WebPageHelper.webpagelist.size());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, main.findViewById(R.id.ama_controller_group).getVisibility());

        click(R.id.ama_btn_window);
        assertEquals(2, thumbnails.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        // Thumbnails are found by their `Integer` tag, the page position; a non-null drawable
        // means a snapshot was set.
        assertTrue(((ImageView) thumbnails.findViewWithTag(0)).getDrawable() != null);

        thumbnails.findViewWithTag(0).performClick();
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.GONE, main.findViewById(R.id.ama_controller_group).getVisibility());
    }

    /**
     * Each settings broadcast must reach the open page: engine 2 gives the Bing icon, UA 1 gives
     * `user_agent_list[1]`, clear items 1 and 4 lead to `clearCache` and `clearFormData`, and the
     * rotate state picks between unspecified and portrait orientation.
     */
    @Test
    public void settingsBroadcastsReachEveryWindow() {
        clickTile(0);
        WebView webView = webView();

        main.sendBroadcast(new Intent("multi_browser_engine").putExtra("index", 2));
        main.sendBroadcast(new Intent("multi_browser_ua").putExtra("index", 1));
        ArrayList<Integer> items = new ArrayList<>(Arrays.asList(1, 4));
        main.sendBroadcast(new Intent("multi_browser_clear").putExtra("items", items));
        main.sendBroadcast(new Intent("multi_browser_rotate").putExtra("state", true));
        // A single idle delivers all four broadcasts, queued on the main looper, before the
        // asserts.
        idle();

        assertEquals(R.drawable.ic_search_bing, shadowOf(((ImageView) find(R.id.fho_search_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(main.getResources().getStringArray(R.array.user_agent_list)[1], webView.getSettings().getUserAgentString());
        assertTrue(shadowOf(webView).wasClearCacheCalled());
        assertTrue(shadowOf(webView).wasClearFormDataCalled());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, main.getRequestedOrientation());

        main.sendBroadcast(new Intent("multi_browser_rotate").putExtra("state", false));
        idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
    }

    /**
     * A main-frame GET with a user gesture, so `shouldOverrideUrlLoading(WebView,
     * WebResourceRequest)` can be called directly with any URL.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    /**
     * http(s) links return false and stay in the `WebView`; other schemes are always taken over
     * (true), but an `ACTION_VIEW` intent is started only after `setExternalApp(true)`.
     */
    @Test
    public void otherSchemesOpenAnotherAppOnlyWhenAllowed() {
        clickTile(0);
        WebView webView = webView();
        WebViewClient client = shadowOf(webView).getWebViewClient();

        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://www.example.com/next")));
        assertTrue(client.shouldOverrideUrlLoading(webView, request("market://details?id=x")));
        // The test expects the external start on the application's shadow, so it checks there that
        // nothing was started.
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());

        UserSettingUtil.setExternalApp(main, true);
        assertTrue(client.shouldOverrideUrlLoading(webView, request("market://details?id=x")));
        Intent opened = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=x", opened.getDataString());
    }

    /**
     * Activity pause and resume reach the page's `WebView`, and destroy both destroys it and
     * empties the shared page list.
     */
    @Test
    public void pagesPauseResumeAndAreReleasedWithTheActivity() {
        clickTile(0);
        WebView webView = webView();
        controller.pause();
        assertTrue(shadowOf(webView).wasOnPauseCalled());
        controller.resume();
        assertTrue(shadowOf(webView).wasOnResumeCalled());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(webView).wasDestroyCalled());
        assertTrue(WebPageHelper.webpagelist.isEmpty());
    }
}
