package com.torrevo.org.telebook;

import android.icu.text.Transliterator;

/**
 * Spells text in pinyin: Chinese characters become their lower-case pinyin without tones, other
 * characters stay. Set the text with setResource, read it with getSpelling.
 */
public class CharacterParser {

    private static CharacterParser characterParser = new CharacterParser();
    private Transliterator hanToLatin;
    private String resource;

    public static CharacterParser getInstance() {
        return characterParser;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    /**
     * For example "张三abc" gives "zhangsanabc".
     */
    public String getSpelling() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < resource.length(); i++) {
            sb.append(convert(resource.charAt(i)));
        }
        return sb.toString();
    }

    /**
     * The pinyin of one Chinese character, or the character itself.
     */
    String convert(char c) {
        if (Character.UnicodeScript.of(c) != Character.UnicodeScript.HAN) {
            return String.valueOf(c);
        }
        if (hanToLatin == null) {
            hanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return hanToLatin.transliterate(String.valueOf(c)).trim().toLowerCase();
    }
}
