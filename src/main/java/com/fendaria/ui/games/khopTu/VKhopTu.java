/*
 * A selectable tile that holds one VocabularyObj and shows either its meaning as text, or its
 * word, falling back to its picture when the word is empty. Every constructor inflates v_khop_tu
 * into the tile and binds tvVoca and imvIconVoca by id. FgGameKhopTu reads the public fields to
 * route taps and to compare pairs.
 */
package com.fendaria.ui.games.khopTu;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.VocabularyObj;

import generalUtils.storage.CacheDirs;
import generalUtils.ui.MyApplication;

public class VKhopTu extends FrameLayout {
  @BindView(R.id.tvVoca)
  TextView tvVoca;
  @BindView(R.id.imvIconVoca)
  ImageView imvIconVoca;

  /**
   * The entry last passed to setVoca; the game compares it by reference to find pairs.
   */
  public VocabularyObj vocabulary;
  /**
   * Set by the fragment after inflation to say which column the tile belongs to.
   */
  public boolean leftSide;

  public VKhopTu(Context context) {
    super(context);
    initView(context, null);
  }

  public VKhopTu(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  public VKhopTu(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs);
  }

  /**
   * Inflating with this as the root attaches the layout's children to the tile, which must happen
   * before bind looks them up by id.
   */
  private void initView(Context context, AttributeSet attrs) {
    LayoutInflater.from(context).inflate(R.layout.v_khop_tu, this);
    ButterKnife.bind(this);
  }

  public void setVoca(VocabularyObj voca, boolean isWord) {
    // Clears any highlight left from the previous round before the tile is refilled.
    setSelected(false);
    vocabulary = voca;
    if (isWord) {
      // Without a word the picture stands in for it
      if (TextUtils.isEmpty(voca.word)) {
        imvIconVoca.setVisibility(VISIBLE);
        tvVoca.setVisibility(GONE);
        MyApplication.getImageLoader().displayImage(CacheDirs.resolvePath(voca.imageUrl), imvIconVoca);
      } else {
        tvVoca.setVisibility(VISIBLE);
        imvIconVoca.setVisibility(GONE);
        tvVoca.setText(voca.word);
      }
    } else {
      tvVoca.setVisibility(VISIBLE);
      tvVoca.setText(voca.meaning);
      imvIconVoca.setVisibility(GONE);
    }
  }

}
