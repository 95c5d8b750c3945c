/*
 * Keeps every browser window as a HomeFragment in the static list WebPageHelper.webpagelist, which
 * the main pager's adapter reads. The pager's current item chooses which window each bottom-bar
 * action goes to. The window switcher draws each window's inner container into a bitmap and shows
 * the bitmaps in a second pager with one dot per window. Setting changes arrive as four broadcast
 * actions through SettingBReceiver and are passed on to the windows. Bookmarks and history return
 * urls under request code 2055. Scan results are rewritten into those same extras before the
 * current window gets them.
 */
package com.norrotro.quickbrowser.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.hhw.da.core.DaStar;
import com.norrotro.quickbrowser.R;
import com.norrotro.quickbrowser.adapter.ViewPagerAdapter;
import com.norrotro.quickbrowser.adapter.ZoomPageAdapter;
import com.norrotro.quickbrowser.bean.ZoomListBean;
import com.norrotro.quickbrowser.broadcast.SettingBReceiver;
import com.norrotro.quickbrowser.callback.BReceiverEventCallback;
import com.norrotro.quickbrowser.callback.FragmentEventCallback;
import com.norrotro.quickbrowser.callback.ListItemEventCallback;
import com.norrotro.quickbrowser.databinding.ActivityMainBinding;
import com.norrotro.quickbrowser.databinding.DialogExitBinding;
import com.norrotro.quickbrowser.databinding.MenuDialogBinding;
import com.norrotro.quickbrowser.fragment.HomeFragment;
import com.norrotro.quickbrowser.utils.DimensionUtil;
import com.norrotro.quickbrowser.utils.UserSettingUtil;
import com.norrotro.quickbrowser.utils.WebPageHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: the windows (HomeFragment) in a pager, the bottom bar, the menu, the window
 * switcher and the receiver of the settings broadcasts.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, FragmentEventCallback, BReceiverEventCallback, ListItemEventCallback {
    private ActivityMainBinding mBinding;
    private ViewPagerAdapter pagerAdapter;
    private SettingBReceiver settingBReceiver;
    private AlertDialog menuDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // The stored orientation setting is applied before any window is built.
        onRotateChanged(UserSettingUtil.getHorizontalScreen(this));
        //窗口列表
        WebPageHelper.webpagelist.clear();
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), WebPageHelper.webpagelist);
        mBinding.amaViewPager.setAdapter(pagerAdapter);
        // One start-page window is added at once, so the pager has an item at index 0 before any
        // button can call currentPage.
        addWindow();

        mBinding.amaBtnBack.setOnClickListener(this);
        mBinding.amaBtnForward.setOnClickListener(this);
        mBinding.amaBtnHome.setOnClickListener(this);
        mBinding.amaBtnWindow.setOnClickListener(this);
        mBinding.amaBtnMenu.setOnClickListener(this);
        mBinding.amaPagerController.visBtnAdd.setOnClickListener(this);
        mBinding.amaPagerController.visViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
            }
        });

        //设置广播
        settingBReceiver = new SettingBReceiver();
        settingBReceiver.setCallback(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("multi_browser_engine");
        filter.addAction("multi_browser_ua");
        filter.addAction("multi_browser_clear");
        filter.addAction("multi_browser_rotate");
        registerReceiver(settingBReceiver, filter);

        DaStar.get().getDaBlsAd(this, "hight", 90, "containerid", "FL_home");
    }

    //当前窗口
    private HomeFragment currentPage() {
        // The main pager's position indexes the shared list directly, so the list order is the
        // page order.
        return WebPageHelper.webpagelist.get(mBinding.amaViewPager.getCurrentItem());
    }

    //新建起始页窗口并显示
    private void addWindow() {
        HomeFragment fragment = new HomeFragment();
        fragment.setCallback(this);
        WebPageHelper.webpagelist.add(fragment);
        // The adapter is notified before moving; ViewPager throws IllegalStateException if its
        // adapter's count changes without notifyDataSetChanged. With two windows, the list grows
        // to 3 and the pager moves to index 2.
        pagerAdapter.notifyDataSetChanged();
        mBinding.amaViewPager.setCurrentItem(WebPageHelper.webpagelist.size() - 1);
    }

    //显示窗口切换：每个窗口的缩略图
    private void showWindows() {
        List<ZoomListBean> list = new ArrayList<>();
        for (HomeFragment page : WebPageHelper.webpagelist) {
            View container = page.getInnerContainer();
            // createBitmap rejects a zero size, and a window not yet laid out measures 0x0, so
            // that window gets a 1x1 bitmap instead.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(container.getWidth(), 1), Math.max(container.getHeight(), 1), Bitmap.Config.ARGB_8888);
            container.draw(new Canvas(bitmap));
            list.add(new ZoomListBean(bitmap));
        }
        ZoomPageAdapter adapter = new ZoomPageAdapter(this, list);
        adapter.setCallback(this);
        LinearLayout indicators = mBinding.amaPagerController.visIndicatorGroup;
        indicators.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Dots are 16x16 px with 8 px side margins. One dot is added per thumbnail, so dot i
            // matches page i in setIndicator.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            params.setMargins(8, 0, 8, 0);
            indicators.addView(new View(this), params);
        }
        mBinding.amaPagerController.visViewPager.setAdapter(adapter);
        // The switcher opens on the window that is showing now.
        mBinding.amaPagerController.visViewPager.setCurrentItem(mBinding.amaViewPager.getCurrentItem());
        // The dots are coloured directly here rather than left to the page listener, so the first
        // view is marked correctly.
        setIndicator(mBinding.amaViewPager.getCurrentItem());
        mBinding.amaControllerGroup.setVisibility(View.VISIBLE);
    }

    private void setIndicator(int position) {
        LinearLayout indicators = mBinding.amaPagerController.visIndicatorGroup;
        for (int i = 0; i < indicators.getChildCount(); i++) {
            // The selected window's dot is white and the rest are gray.
            indicators.getChildAt(i).setBackgroundColor(i == position ? Color.WHITE : Color.GRAY);
        }
    }

    private void showMenuDialog() {
        MenuDialogBinding binding = MenuDialogBinding.inflate(getLayoutInflater());
        // The menu buttons go to this activity's onClick by id. menuDialog is kept in a field so
        // those cases can dismiss it.
        binding.mdiBtnCollect.setOnClickListener(this);
        binding.mdiBtnHistory.setOnClickListener(this);
        binding.mdiBtnDownload.setOnClickListener(this);
        binding.mdiBtnSetting.setOnClickListener(this);
        binding.mdiBtnExit.setOnClickListener(this);
        menuDialog = new AlertDialog.Builder(this).setView(binding.getRoot()).create();
        menuDialog.show();
    }

    private void showExitDialog() {
        DialogExitBinding binding = DialogExitBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(this).setView(binding.getRoot()).create();
        binding.btnExit.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        binding.btnEnter.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ama_btn_back:
                // Back, forward and home act only when the window shows a web page, not its start
                // page.
                if (currentPage().isBrowserPage())
                    currentPage().setWebBack();
                break;
            case R.id.ama_btn_forward:
                if (currentPage().isBrowserPage())
                    currentPage().setWebForward();
                break;
            case R.id.ama_btn_home:
                if (currentPage().isBrowserPage())
                    currentPage().loadHomePage();
                break;
            case R.id.ama_btn_window:
                // The window button toggles the switcher: a second press hides it.
                if (mBinding.amaControllerGroup.getVisibility() == View.VISIBLE)
                    mBinding.amaControllerGroup.setVisibility(View.GONE);
                else
                    showWindows();
                break;
            case R.id.vis_btn_add:
                // The new window becomes current and the switcher closes.
                addWindow();
                mBinding.amaControllerGroup.setVisibility(View.GONE);
                break;
            case R.id.ama_btn_menu:
                showMenuDialog();
                break;
            case R.id.mdi_btn_collect:
                menuDialog.dismiss();
                // Request code 2055 brings the picked url back through onActivityResult to the
                // current window; history uses the same code.
                startActivityForResult(new Intent(this, LocalActivity.class).putExtra("index", 2), 2055);
                break;
            case R.id.mdi_btn_history:
                menuDialog.dismiss();
                startActivityForResult(new Intent(this, LocalActivity.class).putExtra("index", 1), 2055);
                break;
            case R.id.mdi_btn_setting:
                menuDialog.dismiss();
                // Settings are started without a result; their changes reach this screen through
                // the broadcasts registered in onCreate.
                startActivity(new Intent(this, LocalActivity.class).putExtra("index", 3));
                break;
            case R.id.mdi_btn_download:
                menuDialog.dismiss();
                startActivity(new Intent(this, DownloadActivity.class));
                break;
            case R.id.mdi_btn_exit:
                menuDialog.dismiss();
                showExitDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The current window takes back first: web history, then its start page.
        if (!currentPage().onBackPressed()) {
            showExitDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // IntentIntegrator.REQUEST_CODE is the code zxing's scanner result comes back with.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            // The start page's scan result: a url opens, other text is searched.
            IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (intentResult != null && intentResult.getContents() != null) {
                String code = intentResult.getContents();
                // The scan text is passed on under request code 2055 with isUrl set by
                // Patterns.WEB_URL. For example "example.com" gives true and "hello world" gives
                // false.
                currentPage().onActivityResult(2055, RESULT_OK, new Intent()
                        .putExtra("content", code).putExtra("isUrl", DimensionUtil.isValidUrl(code)));
            }
        } else {
            //书签、历史返回的网址
            currentPage().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResultToActivity(String url) {
        // The url is handed to the current window, which then updates its view.
        currentPage().setUrl(url);
        currentPage().setVisibleHint();
    }

    @Override
    public void onBackHomePage(boolean isBrowserPage) {
        // On the start page, back and forward are dimmed to 0.3 alpha; a web page shows them at
        // full alpha.
        mBinding.amaImgBack.setAlpha(isBrowserPage ? 1f : 0.3f);
        mBinding.amaImgForward.setAlpha(isBrowserPage ? 1f : 0.3f);
    }

    @Override
    public void onEngineChanged(int engineIndex) {
        // The engine goes to every window, while user agent and clearing below only reach windows
        // showing a web page.
        for (HomeFragment page : WebPageHelper.webpagelist)
            page.setSearchEngine(engineIndex);
    }

    @Override
    public void onUserAgentChanged(int agentIndex) {
        for (HomeFragment page : WebPageHelper.webpagelist)
            if (page.isBrowserPage())
                page.setUserAgent(agentIndex);
    }

    @Override
    public void onClearWebClient(List<Integer> items) {
        for (HomeFragment page : WebPageHelper.webpagelist)
            if (page.isBrowserPage())
                page.clearWebClientData(items);
    }

    @Override
    public void onRotateChanged(boolean canRotate) {
        // Unspecified lets the system follow the device; otherwise the screen is locked to
        // portrait.
        setRequestedOrientation(canRotate ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    //切换到所选窗口
    @Override
    public void onWindowItemClick(int position) {
        // A thumbnail's position is the window's index in the shared list, so it selects that
        // window in the main pager.
        mBinding.amaViewPager.setCurrentItem(position);
        mBinding.amaControllerGroup.setVisibility(View.GONE);
    }

    @Override
    public void onSearchItemClick(int position) {

    }

    @Override
    public void onCollectItemClick(int position) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        for (HomeFragment page : WebPageHelper.webpagelist)
            page.setWebClientState(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (HomeFragment page : WebPageHelper.webpagelist)
            page.setWebClientState(true);
    }

    @Override
    protected void onDestroy() {
        // This pairs with registerReceiver in onCreate.
        unregisterReceiver(settingBReceiver);
        for (HomeFragment page : WebPageHelper.webpagelist)
            page.releaseWebClient();
        // Emptying the static list drops this instance's windows, so they do not outlive the
        // activity.
        WebPageHelper.webpagelist.clear();
        super.onDestroy();
    }
}
