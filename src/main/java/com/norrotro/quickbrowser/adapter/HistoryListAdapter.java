/*
 * Binds HistoryListBean entries to rows that show each entry's title, recycling rows through a
 * ViewHolder kept on the view's tag. The list can be swapped with setHistoryListBeans, and
 * getCount and getView read whichever list is current.
 */
package com.norrotro.quickbrowser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotro.quickbrowser.bean.HistoryListBean;
import com.norrotro.quickbrowser.databinding.HistoryListItemBinding;

import java.util.ArrayList;

public class HistoryListAdapter extends BaseAdapter {

    Context context;
    ArrayList<HistoryListBean> historyListBeans;
    HistoryListItemBinding mBinding;

    public HistoryListAdapter(Context context, ArrayList<HistoryListBean> historyListBeans) {
        this.context = context;
        this.historyListBeans = historyListBeans;
    }

    /**
     * Only the reference is replaced; notifyDataSetChanged is not called here, so the list view
     * redraws when the caller triggers it.
     */
    public void setHistoryListBeans(ArrayList<HistoryListBean> historyListBeans) {
        this.historyListBeans = historyListBeans;
    }

    @Override
    public int getCount() {
        return historyListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return historyListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the slot, not the entry, when the list
        // changes.
        return position;
    }

    static class ViewHolder {

        ImageView icon;

        TextView title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            mBinding = HistoryListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = mBinding.getRoot();

            holder.icon = mBinding.hliImgIcon;
            holder.title = mBinding.hliTxtTitle;

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the title is bound; the holder's icon keeps whatever the layout gives it.
        HistoryListBean bean = historyListBeans.get(position);
        holder.title.setText(bean.getTitle());
        return convertView;
    }
}
