/*
 * Builds the listening exercise from the Sentence list passed in its arguments and records
 * progress through LearnProgressUtils, keyed by filePath and id. loadItems turns each sentence
 * into a QuestionInputAnswer, stores the number of answerable blanks as the total score, posts
 * IndexedItem(24, id), and frames the questions with a flagged heading at the top and a zero
 * Score2 at the bottom. getResult grades like the base class, then rewrites the total, passes the
 * correct count to saveScoreIfHigher and posts the same event at once.
 */
package com.fendaria.ui.giaoTiep.luyenNghe;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.luyenTap.VKetQua;
import com.fendaria.ui.objects.Sentence;
import com.fendaria.ui.objects.question.QuestionInputAnswer;
import com.fendaria.utils.LearnProgressUtils;
import com.fendaria.utils.sound.VPlayAudio;

import de.greenrobot.event.EventBus;

import generalUtils.model.IndexedItem;
import generalUtils.model.ListItemBase;
import generalUtils.ui.MyApplication;

import java.util.ArrayList;

public class ListenFragment extends BaseListenFragment {
    /**
     * Both are read from the arguments in loadItems, and getResult relies on them, so loadItems
     * must run first.
     */
    String filePath;
    int id;

    /**
     * filePath and id are stored as "FILE_PATH" and "ID" and together key the LearnProgressUtils
     * records.
     */
    public static ListenFragment newInstance(
            ArrayList<Sentence> sentences, String filePath, int id) {
        Bundle b = new Bundle();
        b.putParcelableArrayList("DATA", sentences);
        b.putString("FILE_PATH", filePath);
        b.putInt("ID", id);

        ListenFragment f = new ListenFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void stopAudio() {
        // Playback is stopped only when the host is ActivityLuyenNghe; in any other host this does
        // nothing.
        if (getActivity() instanceof ActivityLuyenNghe) {
            VPlayAudio.controller.stop();
        }
    }

    @Override
    public ArrayList<ListItemBase> loadItems() {
        ArrayList<ListItemBase> list = new ArrayList<>();
        ArrayList<Sentence> sentences = getArguments().getParcelableArrayList(
                "DATA");
        filePath = getArguments().getString("FILE_PATH");
        id = getArguments().getInt("ID");
        int totalQuestions = 0;
        // Sentences for which createFromSentence returns null are dropped, and so are the null
        // sentences the sentence row shows as spacers. Only items with a non-empty answer count
        // toward the total.
        for (Sentence s : sentences) {
            QuestionInputAnswer question = s.sentence == null ? null : QuestionInputAnswer
                    .createFromSentence(s.sentence);
            if (question != null) {
                list.add(question);
                if (!TextUtils.isEmpty(question.answer))
                    totalQuestions++;
            }

        }
        // The total is stored as soon as the list loads, before any answer is given.
        LearnProgressUtils.setTotalScore(filePath, id,
                totalQuestions);
        // Posting to the main handler delivers the event on a later turn of the main loop, after
        // loadItems has returned.
        MyApplication.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new IndexedItem(24, id));
            }
        });
        // ResultRow skips showResult when the total is 0, so this placeholder row shows no score
        // when it is bound.
        list.add(new VKetQua.Score2(0, 0));
        QuestionInputAnswer heading = new QuestionInputAnswer();
        heading.beforeBlank = MyApplication.getStringById(R.string.nghe_valam_dientu);
        heading.flagged = true;
        // Inserted at index 0 after the loop so it sits above every question. flagged makes
        // InputAnswerRow draw it as a heading.
        list.add(0, heading);
        return list;
    }

    @Override
    public VKetQua.Score2 getResult() {
        ((InputAnswerAdapter) adapter).setShowResult(true);
        adapter.notifyDataSetChanged();
        Point result = countResults();
        LearnProgressUtils.setTotalScore(filePath, id, result.y);
        LearnProgressUtils.saveScoreIfHigher(
                filePath, id, result.x);
        EventBus.getDefault().post(new IndexedItem(24, id));
        VKetQua.Score2 score = new VKetQua.Score2(result.x, result.y);
        onResultShown(score);
        return score;
    }

}
