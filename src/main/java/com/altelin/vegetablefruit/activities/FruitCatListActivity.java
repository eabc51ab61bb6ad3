/*
 * Shows the fruit categories as swipeable pages. Each page is a FruitListFragment, one per
 * category that FruitDao returns, held in a FruitPagerAdapter. The floating action button switches
 * between a grid and a list. Each switch rebuilds the adapter with a different "flag" argument and
 * returns to currentPosition; switching to the list also loads an interstitial ad. currentPosition
 * is shared state: page scrolling updates it along with the header image and title, and collapsing
 * the app bar copies the title for that position into the toolbar. start() opens this screen with
 * a shared-element transition named "category_key_image", and onCreate gives that name to the app
 * bar.
 */
package com.altelin.vegetablefruit.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altelin.vegetablefruit.R;
import com.altelin.vegetablefruit.entities.Category;
import com.altelin.vegetablefruit.fragment.FruitListFragment;
import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import unnamed.FruitDao;

public class FruitCatListActivity extends AppCompatActivity implements
        AppBarLayout.OnOffsetChangedListener, View.OnClickListener{

    /**
     * Points at the activity itself, so the anonymous listeners below can look up resources
     * without qualifying the outer instance.
     */
    private Context context = this;

    //Declared boolean variable showingList
    //Use for show list mode when click on floating action button
    private boolean showingList = true;

    //Declared View variables
    private TextView toolbarTitle;

    //Declared ViewPager
    private ViewPager viewPager;

    //Declared CollapsingToolbarLayout
    private CollapsingToolbarLayout collapsingToolbar;

    //Declared FloatingActionButton
    private FloatingActionButton fabChange;

    //Declared current position
    //Use for pager adapter
    private int currentPosition;

    /**
     * Replaced on every showInterstitialAd call; the ad listener reads this field, so it shows the
     * most recently created ad.
     */
    private InterstitialAd interstitialAd;

    /**
     * Pager Adapter use for view pages.
     */
    static class FruitPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Page index equals insertion order, so page i is the i-th category in the order the DAO
         * returned them.
         */
        private final List<Fragment> fragments = new ArrayList<>();

        FruitPagerAdapter(FragmentManager fm){
            super(fm);
        }

        void addFragment(Fragment fragment){
            fragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions at or beyond the list size throw IndexOutOfBoundsException; the pager only
            // asks for positions below getCount().
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    /**
     * Method for start category list activity
     */
    public static void start(Activity activity, View view, Category category, int currentPosition) {

        Intent intent = new Intent(activity, FruitCatListActivity.class);

        // The extra keys here must match the getIntExtra calls in onCreate, or the values there
        // fall back to 0.
        intent.putExtra("category_title", category.getCategory_name());

        // Drawable resource id, later loaded into the header by Picasso.
        intent.putExtra("category_key_image", category.getImageId());

        // Lets the new screen open on the page matching the tapped category.
        intent.putExtra("position", currentPosition);

        // The transition name must equal the one onCreate assigns to the app bar, or the
        // shared-element animation has no target.
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity, view, "category_key_image");

        ActivityCompat.startActivity(activity, intent, optionsCompat.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fruit_cat_list);

        // Set up event for a transition
        final View bg_fruit_view = findViewById(R.id.app_bar_fruit_layout);
        // Pairs the app bar with the view passed to start() for the shared-element enter
        // transition.
        ViewCompat.setTransitionName(bg_fruit_view, "category_key_image");

        setupToolbar();

        //Extract integer data
        int categoryTitle = getIntent().getIntExtra("category_title", 0);
        // Missing extras default to 0; currentPosition 0 opens the first page.
        int imageId = getIntent().getIntExtra("category_key_image",0);
        currentPosition = getIntent().getIntExtra("position", 0);

        //Finds View By id
        viewPager = (ViewPager) findViewById(R.id.vp_fruit_cat_list);
        toolbarTitle = (TextView) findViewById(R.id.tv_toolbar_fruit);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.ctl_select_fruit_cat);
        // The title extra is used as a string resource id, not as literal text.
        collapsingToolbar.setTitle(context.getString(categoryTitle));
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(android.R.color.white));
        final ImageView imageView = (ImageView) findViewById(R.id.iv_fruit_cat_image);
        Picasso.with(this).load(imageId).into(imageView);
        fabChange = (FloatingActionButton) findViewById(R.id.fb_change_list_fruit);
        // This activity handles the click; onClick checks the view id.
        fabChange.setOnClickListener(this);

        // Starts in grid mode with showingList true, so the first button tap switches to the list.
        showGridMode();

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.ctl_select_fruit_cat);
        collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent));
        // Of the two setExpandedTitleColor calls, the last one sets the colour, so the expanded
        // title is white.
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(android.R.color.white));

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_fruit_layout);
        assert appBarLayout != null;
        // Lets onOffsetChanged swap the toolbar title as the app bar collapses and expands.
        appBarLayout.addOnOffsetChangedListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // onPageScrolled fires repeatedly while dragging, and position is the leftmost
                // visible page. For example, dragging from page 1 toward page 2 keeps reporting 1
                // until page 2 settles, then reports 2. Indexes 0–7 map to fixed titles and header
                // images; higher indexes leave both unchanged.
                if(position == 0){
                    currentPosition = position;
                    collapsingToolbar.setTitle(context.getResources().getString(R.string.berry_fruits));
                    Picasso.with(FruitCatListActivity.this).load(R.drawable.img_berry_fruits).into(imageView);
                } else if(position == 1){
                    currentPosition = position;
                    collapsingToolbar.setTitle(context.getResources().getString(R.string.citrus_fruits));
                    Picasso.with(FruitCatListActivity.this).load(R.drawable.img_citrus_fruits).into(imageView);
                } else if(position == 2){
                    currentPosition = position;
                    collapsingToolbar.setTitle(context.getResources().getString(R.string.dry_fruits));
                    Picasso.with(FruitCatListActivity.this).load(R.drawable.img_dry_fruits).into(imageView);
                } else if(position==3){
                    currentPosition = position;
                    collapsingToolbar.setTitle(context.getResources().getString(R.string.seed_fruits));
                    Picasso.with(FruitCatListActivity.this).load(R.drawable.img_seed_fruits).into(imageView);
                } else if(position==4){
                    currentPosition = position;
                    collapsingToolbar.setTitle(context.getResources().getString(R.string.stone_fruits));
                    Picasso.with(FruitCatListActivity.this).load(R.drawable.img_stone_fruits).into(imageView);
                } else if(position==5){
                    currentPosition = position;
                    collapsingToolbar.setTitle(context.getResources().getString(R.string.fleshy_simple_fruits));
                    Picasso.with(FruitCatListActivity.this).load(R.drawable.img_fleshy_simple).into(imageView);
                } else if(position==6){
                    currentPosition = position;
                    collapsingToolbar.setTitle(context.getResources().getString(R.string.fleshy_aggregate_fruits));
                    Picasso.with(FruitCatListActivity.this).load(R.drawable.img_fleshy_aggregate).into(imageView);
                } else if(position==7){
                    currentPosition = position;
                    collapsingToolbar.setTitle(context.getResources().getString(R.string.fleshy_multiple_fruits));
                    Picasso.with(FruitCatListActivity.this).load(R.drawable.img_fleshy_multiple).into(imageView);
                }
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_select_veg_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = false;

        switch (item.getItemId()) {

            case android.R.id.home:
                // The Up arrow behaves exactly like Back.
                onBackPressed();
                handled = true;
                break;
        }

        // Items not handled here go to the superclass.
        return handled || super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.fb_change_list_fruit:

                // showingList true means the grid is showing, so this branch switches to the list.
                if (showingList) {

                    // The ad loads asynchronously and appears only once loaded; the list is built
                    // straight away.
                    showInterstitialAd();

                    showListMode();

                    showingList = false;
                } else {

                    showGridMode();

                    showingList = true;
                }

                break;
        }
    }

    /**
     * Toolbar title change when scrolled to collapse
     * @param appBarLayout Appbar layout.
     * @param i Offset.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

        // An offset of 0 means the app bar is fully expanded, where the collapsing toolbar shows
        // its own title.
        if (i == 0) {

            // Clears the toolbar title only while the current page is one of the eight known
            // positions.
            if (currentPosition == 0 || currentPosition == 1 || currentPosition == 2 || currentPosition == 3
                    || currentPosition == 4 || currentPosition == 5 || currentPosition == 6 || currentPosition == 7) {
                toolbarTitle.setText("");
            }
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {

            // Offsets are negative while collapsing. With a scroll range of 400, an offset of -400
            // reaches this branch; at -200 neither branch runs and the toolbar title is left
            // unchanged.
            if (currentPosition == 0) {

                toolbarTitle.setText(context.getResources().getString(R.string.berry_fruits));
            } else if (currentPosition == 1) {

                toolbarTitle.setText(context.getResources().getString(R.string.citrus_fruits));

            } else if (currentPosition == 2) {

                toolbarTitle.setText(context.getResources().getString(R.string.dry_fruits));

            } else if (currentPosition == 3) {

                toolbarTitle.setText(context.getResources().getString(R.string.seed_fruits));

            } else if (currentPosition == 4) {

                toolbarTitle.setText(context.getResources().getString(R.string.stone_fruits));

            } else if (currentPosition == 5) {

                toolbarTitle.setText(context.getResources().getString(R.string.fleshy_simple_fruits));

            } else if (currentPosition == 6) {

                toolbarTitle.setText(context.getResources().getString(R.string.fleshy_aggregate_fruits));

            } else if (currentPosition == 7) {

                toolbarTitle.setText(context.getResources().getString(R.string.fleshy_multiple_fruits));

            }
        }

    }

    /**
     * Support toolbar
     */
    private void setupToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_fruit_activity);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {

            // Shows the Up arrow, which onOptionsItemSelected handles as Back.
            actionBar.setDisplayHomeAsUpEnabled(true);

        }

    }

    /**
     * load list of categories
     * @return Categories.
     */
    private ArrayList<Category> loadCategories() throws SQLException {

        // Uses a fresh DAO for each load: opened before the query and closed after it.
        FruitDao fruitDao = new FruitDao(this);

        fruitDao.open();

        ArrayList<Category> categories = fruitDao.getCategories();
        // An SQLException from open or getCategories propagates to the caller before this close
        // runs.
        fruitDao.close();

        return categories;

    }

    /**
     * List mode for pager adapter
     */
    private void showListMode() {

        fabChange.setImageResource(R.drawable.icon_list);

        // Stays null if loading fails, and then the pager keeps whatever adapter it already had.
        ArrayList<Category> categories = null;

        try {
            categories = loadCategories();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Each mode switch builds a new adapter, replacing the pages of the previous mode.
        FruitPagerAdapter adapter = new FruitPagerAdapter(getSupportFragmentManager());

        if (categories != null && !categories.isEmpty()) {
            for(Category category :  categories){

                FruitListFragment fruitListFragment = new FruitListFragment();
                Bundle bundle = new Bundle();
                // FruitListFragment reads these argument keys. The flag is true here and false in
                // showGridMode, and that is the only difference between the two modes' fragments.
                bundle.putInt("category_key_id_bundle", category.getCategory_id());
                bundle.putBoolean("flag", true);

                fruitListFragment.setArguments(bundle);

                adapter.addFragment(fruitListFragment);

                // Set on every pass, so after the last pass the pager holds the full fragment list
                // and shows currentPosition. Passing false jumps to the page without animation.
                viewPager.setAdapter(adapter);

                viewPager.setCurrentItem(currentPosition, false);

            }
        }
    }

    /**
     * Grid mode for pager adapter
     */
    private void showGridMode() {

        // The button shows the grid icon while the grid is the current mode.
        fabChange.setImageResource(R.drawable.grid);

        ArrayList<Category> categories = null;

        try {
            categories = loadCategories();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        FruitPagerAdapter adapter = new FruitPagerAdapter(getSupportFragmentManager());

        if (categories != null && !categories.isEmpty()) {
            for(Category category : categories){

                        FruitListFragment fruitListFragment = new FruitListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("category_key_id_bundle", category.getCategory_id());
                        // The flag is false for the grid; the other bundle contents match
                        // showListMode.
                        bundle.putBoolean("flag", false);

                fruitListFragment.setArguments(bundle);

                adapter.addFragment(fruitListFragment);

            }
            // Set once all fragments are added, then the pager returns to the saved page without
            // animation.
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentPosition, false);

        }
    }

    /**
     * Each call creates a new interstitial and starts loading it; it is shown once it has loaded.
     */
    private void showInterstitialAd(){

        // Mobile Ads is initialised on every call, using the id from the string resources.
        MobileAds.initialize(this, getResources().getString(R.string.add_unit_id));

        this.interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getString(R.string.intertitial_app_id));

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous; onAdLoaded fires later, which is why show() is called from the
        // listener and not here.
        interstitialAd.loadAd(adRequest);

        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                interstitialAd.show();
            }
        });

    }

}
