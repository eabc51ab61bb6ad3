/*
 * Robolectric tests for the vegetable screens. The long test walks one path: main screen, category
 * tap, category pager, list/grid toggle, a second page, a vegetable tap, then the detail screen's
 * read-aloud, favourite and share actions, each step reading the views the previous one produced.
 * The other tests call the database manager and the list adapter directly. SpeakingTextToSpeech in
 * @Config makes the engine report speaking between a speak and a stop.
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

import com.altelin.vegetablefruit.activities.SelectVegFruitCatActivity;
import com.altelin.vegetablefruit.activities.VegCatListActivity;
import com.altelin.vegetablefruit.activities.VegCatListItemDescActivity;
import com.altelin.vegetablefruit.entities.Vegetables;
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

import unnamed.VegListAdapter;
import unnamed.VegetableDatabaseManager;

import static com.altelin.vegetablefruit.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Covers the vegetable category screen (one page per category, list with ad rows or grid, Up) and
 * a vegetable's detail screen (name, description, read-aloud, favourite, share).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp", shadows = SpeakingTextToSpeech.class)
public class VegScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void browseLeavesThenOpenCarrotAndUseItsActions() throws Exception {
        Activity main = Robolectric.buildActivity(SelectVegFruitCatActivity.class).setup().get();
        idle();
        RecyclerView categories = main.findViewById(R.id.rv_vegetables_category_list);
        // Tapping the category at index 3 must open the pager on page 3, "Leaf vegetables".
        tapImage(categories, 3);
        Activity screen = Robolectric.buildActivity(VegCatListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        ViewPager pager = screen.findViewById(R.id.vp_veg_cat_list);
        assertEquals(9, pager.getAdapter().getCount());
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Leaf vegetables", title(screen, R.id.ctl_select_veg_cat));
        // In list mode an ad row follows every three vegetables, at positions 3 and 7 of these ten
        // rows.
        List<String> leaves = Arrays.asList("Cabbage", "Chicory", "Coriander", "ad", "Fenugreek",
                "Lettuce", "Mustard leaves", "ad", "Radicchio", "Spinach");
        assertEquals(leaves, rows(page(pager, 3)));

        View fab = screen.findViewById(R.id.fb_change_list_veg);
        // The button switches the page to a two-column grid without ad rows; a second tap restores
        // the list.
        fab.performClick();
        idle();
        assertEquals(2, ((GridLayoutManager) page(pager, 3).getLayoutManager()).getSpanCount());
        List<String> grid = new ArrayList<>(leaves);
        // removeAll drops every "ad" entry, not only the first.
        grid.removeAll(Arrays.asList("ad"));
        assertEquals(grid, rows(page(pager, 3)));
        fab.performClick();
        idle();
        assertEquals(leaves, rows(page(pager, 3)));

        // Passing false skips the scroll animation, so the new page is current at once.
        pager.setCurrentItem(4, false);
        idle();
        assertEquals("Root vegetables", title(screen, R.id.ctl_select_veg_cat));
        RecyclerView roots = page(pager, 4);
        assertEquals("Carrot", rows(roots).get(2));
        // Tapping Carrot's image starts the detail screen; its intent is kept for building that
        // screen.
        tapImage(roots, 2);
        Intent detailIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(VegCatListItemDescActivity.class.getName(),
                detailIntent.getComponent().getClassName());
        // Up must finish the list screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());

        // The controller is kept so the helper can pause and resume this screen.
        ActivityController<VegCatListItemDescActivity> detailScreen =
                Robolectric.buildActivity(VegCatListItemDescActivity.class, detailIntent).setup();
        Activity detail = detailScreen.get();
        idle();
        String description = Html.fromHtml(context.getString(R.string.carrot_desc)).toString();
        assertEquals("Carrot", title(detail, R.id.cl_veg_list_item_desc));
        assertEquals(description,
                ((TextView) detail.findViewById(R.id.iv_veg_list_item_desc)).getText().toString());

        // The detail screen's engine is the newest TextToSpeech instance the shadow has seen.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        ImageView speak = detail.findViewById(R.id.fab_text_to_speech_veg);
        // The first tap speaks the HTML-stripped description; a second tap stops it.
        speak.performClick();
        assertEquals(description, shadowOf(tts).getLastSpokenText());
        assertFalse(shadowOf(tts).isStopped());
        speak.performClick();
        assertTrue(shadowOf(tts).isStopped());
        leaveWhileSpeakingAndComeBack(detailScreen, speak, tts);

        int carrotId = detailIntent.getIntExtra("vegetable_id", 0);
        // Equal counts before and after two favourite toggles show that each toggle releases its
        // database connection.
        int openDatabases = openDatabases();
        detail.findViewById(R.id.fab_fav_veg).performClick();
        assertEquals("Carrot is added to your favourites", ShadowToast.getTextOfLatestToast());
        // The stored flag is read back through a separate manager: 1 after adding, 0 after
        // removing.
        assertEquals(1, favourite(carrotId));
        detail.findViewById(R.id.fab_fav_veg).performClick();
        assertEquals("Carrot is removed from your favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(0, favourite(carrotId));
        assertEquals(openDatabases, openDatabases());

        // Share must start a chooser wrapping a text intent that holds the name and the trimmed
        // description.
        shadowOf(detail).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
                .getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        assertTrue(shared, shared.contains("Carrot"));
        assertTrue(shared, shared.contains(description.trim()));
    }

    @Test
    public void managerListsACategory() throws Exception {
        VegetableDatabaseManager db = new VegetableDatabaseManager(context);
        db.open();
        // Category 4 holds eight vegetables with cabbage first; the unknown category 99 gives an
        // empty list rather than null.
        ArrayList<Object> leaves = db.getVegetablesByCategory(4);
        assertEquals(8, leaves.size());
        assertEquals(R.string.cabbage, ((Vegetables) leaves.get(0)).getmVegetableName());
        assertTrue(db.getVegetablesByCategory(99).isEmpty());
        db.close();
    }

    @Test
    public void updateFavouriteWritesOnlyForRequestCode200() throws Exception {
        VegetableDatabaseManager db = new VegetableDatabaseManager(context);
        db.open();
        int cabbageId = ((Vegetables) db.getVegetablesByCategory(4).get(0)).getmVegetableId();
        db.close();

        // With request code 100 the call returns the id it was given and leaves the flag at 0;
        // with 200 it writes and returns 1 row; an unknown id returns 0.
        assertEquals(cabbageId, db.updateFavourite(cabbageId, 100, 1));
        assertEquals(0, favourite(cabbageId));
        assertEquals(1, db.updateFavourite(cabbageId, 200, 1));
        assertEquals(1, favourite(cabbageId));
        assertEquals(0, db.updateFavourite(9999, 200, 1));
    }

    @Test
    public void adRowMovesToTheCardThatBindsItAgain() {
        // Three vegetable items with an ad view at index 3, the position bound twice below.
        ArrayList<Object> items = new ArrayList<Object>(Arrays.asList(new Vegetables(),
                new Vegetables(), new Vegetables(), new NativeExpressAdView(context)));
        View card = bindAdRowTwice(new VegListAdapter(context, items), 3);
        // After the second bind, the ad view's parent must be the second card.
        assertSame(card, ((View) items.get(3)).getParent());
    }

    private int favourite(int vegetableId) throws Exception {
        VegetableDatabaseManager db = new VegetableDatabaseManager(context);
        db.open();
        // Reads the first row returned for the id through a fresh manager, which is closed before
        // returning.
        int favourite = db.getVegetableById(vegetableId).get(0).getmFavuorite();
        db.close();
        return favourite;
    }

}
