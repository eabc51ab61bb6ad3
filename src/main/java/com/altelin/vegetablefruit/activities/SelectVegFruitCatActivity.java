/*
 * Builds the main screen: a pager of category pages from CategoryPagerAdapter tied to two tabs, a
 * search view whose adapter gets every vegetable and every fruit, and an options menu that starts
 * the favourites, quiz and FAQ screens. The search lists are read once in onCreate from
 * VegetableDatabaseManager and FruitDao, and both are closed before the search view is filled.
 * openVegetableDetail and openFruitDetail are public so that other code holding this activity can
 * open a detail screen with an id and a search flag.
 */
package com.altelin.vegetablefruit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.altelin.vegetablefruit.R;
import com.altelin.vegetablefruit.entities.Fruits;
import com.altelin.vegetablefruit.entities.Vegetables;
import com.altelin.vegetablefruit.quiz.QuizMainActivity;
import com.lapism.searchview.SearchView;

import java.sql.SQLException;
import java.util.ArrayList;

import unnamed.CategoryPagerAdapter;
import unnamed.FruitDao;
import unnamed.SearchResultsAdapter;
import unnamed.VegetableDatabaseManager;

/**
 * Main screen: the vegetable and fruit categories on two pages, a search box over both, and a menu
 * to the favourites, the quiz and the FAQ.
 */
public class SelectVegFruitCatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_veg_fruit_cat);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_select_veg_fruit_cat);
        setSupportActionBar(toolbar);

        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_select_veg_fruit_cat);
        viewPager.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager(), this));

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tl_select_veg_fruit_cat);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.vegetables));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.fruits));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        // Both start as empty lists, so a failed read still hands the search adapter real lists,
        // only empty ones.
        ArrayList<Vegetables> vegetables = new ArrayList<>();
        ArrayList<Fruits> fruits = new ArrayList<>();
        VegetableDatabaseManager vegetableDatabaseManager = new VegetableDatabaseManager(this);
        FruitDao fruitDao = new FruitDao(this);
        // An SQLException from any open or read is only printed. If the vegetable side fails, the
        // fruit side is never read, so search then has no fruits either.
        try {
            vegetableDatabaseManager.open();
            vegetables = vegetableDatabaseManager.getAllVegetables();
            fruitDao.open();
            fruits = fruitDao.getAllFruitsSortedByName();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Both managers are closed whether or not the reads succeeded; the lists read by then stay
        // in memory for the search adapter.
        vegetableDatabaseManager.close();
        fruitDao.close();

        SearchView searchView = (SearchView) findViewById(R.id.search_view);
        searchView.setAdapter(new SearchResultsAdapter(this, vegetables, fruits));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_favourites:
                startActivity(new Intent(this, FavouriteActivity.class));
                return true;
            case R.id.action_quiz:
                startActivity(new Intent(this, QuizMainActivity.class));
                return true;
            case R.id.action_faq:
                startActivity(new Intent(this, FaqActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Opens a vegetable's detail screen, which loads the vegetable itself when search is 100.
     */
    public void openVegetableDetail(int id, int search) {
        // The detail screen must read the extras under these same keys, vegetable_id and search.
        Intent intent = new Intent(this, VegCatListItemDescActivity.class);
        intent.putExtra("vegetable_id", id);
        intent.putExtra("search", search);
        startActivity(intent);
    }

    /**
     * Opens a fruit's detail screen, which loads the fruit itself when search is 100.
     */
    public void openFruitDetail(int id, int search) {
        // Works as openVegetableDetail does, but uses the key fruit_id and opens the fruit detail
        // screen.
        Intent intent = new Intent(this, FruitCatListItemDescActivity.class);
        intent.putExtra("fruit_id", id);
        intent.putExtra("search", search);
        startActivity(intent);
    }
}
