package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

public final class ViewStateResetter {
    // Restores the default alpha, scale, translation, rotation and pivot of a view
    public static void resetViewState(View view) {
        ViewPropertyCompat.setAlpha(view, 1f);
        ViewPropertyCompat.setScaleY(view, 1f);
        ViewPropertyCompat.setScaleX(view, 1f);
        ViewPropertyCompat.setTranslationY(view, 0f);
        ViewPropertyCompat.setTranslationX(view, 0f);
        ViewPropertyCompat.setRotation(view, 0f);
        ViewPropertyCompat.setRotationY(view, 0f);
        ViewPropertyCompat.setRotationX(view, 0f);
        // Pivot returns to the centre with integer division, so a view 101 px tall gets pivot 50.
        // An unmeasured view gets pivot 0.
        ViewPropertyCompat.setPivotY(view, view.getMeasuredHeight() / 2);
        ViewPropertyCompat.setPivotX(view, view.getMeasuredWidth() / 2);
        ViewPropertyCompat.animate(view).setInterpolator((Interpolator) null).setStartDelay(0L);
    }
}
