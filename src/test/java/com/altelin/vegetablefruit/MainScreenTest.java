/*
 * Follows the app from its launch. The package's launch intent must name WelcomeActivity, and its
 * delayed hand-off is stepped with the main looper's clock. The main screen's two category grids
 * are then read and tapped. Each started intent is fed into the next buildActivity call, so extras
 * such as "position" travel as they do in the app. A second test checks that WelcomeActivity
 * installs AppExceptionHandler and that this handler passes crashes on to the default it replaced.
 */
package com.altelin.vegetablefruit;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.altelin.vegetablefruit.activities.FruitCatListActivity;
import com.altelin.vegetablefruit.activities.SelectVegFruitCatActivity;
import com.altelin.vegetablefruit.activities.VegCatListActivity;
import com.altelin.vegetablefruit.activities.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppExceptionHandler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: the splash hands over to the main screen, whose two pages list the vegetable and fruit
 * categories; tapping a category opens its category screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class MainScreenTest {

    @Test
    public void splashOpensMainScreenWhoseCategoriesOpenTheirScreens() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent is resolved from the manifest, so this checks that WelcomeActivity is
        // the app's entry point.
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();

        // Here the animation ends on the first frame, so only the 2-second wait shows in time.
        idleFor(Duration.ofMillis(1500));
        // The two waits bracket the delay: nothing is started at 1.5 s, and by 1.5 + 2.5 = 4 s the
        // main screen has been started and the splash is finishing.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SelectVegFruitCatActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SelectVegFruitCatActivity main =
                Robolectric.buildActivity(SelectVegFruitCatActivity.class, next).setup().get();
        idle();
        RecyclerView vegGrid = main.findViewById(R.id.rv_vegetables_category_list);
        RecyclerView fruitGrid = main.findViewById(R.id.rv_fruit_category_list);
        // The names are read by adapter position, so this pins the order of the nine vegetable
        // categories.
        assertEquals(Arrays.asList("Bulb vegetables", "Fruit vegetables", "Inflorescent vegetables",
                "Leaf vegetables", "Root vegetables", "Fungi", "Seeds", "Stems", "Tubers"), names(vegGrid));
        assertEquals(Arrays.asList("Berry fruits", "Citrus fruits", "Dry fruits", "Seed fruits",
                "Stone fruits", "Fleshy simple fruits", "Fleshy aggregate fruits",
                "Fleshy multiple fruits"), names(fruitGrid));

        // imageOf finds the row by its name among the laid-out children, and the image view is
        // what opens the category.
        imageOf(vegGrid, "Root vegetables").performClick();
        Intent vegIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(VegCatListActivity.class.getName(), vegIntent.getComponent().getClassName());
        // Root vegetables is the fifth category, so the zero-based position extra is 4.
        assertEquals(4, vegIntent.getIntExtra("position", -1));
        ActivityController<VegCatListActivity> vegScreen =
                Robolectric.buildActivity(VegCatListActivity.class, vegIntent).setup();
        idle();
        assertEquals("Root vegetables", titleOf(vegScreen.get(), R.id.ctl_select_veg_cat));
        // Back to the main screen.
        vegScreen.pause().stop().destroy();

        TabLayout tabs = main.findViewById(R.id.tl_select_veg_fruit_cat);
        // Selecting the second tab shows the fruit page, and the idle lets its grid lay out before
        // imageOf searches it.
        tabs.getTabAt(1).select();
        idle();
        imageOf(fruitGrid, "Citrus fruits").performClick();
        Intent fruitIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(FruitCatListActivity.class.getName(), fruitIntent.getComponent().getClassName());
        // Citrus fruits is second in the fruit list, hence position 1.
        assertEquals(1, fruitIntent.getIntExtra("position", -1));
        Activity fruitScreen = Robolectric.buildActivity(FruitCatListActivity.class, fruitIntent).setup().get();
        idle();
        assertEquals("Citrus fruits", titleOf(fruitScreen, R.id.ctl_select_fruit_cat));
    }

    @Test
    public void exceptionHandlerHandsCrashOnToPreviousDefault() {
        // The JVM-wide default handler is saved here and restored in finally, so later tests get
        // it back.
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        final List<Throwable> received = new ArrayList<>();
        try {
            // A recording handler becomes the default before the splash is built, so it is the
            // previous default that AppExceptionHandler must forward to.
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable throwable) {
                    received.add(throwable);
                }
            });
            Robolectric.buildActivity(WelcomeActivity.class).setup();
            // Building the splash is what puts AppExceptionHandler in place over the recording
            // handler.
            assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof AppExceptionHandler);

            RuntimeException crash = new RuntimeException("boom");
            // The crash goes straight to the installed handler on the test thread and must reach
            // the recorder once and as the same object.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(Arrays.<Throwable>asList(crash), received);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    /**
     * Asks for the view holder at every adapter position, so all items must be laid out; a null
     * holder would throw here.
     */
    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View row = grid.findViewHolderForAdapterPosition(i).itemView;
            names.add(((TextView) row.findViewById(R.id.tv_veg_fruit_name)).getText().toString());
        }
        return names;
    }

    /**
     * Fails with the missing name instead of returning null.
     */
    private static View imageOf(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_veg_fruit_name)).getText().toString())) {
                return row.findViewById(R.id.iv_veg_fruit_image);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * String.valueOf turns a null title into "null", so a missing title fails the comparison
     * instead of throwing.
     */
    private static String titleOf(Activity activity, int collapsingToolbarId) {
        return String.valueOf(((CollapsingToolbarLayout) activity.findViewById(collapsingToolbarId)).getTitle());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the looper's fake clock by the duration and runs whatever falls due, so delayed
     * posts fire without real waiting.
     */
    private static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
