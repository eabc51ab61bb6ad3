/*
 * Shows vegetables and fruits in one searchable list of names, highlights the typed text, and
 * opens a detail screen when a name is tapped. The constructor copies both source lists into items
 * and runs the filter once with an empty query. Filtering checks lowercase names, read from string
 * resources, against the query. publishResults then stores the query, builds the new list of rows
 * and passes it to updateItems, which replaces items and sends change, remove or insert
 * notifications by comparing the old and new sizes. Binding reads the shared query and context
 * fields to do the highlighting and to route taps.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.altelin.vegetablefruit.R;
import com.altelin.vegetablefruit.activities.SelectVegFruitCatActivity;
import com.altelin.vegetablefruit.entities.Fruits;
import com.altelin.vegetablefruit.entities.Vegetables;
import com.lapism.searchview.SearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchResultsAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Full vegetable and fruit lists that the filter searches; items holds the subset shown now.
     */
    private ArrayList<Vegetables> vegetables = new ArrayList<>();
    private ArrayList<Fruits> fruits = new ArrayList<>();

    /**
     * Stored in lowercase by publishResults, on the main thread, and read by the bind code for
     * highlighting. Empty means no filter.
     */
    private String query = "";
    /**
     * Rows shown now, vegetables before fruits; each entry is a Vegetables or a Fruits object.
     */
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * Replaced with the parent's context in createSearchViewHolder. Click handlers cast it to
     * SelectVegFruitCatActivity.
     */
    private Context context;
    private VegetableDatabaseManager searchHelper = new VegetableDatabaseManager(context);

    class SearchViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        private SearchViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_search_view);
        }
    }

    public SearchResultsAdapter(Context context, ArrayList<Vegetables> vegetables, ArrayList<Fruits> fruits) {
        this.context = context;
        this.vegetables = vegetables;
        this.fruits = fruits;

        // Before any filtering, items holds every vegetable followed by every fruit.
        items.addAll(vegetables);
        items.addAll(fruits);

        // Filter runs performFiltering on a worker thread and publishResults on the main thread.
        // With an empty query, values stays null, so publishResults rebuilds the full list.
        getFilter().filter(query);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only gives a position holders made
        // for that position, and viewType arrives in onCreateViewHolder equal to the position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSearchViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSearchViewHolder((SearchViewHolder) holder, position);
    }

    public SearchViewHolder createSearchViewHolder(ViewGroup parent, int viewType) {
        View itmView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_view_for_app, parent, false);
        SearchViewHolder viewHolder = new SearchViewHolder(itmView);

        // Stores the parent's context, which the bind code uses to read names and which the click
        // handlers cast to the activity.
        context = parent.getContext();

        return viewHolder;
    }

    public void bindSearchViewHolder(SearchViewHolder viewHolder, int position) {
        // Vegetables and Fruits are checked separately; an entry of neither class leaves the
        // holder unchanged.
        if (items.get(position) instanceof Vegetables) {
            final Vegetables vegetable = (Vegetables) items.get(position);
            // Names are string resource ids, turned into display text through the context.
            String text = context.getString(vegetable.getmVegetableName());
            String textLowerCase = text.toLowerCase(Locale.getDefault());

            // Example: the name "Tomato" with the query "mat" gives the lowercase text "tomato",
            // indexOf returns 2 and the end is 5, so "mat" is coloured. Only the first match is
            // marked.
            if (query != null && !query.isEmpty() && textLowerCase.contains(query)) {
                int startPostion = textLowerCase.indexOf(query);
                int endPosition = startPostion + query.length();
                Spannable spanable = new SpannableString(text);
                spanable.setSpan(new ForegroundColorSpan(SearchView.getTextHighlightColor()), startPostion, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.textView.setText(spanable, TextView.BufferType.SPANNABLE);
                viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelectVegFruitCatActivity activity = (SelectVegFruitCatActivity) context;
                        activity.openVegetableDetail(vegetable.getmVegetableId(), 100);
                    }
                });
            } else {
                // With no match, the resource id is passed straight to setText, which TextView
                // turns into the plain name.
                viewHolder.textView.setText(vegetable.getmVegetableName());
                viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelectVegFruitCatActivity activity = (SelectVegFruitCatActivity) context;
                        activity.openVegetableDetail(vegetable.getmVegetableId(), 100);
                    }
                });
            }
        }
        // Same steps as the vegetable branch, using fruit names and the fruit detail screen.
        if (items.get(position) instanceof Fruits) {
            final Fruits fruits = (Fruits) items.get(position);
            String text = context.getString(fruits.getmFruitName());
            String textLowerCase = text.toLowerCase(Locale.getDefault());

            if (query != null && !query.isEmpty() && textLowerCase.contains(query)) {
                int startPostion = textLowerCase.indexOf(query);
                int endPosition = startPostion + query.length();
                Spannable spanable = new SpannableString(text);
                spanable.setSpan(new ForegroundColorSpan(SearchView.getTextHighlightColor()), startPostion, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.textView.setText(spanable, TextView.BufferType.SPANNABLE);
                viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelectVegFruitCatActivity activity = (SelectVegFruitCatActivity) context;
                        activity.openFruitDetail(fruits.getmFruitId(), 100);
                    }
                });
            } else {
                viewHolder.textView.setText(fruits.getmFruitName());
                viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelectVegFruitCatActivity activity = (SelectVegFruitCatActivity) context;
                        activity.openFruitDetail(fruits.getmFruitId(), 100);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new Filter.FilterResults();

                if (!TextUtils.isEmpty(charSequence)) {
                    // The query is lowercased with the default locale. Names are lowercased and
                    // trimmed before the contains check, so spaces around a name never block a
                    // match, while the query is used exactly as typed.
                    String query = charSequence.toString().toLowerCase(Locale.getDefault());
                    List<Object> objectList = new ArrayList<>();

                    if (vegetables != null && !vegetables.isEmpty()) {
                        for (Vegetables vegetablesObject : vegetables) {
                            if (context.getString(vegetablesObject.getmVegetableName()).toLowerCase().trim().contains(query)) {
                                objectList.add(vegetablesObject);
                            }
                        }
                    }
                    if (fruits != null && !fruits.isEmpty()) {
                        for (Fruits fruitsObject : fruits) {
                            if (context.getString(fruitsObject.getmFruitName()).toLowerCase().trim().contains(query)) {
                                objectList.add(fruitsObject);
                            }
                        }
                    }
                    // A search with no hits still sets values to an empty list, so publishResults
                    // shows no rows rather than the full list.
                    if (objectList != null && objectList.size() > 0) {
                        filterResults.values = objectList;
                        filterResults.count = objectList.size();
                    } else {
                        filterResults.values = new ArrayList<>();
                        filterResults.count = 0;
                    }
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Stored in lowercase so that the contains and indexOf calls in the bind code
                // compare text in the same case.
                query = TextUtils.isEmpty(charSequence) ? "" : charSequence.toString().toLowerCase(Locale.getDefault());
                ArrayList<Object> arrayList = new ArrayList<>();

                if (filterResults.values != null) {
                    // This cast matches the ArrayList built in performFiltering.
                    ArrayList<Object> objectList = (ArrayList<Object>) filterResults.values;

                    for (Object object : objectList) {
                        arrayList.add(object);
                    }
                } else {
                    // performFiltering leaves values null only when the query is empty, so the
                    // check below then passes and the full list is rebuilt, vegetables first.
                    searchHelper = new VegetableDatabaseManager(context);
                    if (query.isEmpty()) {
                        if (vegetables != null && !vegetables.isEmpty()) {
                            for (Vegetables vegetablesObject : vegetables) {
                                arrayList.add(vegetablesObject);
                            }
                        }
                        if (fruits != null && !fruits.isEmpty()) {
                            for (Fruits fruitsObject : fruits) {
                                arrayList.add(fruitsObject);
                            }
                        }
                    }
                }
                updateItems(arrayList);
            }
        };

        return filter;
    }

    /**
     * Replaces the contents of items in place and tells RecyclerView what changed, judged only by
     * the old and new sizes.
     */
    private void updateItems(ArrayList<Object> newItems) {
        if (items == null) {
            items.addAll(newItems);
            notifyDataSetChanged();

        } else {
            int oldSize = items.size();
            int newSize = newItems.size();
            items.clear();
            items.addAll(newItems);
            // Examples: 10 rows to 10 marks all 10 as changed; 10 to 4 marks rows 0–3 as changed
            // and removes 6 rows from position 4; 4 to 10 marks rows 0–3 as changed and inserts 6
            // from position 4; 0 to 0 reaches the last branch with empty ranges.
            if (oldSize == newSize && oldSize != 0) {
                //See - if result list items size is same then items may has been updated/changed some of its values
                notifyItemRangeChanged(0, oldSize);
            }
            //See - If new list of items is less than the old one, the reduntant items have to be removed.
            else if (oldSize > newSize) {
                if (newSize == 0) {
                    //See - all the items were removed from the list.
                    notifyItemRangeChanged(0, newSize);
                    notifyItemRangeRemoved(newSize, oldSize - newSize);
                } else {
                    // Only the rows still present are marked as changed; the tail beyond newSize
                    // is reported as removed.
                    notifyItemRangeChanged(0, newSize);
                    notifyItemRangeRemoved(newSize, oldSize - newSize);
                }
            } else {
                //See - If the new list has some extra item, then they should be inserted
                notifyItemRangeChanged(0, oldSize);
                notifyItemRangeInserted(oldSize, newSize - oldSize);
            }
        }
    }
}
