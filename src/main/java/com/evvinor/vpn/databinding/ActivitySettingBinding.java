/*
 * Binds the settings layout: inflate builds R.layout.activity_setting and passes it to bind, which
 * finds the included toolbar, five icons, four row containers and the version text by id. The
 * toolbar is wrapped in a ToolBarBinding first. The remaining ten lookups run in a fixed order and
 * stop at the first miss. Two ids track progress, so the NullPointerException thrown on failure
 * names the view that was missing, including when that view is the toolbar.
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

import com.evvinor.vpn.R;

/**
 * All fields are final and fixed at construction through bind, with no setters, so a re-inflated
 * tree needs a fresh binding.
 */
public final class ActivitySettingBinding implements ViewBinding {
    public final ToolBarBinding included;
    public final ImageView ivAbout;
    public final ImageView ivPrivacy;
    public final ImageView ivRestore;
    public final ImageView ivSubscriptions;
    public final ImageView ivTerms;
    /**
     * Private root, exposed through getRoot as the LinearLayout that bind casts the inflated view
     * to.
     */
    private final LinearLayout rootView;
    public final RelativeLayout rlAboutUs;
    public final RelativeLayout rlPrivacyPolicy;
    public final RelativeLayout rlSubscriptions;
    public final RelativeLayout rlTermsConditions;
    public final TextView tvVersion;

    /**
     * Private; every argument reaching it has passed a null check in bind.
     */
    private ActivitySettingBinding(LinearLayout rootView, ToolBarBinding included, ImageView ivAbout, ImageView ivPrivacy, ImageView ivRestore, ImageView ivSubscriptions, ImageView ivTerms, RelativeLayout rlAboutUs, RelativeLayout rlPrivacyPolicy, RelativeLayout rlSubscriptions, RelativeLayout rlTermsConditions, TextView tvVersion) {
        this.rootView = rootView;
        this.included = included;
        this.ivAbout = ivAbout;
        this.ivPrivacy = ivPrivacy;
        this.ivRestore = ivRestore;
        this.ivSubscriptions = ivSubscriptions;
        this.ivTerms = ivTerms;
        this.rlAboutUs = rlAboutUs;
        this.rlPrivacyPolicy = rlPrivacyPolicy;
        this.rlSubscriptions = rlSubscriptions;
        this.rlTermsConditions = rlTermsConditions;
        this.tvVersion = tvVersion;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so nothing is attached and the root gets no parent-derived layout
     * params.
     */
    public static ActivitySettingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing viewGroup with attach set to false lets the inflater derive layout params from it;
     * addView then attaches the view only on request and needs viewGroup to be non-null.
     */
    public static ActivitySettingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_setting, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * The root must be a LinearLayout, or the cast at construction throws ClassCastException.
     */
    public static ActivitySettingBinding bind(View view) {
        // id of the view currently being looked up, reported if it is missing
        int missingId = R.id.included;
        // If the toolbar is absent, missingId still holds R.id.included and control goes straight
        // to the throw.
        View includedView = ViewBindings.findChildViewById(view, R.id.included);
        if (includedView != null) {
            ToolBarBinding included = ToolBarBinding.bind(includedView);
            // childId records each inner lookup and is copied into missingId only after the chain
            // falls through, so the message names the failed child rather than the toolbar.
            int childId = R.id.ivAbout;
            ImageView ivAbout = (ImageView) ViewBindings.findChildViewById(view, R.id.ivAbout);
            if (ivAbout != null) {
                childId = R.id.ivPrivacy;
                ImageView ivPrivacy = (ImageView) ViewBindings.findChildViewById(view, R.id.ivPrivacy);
                if (ivPrivacy != null) {
                    childId = R.id.ivRestore;
                    ImageView ivRestore = (ImageView) ViewBindings.findChildViewById(view, R.id.ivRestore);
                    if (ivRestore != null) {
                        childId = R.id.ivSubscriptions;
                        ImageView ivSubscriptions = (ImageView) ViewBindings.findChildViewById(view, R.id.ivSubscriptions);
                        if (ivSubscriptions != null) {
                            childId = R.id.ivTerms;
                            ImageView ivTerms = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTerms);
                            if (ivTerms != null) {
                                childId = R.id.rlAboutUs;
                                RelativeLayout rlAboutUs = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlAboutUs);
                                if (rlAboutUs != null) {
                                    childId = R.id.rlPrivacyPolicy;
                                    RelativeLayout rlPrivacyPolicy = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlPrivacyPolicy);
                                    if (rlPrivacyPolicy != null) {
                                        childId = R.id.rlSubscriptions;
                                        RelativeLayout rlSubscriptions = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlSubscriptions);
                                        if (rlSubscriptions != null) {
                                            childId = R.id.rlTermsConditions;
                                            RelativeLayout rlTermsConditions = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlTermsConditions);
                                            if (rlTermsConditions != null) {
                                                childId = R.id.tvVersion;
                                                TextView tvVersion = (TextView) ViewBindings.findChildViewById(view, R.id.tvVersion);
                                                if (tvVersion != null) {
                                                    // Reached only when the toolbar and all ten child
                                                    // lookups succeeded.
                                                    return new ActivitySettingBinding((LinearLayout) view, included, ivAbout, ivPrivacy, ivRestore, ivSubscriptions, ivTerms, rlAboutUs, rlPrivacyPolicy, rlSubscriptions, rlTermsConditions, tvVersion);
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
            // Example: if rlSubscriptions is missing, childId was set to R.id.rlSubscriptions
            // before its lookup, the nested ifs fall out here, and missingId becomes that id.
            missingId = childId;
        }
        // getResourceName turns the recorded id into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
