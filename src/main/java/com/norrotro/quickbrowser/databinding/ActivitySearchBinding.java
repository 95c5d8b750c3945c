/*
 * Holds the view tree inflated from the activity_search layout and exposes eight of its
 * descendants as typed, final fields, one of them the app's own ExtRecyclerView. A binding comes
 * from inflate, which builds the tree, or straight from bind for a tree that already exists. bind
 * resolves each id in a fixed order and throws on the first one missing, so a returned binding
 * always has every field set. The root has to be a RelativeLayout.
 */
package com.norrotro.quickbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.norrotro.quickbrowser.widget.ExtRecyclerView;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * FLSech takes its name from the FL_sech id as given. bind looks it up first, so a layout
   * lacking it reports this id even if other views are absent too.
   */
  @NonNull
  public final FrameLayout FLSech;

  @NonNull
  public final LinearLayout amaTopGroup;

  @NonNull
  public final TextView aseBtnClear;

  @NonNull
  public final ImageView aseBtnScan;

  @NonNull
  public final ImageView aseBtnStart;

  @NonNull
  public final LinearLayout aseHistoryEmpty;

  @NonNull
  public final ExtRecyclerView aseInfoRecycler;

  @NonNull
  public final EditText aseTxtEdit;

  /**
   * Private; only bind calls it, after all eight lookups have returned non-null views.
   */
  private ActivitySearchBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLSech,
      @NonNull LinearLayout amaTopGroup, @NonNull TextView aseBtnClear,
      @NonNull ImageView aseBtnScan, @NonNull ImageView aseBtnStart,
      @NonNull LinearLayout aseHistoryEmpty, @NonNull ExtRecyclerView aseInfoRecycler,
      @NonNull EditText aseTxtEdit) {
    this.rootView = rootView;
    this.FLSech = FLSech;
    this.amaTopGroup = amaTopGroup;
    this.aseBtnClear = aseBtnClear;
    this.aseBtnScan = aseBtnScan;
    this.aseBtnStart = aseBtnStart;
    this.aseHistoryEmpty = aseHistoryEmpty;
    this.aseInfoRecycler = aseInfoRecycler;
    this.aseTxtEdit = aseTxtEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater derive layout params from it without adding
    // the root; adding, if asked for, is done by hand below.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.FL_sech;
      FrameLayout FLSech = ViewBindings.findChildViewById(rootView, id);
      if (FLSech == null) {
        break missingId;
      }

      id = R.id.ama_top_group;
      LinearLayout amaTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (amaTopGroup == null) {
        break missingId;
      }

      id = R.id.ase_btn_clear;
      TextView aseBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (aseBtnClear == null) {
        break missingId;
      }

      id = R.id.ase_btn_scan;
      ImageView aseBtnScan = ViewBindings.findChildViewById(rootView, id);
      if (aseBtnScan == null) {
        break missingId;
      }

      id = R.id.ase_btn_start;
      ImageView aseBtnStart = ViewBindings.findChildViewById(rootView, id);
      if (aseBtnStart == null) {
        break missingId;
      }

      id = R.id.ase_history_empty;
      LinearLayout aseHistoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (aseHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.ase_info_recycler;
      // The result is assigned to ExtRecyclerView, so a view of another class under
      // ase_info_recycler ends bind with a ClassCastException rather than the missing-view error.
      ExtRecyclerView aseInfoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (aseInfoRecycler == null) {
        break missingId;
      }

      id = R.id.ase_txt_edit;
      EditText aseTxtEdit = ViewBindings.findChildViewById(rootView, id);
      if (aseTxtEdit == null) {
        break missingId;
      }

      // Casts the root; a root that is not a RelativeLayout throws ClassCastException here even
      // though every child was found.
      return new ActivitySearchBinding((RelativeLayout) rootView, FLSech, amaTopGroup, aseBtnClear,
          aseBtnScan, aseBtnStart, aseHistoryEmpty, aseInfoRecycler, aseTxtEdit);
    }
    // Example: if ase_btn_scan is the first view absent, id was last set to R.id.ase_btn_scan, and
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
