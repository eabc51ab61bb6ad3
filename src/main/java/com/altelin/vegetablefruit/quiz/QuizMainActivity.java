/*
 * Runs a fixed cycle of six quiz fragments in one container, driven by a single floating action
 * button that alternates between grading the shown fragment and moving to the next one. The static
 * currentQuizType code records which fragment is shown. onCreate starts at multiple choice (501),
 * and each advanceQuiz call swaps in the next fragment and sets the matching code, wrapping from
 * true/false (1) back to 501. onClick reads that code to cast the container's fragment to the
 * right class, and reads the static checkMode flag to choose between grading and advancing.
 * Grading marks the answer and turns the button into a smile or wrong icon; a wrong answer also
 * gets the incorrect tint and a vibration. Advancing restores the correct tint.
 */
package com.altelin.vegetablefruit.quiz;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.altelin.vegetablefruit.R;
import com.altelin.vegetablefruit.quiz.Fragments.FragmentDragDrop;
import com.altelin.vegetablefruit.quiz.Fragments.FragmentMCQ;
import com.altelin.vegetablefruit.quiz.Fragments.FragmentMulImage;
import com.altelin.vegetablefruit.quiz.Fragments.FragmentQuesImage;
import com.altelin.vegetablefruit.quiz.Fragments.FragmentQuesImageAnsButton;
import com.altelin.vegetablefruit.quiz.Fragments.FragmentTrueFalse;
import com.altelin.vegetablefruit.quiz.Fragments.ShowAnsQueImgAnsButton;

/**
 * Activity shell for the quiz, all quiz fragments are run off here.
 */
public class QuizMainActivity extends AppCompatActivity
        implements View.OnClickListener {

    /**
     * Public and static so it can be reached from outside this activity; it is reassigned on every
     * onCreate, so it points at the newest activity's button.
     */
    public static FloatingActionButton favouriteFab;

    /**
     * True means the next button press grades the current fragment, false means it advances. This
     * class only ever assigns true, at a fresh start and on every advance; being public and
     * static, it can also be changed from outside.
     */
    public static boolean checkMode = true;
    /**
     * Holds the target answer of the button-answer fragment (type 2501) once it is graded, exposed
     * as public static to code outside this class.
     */
    public static String currentAnswer;

    /**
     * Code of the fragment now in the container: 501 multiple choice, 1001 multiple image, 1501
     * question image, 2001 drag and drop, 2501 question image with answer buttons, 1 true/false.
     * Being static, it outlives a recreated activity, which keeps it in step with the fragment the
     * system restores.
     */
    private static int currentQuizType = 501;

    private View drawerLayout;
    private Vibrator vibrator;

    /**
     * A single instance reused for every wrong answer in type 2501: added over the question on a
     * wrong grade and removed on the next advance.
     */
    ShowAnsQueImgAnsButton showAnswerFragment = new ShowAnsQueImgAnsButton();

    private boolean enabled = true;
    private Context context = this;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quiz_main);

        setupActionBar();

        drawerLayout = findViewById(R.id.drawerLayout);
        favouriteFab = (FloatingActionButton) findViewById(R.id.favourite_floatingActionButton);
        // The activity handles the button's clicks itself; onClick filters by view id.
        favouriteFab.setOnClickListener(this);

        // Statics can still hold an earlier session's values in the same process, so a fresh start
        // resets them to the first fragment. After recreation, the framework restores the shown
        // fragment and the statics already match it, so nothing is added.
        if (savedInstanceState == null) {
            // the quiz always starts with the multiple choice fragment
            currentQuizType = 501;
            checkMode = true;
            // The tag is what advanceQuiz looks up to detach the shown fragment, so every fragment
            // placed in the container carries it.
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            //only the first time, no animation
            ft.add(R.id.container, new FragmentMCQ(), "CURRENT_FRAGMENT");
            ft.commit();
        }
        // Used for a 500 ms buzz whenever an answer is graded wrong.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    /**
     * Swaps to the next quiz fragment when the user pressed the Floating Action Button
     */
    public void advanceQuiz() {
        // The detach and the replace share one transaction, so the switch takes effect in a single
        // commit.
        FragmentTransaction ft = getFragmentManager().beginTransaction();

        ft.detach(getFragmentManager().findFragmentByTag("CURRENT_FRAGMENT"));

        // Each branch maps the current code to the next fragment and code. For example, 2001 (drag
        // and drop) leads to the button-answer fragment and 2501, 2501 leads to true/false and 1,
        // and 1 wraps back to multiple choice and 501. checkMode is set to true so the new
        // fragment is graded on the first press. Any other code would leave only the detach in the
        // transaction.
        if (currentQuizType == 1) {
            checkMode = true;
            ft.replace(R.id.container, new FragmentMCQ(), "CURRENT_FRAGMENT");
            currentQuizType = 501;
        }else if (currentQuizType == 501) {
            checkMode = true;
            ft.replace(R.id.container, new FragmentMulImage(), "CURRENT_FRAGMENT");
            currentQuizType = 1001;
        } else if (currentQuizType == 1001) {
            checkMode = true;                                                  // true is check
            ft.replace(R.id.container, new FragmentQuesImage(), "CURRENT_FRAGMENT");
            currentQuizType = 1501;
        } else if (currentQuizType == 1501) {
            checkMode = true;
            ft.replace(R.id.container, new FragmentDragDrop(), "CURRENT_FRAGMENT");
            currentQuizType = 2001;
        } else if (currentQuizType == 2001) {
            checkMode = true;
            ft.replace(R.id.container, new FragmentQuesImageAnsButton(), "CURRENT_FRAGMENT");
            currentQuizType = 2501;
        } else if(currentQuizType == 2501){
            checkMode = true;
            ft.replace(R.id.container, new FragmentTrueFalse(), "CURRENT_FRAGMENT");
            currentQuizType = 1;
        }

        // The commit is scheduled on the main thread rather than run immediately.
        ft.commit();
    }

    private void setupActionBar() {
        // The toolbar from activity_quiz_main becomes the support action bar, so that layout
        // provides it.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        // A single space leaves the title visibly blank.
        ab.setTitle(" ");

        // The back arrow is tinted white with SRC_ATOP, which keeps its shape and repaints its
        // pixels in the filter colour, and is then used as the Up indicator.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        if (ab != null) {
            // Shows the Up arrow in the toolbar.
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Handle onClick event for the Floating Action Button
     */
    @Override
    public void onClick(final View view) {
        // Only the floating action button is handled. currentQuizType picks the fragment class the
        // container's content is cast to, and checkMode picks grading or advancing. The cast
        // relies on currentQuizType matching the fragment that advanceQuiz or onCreate placed.
        if (view.getId() == R.id.favourite_floatingActionButton) {

            if (currentQuizType == 501) {

                // Grading: reveal the correct option, disable the four options so the choice can't
                // change after grading, then show the verdict on the button.
                if(checkMode) {
                    FragmentMCQ activeFragment = (FragmentMCQ) getFragmentManager()
                            .findFragmentById(R.id.container);

                    activeFragment.highlightCorrectAnswer();
                    activeFragment.optionTextA.setEnabled(false);
                    activeFragment.optionTextB.setEnabled(false);
                    activeFragment.optionTextC.setEnabled(false);
                    activeFragment.optionTextD.setEnabled(false);

                    if (activeFragment.isAnsweredCorrectly()) {
                        // A right answer swaps only the icon and leaves the tint as it is.
                        favouriteFab.setImageResource(R.drawable.smile);
                    } else {
                        //button becomes wrong
                        favouriteFab.setImageResource(R.drawable.wrong);
                        favouriteFab.setBackgroundTintList(
                                ColorStateList.valueOf(
                                        getResources().getColor(
                                                R.color.answer_color_incorrect)));

                        // The 500 ms vibration accompanies the wrong icon and incorrect tint.
                        vibrator.vibrate(500);

                    }
                }else{
                    // Advancing: swap to the next fragment, then set the tint to the correct
                    // colour, undoing any incorrect tint a wrong answer set.
                    advanceQuiz();
                    favouriteFab.setBackgroundTintList(
                            ColorStateList.valueOf(
                                    getResources().getColor(
                                            R.color.answer_color_correct)));
                }

            } else if (currentQuizType == 1001) {

                // Same grading steps as multiple choice, applied to the four image frames instead
                // of text options.
                if(checkMode) {
                    FragmentMulImage activeFragment = (FragmentMulImage) getFragmentManager()
                            .findFragmentById(R.id.container);
                    activeFragment.highlightCorrectFrame();
                    activeFragment.optionImageA.setEnabled(false);
                    activeFragment.optionImageB.setEnabled(false);
                    activeFragment.optionImageC.setEnabled(false);
                    activeFragment.optionImageD.setEnabled(false);

                    if (activeFragment.isAnsweredCorrectly()) {
                        favouriteFab.setImageResource(R.drawable.smile);
                    } else {
                        favouriteFab.setImageResource(R.drawable.wrong);
                        favouriteFab.setBackgroundTintList(
                                ColorStateList.valueOf(
                                        getResources().getColor(
                                                R.color.answer_color_incorrect)));
                        vibrator.vibrate(500);
                    }
                }else{
                    advanceQuiz();
                    favouriteFab.setBackgroundTintList(
                            ColorStateList.valueOf(
                                    getResources().getColor(
                                            R.color.answer_color_correct)));
                }
            } else if (currentQuizType == 1501) {

                // Question-image grading follows the multiple-choice pattern on its four text
                // options.
                if(checkMode) {
                    FragmentQuesImage activeFragment = (FragmentQuesImage) getFragmentManager()
                            .findFragmentById(R.id.container);
                    activeFragment.highlightCorrectAnswer();
                    activeFragment.optionTextA.setEnabled(false);
                    activeFragment.optionTextB.setEnabled(false);
                    activeFragment.optionTextC.setEnabled(false);
                    activeFragment.optionTextD.setEnabled(false);

                    if (activeFragment.isAnsweredCorrectly()) {
                        favouriteFab.setImageResource(R.drawable.smile);
                    } else {
                        //button becomes wrong
                        favouriteFab.setImageResource(R.drawable.wrong);
                        favouriteFab.setBackgroundTintList(
                                ColorStateList.valueOf(
                                        getResources().getColor(
                                                R.color.answer_color_incorrect)));
                        vibrator.vibrate(500);
                    }
                }else{
                    advanceQuiz();
                    favouriteFab.setBackgroundTintList(
                            ColorStateList.valueOf(
                                    getResources().getColor(
                                            R.color.answer_color_correct)));
                }
            } else if (currentQuizType == 2001) {

                if(checkMode) {
                    FragmentDragDrop activeFragment = (FragmentDragDrop) getFragmentManager()
                            .findFragmentById(R.id.container);
                    // finishAnswer is called before isCorrect is read. The verdict then gives all
                    // four slots the same border, so the whole arrangement is marked at once
                    // rather than slot by slot.
                    activeFragment.finishAnswer();

                    if (activeFragment.isCorrect()) {
                        activeFragment.slotA.setBackgroundResource(R.drawable.bordertrue);
                        activeFragment.slotB.setBackgroundResource(R.drawable.bordertrue);
                        activeFragment.slotC.setBackgroundResource(R.drawable.bordertrue);
                        activeFragment.slotD.setBackgroundResource(R.drawable.bordertrue);
                        favouriteFab.setImageResource(R.drawable.smile);

                    } else {
                        activeFragment.slotA.setBackgroundResource(R.drawable.borderwrong);
                        activeFragment.slotB.setBackgroundResource(R.drawable.borderwrong);
                        activeFragment.slotC.setBackgroundResource(R.drawable.borderwrong);
                        activeFragment.slotD.setBackgroundResource(R.drawable.borderwrong);

                        favouriteFab.setImageResource(R.drawable.wrong);
                        favouriteFab.setBackgroundTintList(
                                ColorStateList.valueOf(
                                        getResources().getColor(
                                                R.color.answer_color_incorrect)));
                        vibrator.vibrate(500);
                    }
                }else{
                    advanceQuiz();
                    favouriteFab.setBackgroundTintList(
                            ColorStateList.valueOf(
                                    getResources().getColor(
                                            R.color.answer_color_correct)));
                }
            } else if (currentQuizType == 2501) {

                if(checkMode) {
                    FragmentQuesImageAnsButton activeFragment = (FragmentQuesImageAnsButton) getFragmentManager()
                            .findFragmentById(R.id.container);
                    // checkAnswer runs before targetAnswer and isCorrect are read. The target
                    // answer is copied into currentAnswer before the verdict, so it is set whether
                    // the answer was right or wrong.
                    activeFragment.checkAnswer();

                    this.currentAnswer = activeFragment.targetAnswer;

                    if (activeFragment.isCorrect()) {

                        favouriteFab.setImageResource(R.drawable.smile);

                    } else {

                        // On a wrong answer, the shared showAnswerFragment is faded into the
                        // correctAnsSetType6 container. It stays there until the advance branch
                        // below removes it.
                        currentAnswer = activeFragment.targetAnswer;
                        // show the correct answer on top of the question
                        getFragmentManager().beginTransaction()
                                .setCustomAnimations(R.animator.fade_in, R.animator.fade_out)
                                .add(R.id.correctAnsSetType6, showAnswerFragment)
                                .commit();

                        //button becomes wrong
                        favouriteFab.setImageResource(R.drawable.wrong);
                        favouriteFab.setBackgroundTintList(
                                ColorStateList.valueOf(
                                        getResources().getColor(
                                                R.color.answer_color_incorrect)));

                        vibrator.vibrate(500);

                    }
                }else{
                    // Advancing from this type leads to the true/false fragment.
                    advanceQuiz();
                    favouriteFab.setBackgroundTintList(
                            ColorStateList.valueOf(
                                    getResources().getColor(
                                            R.color.answer_color_correct)));

                    // Removes the answer overlay in its own transaction after advanceQuiz's
                    // commit. This runs on every advance from this type, whether or not a wrong
                    // answer added it.
                    getFragmentManager().beginTransaction()
                            .remove(showAnswerFragment)
                            .commit();
                }
            }else if(currentQuizType == 1){

                if(checkMode) {
                    // The Log.e calls in this branch trace which path the true/false grading took.
                    Log.e("inner trufalse","");
                    FragmentTrueFalse activeFragment = (FragmentTrueFalse) getFragmentManager()
                            .findFragmentById(R.id.container);
                    // checkAnswer is called before isCorrect is read, the same order as the
                    // button-answer type.
                    activeFragment.checkAnswer();

                    if (activeFragment.isCorrect()) {
                        Log.e("true val","");
                        favouriteFab.setImageResource(R.drawable.smile);
                    } else {
                        Log.e("else val","");
                        favouriteFab.setImageResource(R.drawable.wrong);
                        favouriteFab.setBackgroundTintList(
                                ColorStateList.valueOf(
                                        getResources().getColor(
                                                R.color.answer_color_incorrect)));

                        vibrator.vibrate(500);
                    }
                }else{
                    Log.e("inner else=","");
                    // Advancing from true/false wraps the cycle back to the multiple-choice
                    // fragment and code 501.
                    advanceQuiz();
                    favouriteFab.setBackgroundTintList(
                            ColorStateList.valueOf(
                                    getResources().getColor(
                                            R.color.answer_color_correct)));
                }

            }

        }
    }

}
