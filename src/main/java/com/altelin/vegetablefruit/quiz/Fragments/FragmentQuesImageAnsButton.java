package com.altelin.vegetablefruit.quiz.Fragments;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altelin.vegetablefruit.R;
import com.altelin.vegetablefruit.quiz.QuizMainActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

import unnamed.Answer;
import unnamed.Question;
import unnamed.QuizDatabase;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentQuesImageAnsButton extends Fragment implements View.OnClickListener {


    public FloatingActionButton favouriteButton ;
    private TextView questionText;
    private ImageView questionImage;
    private Animation scaleInAnimation;

    private LinearLayout enteredAnswerLayout;
    private LinearLayout suggestionsLayout1, suggestionsLayout2;
    private  int buttonWidth, buttonHeight;
    private Button currentButton, tempButton;
    private ArrayList<Button> suggestionButtons;
    private ArrayList<Button> enteredButtons;
    private ArrayList<Boolean> usedFlags;
    private  String selectedLetter, removedLetter;
    private int selectedTag, removedTag,nextSlot;
    private boolean currentFlag;
    public boolean correct;
    public String targetAnswer;
    QuizMainActivity quizActivity = new QuizMainActivity();

    String builtAnswer =  "";

    private boolean animated = false;

    public FragmentQuesImageAnsButton() {
       quizActivity.favouriteFab.setVisibility(View.GONE);
    }


    /**
     * Randomize the full set of letter buttons to use
     */
    static String[] shuffleLetters(String correctAnswer){

        // The answer letters go into the first correctAnswer.length() shuffled positions, and
        // random capitals fill the rest. An answer longer than 20 characters makes locations[a]
        // throw ArrayIndexOutOfBoundsException.
        Random randomGenerator = new Random(); // init the random generator
        int numButtons = 20;
        String tempChar;
        int genLetter;
        String[] letters = new String[numButtons]; // for the 20 buttons
        Integer[] locations = new Integer[numButtons]; // for their locations

        for(int l=0;l<locations.length;l++)
        { locations[l]=l; } // fill with index positions
        // Arrays.asList over the Integer[] is backed by the array, so shuffling the list reorders
        // locations itself. An int[] would not work this way.
        Collections.shuffle(Arrays.asList(locations)); // randomize the positions

        // The lookahead splits between every character without a leading empty element, so "Apple"
        // gives A, p, p, l, e. Case is kept as given.
        String[] correctChars = correctAnswer.split("(?!^)"); // split letters
        // insert in the correct answer letters
        for(int a=0;a<correctChars.length; a++)
        { letters[locations[a]]=correctChars[a]; } // place in random location

        // fill with random letters for the rest
        Locale loc = Locale.getDefault(); // store the default locale
        for(int r=correctChars.length;r<numButtons;r++) // remaining times
        { genLetter = randomGenerator.nextInt(26)+97; // generate random letter
            tempChar = String.valueOf((char)genLetter); // convert and add to button
            letters[locations[r]]= tempChar.toUpperCase(loc); // use capitals to match
        }
        return letters; // return shuffled letters for the buttons
    }

    public boolean isCorrect(){
        return correct;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_ques_image_ans_button, container, false);
        questionText = view.findViewById(R.id.questiontype6);
        questionImage = view.findViewById(R.id.queImgForQueImgAnsBtn);

        enteredAnswerLayout = view.findViewById(R.id.enteredAnsForQueImgAnsBtn);
        suggestionsLayout1 = view.findViewById(R.id.suggestions1ForQueImgAnsBtn);
        suggestionsLayout2 = view.findViewById(R.id.suggestions2ForQueImgAnsBtn);
        // The floating button belongs to the hosting activity's layout, not this fragment's view,
        // so it is looked up through getActivity().
        favouriteButton = getActivity().findViewById(R.id.favourite_floatingActionButton);

        //animate checkmark
        scaleInAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.scale_in);

        // set width and height of buttons
        buttonWidth = (int)getActivity().getResources().getDimension(R.dimen.quiz_quesimgansbt_width);
        buttonHeight = (int)getActivity().getResources().getDimension(R.dimen.quiz_quesimgansbt_height);

        // set up buttons
        suggestionButtons = new ArrayList<Button>();
        enteredButtons = new ArrayList<Button>();
        usedFlags = new ArrayList<Boolean>();

        // This must run before shuffleLetters, because it sets targetAnswer.
        loadQuestion();


        //loop and configure buttons
        String[] letters = shuffleLetters(targetAnswer);
        //loop to add buttons to enter letters
        for (int i = 0; i < 10; i++) {
            currentButton = new Button(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(buttonWidth,buttonHeight,0.5f);
            currentButton.setLayoutParams(layoutParams);
            currentButton.setTag(i);

            currentButton.setText(letters[i]);
            currentButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.quiz_queImgAnsBut_fontsize));

            currentButton.setOnClickListener(createSuggestionListener(currentButton, i));
            suggestionButtons.add(currentButton);

            suggestionsLayout1.addView(suggestionButtons.get(i));
        }
        for (int i = 10; i < 20; i++) {
            currentButton = new Button(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(buttonWidth,buttonHeight,0.5f);
            currentButton.setLayoutParams(layoutParams);
            currentButton.setTag(i);

            currentButton.setText(letters[i]);
            currentButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.quiz_queImgAnsBut_fontsize));

            currentButton.setOnClickListener(createSuggestionListener(currentButton, i));
            suggestionButtons.add(currentButton);

            suggestionsLayout2.addView(suggestionButtons.get(i));
        }

        // There is one entered slot per answer character. Its tag stays null until a suggestion
        // letter is placed in it.
        for (int i = 0; i < (targetAnswer.length()); i++) {
            // add btn tag buttons when user can enter
            tempButton = new Button(getActivity());
            tempButton.setTypeface(null, Typeface.NORMAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(buttonWidth,buttonHeight,0.5f);
            tempButton.setLayoutParams(layoutParams);
            tempButton.setId(i);

            tempButton.setWidth(20);
            tempButton.setHeight(30);
            tempButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.quiz_queImgAnsBut_fontsize));
            enteredButtons.add(tempButton);
            tempButton.setOnClickListener(createEnteredListener(tempButton, i));
            //add these to the view
            enteredAnswerLayout.addView(enteredButtons.get(i));
        }

        // flags for whether letter button has been used
        for(int f=0;f<enteredButtons.size();f++){
            usedFlags.add(false);
        }
        return view;
    }

    /**
     * This loads a random question of type 5 and takes the first answer's text as the target. The
     * question must have at least one answer, or get(0) throws.
     */
    public void loadQuestion(){
        QuizDatabase quizDatabase = new QuizDatabase(getActivity());
        quizDatabase.open();
        Question question = quizDatabase.getRandomQuestion(5);
        ArrayList<Answer> possibleanswers = quizDatabase.getAnswers(question.getId());
        quizDatabase.close();
        questionText.setText(getString(question.getQuestionResId()));
        Picasso.with(getActivity()).load(question.getImageResId()).into(questionImage);
        questionImage.setTag(question.getImageResId());
        targetAnswer = getString(possibleanswers.get(0).getAnswerResId());
    }



    @Override
    public void onClick(View view) {

    }

    /**
     * Slot texts are joined in order, and empty slots add nothing. A partly filled line is shorter
     * than the target and never matches. The comparison is case-sensitive.
     */
    public void checkAnswer(){
        builtAnswer = "";
        // loop through entered buttons
        for(int b=0;b<enteredButtons.size(); b++){
            builtAnswer+=enteredButtons.get(b).getText();
        }
        // Both branches set the next icon and clear checkMode; only correct differs.
        if(builtAnswer.equals(targetAnswer))
        {
            correct = true;
            favouriteButton.setImageResource(R.drawable.next);
            quizActivity.checkMode = false;
        }else{
            correct = false;
            favouriteButton.setImageResource(R.drawable.next);
            quizActivity.checkMode = false;
        }
    }

    /**
     * Listeners for the suggestions
     */
    View.OnClickListener createSuggestionListener(final Button answerButton, final int location)
    {
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                    favouriteButton.setVisibility(View.VISIBLE);
                    favouriteButton.setImageResource(R.drawable.checkmark);

                // The checkmark is shown on every click but animated only on the first.
                if (!animated) {
                    animateFavourite();
                    animated = true;
                }
                    // get the selected letter
                    selectedLetter=answerButton.getText().toString();

                    //store the button id for use on a second click
                    selectedTag = (int)answerButton.getTag();

                    //every time again we should start looking from index 0.. it is not needed to look further indexes
                    for(int l=0; l<usedFlags.size(); l++)
                    {
                        currentFlag = usedFlags.get(l); // get next flag
                        if(!currentFlag) // if we have found an unused slot, put letter in
                        { nextSlot = l; break; } //remember the slot and break out to stop searching
                    }
                    // place the letter in the next available spot in the entered line
                    if(nextSlot < enteredButtons.size()
                            && (selectedLetter != null && !selectedLetter.trim().equals(""))
                            && !currentFlag) {
                        // remove the letter button text
                        answerButton.setText("");
                        // add the clicked letter in the entered button (answer line) at next available spot
                        enteredButtons.get(nextSlot).setText(selectedLetter);
                        // store id for recall in entered button listener
                        enteredButtons.get(nextSlot).setTag(selectedTag);
                        // flag the entered button as used at this position
                        usedFlags.set(nextSlot, true);
                        // increment for next available spot
                        nextSlot++;
                }
            }
        };
    }

    /** Listeners for the entered letters
     */
    View.OnClickListener createEnteredListener(final Button answerButton, final int slot)
    {
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {

                removedLetter =  answerButton.getText().toString();
                // A null tag means this slot never received a letter, so the click is ignored.
                if(answerButton.getTag() != null){
                removedTag = (int)answerButton.getTag();}else{
                    return;
                }
                // check the slot holds a letter that is not blank; the suggestion listener finds
                // the first free slot again on its next tap
                if(usedFlags.get(slot)
                        && (removedLetter != null && !removedLetter.trim().equals(""))){
                    //clear the flag for this entered button
                    usedFlags.set(slot, false);
                    // remove the entered letter
                    answerButton.setText("");
                    // replace in the correct position in suggestions
                    suggestionButtons.get(removedTag).setText(removedLetter);
                }
            }
        };
    }


    // animate the checkmark
    public void animateFavourite(){
        // The button becomes clickable only here, after the first letter is chosen.
        favouriteButton.startAnimation(scaleInAnimation);
        favouriteButton.setClickable(true);
    }
}
