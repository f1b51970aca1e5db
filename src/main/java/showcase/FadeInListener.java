/*
 * Adapts the end of an Animator to a plain Runnable, so fade-in code passes its finishing step
 * without touching animation listener APIs.
 */
package showcase;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs its action when the fade-in animation ends.
 */
public final class FadeInListener extends AnimatorListenerAdapter {

    public final Runnable onComplete;

    public FadeInListener(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onComplete.run();
    }
}
