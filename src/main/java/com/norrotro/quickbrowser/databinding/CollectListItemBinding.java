/*
 * Binds one collect_list_item layout, rooted at a LinearLayout, to an ImageView, a TextView and a
 * ShadowLayout from the com.lihang library. inflate creates the tree and hands it to bind. bind
 * finds the three ids in order and builds the binding only when every one is present; otherwise it
 * throws with the name of the first missing id.
 */
package com.norrotro.quickbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.norrotro.quickbrowser.R;

public final class CollectListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cliImgIcon;

  @NonNull
  public final TextView cliTxtLabel;

  @NonNull
  public final ShadowLayout cliViewGroup;

  private CollectListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView cliImgIcon,
      @NonNull TextView cliTxtLabel, @NonNull ShadowLayout cliViewGroup) {
    this.rootView = rootView;
    this.cliImgIcon = cliImgIcon;
    this.cliTxtLabel = cliTxtLabel;
    this.cliViewGroup = cliViewGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A given parent only supplies layout params for the root, and
    // attachToParent is handled by the addView below.
    View root = inflater.inflate(R.layout.collect_list_item, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.cli_img_icon;
      ImageView cliImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (cliImgIcon == null) {
        break missingId;
      }

      id = R.id.cli_txt_label;
      TextView cliTxtLabel = ViewBindings.findChildViewById(rootView, id);
      if (cliTxtLabel == null) {
        break missingId;
      }

      id = R.id.cli_view_group;
      // Looked up last, so it is reported only if the icon and the label were both found.
      ShadowLayout cliViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (cliViewGroup == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a LinearLayout.
      return new CollectListItemBinding((LinearLayout) rootView, cliImgIcon, cliTxtLabel,
          cliViewGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
