/*
 * Holds the view tree inflated from the activity_scancode layout and gives typed, final access to
 * six of its descendants. The inflate overloads build the tree and pass its root to bind. bind
 * finds each child by id in a fixed order and constructs the binding only when all six are
 * present; otherwise it throws, so no partly filled instance exists.
 */
package com.norrotro.quickbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.norrotro.quickbrowser.R;

public final class ActivityScancodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ascBtnLight;

  /**
   * bind assigns the lookup result to this type, so if the view with the asc_custom id is of
   * another class, bind fails there with a ClassCastException.
   */
  @NonNull
  public final DecoratedBarcodeView ascCustom;

  @NonNull
  public final TextView ascLightHint;

  @NonNull
  public final LinearLayout ascTopGroup;

  @NonNull
  public final ImageView fmeBtnBack;

  @NonNull
  public final TextView fmeTxtTitle;

  private ActivityScancodeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ascBtnLight, @NonNull DecoratedBarcodeView ascCustom,
      @NonNull TextView ascLightHint, @NonNull LinearLayout ascTopGroup,
      @NonNull ImageView fmeBtnBack, @NonNull TextView fmeTxtTitle) {
    this.rootView = rootView;
    this.ascBtnLight = ascBtnLight;
    this.ascCustom = ascCustom;
    this.ascLightHint = ascLightHint;
    this.ascTopGroup = ascTopGroup;
    this.fmeBtnBack = fmeBtnBack;
    this.fmeTxtTitle = fmeTxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScancodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScancodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When the parent is non-null, the inflater still uses
    // it to build the root's layout params, and the attaching happens below.
    View root = inflater.inflate(R.layout.activity_scancode, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScancodeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.asc_btn_light;
      LinearLayout ascBtnLight = ViewBindings.findChildViewById(rootView, id);
      if (ascBtnLight == null) {
        break missingId;
      }

      id = R.id.asc_custom;
      DecoratedBarcodeView ascCustom = ViewBindings.findChildViewById(rootView, id);
      if (ascCustom == null) {
        break missingId;
      }

      id = R.id.asc_light_hint;
      TextView ascLightHint = ViewBindings.findChildViewById(rootView, id);
      if (ascLightHint == null) {
        break missingId;
      }

      id = R.id.asc_top_group;
      LinearLayout ascTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (ascTopGroup == null) {
        break missingId;
      }

      id = R.id.fme_btn_back;
      ImageView fmeBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (fmeBtnBack == null) {
        break missingId;
      }

      id = R.id.fme_txt_title;
      TextView fmeTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (fmeTxtTitle == null) {
        break missingId;
      }

      return new ActivityScancodeBinding((RelativeLayout) rootView, ascBtnLight, ascCustom,
          ascLightHint, ascTopGroup, fmeBtnBack, fmeTxtTitle);
    }
    // Turns the int id into its full resource name for the message. Example: if asc_btn_light is
    // found but asc_custom is not, id holds R.id.asc_custom and the message names it; the last
    // four views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
