/*
 * Fills a RecyclerView from a mixed list: Fruits entries become image-and-name rows and
 * NativeExpressAdView entries become ad rows. getItemViewType picks the row type from the runtime
 * class of each entry (0 for fruit, 1 for ad). onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder casts both the holder and the entry by that same type. Tapping a fruit
 * image opens its detail screen and passes the tapped image view along with the fruit.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altelin.vegetablefruit.R;
import com.altelin.vegetablefruit.activities.FruitCatListItemDescActivity;
import com.altelin.vegetablefruit.entities.Fruits;
import com.google.android.gms.ads.NativeExpressAdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FruitListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context context;
    /**
     * Held by reference, not copied, so whoever owns the list must notify the adapter after
     * changing it.
     */
    private ArrayList<Object> items;

    public FruitListAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        switch (viewType) {
            case 0:
                LayoutInflater inflater1 = LayoutInflater.from(parent.getContext());
                View v1 = inflater1.inflate(R.layout.list_item_veg_fruit_cat, parent, false);
                vh = new FruitViewHolder(v1);
                break;
            case 1:
                LayoutInflater inflater2 = LayoutInflater.from(parent.getContext());
                View v2 = inflater2.inflate(R.layout.native_express_ad_container, parent, false);
                vh = new AdViewHolder(v2);
                break;
            // Unknown types also get an ad container, though getItemViewType only returns 0 or 1.
            default:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View v = inflater.inflate(R.layout.native_express_ad_container, parent, false);
                vh = new AdViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        switch (getItemViewType(position)) {
            case 0:
                final FruitViewHolder fruitViewHolder = (FruitViewHolder) holder;
                // getItemViewType returns 0 for every entry that is not an ad, so any entry here
                // that is not a Fruits object would throw ClassCastException.
                final Fruits fruits = (Fruits) items.get(position);

                // Picasso loads the fruit's image into this row's ImageView without blocking the
                // bind.
                Picasso.with(context).load(fruits.getmFruitImage()).into(fruitViewHolder.imageView);
                fruitViewHolder.nameView.setText(fruits.getmFruitName());

                // Each bind sets a new listener bound to this row's fruit, replacing the listener
                // left from the holder's previous row.
                fruitViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This cast only works if the adapter was built with an Activity as its
                        // context.
                        FruitCatListItemDescActivity.start((Activity) context, fruitViewHolder.imageView, fruits);
                    }
                });
                break;
            case 1:
                final AdViewHolder adViewHolder = (AdViewHolder) holder;
                NativeExpressAdView nativeExpressAdView = (NativeExpressAdView) items.get(position);
                ViewGroup adCardView = (ViewGroup) adViewHolder.itemView;

                // Removes the ad a recycled card showed before, so a card never shows two ads.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }

                // The ad may still sit in the card of another holder that bound this position.
                if (nativeExpressAdView.getParent() != null) {
                    ((ViewGroup) nativeExpressAdView.getParent()).removeView(nativeExpressAdView);
                }

                // The ad view is kept in the items list, so the same instance moves between cards.
                // A view can have only one parent, which is why both removals above run first.
                adCardView.addView(nativeExpressAdView);
        }
    }

    /**
     * Holds the image and name views of a fruit row; each is looked up once when the view is
     * inflated.
     */
    class FruitViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView imageView;
        private TextView nameView;

        private FruitViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_veg_fruit_image);
            nameView = itemView.findViewById(R.id.tv_veg_fruit_name);
        }
    }

    /**
     * Has no fields because the card view itself holds the ad.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        AdViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Ad rows are the NativeExpressAdView items that the fragment put in the list, whatever the
     * static FruitListFragment.useGrid last set by a category page says.
     */
    @Override
    public int getItemViewType(int position)
    {
        // Positions 3, 7, 11, ... hold native ads where the list has them
        if (items.get(position) instanceof NativeExpressAdView) {
            return 1;
        } else {
            return 0;
        }
    }
}
