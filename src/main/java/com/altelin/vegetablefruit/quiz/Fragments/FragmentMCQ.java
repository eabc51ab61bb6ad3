/*
 * Shows one multiple-choice question with four text answers and records which answer the user
 * picked. onCreateView finds the views and the activity's shared floating button. loadQuestion
 * then takes a random question from QuizDatabase via getRandomQuestion(0), fills the question and
 * four answer texts, and keeps the correct answer's string in correctAnswer. Each tap in onClick
 * copies the four texts into optionValueA to optionValueD, marks the tapped answer and sets
 * answeredCorrectly by comparing text. highlightCorrectAnswer reads those copies, so at least one
 * tap must come before it.
 */
package com.altelin.vegetablefruit.quiz.Fragments;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.altelin.vegetablefruit.R;
import com.altelin.vegetablefruit.quiz.QuizMainActivity;

import java.util.ArrayList;

import unnamed.Answer;
import unnamed.Question;
import unnamed.QuizDatabase;

public class FragmentMCQ extends Fragment implements View.OnClickListener {
    /**
     * Looked up in the hosting activity's view rather than this fragment's layout, so it is shared
     * with the activity. It is null until onCreateView runs.
     */
    public FloatingActionButton favouriteButton;
    public TextView optionTextA, optionTextB, optionTextC, optionTextD;
    QuizMainActivity quizActivity = new QuizMainActivity();
    /**
     * Copies of the four answer texts taken on each tap. They stay null until the first onClick,
     * and highlightCorrectAnswer compares them with correctAnswer.
     */
    public String optionValueA, optionValueB, optionValueC, optionValueD;
    /**
     * Text of the first answer flagged 1. Matching is by text, so two answers with identical text
     * would both count as correct in onClick.
     */
    public String correctAnswer;


    private Animation scaleInAnimation;
    private TextView questionText;

    /**
     * Reflects only the latest tap; tapping another answer overwrites it.
     */
    public boolean answeredCorrectly;
    /**
     * Set on the first tap so that showNextButton and its animation run once for this fragment.
     */
    private boolean answerRecorded = false;


    public FragmentMCQ() {
        quizActivity.favouriteFab.setVisibility(View.GONE);

    }

    /**
     * Returns false until the most recent tap was on the correct answer; the field starts false.
     */
    public boolean isAnsweredCorrectly() {
        return answeredCorrectly;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_fragment_mcq, container, false);
        // Uses getActivity(), so the fragment must be attached and the activity layout must
        // contain this button.
        favouriteButton = (FloatingActionButton) getActivity().findViewById(R.id.favourite_floatingActionButton);

        questionText = (TextView) root.findViewById(R.id.question);
        optionTextA = (TextView) root.findViewById(R.id.opttextA);
        optionTextB = (TextView) root.findViewById(R.id.opttextB);
        optionTextC = (TextView) root.findViewById(R.id.opttextC);
        optionTextD = (TextView) root.findViewById(R.id.opttextD);

        // Runs after all five text views are found, because loadQuestion writes into each of them.
        loadQuestion();

        optionTextA.setOnClickListener(this);
        optionTextB.setOnClickListener(this);
        optionTextC.setOnClickListener(this);
        optionTextD.setOnClickListener(this);


        // The animation is loaded before the view is returned, so it exists before the first tap
        // reaches showNextButton.
        scaleInAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.scale_in);

        return root;
    }

    /********
     * methods to load questions and answers from database
     *******/

    public void loadQuestion() {
        // The database is opened, both reads are done, and it is closed before any view work
        // starts.
        QuizDatabase database = new QuizDatabase(getActivity());
        database.open();

        // Indexes 0 to 3 of the answer list are read below, so every question needs at least four
        // answers.
        Question question = database.getRandomQuestion(0);
        ArrayList<Answer> answerArrayList = database.getAnswers(question.getId());
        database.close();

        // Fades the question text from invisible to opaque over 300 ms on each load.
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(300);
        questionText.startAnimation(fadeIn);

        questionText.setText(getString(question.getQuestionResId()));
        optionTextA.setText(getString(answerArrayList.get(0).getAnswerResId()));
        optionTextB.setText(getString(answerArrayList.get(1).getAnswerResId()));
        optionTextC.setText(getString(answerArrayList.get(2).getAnswerResId()));
        optionTextD.setText(getString(answerArrayList.get(3).getAnswerResId()));

        // Stops at the first answer whose flag is 1. If none is flagged, correctAnswer stays null,
        // and String.equals(null) is false, so no tap counts as correct.
        for (Answer a : answerArrayList) {
            if (a.getCorrect() == 1) {
                correctAnswer = getActivity().getString(a.getAnswerResId());
                break;
            }

        }

    }

    @Override
    public void onClick(View v) {
        // The texts are read again on every tap; this also gives highlightCorrectAnswer the values
        // it compares.
        optionValueA = optionTextA.getText().toString();
        optionValueB = optionTextB.getText().toString();
        optionValueC = optionTextC.getText().toString();
        optionValueD = optionTextD.getText().toString();

        // Every tap shows the shared button with the checkmark icon, whether or not the answer is
        // right.
        favouriteButton.setVisibility(View.VISIBLE);
        favouriteButton.setImageResource(R.drawable.checkmark);


        switch (v.getId()) {
            case R.id.opttextA:

                // Only the tapped option keeps the rounded background. Transparent clears the other
                // three, so at most one option looks selected.
                optionTextA.setBackgroundResource(R.drawable.rounded_corner_correctans);
                optionTextB.setBackgroundColor(Color.TRANSPARENT);
                optionTextC.setBackgroundColor(Color.TRANSPARENT);
                optionTextD.setBackgroundColor(Color.TRANSPARENT);

                // Only the first tap plays the animation. Later taps still move the highlight and
                // rescore, but do not replay it.
                if (!answerRecorded) {
                    showNextButton();
                    answerRecorded = true;
                }
                // For example, if A shows the same string as correctAnswer, answeredCorrectly
                // becomes true. A later tap on B sets it back to false.
                if (optionValueA.equals(correctAnswer)) {
                    answeredCorrectly = true;
                } else {
                    answeredCorrectly = false;
                }
                break;

            case R.id.opttextB:

                optionTextB.setBackgroundResource(R.drawable.rounded_corner_correctans);
                optionTextA.setBackgroundColor(Color.TRANSPARENT);
                optionTextC.setBackgroundColor(Color.TRANSPARENT);
                optionTextD.setBackgroundColor(Color.TRANSPARENT);

                if (!answerRecorded) {
                    showNextButton();
                    answerRecorded = true;
                }

                if (optionValueB.equals(correctAnswer)) {
                    answeredCorrectly = true;
                } else {
                    answeredCorrectly = false;
                }
                break;

            case R.id.opttextC:

                optionTextC.setBackgroundResource(R.drawable.rounded_corner_correctans);
                optionTextB.setBackgroundColor(Color.TRANSPARENT);
                optionTextA.setBackgroundColor(Color.TRANSPARENT);
                optionTextD.setBackgroundColor(Color.TRANSPARENT);

                if (!answerRecorded) {
                    showNextButton();
                    answerRecorded = true;
                }

                if (optionValueC.equals(correctAnswer)) {
                    answeredCorrectly = true;
                } else {
                    answeredCorrectly = false;
                }
                break;

            case R.id.opttextD:

                optionTextD.setBackgroundResource(R.drawable.rounded_corner_correctans);
                optionTextB.setBackgroundColor(Color.TRANSPARENT);
                optionTextC.setBackgroundColor(Color.TRANSPARENT);
                optionTextA.setBackgroundColor(Color.TRANSPARENT);


                if (!answerRecorded) {
                    showNextButton();
                    answerRecorded = true;
                }
                if (optionValueD.equals(correctAnswer)) {

                    answeredCorrectly = true;
                } else {
                    answeredCorrectly = false;
                }

                break;

        }

    }



    /**
     * Checks A to D in order against correctAnswer using the copies from the last onClick. Only
     * the first match is handled: its background gets the correct colour, the button icon becomes
     * next, and checkMode is cleared. If nothing matches, no view changes.
     */
    public void highlightCorrectAnswer() {

        if (optionValueA.equals(correctAnswer)) {
            optionTextA.setBackgroundColor(getResources().getColor(R.color.answer_color_correct));
            favouriteButton.setImageResource(R.drawable.next);

            quizActivity.checkMode = false;
        } else if (optionValueB.equals(correctAnswer)) {
            optionTextB.setBackgroundColor(getResources().getColor(R.color.answer_color_correct));
            favouriteButton.setImageResource(R.drawable.next);

            quizActivity.checkMode = false;
        } else if (optionValueC.equals(correctAnswer)) {
            optionTextC.setBackgroundColor(getResources().getColor(R.color.answer_color_correct));
            favouriteButton.setImageResource(R.drawable.next);

            quizActivity.checkMode = false;
        } else if (optionValueD.equals(correctAnswer)) {
            optionTextD.setBackgroundColor(getResources().getColor(R.color.answer_color_correct));
            favouriteButton.setImageResource(R.drawable.next);
            quizActivity.checkMode = false;
        }

    }

    /**
     * Starts the scale-in animation on the shared button and makes it clickable. The
     * answerRecorded guard in onClick calls it once per fragment.
     */
    public void showNextButton() {
        favouriteButton.startAnimation(scaleInAnimation);
        favouriteButton.setClickable(true);
    }

}
