/*
 * Helpers that drive Robolectric screens as a user would and read back what they show. Row lookups
 * use findViewHolderForAdapterPosition, which finds only laid-out rows, so callers idle the main
 * looper first, and rows() scrolls and waits before it reads. fruitId and vegetableId open their
 * own database manager and close it before returning.
 */
package com.altelin.vegetablefruit;

import android.app.Activity;
import android.database.sqlite.SQLiteDebug;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.altelin.vegetablefruit.entities.Fruits;
import com.altelin.vegetablefruit.entities.Vegetables;
import com.google.android.gms.ads.NativeExpressAdView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.FruitDao;
import unnamed.VegetableDatabaseManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests read off and do on the app's screens, as a user would.
 */
final class Screens {

    private Screens() {
    }

    static void idle() {
        // Runs the main-looper tasks that fall due within the next 100 ms of its clock; one pass
        // may not finish all posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the image of the list's row at the given position, as a user opens that entry. */
    static void tapImage(RecyclerView list, int position) {
        // The row must be laid out, or the holder is null and this throws.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_veg_fruit_image)
                .performClick();
    }

    static int icon(ImageView view) {
        // Gives the resource id the drawable was created from, so tests compare icons with
        // R.drawable constants.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Taps read-aloud, leaves the detail screen while it speaks and comes back: the speech has
     * stopped, and one tap reads again.
     */
    static void leaveWhileSpeakingAndComeBack(ActivityController<?> screen, ImageView speak,
                                              TextToSpeech tts) {
        speak.performClick();
        // Pausing and resuming the same controller stands for leaving the screen and returning to
        // it.
        screen.pause().resume();
        assertTrue(shadowOf(tts).isStopped());
        assertEquals(R.drawable.ic_play_icon, icon(speak));
        // Counting before the second tap proves that the tap adds exactly one text, e.g. 2 then 3.
        int spoken = shadowOf(tts).getSpokenTextList().size();
        speak.performClick();
        assertEquals(spoken + 1, shadowOf(tts).getSpokenTextList().size());
        assertEquals(R.drawable.ic_pause_button, icon(speak));
    }

    /** How many database connections the app holds open. */
    static int openDatabases() {
        // Tests compare this before and after an action, not against a fixed value.
        return SQLiteDebug.getDatabaseInfo().dbStats.size();
    }

    /**
     * Binds the ad row at the position into one card and then into another, as a list does that
     * recycles its rows, and returns the second card.
     */
    static View bindAdRowTwice(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int position) {
        FrameLayout list = new FrameLayout(RuntimeEnvironment.getApplication());
        // Both holders use view type 1 under a throwaway FrameLayout; the first bind gives the ad
        // view a parent before the second bind runs.
        adapter.onBindViewHolder(adapter.onCreateViewHolder(list, 1), position);
        RecyclerView.ViewHolder second = adapter.onCreateViewHolder(list, 1);
        adapter.onBindViewHolder(second, position);
        return second.itemView;
    }

    static String title(Activity activity, int collapsingToolbarId) {
        return ((CollapsingToolbarLayout) activity.findViewById(collapsingToolbarId)).getTitle()
                .toString();
    }

    /** The list of the pager's page at the given index. */
    static RecyclerView page(ViewPager pager, int index) {
        // A fragment whose view has not been created gives null here.
        return (RecyclerView) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** Each row of the list in adapter order: the entry's name, or "ad" for an ad row. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // A late image delivery may lay the list out again: wait (bounded) for the row.
            RecyclerView.ViewHolder holder = null;
            // This allows at most 50 idles, or 5 seconds of looper time; a row that never appears
            // leaves holder null, and the next line then fails the test.
            for (int tries = 0; holder == null && tries < 50; tries++) {
                idle();
                holder = list.findViewHolderForAdapterPosition(i);
            }
            View row = holder.itemView;
            TextView name = row.findViewById(R.id.tv_veg_fruit_name);
            if (name != null) {
                rows.add(name.getText().toString());
            } else if (((ViewGroup) row).getChildAt(0) instanceof NativeExpressAdView) {
                rows.add("ad");
            } else {
                // The "?" marks an unexpected row type, so it shows up in the failing comparison.
                rows.add("?");
            }
        }
        // Scrolling back leaves the first rows laid out for later taps by position.
        list.scrollToPosition(0);
        idle();
        return rows;
    }

    static int fruitId(Activity activity, int nameRes) throws Exception {
        FruitDao dao = new FruitDao(activity);
        dao.open();
        try {
            for (Fruits fruit : dao.getAllFruitsSortedByName()) {
                // The match is by string resource id, not by displayed text.
                if (fruit.getmFruitName() == nameRes) {
                    return fruit.getmFruitId();
                }
            }
        } finally {
            dao.close();
        }
        // This is reached only when no fruit has that name id; the finally block has already
        // closed the manager.
        throw new AssertionError("no fruit " + activity.getString(nameRes));
    }

    static int vegetableId(Activity activity, int nameRes) throws Exception {
        VegetableDatabaseManager dao = new VegetableDatabaseManager(activity);
        dao.open();
        try {
            for (Vegetables vegetable : dao.getAllVegetables()) {
                if (vegetable.getmVegetableName() == nameRes) {
                    return vegetable.getmVegetableId();
                }
            }
        } finally {
            dao.close();
        }
        throw new AssertionError("no vegetable " + activity.getString(nameRes));
    }
}
