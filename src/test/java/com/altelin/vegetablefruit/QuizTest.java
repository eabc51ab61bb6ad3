/*
 * Checks the quiz in two layers. The first test clicks the main screen's quiz menu item and builds
 * QuizMainActivity from the started intent. It then answers one question of each of the six kinds
 * shown in R.id.container. check presses the FAB once to judge the answer, and advance presses it
 * again to move on; each judging press must be followed by a moving one. The right answers come
 * from the fragments' public fields, or from matching what is on screen against QuizDatabase
 * through answersShown. The other tests host a single fragment with host, call the private letter
 * shuffle by reflection and read the database directly.
 */
package com.altelin.vegetablefruit;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.support.design.widget.FloatingActionButton;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.altelin.vegetablefruit.activities.SelectVegFruitCatActivity;
import com.altelin.vegetablefruit.quiz.Fragments.FragmentDragDrop;
import com.altelin.vegetablefruit.quiz.Fragments.FragmentMCQ;
import com.altelin.vegetablefruit.quiz.Fragments.FragmentMulImage;
import com.altelin.vegetablefruit.quiz.Fragments.FragmentQuesImage;
import com.altelin.vegetablefruit.quiz.Fragments.FragmentQuesImageAnsButton;
import com.altelin.vegetablefruit.quiz.Fragments.FragmentTrueFalse;
import com.altelin.vegetablefruit.quiz.Fragments.ShowAnsQueImgAnsButton;
import com.altelin.vegetablefruit.quiz.QuizMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import unnamed.Answer;
import unnamed.Question;
import unnamed.QuizDatabase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Covers the quiz job: QuizMainActivity shows the six question kinds in turn, the FAB checks the
 * answer (smile, or wrong icon, red tint and a buzz) and then moves on, and Up leads to the main
 * screen; then the rules it rests on: the letter buttons, the drag and drop verdict and the quiz
 * data.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Test
    public void quizGoesThroughAllSixKindsAndBack() {
        Activity home = Robolectric.buildActivity(SelectVegFruitCatActivity.class).setup().get();
        assertTrue(shadowOf(home).clickMenuItem(R.id.action_quiz));
        QuizMainActivity quiz = Robolectric.buildActivity(QuizMainActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        FloatingActionButton fab = quiz.findViewById(R.id.favourite_floatingActionButton);

        // Multiple choice, right: the FAB shows up only once an option is tapped.
        FragmentMCQ mcq = (FragmentMCQ) current(quiz);
        // Before any option is tapped, the FAB stays GONE.
        assertEquals(View.GONE, fab.getVisibility());
        // withText picks whichever option view shows the correct answer, so the test does not
        // depend on where that answer was placed.
        withText(mcq.correctAnswer, mcq.optionTextA, mcq.optionTextB, mcq.optionTextC, mcq.optionTextD)
                .performClick();
        assertEquals(View.VISIBLE, fab.getVisibility());
        check(quiz, fab, true);
        // advance asserts the class of the next fragment, so the six kinds must come in this fixed
        // order.
        advance(quiz, fab, FragmentMulImage.class);

        // Four images, wrong: the right image gets its marker.
        FragmentMulImage images = (FragmentMulImage) current(quiz);
        ImageView[] options = {images.optionImageA, images.optionImageB, images.optionImageC,
                images.optionImageD};
        // The tags of the four images act as keys: as a set they must equal the drawable ids of
        // one of questions 501 to 505.
        List<Object> tags = new ArrayList<>();
        for (ImageView option : options) {
            tags.add(option.getTag());
        }
        // The loop pairs shown.get(i) with options[i], so it relies on images A to D holding the
        // answers in the order getAnswers returns them.
        List<Answer> shown = answersShown(quiz, 501, Answer::getAnswerResId, tags);
        ImageView wrong = null;
        ImageView right = null;
        for (int i = 0; i < 4; i++) {
            if (shown.get(i).getCorrect() == 1) {
                right = options[i];
            } else {
                wrong = options[i];
            }
        }
        // Exactly one answer is flagged correct, so wrong ends up as one of the other three
        // images.
        wrong.performClick();
        // The right image's frame is counted before judging, because a wrong verdict adds one
        // view, the marker, to that frame.
        int rightFrameChildren = ((ViewGroup) right.getParent()).getChildCount();
        check(quiz, fab, false);
        assertEquals(rightFrameChildren + 1, ((ViewGroup) right.getParent()).getChildCount());
        advance(quiz, fab, FragmentQuesImage.class);

        // An image with four texts, right.
        FragmentQuesImage imageQuestion = (FragmentQuesImage) current(quiz);
        withText(imageQuestion.correctAnswer, imageQuestion.optionTextA, imageQuestion.optionTextB,
                imageQuestion.optionTextC, imageQuestion.optionTextD).performClick();
        check(quiz, fab, true);
        advance(quiz, fab, FragmentDragDrop.class);

        // Drag and drop, right: every name on its own image.
        View dragDrop = current(quiz).getView();
        // Labels and slots pair up by letter, and slotNames gives the name that belongs to each
        // slot, in A to D order.
        TextView[] labels = labels(dragDrop);
        View[] slots = {dragDrop.findViewById(R.id.slotA), dragDrop.findViewById(R.id.slotB),
                dragDrop.findViewById(R.id.slotC), dragDrop.findViewById(R.id.slotD)};
        List<String> names = slotNames(quiz, labels);
        for (int i = 0; i < 4; i++) {
            // Each slot receives the label that shows its own name, wherever that label sits in
            // the row.
            drop(withText(names.get(i), labels), slots[i]);
        }
        check(quiz, fab, true);
        for (View slot : slots) {
            // When the whole set is right, every slot gets the bordertrue background.
            assertEquals(R.drawable.bordertrue, shadowOf(slot.getBackground()).getCreatedFromResId());
        }
        advance(quiz, fab, FragmentQuesImageAnsButton.class);

        // Letter buttons, wrong: the answer's letters in reverse order. The right answer shows
        // over the question, split into words.
        FragmentQuesImageAnsButton letters = (FragmentQuesImageAnsButton) current(quiz);
        // The reversed target differs from the target unless the word reads the same both ways.
        String target = letters.targetAnswer;
        tapLetters(letters.getView(), new StringBuilder(target).reverse().toString());
        check(quiz, fab, false);
        // The overlay is on the activity, outside the fragment; its one child holds the right
        // answer and is removed once the next kind shows.
        ViewGroup overlay = quiz.findViewById(R.id.correctAnsSetType6);
        assertEquals(1, overlay.getChildCount());
        // The regex puts a space before each capital that is not the first character, so
        // "IndianGooseberry" becomes "Indian Gooseberry".
        assertEquals(target.replaceAll("(?<=.)(?=\\p{Lu})", " "),
                ((TextView) overlay.findViewById(R.id.setCorrectAns)).getText().toString());
        advance(quiz, fab, FragmentTrueFalse.class);
        assertEquals(0, overlay.getChildCount());

        // True or false, wrong: the statement's opposite; then back to multiple choice.
        View trueFalse = current(quiz).getView();
        String statement = ((TextView) trueFalse.findViewById(R.id.questiontype6)).getText().toString();
        // Only statements ques_type7_1 and ques_type7_2 count as true; for any other statement the
        // true button is the wrong choice.
        boolean isTrue = statement.equals(quiz.getString(R.string.ques_type7_1))
                || statement.equals(quiz.getString(R.string.ques_type7_2));
        trueFalse.findViewById(isTrue ? R.id.button_false : R.id.button_true).performClick();
        check(quiz, fab, false);
        advance(quiz, fab, FragmentMCQ.class);
        // After the sixth kind the quiz wraps back to multiple choice, and the FAB hides again
        // until an option is tapped.
        assertEquals(View.GONE, fab.getVisibility());

        // Up leads to the main screen, as the manifest names it.
        assertTrue(shadowOf(quiz).clickMenuItem(android.R.id.home));
        assertEquals(SelectVegFruitCatActivity.class.getName(),
                quiz.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void letterButtonsHoldTheAnswerAndCheckItsOrder() throws Exception {
        // shuffleLetters is private and static, so it is reached by reflection and invoked with a
        // null target.
        Method shuffle = FragmentQuesImageAnsButton.class.getDeclaredMethod("shuffleLetters", String.class);
        shuffle.setAccessible(true);
        for (String answer : new String[]{"IndianGooseberry", "Watermelon"}) {
            String[] shuffled = (String[]) shuffle.invoke(null, answer);
            // There are always 20 buttons: for example, the 16 letters of IndianGooseberry plus 4
            // fillers, or the 10 of Watermelon plus 10.
            assertEquals(20, shuffled.length);
            List<String> rest = new ArrayList<>(List.of(shuffled));
            // Removing one entry per character means a repeated letter must appear as often as it
            // does in the answer.
            for (char c : answer.toCharArray()) {
                assertTrue(answer + " lacks " + c, rest.remove(String.valueOf(c)));
            }
            // Whatever is left after the answer's letters must be single uppercase letters.
            for (String filler : rest) {
                assertTrue(filler, filler.matches("[A-Z]"));
            }
        }

        // spaceBeforeCapitals splits at inner capitals and leaves a single word unchanged.
        assertEquals("Indian Gooseberry", ShowAnsQueImgAnsButton.spaceBeforeCapitals("IndianGooseberry"));
        assertEquals("Watermelon", ShowAnsQueImgAnsButton.spaceBeforeCapitals("Watermelon"));

        // The letters in the wrong order are not the answer; taking the first two back and
        // tapping them again in the right order makes it right.
        QuizMainActivity quiz = Robolectric.buildActivity(QuizMainActivity.class).setup().get();
        // host commits the fragment at once, so its view exists before targetAnswer and the
        // entered line are read.
        FragmentQuesImageAnsButton fragment = host(quiz, new FragmentQuesImageAnsButton());
        String target = fragment.targetAnswer;
        ViewGroup entered = fragment.getView().findViewById(R.id.enteredAnsForQueImgAnsBtn);
        // Swapping the first two letters gives a wrong entry whenever those two letters differ.
        tapLetters(fragment.getView(), target.charAt(1) + "" + target.charAt(0) + target.substring(2));
        fragment.checkAnswer();
        assertFalse(fragment.isCorrect());

        // Tapping an entered letter takes it back; emptying slots 0 and 1 lets the next two taps
        // refill the front in the right order.
        entered.getChildAt(0).performClick();
        entered.getChildAt(1).performClick();
        tapLetters(fragment.getView(), target.substring(0, 2));
        fragment.checkAnswer();
        assertTrue(fragment.isCorrect());

        // Every letter can be taken back, which empties the line.
        for (int i = 0; i < entered.getChildCount(); i++) {
            // Each tapped slot's text becomes empty, whatever letter it held.
            entered.getChildAt(i).performClick();
            assertEquals("slot " + i, "", ((TextView) entered.getChildAt(i)).getText().toString());
        }
    }

    @Test
    public void dragAndDropIsRightOnlyWhenEveryImageHoldsItsName() {
        QuizMainActivity quiz = Robolectric.buildActivity(QuizMainActivity.class).setup().get();
        FragmentDragDrop fragment = host(quiz, new FragmentDragDrop());
        TextView[] labels = labels(fragment.getView());
        List<String> names = slotNames(quiz, labels);
        View[] slots = {fragment.slotA, fragment.slotB, fragment.slotC, fragment.slotD};

        // Three right names on A to C are still wrong, since every slot must hold a name.
        for (int i = 0; i < 3; i++) {
            drop(withText(names.get(i), labels), slots[i]);
        }
        assertFalse("slot D empty", fragment.isCorrect());

        // D's name on C sends C's name back to the row.
        TextView nameOfC = withText(names.get(2), labels);
        TextView nameOfD = withText(names.get(3), labels);
        // Dropping D's name on C displaces C's name, whose label shows again in the row.
        drop(nameOfD, slots[2]);
        assertEquals(View.VISIBLE, nameOfC.getVisibility());
        assertFalse("wrong name on C", fragment.isCorrect());

        // Moving D's name on to D empties C again.
        drop(nameOfD, slots[3]);
        // Moving a label from one slot to another leaves the old slot empty.
        assertFalse("slot C empty", fragment.isCorrect());

        // With C's name back on C, all four match and the verdict turns true.
        drop(nameOfC, slots[2]);
        assertTrue(fragment.isCorrect());
    }

    @Test
    public void databaseGivesEachKindItsQuestionsAndAnswers() {
        Context context = RuntimeEnvironment.getApplication();
        QuizDatabase database = new QuizDatabase(context);
        database.open();
        // Kinds and first ids pair by index, and each kind has five questions: kind 4, for
        // example, uses ids 1501 to 1505.
        int[] types = {0, 1, 3, 4, 5, 6};
        int[] firstIds = {1, 501, 1001, 1501, 2001, 2501};
        for (int k = 0; k < types.length; k++) {
            Question question = database.getRandomQuestion(types[k]);
            // The random pick must fall within its kind's five ids.
            assertTrue("type " + types[k] + " gave " + question.getId(),
                    question.getId() >= firstIds[k] && question.getId() < firstIds[k] + 5);
            for (int id = firstIds[k]; id < firstIds[k] + 5; id++) {
                List<Answer> answers = database.getAnswers(id);
                int flagged = 0;
                for (Answer answer : answers) {
                    flagged += answer.getCorrect();
                    // Kind 1 answers are drawables, kind 6 answers are not checked here, and every
                    // other kind needs a non-empty string.
                    if (types[k] == 1) {
                        assertEquals("drawable", resourceType(context, answer.getAnswerResId()));
                    } else if (types[k] != 6) {
                        assertFalse(context.getString(answer.getAnswerResId()).isEmpty());
                    }
                    // Kind 4 answers also carry, through getResource, the drawable that each name
                    // belongs to.
                    if (types[k] == 4) {
                        assertEquals("drawable", resourceType(context, answer.getResource()));
                    }
                    if (types[k] == 5) {
                        // Kind 5 answers fit the 20 letter buttons that shuffleLetters produces.
                        assertTrue(context.getString(answer.getAnswerResId()).length() <= 20);
                    }
                }
                String at = "question " + id;
                // Kinds 0, 1 and 3 have four answers with one flagged; kind 4 has four answers,
                // all flagged; kinds 5 and 6 have one answer, flagged for kind 5 and for ids 2501
                // and 2502 only.
                if (types[k] <= 3) {
                    assertEquals(at, 4, answers.size());
                    assertEquals(at, 1, flagged);
                } else if (types[k] == 4) {
                    assertEquals(at, 4, answers.size());
                    assertEquals(at, 4, flagged);
                } else {
                    assertEquals(at, 1, answers.size());
                    assertEquals(at, types[k] == 5 || id <= 2502 ? 1 : 0, flagged);
                }
            }
        }
        // Kind 2 has no questions, so getRandomQuestion returns null.
        assertNull(database.getRandomQuestion(2));
        database.close();
    }

    /**
     * Presses the FAB to check: a right answer shows the smile with no buzz; a wrong one the
     * wrong icon, the incorrect tint and a 500 ms buzz.
     */
    private static void check(QuizMainActivity quiz, FloatingActionButton fab, boolean right) {
        pressFab(fab);
        // getMilliseconds gives the length of the last buzz; it is reset after a wrong answer so
        // that a later right answer reads 0.
        ShadowVibrator vibrator = shadowOf((Vibrator) quiz.getSystemService(Context.VIBRATOR_SERVICE));
        if (right) {
            assertEquals(R.drawable.smile, shadowOf(fab.getDrawable()).getCreatedFromResId());
            assertEquals(0, vibrator.getMilliseconds());
        } else {
            assertEquals(R.drawable.wrong, shadowOf(fab.getDrawable()).getCreatedFromResId());
            assertEquals(quiz.getColor(R.color.answer_color_incorrect),
                    fab.getBackgroundTintList().getDefaultColor());
            assertEquals(500, vibrator.getMilliseconds());
            ShadowVibrator.reset();
        }
    }

    /** Presses the FAB again: the next kind shows and the tint is back to the correct colour. */
    private static void advance(QuizMainActivity quiz, FloatingActionButton fab, Class<?> next) {
        // The same FAB that judged the answer now moves on, and the new kind must bring back the
        // correct tint.
        pressFab(fab);
        assertSame(next, current(quiz).getClass());
        assertEquals(quiz.getColor(R.color.answer_color_correct),
                fab.getBackgroundTintList().getDefaultColor());
    }

    private static void pressFab(View fab) {
        fab.performClick();
        idle();
    }

    private static Fragment current(Activity quiz) {
        // The quiz shows one fragment at a time in R.id.container, through the platform
        // FragmentManager.
        return quiz.getFragmentManager().findFragmentById(R.id.container);
    }

    private static <T extends Fragment> T host(QuizMainActivity quiz, T fragment) {
        // commitNow runs the replace synchronously, so the fragment's view exists when this
        // returns.
        quiz.getFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        idle();
        return fragment;
    }

    /**
     * Returns the first view that matches and fails, naming the text, when none does.
     */
    private static TextView withText(String text, TextView... views) {
        for (TextView view : views) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    private static TextView[] labels(View root) {
        return new TextView[]{root.findViewById(R.id.labelA), root.findViewById(R.id.labelB),
                root.findViewById(R.id.labelC), root.findViewById(R.id.labelD)};
    }

    /** The names that belong to the four slots, in slot order, from the database. */
    private static List<String> slotNames(Context context, TextView[] labels) {
        List<Object> shown = new ArrayList<>();
        for (TextView label : labels) {
            shown.add(label.getText().toString());
        }
        List<String> names = new ArrayList<>();
        // The question on screen is the kind 4 question whose answer names equal the labels as a
        // set; its answers, in database order, are taken as slot order.
        for (Answer answer : answersShown(context, 1501, a -> context.getString(a.getAnswerResId()), shown)) {
            names.add(context.getString(answer.getAnswerResId()));
        }
        return names;
    }

    /** The answers of the one question among firstId..firstId+4 whose answers are the ones shown. */
    private static List<Answer> answersShown(Context context, int firstId, Function<Answer, Object> key,
            List<Object> shown) {
        // Opens its own database instance, which finally closes whether or not a question matches.
        QuizDatabase database = new QuizDatabase(context);
        database.open();
        try {
            // Stops at the first of the five ids whose answer keys equal shown as a set, so
            // neither order nor duplicates in shown matter.
            for (int id = firstId; id < firstId + 5; id++) {
                List<Answer> answers = database.getAnswers(id);
                Set<Object> keys = new HashSet<>();
                for (Answer answer : answers) {
                    keys.add(key.apply(answer));
                }
                if (keys.equals(new HashSet<>(shown))) {
                    return answers;
                }
            }
        } finally {
            database.close();
        }
        throw new AssertionError("no question has the answers " + shown);
    }

    /** Drags label onto slot: the slot hears the drag start, the drop and the end. */
    private static void drop(TextView label, View slot) {
        // The three events go straight to the slot with the label as local state, which is how the
        // slot tells which label was dropped.
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP,
                DragEvent.ACTION_DRAG_ENDED}) {
            slot.dispatchDragEvent(DragEventBuilder.newBuilder()
                    .setAction(action).setLocalState(label).build());
        }
        idle();
    }

    /** Taps, for each letter of word, a suggestion button that still shows it. */
    private static void tapLetters(View root, String word) {
        List<Button> buttons = new ArrayList<>();
        for (int id : new int[]{R.id.suggestions1ForQueImgAnsBtn, R.id.suggestions2ForQueImgAnsBtn}) {
            ViewGroup row = root.findViewById(id);
            for (int i = 0; i < row.getChildCount(); i++) {
                buttons.add((Button) row.getChildAt(i));
            }
        }
        // withText taps the first button that shows the letter, so a repeated letter relies on a
        // tapped button no longer showing it.
        for (char letter : word.toCharArray()) {
            withText(String.valueOf(letter), buttons.toArray(new TextView[0])).performClick();
        }
    }

    private static String resourceType(Context context, int id) {
        // Gives the type part of a resource id, such as "drawable" or "string".
        return context.getResources().getResourceTypeName(id);
    }

    private static void idle() {
        // Runs every task queued on the main looper, so the effects of clicks and fragment changes
        // are in place before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
