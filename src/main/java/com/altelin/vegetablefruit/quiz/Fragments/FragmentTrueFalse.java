/*
 * Shows one true/false question picked at random from the quiz database, records which answer the
 * user taps, and later scores that choice. onCreateView inflates the layout, starts loading an
 * interstitial ad, finds the two answer buttons and the activity's floating action button, and
 * then loads the question before attaching the click handler. onClick stores 1 for true or 0 for
 * false, highlights the chosen button and shows a checkmark on the shared button. checkAnswer then
 * locks both buttons, compares the stored choice with the question's answer, sets correct and
 * changes the icon to next.
 */
package com.altelin.vegetablefruit.quiz.Fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.altelin.vegetablefruit.R;
import com.altelin.vegetablefruit.quiz.QuizMainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import unnamed.Answer;
import unnamed.QuizDatabase;
import unnamed.Question;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentTrueFalse extends Fragment implements View.OnClickListener {


    private InterstitialAd interstitialAd;
    public FloatingActionButton favouriteButton;
    private TextView questionText;

    QuizMainActivity quizActivity = new QuizMainActivity();

    Button trueButton, falseButton;
    private Animation scaleInAnimation;
    /**
     * Makes the scale-in animation play only on the first tap; the shown code never resets it, so
     * later taps just update the selection.
     */
    private boolean answered = false;
    /**
     * Taken from the first answer row's getCorrect value and compared directly with
     * selectedAnswer, so it must use the same 1/0 encoding.
     */
    private int correctAnswer;
    /**
     * Defaults to 0, so calling checkAnswer before any tap scores the question as if false had
     * been chosen.
     */
    private int selectedAnswer;
    /**
     * Set only by checkAnswer, so isCorrect is meaningful only after that call.
     */
    public boolean correct;

    public FragmentTrueFalse() {
        quizActivity.favouriteFab.setVisibility(View.GONE);
    }


    public boolean isCorrect(){
        return correct;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_true_false, container, false);
        questionText = view.findViewById(R.id.questiontype6);

        MobileAds.initialize(getActivity(),
                getResources().getString(R.string.add_unit_id));
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.intertitial_app_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad request is sent before the listener is attached, so the listener only reacts to
        // later events.
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.show();
            }
        });

        trueButton = view.findViewById(R.id.button_true);
        falseButton = view.findViewById(R.id.button_false);
        favouriteButton = getActivity().findViewById(R.id.favourite_floatingActionButton);

        loadQuestion();

        trueButton.setOnClickListener(this);
        falseButton.setOnClickListener(this);

        //animate checkmark
        scaleInAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.scale_in);

        return view;
    }

    public void loadQuestion(){
        QuizDatabase quizDatabase = new QuizDatabase(getActivity());
        quizDatabase.open();
        Question question = quizDatabase.getRandomQuestion(6);
        ArrayList<Answer> possibleanswers = quizDatabase.getAnswers(question.getId());
        quizDatabase.close();
        questionText.setText(getString(question.getQuestionResId()));
        // Only the first answer row is read; any other rows for the question are ignored.
        correctAnswer = possibleanswers.get(0).getCorrect();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_true) {

            if (!answered) {//animate only one time
                animateFavourite();
                answered = true;
            }
                    favouriteButton.setVisibility(View.VISIBLE);
                    favouriteButton.setImageResource(R.drawable.checkmark);
                    // The other button is reset to its default background, so switching answers
                    // leaves only one button highlighted.
                    trueButton.setBackgroundResource(R.drawable.select_ans_back);
                    falseButton.setBackgroundResource(R.drawable.drawable_name);

             selectedAnswer = 1;

        } else if (view.getId() == R.id.button_false) {

            if (!answered) {
                animateFavourite();
                answered = true;
            }

                    favouriteButton.setVisibility(View.VISIBLE);
                    favouriteButton.setImageResource(R.drawable.checkmark);
                    falseButton.setBackgroundResource(R.drawable.select_ans_back);
                    trueButton.setBackgroundResource(R.drawable.drawable_name);
            selectedAnswer = 0;
        }
    }


    public void checkAnswer() {
        Log.e("inner call true false","fragment");
        // Disabling both buttons stops later taps from changing selectedAnswer once the result has
        // been decided.
        falseButton.setEnabled(false);
        trueButton.setEnabled(false);

        // For example, if the stored answer is 1 and the user tapped true, selectedAnswer is 1, so
        // correct becomes true; tapping false gives 0 and false.
        if(correctAnswer ==  selectedAnswer){
            correct=true;
            // Both branches show the same next icon, so the only visible difference between them
            // lies in correct.
            favouriteButton.setImageResource(R.drawable.next);
            quizActivity.checkMode = false;

        }
        else{
            correct=false;
            favouriteButton.setImageResource(R.drawable.next);
            quizActivity.checkMode = false;

        }
    }


    // animate the checkmark
    public void animateFavourite(){
        favouriteButton.startAnimation(scaleInAnimation);
        favouriteButton.setClickable(true);
    }
}
