/*
 * Shows browsing history from the app's database, with the order reversed from the query. Tapping
 * an entry sends its URL to the callback. The clear link asks for confirmation, then empties the
 * "history" table and the shown list. The list is read once in initView, and clearing empties that
 * same list in place instead of querying again.
 */
package com.norrotro.quickbrowser.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.adorkable.iosdialog.IosAlertDialog;
import com.hhw.da.core.DaStar;
import com.norrotro.quickbrowser.MainApp;
import com.norrotro.quickbrowser.R;
import com.norrotro.quickbrowser.adapter.HistoryListAdapter;
import com.norrotro.quickbrowser.bean.HistoryListBean;
import com.norrotro.quickbrowser.callback.FragmentEventCallback;
import com.norrotro.quickbrowser.database.DataBaseOperate;
import com.norrotro.quickbrowser.databinding.FragmentHistoryBinding;

import java.util.ArrayList;
import java.util.Collections;

public class HistoryFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Assigned in onCreateView; other methods expect it to be set.
     */
    FragmentHistoryBinding mBinding;

    /**
     * May stay null; onItemClick checks before using it.
     */
    FragmentEventCallback callback;

    MainApp mainApp;
    HistoryListAdapter historyListAdapter;

    /**
     * Shared with the adapter, so changes made to this instance appear once the adapter is
     * notified.
     */
    ArrayList<HistoryListBean> historyListBeans;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mainApp = (MainApp) getActivity().getApplicationContext();
        mBinding = FragmentHistoryBinding.inflate(inflater,container,false);

        historyListBeans = new ArrayList<>();

        initView();

        DaStar.get().getDaBlsAd(getActivity(),"hight",90,"containerid","FL_hisy");

        return mBinding.getRoot();
    }

    public void setCallback(FragmentEventCallback callback) {
        this.callback = callback;
    }

    private void initView() {
        mBinding.fhiBtnBack.setOnClickListener(this);
        mBinding.fhiTxtClear.setOnClickListener(this);

        historyListBeans = DataBaseOperate.getHistoryList(mainApp.sqLiteDatabase);
        // Reverses the order returned by getHistoryList, so the last row it returns is shown at
        // the top.
        Collections.reverse(historyListBeans);
        // The count text and the clear link are set only when entries exist; with none, the
        // layout's own defaults stay.
        if(historyListBeans.size()>0) {
            mBinding.fhiTxtCount.setText("共" + historyListBeans.size() + "条浏览记录");
            mBinding.fhiTxtClear.setVisibility(View.VISIBLE);
        }

        historyListAdapter = new HistoryListAdapter(getActivity(),historyListBeans);
        mBinding.fhiDnList.setAdapter(historyListAdapter);
        mBinding.fhiDnList.setOnItemClickListener(this);
    }

    private void showClearDialog(){
        IosAlertDialog dialog = new IosAlertDialog(getActivity());
        dialog.init();
        dialog.setTitle("提示");
        dialog.setMsg(true, "\n要清空全部浏览记录吗？\n");
        dialog.setNegativeButton("清空", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the table first, then the shared list in place, so the adapter shows an
                // empty list without a new query; after that the labels are reset by hand.
                DataBaseOperate.clearItem(mainApp.sqLiteDatabase, "history");
                historyListBeans.clear();
                historyListAdapter.notifyDataSetChanged();
                mBinding.fhiTxtCount.setText("没有浏览记录");
                mBinding.fhiTxtClear.setVisibility(View.GONE);
            }
        });
        dialog.setPositiveButton("取消", null);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fhi_btn_back:
                getActivity().finish();
                break;
            case R.id.fhi_txt_clear:
              showClearDialog();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the reversed list, so it matches the row as shown.
        if(callback!=null){
            callback.onResultToActivity(historyListBeans.get(position).getUrl());
        }
    }
}
