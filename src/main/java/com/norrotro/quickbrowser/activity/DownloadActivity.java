/*
 * Shows the rows of the "download" table from the shared database. The adapter wraps the same
 * downloadBeans list object, so updateListData refills that list in place. While the screen is
 * resumed, a runnable re-notifies the adapter every 500 ms so the rows redraw progress; onPause
 * removes it. A long press stores the row position and shows the edit group. The delete, link and
 * share buttons then hide the group and act on the row at that stored position. Deleting one row
 * and clearing all rows both change the table and then reload the list from it.
 */
package com.norrotro.quickbrowser.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.adorkable.iosdialog.IosAlertDialog;
import com.hhw.da.core.DaStar;
import com.norrotro.quickbrowser.MainApp;
import com.norrotro.quickbrowser.R;
import com.norrotro.quickbrowser.adapter.DownloadListAdapter;
import com.norrotro.quickbrowser.bean.DownloadBean;
import com.norrotro.quickbrowser.database.DataBaseOperate;
import com.norrotro.quickbrowser.databinding.ActivityDownloadBinding;
import com.norrotro.quickbrowser.databinding.ContentDialogBinding;
import com.norrotro.quickbrowser.databinding.ListDeleteDialogBinding;
import com.qw.download.manager.FileRequest;

import java.io.File;
import java.util.ArrayList;

/**
 * The downloads list. Rows refresh while the screen is shown; a long press opens the edit group
 * (delete, link, share) for that row.
 */
public class DownloadActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener {
    private ActivityDownloadBinding mBinding;
    private MainApp mainApp;
    private ArrayList<DownloadBean> downloadBeans;
    private DownloadListAdapter downloadListAdapter;
    /**
     * Position of the last long-pressed row, used as an index into downloadBeans by the delete,
     * link and share buttons.
     */
    private int longClickId;
    /**
     * Bound to the main looper, so refresh runs on the UI thread, where notifying the adapter is
     * allowed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    //刷新进度
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            downloadListAdapter.notifyDataSetChanged();
            // Reposting itself turns one post into a loop, one pass every 500 ms, until onPause
            // removes it.
            handler.postDelayed(this, 500);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityDownloadBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mainApp = (MainApp) getApplicationContext();
        downloadBeans = DataBaseOperate.getDownloadList(mainApp.sqLiteDatabase);
        downloadListAdapter = new DownloadListAdapter(this, downloadBeans);
        mBinding.acdDnList.setAdapter(downloadListAdapter);
        mBinding.acdDnList.setOnItemLongClickListener(this);
        mBinding.acdBtnBack.setOnClickListener(this);
        mBinding.acdTxtClear.setOnClickListener(this);
        mBinding.acdBtnDelete.setOnClickListener(this);
        mBinding.acdBtnLink.setOnClickListener(this);
        mBinding.acdBtnShare.setOnClickListener(this);
        DaStar.get().getDaBlsAd(this, "hight", 90, "containerid", "FL_doad");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts one chain, and onPause removes every pending refresh, so resume/pause
        // pairs never stack two loops.
        handler.post(refresh);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(refresh);
    }

    private void updateListData() {
        // Clear plus addAll keeps the list object the adapter holds; assigning a new list here
        // would leave the adapter drawing the old rows.
        downloadBeans.clear();
        downloadBeans.addAll(DataBaseOperate.getDownloadList(mainApp.sqLiteDatabase));
        downloadListAdapter.notifyDataSetChanged();
    }

    private void showDeleteDialog(DownloadBean bean) {
        ListDeleteDialogBinding binding = ListDeleteDialogBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(this).setView(binding.getRoot()).create();
        binding.lddBtnCancel.setOnClickListener(v -> dialog.dismiss());
        binding.lddBtnDelete.setOnClickListener(v -> {
            // The task is stopped first, keyed by bean.id(), which derives the name from the row's
            // url. This means a running download no longer writes while its record and file go
            // away.
            FileRequest.create(bean.id()).pauseDownload();
            //同时删除文件
            if (binding.lddCheckBox.isChecked()) {
                new File(bean.path, bean.name).delete();
            }
            // The row is removed by tagId, its key in the table, and the list is then re-read, so
            // positions match the table again.
            DataBaseOperate.deleteItem(mainApp.sqLiteDatabase, "download", bean.tagId);
            updateListData();
            dialog.dismiss();
        });
        dialog.show();
    }

    private void showLinkDialog(DownloadBean bean) {
        ContentDialogBinding binding = ContentDialogBinding.inflate(getLayoutInflater());
        binding.codTxtContent.setText(bean.url);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(binding.getRoot()).create();
        binding.codBtnClose.setOnClickListener(v -> dialog.dismiss());
        binding.codBtnCopy.setOnClickListener(v -> {
            // The clip carries the plain url under the label "url".
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("url", bean.url));
            Toast.makeText(this, "链接已复制", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        });
        dialog.show();
    }

    private void shareFile(DownloadBean bean) {
        // The file is exposed as a content uri from the FileProvider whose authority is the
        // package name plus ".fileprovider". getUriForFile throws IllegalArgumentException for a
        // file outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(bean.path, bean.name));
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType(bean.type != null ? bean.type : "*/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, "分享文件"));
    }

    private void showClearDialog() {
        IosAlertDialog dialog = new IosAlertDialog(this);
        dialog.init();
        dialog.setTitle("提示");
        dialog.setMsg(true, "\n确定清空全部下载记录吗？\n");
        // The confirm text sits on the negative button and the cancel text on the positive one;
        // only the negative listener clears the table.
        dialog.setNegativeButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataBaseOperate.clearItem(mainApp.sqLiteDatabase, "download");
                updateListData();
            }
        });
        dialog.setPositiveButton("取消", null);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.acd_btn_back:
                finish();
                break;
            case R.id.acd_txt_clear:
                showClearDialog();
                break;
            case R.id.acd_btn_delete:
                // The edit group is hidden before the action, so it does not stay on screen behind
                // the dialog or after sharing.
                mBinding.acdEditGroup.setVisibility(View.GONE);
                showDeleteDialog(downloadBeans.get(longClickId));
                break;
            case R.id.acd_btn_link:
                mBinding.acdEditGroup.setVisibility(View.GONE);
                showLinkDialog(downloadBeans.get(longClickId));
                break;
            case R.id.acd_btn_share:
                mBinding.acdEditGroup.setVisibility(View.GONE);
                shareFile(downloadBeans.get(longClickId));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes downloadBeans directly, because the adapter shows that same list.
        longClickId = position;
        mBinding.acdEditGroup.setVisibility(View.VISIBLE);
        // Returning true consumes the press, so no ordinary item click follows it.
        return true;
    }
}
