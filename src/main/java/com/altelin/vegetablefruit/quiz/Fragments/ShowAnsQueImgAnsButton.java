package com.altelin.vegetablefruit.quiz.Fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altelin.vegetablefruit.R;
import com.altelin.vegetablefruit.quiz.QuizMainActivity;

/**
 * A simple {@link Fragment} subclass.
 */
public class ShowAnsQueImgAnsButton extends Fragment {

    TextView answerView;

    private static String spacedText;


    /**
     * Split on capitals in correct answer
     */
    public static String spaceBeforeCapitals(String text)
    {
        StringBuilder sb = new StringBuilder(); // store addition of spaces

        // char-by-char adding to sb
        for (int c = 0; c < text.length(); c++)
        {
            char ch = text.charAt(c); // next char in string
            // if it is an uppercase character (and not first char)

            if (c != 0 && Character.isUpperCase(ch)) {
                sb.append(' ');  // add the space
            }

            sb.append(ch); // append the character
            spacedText = sb.toString();
        }
        return spacedText; // return the revised string
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_show_ans_que_img_ans_button, container, false);
        answerView = (TextView)view.findViewById(R.id.setCorrectAns);
        QuizMainActivity quizActivity = new QuizMainActivity();
        answerView .setText(spaceBeforeCapitals(quizActivity.currentAnswer));
        return view;
    }
}
