/*
 * Runs a pronunciation drill over the words that have both text and audio. nextQuestion shows each
 * word, plays its audio and may start speech recognition at once. onActivityResult scores the
 * spoken answer and shows a result dialog, whose Next button calls nextQuestion and whose Try
 * again button starts recognition again. A score under 60 on a first attempt charges a life, and
 * the stored outcome ends the game at the next nextQuestion. Passing the last word calls
 * finishGame(true).
 */
package com.fendaria.ui.games.luyenNoi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.games.BaseGameFragment;
import com.fendaria.ui.objects.VocabularyObj;
import com.alraRix.utils.Prefs;

import generalUtils.ads.nativeads.AdsLoader;
import generalUtils.helpers.SpeechUtils;
import generalUtils.ui.dialogs.DialogHelper;

import java.util.ArrayList;

public class FgGameLuyenNoi extends BaseGameFragment {

  /**
   * Filtered in onCreateView to words with text and audio; nextQuestion walks it in order.
   */
  public ArrayList<VocabularyObj> words;
  /**
   * Index of the next word to show, not the one on screen: nextQuestion moves it forward as soon
   * as a word is shown.
   */
  public int currentIndex;
  @BindView(R.id.layoutAds)
  FrameLayout layoutAds;
  @BindView(R.id.tvNoCurrentQues)
  TextView tvNoCurrentQues;
  @BindView(R.id.btnSpeak)
  ImageView btnSpeak;
  @BindView(R.id.btnAudio)
  ImageView btnAudio;
  @BindView(R.id.cbAutoOpen)
  CheckBox cbAutoOpen;
  @BindView(R.id.tvVoca)
  TextView tvVoca;

  /**
   * Stays null when the list is empty, which is why the audio click checks it.
   */
  private VocabularyObj currentWord;
  private boolean retried = false;
  /**
   * Starts at 0, so the first refreshAd call always shows a banner.
   */
  private long lastAdTime;
  private boolean outOfLives;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fg_game_luyen_noi, container, false);
    // Views must be bound before nextQuestion below writes to them.
    ButterKnife.bind(this, view);
    words = new ArrayList<>();
    for (VocabularyObj word : getWords()) {
      if (!TextUtils.isEmpty(word.word) && !TextUtils.isEmpty(word.audioUrl)) {
        words.add(word);
      }
    }
    currentIndex = 0;
    // Shows the first word at once; with an empty list this goes straight to finishGame(true).
    nextQuestion();

    cbAutoOpen.setChecked(Prefs.getBoolean("AUTO_OPEN_NOI", false));
    // The listener is attached only after setChecked, so loading the saved state does not write it
    // back to Prefs.
    cbAutoOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Prefs.putBoolean("AUTO_OPEN_NOI", isChecked);
      }
    });


    return view;
  }

  private void nextQuestion() {

    // outOfLives holds decrementLives' result from a miss. The loss takes effect here, when moving
    // on, so the result dialog is still seen first; it is checked before the end of the list, so
    // losing the last life on the last word is a loss.
    if (outOfLives) {
      finishGame(false);
      return;
    }

    // Example with five words: after the fifth is shown currentIndex is 5, so the next call takes
    // this branch.
    if (currentIndex >= words.size()) {
      finishGame(true);
      return;
    }
    refreshAd(layoutAds);

    // retried is reset only for a new word, so all retries of one word share a single life charge.
    retried = false;
    currentWord = words.get(currentIndex);
    tvVoca.setText(currentWord.word);
    currentWord.playAudioWithLargeIcon(btnAudio);
    // The pre-increment gives a 1-based counter: word index 0 shows "1/N" and leaves currentIndex
    // at 1.
    tvNoCurrentQues.setText(String.format("%d/%d", ++currentIndex, words.size()));

    // Reads the preference directly rather than the checkbox, which works because the checkbox
    // writes to it on every change.
    if (Prefs.getBoolean("AUTO_OPEN_NOI", false)) {
      SpeechUtils.startRecognition(getActivity());
    }
  }

  /**
   * Clicks arrive through the binding class's debounced listeners on these two ids.
   */
  @OnClick({R.id.btnSpeak, R.id.layoutVoca})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btnSpeak:
        SpeechUtils.startRecognition(FgGameLuyenNoi.this.getActivity());
        break;
      case R.id.layoutVoca:
        if (currentWord != null) {
          currentWord.playAudioWithLargeIcon(btnAudio);
        }
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The expected word is passed for comparison; a null result shows no dialog and charges no
    // life.
    SpeechUtils.RecognitionResult recognitionResult = SpeechUtils.parseResult(requestCode, resultCode, data, currentWord.word);
    if (recognitionResult != null) {
      VLuyenNoiResult layout = new VLuyenNoiResult(FgGameLuyenNoi.this.getActivity());
      layout.setData(recognitionResult.score, recognitionResult.query, recognitionResult.bestMatch);
      MaterialDialog.Builder builder = DialogHelper.createMaterialBuilder(getActivity())
              .customView(layout, false)
              .negativeText("Try again")
              .positiveText(R.string.Next)
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                  nextQuestion();
                }
              })
              .onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                  retried = true;
                  SpeechUtils.startRecognition(FgGameLuyenNoi.this.getActivity());
                }
              });

      // A score below 60% counts as a miss; a retry of the same word costs no further life
      if (recognitionResult.score < 60) {
        // Since retried becomes true at the first Try again, a failed retry costs nothing even
        // when the first attempt passed.
        if (!retried) {
          outOfLives = decrementLives();
        }
        builder.title(R.string.Incorrect);
        builder.titleColor(Color.RED);
      }

      // The dialog appears for passes too; only a miss sets the red Incorrect title.
      builder.show();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  private void refreshAd(FrameLayout adsLayout) {
    long currentTimeMillis = System.currentTimeMillis();
    // Strict 30-second gap: a banner at t blocks refreshes until after t+30s.
    if (currentTimeMillis - lastAdTime > 30 * 1000) {
      AdsLoader.showBanner(getActivity(), adsLayout);
      lastAdTime = currentTimeMillis;
    }
  }


}
