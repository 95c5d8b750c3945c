/*
 * Fills a list of saved sites from CollectListBean entries, one row each with an icon, a label and
 * a click area. A row's views are found once when it is inflated and kept in a ViewHolder on the
 * view's tag, so recycled rows skip the lookup. Clicks go, with the row position, to an optional
 * callback set after construction.
 */
package com.norrotro.quickbrowser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lihang.ShadowLayout;
import com.norrotro.quickbrowser.R;
import com.norrotro.quickbrowser.bean.CollectListBean;
import com.norrotro.quickbrowser.callback.ListItemEventCallback;
import com.norrotro.quickbrowser.databinding.CollectListItemBinding;

import java.util.ArrayList;

public class CollectListAdapter extends BaseAdapter {

    Context context;
    ArrayList<CollectListBean> labels;
    ListItemEventCallback callback;
    /**
     * Holds only the binding inflated most recently; each row reaches its own views through its
     * ViewHolder.
     */
    CollectListItemBinding mBinding;

    public CollectListAdapter(Context context, ArrayList<CollectListBean> labels) {
        this.context = context;
        this.labels = labels;
    }

    public void setCallback(ListItemEventCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {

        ImageView icon;

        TextView label;

        ShadowLayout group;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // attached; otherwise the stored holder is reused.
        if (convertView == null) {

            holder = new ViewHolder();
            mBinding = CollectListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = mBinding.getRoot();

            holder.icon = mBinding.cliImgIcon;
            holder.label = mBinding.cliTxtLabel;
            holder.group = mBinding.cliViewGroup;

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CollectListBean collectListBean = labels.get(position);

        // An entry whose url equals "local_add" shows a built-in add icon; clearing Glide first
        // stops a favicon load still pending on a recycled row from replacing it.
        if ("local_add".equals(collectListBean.getUrl())) {
            Glide.with(context).clear(holder.icon);
            holder.icon.setImageResource(R.drawable.ic_item_add);
        } else {
            String iconUrl = collectListBean.getUrl() + "/favicon.ico";
            Glide.with(context).load(iconUrl).into(holder.icon);
        }
        holder.label.setText(collectListBean.getLabel());
        // The listener is set again on every bind, so a recycled row reports its current position,
        // not the one it was built for.
        holder.group.setOnClickListener(v -> {
            if (callback != null) callback.onCollectItemClick(position);
        });
        return convertView;
    }
}
