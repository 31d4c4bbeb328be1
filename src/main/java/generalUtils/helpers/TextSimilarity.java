/*
 * String helpers for JSON extraction, blank placeholders, and a rough similarity score.
 * similarityPercent normalizes both strings. It then compares either word by word or character by
 * character at matching positions, depending on whether the normalized second string has a space.
 * It returns the matches as an integer percentage of the longer side.
 */
package generalUtils.helpers;

import android.text.TextUtils;

import java.util.ArrayList;

public class TextSimilarity {

    /**
     * Keeps the text from the first '{' through the last '}'. A missing '{' makes substring throw.
     */
    public static String extractJsonObject(String json) {
        return json.substring(json.indexOf("{"), json.lastIndexOf("}") + 1);
    }

    public static String extractJsonArray(String json) {
        return json.substring(json.indexOf("["), json.lastIndexOf("]") + 1);
    }

    /**
     * Example: 3 gives "_ _ _"; trim drops the trailing space. 0 gives "".
     */
    public static String underscores(int count) {
        StringBuilder blanks = new StringBuilder();
        for (int i = 0; i < count; i++) {
            blanks.append("_ ");
        }
        return blanks.toString().trim();
    }

    public static int similarityPercent(String s1, String s2) {
        if (TextUtils.isEmpty(s1) || TextUtils.isEmpty(s2)) {
            return 0;
        }
        s1 = normalize(s1);
        s2 = normalize(s2);

        if (!s2.contains(" ")) {
            return charSimilarity(s1, s2);
        }

        ArrayList<String> words1 = normalizeWords(s1.split(" "));
        ArrayList<String> words2 = normalizeWords(s2.split(" "));

        int score = 0;
        for (int i = 0; i < words2.size() && i < words1.size(); i++) {
            if (words1.get(i).equals(words2.get(i))) {
                score++;
            }
        }

        return score * 100 / Math.max(words2.size(), words1.size());
    }

    private static int charSimilarity(String s1, String s2) {
        char[] c1 = s1.toCharArray();
        char[] c2 = s2.toCharArray();

        int score = 0;
        for (int i = 0; i < c2.length && i < c1.length; i++) {
            if (c2[i] == c1[i]) {
                score++;
            }
        }

        return score * 100 / Math.max(c2.length, c1.length);
    }

    /**
     * Drops words that are empty after normalizing, such as those produced by repeated spaces.
     */
    private static ArrayList<String> normalizeWords(String[] strings) {
        if (strings == null) {
            return null;
        }
        ArrayList<String> words = new ArrayList<>();
        for (String word : strings) {
            word = normalize(word);
            if (word.length() > 0) {
                words.add(word);
            }
        }
        return words;
    }

    /**
     * Lowercases with the default locale, removes , . ? - _ / and trims surrounding whitespace.
     */
    public static String normalize(String s) {
        if (s == null) {
            return null;
        }
        return s.toLowerCase()
                .replace(",", "")
                .replace(".", "")
                .replace("?", "")
                .replace("-", "")
                .replace("_", "")
                .replace("/", "")
                .trim();
    }
}
