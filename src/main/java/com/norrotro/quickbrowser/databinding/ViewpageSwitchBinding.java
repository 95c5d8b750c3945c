/*
 * Binds the viewpage_switch layout. bind finds three LinearLayouts and a ZoomViewPager from the
 * app's widget package by id under the FrameLayout root, and the private constructor stores them.
 * inflate builds the tree from R.layout.viewpage_switch and delegates to bind. Both entry points
 * give a fully set instance or an exception naming the first absent id.
 */
package com.norrotro.quickbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrotro.quickbrowser.R;
import com.norrotro.quickbrowser.widget.ZoomViewPager;

public final class ViewpageSwitchBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout visBtnAdd;
    @NonNull
    public final LinearLayout visIndicatorGroup;
    @NonNull
    public final LinearLayout visSwitchGroup;
    /**
     * Declared with the app's ZoomViewPager class, so the view under vis_view_pager must be that
     * class or a subclass.
     */
    @NonNull
    public final ZoomViewPager visViewPager;

    private ViewpageSwitchBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout visBtnAdd,
            @NonNull LinearLayout visIndicatorGroup, @NonNull LinearLayout visSwitchGroup,
            @NonNull ZoomViewPager visViewPager) {
        this.rootView = rootView;
        this.visBtnAdd = visBtnAdd;
        this.visIndicatorGroup = visIndicatorGroup;
        this.visSwitchGroup = visSwitchGroup;
        this.visViewPager = visViewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewpageSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // Yields an unattached root with no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewpageSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below so that bind gets the FrameLayout root, not parent.
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.viewpage_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewpageSwitchBinding bind(@NonNull View rootView) {
        int id;
        // Checks vis_btn_add, vis_indicator_group, vis_switch_group and vis_view_pager in turn. If
        // only the pager is missing, three lookups succeed and id ends at R.id.vis_view_pager when
        // the throw runs.
        missingId: {
            id = R.id.vis_btn_add;
            LinearLayout visBtnAdd = ViewBindings.findChildViewById(rootView, id);
            if (visBtnAdd == null) {
                break missingId;
            }

            id = R.id.vis_indicator_group;
            LinearLayout visIndicatorGroup = ViewBindings.findChildViewById(rootView, id);
            if (visIndicatorGroup == null) {
                break missingId;
            }

            id = R.id.vis_switch_group;
            LinearLayout visSwitchGroup = ViewBindings.findChildViewById(rootView, id);
            if (visSwitchGroup == null) {
                break missingId;
            }

            id = R.id.vis_view_pager;
            ZoomViewPager visViewPager = ViewBindings.findChildViewById(rootView, id);
            if (visViewPager == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout and throws ClassCastException
            // otherwise.
            return new ViewpageSwitchBinding((FrameLayout) rootView, visBtnAdd, visIndicatorGroup,
                    visSwitchGroup, visViewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
