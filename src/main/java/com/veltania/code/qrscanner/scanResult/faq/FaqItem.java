package com.veltania.code.qrscanner.scanResult.faq;

/**
 * Immutable question/answer pair.
 */
public class FaqItem {

    private String answer;
    private String question;

    public FaqItem(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }
}
