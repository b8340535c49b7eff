/*
 * Binds the dialog_vip_purchase layout to fourteen child views under a RelativeLayout root. These
 * are a button, a close image, four linear layouts, a Lottie view, a radio group with two radio
 * buttons, three text views and a plain View. inflate creates the tree and passes it to bind,
 * which resolves each id in a fixed order and builds the binding only if none is absent. The
 * constructor is private, so bind is the only path that produces an instance.
 */
package com.evvinor.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.evvinor.vpn.R;

public final class DialogVipPurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnVipGetSecretOffer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTopView;

  @NonNull
  public final LinearLayout llYearly;

  @NonNull
  public final LottieAnimationView lottieGreenConnected;

  @NonNull
  public final RadioButton rbMonthly;

  @NonNull
  public final RadioButton rbYearly;

  @NonNull
  public final RadioGroup rgPlan;

  @NonNull
  public final TextView tvMonthlyPrice;

  @NonNull
  public final TextView tvSubscriptions;

  @NonNull
  public final TextView tvYearlyPrice;

  /**
   * Typed as plain View, so bind accepts any view class under this id, and callers get only View
   * methods on it.
   */
  @NonNull
  public final View viewLine;

  /**
   * Takes views that bind has already checked for null. The argument order matches the field order
   * and the call in bind, so adding a view means changing all three places together.
   */
  private DialogVipPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnVipGetSecretOffer, @NonNull ImageView ivClose,
      @NonNull LinearLayout llBottomView, @NonNull LinearLayout llTime,
      @NonNull LinearLayout llTopView, @NonNull LinearLayout llYearly,
      @NonNull LottieAnimationView lottieGreenConnected, @NonNull RadioButton rbMonthly,
      @NonNull RadioButton rbYearly, @NonNull RadioGroup rgPlan, @NonNull TextView tvMonthlyPrice,
      @NonNull TextView tvSubscriptions, @NonNull TextView tvYearlyPrice, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnVipGetSecretOffer = btnVipGetSecretOffer;
    this.ivClose = ivClose;
    this.llBottomView = llBottomView;
    this.llTime = llTime;
    this.llTopView = llTopView;
    this.llYearly = llYearly;
    this.lottieGreenConnected = lottieGreenConnected;
    this.rbMonthly = rbMonthly;
    this.rbYearly = rbYearly;
    this.rgPlan = rgPlan;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvSubscriptions = tvSubscriptions;
    this.tvYearlyPrice = tvYearlyPrice;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment is left to the branch below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vip_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipPurchaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // With thirteen more lookups after this one, the order matters for diagnosis. If llTime and
      // viewLine are both absent, the break happens at llTime, the fourth check, and viewLine is
      // never looked up.
      id = R.id.btnVipGetSecretOffer;
      Button btnVipGetSecretOffer = ViewBindings.findChildViewById(rootView, id);
      if (btnVipGetSecretOffer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llBottomView;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.llTopView;
      LinearLayout llTopView = ViewBindings.findChildViewById(rootView, id);
      if (llTopView == null) {
        break missingId;
      }

      id = R.id.llYearly;
      LinearLayout llYearly = ViewBindings.findChildViewById(rootView, id);
      if (llYearly == null) {
        break missingId;
      }

      id = R.id.lottieGreenConnected;
      // The generic findChildViewById takes its type from the left-hand side. A view under this id
      // that is not a LottieAnimationView therefore fails with ClassCastException rather than the
      // missing-view message.
      LottieAnimationView lottieGreenConnected = ViewBindings.findChildViewById(rootView, id);
      if (lottieGreenConnected == null) {
        break missingId;
      }

      id = R.id.rbMonthly;
      RadioButton rbMonthly = ViewBindings.findChildViewById(rootView, id);
      if (rbMonthly == null) {
        break missingId;
      }

      id = R.id.rbYearly;
      RadioButton rbYearly = ViewBindings.findChildViewById(rootView, id);
      if (rbYearly == null) {
        break missingId;
      }

      id = R.id.rgPlan;
      RadioGroup rgPlan = ViewBindings.findChildViewById(rootView, id);
      if (rgPlan == null) {
        break missingId;
      }

      id = R.id.tvMonthlyPrice;
      TextView tvMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.tvSubscriptions;
      TextView tvSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptions == null) {
        break missingId;
      }

      id = R.id.tvYearlyPrice;
      TextView tvYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPrice == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // the LinearLayouts, would still compile but wire the wrong views.
      return new DialogVipPurchaseBinding((RelativeLayout) rootView, btnVipGetSecretOffer, ivClose,
          llBottomView, llTime, llTopView, llYearly, lottieGreenConnected, rbMonthly, rbYearly,
          rgPlan, tvMonthlyPrice, tvSubscriptions, tvYearlyPrice, viewLine);
    }
    // Reached only through a break, with id naming the first missing view. The message is that
    // resource name appended to a fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
