/*
 * Binds the dialog_progress layout to its progress image view; the RelativeLayout root also serves
 * as the rlProgress field. inflate builds the tree, and bind checks that ivProgress exists before
 * returning a binding. Otherwise bind throws, naming the missing id.
 */
package com.evvinor.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvinor.vpn.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivProgress;

  /**
   * Refers to the same object as rootView, which getRoot returns, so changes made through either
   * reference act on one view.
   */
  @NonNull
  public final RelativeLayout rlProgress;

  private DialogProgressBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivProgress,
      @NonNull RelativeLayout rlProgress) {
    this.rootView = rootView;
    this.ivProgress = ivProgress;
    this.rlProgress = rlProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // ivProgress is the only view that can be reported missing; when it is absent, id holds
      // R.id.ivProgress for the exception.
      id = R.id.ivProgress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      // No lookup is made for rlProgress because it is the root itself. It cannot be missing once
      // bind is reached; it can only fail the cast if the root is not a RelativeLayout.
      RelativeLayout rlProgress = (RelativeLayout) rootView;

      return new DialogProgressBinding((RelativeLayout) rootView, ivProgress, rlProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
