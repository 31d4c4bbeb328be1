/*
 * Shows one lesson as a list made of an audio player row, a Session row and then the lesson's
 * sentences, and keeps one highlighted sentence in step with playback. The player row reports
 * progress to onProgress, which finds the first sentence that ends after the position and hands
 * its adapter index to selectSentence to move the highlight and maybe scroll. A tap on a row seeks
 * the shared VPlayAudio.controller to the end of the nearest sentence above it. The EventBus
 * registration made in onSetupViews lets onEvent stop playback and open ActivityLuyenNghe for the
 * same lesson.
 */
package com.fendaria.ui.giaoTiep;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fendaria.ui.bhDetail.rows.RowItemPartDetailPlayAudio;
import com.fendaria.ui.giaoTiep.luyenNghe.ActivityLuyenNghe;
import com.fendaria.ui.giaoTiep.luyenNghe.RowSentenceGiaoTiep;
import com.fendaria.ui.objects.BaiHocSentence;
import com.fendaria.ui.objects.ItemOfPartDetail;
import com.fendaria.ui.objects.Sentence;
import com.fendaria.ui.objects.Session;
import com.fendaria.utils.sound.VPlayAudio;
import com.alraRix.utils.Logger;
import com.alraRix.utils.Prefs;
import com.norvoLio.ui.ItemListFragment;
import com.norvoLio.ui.adapter.base.RowViewSetter;
import com.payment.R;

import de.greenrobot.event.EventBus;

import generalUtils.helpers.AndroidUtils;
import generalUtils.model.IndexedItem;
import generalUtils.model.ListItemBase;
import generalUtils.ui.MyApplication;

import java.util.ArrayList;

public class GiaoTiepFragment extends ItemListFragment<ListItemBase> implements
        VPlayAudio.ProgressListener {
    /**
     * A single row setter draws every sentence row, so its showTranslate flag applies to all of
     * them at once.
     */
    public RowSentenceGiaoTiep sentenceRow;
    /**
     * Adapter position of the highlighted sentence; -1 means none yet, so the first selectSentence
     * call has no old highlight to clear.
     */
    private int selectedPosition = -1;

    public static GiaoTiepFragment newInstance() {
        Bundle b = new Bundle();
        GiaoTiepFragment f = new GiaoTiepFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    protected void onSetupViews() {
        super.onSetupViews();
        // register here is matched by unregister in onDestroyView. Keep the two tied to the view
        // lifecycle.
        EventBus.getDefault().register(this);
        // View type 0 matches the default that getItemViewType returns for sentences.
        sentenceRow = new RowSentenceGiaoTiep(getActivity(), 0);
        sentenceRow.showTranslate = Prefs.getBoolean("IS_TRANSLATE");
        // Bottom padding the size of the ads_height dimension, together with
        // setClipToPadding(false), lets the last rows scroll clear of that strip while the list
        // still draws beneath it.
        recyclerView.setPadding(0, 0, 0,
                MyApplication.getAppContext().getResources()
                        .getDimensionPixelSize(R.dimen.ads_height));
        recyclerView.setClipToPadding(false);
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        if (adapter != null)
            adapter.animateItems = true;
    }

    @Override
    protected void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // Example: a tap on the row after a sentence ending at 2.5 gives 2500, so playback resumes
        // just after that sentence. The player row, the Session row and the first sentence have no
        // sentence above them, so a tap on them seeks to 0.
        Sentence s = findSentenceBefore(position);
        // endTime is scaled by 1000 to the same unit that onProgress compares against pos.
        int time = s == null ? 0 : (int) (s.endTime * 1000.0F);

        // Any failure in the controller is printed and swallowed, so it does not escape the click
        // handler.
        try {
            if (VPlayAudio.controller != null)
                VPlayAudio.controller.seekTo(null, time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebinds the whole list, since the flag sits on the shared row setter and not on the items.
     */
    public void setTranslateVisible(boolean visible) {
        sentenceRow.showTranslate = visible;
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    // Highlights the first sentence whose end time lies past the playback position
    @Override
    public void onProgress(int pos, int duration) {
        // index counts every item, not only sentences, so it stays an adapter position (it is
        // advanced first, so a skipped sentence still counts). A sentence with endTime 0 is never
        // selected. If no sentence ends after pos, the highlight is left as is.
        int index = -1;
        // Example: items [audio, session, sentence ending 1.2, sentence ending 3.0] with pos 2000
        // skip the first sentence (1200 ≤ 2000), then reach index 3, where 3000 > 2000, so
        // selectSentence(3) runs.
        for (ListItemBase o : adapter.getItems()) {
            index++;
            if (o instanceof Sentence) {
                Sentence s = (Sentence) o;
                if (s.endTime == 0) {
                    continue;
                }
                if ((int) (s.endTime * 1000.0F) > pos) {
                    selectSentence(index);
                    break;
                }
            }
        }
    }

    /**
     * The early return skips the redraw and scroll on every progress tick while the same sentence
     * stays current. The old flag is cleared before the new one is set, so at most one Sentence is
     * highlighted, and only the two changed rows are rebound.
     */
    private void selectSentence(int index) {
        if (index == selectedPosition)
            return;
        Logger.log("selectedSentenve: " + index);
        if (selectedPosition >= 0) {
            ((Sentence) adapter.getItem(selectedPosition)).highlighted = false;
            adapter.notifyItemChanged(selectedPosition);
        }
        ((Sentence) adapter.getItem(index)).highlighted = true;
        selectedPosition = index;
        adapter.notifyItemChanged(index);
        // With the AUTO_SCROLL preference on, the selected row is placed 200 dp below the top of
        // the list.
        if (Prefs.getBoolean("AUTO_SCROLL")) {
            ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .scrollToPositionWithOffset(index,
                            AndroidUtils.dpToPx(200.0F));
        }
    }

    @Override
    public ArrayList<ListItemBase> loadItems() {
        ArrayList<ListItemBase> list = new ArrayList<>();
        BaiHocSentence lesson = ((ActivityBaiHocGiaoTiep) getActivity()).lesson;
        ItemOfPartDetail audio = new ItemOfPartDetail();
        audio.audioUrl = lesson.audioUrl;
        list.add(audio);
        list.add(new Session());
        list.addAll(lesson.sentences);
        return list;
    }

    @Override
    protected int getItemViewType(ListItemBase item) {
        if (item instanceof ItemOfPartDetail)
            return 1;
        if (item instanceof Session)
            return 2;
        return 0;
    }

    @Override
    protected RowViewSetter<?, ?>[] createItemDelegates() {
        return new RowViewSetter<?, ?>[]{
                sentenceRow,
                new RowItemPartDetailPlayAudio(getActivity(), 1, this, true),
                new RowButtonBaiTapGiaoTiep(getActivity(), 2)};
    }

    /**
     * Only an IndexedItem with index 40 is handled. Playback stops first, then ActivityLuyenNghe
     * starts with the activity's lesson.
     */
    public void onEvent(IndexedItem item) {
        if (item.index == 40) {
            try {
                if (VPlayAudio.controller != null) {
                    VPlayAudio.controller.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            BaiHocSentence lesson = ((ActivityBaiHocGiaoTiep) getActivity()).lesson;
            ActivityLuyenNghe.start(getActivity(), lesson);
        }
    }

    /**
     * Walks back from position - 1 and returns the first Sentence it meets, or null when no
     * sentence lies above.
     */
    private Sentence findSentenceBefore(int position) {
        for (int i = position - 1; i >= 0; i--) {
            ListItemBase o = adapter.getItem(i);
            if (o instanceof Sentence) {
                return (Sentence) o;
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the superclass tears the view down means no event reaches onEvent
        // once the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
