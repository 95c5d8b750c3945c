/*
 * Binds the activity_term layout, a tree rooted at a LinearLayout, to three typed final fields.
 * inflate creates the tree and calls bind. bind looks up the three ids in order and throws a
 * NullPointerException naming the first one absent, so callers get either a full binding or an
 * exception.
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

public final class ActivityTermBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutPrivacyTitle;

  @NonNull
  public final TextView textPrivacyTitle;

  @NonNull
  public final TextView tvContent;

  private ActivityTermBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPrivacyTitle, @NonNull TextView textPrivacyTitle,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.layoutPrivacyTitle = layoutPrivacyTitle;
    this.textPrivacyTitle = textPrivacyTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true. A non-null parent only
    // supplies layout params, and the root is added by hand below.
    View root = inflater.inflate(R.layout.activity_term, parent, false);
    // A true flag with a null parent throws at addView, so the two must be passed together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.layout_privacy_title;
      LinearLayout layoutPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.text_privacy_title;
      TextView textPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ActivityTermBinding((LinearLayout) rootView, layoutPrivacyTitle, textPrivacyTitle,
          tvContent);
    }
    // Reached only by a break, so id holds the first missing view. For example, it is
    // R.id.text_privacy_title when layout_privacy_title exists but that text view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
