/*
 * Lays out the answer tiles for each question as a grid of square VImageVoca views.
 * setListVocabulary must be called first, and it stores a private copy of the candidate words.
 * showQuestion then hides any previous tiles before it places new ones. layoutChoices picks
 * choices that include the correct word, and layoutGrid sizes and positions them from this view's
 * current width and height, so the view must already be laid out.
 */
package com.fendaria.ui.games.findImage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.fendaria.ui.objects.VocabularyObj;
import com.alraRix.async.DataCallback;

import generalUtils.helpers.AndroidUtils;
import generalUtils.helpers.SpeechUtils;
import generalUtils.ui.MyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class VShowListImageVoca extends FrameLayout {

    private ArrayList<VocabularyObj> vocabularies;
    private VImageVoca.Listener listener;

    /**
     * Holds the tiles currently shown, so that the next question can hide them first.
     */
    private ArrayList<VImageVoca> imageViews = new ArrayList<>();

    public
    VShowListImageVoca(Context context) {
        super(context);
        init(context, null);
    }

    public
    VShowListImageVoca(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public
    VShowListImageVoca(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
    }

    public
    void setListVocabulary(ArrayList<VocabularyObj> vocabularies, VImageVoca.Listener listener) {
        // Copying the list lets layoutChoices shuffle it without changing the order in which the
        // fragment asks its questions.
        this.vocabularies = new ArrayList<>(vocabularies);
        this.listener = listener;
    }

    public
    void hideAll(final DataCallback callback) {
        Random r = new Random();

        int viewDuration, maxDelay = 0;
        // Each tile shrinks with its own random duration from 200 to 299 ms. maxDelay tracks the
        // longest of these, so the callback fires only after every tile has finished.
        boolean hasAnimation = SpeechUtils.hasHoneycomb();

        for (VImageVoca voca : imageViews) {

            if (hasAnimation) {
                viewDuration = r.nextInt(100) + 200;

                if (viewDuration > maxDelay)
                    maxDelay = viewDuration;

                ViewPropertyAnimator.animate(voca)
                        .scaleX(0)
                        .scaleY(0)
                        .setDuration(viewDuration);
            } else {
                voca.setVisibility(GONE);
            }
        }

        // Without animation, or when there are no tiles, the callback runs at once on the calling
        // thread.
        if (maxDelay > 0) {
            MyApplication.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(null);
                }
            }, maxDelay);
        } else {
            callback.onResult(null);
        }
    }

    public
    void showQuestion(final VocabularyObj vocabulary, final int choiceCount) {
        int choice = choiceCount;
        // The number of choices cannot exceed the number of distinct candidate words.
        if (choice > vocabularies.size())
            choice = vocabularies.size();

        // The first question has no tiles to hide, so it is laid out directly.
        if (imageViews.size() > 0) {
            final int finalChoice = choice;
            hideAll(new DataCallback() {
                @Override
                public void onResult(Object o) {
                    layoutChoices(vocabulary, finalChoice);
                }
            });
        } else {
            layoutChoices(vocabulary, choice);
        }
    }

    private
    void layoutChoices(VocabularyObj vocabulary, int choiceCount) {

        // After the shuffle, the neighbours of the correct word become a random set of wrong
        // answers.
        Collections.shuffle(vocabularies);

        int i, correctIndex = -1;

        for (i = 0; i < vocabularies.size(); i++) {
            if (vocabularies.get(i).word.equals(vocabulary.word)) {
                correctIndex = i;
                break;
            }
        }

        ArrayList<VocabularyObj> questions = new ArrayList<>();

        // Choices are taken from the correct word's position backward, then forward, until
        // choiceCount are collected. For example, with 5 words, the correct word at index 1 and 4
        // choices, the loop takes indexes 1 and 0, and the next loop adds 2 and 3.
        for (i = correctIndex; i >= 0; i--) {
            questions.add(vocabularies.get(i));
            if (questions.size() >= choiceCount) {
                break;
            }
        }

        if (questions.size() < choiceCount) {
            for (i = correctIndex + 1; i < vocabularies.size(); i++) {
                questions.add(vocabularies.get(i));
                if (questions.size() >= choiceCount) {
                    break;
                }
            }
        }

        // A second shuffle keeps the correct answer from always landing in the first tile.
        Collections.shuffle(questions);
        layoutGrid(getWidth(), getHeight(), questions);
    }

    private
    void layoutGrid(int containerWidth, int containerHeight, ArrayList<VocabularyObj> vocabularies) {

        // The previous question's tiles are discarded before the new ones are added.
        removeAllViews();
        imageViews.clear();

        int column = 0, row = 0, padding = 0, viewSize = 0;

        int count = vocabularies.size();

        // The grid shape and spacing follow the number of choices: up to 2 gives 2 rows by 1
        // column, up to 4 gives 2×2, up to 6 gives 3 rows by 2 columns, up to 9 gives 3×3, and up
        // to 12 gives 4 rows by 3 columns. Spacing shrinks from 10dp to 4dp as the count grows.
        if (count <= 2) {
            row = 2;
            column = 1;
            padding = AndroidUtils.dpToPx(10);
        } else if (count <= 4) {
            row = 2;
            column = 2;
            padding = AndroidUtils.dpToPx(8);
        } else if (count <= 6) {
            row = 3;
            column = 2;
            padding = AndroidUtils.dpToPx(6);
        } else if (count <= 9) {
            row = 3;
            column = 3;
            padding = AndroidUtils.dpToPx(4);
        } else if (count <= 12) {
            row = 4;
            column = 3;
            padding = AndroidUtils.dpToPx(4);
        }

        // The inner container wraps its content and is centred horizontally, so the grid sits
        // centred at the top even when the cells are narrower than this view.
        FrameLayout frameLayout = new FrameLayout(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        addView(frameLayout, params);

        int vWidth = (containerWidth - padding * (column - 1)) / column;
        int vHeight = (containerHeight - padding * (row - 1)) / row;

        // Cells are square, sized by the tighter of the width and height shares. For a 600×900
        // view with 4 choices and 16 pixels of padding, the width share is (600−16)/2=292, the
        // height share is (900−16)/2=442, and the cell is 292.
        viewSize = Math.min(vWidth, vHeight);

        int top = 0, left = 0;
        FrameLayout.LayoutParams vParams;
        VImageVoca voca;

        for (VocabularyObj o : vocabularies) {
            vParams = new FrameLayout.LayoutParams(viewSize, viewSize);
            vParams.gravity = Gravity.TOP | Gravity.LEFT;
            vParams.topMargin = top;
            vParams.leftMargin = left;

            voca = new VImageVoca(getContext());
            voca.setData(o, listener);
            frameLayout.addView(voca, vParams);

            imageViews.add(voca);

            left += viewSize + padding;
            // Rows wrap on actual width, not on the column count. With 2 choices in that 600-wide
            // view, the cell is 440, so the second tile's left edge of 460 plus 440 overflows, and
            // the tiles stack vertically.
            if (left + viewSize > containerWidth) {
                left = 0;
                top += viewSize + padding;
            }
        }

    }

}
