/*
 * Binds the dialog_app_rating layout: inflate creates the LinearLayout-rooted tree, and bind looks
 * up three rating text views, tvRating1, tvRating3 and tvRating5, in that order. A returned
 * binding always holds all three. If any is absent, bind throws before building one, so callers
 * can use the fields without null checks.
 */
package com.evvinor.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvinor.vpn.R;

public final class DialogAppRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRating1;

  @NonNull
  public final TextView tvRating3;

  @NonNull
  public final TextView tvRating5;

  private DialogAppRatingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRating1,
      @NonNull TextView tvRating3, @NonNull TextView tvRating5) {
    this.rootView = rootView;
    this.tvRating1 = tvRating1;
    this.tvRating3 = tvRating3;
    this.tvRating5 = tvRating5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the root take layout params from parent while
    // leaving the actual add to the branch below. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_app_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppRatingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order, so with both tvRating3 and tvRating5 missing, the
      // message names only tvRating3.
      id = R.id.tvRating1;
      TextView tvRating1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRating1 == null) {
        break missingId;
      }

      id = R.id.tvRating3;
      TextView tvRating3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRating3 == null) {
        break missingId;
      }

      id = R.id.tvRating5;
      TextView tvRating5 = ViewBindings.findChildViewById(rootView, id);
      if (tvRating5 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogAppRatingBinding((LinearLayout) rootView, tvRating1, tvRating3, tvRating5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
