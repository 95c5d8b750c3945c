/*
 * Binds the options_dialog layout. bind finds five option TextViews and a title TextView by id
 * under the LinearLayout root, and the private constructor stores them. inflate builds the tree
 * from R.layout.options_dialog and delegates to bind. Callers with an already inflated view call
 * bind directly and all others call inflate; either way the result has every field set, or an
 * exception is thrown before any instance exists.
 */
package com.norrotro.quickbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrotro.quickbrowser.R;

public final class OptionsDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView odiItemOption1;
    @NonNull
    public final TextView odiItemOption2;
    @NonNull
    public final TextView odiItemOption3;
    @NonNull
    public final TextView odiItemOption4;
    @NonNull
    public final TextView odiItemOption5;
    @NonNull
    public final TextView odiTxtTitle;

    /**
     * Parameter order matches the lookup order in bind, with the title last.
     */
    private OptionsDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView odiItemOption1,
            @NonNull TextView odiItemOption2, @NonNull TextView odiItemOption3,
            @NonNull TextView odiItemOption4, @NonNull TextView odiItemOption5,
            @NonNull TextView odiTxtTitle) {
        this.rootView = rootView;
        this.odiItemOption1 = odiItemOption1;
        this.odiItemOption2 = odiItemOption2;
        this.odiItemOption3 = odiItemOption3;
        this.odiItemOption4 = odiItemOption4;
        this.odiItemOption5 = odiItemOption5;
        this.odiTxtTitle = odiTxtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false give no layout params from a container and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets its layout params apply while attaching is deferred to addView
        // below. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.options_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OptionsDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run option1 through option5 and then the title, and the first null breaks out,
        // skipping the constructor. With odi_item_option4 absent, three lookups succeed and id is
        // left at R.id.odi_item_option4.
        missingId: {
            id = R.id.odi_item_option1;
            TextView odiItemOption1 = ViewBindings.findChildViewById(rootView, id);
            if (odiItemOption1 == null) {
                break missingId;
            }

            id = R.id.odi_item_option2;
            TextView odiItemOption2 = ViewBindings.findChildViewById(rootView, id);
            if (odiItemOption2 == null) {
                break missingId;
            }

            id = R.id.odi_item_option3;
            TextView odiItemOption3 = ViewBindings.findChildViewById(rootView, id);
            if (odiItemOption3 == null) {
                break missingId;
            }

            id = R.id.odi_item_option4;
            TextView odiItemOption4 = ViewBindings.findChildViewById(rootView, id);
            if (odiItemOption4 == null) {
                break missingId;
            }

            id = R.id.odi_item_option5;
            TextView odiItemOption5 = ViewBindings.findChildViewById(rootView, id);
            if (odiItemOption5 == null) {
                break missingId;
            }

            id = R.id.odi_txt_title;
            TextView odiTxtTitle = ViewBindings.findChildViewById(rootView, id);
            if (odiTxtTitle == null) {
                break missingId;
            }

            return new OptionsDialogBinding((LinearLayout) rootView, odiItemOption1, odiItemOption2,
                    odiItemOption3, odiItemOption4, odiItemOption5, odiTxtTitle);
        }
        // getResourceName turns the id into the package:id/name form used in the message. The
        // exception type is NullPointerException, not a resource error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
