/*
 * Lists the lesson groups of one course folder, read from the encrypted "summary" file under the
 * path given at creation, with ad rows spread among them. Tapping a group that has one part opens
 * that part's detail screen directly. Tapping a group with several parts opens ListBaiHocFragment
 * for them. While its view exists, the fragment listens on EventBus and redraws every row when an
 * event with index 25 arrives, which is how score changes made on other screens reach these rows.
 */
package com.fendaria.listBaiHoc;

import android.os.Bundle;
import android.view.View;

import com.fendaria.ui.bhDetail.ActivityBaiHocDetail;
import com.fendaria.ui.objects.PartSumary;
import com.fendaria.utils.LearnProgressUtils;
import com.norvoLio.ui.ItemListFragment;
import com.norvoLio.ui.adapter.base.RowViewSetter;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import generalUtils.helpers.AesCipher;
import generalUtils.helpers.FileUtils;
import generalUtils.ads.nativeads.AdsRowAdapter;
import generalUtils.ads.nativeads.AdsSlot;
import generalUtils.ads.nativeads.sorting.AdsSpacer;
import generalUtils.model.IndexedItem;
import generalUtils.model.ListItemBase;

import java.util.ArrayList;

public class LessonFullListFragment extends ItemListFragment<ListItemBase> {
    private String filePath;

    /**
     * The path is stored under "FILE_PATH" in the arguments, which onSetupViews reads back, so it
     * survives the system recreating the fragment.
     */
    public static LessonFullListFragment newInstance(String filePath) {
        LessonFullListFragment fg = new LessonFullListFragment();
        Bundle b = new Bundle();
        b.putString("FILE_PATH", filePath);
        fg.setArguments(b);
        return fg;
    }

    @Override
    protected void onSetupViews() {
        super.onSetupViews();
        EventBus.getDefault().register(this);
        filePath = getArguments().getString("FILE_PATH");
    }

    public void onEvent(IndexedItem info) {
        switch (info.index) {
            case 25:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onItemClick(View view, int position) {
        super.onItemClick(view, position);

        ListItemBase row = adapter.getItem(position);
        if (row instanceof BaiHocFull) {
            BaiHocFull item = (BaiHocFull) row;
            // Each part's lessonPath becomes the group path with its child id appended as text;
            // for example, child id 3 adds "3" to the end of the group path.
            String groupPath = item.buildPath(filePath);
            for (PartSumary sum : item.sumaries) {
                sum.lessonPath = groupPath + sum.childId;
            }
            if (item.sumaries.size() == 1) {
                ActivityBaiHocDetail.start(getActivity(),
                        item.buildPath(filePath), item.sumaries.get(0).childId, item.sumaries.get(0).title);
                // Only the first row, and only while its stored score is 0, is marked as started:
                // score and total both become 1, and event 25 makes this list redraw with the new
                // value.
                if (position == 0 &&
                        LearnProgressUtils.getScoreByKey(item.buildPath(filePath)) == 0) {
                    LearnProgressUtils.setScoreByKey(item.buildPath(filePath), 1);
                    LearnProgressUtils.setTotalByKey(item.buildPath(filePath), 1);
                    EventBus.getDefault().post(new IndexedItem(25, null));
                }
            } else {
                ListBaiHocFragment.open(getActivity(), item.buildPath(filePath), item.sumaries, item.title);
            }
        }
    }

    @Override
    public ArrayList<ListItemBase> loadItems() {
        // Gson parses the decrypted file into BaiHocFull objects, using the default AesCipher
        // instance and the folder path plus "summary" as the file name.
        ArrayList<BaiHocFull> items = FileUtils.readList(filePath + "summary", new TypeToken<ArrayList<BaiHocFull>>() {
        }.getType(), AesCipher.getDefaultInstance());
        ArrayList<ListItemBase> rows = new ArrayList<>();
        rows.addAll(items);
        AdsSpacer.spreadAds(rows);
        return rows;
    }

    @Override
    protected int getItemViewType(ListItemBase item) {
        // Type numbers follow the order of the delegates in createItemDelegates: 0 for groups, and
        // 1, 2 or 3 for ad slots by position, so position 1 gives 1, 2 gives 2 and 5 gives 3.
        if (item instanceof AdsSlot) {
            AdsSlot ads = (AdsSlot) item;
            if (ads.position <= 1)
                return 1;
            else if (ads.position <= 2)
                return 2;
            else return 3;
        }
        return 0;
    }

    @Override
    protected RowViewSetter<?, ?>[] createItemDelegates() {
        return new RowViewSetter[]{new RowBaiHocFull(getContext(), 0, filePath),
                new AdsRowAdapter(getContext(), 1),
                new AdsRowAdapter(getContext(), 2),
                new AdsRowAdapter(getContext(), 3)};
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the register call in onSetupViews and stops onEvent from
        // reaching the adapter once the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
