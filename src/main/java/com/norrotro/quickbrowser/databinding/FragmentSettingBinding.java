/*
 * Binds the views of the fragment_setting layout to typed fields. inflate builds the tree from
 * R.layout.fragment_setting and hands its root to bind. bind looks up fourteen child views by id
 * and passes them, with the root, to the private constructor. Callers either inflate a fresh tree
 * or call bind on one inflated elsewhere. Both paths end in bind, so the caller gets a fully
 * populated instance or an exception; once built, the instance only holds references and does no
 * further lookups.
 */
package com.norrotro.quickbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrotro.quickbrowser.R;

/**
 * Implements ViewBinding so code that works with any binding can call getRoot. Every public field
 * is final and set once in the constructor, so the references never change after bind.
 */
public final class FragmentSettingBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRoot with its concrete
     * RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView fhiTxtTitle;
    @NonNull
    public final ImageView fseBtnBack;
    @NonNull
    public final FrameLayout fseBtnCheck;
    @NonNull
    public final FrameLayout fseBtnClear;
    @NonNull
    public final FrameLayout fseBtnEngine;
    @NonNull
    public final ImageView fseBtnPull;
    @NonNull
    public final ImageView fseBtnScreen;
    @NonNull
    public final FrameLayout fseBtnTag;
    @NonNull
    public final LinearLayout fseTopGroup;
    @NonNull
    public final TextView fseTxtEngine;
    @NonNull
    public final TextView fseTxtTag;
    @NonNull
    public final FrameLayout setBtnOpinion;
    @NonNull
    public final FrameLayout setBtnPact;
    @NonNull
    public final FrameLayout setBtnPrivacy;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked every
     * argument for null.
     */
    private FragmentSettingBinding(@NonNull RelativeLayout rootView, @NonNull TextView fhiTxtTitle,
            @NonNull ImageView fseBtnBack, @NonNull FrameLayout fseBtnCheck, @NonNull FrameLayout fseBtnClear,
            @NonNull FrameLayout fseBtnEngine, @NonNull ImageView fseBtnPull, @NonNull ImageView fseBtnScreen,
            @NonNull FrameLayout fseBtnTag, @NonNull LinearLayout fseTopGroup, @NonNull TextView fseTxtEngine,
            @NonNull TextView fseTxtTag, @NonNull FrameLayout setBtnOpinion, @NonNull FrameLayout setBtnPact,
            @NonNull FrameLayout setBtnPrivacy) {
        this.rootView = rootView;
        this.fhiTxtTitle = fhiTxtTitle;
        this.fseBtnBack = fseBtnBack;
        this.fseBtnCheck = fseBtnCheck;
        this.fseBtnClear = fseBtnClear;
        this.fseBtnEngine = fseBtnEngine;
        this.fseBtnPull = fseBtnPull;
        this.fseBtnScreen = fseBtnScreen;
        this.fseBtnTag = fseBtnTag;
        this.fseTopGroup = fseTopGroup;
        this.fseTxtEngine = fseTxtEngine;
        this.fseTxtTag = fseTxtTag;
        this.setBtnOpinion = setBtnOpinion;
        this.setBtnPact = setBtnPact;
        this.setBtnPrivacy = setBtnPrivacy;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere. The caller adds getRoot to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params that suit it. Attaching is always
        // false here because with true the inflater would return parent instead of the layout's
        // root, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it still names the view that was
        // not found, which the exception message below relies on.
        int id;
        // Lookups run in field order and stop at the first miss, because break jumps past the
        // return to the throw. For example, if fse_btn_clear is absent, the first three lookups
        // succeed, id is left at R.id.fse_btn_clear, and the exception names that id.
        missingId: {
            id = R.id.fhi_txt_title;
            TextView fhiTxtTitle = ViewBindings.findChildViewById(rootView, id);
            if (fhiTxtTitle == null) {
                break missingId;
            }

            id = R.id.fse_btn_back;
            ImageView fseBtnBack = ViewBindings.findChildViewById(rootView, id);
            if (fseBtnBack == null) {
                break missingId;
            }

            id = R.id.fse_btn_check;
            FrameLayout fseBtnCheck = ViewBindings.findChildViewById(rootView, id);
            if (fseBtnCheck == null) {
                break missingId;
            }

            id = R.id.fse_btn_clear;
            FrameLayout fseBtnClear = ViewBindings.findChildViewById(rootView, id);
            if (fseBtnClear == null) {
                break missingId;
            }

            id = R.id.fse_btn_engine;
            FrameLayout fseBtnEngine = ViewBindings.findChildViewById(rootView, id);
            if (fseBtnEngine == null) {
                break missingId;
            }

            id = R.id.fse_btn_pull;
            ImageView fseBtnPull = ViewBindings.findChildViewById(rootView, id);
            if (fseBtnPull == null) {
                break missingId;
            }

            id = R.id.fse_btn_screen;
            ImageView fseBtnScreen = ViewBindings.findChildViewById(rootView, id);
            if (fseBtnScreen == null) {
                break missingId;
            }

            id = R.id.fse_btn_tag;
            FrameLayout fseBtnTag = ViewBindings.findChildViewById(rootView, id);
            if (fseBtnTag == null) {
                break missingId;
            }

            id = R.id.fse_top_group;
            LinearLayout fseTopGroup = ViewBindings.findChildViewById(rootView, id);
            if (fseTopGroup == null) {
                break missingId;
            }

            id = R.id.fse_txt_engine;
            TextView fseTxtEngine = ViewBindings.findChildViewById(rootView, id);
            if (fseTxtEngine == null) {
                break missingId;
            }

            id = R.id.fse_txt_tag;
            TextView fseTxtTag = ViewBindings.findChildViewById(rootView, id);
            if (fseTxtTag == null) {
                break missingId;
            }

            id = R.id.set_btn_opinion;
            FrameLayout setBtnOpinion = ViewBindings.findChildViewById(rootView, id);
            if (setBtnOpinion == null) {
                break missingId;
            }

            id = R.id.set_btn_pact;
            FrameLayout setBtnPact = ViewBindings.findChildViewById(rootView, id);
            if (setBtnPact == null) {
                break missingId;
            }

            id = R.id.set_btn_privacy;
            FrameLayout setBtnPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (setBtnPrivacy == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeed. The cast requires the layout root to
            // be a RelativeLayout and throws ClassCastException otherwise.
            return new FragmentSettingBinding((RelativeLayout) rootView, fhiTxtTitle, fseBtnBack,
                    fseBtnCheck, fseBtnClear, fseBtnEngine, fseBtnPull, fseBtnScreen, fseBtnTag,
                    fseTopGroup, fseTxtEngine, fseTxtTag, setBtnOpinion, setBtnPact, setBtnPrivacy);
        }
        // getResourceName gives the full package:id/name form of the failed id. The local variable
        // reuses the label's name, which Java allows because labels and variables live in separate
        // namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
