/*
 * Binds the collect_add_dialog layout, rooted at a LinearLayout, exposing two EditTexts and three
 * TextViews as final fields. The inflate overloads build the tree and pass its root to bind, which
 * resolves the five ids in a fixed order. The first id not found stops the search and is named in
 * a NullPointerException, so a binding is returned only when all five views are present.
 */
package com.norrotro.quickbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrotro.quickbrowser.R;

public final class CollectAddDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cadBtnCancel;

  @NonNull
  public final TextView cadBtnSubmit;

  @NonNull
  public final EditText cadEditTitle;

  @NonNull
  public final EditText cadEditUrl;

  @NonNull
  public final TextView cadTxtTitle;

  private CollectAddDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cadBtnCancel,
      @NonNull TextView cadBtnSubmit, @NonNull EditText cadEditTitle, @NonNull EditText cadEditUrl,
      @NonNull TextView cadTxtTitle) {
    this.rootView = rootView;
    this.cadBtnCancel = cadBtnCancel;
    this.cadBtnSubmit = cadBtnSubmit;
    this.cadEditTitle = cadEditTitle;
    this.cadEditUrl = cadEditUrl;
    this.cadTxtTitle = cadTxtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectAddDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectAddDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. A non-null parent only shapes the root's layout
    // params, and attaching, if requested, is done just below.
    View root = inflater.inflate(R.layout.collect_add_dialog, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectAddDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.cad_btn_cancel;
      TextView cadBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (cadBtnCancel == null) {
        break missingId;
      }

      id = R.id.cad_btn_submit;
      TextView cadBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (cadBtnSubmit == null) {
        break missingId;
      }

      // Each EditText lookup fails with a ClassCastException, not the missing-view error, if the
      // view with that id is of another class.
      id = R.id.cad_edit_title;
      EditText cadEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (cadEditTitle == null) {
        break missingId;
      }

      id = R.id.cad_edit_url;
      EditText cadEditUrl = ViewBindings.findChildViewById(rootView, id);
      if (cadEditUrl == null) {
        break missingId;
      }

      id = R.id.cad_txt_title;
      TextView cadTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (cadTxtTitle == null) {
        break missingId;
      }

      return new CollectAddDialogBinding((LinearLayout) rootView, cadBtnCancel, cadBtnSubmit,
          cadEditTitle, cadEditUrl, cadTxtTitle);
    }
    // Example: if cad_btn_cancel and cad_btn_submit are found but cad_edit_title is absent, id
    // stays at R.id.cad_edit_title, whose full name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
