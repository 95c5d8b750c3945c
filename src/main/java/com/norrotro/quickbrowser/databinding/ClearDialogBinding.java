/*
 * Binds the clear_dialog layout, rooted at a LinearLayout, to two TextViews and four CheckBoxes
 * held in final fields. The inflate overloads create the tree from the resource and pass its root
 * to bind; bind may also be called on a tree inflated elsewhere. bind resolves the six ids in a
 * fixed order and constructs the binding only if all are found; otherwise it throws with the name
 * of the first missing id.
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

public final class ClearDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cdiBtnCancel;

  @NonNull
  public final TextView cdiBtnClear;

  @NonNull
  public final CheckBox cdiCheckBox1;

  @NonNull
  public final CheckBox cdiCheckBox2;

  @NonNull
  public final CheckBox cdiCheckBox3;

  @NonNull
  public final CheckBox cdiCheckBox4;

  /**
   * Private and reached only from bind, which passes views it has already checked for null.
   */
  private ClearDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cdiBtnCancel,
      @NonNull TextView cdiBtnClear, @NonNull CheckBox cdiCheckBox1, @NonNull CheckBox cdiCheckBox2,
      @NonNull CheckBox cdiCheckBox3, @NonNull CheckBox cdiCheckBox4) {
    this.rootView = rootView;
    this.cdiBtnCancel = cdiBtnCancel;
    this.cdiBtnClear = cdiBtnClear;
    this.cdiCheckBox1 = cdiCheckBox1;
    this.cdiCheckBox2 = cdiCheckBox2;
    this.cdiCheckBox3 = cdiCheckBox3;
    this.cdiCheckBox4 = cdiCheckBox4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClearDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClearDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. A given parent is used only for the root's layout
    // params, and addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.clear_dialog, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.cdi_btn_cancel;
      TextView cdiBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (cdiBtnCancel == null) {
        break missingId;
      }

      id = R.id.cdi_btn_clear;
      TextView cdiBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (cdiBtnClear == null) {
        break missingId;
      }

      // The four CheckBox lookups run in numeric order, so with box 2 and box 4 both absent the
      // error names cdi_check_box2.
      id = R.id.cdi_check_box1;
      CheckBox cdiCheckBox1 = ViewBindings.findChildViewById(rootView, id);
      if (cdiCheckBox1 == null) {
        break missingId;
      }

      id = R.id.cdi_check_box2;
      CheckBox cdiCheckBox2 = ViewBindings.findChildViewById(rootView, id);
      if (cdiCheckBox2 == null) {
        break missingId;
      }

      id = R.id.cdi_check_box3;
      CheckBox cdiCheckBox3 = ViewBindings.findChildViewById(rootView, id);
      if (cdiCheckBox3 == null) {
        break missingId;
      }

      id = R.id.cdi_check_box4;
      CheckBox cdiCheckBox4 = ViewBindings.findChildViewById(rootView, id);
      if (cdiCheckBox4 == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException for a root of another class.
      return new ClearDialogBinding((LinearLayout) rootView, cdiBtnCancel, cdiBtnClear,
          cdiCheckBox1, cdiCheckBox2, cdiCheckBox3, cdiCheckBox4);
    }
    // getResourceName maps the stored int id back to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
