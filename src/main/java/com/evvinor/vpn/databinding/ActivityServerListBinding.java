/*
 * Binds the server-list layout: inflate builds R.layout.activity_server_list, and bind finds the
 * included toolbar and the RecyclerView by id, wrapping the toolbar in its own ToolBarBinding. A
 * missing view makes bind throw a NullPointerException naming the first id not found, tracked in
 * missingId.
 */
package com.evvinor.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvinor.vpn.R;

public final class ActivityServerListBinding implements ViewBinding {
    public final ToolBarBinding included;
    private final LinearLayout rootView;
    public final RecyclerView rvServerList;

    private ActivityServerListBinding(LinearLayout rootView, ToolBarBinding included, RecyclerView rvServerList) {
        this.rootView = rootView;
        this.included = included;
        this.rvServerList = rvServerList;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityServerListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Requires a non-null viewGroup when attachToParent is true, since addView is called on it;
     * the parent is still passed to inflate so layout params fit it.
     */
    public static ActivityServerListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_server_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivityServerListBinding bind(View view) {
        // id of the view currently being looked up, reported if it is missing
        int missingId = R.id.included;
        // The included layout is found as a plain View and handed to ToolBarBinding.bind before
        // the RecyclerView is looked up; if it is absent, missingId still holds R.id.included.
        View includedView = ViewBindings.findChildViewById(view, R.id.included);
        if (includedView != null) {
            ToolBarBinding included = ToolBarBinding.bind(includedView);
            missingId = R.id.rvServerList;
            RecyclerView rvServerList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvServerList);
            if (rvServerList != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException.
                return new ActivityServerListBinding((LinearLayout) view, included, rvServerList);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
