// Stand-in for the IronSource SDK's IronSourceBannerLayout: an empty banner view; with no ad
// service here nothing is ever loaded into it.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

public class IronSourceBannerLayout extends FrameLayout {
    public IronSourceBannerLayout(Activity activity) {
        super(activity);
    }
}
