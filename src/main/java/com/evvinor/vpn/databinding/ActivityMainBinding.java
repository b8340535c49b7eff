/*
 * Binds the main-screen layout's views to typed fields. inflate turns R.layout.activity_main into
 * a view tree and hands it to bind. bind looks up fifteen child views by id in a fixed order and
 * stores them, with the root, in final fields. Before each lookup, bind records that lookup's id
 * in missingId, so when any view is absent the chain drops out and the thrown NullPointerException
 * names the first one not found. getRoot returns the inflated root, and the public fields give
 * direct access to the views without searching the tree again.
 */
package com.evvinor.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.evvinor.vpn.R;

/**
 * Every field is final and set once by the private constructor, so a binding always refers to the
 * views of the one tree it was built from; re-inflating the layout needs a new binding.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final RelativeLayout adView;
    public final ImageView ivAppLogo;
    /**
     * Typed as LottieAnimationView, so code using this field can drive an animation on it rather
     * than only set an image.
     */
    public final LottieAnimationView ivConnectDisconnect;
    public final ImageView ivConnected;
    public final ImageView ivDisconnected;
    public final ImageView ivFlag;
    public final ImageView ivSetting;
    public final LinearLayout llStatusIp;
    /**
     * Kept private and reached through getRoot; bind requires the inflated root to be a
     * RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final RelativeLayout rlHeader;
    public final RelativeLayout rlServerList;
    /**
     * Bound from the view with id spin_kit, so the field name and the layout id differ.
     */
    public final SpinKitView spinKit;
    public final TextView tvServerNm;
    public final TextView tvStatus;
    public final TextView tvTapToConnect;
    public final TextView tvYourIp;

    /**
     * Private so that instances only come from bind, which has already checked that every argument
     * is non-null.
     */
    private ActivityMainBinding(RelativeLayout rootView, RelativeLayout adView, ImageView ivAppLogo, LottieAnimationView ivConnectDisconnect, ImageView ivConnected, ImageView ivDisconnected, ImageView ivFlag, ImageView ivSetting, LinearLayout llStatusIp, RelativeLayout rlHeader, RelativeLayout rlServerList, SpinKitView spinKit, TextView tvServerNm, TextView tvStatus, TextView tvTapToConnect, TextView tvYourIp) {
        this.rootView = rootView;
        this.adView = adView;
        this.ivAppLogo = ivAppLogo;
        this.ivConnectDisconnect = ivConnectDisconnect;
        this.ivConnected = ivConnected;
        this.ivDisconnected = ivDisconnected;
        this.ivFlag = ivFlag;
        this.ivSetting = ivSetting;
        this.llStatusIp = llStatusIp;
        this.rlHeader = rlHeader;
        this.rlServerList = rlServerList;
        this.spinKit = spinKit;
        this.tvServerNm = tvServerNm;
        this.tvStatus = tvStatus;
        this.tvTapToConnect = tvTapToConnect;
        this.tvYourIp = tvYourIp;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, matching the cast applied to the root
     * in bind.
     */
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so nothing is attached and the root's layout params are not
     * resolved against any container.
     */
    public static ActivityMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating against viewGroup with attach set to false lets the inflater build layout params
     * that fit that parent; addView then attaches the view only when asked. attachToParent true
     * needs a non-null viewGroup, since addView is called on it.
     */
    public static ActivityMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Works on any already-inflated tree whose root is a RelativeLayout holding all fifteen ids; a
     * different root type raises ClassCastException at construction.
     */
    public static ActivityMainBinding bind(View view) {
        // id of the view currently being looked up, reported if it is missing
        int missingId = R.id.adView;
        // findChildViewById searches below view for the id; a null result skips every later lookup
        // and goes straight to the throw.
        RelativeLayout adView = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.adView);
        if (adView != null) {
            missingId = R.id.ivAppLogo;
            ImageView ivAppLogo = (ImageView) ViewBindings.findChildViewById(view, R.id.ivAppLogo);
            if (ivAppLogo != null) {
                missingId = R.id.ivConnectDisconnect;
                LottieAnimationView ivConnectDisconnect = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.ivConnectDisconnect);
                if (ivConnectDisconnect != null) {
                    missingId = R.id.ivConnected;
                    ImageView ivConnected = (ImageView) ViewBindings.findChildViewById(view, R.id.ivConnected);
                    if (ivConnected != null) {
                        missingId = R.id.ivDisconnected;
                        ImageView ivDisconnected = (ImageView) ViewBindings.findChildViewById(view, R.id.ivDisconnected);
                        if (ivDisconnected != null) {
                            missingId = R.id.ivFlag;
                            ImageView ivFlag = (ImageView) ViewBindings.findChildViewById(view, R.id.ivFlag);
                            if (ivFlag != null) {
                                missingId = R.id.ivSetting;
                                ImageView ivSetting = (ImageView) ViewBindings.findChildViewById(view, R.id.ivSetting);
                                if (ivSetting != null) {
                                    missingId = R.id.llStatusIp;
                                    LinearLayout llStatusIp = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llStatusIp);
                                    if (llStatusIp != null) {
                                        missingId = R.id.rlHeader;
                                        RelativeLayout rlHeader = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlHeader);
                                        if (rlHeader != null) {
                                            missingId = R.id.rlServerList;
                                            RelativeLayout rlServerList = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlServerList);
                                            if (rlServerList != null) {
                                                missingId = R.id.spin_kit;
                                                SpinKitView spinKit = (SpinKitView) ViewBindings.findChildViewById(view, R.id.spin_kit);
                                                if (spinKit != null) {
                                                    missingId = R.id.tvServerNm;
                                                    TextView tvServerNm = (TextView) ViewBindings.findChildViewById(view, R.id.tvServerNm);
                                                    if (tvServerNm != null) {
                                                        missingId = R.id.tvStatus;
                                                        TextView tvStatus = (TextView) ViewBindings.findChildViewById(view, R.id.tvStatus);
                                                        if (tvStatus != null) {
                                                            missingId = R.id.tvTapToConnect;
                                                            TextView tvTapToConnect = (TextView) ViewBindings.findChildViewById(view, R.id.tvTapToConnect);
                                                            if (tvTapToConnect != null) {
                                                                missingId = R.id.tvYourIp;
                                                                TextView tvYourIp = (TextView) ViewBindings.findChildViewById(view, R.id.tvYourIp);
                                                                if (tvYourIp != null) {
                                                                    // Reached only when all fifteen lookups succeeded;
                                                                    // the root itself is cast, not looked up.
                                                                    return new ActivityMainBinding((RelativeLayout) view, adView, ivAppLogo, ivConnectDisconnect, ivConnected, ivDisconnected, ivFlag, ivSetting, llStatusIp, rlHeader, rlServerList, spinKit, tvServerNm, tvStatus, tvTapToConnect, tvYourIp);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tvStatus is absent, missingId was set to R.id.tvStatus just before its
        // lookup, so the message ends with the name getResourceName gives for that id, in
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
