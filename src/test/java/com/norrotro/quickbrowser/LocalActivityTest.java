/*
 * Exercises the three pages that LocalActivity opens by its index extra, as used here: 1 browsing
 * history, 2 bookmarks and 3 settings. Bookmark and history tests seed rows with DataBaseOperate
 * and act through long-presses, edit-group buttons and confirm dialogs. They then check both the
 * database and the count text, and a tapped entry finishes the activity with its URL as the
 * result. Settings tests check that each choice is persisted through UserSettingUtil, shown on
 * screen and broadcast from the app context. They also check that the storage check takes the
 * platform route that matches the SDK level.
 */
package com.norrotro.quickbrowser;

import static com.norrotro.quickbrowser.MainActivityTest.idle;
import static com.norrotro.quickbrowser.SearchScanTest.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrotro.quickbrowser.activity.LocalActivity;
import com.norrotro.quickbrowser.bean.HistoryListBean;
import com.norrotro.quickbrowser.database.DataBaseOperate;
import com.norrotro.quickbrowser.privacyview.TermActivity;
import com.norrotro.quickbrowser.utils.UserSettingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalActivityTest {
    private final MainApp app = (MainApp) RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start and resume, and idle then drains main-looper work so that lists
     * and counts are filled before they are read.
     */
    private LocalActivity open(int index) {
        LocalActivity local = Robolectric.buildActivity(LocalActivity.class, new Intent().putExtra("index", index)).setup().get();
        idle();
        return local;
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void longPress(ListView list, int position) {
        // Calls the long-click listener directly with a null view and the position reused as the
        // row id.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
    }

    private Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private List<HistoryListBean> bookmarks() {
        return DataBaseOperate.getCollectList(app.sqLiteDatabase);
    }

    @Test
    public void addingABookmarkNeedsTitleAndUrlAndGetsAScheme() {
        LocalActivity local = open(2);
        assertEquals("没有收藏", text(local, R.id.fco_txt_count));
        local.findViewById(R.id.fco_btn_add).performClick();
        Dialog add = dialog();
        EditText title = add.findViewById(R.id.cad_edit_title);
        EditText url = add.findViewById(R.id.cad_edit_url);

        // Submitting with an empty title writes 标题不能为空 (title cannot be empty) into the title
        // field's hint and keeps the dialog open. The URL is checked only after the title.
        add.findViewById(R.id.cad_btn_submit).performClick();
        assertEquals("标题不能为空", title.getHint().toString());
        title.setText("Example");
        add.findViewById(R.id.cad_btn_submit).performClick();
        assertEquals("链接不能为空", url.getHint().toString());
        assertTrue(add.isShowing());

        url.setText("example.com");
        add.findViewById(R.id.cad_btn_submit).performClick();
        assertFalse(add.isShowing());
        assertEquals("http://example.com", bookmarks().get(0).getUrl());
        // 共1条收藏 means 1 bookmark in total; the clear link appears once there is something to
        // clear.
        assertEquals("共1条收藏", text(local, R.id.fco_txt_count));
        assertEquals(View.VISIBLE, local.findViewById(R.id.fco_txt_clear).getVisibility());
    }

    @Test
    public void longPressEditsDeletesAndClearsBookmarks() {
        DataBaseOperate.addCollectItem(app.sqLiteDatabase, "A", "http://a.example");
        DataBaseOperate.addCollectItem(app.sqLiteDatabase, "B", "http://b.example");
        DataBaseOperate.addCollectItem(app.sqLiteDatabase, "C", "http://c.example");
        LocalActivity local = open(2);
        ListView list = local.findViewById(R.id.fco_dn_list);
        View group = local.findViewById(R.id.fco_edit_group);
        assertEquals("共3条收藏", text(local, R.id.fco_txt_count));

        longPress(list, 0);
        assertEquals(View.VISIBLE, group.getVisibility());
        // Back first leaves edit mode rather than closing the activity.
        local.onBackPressed();
        assertEquals(View.GONE, group.getVisibility());
        assertFalse(local.isFinishing());

        longPress(list, 1);
        // The edit dialog is prefilled from the selected row, B, and its submit updates that row
        // in place.
        local.findViewById(R.id.fco_btn_edit).performClick();
        Dialog edit = dialog();
        EditText title = edit.findViewById(R.id.cad_edit_title);
        assertEquals("B", title.getText().toString());
        title.setText("B2");
        edit.findViewById(R.id.cad_btn_submit).performClick();
        assertEquals("B2", bookmarks().get(1).getTitle());

        longPress(list, 0);
        local.findViewById(R.id.fco_btn_delete).performClick();
        clickText(dialog(), "确定");
        // Deleting A leaves B2 and C in their original order, and the count text follows.
        assertEquals(Arrays.asList("B2", "C"), Arrays.asList(bookmarks().get(0).getTitle(), bookmarks().get(1).getTitle()));
        assertEquals("共2条收藏", text(local, R.id.fco_txt_count));

        local.findViewById(R.id.fco_txt_clear).performClick();
        clickText(dialog(), "确定");
        assertTrue(bookmarks().isEmpty());
        assertEquals("没有收藏", text(local, R.id.fco_txt_count));
    }

    @Test
    public void aTappedBookmarkIsReturnedAsAUrl() {
        DataBaseOperate.addCollectItem(app.sqLiteDatabase, "A", "http://a.example");
        LocalActivity local = open(2);
        ListView list = local.findViewById(R.id.fco_dn_list);
        // A tap finishes with RESULT_OK and returns the URL as content, flagged with isUrl.
        list.performItemClick(list.getChildAt(0), 0, 0);

        assertTrue(local.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(local).getResultCode());
        assertEquals("http://a.example", shadowOf(local).getResultIntent().getStringExtra("content"));
        assertTrue(shadowOf(local).getResultIntent().getBooleanExtra("isUrl", false));
    }

    @Test
    public void historyIsNewestFirstOpensAndClears() {
        DataBaseOperate.addHistoryItem(app.sqLiteDatabase, "Old", "http://old.example");
        DataBaseOperate.addHistoryItem(app.sqLiteDatabase, "New", "http://new.example");
        LocalActivity local = open(1);
        ListView list = local.findViewById(R.id.fhi_dn_list);
        assertEquals("共2条浏览记录", text(local, R.id.fhi_txt_count));
        // The later insert is listed first.
        assertEquals("New", ((TextView) list.getChildAt(0).findViewById(R.id.hli_txt_title)).getText().toString());

        local.findViewById(R.id.fhi_txt_clear).performClick();
        // History clears through a dialog button labelled 清空 (clear) rather than 确定.
        clickText(dialog(), "清空");
        assertEquals("没有浏览记录", text(local, R.id.fhi_txt_count));
        assertTrue(DataBaseOperate.getHistoryList(app.sqLiteDatabase).isEmpty());

        DataBaseOperate.addHistoryItem(app.sqLiteDatabase, "Again", "http://again.example");
        // The activity is reopened so that the row inserted after clearing is loaded.
        local = open(1);
        list = local.findViewById(R.id.fhi_dn_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("http://again.example", shadowOf(local).getResultIntent().getStringExtra("content"));
    }

    private Intent lastBroadcast() {
        // Broadcasts sent through the application context, as recorded by its shadow; the newest
        // is last.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void engineAndUserAgentAreStoredShownAndBroadcast() {
        LocalActivity local = open(3);
        local.findViewById(R.id.fse_btn_engine).performClick();
        Dialog options = dialog();
        // The engine list shows a fifth option, which the user-agent list below hides.
        assertEquals(View.VISIBLE, options.findViewById(R.id.odi_item_option5).getVisibility());
        options.findViewById(R.id.odi_item_option3).performClick();
        // option3 is stored as index 2, the third choice counted from 0, and is shown as 必应
        // (Bing); the broadcast carries the same index.
        assertEquals(2, UserSettingUtil.getSearchEngine(local));
        assertEquals("必应", text(local, R.id.fse_txt_engine));
        assertEquals("multi_browser_engine", lastBroadcast().getAction());
        assertEquals(2, lastBroadcast().getIntExtra("index", 0));

        local.findViewById(R.id.fse_btn_tag).performClick();
        options = dialog();
        assertEquals(View.GONE, options.findViewById(R.id.odi_item_option5).getVisibility());
        options.findViewById(R.id.odi_item_option2).performClick();
        // option2 is stored as 1 and shown as 电脑版 (desktop).
        assertEquals(1, UserSettingUtil.getUserAgent(local));
        assertEquals("电脑版", text(local, R.id.fse_txt_tag));
        assertEquals("multi_browser_ua", lastBroadcast().getAction());
    }

    @Test
    public void switchesKeepTheirStateAndClearDataBroadcastsTheCheckedItems() {
        LocalActivity local = open(3);
        // Both switches start off, as they load on after these clicks; the screen switch
        // broadcasts multi_browser_rotate with state true.
        local.findViewById(R.id.fse_btn_pull).performClick();
        local.findViewById(R.id.fse_btn_screen).performClick();
        assertEquals("multi_browser_rotate", lastBroadcast().getAction());
        assertTrue(lastBroadcast().getBooleanExtra("state", false));

        // Reopening proves the states were saved and not only drawn: both switches load with the
        // on image.
        local = open(3);
        assertEquals(R.drawable.ic_switch_on, shadowOf(((ImageView) local.findViewById(R.id.fse_btn_pull)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_switch_on, shadowOf(((ImageView) local.findViewById(R.id.fse_btn_screen)).getDrawable()).getCreatedFromResId());
        assertTrue(UserSettingUtil.getExternalApp(local));

        local.findViewById(R.id.fse_btn_clear).performClick();
        Dialog clear = dialog();
        ((CheckBox) clear.findViewById(R.id.cdi_check_box1)).setChecked(true);
        ((CheckBox) clear.findViewById(R.id.cdi_check_box3)).setChecked(true);
        clear.findViewById(R.id.cdi_btn_clear).performClick();
        assertEquals("multi_browser_clear", lastBroadcast().getAction());
        assertEquals(Arrays.asList(1, 3), lastBroadcast().getIntegerArrayListExtra("items"));
        assertFalse(clear.isShowing());
    }

    @Test
    public void storageCheckOnApi30AndAboveOpensTheAllFilesScreen() {
        MainApp.permission_file = false;
        LocalActivity local = open(3);
        local.findViewById(R.id.fse_btn_check).performClick();
        clickText(dialog(), "去授权");
        // That screen is opened for a result, with a package: URI naming this app.
        ShadowActivity.IntentForResult started = shadowOf(local).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, started.intent.getAction());
        assertEquals("package:" + local.getPackageName(), started.intent.getDataString());

        // A RESULT_OK return marks the permission granted, after which the check button only
        // toasts that nothing more is needed.
        shadowOf(local).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(MainApp.permission_file);
        local.findViewById(R.id.fse_btn_check).performClick();
        assertEquals("您已授予APP文件读写权限，无需再次操作。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storageCheckOnApi29AndBelowRequestsThePermissions() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is overwritten to take the pre-30 branch, and the finally block restores it so
        // later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            MainApp.permission_file = false;
            LocalActivity local = open(3);
            local.findViewById(R.id.fse_btn_check).performClick();
            clickText(dialog(), "去授权");
            // Below 30 the same dialog instead requests the read and write external-storage
            // runtime permissions.
            ShadowActivity.PermissionsRequest request = shadowOf(local).getLastRequestedPermission();
            assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    Arrays.asList(request.requestedPermissions));
            local.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            assertTrue(MainApp.permission_file);

            // Asked once and refused for good: no rationale any more.
            MainApp.permission_file = false;
            local.findViewById(R.id.fse_btn_check).performClick();
            assertEquals("您已永久拒绝文件读写权限。请到系统设置手动授予！", ShadowToast.getTextOfLatestToast());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void termsPrivacyFeedbackAndBack() {
        LocalActivity local = open(3);
        // Terms and privacy open the same TermActivity, told apart by the type extra; feedback
        // opens a dialog, and the back button finishes the activity.
        local.findViewById(R.id.set_btn_pact).performClick();
        Intent term = shadowOf(local).getNextStartedActivity();
        assertEquals(TermActivity.class.getName(), term.getComponent().getClassName());
        assertEquals("Term", term.getStringExtra("type"));
        local.findViewById(R.id.set_btn_privacy).performClick();
        assertEquals("Privacy", shadowOf(local).getNextStartedActivity().getStringExtra("type"));

        local.findViewById(R.id.set_btn_opinion).performClick();
        assertTrue(dialog().isShowing());

        local.findViewById(R.id.fse_btn_back).performClick();
        assertTrue(local.isFinishing());
    }
}
