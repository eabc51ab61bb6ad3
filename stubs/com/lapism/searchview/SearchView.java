package com.lapism.searchview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

/**
 * Stand-in for the SearchView library: a text box over a list of results. Typing runs the
 * adapter's filter with the text; the results show while the box holds text.
 */
public class SearchView extends LinearLayout {

    private final EditText searchText;
    private final RecyclerView resultList;
    private Filter filter;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        searchText = new EditText(context);
        searchText.setSingleLine(true);
        searchText.setHint(android.R.string.search_go);
        addView(searchText, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        resultList = new RecyclerView(context);
        resultList.setLayoutManager(new LinearLayoutManager(context));
        resultList.setVisibility(GONE);
        addView(resultList, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                if (filter != null) {
                    filter.filter(text.toString());
                }
                resultList.setVisibility(text.length() > 0 ? VISIBLE : GONE);
            }
        });
    }

    /**
     * The colour that marks the matched part of a result.
     */
    public static int getTextHighlightColor() {
        return Color.rgb(211, 47, 47);
    }

    /**
     * Shows the adapter's rows under the box; a Filterable adapter is filtered as the user types.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        resultList.setAdapter(adapter);
        filter = adapter instanceof Filterable ? ((Filterable) adapter).getFilter() : null;
    }
}
