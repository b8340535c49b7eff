/*
 * Binds the activity_subscription layout into one object whose fields point at its views: a radio
 * group with two radio buttons, three text views and a linear layout, plus a nested ToolBarBinding
 * for the included toolbar. inflate builds the tree and defers to bind. bind resolves every id in
 * a fixed order and either returns a complete binding or throws, naming the first id it could not
 * find. As a result, a returned object never has a null field.
 */
package com.evvinor.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvinor.vpn.R;

public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Child binding for the included toolbar layout, so its back image and title are reached as
   * included.ivBack and included.tvTitle.
   */
  @NonNull
  public final ToolBarBinding included;

  @NonNull
  public final LinearLayout llYearly;

  @NonNull
  public final RadioButton rbMonthly;

  @NonNull
  public final RadioButton rbYearly;

  @NonNull
  public final RadioGroup rgPlan;

  @NonNull
  public final TextView tvMonthlyPrice;

  @NonNull
  public final TextView tvSubscriptionNow;

  @NonNull
  public final TextView tvYearlyPrice;

  private ActivitySubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ToolBarBinding included, @NonNull LinearLayout llYearly,
      @NonNull RadioButton rbMonthly, @NonNull RadioButton rbYearly, @NonNull RadioGroup rgPlan,
      @NonNull TextView tvMonthlyPrice, @NonNull TextView tvSubscriptionNow,
      @NonNull TextView tvYearlyPrice) {
    this.rootView = rootView;
    this.included = included;
    this.llYearly = llYearly;
    this.rbMonthly = rbMonthly;
    this.rbYearly = rbYearly;
    this.rgPlan = rgPlan;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvSubscriptionNow = tvSubscriptionNow;
    this.tvYearlyPrice = tvYearlyPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false, so the inflater only borrows the parent's layout params.
    // Attaching is done once, by addView below, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup so that, after a break, it holds the failing one. For example,
    // if rbYearly is absent, the four earlier lookups succeed, id is R.id.rbYearly, and the
    // exception message ends with its resource name, of the form package:id/rbYearly.
    missingId: {
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The included view is bound with ToolBarBinding.bind. A toolbar lacking ivBack or tvTitle
      // therefore throws from there, naming that inner id rather than included.
      ToolBarBinding binding_included = ToolBarBinding.bind(included);

      id = R.id.llYearly;
      LinearLayout llYearly = ViewBindings.findChildViewById(rootView, id);
      if (llYearly == null) {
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

      id = R.id.tvSubscriptionNow;
      TextView tvSubscriptionNow = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionNow == null) {
        break missingId;
      }

      id = R.id.tvYearlyPrice;
      TextView tvYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPrice == null) {
        break missingId;
      }

      return new ActivitySubscriptionBinding((LinearLayout) rootView, binding_included, llYearly,
          rbMonthly, rbYearly, rgPlan, tvMonthlyPrice, tvSubscriptionNow, tvYearlyPrice);
    }
    // Converts the numeric id into its readable resource name, so the message identifies the view
    // as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
