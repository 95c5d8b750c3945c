/*
 * Binds the search_list_item layout. bind looks up a ShadowLayout from the com.lihang library, an
 * ImageView and a TextView under the LinearLayout root, and passes them to the private
 * constructor; inflate builds the tree and delegates to bind. A returned instance always holds all
 * three views, since the first missing id ends binding with an exception.
 */
package com.norrotro.quickbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.norrotro.quickbrowser.R;

public final class SearchListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Typed as the library's ShadowLayout, so the view under sli_btn_item must be that class or a
     * subclass, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final ShadowLayout sliBtnItem;
    @NonNull
    public final ImageView sliImgIcon;
    @NonNull
    public final TextView sliTxtTag;

    private SearchListItemBinding(@NonNull LinearLayout rootView,
            @NonNull ShadowLayout sliBtnItem, @NonNull ImageView sliImgIcon,
            @NonNull TextView sliTxtTag) {
        this.rootView = rootView;
        this.sliBtnItem = sliBtnItem;
        this.sliImgIcon = sliImgIcon;
        this.sliTxtTag = sliTxtTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from returning parent, so bind always receives the item's root.
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.search_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchListItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is sli_btn_item, then sli_img_icon, then sli_txt_tag. A break leaves id at
        // the failed lookup for the message below.
        missingId: {
            id = R.id.sli_btn_item;
            ShadowLayout sliBtnItem = ViewBindings.findChildViewById(rootView, id);
            if (sliBtnItem == null) {
                break missingId;
            }

            id = R.id.sli_img_icon;
            ImageView sliImgIcon = ViewBindings.findChildViewById(rootView, id);
            if (sliImgIcon == null) {
                break missingId;
            }

            id = R.id.sli_txt_tag;
            TextView sliTxtTag = ViewBindings.findChildViewById(rootView, id);
            if (sliTxtTag == null) {
                break missingId;
            }

            return new SearchListItemBinding((LinearLayout) rootView, sliBtnItem, sliImgIcon,
                    sliTxtTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
