/*
 * Lets the user type a search term or address, pick one from stored history, or scan a code, and
 * hands the choice back to the caller as a result with "content" and "isUrl" extras before
 * finishing. onCreate loads the block list and an optional "url" extra, then initView fills the
 * input, wires the buttons and shows the history from the database in a grid. Typed input is
 * checked against the block list, turned into a URL when it validates, saved to history and
 * returned; scans go through ScancodeActivity and come back in onActivityResult.
 */
package com.norrotro.quickbrowser.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.adorkable.iosdialog.IosAlertDialog;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.hhw.da.core.DaStar;
import com.jaeger.library.StatusBarUtil;
import com.norrotro.quickbrowser.MainApp;
import com.norrotro.quickbrowser.R;
import com.norrotro.quickbrowser.adapter.SearchListAdapter;
import com.norrotro.quickbrowser.bean.SortItemBean;
import com.norrotro.quickbrowser.callback.ListItemEventCallback;
import com.norrotro.quickbrowser.database.DataBaseOperate;
import com.norrotro.quickbrowser.databinding.ActivitySearchBinding;
import com.norrotro.quickbrowser.utils.DimensionUtil;
import com.norrotro.quickbrowser.utils.UserSettingUtil;

import java.util.ArrayList;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener, ListItemEventCallback {
    private MainApp mainApp;
    private ActivitySearchBinding mBinding;
    private ArrayList<SortItemBean> sortItemBeans;
    private SearchListAdapter searchListAdapter;
    /**
     * Loaded from the block_keywords array; a typed term is rejected only when it equals an entry
     * exactly, so extra spaces or different letter case get through.
     */
    private String[] blockKeywords;
    private String pageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatuBar();
        mainApp = (MainApp) getApplicationContext();
        mBinding = ActivitySearchBinding.inflate(getLayoutInflater());
        sortItemBeans = new ArrayList<>();
        blockKeywords = getResources().getStringArray(R.array.block_keywords);
        pageUrl = getIntent().getStringExtra("url");
        initView();
        DaStar.get().getDaBlsAd(this,"hight", 90, "containerid", "FL_sech");
        // The binding's views exist as soon as it is inflated, so initView can fill them before
        // the layout is attached here.
        setContentView(mBinding.getRoot());
    }

    private void initView() {
        setScreenRotate(UserSettingUtil.getHorizontalScreen(this));
        if(pageUrl != null && !pageUrl.isEmpty()){
            mBinding.aseTxtEdit.setText(pageUrl);
        }
        mBinding.aseBtnScan.setOnClickListener(this);
        mBinding.aseBtnStart.setOnClickListener(this);
        mBinding.aseBtnClear.setOnClickListener(this);
        sortItemBeans = DataBaseOperate.getSearchList(mainApp.sqLiteDatabase);
        // An empty history shows the placeholder; any stored item hides it.
        mBinding.aseHistoryEmpty.setVisibility(sortItemBeans.size()>0?View.GONE:View.VISIBLE);
        searchListAdapter = new SearchListAdapter(sortItemBeans);
        searchListAdapter.setCallback(this);
        // Four rows side by side, scrolling horizontally.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4,StaggeredGridLayoutManager.HORIZONTAL);
        mBinding.aseInfoRecycler.setLayoutManager(staggeredGridLayoutManager);
        mBinding.aseInfoRecycler.setAdapter(searchListAdapter);
    }

    private void initStatuBar(){
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Every choice leaves through here: the text and its URL flag go back with RESULT_OK and the
     * screen closes, so the caller receives both the text and whether to treat it as an address.
     */
    private void returnDataToActivity(String title, boolean isUrl){
        Intent intent = new Intent();
        intent.putExtra("content", title);
        intent.putExtra("isUrl", isUrl);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showClearDialog(){
        IosAlertDialog iosAlertDialog = new IosAlertDialog(this);
        iosAlertDialog.init();
        iosAlertDialog.setTitle("提示");
        iosAlertDialog.setMsg(true,"\n要清空搜索记录吗？\n");
        // The clear action sits on the negative button and cancel on the positive one; clearing
        // deletes the stored search records, empties the list given to the adapter in place,
        // refreshes it and shows the empty placeholder.
        iosAlertDialog.setNegativeButton("清空", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataBaseOperate.clearItem(mainApp.sqLiteDatabase, "search");
                sortItemBeans.clear();
                searchListAdapter.notifyDataSetChanged();
                mBinding.aseHistoryEmpty.setVisibility(View.VISIBLE);
            }
        });
        iosAlertDialog.setPositiveButton("取消", null);
        iosAlertDialog.show();
    }

    public void setScreenRotate(boolean isHorizontalScreen){
        if(isHorizontalScreen){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ase_btn_clear:
                showClearDialog();
                break;
            case R.id.ase_btn_scan:
                // Launches ScancodeActivity for all code types on camera 0 with the beep off and
                // the barcode image kept; the outcome arrives in onActivityResult under
                // IntentIntegrator.REQUEST_CODE.
                new IntentIntegrator(this).setCaptureActivity(ScancodeActivity.class).setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES).setPrompt("请将二维码、条形码置于取景框内扫描").setCameraId(0).setBeepEnabled(false).setBarcodeImageEnabled(true).initiateScan();
                break;
            case R.id.ase_btn_start:
                String keyword = mBinding.aseTxtEdit.getText().toString();
                for(String s:blockKeywords){
                    if(s.equals(keyword)){
                        Toast.makeText(this,"请换一个搜索关键词",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // 没有协议头时补上 http:// 再判断是否为网址
                String urlKeyword;
                if(DimensionUtil.checkRequestHead(keyword)){
                    urlKeyword = keyword;
                }else {
                    urlKeyword = "http://"+keyword;
                }
                boolean isUrl = DimensionUtil.isValidUrl(urlKeyword);
                DataBaseOperate.addSearchItem(mainApp.sqLiteDatabase, isUrl?urlKeyword:keyword, isUrl);
                returnDataToActivity(isUrl?urlKeyword:keyword, isUrl);
                break;
        }
    }

    @Override
    public void onWindowItemClick(int position) {

    }

    @Override
    public void onCollectItemClick(int position) {

    }

    @Override
    public void onSearchItemClick(int position) {
        // The stored item's isItemSelect value is passed back as the isUrl flag; position indexes
        // the same list the adapter was built from.
        returnDataToActivity(sortItemBeans.get(position).getTitle(), sortItemBeans.get(position).isItemSelect());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan brings no RESULT_OK and a result with null contents returns nothing, so
        // in both cases the search screen stays open.
        if (requestCode == IntentIntegrator.REQUEST_CODE && resultCode == RESULT_OK) {
            IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (intentResult != null) {
                if (intentResult.getContents() != null ){
                    String code = intentResult.getContents();
                    Log.e("code",code);
                    returnDataToActivity(code,DimensionUtil.isValidUrl(code));
                }
            }
        }
    }

}
