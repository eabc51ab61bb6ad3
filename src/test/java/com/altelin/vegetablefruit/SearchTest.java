/*
 * Robolectric tests that type into the main screen's search box and check the results: which names
 * match, in what order, which letters are highlighted, and which detail screen a tapped row starts
 * with which extras. Each test builds the main activity and types through type(), which sets the
 * box's text and idles until the result count changes, then reads the rows the result list has
 * laid out. The first test marks mango as a favourite, so the opened detail screen must show the
 * favourite icon.
 */
package com.altelin.vegetablefruit;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altelin.vegetablefruit.activities.FruitCatListItemDescActivity;
import com.altelin.vegetablefruit.activities.SelectVegFruitCatActivity;
import com.altelin.vegetablefruit.activities.VegCatListItemDescActivity;
import com.lapism.searchview.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FruitDao;

import static com.altelin.vegetablefruit.Screens.fruitId;
import static com.altelin.vegetablefruit.Screens.vegetableId;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Covers the job "search vegetables and fruits by name from the main screen and open a result".
 * The screen is tall so that every result row is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class SearchTest {

    /** Every name holding "an": vegetables in the app's list order, then fruits. */
    private static final List<String> AN_ROWS = Arrays.asList(
            "Broad beans", "Cluster beans", "French beans", "Coriander", "Elephant yam", "Beans",
            "Sprouted beans and seeds",
            "Banana", "Banana", "Mango", "Orange", "Pomegranate", "Tangerine");

    @Test
    public void searchShowsMatchesAndOpensTheTappedFruit() throws Exception {
        SelectVegFruitCatActivity main = Robolectric.buildActivity(SelectVegFruitCatActivity.class).setup().get();
        int mangoId = fruitId(main, R.string.mango);
        FruitDao fruitDao = new FruitDao(main);
        // Exactly one row must change; the detail screen asserted later then has to show
        // ic_favourite_icon.
        assertEquals(1, fruitDao.updateFavourite(mangoId, 1));
        SearchView searchView = main.findViewById(R.id.search_view);

        List<TextView> rows = type(searchView, "an");
        // Exact list equality checks the order and the count, including both Banana rows.
        assertEquals(AN_ROWS, texts(rows));
        for (TextView row : rows) {
            Spanned text = (Spanned) row.getText();
            // The highlight must cover the first match of "an", ignoring case, two characters
            // long: in "Broad beans" that is 8 to 10.
            int start = text.toString().toLowerCase().indexOf("an");
            ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
            // There must be exactly one span per row, even in "Banana", which holds "an" twice.
            assertEquals(text.toString(), 1, spans.length);
            assertEquals(text.toString(), start, text.getSpanStart(spans[0]));
            assertEquals(text.toString(), start + 2, text.getSpanEnd(spans[0]));
        }

        rows.get(AN_ROWS.indexOf("Mango")).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FruitCatListItemDescActivity.class.getName(), intent.getComponent().getClassName());
        // The -1 defaults make a missing extra fail; the "search" extra must be 100.
        assertEquals(mangoId, intent.getIntExtra("fruit_id", -1));
        assertEquals(100, intent.getIntExtra("search", -1));

        Activity detail = Robolectric.buildActivity(FruitCatListItemDescActivity.class, intent).setup().get();
        assertEquals("Mango", ((CollapsingToolbarLayout) detail.findViewById(R.id.cl_fruit_list_item_desc)).getTitle().toString());
        assertEquals(Html.fromHtml(detail.getString(R.string.mango_desc)).toString(),
                ((TextView) detail.findViewById(R.id.iv_fruit_list_item_desc)).getText().toString());
        FloatingActionButton heart = detail.findViewById(R.id.fab_fav_fruit);
        assertEquals(R.drawable.ic_favourite_icon, shadowOf(heart.getDrawable()).getCreatedFromResId());

        // No name contains "zzz", so the count drops to zero; clearing the box must then hide the
        // result list, and if the count does not change, type() waits out its deadline.
        assertTrue(type(searchView, "zzz").isEmpty());
        type(searchView, "");
        assertEquals(View.GONE, resultList(searchView).getVisibility());
    }

    @Test
    public void matchingIgnoresCaseAndAVegetableRowOpensThatVegetable() throws Exception {
        SelectVegFruitCatActivity main = Robolectric.buildActivity(SelectVegFruitCatActivity.class).setup().get();
        SearchView searchView = main.findViewById(R.id.search_view);

        // Upper-case input must give the same rows, so the matching ignores case.
        List<TextView> rows = type(searchView, "AN");
        assertEquals(AN_ROWS, texts(rows));
        Spanned coriander = (Spanned) rows.get(AN_ROWS.indexOf("Coriander")).getText();
        ForegroundColorSpan span = coriander.getSpans(0, coriander.length(), ForegroundColorSpan.class)[0];
        // In "coriander" the first "an" starts at index 4, after "cori".
        assertEquals(4, coriander.getSpanStart(span));

        rows.get(AN_ROWS.indexOf("Coriander")).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VegCatListItemDescActivity.class.getName(), intent.getComponent().getClassName());
        // The vegetable branch uses the "vegetable_id" extra and the same search extra of 100.
        assertEquals(vegetableId(main, R.string.coriander), intent.getIntExtra("vegetable_id", -1));
        assertEquals(100, intent.getIntExtra("search", -1));
        Activity detail = Robolectric.buildActivity(VegCatListItemDescActivity.class, intent).setup().get();
        assertEquals("Coriander", ((CollapsingToolbarLayout) detail.findViewById(R.id.cl_veg_list_item_desc)).getTitle().toString());
    }

    /**
     * Types text into the search box and waits (bounded) until the filter has published a new
     * result count, then returns the laid-out rows.
     */
    private static List<TextView> type(SearchView searchView, String text) {
        RecyclerView list = resultList(searchView);
        // The wait compares against this count; any change means the filter has published its
        // results.
        int before = list.getAdapter().getItemCount();
        ((EditText) searchView.getChildAt(0)).setText(text);
        // This is a wall-clock deadline: after 5 seconds the loop returns whatever is shown, so
        // text that leaves the count unchanged costs the full wait.
        long deadline = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (list.getAdapter().getItemCount() == before && System.currentTimeMillis() < deadline);
        List<TextView> rows = new ArrayList<>();
        // This reads laid-out children, not adapter items; the tall screen in @Config is what lets
        // every result row be a child.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add((TextView) list.getChildAt(i).findViewById(R.id.tv_search_view));
        }
        return rows;
    }

    private static RecyclerView resultList(SearchView searchView) {
        // This relies on the search view's child order: input box at 0, result list at 1.
        return (RecyclerView) searchView.getChildAt(1);
    }

    private static List<String> texts(List<TextView> rows) {
        List<String> texts = new ArrayList<>();
        for (TextView row : rows) {
            texts.add(row.getText().toString());
        }
        return texts;
    }

}
