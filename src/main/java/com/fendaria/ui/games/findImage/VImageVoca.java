/*
 * Provides a single answer tile that shows a vocabulary picture and reports a tap to a listener
 * once. A new tile starts invisible at zero scale, and setData loads its image and grows it into
 * view. The parent grid creates the tiles, the fragment receives the taps through Listener, and
 * the fragment calls showResult to overlay a right or wrong mark.
 */
package com.fendaria.ui.games.findImage;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.utils.ResourceHelper;

import generalUtils.helpers.AndroidUtils;
import generalUtils.storage.CacheDirs;
import generalUtils.ui.MyApplication;

import java.util.Random;

public class VImageVoca extends FrameLayout {

    @BindView(R.id.imvIcon)
    ImageView imvIcon;
    @BindView(R.id.vCorrectState)
    ImageView vCorrectState;

    public VocabularyObj vocabulary;
    private Listener listener;
    /**
     * Set on the first tap and never cleared, so each tile reports at most one selection.
     */
    private boolean clicked;

    public
    VImageVoca(Context context) {
        super(context);
        init(context, null);
    }

    public
    VImageVoca(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public
    VImageVoca(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context)
                .inflate(R.layout.v_image_voca_ingame, this);
        ButterKnife.bind(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clicked)
                    return;

                clicked = true;
                // The listener is only assigned in setData, so the tile must receive its data
                // before it can be tapped.
                listener.onSelected(VImageVoca.this);
            }
        });
        // The tile starts collapsed and stays hidden until setData animates it to full size.
        setScaleX(0);
        setScaleY(0);
    }

    public
    void setData(VocabularyObj vocabulary, Listener listener) {

        this.listener = listener;
        this.vocabulary = vocabulary;

        MyApplication.getImageLoader().displayImage(CacheDirs.resolvePath(vocabulary.imageUrl), imvIcon, ResourceHelper.getDisplayOptions());
        // The result mark from any earlier answer is hidden when new data arrives.
        vCorrectState.setVisibility(View.GONE);

        Random r = new Random();
        // A random duration from 300 to 499 ms makes the tiles pop in at slightly different speeds
        // instead of all at once.
        int duration = r.nextInt(200) + 300;

        ViewPropertyAnimator.animate(this)
                .scaleX(1)
                .scaleY(1)
                .setDuration(duration);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The icon's bitmap is recycled when the tile leaves the window, to free its memory. Any
        // failure during this is ignored, so detaching never throws.
        try {
            Drawable drawable = imvIcon.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                bitmapDrawable.getBitmap().recycle();
            }
        } catch (Exception e) {
        }
    }

    public
    void showResult(boolean correct) {
        // The mark takes half the tile's width and half its height, with the height capped at
        // 45dp. For example, a 200-pixel tile on a 2x screen gets a 100-pixel-wide mark whose
        // height is capped at 90 pixels.
        ViewGroup.LayoutParams params = vCorrectState.getLayoutParams();

        params.width = getWidth() / 2;
        params.height = getHeight() / 2;

        int max = AndroidUtils.dpToPx(45);
        if (params.height > max)
            params.height = max;

        vCorrectState.setLayoutParams(params);

        if (correct) {
            vCorrectState.setImageResource(R.drawable.corect);
        } else {
            vCorrectState.setImageResource(R.drawable.incorect);
        }
        vCorrectState.setVisibility(VISIBLE);
    }

    public interface Listener {
        void onSelected(VImageVoca v);
    }
}
