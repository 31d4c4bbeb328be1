/*
 * Reads every shipped lesson file through FileUtils with the app's default AesCipher and fails on
 * any read that returns null. It loads each main lesson named in the lessons root's summary, each
 * lesson of the two groups and each conversation file under its own root. lesson() records in a
 * set the kinds of part and item it meets, and the test finally requires every kind the screens
 * handle to occur at least once.
 */
package com.fendaria.listBaiHoc;

import com.fendaria.home.HomeActivity;
import com.fendaria.ui.objects.BaiHocSentence;
import com.fendaria.ui.objects.ItemOfPartDetail;
import com.fendaria.ui.objects.PartDetail;
import com.fendaria.ui.objects.PartSumary;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import generalUtils.helpers.AesCipher;
import generalUtils.helpers.FileUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The shipped lesson files: every one the roots name decrypts with the app's own reader, and together they hold every kind the screens read. */
@RunWith(RobolectricTestRunner.class)
public class LessonDataTest {
    /**
     * JUnit makes a fresh instance for each test, so the set starts empty every run.
     */
    private final Set<String> kinds = new HashSet<>();

    private LessonBundle lesson(String path) {
        LessonBundle lesson = FileUtils.readObject(path, LessonBundle.class, AesCipher.getDefaultInstance());
        assertNotNull(path, lesson);
        // A missing parts list is read as empty. Part kinds get a "part:" prefix, so a part with
        // no type is recorded as "part:null".
        for (PartDetail part : lesson.partDetails != null ? lesson.partDetails : new ArrayList<PartDetail>()) {
            kinds.add("part:" + part.partType);
            for (ItemOfPartDetail item : part.items) {
                // A part item with no type is counted as "vocabulary".
                kinds.add(item.type != null ? item.type : "vocabulary");
            }
        }
        for (ArrayList<ItemOfPartDetail> items : java.util.Arrays.asList(lesson.lectureItems, lesson.exerciseItems)) {
            for (ItemOfPartDetail item : items != null ? items : new ArrayList<ItemOfPartDetail>()) {
                kinds.add(item.type);
                // Any item that carries dataJson must parse into a question.
                assertTrue(item.dataJson == null || item.parseQuestion() != null);
            }
        }
        if (lesson.sentences != null) {
            kinds.add("sentences");
        }
        return lesson;
    }

    private static ArrayList<PartSumary> summaries(String root) {
        // A root's summary is the file named "summary" directly under that root, decrypted as a
        // list of summaries.
        return FileUtils.readList(root + "summary", new TypeToken<ArrayList<PartSumary>>() {
        }.getType(), AesCipher.getDefaultInstance());
    }

    @Test
    public void everyShippedLessonDecryptsAndTheKindsAreCovered() {
        for (PartSumary sum : summaries(HomeActivity.LESSONS_ROOT)) {
            // The childId read from each lesson file must match the one its summary names.
            assertEquals(sum.childId, lesson(HomeActivity.LESSONS_ROOT + sum.childId).childId);
        }
        ArrayList<BaiHocFull> groups = FileUtils.readList(HomeActivity.GROUPS_ROOT + "summary",
                new TypeToken<ArrayList<BaiHocFull>>() {
                }.getType(), AesCipher.getDefaultInstance());
        // The shipped group data must hold exactly two groups.
        assertEquals(2, groups.size());
        for (BaiHocFull group : groups) {
            for (PartSumary sum : group.sumaries) {
                lesson(group.buildPath(HomeActivity.GROUPS_ROOT) + sum.childId);
            }
        }
        for (PartSumary sum : summaries("giao_tiep_100bai/")) {
            BaiHocSentence talk = FileUtils.readObject("giao_tiep_100bai/" + sum.childId, BaiHocSentence.class,
                    AesCipher.getDefaultInstance());
            // Every conversation file must hold at least one sentence.
            assertTrue(talk.sentences.size() > 0);
        }
        // If no shipped file uses one of these kinds, the test fails and its message shows the
        // kinds that were found.
        for (String kind : new String[]{"part:html", "part:voca", "part:null", "text_html", "html", "audio", "video",
                "sentence_record", "voca_phatam", "voca_phatam_bt", "vocabulary", "xepchu", "listenandtype",
                "multi_choice", "input_answer", "matching", "groupword", "SHOW_ANSWER", "sentences"}) {
            assertTrue(kind + " in " + kinds, kinds.contains(kind));
        }
    }
}
