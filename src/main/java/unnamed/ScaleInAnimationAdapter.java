/*
 * Supplies the entrance animation for BaseAnimationAdapter: each bound row grows from initialScale
 * to full size on both axes at once. The one-argument constructor starts rows at half size.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScaleInAnimationAdapter extends BaseAnimationAdapter {

    /**
     * Starting scale for both axes; a value of 1 would give no visible growth.
     */
    private final float initialScale;

    public ScaleInAnimationAdapter(RecyclerView.Adapter adapter) {
        this(adapter, 0.5f);
    }

    public ScaleInAnimationAdapter(RecyclerView.Adapter adapter, float from) {
        super(adapter);
        this.initialScale = from;
    }

    @Override
    protected Animator[] getAnimators(View view) {
        return new ObjectAnimator[]{
                ObjectAnimator.ofFloat(view, "scaleX", initialScale, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", initialScale, 1f)
        };
    }
}
