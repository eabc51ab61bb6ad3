/*
 * Tests the favourites screen through the app's own screens under Robolectric. Each scenario keeps
 * one main screen alive and uses openVegetableDetail or openFruitDetail to start detail screens.
 * tapHeart builds each detail screen from the started intent, clicks its heart button and destroys
 * it, so every mark goes through the real detail activity. openFavourites then builds a new
 * FavouriteActivity from the menu item's intent. shown reads one tab's names or confirms its empty
 * text, and setUp stands in for setup() wherever a screen might keep relaying itself out.
 */
package com.altelin.vegetablefruit;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.altelin.vegetablefruit.activities.FavouriteActivity;
import com.altelin.vegetablefruit.activities.FruitCatListItemDescActivity;
import com.altelin.vegetablefruit.activities.SelectVegFruitCatActivity;
import com.altelin.vegetablefruit.activities.VegCatListActivity;
import com.altelin.vegetablefruit.activities.VegCatListItemDescActivity;
import com.altelin.vegetablefruit.entities.Fruits;
import com.altelin.vegetablefruit.entities.Vegetables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.altelin.vegetablefruit.Screens.fruitId;
import static com.altelin.vegetablefruit.Screens.vegetableId;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: the main screen's Favourites menu item opens the favourite vegetables and fruits on two
 * tabs, which follow what the user marks and unmarks on the detail screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class FavouritesTest {

    @Test
    public void favouritesFollowWhatIsMarkedOnDetailScreens() throws Exception {
        SelectVegFruitCatActivity main =
                Robolectric.buildActivity(SelectVegFruitCatActivity.class).setup().get();

        // The favourites screen is built before any heart is tapped, so both tabs must show their
        // empty text.
        ActivityController<FavouriteActivity> favController = openFavourites(main);
        Activity fav = favController.get();
        TabLayout tabs = fav.findViewById(R.id.tl_favourite);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Vegetables", tabs.getTabAt(0).getText().toString());
        assertEquals("Fruits", tabs.getTabAt(1).getText().toString());
        assertEquals(Collections.emptyList(), shown(fav, R.id.rv_veg_fav_list));
        assertEquals(Collections.emptyList(), shown(fav, R.id.rv_fruit_fav_list));
        // Back to the main screen, whose search opens the detail screens.
        favController.pause().stop().destroy();

        // Each detail screen is opened, hearted and destroyed before the next starts, so
        // getNextStartedActivity hands back the intents in the order they were started.
        main.openVegetableDetail(vegetableId(main, R.string.carrot), 100);
        tapHeart(shadowOf(main).getNextStartedActivity(), R.id.fab_fav_veg);
        main.openVegetableDetail(vegetableId(main, R.string.spinach), 100);
        tapHeart(shadowOf(main).getNextStartedActivity(), R.id.fab_fav_veg);
        main.openFruitDetail(fruitId(main, R.string.mango), 100);
        tapHeart(shadowOf(main).getNextStartedActivity(), R.id.fab_fav_fruit);

        favController = openFavourites(main);
        fav = favController.get();
        // shown sorts the names, so the expected lists are alphabetical whatever order the adapter
        // uses.
        assertEquals(Arrays.asList("Carrot", "Spinach"), shown(fav, R.id.rv_veg_fav_list));
        assertEquals(Arrays.asList("Mango"), shown(fav, R.id.rv_fruit_fav_list));

        // Spinach's row opens its detail screen, where the heart unmarks it; then back.
        rowOf(fav, "Spinach").findViewById(R.id.iv_veg_fruit_image).performClick();
        // The click goes to the row's image view, which is the part that starts the detail screen.
        Intent spinach = shadowOf(fav).getNextStartedActivity();
        assertEquals(VegCatListItemDescActivity.class.getName(), spinach.getComponent().getClassName());
        // Pausing and stopping, instead of destroying, keeps this same favourites activity, so
        // restart().resume() below checks that it refreshes its list when the user comes back.
        favController.pause().stop();
        tapHeart(spinach, R.id.fab_fav_veg);
        favController.restart().resume();
        idle();
        assertEquals(Arrays.asList("Carrot"), shown(fav, R.id.rv_veg_fav_list));
        assertEquals(Arrays.asList("Mango"), shown(fav, R.id.rv_fruit_fav_list));
    }

    /**
     * An ad row follows the third favourite, also after a category screen was put in grid mode,
     * which sets the grid flag that the category lists share.
     */
    @Test
    public void moreThanThreeFavouritesShowWithAnAdRowAlsoAfterGridMode() throws Exception {
        SelectVegFruitCatActivity main =
                Robolectric.buildActivity(SelectVegFruitCatActivity.class).setup().get();
        // The idle lets the category grid lay out, so findViewHolderForAdapterPosition(0) returns
        // a holder rather than null.
        idle();
        // The user opens a vegetable category, switches it to the grid and goes back.
        RecyclerView categories = main.findViewById(R.id.rv_vegetables_category_list);
        categories.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.iv_veg_fruit_image).performClick();
        // The category screen goes through setUp, so a layout loop after the grid switch ends in
        // an AssertionError rather than a hung test.
        ActivityController<VegCatListActivity> category = setUp(Robolectric.buildActivity(
                VegCatListActivity.class, shadowOf(main).getNextStartedActivity()));
        category.get().findViewById(R.id.fb_change_list_veg).performClick();
        idle();
        category.pause().stop().destroy();

        // Four favourites are one more than the three that come before the first ad row.
        for (int name : new int[]{R.string.carrot, R.string.spinach, R.string.Garlic, R.string.Onion}) {
            main.openVegetableDetail(vegetableId(main, name), 100);
            tapHeart(shadowOf(main).getNextStartedActivity(), R.id.fab_fav_veg);
        }

        Activity fav = openFavourites(main).get();
        assertEquals(Arrays.asList("Carrot", "Garlic", "Onion", "Spinach"), shown(fav, R.id.rv_veg_fav_list));
        RecyclerView list = fav.findViewById(R.id.rv_veg_fav_list);
        // Four names plus one ad row make five adapter items.
        assertEquals(5, list.getAdapter().getItemCount());
        // The item at position 3, right after the third favourite, has no name view, so it is laid
        // out as an ad row even though the grid flag is set.
        assertNull(list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_veg_fruit_name));
    }

    /**
     * Clicks the menu item on the given screen, asserts that the click started FavouriteActivity,
     * and builds that activity with the started intent, running create through resume.
     */
    private static ActivityController<FavouriteActivity> openFavourites(Activity main) {
        shadowOf(main).clickMenuItem(R.id.action_favourites);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FavouriteActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<FavouriteActivity> controller =
                Robolectric.buildActivity(FavouriteActivity.class, intent).setup();
        idle();
        return controller;
    }

    /**
     * Builds the detail screen from the started intent, taps its heart and leaves it.
     */
    private static void tapHeart(Intent intent, int heartId) {
        // The heart id picks the screen class: the fruit heart means the fruit detail screen, and
        // any other id means the vegetable one.
        Class<? extends Activity> screen = heartId == R.id.fab_fav_fruit
                ? FruitCatListItemDescActivity.class : VegCatListItemDescActivity.class;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<? extends Activity> detail = setUp(Robolectric.buildActivity(screen, intent));
        detail.get().findViewById(heartId).performClick();
        idle();
        // The detail screen is torn down after each tap, so every mark counts as a separate visit.
        detail.pause().stop().destroy();
    }

    /**
     * As setup(), but a screen that keeps laying itself out again fails the test instead of
     * hanging it.
     */
    private static <T extends Activity> ActivityController<T> setUp(final ActivityController<T> screen) {
        // Runs the same lifecycle steps as setup() but stops before visible(), so the layout
        // listener is in place before the first layout pass.
        screen.create().start().postCreate(null).resume();
        // A one-element array lets the lambda count, since a captured local must be effectively
        // final.
        final int[] layouts = {0};
        screen.get().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // The listener stays for the screen's whole life, so the 101st global layout throws,
            // for example a loop that starts during visible() or the idle after it.
            if (++layouts[0] > 100) {
                throw new AssertionError(screen.get().getClass().getSimpleName() + " never stops laying out");
            }
        });
        screen.visible().topActivityResumed(true);
        idle();
        return screen;
    }

    /**
     * The names a favourites page shows (ad rows left out), sorted, or an empty list when it shows
     * its empty text instead.
     */
    private static List<String> shown(Activity fav, int listId) {
        RecyclerView list = fav.findViewById(listId);
        // The empty text is looked up in the list's own parent, so each tab page finds its own
        // text even though both pages use the same id.
        TextView empty = ((View) list.getParent()).findViewById(R.id.tv_no_fruit_data_available);
        List<String> names = new ArrayList<>();
        // A list that is not visible must come with its empty text shown; that pair is the empty
        // case.
        if (list.getVisibility() != View.VISIBLE) {
            assertEquals(View.VISIBLE, empty.getVisibility());
            return names;
        }
        assertEquals(View.GONE, empty.getVisibility());
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a name view are ad rows, and they are skipped.
            if (list.getChildAt(i).findViewById(R.id.tv_veg_fruit_name) != null) {
                names.add(nameOf(list.getChildAt(i)));
            }
        }
        Collections.sort(names);
        return names;
    }

    /**
     * Searches only the vegetable tab's laid-out children; a missing name fails with an
     * AssertionError that names it.
     */
    private static View rowOf(Activity fav, String name) {
        RecyclerView list = fav.findViewById(R.id.rv_veg_fav_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(nameOf(list.getChildAt(i)))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String nameOf(View row) {
        return ((TextView) row.findViewById(R.id.tv_veg_fruit_name)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
