/*
 * Shows a question made of a picture plus text, with four text answers, and records which answer
 * the user picked. It also requests an interstitial ad while the view is built. onCreateView finds
 * the views, starts the ad load, and calls loadQuestion, which takes a random question via
 * getRandomQuestion(3), loads its image with Picasso, fills the answer texts and keeps the correct
 * one's string in correctAnswer. onClick copies the four texts into optionValueA to optionValueD,
 * marks the tapped answer and sets answeredCorrectly by text. highlightCorrectAnswer reads those
 * copies, so a tap must come first.
 */
package com.altelin.vegetablefruit.quiz.Fragments;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.altelin.vegetablefruit.R;
import com.altelin.vegetablefruit.quiz.QuizMainActivity;
import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import unnamed.Answer;
import unnamed.Question;
import unnamed.QuizDatabase;

public class FragmentQuesImage extends Fragment implements View.OnClickListener {

    QuizMainActivity quizActivity = new QuizMainActivity();

    public TextView questionText;
    public TextView optionTextA, optionTextB, optionTextC, optionTextD;

    /**
     * Copies of the four answer texts taken on each tap. They are null until the first onClick and
     * are what highlightCorrectAnswer compares.
     */
    private String optionValueA, optionValueB, optionValueC, optionValueD;
    /**
     * String of the first answer flagged 1; it stays null if no answer is flagged.
     */
    public String correctAnswer;

    private ImageView questionImage;
    private InterstitialAd interstitialAd;

    /**
     * Found in the activity's view, so the button is shared with the activity; it is null before
     * onCreateView.
     */
    public FloatingActionButton favouriteButton;

    /**
     * Reflects only the latest tap and starts false.
     */
    public boolean answeredCorrectly;

    private Animation scaleInAnimation;

    /**
     * Set on the first tap so showNextButton runs once per fragment.
     */
    private boolean answerRecorded = false;

    public FragmentQuesImage() {

        quizActivity.favouriteFab.setVisibility(View.GONE);
    }


    /**
     * Returns the latest tap's result, or false if nothing has been tapped.
     */
    public boolean isAnsweredCorrectly() {
        return answeredCorrectly;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_fragment_ques_image, container, false);

        questionImage = (ImageView) root.findViewById(R.id.fv_ques_image);
        questionText = (TextView) root.findViewById(R.id.flower_ques_image_text);

        optionTextA = (TextView) root.findViewById(R.id.imageansA);
        optionTextB = (TextView) root.findViewById(R.id.imageansB);
        optionTextC = (TextView) root.findViewById(R.id.imageansC);
        optionTextD = (TextView) root.findViewById(R.id.imageansD);

        // Requires an attached fragment whose activity layout contains this button.
        favouriteButton = (FloatingActionButton) getActivity().findViewById(R.id.favourite_floatingActionButton);


        /**********To Load Ad**********/
        MobileAds.initialize(getActivity(), getResources().getString(R.string.add_unit_id));
        // A new ad object is built on each onCreateView with the unit id from string resources.
        // Its load runs without holding up the rest of the view setup.
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.intertitial_app_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {

                              @Override
                              public void onAdClosed() {
                                  interstitialAd.show();
                              }
                          }
        );

        // Loaded before the view is returned, so it is ready for the first tap.
        scaleInAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.scale_in);


        // Runs after all views are found, because it fills the image and texts.
        loadQuestion();

        optionTextA.setOnClickListener(this);
        optionTextB.setOnClickListener(this);
        optionTextC.setOnClickListener(this);
        optionTextD.setOnClickListener(this);

        return root;
    }


    private void loadQuestion() {
        // The database is opened, read twice and closed before any view is filled.
        QuizDatabase dataBase = new QuizDatabase(getActivity());
        dataBase.open();
        // Indexes 0 to 3 of the answer list are read below, so the question needs at least four
        // answers.
        Question question = dataBase.getRandomQuestion(3);
        Log.e("Ques Id", question.getId() + "");
        ArrayList<Answer> answers = dataBase.getAnswers(question.getId());
        dataBase.close();

        questionText.setText(getString(question.getQuestionResId()));


        // Picasso loads the question image without blocking. The tag and the answer texts below
        // are set right away and do not wait for the image.
        Picasso.with(getActivity()).load(question.getImageResId()).into(questionImage);
        questionImage.setTag(question.getImageResId());

        optionTextA.setText(getString(answers.get(0).getAnswerResId()));
        optionTextB.setText(getString(answers.get(1).getAnswerResId()));
        optionTextC.setText(getString(answers.get(2).getAnswerResId()));
        optionTextD.setText(getString(answers.get(3).getAnswerResId()));

        // Stops at the first answer flagged 1. With none flagged, correctAnswer stays null and
        // every equals check in onClick is false.
        for (Answer answer : answers) {
            if (answer.getCorrect() == 1) {
                correctAnswer = getActivity().getString(answer.getAnswerResId());
                break;
            }
        }

    }



    @Override
    public void onClick(View v) {
        // The texts are read again on every tap; this gives highlightCorrectAnswer the copies it
        // compares.
        optionValueA = optionTextA.getText().toString();
        optionValueB = optionTextB.getText().toString();
        optionValueC = optionTextC.getText().toString();
        optionValueD = optionTextD.getText().toString();
        switch (v.getId()) {
            case R.id.imageansA:
                // The tapped option gets the rounded background, and transparent clears the rest, so
                // only one option looks selected.
                optionTextA.setBackgroundResource(R.drawable.rounded_corner_correctans);
                optionTextB.setBackgroundColor(Color.TRANSPARENT);
                optionTextC.setBackgroundColor(Color.TRANSPARENT);
                optionTextD.setBackgroundColor(Color.TRANSPARENT);
                // Only the first tap starts the animation; later taps move the selection and
                // rescore.
                if (!answerRecorded){showNextButton();answerRecorded=true;}
                // Both branches show the button with the checkmark; only answeredCorrectly
                // differs, so the icon is the same for right and wrong picks.
                if (optionValueA.equals(correctAnswer)) {
                    answeredCorrectly = true;

                    favouriteButton.setVisibility(View.VISIBLE);
                            favouriteButton.setImageResource(R.drawable.checkmark);

                } else {
                    answeredCorrectly = false;


                    favouriteButton.setVisibility(View.VISIBLE);

                            favouriteButton.setImageResource(R.drawable.checkmark);
                }
                break;
            // Cases B, C and D repeat case A for their own answer view and text copy.
            case R.id.imageansB:
                optionTextB.setBackgroundResource(R.drawable.rounded_corner_correctans);
                optionTextA.setBackgroundColor(Color.TRANSPARENT);
                optionTextC.setBackgroundColor(Color.TRANSPARENT);
                optionTextD.setBackgroundColor(Color.TRANSPARENT);
                if (!answerRecorded){showNextButton();answerRecorded=true;}

                if (optionValueB.equals(correctAnswer)) {
                    answeredCorrectly = true;

                    favouriteButton.setVisibility(View.VISIBLE);

                            favouriteButton.setImageResource(R.drawable.checkmark);


                } else {
                    answeredCorrectly = false;

                    favouriteButton.setVisibility(View.VISIBLE);

                            favouriteButton.setImageResource(R.drawable.checkmark);

                }
                break;
            case R.id.imageansC:
                optionTextC.setBackgroundResource(R.drawable.rounded_corner_correctans);
                optionTextB.setBackgroundColor(Color.TRANSPARENT);
                optionTextA.setBackgroundColor(Color.TRANSPARENT);
                optionTextD.setBackgroundColor(Color.TRANSPARENT);
                if (!answerRecorded){showNextButton();answerRecorded=true;}

                if (optionValueC.equals(correctAnswer)) {
                    answeredCorrectly = true;

                    favouriteButton.setVisibility(View.VISIBLE);

                            favouriteButton.setImageResource(R.drawable.checkmark);

                } else {
                    answeredCorrectly = false;


                    favouriteButton.setVisibility(View.VISIBLE);

                            favouriteButton.setImageResource(R.drawable.checkmark);

                }
                break;
            case R.id.imageansD:
                optionTextD.setBackgroundResource(R.drawable.rounded_corner_correctans);
                optionTextB.setBackgroundColor(Color.TRANSPARENT);
                optionTextC.setBackgroundColor(Color.TRANSPARENT);
                optionTextA.setBackgroundColor(Color.TRANSPARENT);
                if (!answerRecorded){showNextButton();answerRecorded=true;}

                if (optionValueD.equals(correctAnswer)) {

                    answeredCorrectly = true;

                    favouriteButton.setVisibility(View.VISIBLE);

                            favouriteButton.setImageResource(R.drawable.checkmark);

                } else {
                    answeredCorrectly = false;


                    favouriteButton.setVisibility(View.VISIBLE);

                            favouriteButton.setImageResource(R.drawable.checkmark);

                }
                break;
        }

    }

    /**
     * The local quizActivity declared here hides the field of the same name, so the checkMode
     * writes below go to this new object. Answers are checked A to D against correctAnswer and
     * only the first match is painted with the correct colour and turns the icon to next. If
     * nothing matches, no view changes.
     */
    public void highlightCorrectAnswer() {
        QuizMainActivity quizActivity = new QuizMainActivity();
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
       * Starts the scale-in animation on the shared button and makes it clickable; onClick's guard
       * calls it once.
       */
      public void showNextButton() {
        favouriteButton.startAnimation(scaleInAnimation);
        favouriteButton.setClickable(true);
    }


}
