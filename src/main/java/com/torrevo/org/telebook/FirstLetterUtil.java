package com.torrevo.org.telebook;

/**
 * Initials of a name: the first pinyin letter of each Chinese character, other characters as
 * they are. For example "张三" gives "zs".
 */
public class FirstLetterUtil {

    public static String getFirstLetter(String text) {
        CharacterParser parser = CharacterParser.getInstance();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            String spelling = parser.convert(text.charAt(i));
            if (spelling.length() > 0) {
                sb.append(spelling.charAt(0));
            }
        }
        return sb.toString();
    }
}
