/*
 * Shows the saved collect entries from the app's SQLite database in a list. Users can open an
 * entry, add one, edit one, delete one or clear them all. A long press remembers the row's
 * position and slides in an edit bar. While the bar is up, item taps and the add button are
 * ignored, and Back hides the bar instead of leaving. Each change goes through a dialog that
 * writes to the database and then calls updateListData, which reloads the list and the count
 * label. Tapping an item passes its URL to the callback set with setCallback.
 */
package com.norrotro.quickbrowser.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.adorkable.iosdialog.IosAlertDialog;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;
import com.hhw.da.core.DaStar;
import com.norrotro.quickbrowser.MainApp;
import com.norrotro.quickbrowser.R;
import com.norrotro.quickbrowser.adapter.HistoryListAdapter;
import com.norrotro.quickbrowser.bean.HistoryListBean;
import com.norrotro.quickbrowser.callback.FragmentEventCallback;
import com.norrotro.quickbrowser.database.DataBaseOperate;
import com.norrotro.quickbrowser.databinding.CollectAddDialogBinding;
import com.norrotro.quickbrowser.databinding.FragmentCollectBinding;
import com.norrotro.quickbrowser.utils.DimensionUtil;

import java.util.ArrayList;

public class CollectFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, FragmentBackHandler {

    /**
     * Assigned in onCreateView, and every other method reaches views through it, so none of them
     * may run before onCreateView.
     */
    FragmentCollectBinding mBinding;

    /**
     * May stay null if setCallback is never called; onItemClick checks for that.
     */
    FragmentEventCallback callback;

    MainApp mainApp;
    HistoryListAdapter collectListAdapter;

    /**
     * The adapter reads the same list, and list view positions index into it; updateListData
     * replaces it with a fresh query result.
     */
    ArrayList<HistoryListBean> collectListBeans;

    Animation animationShow;
    Animation animationHide;

    /**
     * Kept in step with the edit bar's visibility by setEditGroupState; it gates item taps, the
     * add button and onBackPressed.
     */
    boolean isEditMode;

    /**
     * A list position, not a database id; the edit and delete dialogs use it to look up the bean
     * whose id they write.
     */
    int longClickId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mainApp = (MainApp) getActivity().getApplicationContext();
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        mBinding = FragmentCollectBinding.inflate(inflater,container,false);

        // Only a placeholder; initView replaces it with the database result.
        collectListBeans = new ArrayList<>();

        // Must come after mainApp is set, because initView reads mainApp.sqLiteDatabase.
        initView();
        initAnimation();

        DaStar.get().getDaBlsAd(getActivity(),"hight",90,"containerid","FL_coll");

        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.fcoBtnBack.setOnClickListener(this);
        mBinding.fcoBtnAdd.setOnClickListener(this);
        mBinding.fcoBtnEdit.setOnClickListener(this);
        mBinding.fcoBtnDelete.setOnClickListener(this);
        mBinding.fcoTxtClear.setOnClickListener(this);

        collectListBeans = DataBaseOperate.getCollectList(mainApp.sqLiteDatabase);
        // With 3 rows, the label embeds the size 3; with 0 rows it shows the empty text and hides
        // the clear link with GONE.
        mBinding.fcoTxtCount.setText(collectListBeans.size()>0?("共"+collectListBeans.size()+"条收藏"):"没有收藏");
        mBinding.fcoTxtClear.setVisibility(collectListBeans.size()>0?View.VISIBLE:View.GONE);

        collectListAdapter = new HistoryListAdapter(getActivity(),collectListBeans);
        mBinding.fcoDnList.setAdapter(collectListAdapter);
        mBinding.fcoDnList.setOnItemClickListener(this);
        mBinding.fcoDnList.setOnItemLongClickListener(this);
    }

    public void setCallback(FragmentEventCallback callback) {
        this.callback = callback;
    }

    private void initAnimation() {
        animationShow = AnimationUtils.loadAnimation(getActivity(),R.anim.main_bottom_show);
        animationHide = AnimationUtils.loadAnimation(getActivity(),R.anim.main_bottom_hide);
    }

    /**
     * Re-queries the whole table after any write rather than patching the list, so the new list
     * object must be handed to the adapter before notifying it.
     */
    private void updateListData(){
        collectListBeans = DataBaseOperate.getCollectList(mainApp.sqLiteDatabase);
        mBinding.fcoTxtCount.setText(collectListBeans.size()>0?("共"+collectListBeans.size()+"条收藏"):"没有收藏");
        mBinding.fcoTxtClear.setVisibility(collectListBeans.size()>0?View.VISIBLE:View.GONE);
        collectListAdapter.setHistoryListBeans(collectListBeans);
        collectListAdapter.notifyDataSetChanged();
    }

    /**
     * Sets isEditMode together with the visibility change, so the flag always matches what the
     * user sees.
     */
    private void setEditGroupState(boolean isShow){
        if(isShow) {
            mBinding.fcoEditGroup.startAnimation(animationShow);
            mBinding.fcoEditGroup.setVisibility(View.VISIBLE);
            isEditMode = true;
        }else{
            mBinding.fcoEditGroup.startAnimation(animationHide);
            mBinding.fcoEditGroup.setVisibility(View.GONE);
            isEditMode = false;
        }
    }

    /**
     * A tag of 0 adds a new entry with empty fields; 1 edits the entry at pos, with its title and
     * URL filled in.
     */
    private void showOperateDialog(int tag, int pos){
        CollectAddDialogBinding binding = CollectAddDialogBinding.inflate(getLayoutInflater());
        binding.cadTxtTitle.setText(tag>0?"编辑":"新增收藏");

        if(tag==1){
            binding.cadEditTitle.setText(collectListBeans.get(pos).getTitle());
            binding.cadEditUrl.setText(collectListBeans.get(pos).getUrl());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(binding.getRoot());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        binding.cadBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = binding.cadEditTitle.getText().toString();
                String url = binding.cadEditUrl.getText().toString();

                // An empty field keeps the dialog open and swaps its hint for an error text; any
                // non-empty text, even spaces, passes.
                if(title.isEmpty()) {
                    binding.cadEditTitle.setHint("标题不能为空");
                    return;
                }
                if(url.isEmpty()) {
                    binding.cadEditUrl.setHint("链接不能为空");
                    return;
                }

                alertDialog.dismiss();

                switch (tag){
                    case 0:
                        DataBaseOperate.addCollectItem(mainApp.sqLiteDatabase,title,!DimensionUtil.checkRequestHead(url)?("http://"+url):url);
                        break;
                    case 1:
                        // The row to update is found by the database id of the bean at
                        // longClickId.
                        DataBaseOperate.updateCollectItem(mainApp.sqLiteDatabase,collectListBeans.get(longClickId).getId(),title,!DimensionUtil.checkRequestHead(url)?("http://"+url):url);
                        break;
                }
                updateListData();
            }
        });

        binding.cadBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * A tag of 0 deletes the long-pressed entry from the "collect" table, and 1 clears the table.
     * The confirm action is on the negative button, while the positive button only closes the
     * dialog.
     */
    private void showRemoveDialog(int tag,int pos){
        IosAlertDialog dialog = new IosAlertDialog(getActivity());
        dialog.init();
        dialog.setTitle("提示");
        dialog.setMsg(true, "\n"+(tag>0?"确定清空全部收藏吗？":"确定要删除此收藏吗？")+"\n");
        dialog.setNegativeButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (tag){
                    case 0:
                        DataBaseOperate.deleteItem(mainApp.sqLiteDatabase, "collect", collectListBeans.get(longClickId).getId());
                        break;
                    case 1:
                        DataBaseOperate.clearItem(mainApp.sqLiteDatabase, "collect");
                        break;
                }
                updateListData();
            }
        });
        dialog.setPositiveButton("取消", null);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Edit, delete and clear hide the edit bar before opening their dialog, so edit mode is
        // over by the time the dialog shows.
        switch (v.getId()){
            case R.id.fco_btn_back:
                getActivity().finish();
                break;
            case R.id.fco_btn_add:
                // Ignored while the edit bar is up, so the add dialog cannot open over a pending
                // edit.
                if(!isEditMode){
                    showOperateDialog(0,0);
                }
                break;
            case R.id.fco_btn_edit:
                setEditGroupState(false);
                showOperateDialog(1,longClickId);
                break;
            case R.id.fco_btn_delete:
                setEditGroupState(false);
                showRemoveDialog(0,longClickId);
                break;
            case R.id.fco_txt_clear:
                setEditGroupState(false);
                showRemoveDialog(1,0);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In edit mode a tap does not open the URL.
        if(isEditMode) return;
        if(callback!=null) {
            callback.onResultToActivity(collectListBeans.get(position).getUrl());
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        longClickId = position;
        setEditGroupState(true);
        // Returning true consumes the long press, so the item click does not also fire.
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Returning true reports the Back press as handled after closing the edit bar; false lets
        // normal Back handling go on.
        if(isEditMode){
            setEditGroupState(false);
            return true;
        }
        return false;
    }
}
