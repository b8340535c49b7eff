/*
 * Binds the item_server_list layout, a LinearLayout holding a RecyclerView and a text view.
 * inflate builds the tree, and bind looks up rvCountryList and then tvServerNm. It returns a
 * binding only when both are present; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.evvinor.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvinor.vpn.R;

public final class ItemServerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the RecyclerView itself is bound; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvCountryList;

  @NonNull
  public final TextView tvServerNm;

  private ItemServerListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCountryList, @NonNull TextView tvServerNm) {
    this.rootView = rootView;
    this.rvCountryList = rvCountryList;
    this.tvServerNm = tvServerNm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflater call whatever attachToParent says, so the root is added at
    // most once, by addView.
    View root = inflater.inflate(R.layout.item_server_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServerListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rvCountryList;
      RecyclerView rvCountryList = ViewBindings.findChildViewById(rootView, id);
      if (rvCountryList == null) {
        break missingId;
      }

      id = R.id.tvServerNm;
      TextView tvServerNm = ViewBindings.findChildViewById(rootView, id);
      if (tvServerNm == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; reaching this line means both lookups returned
      // non-null.
      return new ItemServerListBinding((LinearLayout) rootView, rvCountryList, tvServerNm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
