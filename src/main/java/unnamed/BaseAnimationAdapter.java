/*
 * Wraps another RecyclerView adapter and adds an entrance animation to each row it binds. View
 * creation, binding, counts, view types, ids, recycling and observer registration all go to the
 * wrapped adapter. Subclasses supply the animators through getAnimators, and onBindViewHolder runs
 * them with the shared duration and interpolator after the wrapped adapter has bound the row. With
 * firstOnly set, lastAnimatedPosition keeps the highest position animated so far, so rows bound
 * again while scrolling back show without animation, reset to a neutral state.
 */
package unnamed;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public abstract class BaseAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter that creates and binds the real rows; this class only adds animation around it.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;
    private int duration = 300;
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * Starts at -1 so that position 0 counts as new on the first bind.
     */
    private int lastAnimatedPosition = -1;
    private boolean firstOnly = true;

    public BaseAnimationAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        this.wrappedAdapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        wrappedAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        wrappedAdapter.unregisterAdapterDataObserver(observer);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        wrappedAdapter.onBindViewHolder(holder, position);

        // Uses the holder's adapter position, not the position argument, for the first-only check.
        int adapterPosition = holder.getAdapterPosition();
        // Example: with firstOnly true and lastAnimatedPosition 5, binding position 6 animates and
        // stores 6, while binding position 3 takes the else branch. With firstOnly false, every
        // bind animates.
        if (!firstOnly || adapterPosition > lastAnimatedPosition) {
            for (Animator anim : getAnimators(holder.itemView)) {
                anim.setDuration(duration).start();
                anim.setInterpolator(interpolator);
            }
            lastAnimatedPosition = adapterPosition;
        } else {
            // A recycled view may still carry scale or other values from an earlier animation, so
            // it is put back to rest before it is shown.
            ViewStateResetter.resetViewState(holder.itemView);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewRecycled(holder);
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return wrappedAdapter.getItemCount();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    /**
     * @return a not null array of animators
     */
    protected abstract Animator[] getAnimators(View view);

    @Override
    public int getItemViewType(int position) {
        return wrappedAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return wrappedAdapter.getItemId(position);
    }
}
