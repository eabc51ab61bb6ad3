/*
 * Shows a question whose four answers are images and records which image the user picked.
 * onCreateView finds the views and frames. loadOptions takes a random question via
 * getRandomQuestion(1), loads each answer's drawable into an ImageView with Picasso, stores that
 * resource id as the view's tag, and saves the correct answer's id as text in correctTag. onClick
 * converts the four tags to strings, dims the tapped image and sets answeredCorrectly by comparing
 * its tag with correctTag. highlightCorrectFrame uses the tag strings from the last tap to put a
 * marker in the matching frame, so a tap must come first.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altelin.vegetablefruit.R;
import com.altelin.vegetablefruit.quiz.QuizMainActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import unnamed.Answer;
import unnamed.Question;
import unnamed.QuizDatabase;

public class FragmentMulImage extends Fragment implements View.OnClickListener {


    private TextView questionText;

    /**
     * Found in the activity's view, not this layout, so the button is shared with the activity; it
     * is null before onCreateView.
     */
    public FloatingActionButton favouriteButton;
    /**
     * Each image's tag holds its answer's resource id. Answer checking compares the tag, never the
     * picture shown.
     */
    public ImageView optionImageA, optionImageB, optionImageC, optionImageD;

    /**
     * Reflects only the most recent tap; it starts false.
     */
    public boolean answeredCorrectly;
    QuizMainActivity quizActivity = new QuizMainActivity();

    private Animation scaleInAnimation;

    /**
     * Containers around the four images. highlightCorrectFrame adds a marker ImageView to one of
     * them.
     */
    private LinearLayout frameA, frameB, frameC, frameD;

    /**
     * correctTag is set once in loadOptions. tagA to tagD are refreshed on every tap as text forms
     * of the image tags, so each comparison is between two decimal strings of an int id. For
     * example, an id of 42 is "42" on both sides.
     */
    private String correctTag, tagA, tagB, tagC, tagD;

    /**
     * Set on the first tap so showNextButton runs once per fragment.
     */
    private boolean answerRecorded = false;

    public FragmentMulImage() {
        quizActivity.favouriteFab.setVisibility(View.GONE);

    }

    /**
     * Returns the result of the last tap, or false if nothing has been tapped.
     */
    public boolean isAnsweredCorrectly() {
        return answeredCorrectly;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_fragment_mul_image, container, false);
        // Needs an attached fragment whose activity layout contains this button.
        favouriteButton = (FloatingActionButton) getActivity().findViewById(R.id.favourite_floatingActionButton);


        // Loaded before the view is returned, so it is ready before any tap reaches
        // showNextButton.
        scaleInAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.scale_in);

        questionText = (TextView) root.findViewById(R.id.textViewQuestionFormulImage);
        optionImageA = (ImageView) root.findViewById(R.id.imgBtnOption1FormulImage);
        optionImageB = (ImageView) root.findViewById(R.id.imgBtnOption2FormulImage);
        optionImageC = (ImageView) root.findViewById(R.id.imgBtnOption3FormulImage);
        optionImageD = (ImageView) root.findViewById(R.id.imgBtnOption4FormulImage);


        frameA = (LinearLayout) root.findViewById(R.id.firstFrameLayoutFormulImage);
        frameB = (LinearLayout) root.findViewById(R.id.secondFrameLayoutFormulImage);
        frameC = (LinearLayout) root.findViewById(R.id.thirdFrameLayoutFormulImage);
        frameD = (LinearLayout) root.findViewById(R.id.forthFrameLayoutFormulImage);

        // Runs after every image and frame is found, because it writes text, images and tags into
        // them.
        loadOptions();

        // Listeners are attached after the tags exist. onClick calls getTag().toString() on all
        // four images and needs every tag set.
        optionImageA.setOnClickListener(this);
        optionImageB.setOnClickListener(this);
        optionImageC.setOnClickListener(this);
        optionImageD.setOnClickListener(this);

        return root;
    }

    private void loadOptions() {
        // The database is opened, read twice and closed before the views are filled.
        QuizDatabase database = new QuizDatabase(getActivity());
        database.open();
        // Indexes 0 to 3 of the answer list are read below, so the question needs at least four
        // answers.
        Question question = database.getRandomQuestion(1);
        ArrayList<Answer> answerArrayList = database.getAnswers(question.getId());
        database.close();

        questionText.setText(getString(question.getQuestionResId()));


        // Picasso loads the images without blocking. The tags below are set right away, so answer
        // checking does not wait for any image to appear.
        Picasso.with(getActivity()).load(answerArrayList.get(0).getAnswerResId()).into(optionImageA);
        Picasso.with(getActivity()).load(answerArrayList.get(1).getAnswerResId()).into(optionImageB);
        Picasso.with(getActivity()).load(answerArrayList.get(2).getAnswerResId()).into(optionImageC);
        Picasso.with(getActivity()).load(answerArrayList.get(3).getAnswerResId()).into(optionImageD);

        // The tag is the boxed int id. Calling toString in onClick yields its decimal text, which
        // matches the text form used for correctTag.
        optionImageA.setTag(answerArrayList.get(0).getAnswerResId());
        optionImageB.setTag(answerArrayList.get(1).getAnswerResId());
        optionImageC.setTag(answerArrayList.get(2).getAnswerResId());
        optionImageD.setTag(answerArrayList.get(3).getAnswerResId());

        // i counts the answers visited. After the increment, i - 1 is the index of the current
        // answer a, so get(i - 1) returns a itself. For example, a correct answer at index 2 is
        // reached on the third pass, where i is 3 and get(2) is read.
        int i = 0;

        for (Answer a : answerArrayList) {
            i += 1;
            if (a.getCorrect() == 1) {
                // Joining the id with an empty string turns it into text that can be compared with
                // the tag strings. If no answer is flagged 1, correctTag stays null and no tag
                // equals it.
                correctTag = answerArrayList.get(i - 1).getAnswerResId() + "";
                Log.e("correct", correctTag + "");
                break;
            }

        }

    }

    @Override
    public void onClick(View v) {
        // All four tags are read on every tap, not just the tapped one, because
        // highlightCorrectFrame later checks all four.
        tagA = optionImageA.getTag().toString();
        tagB = optionImageB.getTag().toString();
        tagC = optionImageC.getTag().toString();
        tagD = optionImageD.getTag().toString();

        switch (v.getId()) {
            case R.id.imgBtnOption1FormulImage:

                // Only the first tap starts the animation; later taps still rescore.
                if (!answerRecorded){showNextButton();answerRecorded=true;}
                // Both branches do the same visual work; only answeredCorrectly differs.
                if (tagA.equals(correctTag)) {

                    answeredCorrectly = true;
                    // A repeat tap on the already dimmed image changes no view. A new selection
                    // dims the tapped image to 0.5 and returns the other three to full opacity, so
                    // only one looks selected.
                    if(optionImageA.getAlpha()==1.0f){
                        optionImageA.setAlpha(0.5f);
                        optionImageB.setAlpha(1.0f);
                        optionImageC.setAlpha(1.0f);
                        optionImageD.setAlpha(1.0f);
                        // The shared button is shown with the checkmark only when the selection
                        // changes.
                        favouriteButton.setVisibility(View.VISIBLE);
                        favouriteButton.setImageResource(R.drawable.checkmark);
                    }
                } else {
                    answeredCorrectly = false;

                    if(optionImageA.getAlpha()==1.0f){
                        optionImageA.setAlpha(0.5f);
                        optionImageB.setAlpha(1.0f);
                        optionImageC.setAlpha(1.0f);
                        optionImageD.setAlpha(1.0f);
                        favouriteButton.setVisibility(View.VISIBLE);
                        favouriteButton.setImageResource(R.drawable.checkmark);
                    }
                }
                break;

            // Cases B, C and D repeat case A's steps for their own image and tag.
            case R.id.imgBtnOption2FormulImage:

                if (!answerRecorded){showNextButton();answerRecorded=true;}
                if (tagB.equals(correctTag)){
                    answeredCorrectly = true;

                    if(optionImageB.getAlpha()==1.0f){
                        optionImageB.setAlpha(0.5f);
                        optionImageA.setAlpha(1.0f);
                        optionImageC.setAlpha(1.0f);
                        optionImageD.setAlpha(1.0f);
                        favouriteButton.setVisibility(View.VISIBLE);
                        favouriteButton.setImageResource(R.drawable.checkmark);
                    }
                }
                else {
                    answeredCorrectly = false;

                    if(optionImageB.getAlpha()==1.0f){
                        optionImageB.setAlpha(0.5f);
                        optionImageA.setAlpha(1.0f);
                        optionImageC.setAlpha(1.0f);
                        optionImageD.setAlpha(1.0f);
                        favouriteButton.setVisibility(View.VISIBLE);
                        favouriteButton.setImageResource(R.drawable.checkmark);
                    }
                }
                break;

            case R.id.imgBtnOption3FormulImage:
                if (!answerRecorded){showNextButton();answerRecorded=true;}
                if (tagC.equals(correctTag)){
                    answeredCorrectly = true;
                    if(optionImageC.getAlpha()==1.0f){
                        optionImageC.setAlpha(0.5f);
                        optionImageA.setAlpha(1.0f);
                        optionImageB.setAlpha(1.0f);
                        optionImageD.setAlpha(1.0f);
                        favouriteButton.setVisibility(View.VISIBLE);
                        favouriteButton.setImageResource(R.drawable.checkmark);
                    }
                }
                else
                { answeredCorrectly = false;

                    if(optionImageC.getAlpha()==1.0f){
                        optionImageC.setAlpha(0.5f);
                        optionImageA.setAlpha(1.0f);
                        optionImageB.setAlpha(1.0f);
                        optionImageD.setAlpha(1.0f);
                        favouriteButton.setVisibility(View.VISIBLE);
                        favouriteButton.setImageResource(R.drawable.checkmark);
                    }
                }
                break;

            case R.id.imgBtnOption4FormulImage:
                if (!answerRecorded){showNextButton();answerRecorded=true;}

                if (tagD.equals(correctTag))
                {
                    answeredCorrectly = true;

                    if(optionImageD.getAlpha()==1.0f){
                        optionImageD.setAlpha(0.5f);
                        optionImageA.setAlpha(1.0f);
                        optionImageB.setAlpha(1.0f);
                        optionImageC.setAlpha(1.0f);
                        favouriteButton.setVisibility(View.VISIBLE);
                        favouriteButton.setImageResource(R.drawable.checkmark);
                    }
                } else {
                    answeredCorrectly = false;

                    if(optionImageD.getAlpha()==1.0f){
                        optionImageD.setAlpha(0.5f);
                        optionImageA.setAlpha(1.0f);
                        optionImageB.setAlpha(1.0f);
                        optionImageC.setAlpha(1.0f);
                        favouriteButton.setVisibility(View.VISIBLE);
                        favouriteButton.setImageResource(R.drawable.checkmark);
                    }
                }
                break;
        }

    }



    /**
     * Uses tagA to tagD from the last onClick and checks them in A to D order, handling only the
     * first that equals correctTag. It adds a new ImageView showing the correct drawable to that
     * option's frame, switches the button icon to next and clears checkMode. Each call adds
     * another marker, so two calls stack two markers in the same frame.
     */
    public void highlightCorrectFrame() {

        if (tagA.equals(correctTag))
        {
            // The marker view is created with the activity as context and added to the frame with
            // default layout parameters.
            ImageView image_correct = new ImageView(getActivity());
            image_correct.setImageResource(R.drawable.correct);
            frameA.addView(image_correct);

            favouriteButton.setImageResource(R.drawable.next);

            quizActivity.checkMode = false;
        }

        else if (tagB.equals(correctTag))
        {
            ImageView image_correct = new ImageView(getActivity());
            image_correct.setImageResource(R.drawable.correct);
            frameB.addView(image_correct);

            favouriteButton.setImageResource(R.drawable.next);


            quizActivity.checkMode = false;
        }

        else if (tagC.equals(correctTag))
        {
            ImageView image_correct = new ImageView(getActivity());
            image_correct.setImageResource(R.drawable.correct);
            frameC.addView(image_correct);

            favouriteButton.setImageResource(R.drawable.next);

            quizActivity.checkMode = false;
        }
        else if (tagD.equals(correctTag))
        {
            ImageView image_correct = new ImageView(getActivity());
            image_correct.setImageResource(R.drawable.correct);
            frameD.addView(image_correct);

            favouriteButton.setImageResource(R.drawable.next);

            quizActivity.checkMode = false;
        }

    }

    /**
     * Starts the scale-in animation on the shared button and makes it clickable. The
     * answerRecorded guard limits this to the first tap.
     */
    public void showNextButton() {
        favouriteButton.startAnimation(scaleInAnimation);
        favouriteButton.setClickable(true);
    }

}
