// Replacement for the render.animations library's Attention animations: Pulse scales the view up
// by a tenth and back.
package render.animations;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public final class Attention {
    private Attention() {
    }

    public static AnimatorSet Pulse(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.1f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.1f, 1f));
        return set;
    }
}
