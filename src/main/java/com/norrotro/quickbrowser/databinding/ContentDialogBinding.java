/*
 * Binds the content_dialog layout, rooted at a LinearLayout, to three TextViews in final fields.
 * The inflate overloads build the tree and pass the root to bind. bind checks cod_btn_close,
 * cod_btn_copy and cod_txt_content in that order and throws a NullPointerException naming the
 * first one absent.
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

public final class ContentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView codBtnClose;

  @NonNull
  public final TextView codBtnCopy;

  @NonNull
  public final TextView codTxtContent;

  private ContentDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView codBtnClose,
      @NonNull TextView codBtnCopy, @NonNull TextView codTxtContent) {
    this.rootView = rootView;
    this.codBtnClose = codBtnClose;
    this.codBtnCopy = codBtnCopy;
    this.codTxtContent = codTxtContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. A non-null parent is still used to give the root
    // layout params, and attaching happens below when asked.
    View root = inflater.inflate(R.layout.content_dialog, parent, false);
    // A true attachToParent must come with a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.cod_btn_close;
      TextView codBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (codBtnClose == null) {
        break missingId;
      }

      id = R.id.cod_btn_copy;
      TextView codBtnCopy = ViewBindings.findChildViewById(rootView, id);
      if (codBtnCopy == null) {
        break missingId;
      }

      id = R.id.cod_txt_content;
      TextView codTxtContent = ViewBindings.findChildViewById(rootView, id);
      if (codTxtContent == null) {
        break missingId;
      }

      return new ContentDialogBinding((LinearLayout) rootView, codBtnClose, codBtnCopy,
          codTxtContent);
    }
    // Example: with cod_btn_close present and cod_btn_copy absent, id holds R.id.cod_btn_copy and
    // the message carries its full resource name; cod_txt_content is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
