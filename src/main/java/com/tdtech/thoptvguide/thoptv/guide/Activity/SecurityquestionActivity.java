/*
 * Records or checks the security question behind passcode recovery. With type 0 it saves a trimmed
 * question and answer to the shared preferences. With type 1 it shows the stored question
 * read-only and compares the typed answer to the stored one, ignoring case. Only a correct answer
 * ends the screen with RESULT_OK.
 */
package com.tdtech.thoptvguide.thoptv.guide.Activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.Util.MyApplication;

/**
 * Type 0 records a security question and answer ("question", "answer"); type 1 asks it and,
 * answered right, returns RESULT_OK to SecureActivity (request 100).
 */
public class SecurityquestionActivity extends AppCompatActivity {
    public EditText questionView, answerView;
    public int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_securityquestion);
        // A missing extra means type 0, so the screen records a new question.
        type = getIntent().getIntExtra("type", 0);
        questionView = findViewById(R.id.questionView);
        answerView = findViewById(R.id.answerView);
        if (type == 1) {
            questionView.setText(MyApplication.preferences.getString("question", ""));
            // In ask mode the question is shown but cannot be edited; only the answer is typed.
            questionView.setEnabled(false);
        }
        findViewById(R.id.submitView).setOnClickListener(view -> submit());
    }

    public void submit() {
        String question = questionView.getText().toString().trim();
        String answer = answerView.getText().toString().trim();
        if (type == 1) {
            // An empty answer is refused before comparing, because when nothing is recorded the
            // stored default is "" and would otherwise match. Case is ignored, so "Paris" matches
            // "paris".
            if (!answer.isEmpty() && answer.equalsIgnoreCase(MyApplication.preferences.getString("answer", ""))) {
                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(this, "Wrong answer!", Toast.LENGTH_SHORT).show();
            }
        } else if (question.isEmpty() || answer.isEmpty()) {
            Toast.makeText(this, "Please enter question and answer!", Toast.LENGTH_SHORT).show();
        } else {
            MyApplication.editor.putString("question", question);
            MyApplication.editor.putString("answer", answer);
            // commit writes before returning, so a later check of "answer" sees the new value.
            MyApplication.editor.commit();
            // Saving ends without a result; only type 1 reports RESULT_OK.
            finish();
        }
    }
}
