package com.veltania.code.qrscanner.scanResult.faq;

import com.veltania.qr.code.scanner.reader.R;

/**
 * Immutable question/answer pair.
 */
public class FaqItem {

    private String answer;
    private String question;
    // Every question shows the help icon; the skin's image view takes no empty resource.
    private int iconRes = R.mipmap.qr_ic_scan_help;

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

    /**
     * The row's type icon.
     */
    public int getIconRes() {
        return iconRes;
    }
}
