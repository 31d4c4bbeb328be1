/*
 * Stores learning progress in two places. Lesson pointers and score values go into preference
 * entries through Prefs, and best scores per key go into ActiveAndroid Score rows. The current and
 * next lessons are written as JSON strings under a caller prefix and parsed back into PartSumary
 * objects. saveBestScore only raises a stored row and posts an IndexedItem tagged 27 on the
 * default EventBus when it creates or raises one. Preference keys are built by concatenation, or,
 * in the ByKey methods, from the prefix's hash code.
 */
package com.fendaria.utils;

import com.activeandroid.query.Select;
import com.fendaria.ui.objects.PartSumary;
import com.fendaria.ui.objects.Score;
import com.alraRix.utils.Prefs;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import generalUtils.model.IndexedItem;

public class LearnProgressUtils {

    /**
     * Each entry is stored as a hand-built JSON string for loadLessonData to parse with Gson (the
     * texts quoted and escaped by Gson); a null argument stores null for that key.
     */
    public static void saveLessonData(String prefix, PartSumary data, PartSumary dataNext) {
        if (data != null) {
            // For example, title A, path p/1 and childId 3 store {"title": "A","pathBaiHoc":
            // "p/1", childId: 3}. The unquoted childId key still parses because Gson's fromJson
            // reads leniently.
            Prefs.putString(prefix + "BH_CURRENT_DATA", String.format("{\"title\": %s,\"pathBaiHoc\": %s, childId: %d}", new Gson().toJson(data.title), new Gson().toJson(data.lessonPath), data.childId));
        } else {
            Prefs.putString(prefix + "BH_CURRENT_DATA", null);
        }
        if (dataNext != null) {
            Prefs.putString(prefix + "BH_NEXT_DATA", String.format("{\"title\": %s,\"pathBaiHoc\": %s, childId: %d}", new Gson().toJson(dataNext.title), new Gson().toJson(dataNext.lessonPath), dataNext.childId));
        } else {
            Prefs.putString(prefix + "BH_NEXT_DATA", null);
        }
    }

    /**
     * Returns a two-element array, with [0] as the current lesson and [1] as the next. An entry is
     * null where the stored string is null.
     */
    public static PartSumary[] loadLessonData(String prefix) {
        PartSumary[] ret = new PartSumary[2];
        Gson gson = new Gson();
        String currentJson = Prefs.getString(prefix + "BH_CURRENT_DATA", null);
        String nextJson = Prefs.getString(prefix + "BH_NEXT_DATA", null);
        if (currentJson != null)
            ret[0] = gson.fromJson(currentJson, PartSumary.class);
        if (nextJson != null)
            ret[1] = gson.fromJson(nextJson, PartSumary.class);
        return ret;
    }

    public static void saveBestScore(String key, int score) {
        // Looks up the single row whose KeySave equals key. If the score is equal or lower, the
        // row is untouched and nothing is posted.
        Score scoreObj = new Select().from(Score.class).where("KeySave = ?", key).executeSingle();
        if (scoreObj != null) {
            if (score > scoreObj.bestScore) {
                scoreObj.bestScore = score;
                scoreObj.save();

                // Subscribers receive the saved row wrapped in an IndexedItem with code 27.
                EventBus.getDefault().post(new IndexedItem(27, scoreObj));
            }
        } else {
            scoreObj = new Score(key, score);
            scoreObj.save();
            EventBus.getDefault().post(new IndexedItem(27, scoreObj));
        }
    }

    /**
     * saveBestScore runs on a new thread, so the database write and the EventBus post happen off
     * the calling thread.
     */
    public static void saveBestScoreInBackground(final String key, final int score) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveBestScore(key, score);
            }
        }).start();
    }

    /**
     * A missing row reads as 0.
     */
    public static int getBestScore(String key) {
        int ret = 0;
        Score scoreObj = new Select().from(Score.class).where("KeySave = ?", key).executeSingle();
        if (scoreObj != null)
            ret = scoreObj.bestScore;
        return ret;
    }

    public static int getTotalScore(String course, int category) {
        // The key is the prefix, course and category joined; for example, course en with category
        // 2 gives SCORE_TOTALen2.
        return Prefs.getInt("SCORE_TOTAL" + course + category);
    }

    public static void setTotalScore(String course, int category, int total) {
        Prefs.putInt("SCORE_TOTAL" + course + category, total);
    }

    public static int getScore(String course, int category) {
        return Prefs.getInt("SCORE" + course + category);
    }

    /**
     * Returns true and stores the score only when it strictly exceeds the saved one; a tie keeps
     * the old value and returns false.
     */
    public static boolean saveScoreIfHigher(String course, int category, int score) {
        int saved = getScore(course, category);
        if (score <= saved)
            return false;
        else {
            Prefs.putInt("SCORE" + course + category, score);
            return true;
        }
    }

    public static boolean isPassingScore(String course, int category) {
        int total = getTotalScore(course, category);
        int score = getScore(course, category);
        // The pass mark is 80% of the total: 8 of 10 gives 0.8 and passes, while 7 of 10 fails. A
        // zero total always fails, which also avoids dividing by zero.
        return total != 0 && ((float) score / total) >= 0.8;
    }

    public static int getSavedScore(String course) {
        return Prefs.getInt("SCORE" + course);
    }

    /**
     * Applies the same strictly-higher rule as saveScoreIfHigher but does not report whether it
     * wrote.
     */
    public static void updateSavedScore(String course, int score) {
        int saved = getSavedScore(course);
        if (score <= saved)
            return;
        else {
            Prefs.putInt("SCORE" + course, score);
        }
    }

    public static boolean isLessonPassed(String course) {
        return Prefs.getBoolean("PASS" + course, false);
    }

    public static void markLessonPassed(String course) {
        Prefs.putBoolean("PASS" + course, true);
    }

    private static String totalKey(String prefix) {
        // String.hashCode is fixed by the Java specification, so a key stays the same across runs;
        // a null prefix throws NullPointerException.
        return String.format("TOTAL_%s", prefix.hashCode());
    }

    private static String scoreKey(String prefix) {
        return String.format("SCORE_%s", prefix.hashCode());
    }

    public static int getTotalByKey(String prefix) {
        return Prefs.getInt(totalKey(prefix));
    }

    public static void setTotalByKey(String prefix, int total) {
        Prefs.putInt(totalKey(prefix), total);
    }

    public static int getScoreByKey(String prefix) {
        return Prefs.getInt(scoreKey(prefix));
    }

    /**
     * Overwrites without comparing, unlike saveScoreIfHigher.
     */
    public static void setScoreByKey(String prefix, int score) {
        Prefs.putInt(scoreKey(prefix), score);
    }
}
