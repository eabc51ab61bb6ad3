/*
 * Exercises the fruit side of the app. The main screen's fruit category grid opens
 * FruitCatListActivity, whose ViewPager holds one list page per category, and a tapped fruit opens
 * its detail screen. Further tests cover the FruitDao queries behind these screens and
 * FruitListAdapter's row types. Navigation and view reading go through the statically imported
 * Screens helpers. SpeakingTextToSpeech is installed as a shadow, so the read-aloud button can be
 * checked through ShadowTextToSpeech. Favourite flags are read back from the database through new
 * FruitDao instances.
 */
package com.altelin.vegetablefruit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altelin.vegetablefruit.activities.FruitCatListActivity;
import com.altelin.vegetablefruit.activities.FruitCatListItemDescActivity;
import com.altelin.vegetablefruit.activities.SelectVegFruitCatActivity;
import com.altelin.vegetablefruit.entities.Fruits;
import com.altelin.vegetablefruit.fragment.FruitListFragment;
import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FruitDao;
import unnamed.FruitListAdapter;

import static com.altelin.vegetablefruit.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Covers the fruit category screen (one page per category, list with ad rows or grid) and a
 * fruit's detail screen (name, description, read-aloud, favourite, share).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp", shadows = SpeakingTextToSpeech.class)
public class FruitScreensTest {

    /**
     * The Robolectric application context supplies resources and lets the DAO be opened without
     * any activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void browseBerriesThenOpenBananaAndUseItsActions() throws Exception {
        Activity main = Robolectric.buildActivity(SelectVegFruitCatActivity.class).setup().get();
        idle();
        RecyclerView categories = main.findViewById(R.id.rv_fruit_category_list);
        tapImage(categories, 0);
        Activity screen = Robolectric.buildActivity(FruitCatListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        ViewPager pager = screen.findViewById(R.id.vp_fruit_cat_list);
        // There are eight pages, one per fruit category, and the pager opens on page 0 because the
        // first category was tapped.
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Berry fruits", title(screen, R.id.ctl_select_fruit_cat));
        // Here an ad row follows every third fruit: 10 berries get ads after the 3rd, 6th and 9th
        // fruits, making 13 rows, with none after the last berry.
        List<String> berries = Arrays.asList("Banana", "Blackberry", "Dragon fruit", "ad", "Grapes",
                "Jamun", "Amla", "ad", "Miracle fruit", "Pineapple", "Raspberry", "ad", "Strawberry");
        assertEquals(berries, rows(page(pager, 0)));

        // The switch is pressed once, on the first page, yet every page must become a grid, so the
        // mode is shared across pages.
        screen.findViewById(R.id.fb_change_list_fruit).performClick();
        idle();
        pager.setCurrentItem(1, false);
        idle();
        assertEquals("Citrus fruits", title(screen, R.id.ctl_select_fruit_cat));
        // Every page is now a grid; the walk ends back on the berries.
        for (int index = 7; index >= 0; index--) {
            pager.setCurrentItem(index, false);
            idle();
            // Grid mode shows two columns and drops the ad rows.
            assertEquals(2, ((GridLayoutManager) page(pager, index).getLayoutManager()).getSpanCount());
            assertFalse(rows(page(pager, index)).contains("ad"));
        }
        List<String> gridRows = new ArrayList<>(berries);
        gridRows.removeAll(Arrays.asList("ad"));
        assertEquals(gridRows, rows(page(pager, 0)));
        // The first grid image is Banana, the first berry, so its detail screen is started.
        tapImage(page(pager, 0), 0);
        Intent detailIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(FruitCatListItemDescActivity.class.getName(),
                detailIntent.getComponent().getClassName());

        ActivityController<FruitCatListItemDescActivity> detailScreen =
                Robolectric.buildActivity(FruitCatListItemDescActivity.class, detailIntent).setup();
        Activity detail = detailScreen.get();
        idle();
        // The expected description goes through Html.fromHtml as well, so markup in the string
        // resource does not break the comparison.
        String description = Html.fromHtml(context.getString(R.string.banana_desc)).toString();
        assertEquals("Banana", title(detail, R.id.cl_fruit_list_item_desc));
        assertEquals(description,
                ((TextView) detail.findViewById(R.id.iv_fruit_list_item_desc)).getText().toString());

        // Read right after the detail screen is built, the last created engine is the one that
        // screen made.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        ImageView speak = detail.findViewById(R.id.fab_text_to_speech_fruit);
        // The same button toggles: the first tap speaks the whole description and the second stops
        // it.
        speak.performClick();
        assertEquals(description, shadowOf(tts).getLastSpokenText());
        assertFalse(shadowOf(tts).isStopped());
        speak.performClick();
        assertTrue(shadowOf(tts).isStopped());
        leaveWhileSpeakingAndComeBack(detailScreen, speak, tts);

        // The fruit id comes back from the started intent's "fruit_id" extra and falls to 0 if it
        // is absent.
        int bananaId = detailIntent.getIntExtra("fruit_id", 0);
        detail.findViewById(R.id.fab_fav_fruit).performClick();
        // Each heart tap flips the stored flag between 1 and 0 and shows a toast that names the
        // fruit.
        assertEquals("Banana is added to your favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(1, favourite(bananaId));
        detail.findViewById(R.id.fab_fav_fruit).performClick();
        assertEquals("Banana is removed from your favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(0, favourite(bananaId));

        shadowOf(detail).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing wraps the send intent in a chooser; its text must hold both the fruit's name and
        // the trimmed description.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
                .getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        assertTrue(shared, shared.contains("Banana"));
        assertTrue(shared, shared.contains(description.trim()));
    }

    @Test
    public void daoListsACategoryAndKeepsFavourites() throws Exception {
        // The DAO must be opened before any query and closed after.
        FruitDao dao = new FruitDao(context);
        dao.open();
        // Category 1 is the berries: the same ten fruits as the first page, with Banana first.
        ArrayList<Object> berries = dao.getFruitsByCategory(1);
        assertEquals(10, berries.size());
        Fruits banana = (Fruits) berries.get(0);
        assertEquals(R.string.banana, banana.getmFruitName());
        // An unknown category gives an empty list.
        assertTrue(dao.getFruitsByCategory(99).isEmpty());

        // In the berry order Banana, Blackberry, Dragon fruit, Grapes, index 3 is Grapes.
        Fruits grapes = (Fruits) berries.get(3);
        // updateFavourite returns the number of rows it changed: 1 for a known id and 0 for 9999,
        // which no fruit has.
        assertEquals(1, dao.updateFavourite(banana.getmFruitId(), 1));
        assertEquals(1, dao.updateFavourite(grapes.getmFruitId(), 1));
        assertEquals(0, dao.updateFavourite(9999, 1));
        // getFavouriteFruits lists only the marked fruits, here Banana before Grapes.
        assertEquals(Arrays.asList(banana.getmFruitId(), grapes.getmFruitId()), favouriteIds(dao));
        // Setting 0 unmarks Grapes and leaves Banana marked.
        assertEquals(1, dao.updateFavourite(grapes.getmFruitId(), 0));
        assertEquals(Arrays.asList(banana.getmFruitId()), favouriteIds(dao));
        dao.close();
    }

    @Test
    public void shortListsGetNoAdOrOneAtTheEnd() {
        // The intent carries the extras that the category grid would pass; position 6 opens the
        // pager on the fleshy aggregate page.
        Intent intent = new Intent(context, FruitCatListActivity.class)
                .putExtra("category_title", R.string.fleshy_aggregate_fruits)
                .putExtra("category_key_image", R.drawable.img_fleshy_aggregate)
                .putExtra("position", 6);
        Activity screen = Robolectric.buildActivity(FruitCatListActivity.class, intent).setup().get();
        idle();
        ViewPager pager = screen.findViewById(R.id.vp_fruit_cat_list);
        // Two fruits are fewer than three, so no ad row appears.
        assertEquals(Arrays.asList("Strawberry", "Blackberry"), rows(page(pager, 6)));

        pager.setCurrentItem(1, false);
        idle();
        // Six citrus fruits get an ad after the third and another after the sixth, which makes the
        // ad the last row.
        assertEquals(Arrays.asList("Finger lime", "Grapefruit", "Lime", "ad", "Orange", "Sweet lime",
                "Tangerine", "ad"), rows(page(pager, 1)));
    }

    @Test
    public void adapterTypesRowsByWhatTheListHolds() {
        // The ad view at index 3 sits among Fruits objects, so each row's type follows its item's
        // class: 1 for the ad and 0 for a fruit.
        ArrayList<Object> items = new ArrayList<Object>(Arrays.asList(new Fruits(), new Fruits(),
                new Fruits(), new NativeExpressAdView(context), new Fruits()));
        FruitListAdapter adapter = new FruitListAdapter(context, items);
        // A category page left in grid mode must not retype the rows of another list, such as
        // the favourites with their ad rows.
        for (boolean useGrid : new boolean[]{false, true}) {
            // useGrid is static, so setting it reaches this adapter with no fragment or screen
            // involved.
            FruitListFragment.useGrid = useGrid;
            for (int position = 0; position < items.size(); position++) {
                assertEquals("position " + position, position == 3 ? 1 : 0,
                        adapter.getItemViewType(position));
            }
        }
        // The ad view must end up inside the row that bindAdRowTwice returns for position 3.
        assertSame(bindAdRowTwice(adapter, 3), ((View) items.get(3)).getParent());
    }

    /**
     * Reads one fruit's stored favourite flag through a new DAO, so it sees what the detail screen
     * wrote.
     */
    private int favourite(int fruitId) throws Exception {
        FruitDao dao = new FruitDao(context);
        dao.open();
        int favourite = dao.getFruitById(fruitId).get(0).getmFavourite();
        dao.close();
        return favourite;
    }

    /**
     * Collects the favourites' ids in the order the DAO returns them.
     */
    private static List<Integer> favouriteIds(FruitDao dao) {
        List<Integer> ids = new ArrayList<>();
        for (Object fruit : dao.getFavouriteFruits()) {
            ids.add(((Fruits) fruit).getmFruitId());
        }
        return ids;
    }

}
