/*
 * Shows a two-tab screen, vegetables then fruits, whose pages come from FavoritesPagerAdapter,
 * with an Up arrow in the toolbar. The two listeners keep tab and page in step both ways: a swipe
 * moves the tab indicator, and a tap on a tab moves the pager.
 */
package com.altelin.vegetablefruit.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.altelin.vegetablefruit.R;

import unnamed.FavoritesPagerAdapter;

/**
 * The favourite vegetables and fruits, on two tabs. Up returns to the main screen, the parent the
 * manifest names.
 */
public class FavouriteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_favourite);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tl_favourite);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.vegetables));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.fruits));

        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_favourite);
        // The tabs are added first because the adapter is sized by getTabCount, which is 2 here.
        viewPager.setAdapter(new FavoritesPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
