/*
 * Turns the question-to-answers map from FaqData into the two nested lists that
 * SimpleExpandableListAdapter needs, and shows them in an expandable list under a toolbar with an
 * Up arrow. Each question becomes a group row and each of its answers a child row, so one question
 * can expand to several rows.
 */
package com.altelin.vegetablefruit.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import com.altelin.vegetablefruit.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.FaqData;

/**
 * The questions of FaqData, each expanding to its answer. Up returns to the main screen, the
 * parent the manifest names.
 */
public class FaqActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_faq);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Groups and children line up by index: the answer list added in step n belongs to
        // question n, because both are filled in the same pass over the map. The questions appear
        // in the map's entry order.
        List<Map<String, String>> questions = new ArrayList<>();
        List<List<Map<String, String>>> answers = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : FaqData.buildFaqMap().entrySet()) {
            questions.add(Collections.singletonMap("text", entry.getKey()));
            List<Map<String, String>> answerRows = new ArrayList<>();
            for (String answer : entry.getValue()) {
                answerRows.add(Collections.singletonMap("text", answer));
            }
            answers.add(answerRows);
        }

        // The one key "text" serves both levels and is bound to text1, which both platform row
        // layouts contain.
        String[] from = {"text"};
        int[] to = {android.R.id.text1};
        ExpandableListView faqList = (ExpandableListView) findViewById(R.id.elv_faq);
        faqList.setAdapter(new SimpleExpandableListAdapter(this,
                questions, android.R.layout.simple_expandable_list_item_1, from, to,
                answers, android.R.layout.simple_list_item_1, from, to));
    }
}
