/*
 * Shows a swipe hint, then builds a two-column grid of vegetable categories read through
 * VegetableDatabaseManager. onCreateView opens the manager, copies its categories into the field
 * and closes it. It then inflates the layout, wraps a VegCategoryAdapter in a scale-in animation
 * adapter and attaches a header to the grid. If the query throws SQLException, the trace is
 * printed and the grid shows the field's previous contents, which are empty on first creation.
 */
package com.altelin.vegetablefruit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Toast;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.altelin.vegetablefruit.R;
import com.altelin.vegetablefruit.entities.Category;

import java.sql.SQLException;
import java.util.ArrayList;

import unnamed.BaseAnimationAdapter;
import unnamed.ScaleInAnimationAdapter;
import unnamed.VegCategoryAdapter;
import unnamed.VegetableDatabaseManager;

public class VegCatFragment extends Fragment{
    private ArrayList<Category> categories = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Shown on every view creation, so returning to this fragment shows the hint again.
        Toast.makeText(getActivity(), getResources().getString(R.string.toastSwip), Toast.LENGTH_LONG).show();

        VegetableDatabaseManager vegetableDatabaseManager = new VegetableDatabaseManager(getActivity());

        try {
            vegetableDatabaseManager.open();
            this.categories = vegetableDatabaseManager.getCategories();
        } catch (SQLException e)
        {
            e.printStackTrace();
        }
        // Reached after a caught SQLException too, so the manager is closed either way.
        vegetableDatabaseManager.close();

        View view = inflater.inflate(R.layout.fragment_category_of_vegetable, container,false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_vegetables_category_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        VegCategoryAdapter adapter = new VegCategoryAdapter(getActivity(), this.categories);

        BaseAnimationAdapter animatedAdapter = new ScaleInAnimationAdapter(adapter);
        animatedAdapter.setFirstOnly(false);
        animatedAdapter.setDuration(500);
        // A tension of 0.5 gives only a slight overshoot at the end of each 500 ms scale-in.
        animatedAdapter.setInterpolator(new OvershootInterpolator(.5f));

        recyclerView.setAdapter(animatedAdapter);

        RecyclerViewHeader header = (RecyclerViewHeader) view.findViewById(R.id.header_veg);
        // Called after the grid layout manager and adapter are set on the RecyclerView, so the
        // header attaches to the fully configured list.
        header.attachTo(recyclerView);

        return view;
    }
}
