/*
 * Binds the list_delete_dialog layout. inflate builds the tree from R.layout.list_delete_dialog,
 * and bind collects the two TextView buttons and the CheckBox by id, then hands them with the
 * LinearLayout root to the private constructor. Binding stops at the first missing child and
 * raises a NullPointerException naming that id, so a returned instance always has all three fields
 * set.
 */
package com.norrotro.quickbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrotro.quickbrowser.R;

public final class ListDeleteDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView lddBtnCancel;
    @NonNull
    public final TextView lddBtnDelete;
    @NonNull
    public final CheckBox lddCheckBox;

    /**
     * Only reached from bind, after every lookup has returned non-null.
     */
    private ListDeleteDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView lddBtnCancel,
            @NonNull TextView lddBtnDelete, @NonNull CheckBox lddCheckBox) {
        this.rootView = rootView;
        this.lddBtnCancel = lddBtnCancel;
        this.lddBtnDelete = lddBtnDelete;
        this.lddCheckBox = lddCheckBox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached and without parent-derived layout params; callers place
        // getRoot themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_delete_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListDeleteDialogBinding bind(@NonNull View rootView) {
        int id;
        // Checks run cancel, then delete, then the check box. If only ldd_check_box is missing,
        // the first two succeed and id holds R.id.ldd_check_box when the break reaches the throw.
        missingId: {
            id = R.id.ldd_btn_cancel;
            TextView lddBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (lddBtnCancel == null) {
                break missingId;
            }

            id = R.id.ldd_btn_delete;
            TextView lddBtnDelete = ViewBindings.findChildViewById(rootView, id);
            if (lddBtnDelete == null) {
                break missingId;
            }

            id = R.id.ldd_check_box;
            CheckBox lddCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (lddCheckBox == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout.
            return new ListDeleteDialogBinding((LinearLayout) rootView, lddBtnCancel, lddBtnDelete,
                    lddCheckBox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
