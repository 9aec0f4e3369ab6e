/*
 * Plays the quiz opened from home row 8, reading the current question's answer so it can tap a
 * right or a wrong option. It moves Robolectric's main-looper clock to run the question timer and
 * answers all 17 questions. It also adds a row to the copied database to show that a second start
 * reads that copy. The question list lives in the static QuizActivity1.questions, which is shared
 * across starts.
 */
package com.lornetro.hazratumar;

import static com.lornetro.hazratumar.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.lornetro.hazratumar.helper.QuizItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Parallel tables: index i holds option i's button here and its text view below.
     */
    private static final int[] OPTIONS = {R.id.btn_Option1, R.id.btn_Option2, R.id.btn_Option3, R.id.btn_Option4};
    private static final int[] OPTION_TEXTS = {R.id.text_Option1, R.id.text_Option2, R.id.text_Option3, R.id.text_Option4};

    private static QuizActivity1 startQuiz() {
        return Host.tapRow(Host.home(), 8, QuizActivity1.class);
    }

    /** Taps the option whose text is, or is not, the current question's answer. */
    private static void tap(QuizActivity1 quiz, boolean right) {
        String answer = ((QuizItem) quiz.currentQuestion).getAnswer();
        for (int i = 0; i < 4; i++) {
            // Picks the first option whose text matches the answer when right is true, and the
            // first option that does not match when it is false.
            if (answer.equals(text(quiz, OPTION_TEXTS[i])) == right) {
                quiz.findViewById(OPTIONS[i]).performClick();
                return;
            }
        }
        // Reached when no option fits, for example when right is true and the answer matches none
        // of the four texts.
        throw new AssertionError("no such option");
    }

    @Test
    public void showsTheFirstQuestionAndScoresOnlyTheRightOption() {
        QuizActivity1 quiz = startQuiz();
        assertEquals("Question # 1", text(quiz, R.id.text_question_no));
        assertEquals("In which city was Hazrat Umar (R.A) born?", text(quiz, R.id.text_Question));
        assertEquals("Medina", text(quiz, R.id.text_Option1));
        assertEquals("Mecca", text(quiz, R.id.text_Option2));
        assertEquals("Taif", text(quiz, R.id.text_Option3));
        assertEquals("Damascus", text(quiz, R.id.text_Option4));

        tap(quiz, true);
        assertEquals(1, quiz.score);
        assertEquals("Question # 2", text(quiz, R.id.text_question_no));
        tap(quiz, false);
        // A wrong tap leaves the score unchanged but still advances.
        assertEquals(1, quiz.score);
        assertEquals("Question # 3", text(quiz, R.id.text_question_no));
    }

    @Test
    public void runningOutOfTimeMovesToTheNextQuestion() {
        QuizActivity1 quiz = startQuiz();
        for (int question = 1; question <= 2; question++) {
            // After 20 s a question is still shown, and one more second moves on, so the limit
            // lies between 20 and 21 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            assertEquals("Question # " + question, text(quiz, R.id.text_question_no));
            assertTrue(text(quiz, R.id.text_time).endsWith(" Sec"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("Question # " + (question + 1), text(quiz, R.id.text_question_no));
        }
        // Timing out scores nothing.
        assertEquals(0, quiz.score);
    }

    @Test
    public void afterTheSeventeenthQuestionTheResultGetsTheScore() {
        long loadsBefore = Host.interstitialLoads();
        QuizActivity1 quiz = startQuiz();
        // The first 12 taps are right and the last 5 wrong, giving a score of 12.
        for (int i = 0; i < 17; i++) tap(quiz, i < 12);
        assertTrue(quiz.isFinishing());
        assertEquals("12", Host.started(quiz, QuizResult.class).getStringExtra("Score"));
        // Questions 4, 8, 12 and 16 each reload an interstitial (the home tap reloads none).
        assertEquals(loadsBefore + 4, Host.interstitialLoads());
    }

    @Test
    public void aSecondStartReadsTheDatabaseAlreadyCopied() {
        QuizActivity1 quiz = startQuiz();
        assertEquals(17, QuizActivity1.questions.size());
        SQLiteDatabase copy = SQLiteDatabase.openDatabase(
                quiz.getDatabasePath("quiz_random.sqlite").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        ContentValues row = new ContentValues();
        // Only id and question are set; the other columns stay null.
        row.put("id", 18);
        row.put("question", "Added after the copy?");
        copy.insert("quiz", null, row);
        copy.close();

        QuizResult result = Host.open(QuizResult.class, new android.content.Intent().putExtra("Score", "0"));
        result.findViewById(R.id.btn_replay).performClick();
        Host.follow(result, QuizActivity1.class);
        // Eighteen questions show that the second start read the edited copy.
        assertEquals(18, QuizActivity1.questions.size());
    }
}
