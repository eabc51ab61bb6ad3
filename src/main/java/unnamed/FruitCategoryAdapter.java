/*
 * Binds fruit categories to grid cells. Each cell loads the category image with Picasso and sets
 * the name resource, and a click listener on the image calls openCategory. openCategory is the one
 * hook a subclass overrides, so VegCategoryAdapter reuses all the binding and swaps only the
 * screen that opens. The context loads the images and, cast to Activity, starts the transition.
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
import com.altelin.vegetablefruit.activities.FruitCatListActivity;
import com.altelin.vegetablefruit.entities.Category;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Grid cells of the fruit categories: image and name. A tap on the image opens that category's
 * page of the category screen. context must be an Activity.
 */
public class FruitCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<Category> categories;

    public FruitCategoryAdapter(Context context, ArrayList<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_veg_fruit_cat, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        final Category category = categories.get(position);

        Picasso.with(context).load(category.getImageId()).into(categoryViewHolder.imageView);
        categoryViewHolder.nameView.setText(category.getCategory_name());

        // A new listener is set on every bind, so it replaces the listener a recycled cell had.
        categoryViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read when the tap happens, not at bind time, so the page
                // index matches the cell's place in the list at the moment of the tap.
                openCategory((Activity) context, categoryViewHolder.imageView, category,
                        categoryViewHolder.getAdapterPosition());
            }
        });
    }

    /**
     * Opens the category screen on the tapped category's page.
     */
    protected void openCategory(Activity activity, View view, Category category, int position) {
        FruitCatListActivity.start(activity, view, category, position);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView nameView;

        private CategoryViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per cell, so every later bind reuses them.
            imageView = itemView.findViewById(R.id.iv_veg_fruit_image);
            nameView = itemView.findViewById(R.id.tv_veg_fruit_name);
        }
    }
}
