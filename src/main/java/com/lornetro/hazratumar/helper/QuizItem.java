/*
 * Plain holder for one quiz question: an id, the question text, four option strings and an answer
 * string. QuizDatabaseHelper.getAllQuizzes creates one item for each row of the quiz table, then
 * fills it through the setters.
 */
package com.lornetro.hazratumar.helper;

/**
 * Data for each question
 */

public class QuizItem {

    // Fields
    private int id;
    /**
     * getAllQuizzes fills question, optionA to optionD and answer from columns 1 to 6 of a quiz
     * row, in the order they are declared here.
     */
    private String question;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    private String answer;

    public int getId() {
        return id;
    }

    /**
     * The id comes from column 0, read as text and parsed with Integer.parseInt.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestion() {
        return question;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }
}
