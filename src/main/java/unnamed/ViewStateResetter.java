/*
 * Puts an animated view back in its resting state, as BaseAnimationAdapter needs for rows it binds
 * without animation.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

public final class ViewStateResetter {
    // Restores the default alpha, scale, translation, rotation and pivot of a view
    public static void resetViewState(View view) {
        ViewCompat.setAlpha(view, 1f);
        ViewCompat.setScaleY(view, 1f);
        ViewCompat.setScaleX(view, 1f);
        ViewCompat.setTranslationY(view, 0f);
        ViewCompat.setTranslationX(view, 0f);
        ViewCompat.setRotation(view, 0f);
        ViewCompat.setRotationY(view, 0f);
        ViewCompat.setRotationX(view, 0f);
        // The pivot uses the measured size with integer division; for example, a height of 101 px
        // gives a pivot of 50, and a view not yet measured gets a pivot of 0.
        ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
        // Clears the interpolator and start delay on the view's ViewPropertyAnimatorCompat, so
        // settings left from an earlier animate() call do not carry over to the next one.
        ViewCompat.animate(view).setInterpolator(null).setStartDelay(0L);
    }
}
