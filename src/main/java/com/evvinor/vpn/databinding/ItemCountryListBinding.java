/*
 * Binds the item_country_list layout, a LinearLayout row holding three image views and a text
 * view. Either inflate overload creates the row and calls bind, which resolves ivFlag, ivNext,
 * ivPrimeConnection and tvServerNm in that order. The resulting object keeps those lookups, so
 * code updating the row reads the fields instead of searching by id again.
 */
package com.evvinor.vpn.databinding;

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

import com.evvinor.vpn.R;

public final class ItemCountryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrimeConnection;

  @NonNull
  public final TextView tvServerNm;

  private ItemCountryListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFlag,
      @NonNull ImageView ivNext, @NonNull ImageView ivPrimeConnection,
      @NonNull TextView tvServerNm) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.ivNext = ivNext;
    this.ivPrimeConnection = ivPrimeConnection;
    this.tvServerNm = tvServerNm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For a non-null parent with attachToParent false, the row receives layout params generated by
    // that parent but is not added to it.
    View root = inflater.inflate(R.layout.item_country_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first absent id in this order stops the search. For example, with only ivNext missing,
      // ivFlag passes, id becomes R.id.ivNext, and the exception names ivNext.
      id = R.id.ivFlag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPrimeConnection;
      ImageView ivPrimeConnection = ViewBindings.findChildViewById(rootView, id);
      if (ivPrimeConnection == null) {
        break missingId;
      }

      id = R.id.tvServerNm;
      TextView tvServerNm = ViewBindings.findChildViewById(rootView, id);
      if (tvServerNm == null) {
        break missingId;
      }

      // Every view passed here was null-checked above, and the root must be a LinearLayout for the
      // cast.
      return new ItemCountryListBinding((LinearLayout) rootView, ivFlag, ivNext,
          ivPrimeConnection, tvServerNm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
