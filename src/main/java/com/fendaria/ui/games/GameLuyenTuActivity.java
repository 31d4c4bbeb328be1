/*
 * Runs a spelling game: each word is played and shown briefly, then masked, and the player must
 * type it letter by letter. onCreate doubles and shuffles the words and waits for the first layout
 * pass, because setupLayout sizes the audio button, answer row and progress counter from the
 * root's measured size and only then binds the listeners. The start button, or the audio button
 * before the start, calls startGame. Typed letters go through onCharTyped, which reveals correct
 * letters or costs a life. Finishing every entry, or falling below zero lives, reaches finishGame,
 * which opens the statistics screen and closes this activity.
 */
package com.fendaria.ui.games;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.Session;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.utils.AssetSoundPlayer;
import com.alraRix.utils.Logger;
import generalUtils.ads.banner.AdsHelper;
import generalUtils.helpers.AndroidUtils;
import generalUtils.helpers.SpeechUtils;
import generalUtils.ui.GeneralActivity;
import generalUtils.ui.dialogs.DialogHelper;

import java.util.ArrayList;
import java.util.Collections;

public class GameLuyenTuActivity extends GeneralActivity {
    private FrameLayout adsLayout;
    private ArrayList<VocabularyObj> words;
    /**
     * lives starts at 5 and the game is lost once it drops below 0. wordIndex is -1 until the game
     * starts and afterwards indexes shuffledWords.
     */
    private int lives, wordIndex;
    private TextView answerView, progressView;
    /**
     * answerChars stays null until the first word is shown, and onCharTyped uses that null to ask
     * the player to press start.
     */
    private char[] answerChars;
    private char[] revealedChars;
    private EditText inputView;
    /**
     * typedCount is how many leading letters of the current word were typed correctly, and
     * updateRevealed uncovers exactly that many.
     */
    private int typedCount;
    private View[] lifeViews;
    private Button audioButton;
    private Button startButton;
    private View resultIndicator;
    /**
     * wordIndex and the progress counter refer to this doubled list, while words is what the
     * result screen receives.
     */
    private ArrayList<VocabularyObj> shuffledWords;
    private Session session;
    FrameLayout rootLayout;
    /**
     * Set in setupLayout and used by nextWord to slide the answer text by half a row.
     */
    private int rowHeight;

    public static void launch(Context context, ArrayList<VocabularyObj> vocabularyList, Session session) {
        Intent intent = new Intent(context, GameLuyenTuActivity.class);
        intent.putParcelableArrayListExtra("DATA", vocabularyList);
        intent.putExtra("ID", session);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_luyen_tu);
        initViews();
        session = getIntent().getParcelableExtra("ID");
        words = getIntent().getParcelableArrayListExtra("DATA");
        // Works on a copy, so doubling and shuffling leave words in its own order for the result
        // screen.
        shuffledWords = new ArrayList<>(words);
        // every word appears twice
        shuffledWords.addAll(words);
        Collections.shuffle(shuffledWords);
        rootLayout = findViewById(com.payment.R.id.root);
        lives = 5;
        // -1 marks a game not yet started, and the audio button then starts the game instead of
        // playing a word.
        wordIndex = -1;
        // The ad area stays hidden until start is pressed, then takes the start button's place.
        adsLayout.setVisibility(View.GONE);
        // Views have a size only after layout. The listener removes itself first so setupLayout,
        // which adds views, runs once. The removal method differs by platform level.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (SpeechUtils.hasJellyBean()) {
                    rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                setupLayout();
            }
        });
        DialogHelper.showCheckboxDialog(this,
                R.string.app_name,
                R.string.luyentu_tutorial,
                "IS_NOT_SHOW_LUYENTU", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdsHelper.prepareView(adsLayout.getChildAt(0));
    }

    @Override
    protected void onPause() {
        AdsHelper.releaseView(adsLayout.getChildAt(0));
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        AdsHelper.refreshView(adsLayout.getChildAt(0));
        super.onDestroy();
    }

    private void initViews() {
        inputView = findViewById(R.id.edt);
        // Focus and keyboard come up at once so letters can be typed without touching the field.
        inputView.requestFocus();
        AndroidUtils.showKeyboard(inputView);
        // One indicator per starting life. updateLives shows or hides them by index against lives.
        lifeViews = new View[5];
        lifeViews[0] = findViewById(R.id.v1);
        lifeViews[1] = findViewById(R.id.v2);
        lifeViews[2] = findViewById(R.id.v3);
        lifeViews[3] = findViewById(R.id.v4);
        lifeViews[4] = findViewById(R.id.v5);
        startButton = findViewById(R.id.btn_start);
        adsLayout = findViewById(R.id.ads_layout);
    }

    // Lays out the game views relative to a 480x750 reference screen
    private void setupLayout() {
        final int width = rootLayout.getWidth();
        final int height = rootLayout.getHeight();
        final float scale = height / 750f;

        // sideWidth is the width of the side columns: 76 px at 480 px screen width, scaled with the
        // actual width.
        final float sideWidth = 76f * ((float) width / 480);

        // Example: a 720x1500 root gives scale 2, sideWidth 114, rowHeight 280 and rowCenterY 416.
        // The answer row then runs from top 276 to 556, starts at x 114 and is 720 - 228 = 492
        // wide.
        rowHeight = (int) (140 * scale);
        final float rowCenterY = (208 * scale);
        audioButton = new Button(this);
        float audioSize = getResources().getDimensionPixelSize(com.payment.R.dimen.max_size_audiobtn);
        // The audio button keeps its preset size but is capped at the side column minus 20 px, 94
        // px in the example. It is centred in the left column and on rowCenterY.
        float maxAudioSize = sideWidth - 20;
        if (audioSize > maxAudioSize)
            audioSize = maxAudioSize;
        int audioButtonSize = (int) audioSize;
        int audioLeft = (int) ((sideWidth - audioButtonSize) / 2);
        int audioTop = (int) (rowCenterY - (audioButtonSize / 2));
        FrameLayout.LayoutParams audioParams = new FrameLayout.LayoutParams(audioButtonSize, audioButtonSize);
        audioParams.leftMargin = audioLeft;
        audioParams.topMargin = audioTop;
        audioParams.gravity = Gravity.LEFT | Gravity.TOP;
        audioButton.setBackgroundResource(R.drawable.btn_audio);
        rootLayout.addView(audioButton, audioParams);

        FrameLayout answerRow = new FrameLayout(this);
        final int answerRowWidth = (int) (width - 2 * sideWidth);
        FrameLayout.LayoutParams answerRowParams = new FrameLayout.LayoutParams(answerRowWidth, rowHeight);
        answerRowParams.topMargin = (int) (rowCenterY - (rowHeight / 2));
        answerRowParams.leftMargin = (int) sideWidth;
        answerRowParams.gravity = Gravity.LEFT | Gravity.TOP;
        rootLayout.addView(answerRow, answerRowParams);

        answerView = new TextView(this);
        answerView.setTextColor(Color.argb(0xff, 0xa0, 0x55, 0x00));
        if (SpeechUtils.getScreenSizeLayout(this) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            answerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        } else {
            answerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }
        FrameLayout.LayoutParams answerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        answerRow.addView(answerView, answerParams);

        answerView.setTypeface(null, Typeface.BOLD);

        // Sits at the left edge of the answer row. It shows the correct or incorrect drawable, or
        // nothing once its background is set to colour 0.
        resultIndicator = new View(this);
        int indicatorSize = getResources().getDimensionPixelSize(com.payment.R.dimen.v_corect_size);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(indicatorSize, indicatorSize, Gravity.CENTER_VERTICAL);
        indicatorParams.leftMargin = indicatorSize / 2;
        answerRow.addView(resultIndicator, indicatorParams);

        progressView = new TextView(this);
        progressView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        progressView.setGravity(Gravity.CENTER);

        // The counter is one side column wide and anchored right, so it fills the right column at
        // the answer row's height.
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(answerRowParams.leftMargin, rowHeight, Gravity.RIGHT);
        progressParams.topMargin = (int) (rowCenterY - (rowHeight / 2));
        rootLayout.addView(progressView, progressParams);

        // Counts against the doubled list, e.g. 0/6 for three words.
        progressView.setText("0/" + shuffledWords.size());

        FrameLayout.LayoutParams startButtonParams = (FrameLayout.LayoutParams) startButton.getLayoutParams();
        startButtonParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // Puts the start button a third of a row below the answer row: with the example numbers
        // its top is 276 + 280 + 93 = 649.
        startButtonParams.topMargin = answerRowParams.topMargin + rowHeight + rowHeight / 3;
        startButton.setLayoutParams(startButtonParams);

        FrameLayout.LayoutParams adsLayoutParams = (FrameLayout.LayoutParams) adsLayout.getLayoutParams();
        adsLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // The ad area shares that top margin, so it appears where the start button was once
        // startGame hides the button.
        adsLayoutParams.topMargin = startButtonParams.topMargin;
        adsLayout.setLayoutParams(adsLayoutParams);
        // Listeners are bound only here, after audioButton exists, so input before the first
        // layout pass is not handled.
        bindListeners();
    }


    /**
     * Shows the first lives indicators and hides the rest: at lives 2, views 0 and 1 stay and
     * views 2 to 4 go. At -1 neither loop changes anything, and finishGame follows right away.
     */
    private void updateLives() {
        for (int i = 0; i < lives; i++) {
            lifeViews[i].setVisibility(View.VISIBLE);
        }
        if (lives < 5 && lives >= 0) {
            for (int i = lives; i < 5; i++) {
                lifeViews[i].setVisibility(View.GONE);
            }
        }
    }

    private void bindListeners() {
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adsLayout.setVisibility(View.VISIBLE);
                startGame();
            }
        });
        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the start, the audio button works as a second start button.
                if (wordIndex == -1) {
                    adsLayout.setVisibility(View.VISIBLE);
                    startGame();
                    return;
                }
                // Any exception from playback is printed and ignored, so the game goes on without
                // the sound.
                try {
                    shuffledWords.get(wordIndex).playAudioWithAltIcon(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes every keyboard action, so the action key has no effect
                // on the field.
                return true;
            }
        });
        inputView.addTextChangedListener(new TextWatcher() {
            private String old = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // only react when a character was added
                if (old.length() < s.length()) {
                    // Only the last character is checked, so pasting "abc" into an empty field
                    // counts as typing 'c'. Deletions just update old.
                    onCharTyped(s.charAt(s.length() - 1));
                }
                old = s.toString();
            }
        });
    }

    private void startGame() {
        lives = 5;
        // Moving wordIndex off -1 makes the audio button replay words instead of starting the
        // game.
        wordIndex = 0;
        typedCount = 0;
        showCurrentWord();
        startButton.setVisibility(View.GONE);
    }

    /**
     * The result screen gets the original word list, not the doubled one, along with the lives
     * left as stars; a lost game ends at lives -1, which counts as 0 stars.
     */
    private void finishGame(boolean success) {
        if (success) {
            AssetSoundPlayer.playSound(this, "amthanh/win1.ogg");
        } else {
            AssetSoundPlayer.playSound(GameLuyenTuActivity.this, "amthanh/gameover.ogg");
        }
        ActivityStatictisAnswer.start(this, words, session, success, Math.max(lives, 0));
        // Closing here leaves the statistics screen in place of the game.
        finish();
    }

    private Handler handler = new Handler();

    private void nextWord() {
        // wordIndex moves on at once, while the solved word stays fully revealed and typedCount
        // equals its length. onCharTyped therefore ignores typing until showCurrentWord resets it.
        // After the last entry the game is won.
        wordIndex++;
        if (wordIndex >= shuffledWords.size()) {
            finishGame(true);
        } else {
            // After 800 ms the solved word fades and slides up half a row over 500 ms. 500 ms
            // later it fades back in, centred in the answer row, with the next word and count.
            // After another 500 ms, showCurrentWord plays the word and starts the masking timer.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewPropertyAnimator.animate(answerView).setDuration(500L);
                    ViewPropertyAnimator.animate(answerView).alpha(0f);
                    ViewPropertyAnimator.animate(answerView).translationYBy(-rowHeight / 2);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ViewPropertyAnimator.animate(answerView).alpha(1f);
                            // answerView's y is relative to the answer row, so this centres the
                            // text vertically within it.
                            ViewPropertyAnimator.animate(answerView).y(rowHeight / 2 - answerView.getHeight() / 2);
                            final VocabularyObj vocabularyObj = shuffledWords.get(wordIndex);
                            progressView.setText((wordIndex + 1) + "/" + shuffledWords.size());
                            answerView.setText(vocabularyObj.word);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showCurrentWord();
                                }
                            }, 500);
                        }
                    }, 500);
                }
            }, 800);
        }
    }

    /**
     * Plays the word and shows it in full, then masks it after 900 ms through updateRevealed; with
     * typedCount 0 every letter becomes '*'. The early return covers an empty list, where get
     * would throw.
     */
    private void showCurrentWord() {
        if (shuffledWords.size() == 0)
            return;
        VocabularyObj word = shuffledWords.get(wordIndex);
        word.playAudioWithAltIcon(null);

        progressView.setText((wordIndex + 1) + "/" + shuffledWords.size());
        answerView.setText(word.word);
        revealedChars = null;
        answerChars = word.word.toCharArray();
        typedCount = 0;
        // Colour 0 is transparent, which clears the last right or wrong mark.
        resultIndicator.setBackgroundColor(0);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateRevealed();
            }
        }, 900);
    }

    private boolean charsEqual(char c1, char c2) {
        // Case is ignored, so typing 'a' for 'A' counts as correct.
        return Character.toUpperCase(c1) == Character.toUpperCase(c2);
    }

    private void onCharTyped(char c) {
        // Each typed character plays its own clip with a lowercased name, e.g. 'B' plays
        // amthanh/b.mp3. This happens even before the start or on a wrong letter.
        AssetSoundPlayer.playSoundAtVolume(getApplicationContext(),
                ("amthanh/" + c + ".mp3").toLowerCase(),
                0.5f);
        if (answerChars == null) {
            Toast.makeText(getApplicationContext(), R.string.click_start, Toast.LENGTH_SHORT).show();
            return;
        }
        // Letters typed after a word is complete are dropped until the next word is shown.
        if (typedCount >= answerChars.length)
            return;
        // Only the next expected letter is compared. A match advances typedCount and uncovers that
        // letter.
        if (charsEqual(c, answerChars[typedCount])) {
            typedCount++;
            updateRevealed();
            if (typedCount == answerChars.length) {
                resultIndicator.setBackgroundResource(R.drawable.corect);
                nextWord();
            } else {
                resultIndicator.setBackgroundColor(0);
            }
        } else {
            resultIndicator.setBackgroundResource(R.drawable.incorect);
            // A wrong letter costs a life but does not advance, so the player retries the same
            // position. Starting from 5, the sixth mistake of the game brings lives to -1 and ends
            // it.
            lives--;
            updateLives();
            if (lives < 0) {
                finishGame(false);
            }
        }
    }

    // Shows the typed prefix of the word and masks the rest with '*'
    private void updateRevealed() {
        // Example: for "cat" with typedCount 1 the text reads c**.
        revealedChars = new char[answerChars.length];
        for (int i = 0; i < answerChars.length; i++) {
            if (i < typedCount) {
                revealedChars[i] = answerChars[i];
            } else {
                revealedChars[i] = '*';
            }
        }
        answerView.setText(String.valueOf(revealedChars));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only logs the key code and its char form before the default handling.
        Logger.debug("onKey: " + keyCode + " - " + ((char) keyCode));
        return super.onKeyUp(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        // Back closes the game at once, with no result screen.
        finish();
    }

}
