/*
 * Binds the dialog_no_internet layout to two buttons and a Lottie animation view under a
 * LinearLayout root. The single-argument inflate delegates with no parent, and the three-argument
 * one inflates and optionally attaches. Both end in bind, which resolves btnClose, btnRetry and
 * lottieGreenConnected and returns a binding only when all three exist.
 */
package com.evvinor.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.evvinor.vpn.R;

public final class DialogNoInternetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final LottieAnimationView lottieGreenConnected;

  private DialogNoInternetBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnRetry, @NonNull LottieAnimationView lottieGreenConnected) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRetry = btnRetry;
    this.lottieGreenConnected = lottieGreenConnected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_no_internet, parent, false);
    // Attaching happens here rather than inside inflate, so both paths hand the same root view to
    // bind. parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoInternetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.lottieGreenConnected;
      LottieAnimationView lottieGreenConnected = ViewBindings.findChildViewById(rootView, id);
      if (lottieGreenConnected == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, so the binding's @NonNull fields
      // hold. The cast needs a LinearLayout root.
      return new DialogNoInternetBinding((LinearLayout) rootView, btnClose, btnRetry,
          lottieGreenConnected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
