/*
 * Reuses all of the fruit adapter's binding and overrides only openCategory. A tap on a vegetable
 * category therefore starts VegCatListActivity on that category's page, with the same shared-image
 * transition.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.altelin.vegetablefruit.activities.VegCatListActivity;
import com.altelin.vegetablefruit.entities.Category;

import java.util.ArrayList;

/**
 * Grid cells of the vegetable categories, as for fruits; a tap opens the vegetable category
 * screen.
 */
public class VegCategoryAdapter extends FruitCategoryAdapter {

    public VegCategoryAdapter(Context context, ArrayList<Category> categories) {
        super(context, categories);
    }

    @Override
    protected void openCategory(Activity activity, View view, Category category, int position) {
        VegCatListActivity.start(activity, view, category, position);
    }
}
