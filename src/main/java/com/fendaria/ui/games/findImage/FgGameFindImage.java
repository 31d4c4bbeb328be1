/*
 * Runs one round of a picture-matching quiz: a word is shown and spoken, and the player taps the
 * picture that matches it among tiles laid out by VShowListImageVoca. onCreateView builds the
 * question list, then setupListView waits for the grid's first layout before asking the first
 * question. Each tap reaches onSelected through the VImageVoca.Listener callback. A correct tap
 * advances via showNextQuestion, and a wrong one spends a life. currentIndex and currentVocab are
 * the state shared between these steps.
 */
package com.fendaria.ui.games.findImage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.games.BaseGameFragment;
import com.fendaria.ui.objects.VocabularyObj;

import generalUtils.ads.banner.AdsHelper;
import generalUtils.helpers.SpeechUtils;
import generalUtils.ui.MyApplication;

import java.util.ArrayList;

public class FgGameFindImage extends BaseGameFragment implements VImageVoca.Listener {

    @BindView(R.id.layoutAds)
    FrameLayout layoutAds;
    @BindView(R.id.tvNoCurrentQues)
    TextView tvNoCurrentQues;
    @BindView(R.id.tvVoca)
    TextView tvVoca;
    @BindView(R.id.vShowListVoca)
    VShowListImageVoca vShowListVoca;
    @BindView(R.id.btnAudio)
    ImageView btnAudio;

    public ArrayList<VocabularyObj> vocabularies;
    public int currentIndex;
    private VocabularyObj currentVocab;
    private boolean outOfLives;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fg_game_find_image, container, false);
        ButterKnife.bind(this, v);

        // Only entries that have both a word and an image URL can become questions, because every
        // question needs a label and every tile needs a picture.
        vocabularies = new ArrayList<>();
        for (VocabularyObj o : getWords()) {
            if (!TextUtils.isEmpty(o.word) && !TextUtils.isEmpty(o.imageUrl))
                vocabularies.add(o);
        }

        // currentIndex counts questions already shown and also selects the next one to show.
        currentIndex = 0;

        setupListView();
        AdsHelper.showAd(getActivity(), layoutAds);
        return v;

    }

    private void setupListView() {

        vShowListVoca.setListVocabulary(vocabularies, this);

        // VShowListImageVoca sizes its tiles from its own width and height, so the first question
        // must wait until the view has been measured and laid out.
        vShowListVoca.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed on its first call so the first question is started only
                // once. Older platforms only offer the older removal method name.
                if (SpeechUtils.hasJellyBean())
                    vShowListVoca.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else
                    vShowListVoca.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                MyApplication.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showNextQuestion();
                    }
                }, 300);
            }
        });

    }

    @OnClick(R.id.layoutBtnAudio)
    void layoutBtnAudioClick() {
        if (currentVocab != null) {
            currentVocab.playAudioWithLargeIcon(btnAudio);
        }
    }

    private void showNextQuestion() {
        // The round ends as a win once every question has been shown. An empty list ends it
        // straight away.
        if (currentIndex >= vocabularies.size()) {
            finishGame(true);
            return;
        }

        // outOfLives is set in onSelected when decrementLives reports no lives left.
        if (outOfLives) {
            finishGame(false);
        } else {
            showCurrentQuestion();
            // currentIndex is incremented only after the question is built, so the counter text is
            // 1-based: after the first question it reads "1/10" for a ten-word list.
            tvVoca.setText(currentVocab.word);
            currentIndex += 1;
            tvNoCurrentQues.setText(String.format("%d/%d", currentIndex, vocabularies.size()));
        }
    }

    void showCurrentQuestion() {
        currentVocab = vocabularies.get(currentIndex);

        int choiceCount = getChoiceCount(currentIndex);

        vShowListVoca.showQuestion(currentVocab, choiceCount);

        // Plays the word's audio automatically when each question appears.
        layoutBtnAudioClick();
    }

    /**
     * Difficulty grows with the question index: indexes 0–1 give 2 choices, 2–5 give 4, 6–11 give
     * 6, and 12 onward give 9. For example, index 7 gives 6 choices. showQuestion lowers this to
     * the list size when the list is shorter.
     */
    private int getChoiceCount(int i) {
        if (i < 2) {
            return 2;
        } else if (i < 6) {
            return 4;
        } else if (i < 12) {
            return 6;
        } else {
            return 9;
        }
    }

    @Override
    public void onSelected(VImageVoca v) {
        // The answer is matched by word text, not by object identity, so any tile whose word
        // equals the current one counts as correct.
        if (currentVocab.word.equals(v.vocabulary.word)) {
            v.showResult(true);
            playCorrectSound();

            // The short delay lets the correct mark show before the tiles are hidden for the next
            // question.
            MyApplication.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showNextQuestion();
                }
            }, 200);
        } else {
            v.showResult(false);
            // A tile ignores repeat taps, so tapping the same wrong picture again cannot cost
            // another life.
            outOfLives = decrementLives();
            if (outOfLives)
                finishGame(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
