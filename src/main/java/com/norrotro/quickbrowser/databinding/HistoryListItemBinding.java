/*
 * Binds the history_list_item layout to typed fields. inflate builds the tree and passes its root
 * to bind, which finds the image and text children by id and wraps them with the FrameLayout root.
 * Every path ends in bind, so a caller gets both views or an exception naming the first id that
 * could not be found.
 */
package com.norrotro.quickbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrotro.quickbrowser.R;

public final class HistoryListItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView hliImgIcon;
    @NonNull
    public final TextView hliTxtTitle;

    private HistoryListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView hliImgIcon,
            @NonNull TextView hliTxtTitle) {
        this.rootView = rootView;
        this.hliImgIcon = hliImgIcon;
        this.hliTxtTitle = hliTxtTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout params; attaching happens separately so bind receives the
        // item's own root. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.history_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryListItemBinding bind(@NonNull View rootView) {
        int id;
        // Checks hli_img_icon before hli_txt_title. If the icon is absent, id still holds its
        // value when the break lands on the throw, so the message names the icon rather than the
        // title.
        missingId: {
            id = R.id.hli_img_icon;
            ImageView hliImgIcon = ViewBindings.findChildViewById(rootView, id);
            if (hliImgIcon == null) {
                break missingId;
            }

            id = R.id.hli_txt_title;
            TextView hliTxtTitle = ViewBindings.findChildViewById(rootView, id);
            if (hliTxtTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout.
            return new HistoryListItemBinding((FrameLayout) rootView, hliImgIcon, hliTxtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
