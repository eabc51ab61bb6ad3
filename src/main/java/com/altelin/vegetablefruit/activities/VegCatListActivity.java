/*
 * Runs the vegetable category browser. start launches it with a shared-element transition and
 * passes the tapped category's title, image and position. onCreate loads every category and fills
 * the pager through showPages. currentPosition is the shared state: the page listener writes it,
 * and showPages and onOffsetChanged read it, to keep the same page after a layout switch and to
 * title the collapsed bar.
 */
package com.altelin.vegetablefruit.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altelin.vegetablefruit.R;
import com.altelin.vegetablefruit.entities.Category;
import com.altelin.vegetablefruit.fragment.VegListFragment;
import com.squareup.picasso.Picasso;

import java.sql.SQLException;
import java.util.ArrayList;

import unnamed.VegetableDatabaseManager;

/**
 * Shows one pager page per vegetable category, switches every page between list and grid layout
 * with the floating button, and keeps the titles and the header image in step with the page on
 * screen.
 */
public class VegCatListActivity extends AppCompatActivity implements
        AppBarLayout.OnOffsetChangedListener, View.OnClickListener {

    /**
     * The layout the pages show: false is the list with ad rows, true the two-column grid.
     */
    private boolean useGrid = false;

    /**
     * Filled once in onCreate. The pager pages and the index used by the title and image lookups
     * both follow this list's order.
     */
    private ArrayList<Category> categories = new ArrayList<>();
    /**
     * Index of the page on screen. It starts from the intent's position extra, defaulting to the
     * first page, and changes on every page selection.
     */
    private int currentPosition;

    private TextView toolbarTitle;
    private ViewPager viewPager;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView headerImage;
    private FloatingActionButton fabChange;

    /**
     * Opens the screen on the page of the given category, as FruitCatListActivity.start does.
     */
    public static void start(Activity activity, View view, Category category, int currentPosition) {
        // The title and the image travel as resource ids and are read back with getIntExtra in
        // onCreate.
        Intent intent = new Intent(activity, VegCatListActivity.class);
        intent.putExtra("category_title", category.getCategory_name());
        intent.putExtra("category_key_image", category.getImageId());
        intent.putExtra("position", currentPosition);

        // The tapped view and the app bar share the transition name category_key_image, so the
        // image animates into the header.
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity, view, "category_key_image");
        ActivityCompat.startActivity(activity, intent, optionsCompat.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_veg_cat_list);

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_veg_layout);
        ViewCompat.setTransitionName(appBarLayout, "category_key_image");
        appBarLayout.addOnOffsetChangedListener(this);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_veg_activity));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        currentPosition = getIntent().getIntExtra("position", 0);

        toolbarTitle = (TextView) findViewById(R.id.tv_toolbar_veg);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.ctl_select_veg_cat);
        // Until the first page change, the header shows the category passed in the intent, not one
        // looked up in the list.
        collapsingToolbar.setTitle(getString(getIntent().getIntExtra("category_title", 0)));
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(android.R.color.white));
        headerImage = (ImageView) findViewById(R.id.iv_veg_cat_image);
        Picasso.with(this).load(getIntent().getIntExtra("category_key_image", 0)).into(headerImage);
        fabChange = (FloatingActionButton) findViewById(R.id.fb_change_list_veg);
        fabChange.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.vp_veg_cat_list);

        // A failed read is printed and leaves categories as the empty list, so the pager gets no
        // pages.
        VegetableDatabaseManager vegetableDatabaseManager = new VegetableDatabaseManager(this);
        try {
            vegetableDatabaseManager.open();
            categories = vegetableDatabaseManager.getCategories();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        vegetableDatabaseManager.close();

        showPages();

        // The listener is added after showPages, so the first setCurrentItem does not trigger it;
        // the header keeps the intent's title and image.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                collapsingToolbar.setTitle(getString(categories.get(position).getCategory_name()));
                Picasso.with(VegCatListActivity.this).load(categories.get(position).getImageId()).into(headerImage);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed instead of opening the parent screen, so it returns to
            // whichever screen started this one.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fb_change_list_veg) {
            // The layout reaches each fragment only as an argument when the fragment is created,
            // so every tap rebuilds all pages.
            useGrid = !useGrid;
            showPages();
        }
    }

    /**
     * The pinned title is cleared at full expansion and shows the category at full collapse.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // i is 0 at full expansion and falls to minus the total scroll range at full collapse; in
        // between, the title keeps its text. Example: with a range of 300, offset 0 clears it,
        // -300 sets it, and -150 changes nothing.
        if (i == 0) {
            toolbarTitle.setText("");
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            toolbarTitle.setText(getString(categories.get(currentPosition).getCategory_name()));
        }
    }

    /**
     * Builds one page per category in the current layout and stays on the current page. The
     * button shows the layout a tap switches to.
     */
    private void showPages() {
        fabChange.setImageResource(useGrid ? R.drawable.icon_list : R.drawable.grid);

        // A fresh adapter is built on each call from the fruit screen's pager adapter class, with
        // one VegListFragment per category in list order.
        FruitCatListActivity.FruitPagerAdapter adapter =
                new FruitCatListActivity.FruitPagerAdapter(getSupportFragmentManager());
        for (Category category : categories) {
            VegListFragment vegListFragment = new VegListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("category_key_id_bundle", category.getCategory_id());
            bundle.putBoolean("flag", useGrid);
            vegListFragment.setArguments(bundle);
            adapter.addFragment(vegListFragment);
        }
        viewPager.setAdapter(adapter);
        // Passing false skips the scroll animation, so a layout switch stays on the same page with
        // no visible movement.
        viewPager.setCurrentItem(currentPosition, false);
    }
}
