/*
 * Runs the browser's home screen. One view shows a start page with a search bar and a grid of
 * preset sites. The other is a browsing view whose WebView is built fresh on every navigation from
 * that page. Grid taps, the search and title buttons, and search results (request code 2055) lead
 * to setVisibleHint for a URL or startSearch for a query. Each of these first calls
 * initViewClient. The web and chrome clients then report progress, title, favicon and history back
 * through the callback methods here. Those callbacks update the toolbar and the isBrowserPage and
 * isLoadFinish flags. Back handling walks WebView history first, then returns to the start page
 * through loadHomePage, which destroys the WebView.
 */
package com.norrotro.quickbrowser.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.adorkable.iosdialog.IosAlertDialog;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;
import com.google.zxing.integration.android.IntentIntegrator;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.qw.download.manager.FileRequest;
import com.qw.download.utilities.FileUtil;
import com.norrotro.quickbrowser.MainApp;
import com.norrotro.quickbrowser.R;
import com.norrotro.quickbrowser.activity.LocalActivity;
import com.norrotro.quickbrowser.activity.ScancodeActivity;
import com.norrotro.quickbrowser.activity.SearchActivity;
import com.norrotro.quickbrowser.adapter.CollectListAdapter;
import com.norrotro.quickbrowser.bean.CollectListBean;
import com.norrotro.quickbrowser.callback.FragmentEventCallback;
import com.norrotro.quickbrowser.callback.ListItemEventCallback;
import com.norrotro.quickbrowser.callback.WebClientEventCallback;
import com.norrotro.quickbrowser.database.DataBaseOperate;
import com.norrotro.quickbrowser.databinding.FragmentHomeBinding;
import com.norrotro.quickbrowser.utils.ChromeClientUtil;
import com.norrotro.quickbrowser.utils.UserSettingUtil;
import com.norrotro.quickbrowser.utils.WebClientUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance acts as toolbar click listener, grid item callback, web client callback, fragment
 * back handler and WebView download listener, so all of these events land in this class.
 */
public class HomeFragment extends Fragment implements View.OnClickListener,ListItemEventCallback, WebClientEventCallback, FragmentBackHandler, DownloadListener {
    //接收Activity回调事件
    FragmentEventCallback callback;
    //标题标签
    String[] labels;
    //标题链接
    String[] urls;
    //网站UA
    String[] ua_list;
    //搜索引擎 baidu/google/bing/360/Sogou
    String[] engine_list;
    //首页收藏列表
    ArrayList<CollectListBean> collectListBeans;
    //首页收藏列表适配器
    CollectListAdapter collectListAdapter;
    //WebView实例
    WebView webView;
    //全局数据
    MainApp mainApp;
    //浏览器是否打开web页面
    boolean isBrowserPage;
    //web页面是否加载完成
    boolean isLoadFinish;
    //视图绑定
    FragmentHomeBinding mBinding;
    //Web客户端
    WebClientUtil webClientUtil;
    //Chrome客户端
    ChromeClientUtil chromeClientUtil;
    //页面url引用
    String url;
    //权限提示弹窗
    private PopNotification popNotification;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast assumes the application class is MainApp; its database and static flags are
        // used for history, downloads and permissions.
        mainApp = (MainApp) getActivity().getApplicationContext();
        mBinding = FragmentHomeBinding.inflate(inflater, container, false);
        //本地Xml资源
        labels = getResources().getStringArray(R.array.start_item_title);
        // Read in parallel with labels: the grid item at index i opens urls[i].
        urls = getResources().getStringArray(R.array.start_item_url);
        ua_list = getResources().getStringArray(R.array.user_agent_list);
        engine_list = getResources().getStringArray(R.array.search_engine_list);

        // Must exist before initView, which appends one bean per label to it.
        collectListBeans = new ArrayList<>();
        initView();
        return mBinding.getRoot();
    }

    public FrameLayout getInnerContainer(){
        return mBinding.fhoDisGroup;
    }

    //初始化页面信息
    private void initView() {
        //绑定监听
        mBinding.fhoBtnSearch.setOnClickListener(this);
        mBinding.fhoBtnScan.setOnClickListener(this);
        mBinding.fhoTitleGroup.setOnClickListener(this);
        mBinding.fhoImgRight.setOnClickListener(this);
        //设置搜索引擎图标
        setSearchIcon(UserSettingUtil.getSearchEngine(getActivity()));
        //生成列表项目
        for (int i = 0; i < labels.length; i++) {
            // urls must have at least as many entries as labels, otherwise this indexing throws.
            collectListBeans.add(new CollectListBean(urls[i], labels[i]));
        }
        //初始化适配器
        collectListAdapter = new CollectListAdapter(getActivity(), collectListBeans);
        // Grid taps come back to onCollectItemClick with the item's index.
        collectListAdapter.setCallback(this);
        mBinding.fhoCollectGrid.setAdapter(collectListAdapter);
    }

    //初始化WEB客户端
    private void initViewClient() {
        // Releasing first keeps at most one WebView in fhoWebGroup, and every navigation from the
        // start page begins with empty history.
        releaseWebClient();
        Log.e("Web Client","Web client create...");
        //WEB客户端设置
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The WebView is built on the Activity, so its popups (select lists, dialogs) get a window.
        webView = new WebView(getActivity());
        webView.setLayoutParams(params);
        mBinding.fhoWebGroup.addView(webView);
        //Web事件回调,初始化客户端
        webClientUtil = new WebClientUtil(getActivity());
        webClientUtil.setCallback(this);
        chromeClientUtil = new ChromeClientUtil();
        chromeClientUtil.setCallback(this);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        // LOAD_DEFAULT uses cached responses according to their HTTP cache headers.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        // With wide viewport on, pages lay out at their meta viewport width, and overview mode
        // zooms them out to fit the screen.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays available but the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setAllowContentAccess(true);
        //加载Ua
        webView.getSettings().setUserAgentString(ua_list[UserSettingUtil.getUserAgent(getActivity())]);
        //链接点击下载回调
        webView.setDownloadListener(this);
        //设置客户端
        webView.setWebViewClient(webClientUtil);
        // The user agent above is read from the stored setting, so each new WebView picks up the
        // saved choice rather than one set earlier by setUserAgent.
        webView.setWebChromeClient(chromeClientUtil);
        Log.e("ua",webView.getSettings().getUserAgentString());
    }

    //获取主页回调实例
    public void setCallback(FragmentEventCallback callback) {
        this.callback = callback;
    }

    //WEB页面后退
    public void setWebBack() {
        // Goes through the activity's back handling instead of calling goBack directly, so the
        // history and start page logic in onBackPressed applies.
        getActivity().onBackPressed();
    }

    //WEB页面前进
    public void setWebForward() {
        // Needs a live WebView; webView is null while the start page is shown.
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    //WEB页面刷新
    public void refreshWebPage() {
        Log.e("Web Client","Web page reload...");
        webView.reload();
    }

    //获取WEB页面状态
    public boolean isBrowserPage() {
        return isBrowserPage;
    }

    //停止加载Url
    public void stopLoading() {
        // Guarded because the stop button can be tapped on the start page, where no WebView
        // exists.
        if (webView != null)
            webView.stopLoading();
    }

    //获取页面链接
    public String getPageUrl() {
        // Like getPageTitle, this needs a live WebView and must not be called on the start page.
        return webView.getUrl();
    }
    //获取页面标题
    public String getPageTitle() {
        return webView.getTitle();
    }

    //从其他页面跳转而来的网址
    public void setVisibleHint() {
        // url must be set first through setUrl, onCollectItemClick or onActivityResult; a null url
        // throws here. An empty url only logs.
        if (!url.isEmpty()){
            Log.e("Web Client","Start url loading...");
            initViewClient();
            isBrowserPage = true;
            isLoadFinish = false;
            // The stop icon stays until onProgressChanged reaches 100 and swaps in the refresh
            // icon.
            mBinding.fhoImgRight.setImageResource(R.drawable.ic_item_stop);
            mBinding.fhoTxtTitle.setText(url);
            mBinding.fhoSearchGroup.setVisibility(View.GONE);
            mBinding.fhoWebGroup.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
            // Tells the activity that a web page, not the start page, is now showing.
            if (callback != null)
                callback.onBackHomePage(true);
        }else {
            Log.e("Web Client","URL is null");
        }
    }

    //设置启动Url的值
    public void setUrl(String url) {
        this.url = url;
    }

    //设置web页面运行状态
    public void setWebClientState(boolean isPaused) {
        // Forwards lifecycle pause and resume to the WebView; it does nothing while no WebView
        // exists.
        if (webView!=null){
            if (isPaused)
                webView.onPause();
            else
                webView.onResume();
        }
    }

    //启动搜索
    public void startSearch(String content) {
        // Example: with stored engine index 1 and content "a b", the loaded address is
        // engine_list[1] followed by "a%20b", since Uri.encode turns spaces into %20.
        if (!content.isEmpty()) {
            //搜索前启动WebClient
            initViewClient();
            Log.e("Web Client","Start search content...");
            isBrowserPage = true;
            isLoadFinish = false;
            mBinding.fhoImgRight.setImageResource(R.drawable.ic_item_stop);
            mBinding.fhoSearchGroup.setVisibility(View.GONE);
            mBinding.fhoWebGroup.setVisibility(View.VISIBLE);
            // The query is encoded and appended to the engine's prefix. The engine index is read
            // from the stored setting on every search, not from the icon.
            webView.loadUrl(engine_list[UserSettingUtil.getSearchEngine(getActivity())] + Uri.encode(content));
            // This text is replaced later when onReceivedTitle delivers the page title.
            mBinding.fhoTxtTitle.setText(webView.getUrl());
        }else {
            Log.e("Web Client","content is null");
        }
    }

    //切换搜索引擎
    public void setSearchEngine(int engine) {
        // Only the icon changes; startSearch reads the engine from UserSettingUtil, so the stored
        // setting decides which engine is used.
        setSearchIcon(engine);
    }

    //切换UA
    public void setUserAgent(int index) {
        // Affects only the current WebView and requires one to exist; the next WebView from
        // initViewClient reads the stored setting again.
        webView.getSettings().setUserAgentString(ua_list[index]);
    }

    //释放网页资源
    public void releaseWebClient() {
        if (webView != null) {
            // Loading blank content first stops the current page before the view is torn down.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            // The view is detached from its parent before destroy, and the field is then nulled so
            // the webView == null checks elsewhere can detect the start page.
            webView.destroy();
            webView = null;
        }
        Log.e("Web Client","Web client release...");
    }

    //清除网页数据
    public void clearWebClientData(List<Integer> types) {
        // Codes may be combined, for example [1, 2] clears cache and then history. Unknown codes
        // are ignored, and a live WebView is required.
        for (int x : types) {
            switch (x) {
                case 1:
                    //页面缓存
                    webView.clearCache(true);
                    break;
                case 2:
                    //浏览历史
                    webView.clearHistory();
                    break;
                case 3:
                    //SSL首选项与查找匹配
                    webView.clearSslPreferences();
                    // clearMatches removes find-in-page highlights.
                    webView.clearMatches();
                    break;
                case 4:
                    //自动填充数据
                    webView.clearMatches();
                    webView.clearFormData();
                    break;
                default:
                    break;
            }
        }
    }

    //加载首页元素
    public void loadHomePage() {
        // Destroys the WebView, so any later browsing starts with a new instance and no back
        // history.
        releaseWebClient();
        mBinding.fhoWebGroup.setVisibility(View.GONE);
        mBinding.fhoSearchGroup.setVisibility(View.VISIBLE);
        mBinding.fhoImgLeft.setImageResource(R.drawable.ic_item_browser);
        // The left icon and title go back to the start page defaults, replacing any favicon or
        // page title.
        mBinding.fhoTxtTitle.setText("起始页");
        isBrowserPage = false;
        if (callback != null)
            callback.onBackHomePage(false);
    }

    //下载文件对话框
    private void showDownloadDialog(String url_string, String mimeType) {
        String[] s = url_string.split("[?]");
        s = s[0].split("/");
        String name = s[s.length-1];
        Log.e("download file name",name);

        // In this dialog the negative button starts the download and the positive button only
        // closes it.
        IosAlertDialog dialog = new IosAlertDialog(getActivity());
        dialog.init();
        dialog.setTitle("文件下载");
        dialog.setMsg(true, "\n" + name + "\n要下载此文件吗？\n");
        dialog.setNegativeButton("下载", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断存储权限
                if (MainApp.permission_file) {
                    // The database row and the download request share the same id, the MD5 name
                    // derived from the URL, so the stored item matches the running download.
                    DataBaseOperate.addDownloadItem(mainApp.sqLiteDatabase, name, FileUtil.getMd5FileName(url_string), MainApp.DOWNLOAD_PATH, url_string, mimeType);
                    //开始下载
                    FileRequest.create(FileUtil.getMd5FileName(url_string)).setName(name).setUrl(url_string).setDir(MainApp.DOWNLOAD_PATH).addDownload();
                    Toast.makeText(getActivity(), "文件开始下载...", Toast.LENGTH_SHORT).show();
                } else {
                    // MainApp.permission_file is only read here; when it is false, nothing is
                    // recorded or downloaded.
                    Toast.makeText(getActivity(), "存储权限异常，请前往浏览器设置进行检查！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.setPositiveButton("取消", null);
        dialog.show();
    }

    //设置搜索引擎图标
    private void setSearchIcon(int engine) {
        // Indices 0 to 4 select an engine icon; any other value leaves the current icon in place.
        switch (engine) {
            case 0:
                mBinding.fhoSearchIcon.setImageResource(R.drawable.ic_search_baidu);
                break;
            case 1:
                mBinding.fhoSearchIcon.setImageResource(R.drawable.ic_search_google);
                break;
            case 2:
                mBinding.fhoSearchIcon.setImageResource(R.drawable.ic_search_bing);
                break;
            case 3:
                mBinding.fhoSearchIcon.setImageResource(R.drawable.ic_search_360);
                break;
            case 4:
                mBinding.fhoSearchIcon.setImageResource(R.drawable.ic_search_sogou);
                break;
            default:
                break;
        }
    }

    //窗口项目点击事件
    @Override
    public void onWindowItemClick(int index) {

    }

    //收藏列表项目点击事件
    @Override
    public void onCollectItemClick(int index) {
        // Item 6 opens LocalActivity with extra index 2 under request code 2055, so its result
        // goes through onActivityResult like a search. Any other item opens the URL at the same
        // index, with the progress bar shown before loading.
        if (index == 6) {
            startActivityForResult(new Intent(getActivity(), LocalActivity.class).putExtra("index", 2), 2055);
        } else {
            mBinding.fhoProBar.setVisibility(View.VISIBLE);
            url = urls[index];
            setVisibleHint();
        }
    }

    //搜索项目点击事件
    @Override
    public void onSearchItemClick(int index) {

    }

    //主页视图点击事件监听
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fho_btn_search: //搜索
                // Request code 2055 is the one onActivityResult accepts.
                startActivityForResult(new Intent(getActivity(), SearchActivity.class), 2055);
                break;
            case R.id.fho_btn_scan: //扫码
                //初始化扫码框架
                if (!MainApp.permission_camera)
                    showHintDialog();
                else {
                    // The scan is started from the activity, so its result goes to the activity's
                    // onActivityResult, not this fragment's.
                    new IntentIntegrator(getActivity())
                            .setCaptureActivity(ScancodeActivity.class)
                            .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                            .setPrompt("请将二维码、条形码置于取景框内扫描")
                            .setCameraId(0)
                            .setBeepEnabled(false)
                            .setBarcodeImageEnabled(true)
                            .initiateScan();
                }
                break;
            case R.id.fho_img_right: //刷新或停止
                // Refresh runs only when a page is fully loaded. Otherwise the button stops
                // loading, which does nothing on the start page because webView is null there.
                if (isBrowserPage && isLoadFinish) {
                    mBinding.fhoImgRight.setImageResource(R.drawable.ic_item_stop);
                    mBinding.fhoProBar.setVisibility(View.VISIBLE);
                    refreshWebPage();
                }else {
                    stopLoading();
                }
                break;
            case R.id.fho_title_group: //搜索框
                if (isBrowserPage) {
                    // Opens the search screen prefilled with the current page URL so the user can
                    // edit it.
                    startActivityForResult(new Intent(getActivity(), SearchActivity.class).putExtra("url", webView.getUrl()), 2055);
                }
                break;
            default:
                break;
        }
    }

    //相机权限申请提示
    private void showHintDialog(){
        IosAlertDialog dialog=new IosAlertDialog(getActivity());
        dialog.init();
        dialog.setTitle("应用未授权");
        dialog.setMsg(true,"使用该功能需要获取相机权限，用于手机扫码、拍照、部分网页需要上传图片等功能正常使用，\n是否授予应用相机权限?");
        dialog.setNegativeButton("去授权", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog itself only explains the request; the permission is requested in
                // getCameraPermission.
                getCameraPermission();
            }
        });
        dialog.setPositiveButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();
    }

    //获取相机权限
    private void getCameraPermission() {
        // The notice stays on screen until onRequestPermissionsResult dismisses it.
        popNotification = PopNotification.show("用于手机扫码、拍照、部分网页需要上传图片正常使用").noAutoDismiss();
        // Requested through the fragment, so the result comes back to this fragment with request
        // code 1.
        requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (popNotification!=null)
            popNotification.dismiss();
        //requestCode对应上面申请权限时设置的值
        if (requestCode == 1) {
            // An empty result array, which happens when the request is interrupted, is treated as
            // a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //权限被允许
                Log.e("PermissionsResult","ok");
                // Updating the global flag lets the next scan tap skip the hint dialog.
                MainApp.permission_camera = true;
                // The scan starts right away, so the user does not have to tap the button again.
                new IntentIntegrator(getActivity())
                        .setCaptureActivity(ScancodeActivity.class)
                        .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                        .setPrompt("请将二维码、条形码置于取景框内扫描")
                        .setCameraId(0)
                        .setBeepEnabled(false)
                        .setBarcodeImageEnabled(true)
                        .initiateScan();
            } else {
                //权限被拒绝
                Toast.makeText(getActivity(), "权限已拒绝", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //webClient清除浏览历史记录
    @Override
    public void onClearHistory(String url, String title) {
        // A page titled "about:blank" triggers clearing the WebView history instead of being
        // saved; every other page is written to the history table with its title and URL.
        if (title.equals("about:blank")){
            Log.e("Web Client","Clear history pages...");
            webView.clearHistory();
        }else {
            DataBaseOperate.addHistoryItem(mainApp.sqLiteDatabase, title, url);
        }
    }

    //webClient设置标题
    @Override
    public void onReceivedTitle(String title) {
        // Blank titles are skipped so the toolbar keeps its previous text.
        if (title.equals("about:blank")){
            return;
        }
        mBinding.fhoTxtTitle.setText(title);
    }

    //webClient设置加载进度条
    @Override
    public void onProgressChanged(int progress) {
        // The bar is shown on every update. At 100 it is hidden, the refresh icon returns and
        // isLoadFinish becomes true, which lets the right button reload.
        mBinding.fhoProBar.setVisibility(View.VISIBLE);
        mBinding.fhoProBar.setProgress(progress);
        if (progress >= 100) {
            mBinding.fhoProBar.setVisibility(View.GONE);
            mBinding.fhoImgRight.setImageResource(R.drawable.ic_item_refresh);
            isLoadFinish=true;
        }
    }

    //链接点击下载回调
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The download folder is created before the dialog opens; the result of mkdirs is not
        // checked.
        File file = new File(MainApp.DOWNLOAD_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        showDownloadDialog(url, mimetype);
    }

    //搜索活动返回值
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        //2055为弹出内容返回值
        if (requestCode == 2055 && resultCode == Activity.RESULT_OK) {
            // When the result is OK, data must be non-null. isUrl chooses between opening content
            // directly and searching for it.
            String content = data.getStringExtra("content");
            if (data.getBooleanExtra("isUrl", false)) {
                url = content;
                setVisibleHint();
            } else {
                startSearch(content);
            }
            // The activity is told a web page is showing after either branch, even when empty
            // content made the load do nothing.
            if (callback != null)
                callback.onBackHomePage(true);
        }
    }

    //页面空实现
    @Override
    public void shouldOverrideUrlLoading(String url) {
    }

    @Override
    public void onPageFinished() {
    }
    @Override
    public void onReceivedIcon(Bitmap bitmap) {
        // The favicon stays in the left icon until loadHomePage resets it.
        mBinding.fhoImgLeft.setImageBitmap(bitmap);
    }
    @Override
    public void onReceivedError() {
    }
    @Override
    public void onReceivedHttpError() {
    }
    @Override
    public void onReceivedSslError() {
    }

    /**
     * Returns true when it handles back itself. The order is WebView history first, then the start
     * page; otherwise false lets the activity handle back.
     */
    @Override
    public boolean onBackPressed() {
        if (webView == null)
            return false;
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (isBrowserPage) {
            loadHomePage();
            return true;
        }
        return false;
    }
}
