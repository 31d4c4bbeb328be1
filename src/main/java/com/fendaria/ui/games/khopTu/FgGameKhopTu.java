/*
 * Runs a matching game in which four left tiles show meanings and four right tiles show the word
 * or picture of the same four vocabulary entries, each side in its own shuffled order. onClick
 * keeps at most one selected tile per side. When both sides are chosen, a pair holding the same
 * VocabularyObj hides both tiles and counts a match; otherwise both are deselected and a life is
 * charged. After four matches nextRound refills all eight tiles, and the call after the twentieth
 * filled round calls finishGame(true). Banner ads are refreshed from nextRound at most once every
 * 30 seconds.
 */
package com.fendaria.ui.games.khopTu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.games.BaseGameFragment;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.utils.ResourceHelper;

import generalUtils.ads.nativeads.AdsLoader;

import java.util.ArrayList;
import java.util.Collections;

public class FgGameKhopTu extends BaseGameFragment implements View.OnClickListener {
  /**
   * null means nothing is chosen on that side; both selections are reset after every evaluated
   * pair and at the start of each round.
   */
  VKhopTu selectedLeft = null;
  VKhopTu selectedRight = null;
  /**
   * Shuffled in place every round, so index i no longer matches the l1..l4 layout order, and the
   * left and right tiles of one pair usually sit at different positions.
   */
  ArrayList<VKhopTu> leftViews;
  ArrayList<VKhopTu> rightViews;
  private FrameLayout adsLayout;
  /**
   * Starts at 0, so the first refreshAd call always shows a banner.
   */
  private long lastAdTime;

  private View container;
  private TextView noQuestionText;
  /**
   * Number of rounds already filled; it is incremented at the end of nextRound.
   */
  private int round = 0;
  private int matched = 0;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fg_game_khop_tu, container, false);
    this.container = view.findViewById(com.payment.R.id.container);
    noQuestionText = view.findViewById(R.id.tvNoCurrentQues);
    leftViews = new ArrayList<>();
    rightViews = new ArrayList<>();
    leftViews.add(view.findViewById(R.id.l1));
    leftViews.add(view.findViewById(R.id.l2));
    leftViews.add(view.findViewById(R.id.l3));
    leftViews.add(view.findViewById(R.id.l4));

    rightViews.add(view.findViewById(R.id.r1));
    rightViews.add(view.findViewById(R.id.r2));
    rightViews.add(view.findViewById(R.id.r3));
    rightViews.add(view.findViewById(R.id.r4));

    // The leftSide flag set here is what onClick uses to decide which selection a tap replaces.
    for (VKhopTu vKhopTu : leftViews) {
      vKhopTu.setOnClickListener(this);
      vKhopTu.leftSide = true;
    }

    for (VKhopTu vKhopTu : rightViews) {
      vKhopTu.setOnClickListener(this);
      vKhopTu.leftSide = false;
    }

    adsLayout = view.findViewById(R.id.layoutAds);
    playBackgroundMusic();
    // Fills the first round before the view is returned; it needs at least four qualifying words,
    // or quizWords.get throws IndexOutOfBoundsException.
    nextRound();
    return view;
  }

  @Override
  public void onClick(View v) {

    VKhopTu view = (VKhopTu) v;

    // Tapping a second tile on the same side replaces the earlier choice and clears its highlight.
    if (view.leftSide) {
      if (selectedLeft != null) selectedLeft.setSelected(false);
      selectedLeft = view;
    } else {
      if (selectedRight != null) selectedRight.setSelected(false);
      selectedRight = view;
    }

    v.setSelected(true);

    // A pair is judged only once a tile is chosen on each side.
    if (selectedLeft == null || selectedRight == null) return;

    // Reference comparison works because setVoca gave both tiles of a pair the very same object,
    // so two entries with equal text still count as different.
    if (selectedLeft.vocabulary == selectedRight.vocabulary) {
      playCorrectSound();
      matched++;
      selectedLeft.setVisibility(View.GONE);
      selectedRight.setVisibility(View.GONE);

      // Hidden tiles take no taps, so matched reaches 4 only after every pair is found; nextRound
      // then resets it to 0.
      if (matched == 4) {
        nextRound();
      }
    } else {
      selectedRight.setSelected(false);
      selectedLeft.setSelected(false);

      // A wrong pair costs a life; when decrementLives returns true, finishGame(false) is called,
      // and the selections are still cleared below.
      if (decrementLives()) {
        finishGame(false);
      }
    }

    selectedRight = null;
    selectedLeft = null;
  }

  /**
   * Traced: the first call sees round 0, shows "1/20" and leaves round at 1; the twentieth call
   * shows "20/20" and leaves round at 20; the next call takes the finishGame(true) branch instead
   * of filling tiles.
   */
  private void nextRound() {
    ResourceHelper.showWithSlideIn(container);
    matched = 0;
    selectedLeft = null;
    selectedRight = null;
    if (round >= 20) {
      finishGame(true);
      return;
    }

    noQuestionText.setText(String.format("%d/20", round + 1));

    // Only words with a meaning and either text or a picture can be paired
    ArrayList<VocabularyObj> quizWords = new ArrayList<>();
    for (VocabularyObj word : getWords()) {
      if (!(TextUtils.isEmpty(word.word) && TextUtils.isEmpty(word.imageUrl)) && !TextUtils.isEmpty(word.meaning)) {
        quizWords.add(word);
      }
    }
    // The list is rebuilt and shuffled each round, so the first four entries are a fresh random
    // pick and a word can come back in a later round.
    Collections.shuffle(quizWords);

    // The two sides are shuffled independently, so a meaning and its word rarely share a row.
    Collections.shuffle(leftViews);
    Collections.shuffle(rightViews);

    for (int i = 0; i < 4; i++) {
      // Undoes the GONE set on tiles matched in the previous round.
      leftViews.get(i).setVisibility(View.VISIBLE);
      rightViews.get(i).setVisibility(View.VISIBLE);

      VocabularyObj quizWord = quizWords.get(i);
      leftViews.get(i).setVoca(quizWord, false);
      rightViews.get(i).setVoca(quizWord, true);
    }

    round++;
    refreshAd(adsLayout);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  private void refreshAd(FrameLayout adsLayout) {
    long currentTimeMillis = System.currentTimeMillis();
    // The check is strict: after a banner at time t, a round starting at t+20s shows none, and one
    // at t+31s shows a new one.
    if (currentTimeMillis - lastAdTime > 30 * 1000) {
      AdsLoader.showBanner(getActivity(), adsLayout);
      lastAdTime = currentTimeMillis;
    }
  }


}
