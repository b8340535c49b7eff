// Replacement for the render.animations library's Fade animations: Out fades the view from opaque
// to transparent.
package render.animations;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public final class Fade {
    private Fade() {
    }

    public static AnimatorSet Out(View view) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f));
        return set;
    }
}
