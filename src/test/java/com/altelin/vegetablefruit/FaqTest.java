/*
 * Drives the FAQ flow end to end under Robolectric. It starts the main screen, clicks its FAQ menu
 * item and builds FaqActivity from the intent that click started. It then checks the expandable
 * list's group rows against FaqData's map and toggles one question open and closed. The helpers
 * find rows by the text in android.R.id.text1 and drain the main looper, which each click needs
 * before the list count changes.
 */
package com.altelin.vegetablefruit;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.altelin.vegetablefruit.activities.FaqActivity;
import com.altelin.vegetablefruit.activities.SelectVegFruitCatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

import unnamed.FaqData;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: the main screen's FAQ menu item opens the FAQ, whose questions expand to their answers and
 * whose Up leads back to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class FaqTest {

    /**
     * Row lookup and the expanded-child assertion match these strings exactly, so both must equal
     * the FAQ data's question and answer text.
     */
    private static final String QUESTION = "Does the quiz contains any credits?";
    private static final String ANSWER = "No, you can play quiz without gaining or losing points and marks.";

    @Test
    public void faqMenuOpensQuestionsThatExpandToAnswers() {
        SelectVegFruitCatActivity main =
                Robolectric.buildActivity(SelectVegFruitCatActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_faq);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FaqActivity.class.getName(), intent.getComponent().getClassName());
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class, intent).setup().get();
        idle();

        ExpandableListView list = faq.findViewById(R.id.elv_faq);
        // With every group collapsed, the list count is just the number of groups.
        assertEquals(10, list.getCount());
        Set<String> shown = new HashSet<>();
        // This reads the laid-out children, not adapter items, so every group row must fit on the
        // tall test screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(textOf(list.getChildAt(i)));
        }
        assertEquals(10, FaqData.buildFaqMap().size());
        // Comparing as sets ignores the order in which the questions appear.
        assertEquals(FaqData.buildFaqMap().keySet(), shown);

        int row = rowOf(list, QUESTION);
        // Clicking a group row expands it: the count goes from 10 to 11, and the answer sits in
        // the row right after its question.
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        idle();
        assertEquals(11, list.getCount());
        assertEquals(ANSWER, textOf(list.getChildAt(row + 1)));

        // A second click on the same row collapses it, so the answer row is gone and rowOf finds
        // nothing.
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        idle();
        assertEquals(10, list.getCount());
        assertEquals(-1, rowOf(list, ANSWER));

        // Up is handled, towards the parent the manifest names.
        assertTrue(shadowOf(faq).clickMenuItem(android.R.id.home));
        assertEquals(SelectVegFruitCatActivity.class.getName(),
                faq.getSupportParentActivityIntent().getComponent().getClassName());
    }

    /**
     * Returns the index among the laid-out children, which equals the flat list position only
     * while the list is unscrolled; it returns -1 when no row shows the text.
     */
    private static int rowOf(ExpandableListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(textOf(list.getChildAt(i)))) {
                return i;
            }
        }
        return -1;
    }

    private static String textOf(View row) {
        return ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
    }

    /**
     * Runs every task queued on the main looper, so posted layout and adapter work is done before
     * the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
