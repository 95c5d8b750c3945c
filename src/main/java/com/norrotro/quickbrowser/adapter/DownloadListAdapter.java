/*
 * Shows DownloadBean entries and lets each row start, pause or resume its download. Each bind
 * looks up the current DownloadFile by the bean's id through FileRequest and derives size text,
 * progress and a status label from it. The row button's click looks the state up again and asks
 * FileRequest to add, resume or pause. Rows are recycled through a ViewHolder kept on the view's
 * tag.
 */
package com.norrotro.quickbrowser.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qw.download.entities.DownloadFile;
import com.qw.download.manager.FileRequest;
import com.norrotro.quickbrowser.R;
import com.norrotro.quickbrowser.bean.DownloadBean;
import com.norrotro.quickbrowser.databinding.DownloadListItemBinding;
import com.norrotro.quickbrowser.utils.DimensionUtil;
import com.norrotro.quickbrowser.widget.ProgressButton;

import java.util.ArrayList;

public class DownloadListAdapter extends BaseAdapter {

    Context context;
    ArrayList<DownloadBean> downloadBeans;
    DownloadListItemBinding mBinding;

    public DownloadListAdapter(Context context, ArrayList<DownloadBean> downloadBeans) {
        this.context = context;
        this.downloadBeans = downloadBeans;
    }

    @Override
    public int getCount() {
        return downloadBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return downloadBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {

        ImageView icon;

        TextView title;

        TextView size;

        TextView date;

        ProgressButton button;

        TextView hint;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();
            mBinding = DownloadListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = mBinding.getRoot();

            holder.icon = mBinding.dliImgIcon;
            holder.title = mBinding.dliTxtTitle;
            holder.size = mBinding.dliTxtSize;
            holder.date = mBinding.dliTxtDate;
            holder.button = mBinding.dliBtnGoto;
            holder.hint = mBinding.dliTxtHint;

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DownloadBean downloadBean = downloadBeans.get(position);
        holder.title.setText(downloadBean.name);
        holder.date.setText(downloadBean.date);

        // Download state is looked up by the bean's id on every bind. A null result means this id
        // has no download yet, so the size is cleared and the progress shows 0.
        final DownloadFile file = FileRequest.getFile(downloadBeans.get(position).id());

        if (file != null) {
            holder.size.setText(DimensionUtil.formatSize(file.getContentLength()));
            // A zero content length would make the percentage divide by zero, so an empty bar,
            // progress 0 of max 1, is shown instead.
            if (file.getContentLength() == 0) {
                holder.button.setMax(1);
                holder.button.notifyDataChanged(0);
            } else {
                // Progress is int-based, so it is passed in as a percentage of the long lengths.
                holder.button.setMax(100);
                // For 512 of 2048 bytes this gives 512 * 100 / 2048 = 25; multiplying in long
                // before dividing keeps fractions from truncating to 0 first.
                holder.button.notifyDataChanged((int) (file.getCurrentLength() * 100 / file.getContentLength()));
            }
        } else {
            holder.size.setText("");
            holder.button.setMax(1);
            holder.button.notifyDataChanged(0);
        }

        // Text color and button visibility are reset on every bind because a recycled row may come
        // from a finished download, which changes both.
        holder.hint.setTextColor(ContextCompat.getColor(context, R.color.colorText));
        holder.button.setVisibility(View.VISIBLE);
        // The first matching check sets the label: no record or idle gives the start label, then
        // paused, waiting, connecting or downloading, and error each get their own; a finished
        // download gets a fixed color and its button is hidden.
        if (file == null || file.isIdle()) {
            holder.hint.setText("下载");
        } else if (file.isPaused()) {
            holder.hint.setText("继续");
        } else if (file.isWait()) {
            holder.hint.setText("等待");
        } else if (file.isConnecting() || file.isDownloading()) {
            holder.hint.setText("暂停");
        } else if (file.isError()) {
            holder.hint.setText("重试");
        } else if (file.isIdle()) {
            holder.hint.setText("下载");
        } else if (file.isDone()) {
            holder.hint.setTextColor(Color.parseColor("#94f0a7"));
            holder.hint.setText("已完成");
            holder.button.setVisibility(View.GONE);
        }
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is fetched again at click time, since it may have changed after the
                // row was bound.
                DownloadFile latestFile = FileRequest.getFile(downloadBean.id());

                // No record or an idle one starts a new download from the bean's name and url;
                // paused or failed ones resume; active or waiting ones pause, with the hint
                // updated at once. A finished download matches no branch, so the click does
                // nothing.
                if (latestFile == null || latestFile.isIdle()) {
                    FileRequest.create(downloadBean.id())
                            .setName(downloadBean.name)
                            .setUrl(downloadBean.url)
                            .addDownload();
                } else if (latestFile.isPaused() || latestFile.isError()) {
                    FileRequest.create(downloadBean.id()).resumeDownload();
                } else if (latestFile.isConnecting() || latestFile.isDownloading() || latestFile.isWait()) {
                    holder.hint.setText("暂停");
                    FileRequest.create(downloadBean.id()).pauseDownload();
                }
            }
        });
        return convertView;
    }
}
