package com.altelin.vegetablefruit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altelin.vegetablefruit.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.sql.SQLException;
import java.util.ArrayList;

import unnamed.Dimensions;
import unnamed.FruitDao;
import unnamed.FruitListAdapter;

/**
 * Favourite fruits in a vertical list, with a native ad after every three entries. A text view
 * replaces the list when there are no favourites.
 */
public class FruitFavFragment extends Fragment {
    private TextView emptyView;

    private RecyclerView recyclerView;
    private ArrayList<Object> items;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_fruit_fav, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_fruit_fav_list);
        emptyView = (TextView) view.findViewById(R.id.tv_no_fruit_data_available);

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The layout manager is set once here, but the adapter is replaced on every resume.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return view;

    }

    /**
     * Opens the database, reads the favourites and closes it again. Returns an empty list if
     * the query throws.
     */
    private ArrayList<Object> loadFavorites() {
        FruitDao fruitDataBase = new FruitDao(getActivity());

        ArrayList<Object> items = new ArrayList<>();

        try {
            fruitDataBase.open();
            items = fruitDataBase.getFavouriteFruits();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        fruitDataBase.close();

        return items;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on every resume so that changes made elsewhere show on return. Because the list
        // is fresh each time, placeholders from an earlier resume are never inserted twice.
        this.items = loadFavorites();

        if (this.items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // Placeholders must be in the list before the adapter is built and before the posted
            // sizing task runs, since that task casts those exact positions.
            insertAdPlaceholders();
            setupNativeAds();

            FruitListAdapter adapter = new FruitListAdapter(getActivity(), this.items);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inserts NativeExpressAdViews in the items List.
     */
    private void insertAdPlaceholders() {
        // The bound is checked against the growing size, so an ad can land at the very end. For
        // example, 6 entries give ads at 3 and 7 (size 8), 3 entries give one ad at 3 (size 4),
        // and 0 entries give none.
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
                if (scale <= 0.0f) {
                    return;
                }

                // Visits exactly the positions the insertion loop filled, provided the list is
                // unchanged in between.
                for (int i = 3; i <= items.size(); i += 4) {


                    // set the AdSize
                    final NativeExpressAdView adView = (NativeExpressAdView) items.get(i);

                    // Converts the pixel width to density-independent units. For example, 1080 px
                    // at density 3.0 gives 360. The height is fixed at 110.
                    Dimensions adSize = new Dimensions((int) (recyclerView.getWidth() / scale), 110);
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
        // chain ends once the index passes the end of the list.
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

                // A failure still advances the chain, so one ad that fails does not stop the ones
                // after it.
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
