/*
 * Opens QuizResult with a score extra, checks the right and wrong counts it shows, and checks
 * where its tick and replay buttons lead.
 */
package com.lornetro.hazratumar;

import static com.lornetro.hazratumar.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizResultTest {

    private static QuizResult result(String score) {
        return Host.open(QuizResult.class, new Intent().putExtra("Score", score));
    }

    @Test
    public void showsRightAndWrongAndTickGoesHomeWhileReplayStartsAQuiz() {
        QuizResult result = result("12");
        assertEquals("12", text(result, R.id.text_score));
        assertEquals("12", text(result, R.id.txt_right));
        // Wrong is 17 minus the score, the quiz having 17 questions: 17 - 12 = 5.
        assertEquals("5", text(result, R.id.txt_wrong));

        result.findViewById(R.id.btn_tick).performClick();
        Host.started(result, MainActivity.class);
        // Both buttons finish the result screen after starting the next one.
        assertTrue(result.isFinishing());

        result = result("3");
        result.findViewById(R.id.btn_replay).performClick();
        Host.started(result, QuizActivity1.class);
        assertTrue(result.isFinishing());
    }
}
