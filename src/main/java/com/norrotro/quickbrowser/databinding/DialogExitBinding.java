/*
 * Binds the dialog_exit layout, rooted at a LinearLayout, to six descendants held in final fields,
 * among them a plain View for the line id. inflate builds the tree and passes the root to bind.
 * bind resolves the six ids in a fixed order and returns a binding only if all are found; the
 * first missing id is named in a thrown NullPointerException.
 */
package com.norrotro.quickbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrotro.quickbrowser.R;

public final class DialogExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout FLBack;

  @NonNull
  public final TextView TVConfig;

  @NonNull
  public final TextView btnEnter;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final LinearLayout layoutToDo;

  /**
   * Typed as View, so a view of any class under the line id satisfies the lookup; only its absence
   * fails.
   */
  @NonNull
  public final View line;

  private DialogExitBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout FLBack,
      @NonNull TextView TVConfig, @NonNull TextView btnEnter, @NonNull TextView btnExit,
      @NonNull LinearLayout layoutToDo, @NonNull View line) {
    this.rootView = rootView;
    this.FLBack = FLBack;
    this.TVConfig = TVConfig;
    this.btnEnter = btnEnter;
    this.btnExit = btnExit;
    this.layoutToDo = layoutToDo;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. A non-null parent only gives the root its layout params, and
    // attaching is done below.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // FL_back and TV_config are looked up first, so a layout missing either of them reports it
      // ahead of any later id.
      id = R.id.FL_back;
      FrameLayout FLBack = ViewBindings.findChildViewById(rootView, id);
      if (FLBack == null) {
        break missingId;
      }

      id = R.id.TV_config;
      TextView TVConfig = ViewBindings.findChildViewById(rootView, id);
      if (TVConfig == null) {
        break missingId;
      }

      id = R.id.btn_enter;
      TextView btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      TextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.layout_to_do;
      LinearLayout layoutToDo = ViewBindings.findChildViewById(rootView, id);
      if (layoutToDo == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; casting the root throws ClassCastException if
      // it is not a LinearLayout.
      return new DialogExitBinding((LinearLayout) rootView, FLBack, TVConfig, btnEnter, btnExit,
          layoutToDo, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
