// Replacement for the render.animations library's Render: plays an AnimatorSet made by Attention
// or Fade, for the set duration (1000 ms unless changed).
package render.animations;

import android.animation.AnimatorSet;
import android.content.Context;

public class Render {
    private AnimatorSet animation;
    private long duration = 1000;

    public Render(Context context) {
    }

    public void setAnimation(AnimatorSet animation) {
        this.animation = animation;
        animation.setDuration(duration);
    }

    public void setDuration(long duration) {
        this.duration = duration;
        if (animation != null) {
            animation.setDuration(duration);
        }
    }

    public void start() {
        if (animation != null) {
            animation.start();
        }
    }
}
