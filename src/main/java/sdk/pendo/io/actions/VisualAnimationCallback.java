/*
 * Adapts a YoYo animator callback to VisualAnimationManager. When the animator reports through
 * call, the stored animationType picks which static manager method receives the manager, listener
 * and animator.
 */
package sdk.pendo.io.actions;

import android.animation.Animator;

import external.sdk.pendo.io.yoyo.YoYo;
import sdk.pendo.io.animation.AnimationListener;

public final class VisualAnimationCallback implements YoYo.AnimatorCallback {
    public final AnimationListener animationCallback;
    public final VisualAnimationManager manager;
    /**
     * Only 0 is matched explicitly; every other value, negatives included, goes to
     * onSecondaryAnimation.
     */
    public final int animationType;

    public VisualAnimationCallback(VisualAnimationManager manager, AnimationListener animationCallback, int animationType) {
        this.animationType = animationType;
        this.manager = manager;
        this.animationCallback = animationCallback;
    }

    @Override
    public final void call(Animator animator) {
        // Fields are copied into locals and passed explicitly, because the manager methods are
        // static and take the instance as their first parameter.
        int type = this.animationType;
        AnimationListener listener = this.animationCallback;
        VisualAnimationManager visualAnimationManager = this.manager;
        // animationType selects which manager callback handles the animator
        switch (type) {
            case 0:
                VisualAnimationManager.onPrimaryAnimation(visualAnimationManager, listener, animator);
                return;
            default:
                VisualAnimationManager.onSecondaryAnimation(visualAnimationManager, listener, animator);
                return;
        }
    }
}
