package com.google.mlkit.vision.text.latin;

/**
 * Stand-in for ML Kit's Latin-script TextRecognizerOptions (see TextRecognition): the recognizer
 * reads English with tesseract's "eng" data.
 */
public class TextRecognizerOptions {

    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions("eng");

    final String language;

    private TextRecognizerOptions(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
