/*
 * Collects entrance animators and plays them all at once in one AnimatorSet: createAnimation
 * builds a single view's fade and slide, addAnimation queues animators, setDuration sets the
 * length for the whole set, and start hands the queued list to the set.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays entrance animations together: each view fades and slides in.
 */
public class AnimationBuilder {
    public final Activity activity;
    public final List<Animator> animators = new ArrayList<>();
    public final AnimatorSet set = new AnimatorSet();

    public AnimationBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * The view starts fully transparent and 24 dp left of its place, then fades to opaque while
     * sliding back to offset 0, with both parts running together.
     */
    public static Animator createAnimation(View view) {
        AnimatorSet entrance = new AnimatorSet();
        entrance.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, -view.getResources().getDisplayMetrics().density * 24, 0f));
        return entrance;
    }

    public void addAnimation(Animator animator) {
        animators.add(animator);
    }

    public void setDuration(long duration) {
        set.setDuration(duration);
    }

    public void start() {
        // The list is handed over only here, so animators added after start are not played.
        set.playTogether(animators);
        set.start();
    }
}
