/*
 * Builds the FAQ list shown on the results screen from localized string resources. It creates nine
 * question and answer pairs in a fixed display order: ids 5 to 9 of the "new" set first, then 4,
 * 1, 2 and 3.
 */
package com.veltania.code.qrscanner.scanResult.faq;

import android.content.Context;
import android.content.res.Resources;

import com.veltania.qr.code.scanner.reader.R;

import java.util.ArrayList;
import java.util.List;

public class FaqLoader {

    public static List<FaqItem> loadFaqs(Context context) {
        // A null context yields null rather than an empty list, so callers must check for it.
        if (context == null) {
            return null;
        }
        Resources r = context.getResources();
        // Each call builds a fresh list, so callers may change it freely.
        List<FaqItem> faqItems = new ArrayList<>();
        faqItems.add(new FaqItem(r.getString(R.string.new_question_id_5), r.getString(R.string.new_answer_id_5)));
        faqItems.add(new FaqItem(r.getString(R.string.new_question_id_6), r.getString(R.string.new_answer_id_6)));
        faqItems.add(new FaqItem(r.getString(R.string.new_question_id_7), r.getString(R.string.new_answer_id_7)));
        faqItems.add(new FaqItem(r.getString(R.string.new_question_id_8), r.getString(R.string.new_answer_id_8)));
        faqItems.add(new FaqItem(r.getString(R.string.new_question_id_9), r.getString(R.string.new_answer_id_9)));
        faqItems.add(new FaqItem(r.getString(R.string.question_id_4), r.getString(R.string.answer_id_4)));
        faqItems.add(new FaqItem(r.getString(R.string.question_id_1), r.getString(R.string.answer_id_1)));
        faqItems.add(new FaqItem(r.getString(R.string.question_id_2), r.getString(R.string.answer_id_2)));
        faqItems.add(new FaqItem(r.getString(R.string.question_id_3), r.getString(R.string.answer_id_3)));
        return faqItems;
    }
}
