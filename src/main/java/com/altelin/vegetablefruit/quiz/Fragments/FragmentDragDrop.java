/*
 * Runs one drag and drop quiz question. onCreateView finds the four slots, images, name fields and
 * labels, and loadQuestion fills them from a random question in QuizDatabase. Each label gets a
 * touch listener that starts a drag, and each slot gets a SlotDragListener. A drop goes through
 * dropLabel, which keeps droppedLabels, the slot name texts and the label visibility in step, and
 * shows the host's checkmark button. isCorrect grades the placement, finishAnswer freezes it, and
 * after finishAnswer both listeners ignore input.
 */
package com.altelin.vegetablefruit.quiz.Fragments;

import android.app.Fragment;
import android.content.ClipData;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altelin.vegetablefruit.R;
import com.altelin.vegetablefruit.quiz.QuizMainActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Answer;
import unnamed.Question;
import unnamed.QuizDatabase;

/**
 * Shows the four images of a drag and drop question and their four names, shuffled. The user drags
 * each name onto an image; the answer is right when every image holds its own name.
 */
public class FragmentDragDrop extends Fragment {

    public FloatingActionButton favouriteButton;
    public LinearLayout slotA, slotB, slotC, slotD;
    QuizMainActivity quizActivity = new QuizMainActivity();

    /**
     * Name fields under each slot, showing the text of the label dropped there; indexed like
     * slotAnswers and droppedLabels.
     */
    private TextView[] slotNames;
    /**
     * The name that belongs to each slot's image.
     */
    private String[] slotAnswers = new String[4];
    /**
     * The label lying on each slot, or null while the slot is empty.
     */
    private TextView[] droppedLabels = new TextView[4];

    private Animation scaleInAnimation;
    /**
     * Set on the first drop and never cleared, so the button is made clickable only once.
     */
    private boolean answerRecorded = false;
    /**
     * Set by finishAnswer; the labels no longer move after it.
     */
    private boolean finished = false;

    public FragmentDragDrop() {
        quizActivity.favouriteFab.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_fragment_drag_drop, container, false);
        // The button belongs to the host activity's layout.
        favouriteButton = (FloatingActionButton) getActivity().findViewById(R.id.favourite_floatingActionButton);
        scaleInAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.scale_in);

        slotA = (LinearLayout) root.findViewById(R.id.slotA);
        slotB = (LinearLayout) root.findViewById(R.id.slotB);
        slotC = (LinearLayout) root.findViewById(R.id.slotC);
        slotD = (LinearLayout) root.findViewById(R.id.slotD);
        // Every array holds its views in the order A, B, C, D, so index i means the same slot in
        // each.
        LinearLayout[] slots = {slotA, slotB, slotC, slotD};
        ImageView[] slotImages = {(ImageView) root.findViewById(R.id.slotImageA), (ImageView) root.findViewById(R.id.slotImageB),
                (ImageView) root.findViewById(R.id.slotImageC), (ImageView) root.findViewById(R.id.slotImageD)};
        slotNames = new TextView[]{(TextView) root.findViewById(R.id.slotNameA), (TextView) root.findViewById(R.id.slotNameB),
                (TextView) root.findViewById(R.id.slotNameC), (TextView) root.findViewById(R.id.slotNameD)};
        TextView[] labels = {(TextView) root.findViewById(R.id.labelA), (TextView) root.findViewById(R.id.labelB),
                (TextView) root.findViewById(R.id.labelC), (TextView) root.findViewById(R.id.labelD)};

        // The question is loaded before the listeners are attached, so every label already carries
        // a name when it can be dragged.
        loadQuestion((TextView) root.findViewById(R.id.questionDragDrop), slotImages, labels);

        for (int i = 0; i < slots.length; i++) {
            slots[i].setOnDragListener(new SlotDragListener(i));
            labels[i].setOnTouchListener(startDrag);
        }
        return root;
    }

    /**
     * Loads a drag and drop question: each answer's image goes into a slot and its name, shuffled
     * with the others, onto a label.
     */
    private void loadQuestion(TextView questionText, ImageView[] slotImages, TextView[] labels) {
        // getRandomQuestion gets 4, and the first four answers are then read by index, so the
        // question needs at least four answers. The database is closed before any view is filled.
        QuizDatabase database = new QuizDatabase(getActivity());
        database.open();
        Question question = database.getRandomQuestion(4);
        ArrayList<Answer> answers = database.getAnswers(question.getId());
        database.close();

        questionText.setText(getString(question.getQuestionResId()));

        List<String> names = new ArrayList<>();
        for (int i = 0; i < slotImages.length; i++) {
            // slotAnswers keeps the order before the shuffle, so the right name for slot i is
            // answer i's; only the label texts are shuffled. Example: answers X, Y, Z, W give the
            // slots X, Y, Z, W, while the labels may read Z, X, W, Y.
            slotAnswers[i] = getString(answers.get(i).getAnswerResId());
            names.add(slotAnswers[i]);
            Picasso.with(getActivity()).load(answers.get(i).getResource()).into(slotImages[i]);
        }
        Collections.shuffle(names);
        for (int i = 0; i < labels.length; i++) {
            labels[i].setText(names.get(i));
        }
    }

    /**
     * A drag starts on the press itself. Returning false for any other action, or once finished,
     * lets the touch pass on. The label view goes along as the local state, which is how a slot
     * learns which label arrived.
     */
    private final View.OnTouchListener startDrag = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View label, MotionEvent event) {
            if (finished || event.getAction() != MotionEvent.ACTION_DOWN) {
                return false;
            }
            ClipData name = ClipData.newPlainText("name", ((TextView) label).getText());
            return ViewCompat.startDragAndDrop(label, name, new View.DragShadowBuilder(label), label, 0);
        }
    };

    private class SlotDragListener implements View.OnDragListener {
        private final int slot;

        SlotDragListener(int slot) {
            this.slot = slot;
        }

        @Override
        public boolean onDrag(View view, DragEvent event) {
            // Returning false once finished refuses the drag, so no drop reaches dropLabel.
            // Returning true otherwise keeps this slot getting events for the rest of the drag.
            if (finished) {
                return false;
            }
            if (event.getAction() == DragEvent.ACTION_DROP) {
                dropLabel(slot, (TextView) event.getLocalState());
            }
            return true;
        }
    }

    /**
     * Puts the label's name on the slot. A label already lying elsewhere leaves that slot, and a
     * label that this slot held before goes back to the row of names.
     */
    private void dropLabel(int slot, TextView label) {
        // A label sits on one slot at most, so it is first cleared from any slot that holds it,
        // this one included.
        for (int i = 0; i < droppedLabels.length; i++) {
            if (droppedLabels[i] == label) {
                droppedLabels[i] = null;
                slotNames[i].setText("");
            }
        }
        // A drop onto a filled slot sends the old label back to the row. Example: X on slot 0,
        // then Y on slot 0, makes X visible again and leaves Y alone on slot 0. A label dropped
        // again on its own slot was cleared by the loop, so it is not shown again.
        if (droppedLabels[slot] != null) {
            droppedLabels[slot].setVisibility(View.VISIBLE);
        }
        droppedLabels[slot] = label;
        // The label is hidden, not removed, so it can come back when it is displaced.
        label.setVisibility(View.INVISIBLE);
        slotNames[slot].setText(label.getText());

        favouriteButton.setVisibility(View.VISIBLE);
        favouriteButton.setImageResource(R.drawable.checkmark);
        // The checkmark is animated in only on the first drop.
        if (!answerRecorded) {
            favouriteButton.startAnimation(scaleInAnimation);
            favouriteButton.setClickable(true);
            answerRecorded = true;
        }
    }

    /**
     * Ends the answering: the labels no longer move, and the button turns to the next icon.
     */
    public void finishAnswer() {
        finished = true;
        favouriteButton.setImageResource(R.drawable.next);
        quizActivity.checkMode = false;
    }

    /**
     * True only when every slot holds the name of its own image.
     */
    public boolean isCorrect() {
        // An empty slot fails the check, so a partly filled board is never right. Each name is
        // compared as text with slotAnswers.
        for (int i = 0; i < droppedLabels.length; i++) {
            if (droppedLabels[i] == null || !slotAnswers[i].contentEquals(droppedLabels[i].getText())) {
                return false;
            }
        }
        return true;
    }
}
