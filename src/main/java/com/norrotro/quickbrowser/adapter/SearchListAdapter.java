/*
 * Feeds a RecyclerView with at most sixteen SortItemBean entries, each row showing a title and an
 * image that is visible only for selected entries. Each ViewHolder takes its views from the
 * binding made in onCreateViewHolder. onBindViewHolder fills them and sends a row click to the
 * optional callback's onSearchItemClick with the row position.
 */
package com.norrotro.quickbrowser.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.norrotro.quickbrowser.bean.SortItemBean;
import com.norrotro.quickbrowser.callback.ListItemEventCallback;
import com.norrotro.quickbrowser.databinding.SearchListItemBinding;

import java.util.ArrayList;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.ViewHolder> {

    ArrayList<SortItemBean> sortItemBeans;
    ListItemEventCallback callback;
    SearchListItemBinding mBinding;

    public SearchListAdapter(ArrayList<SortItemBean> sortItemBeans) {
        this.sortItemBeans = sortItemBeans;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller must trigger a
     * refresh.
     */
    public void setSortItemBeans(ArrayList<SortItemBean> sortItemBeans) {
        this.sortItemBeans = sortItemBeans;
    }

    public void setCallback(ListItemEventCallback callback) {
        this.callback = callback;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        ImageView imageView;

        ShadowLayout group;

        public ViewHolder(SearchListItemBinding binding) {
            super(binding.getRoot());
            group = binding.sliBtnItem;
            textView = binding.sliTxtTag;
            imageView = binding.sliImgIcon;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mBinding = SearchListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder holder = new ViewHolder(mBinding);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SortItemBean itemBean = sortItemBeans.get(position);
        // Visibility is set in both branches because a recycled holder keeps the state its
        // previous item left.
        if (itemBean.isItemSelect()) {
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
        holder.textView.setText(itemBean.getTitle());
        // The listener captures the position of this bind and is replaced on each rebind.
        holder.group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("HistoryItem", String.valueOf(position));
                if (callback != null)
                    callback.onSearchItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the count at 16, so a list of 20 entries shows rows 0 to 15 and an empty list shows
        // none.
        return Math.min(sortItemBeans.size(), 16);
    }
}
