/*
 * Binds the menu_dialog layout, whose root and all five bound children are LinearLayouts. inflate
 * builds the tree and passes its root to bind, which looks up each child by id and then builds the
 * instance through the private constructor. Both inflate overloads end in bind, so every instance
 * has all five fields non-null. Otherwise binding stops at the first absent id and throws.
 */
package com.norrotro.quickbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrotro.quickbrowser.R;

/**
 * Fields are final and public, so callers read the views directly; the binding does no lookups
 * after bind returns.
 */
public final class MenuDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout mdiBtnCollect;
    @NonNull
    public final LinearLayout mdiBtnDownload;
    @NonNull
    public final LinearLayout mdiBtnExit;
    @NonNull
    public final LinearLayout mdiBtnHistory;
    @NonNull
    public final LinearLayout mdiBtnSetting;

    private MenuDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mdiBtnCollect,
            @NonNull LinearLayout mdiBtnDownload, @NonNull LinearLayout mdiBtnExit,
            @NonNull LinearLayout mdiBtnHistory, @NonNull LinearLayout mdiBtnSetting) {
        this.rootView = rootView;
        this.mdiBtnCollect = mdiBtnCollect;
        this.mdiBtnDownload = mdiBtnDownload;
        this.mdiBtnExit = mdiBtnExit;
        this.mdiBtnHistory = mdiBtnHistory;
        this.mdiBtnSetting = mdiBtnSetting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with a null parent and no attaching, so the root
        // carries no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root instead
        // of parent. bind relies on that to cast and search the right tree; addView below does any
        // attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.menu_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuDialogBinding bind(@NonNull View rootView) {
        // Tracks the id being searched, and after a break names the first view not found. For
        // example, with mdi_btn_exit absent, id stays R.id.mdi_btn_exit and the history and
        // setting lookups never run.
        int id;
        missingId: {
            id = R.id.mdi_btn_collect;
            LinearLayout mdiBtnCollect = ViewBindings.findChildViewById(rootView, id);
            if (mdiBtnCollect == null) {
                break missingId;
            }

            id = R.id.mdi_btn_download;
            LinearLayout mdiBtnDownload = ViewBindings.findChildViewById(rootView, id);
            if (mdiBtnDownload == null) {
                break missingId;
            }

            id = R.id.mdi_btn_exit;
            LinearLayout mdiBtnExit = ViewBindings.findChildViewById(rootView, id);
            if (mdiBtnExit == null) {
                break missingId;
            }

            id = R.id.mdi_btn_history;
            LinearLayout mdiBtnHistory = ViewBindings.findChildViewById(rootView, id);
            if (mdiBtnHistory == null) {
                break missingId;
            }

            id = R.id.mdi_btn_setting;
            LinearLayout mdiBtnSetting = ViewBindings.findChildViewById(rootView, id);
            if (mdiBtnSetting == null) {
                break missingId;
            }

            return new MenuDialogBinding((LinearLayout) rootView, mdiBtnCollect, mdiBtnDownload,
                    mdiBtnExit, mdiBtnHistory, mdiBtnSetting);
        }
        // Resolves the numeric id to its resource name for the message. The message therefore
        // names only one missing view, even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
