package com.altelin.vegetablefruit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altelin.vegetablefruit.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.sql.SQLException;
import java.util.ArrayList;

import unnamed.Dimensions;
import unnamed.VegListAdapter;
import unnamed.VegetableDatabaseManager;

/**
 * Vegetables of one category, shown either as a two-column grid or as a vertical list with a
 * native ad after every three entries.
 */
public class VegListFragment extends Fragment {

    /**
     * Static, so the value is shared by every instance. A fragment created without a "flag"
     * argument keeps whatever value the last one set.
     */
    public static boolean useGrid = false;

    /**
     * Stays at the int default of 0 when no category argument is given.
     */
    private int categoryId;

    private RecyclerView recyclerView;
    private ArrayList<Object> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if ((getArguments() != null) && (getArguments().containsKey("category_key_id_bundle")))
        {
            categoryId = getArguments().getInt("category_key_id_bundle");
        }

        if ((getArguments() != null) && (getArguments().containsKey("flag")))
        {
            useGrid = getArguments().getBoolean("flag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_veg_cat_list, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_vegetable_root_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        return view;

    }


    /**
     * Replaces items with the category's vegetables. If the query throws, items keeps its previous
     * value, which is empty on the first load.
     */
    public void loadItems(int categoryId) {
        VegetableDatabaseManager vegetableDatabaseManager = new VegetableDatabaseManager(getContext());

        try {
            vegetableDatabaseManager.open();

            this.items = vegetableDatabaseManager.getVegetablesByCategory(categoryId);

        } catch (SQLException e) {
            e.printStackTrace();
        }

        vegetableDatabaseManager.close();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on each resume, so placeholders are always inserted into a fresh list and never
        // doubled.
        loadItems(categoryId);

        // The grid path inserts no ad placeholders and hands the adapter plain items; only the
        // list path adds ads.
        if (useGrid)
        {
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(layoutManager);

            VegListAdapter adapter = new VegListAdapter(getActivity(), items);
            recyclerView.setAdapter(adapter);
        }
        else {
            showList();
        }
    }

    /**
     * Show items like list
     */
    private void showList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity())); // vertical list

        // Placeholders go in before the adapter is built and before the posted sizing task reads
        // them by position.
        insertAdPlaceholders();
        setupNativeAds();

        VegListAdapter adapter = new VegListAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Inserts NativeExpressAdViews in the items List.
     */
    private void insertAdPlaceholders() {
        // The bound is checked against the growing size, so an ad can land at the end. For
        // example, 6 entries give ads at 3 and 7 (size 8), 3 entries give one ad at 3, and 0
        // entries give none.
        for (int i = 3; i <= this.items.size(); i += 4) {
            NativeExpressAdView adView = new NativeExpressAdView(getActivity());
            this.items.add(i, adView);
        }
    }

    /**
     * Sets up and loads the ads.
     */
    private void setupNativeAds() {
        // Use a Runnable to ensure that the RecyclerView has been laid out before setting the
        // AdSize for the AdView.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {

                // The fragment may have been detached before the posted task runs.
                if (getActivity() == null)
                {
                    return;
                }

                // Set Ad Size for all ads
                final float scale = getActivity().getResources().getDisplayMetrics().density;

                // Guards the division by scale below.
                if (scale <= 0.0f) { // not valid for scale
                    return;
                }

                // Visits exactly the positions the insertion loop filled, provided the list is
                // unchanged in between.
                for (int i = 3; i <= items.size(); i += 4) {
                    // set the AdSize
                    final NativeExpressAdView adView = (NativeExpressAdView) items.get(i);

                    // Converts the pixel width to density-independent units. For example, 1080 px
                    // at density 3.0 gives 360. The height here is 80, lower than the 110 used by
                    // the other lists.
                    Dimensions adSize = new Dimensions((int) (recyclerView.getWidth() / scale), 80);
                    adView.setAdSize(adSize);
                    adView.setAdUnitId(getResources().getString(R.string.native_id));
                }

                // Load ads
                loadAdAt(3);
            }
        });
    }

    /**
     * Loads the NativeExpressAdView at the given index, then the following ones.
     */
    private void loadAdAt(final int index) {
        // Ads load one at a time, each stepping 4 ahead to match the placeholder spacing. The
        // chain stops once the index passes the end of the list.
        if (index < items.size()) {
            Object item = items.get(index);
            if (!(item instanceof NativeExpressAdView)) {
                throw new ClassCastException("Expected item at index " + index + " to be a Native"
                        + " Express ad.");
            }

            final NativeExpressAdView adView = (NativeExpressAdView) item;

            // Set an AdListener on the NativeExpressAdView to wait for the previous Native Express ad
            // to finish loading before loading the next ad in the items list.
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    // The previous Native Express ad loaded successfully, call this method again to
                    // load the next ad in the items list.
                    loadAdAt(index + 4);
                }

                // A failure still advances the chain, so one ad that fails does not block the
                // later ones.
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // The previous Native Express ad failed to load. Call this method again to load
                    // the next ad in the items list.
                    Log.e("MainActivity", "The previous Native Express ad failed to load. Attempting to"
                            + " load the next Native Express ad in the items list.");
                    loadAdAt(index + 4);
                }
            });

            // Load the Native Express ad.
            adView.loadAd(new AdRequest.Builder().build());
        }
    }


}
