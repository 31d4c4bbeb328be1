/*
 * Runs a listen-and-type round: each word from getWords() becomes up to two ListeningQuestion
 * items, the list is shuffled, and questions are shown one at a time with their audio played.
 * Typed input is mirrored into tvResult, and each added letter plays its own sound. Done or the
 * keyboard's action checks the answer against currentQuestion after both are normalized. A right
 * answer shows the correct marker and loads the next question after 400 ms. A wrong one shows the
 * wrong marker and then either ends the round or clears the input after 400 ms, while the checking
 * flag, shared by the handler and both delayed steps, blocks a second check during the wait.
 */
package com.fendaria.ui.games.ngheVaViet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.games.BaseGameFragment;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.ui.views.CustomEditText;
import com.fendaria.utils.AssetSoundPlayer;
import com.fendaria.utils.sound.SoundHelper;

import generalUtils.ads.nativeads.AdsLoader;
import generalUtils.helpers.AndroidUtils;
import generalUtils.helpers.TextSimilarity;
import generalUtils.ui.MyApplication;

import java.util.ArrayList;
import java.util.Collections;

public class FgGameNgheVaViet extends BaseGameFragment {
    @BindView(R.id.tvNoCurrentQues)
    TextView tvNoCurrentQues;
    @BindView(R.id.tvSentence)
    TextView tvSentence;
    @BindView(R.id.btnAudio)
    ImageView btnAudio;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.vCorrect)
    View vCorrect;
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.layoutAds)
    FrameLayout layoutAds;
    /**
     * Counts the questions loaded so far, which is also the position in questions of the next one
     * to load.
     */
    public int index;
    /**
     * Filled and shuffled once in onCreateView; its order is the play order for the round.
     */
    ArrayList<ListeningQuestion> questions;
    ListeningQuestion currentQuestion;
    /** Set from an answer until its 400 ms step has run; presses meanwhile are ignored. */
    private boolean checking;

    @BindView(R.id.edt)
    CustomEditText editText;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_game_nghe_va_viet, container, false);
        ButterKnife.bind(this, view);

        // Focus and keyboard come up at once, since every answer is typed.
        editText.requestFocus();
        AndroidUtils.showKeyboard(editText);

        questions = new ArrayList<>();
        for (VocabularyObj obj : getWords()) {
            questions.addAll(ListeningQuestion.createQuestions(obj));
        }
        Collections.shuffle(questions);
        index = 0;
        // Must run before the text watcher below is attached: loadQuestion clears editText while
        // currentQuestion is still null, and the watcher's empty-text branch reads
        // currentQuestion.answer.
        loadQuestion();

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action submits the answer, whatever its actionId; returning true
                // marks the action as handled.
                btnDoneClick();
                return true;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            // Text as of the previous change, compared by length to tell an added character from a
            // deletion.
            private String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field shows TextSimilarity.underscores for the answer length again,
                // as loadQuestion does.
                if (s.toString().length() == 0) {
                    tvResult.setText(TextSimilarity.underscores(currentQuestion.answer.length()));
                    previousText = s.toString();
                    return;
                }

                tvResult.setText(s.toString());
                // Play the letter sound only when a character was added
                if (previousText.length() < s.length()) {
                    // The file name is the last typed character with the folder, all lowercased,
                    // e.g. typing "B" plays amthanh/b.mp3 at half volume.
                    AssetSoundPlayer.playSoundAtVolume(
                            MyApplication.getAppContext(),
                            ("amthanh/" + s.charAt(s.length() - 1) + ".mp3").toLowerCase(),
                            .5f);
                }
                previousText = s.toString();
            }
        });

        return view;
    }

    private void loadQuestion() {
        // Once the watcher is attached, clearing editText here runs it, which briefly shows blanks
        // for the previous answer until the new blanks are set below.
        tvResult.setText("");
        editText.setText("");
        vCorrect.setVisibility(View.GONE);

        // Past the last question the round ends as won; an empty question list ends it on the
        // first call.
        if (index >= questions.size()) {
            finishGame(true);
            return;
        }
        loadAds(layoutAds);

        currentQuestion = questions.get(index);
        tvResult.setText(TextSimilarity.underscores(currentQuestion.answer.length()));
        tvSentence.setText(currentQuestion.sentence);
        SoundHelper.playLarge(currentQuestion.audioPath, btnAudio, null);

        // Incremented after reading, so with 10 questions the counter reads 1/10 on the first and
        // 10/10 on the last.
        index++;
        tvNoCurrentQues.setText(String.format("%d/%d", index, questions.size()));
    }

    @OnClick(R.id.vCorrect)
    void vCorrectClick() {
        // Tapping the answer marker clears the input, and the watcher then restores the blanks.
        editText.setText("");
    }

    @OnClick(R.id.btnDone)
    void btnDoneClick() {
        if (checking)
            return;
        String answer = editText.getText().toString();
        // An empty answer is refused before checking is set, so it costs no life and leaves Done
        // usable.
        if (TextUtils.isEmpty(answer)) {
            AndroidUtils.showToastResource(R.string.answer_not_empty);
            return;
        }
        checking = true;

        // Both sides go through TextSimilarity.normalize; the expected answer is already
        // lowercased by ListeningQuestion.
        if (TextSimilarity.normalize(answer).equals(TextSimilarity.normalize(currentQuestion.answer))) {
            vCorrect.setVisibility(View.VISIBLE);
            vCorrect.setBackgroundResource(R.drawable.correct);

            playCorrectSound();

            // The 400 ms delay leaves the correct marker on screen and its sound playing before the
            // next question loads.
            MyApplication.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checking = false;
                    loadQuestion();
                }
            }, 400);
        } else {
            vCorrect.setVisibility(View.VISIBLE);
            vCorrect.setBackgroundResource(R.drawable.incorect);
            // When decrementLives() returns true the round ends as lost and checking stays set, so
            // no later press is checked.
            if (decrementLives()) {
                finishGame(false);
            } else {
                MyApplication.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checking = false;
                        // A wrong answer keeps the same question and only clears the input for
                        // another try.
                        editText.setText("");
                    }
                }, 400);
            }
        }
    }


    @OnClick(R.id.layoutContainerAudio)
    void layoutContainerAudioClick() {
        // Replays the current question's audio without changing any game state.
        SoundHelper.playLarge(currentQuestion.audioPath, btnAudio, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Time of the last banner request in milliseconds; it starts at zero, so the first loadAds
     * always shows one.
     */
    private long lastAdTime;

    // Reloads the ad at most once every 30 seconds
    private void loadAds(FrameLayout container) {
        long now = System.currentTimeMillis();
        // E.g. a question loaded 20000 ms after the last banner keeps it, while one loaded at
        // 31000 ms requests a new banner.
        if (now - lastAdTime > 30000) {
            AdsLoader.showBanner(getActivity(), container);
            lastAdTime = now;
        }
    }
}
