/*
 * Shows the lessons of one group, with PreferApp and ad rows mixed in. The lessons come from the
 * parcelled list passed by open(), or else from the group's encrypted "summary" file. Lessons
 * scored above 80 percent can be left out. The scroll position is kept in Prefs under the group
 * path. The tapped lesson and the one after it are saved as the user's current place. When a
 * lesson's progress is recorded (event 24), the fragment redraws that row and recounts passed
 * lessons on a worker thread, then stores the counts as the group score and posts event 25 so the
 * group list redraws.
 */
package com.fendaria.listBaiHoc;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendaria.home.HomeActivity;
import com.fendaria.ui.bhDetail.ActivityBaiHocDetail;
import com.fendaria.ui.objects.PartSumary;
import com.alraRix.utils.Logger;
import com.alraRix.utils.Prefs;
import com.norvoLio.ui.EmptyViewRecyclerFragment;
import com.norvoLio.ui.adapter.ItemListAdapter;
import com.norvoLio.ui.adapter.base.RowViewSetter;
import com.fendaria.utils.LearnProgressUtils;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import generalUtils.helpers.AesCipher;
import generalUtils.helpers.FileUtils;
import generalUtils.ads.nativeads.AdsRowAdapter;
import generalUtils.ads.nativeads.AdsSlot;
import generalUtils.ads.preferapp.PreferApp;
import generalUtils.ads.preferapp.PreferAppAdapter;
import generalUtils.ads.preferapp.PreferAppManager;
import generalUtils.model.IndexedItem;
import generalUtils.model.ListItemBase;
import generalUtils.ui.MyApplication;
import generalUtils.ui.containers.ActivityContainerList;

import java.util.ArrayList;

public class ListBaiHocFragment extends EmptyViewRecyclerFragment<ListItemBase> {
    /**
     * The summaries go in under "DATA", so loadItems takes them from the arguments and does not
     * read the summary file.
     */
    public static void open(Activity activity, String filePath,
                             ArrayList<PartSumary> summaries, String title) {
        Bundle b = new Bundle();
        b.putParcelableArrayList("DATA", summaries);
        b.putString("FILE_PATH", filePath);
        ActivityContainerList.start(activity, b, ListBaiHocFragment.class,
                title, false);

    }

    private ArrayList<ListItemBase> items = null;
    public String filePath;
    private String searchKey = "";

    @Override
    protected void onSetupViews() {
        super.onSetupViews();
        filePath = getArguments().getString("FILE_PATH");
        EventBus.getDefault().register(this);
    }

    @Override
    public ArrayList<ListItemBase> loadItems() {
        ArrayList<ListItemBase> items = new ArrayList<>();

        ArrayList<PartSumary> sums = getArguments().containsKey("DATA") ?

                getArguments().<PartSumary>getParcelableArrayList("DATA") :
                FileUtils.readList(filePath + "summary", new TypeToken<ArrayList<PartSumary>>() {
                }.getType(), AesCipher.getDefaultInstance());
        boolean isHidePassItem = Prefs.getBoolean("HIDE_PASS_LESSON", false);
        for (PartSumary sum : sums) {
            // lessonPath is rebuilt from this fragment's path and the child id, so rows from the
            // arguments and rows from the file end up with the same value.
            sum.lessonPath = filePath + sum.childId;
            if (isHidePassItem) {
                int total = LearnProgressUtils.getTotalScore(filePath, sum.childId);
                // For example, a score of 9 out of 10 gives 0.9, which is above 0.8, so the lesson
                // is hidden; 8 out of 10 gives exactly 0.8, so it stays in the list.
                if (((float)LearnProgressUtils.getScore(filePath, sum.childId)) / total > 0.8f) {
                } else {
                    items.add(sum);
                }
            } else {
                items.add(sum);
            }
        }
        // Receives the same saved scroll position that onDataLoaded later restores, kept within
        // the list just built (hidden lessons can leave fewer rows than before).
        Prefs.putInt(filePath, Math.max(0, Math.min(Prefs.getInt(filePath, 0), items.size() - 1)));
        PreferAppManager.insertPreferApp(items, Prefs.getInt(filePath, 0));
        return items;
    }

    public void onEvent(IndexedItem info) {
        switch (info.index) {
            // Event 16 carries a lesson id; only the first lesson row with that childId is
            // redrawn, and an id that matches no row changes nothing.
            case 16: {
                int lessonId = (int) info.item;
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    ListItemBase item = adapter.getItem(i);
                    if (item instanceof PartSumary) {
                        if (((PartSumary) item).childId == lessonId) {
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
                break;
            }
            // Event 24 also starts the group recount before redrawing the matching row; when no
            // row has the id, the whole list is redrawn instead.
            case 24: {
                updateFullScoreInBackground();
                int lessonId = (int) info.item;
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    ListItemBase item = adapter.getItem(i);
                    if (item instanceof PartSumary) {
                        if (((PartSumary) item).childId == lessonId) {
                            adapter.notifyItemChanged(i);
                            return;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    protected void updateFullScoreInBackground() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only lesson rows currently in the adapter are counted, so lessons hidden as
                // passed add to neither number; for example, 3 passing out of 5 rows stores score
                // 3 and total 5 under the group path.
                int noPass = 0, noTotal = 0;
                for (ListItemBase o : adapter.getItems()) {
                    if (o instanceof PartSumary) {
                        PartSumary part = (PartSumary) o;

                        noTotal++;
                        boolean pass = LearnProgressUtils.isPassingScore(filePath, part.childId);

                        if (pass) {
                            noPass++;
                        }
                    }
                }
                Logger.log("updateBhFullScoreInBg: noPass = " + noPass + ", noTotal = " + noTotal);
                LearnProgressUtils.setScoreByKey(filePath, noPass);
                LearnProgressUtils.setTotalByKey(filePath, noTotal);
                // Event 25 is posted through the main handler so its subscribers, which call
                // notifyDataSetChanged, run on the UI thread rather than on this worker thread.
                MyApplication.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new IndexedItem(25, null));
                    }
                });
            }
        }).start();

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public ItemListAdapter<ListItemBase> createAdapter() {
        return new LessonAdapter(getActivity(), filePath);
    }

    private int findFirstVisibleItem() {
        int pos = 0;
        // Only a LinearLayoutManager can report the first visible row; with any other layout
        // manager, position 0 is saved.
        if (layoutManager instanceof LinearLayoutManager) {
            pos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        return pos;
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();

        int position = Prefs.getInt(filePath, 0);
        // Position 0 needs no scroll, because the list already starts there.
        if (position > 0) {
            layoutManager.scrollToPosition(position);
        }

        // Each change of scroll state, such as the list coming to rest, stores the first visible
        // row under the group path; loadItems clamps that value and this method restores it next
        // time.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Prefs.putInt(filePath, findFirstVisibleItem());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        // init progress record
        if (getActivity() instanceof HomeActivity) {
            // Lesson data is seeded only from the home screen, and only when nothing is stored yet
            // under this group's hash key, so an existing place is not overwritten here.
            if (LearnProgressUtils.loadLessonData(getFilePathHash())[0] == null) {
                PartSumary partSumary = null;
                int summaryPosition = 0;
                // The first lesson is looked for in the first three rows, because ad or PreferApp
                // rows can come before it. With no lesson there (all hidden as passed, or a short
                // list), nothing is saved.
                if (adapter.getItemOrNull(0) instanceof PartSumary) {
                    partSumary = (PartSumary) adapter.getItem(0);
                } else if (adapter.getItemOrNull(1) instanceof PartSumary) {
                    partSumary = (PartSumary) adapter.getItem(1);
                    summaryPosition = 1;
                } else if (adapter.getItemOrNull(2) instanceof PartSumary) {
                    partSumary = (PartSumary) adapter.getItem(2);
                    summaryPosition = 2;
                }
                PartSumary next = findNextSummary(summaryPosition);

                if (partSumary != null) {
                    LearnProgressUtils.saveLessonData(getFilePathHash(),
                            partSumary, next);
                }
            }
        }
    }

    @Override
    protected void onItemClick(View view, int position) {
        ListItemBase item = adapter.getItem(position);
        // Ad and PreferApp rows ignore taps.
        if (!(item instanceof PartSumary)) {
            return;
        }
        PartSumary summary = (PartSumary) item;
        ActivityBaiHocDetail.start(getActivity(), filePath, summary.childId, summary.title);

        // The lesson after the tapped one is saved with it, skipping any ad or PreferApp rows
        // between them; after the last lesson it is null.
        PartSumary next = findNextSummary(position);

        LearnProgressUtils.saveLessonData(getFilePathHash(), summary, next);
    }

    /**
     * Walks forward from the row after position, recursing past rows that are not lessons, and
     * returns null at the end of the list. For example, with rows lesson, ad, lesson and position
     * 0, it finds the ad at row 1, recurses with 1 and returns the lesson at row 2.
     */
    private PartSumary findNextSummary(int position) {
        PartSumary next = null;
        if (position + 1 < adapter.getItemCount()) {
            ListItemBase nextItem = adapter.getItem(position + 1);
            if (nextItem instanceof PartSumary) {
                next = ((PartSumary)nextItem);
            } else {
                return findNextSummary(position + 1);
            }
        }
        return next;
    }

    /**
     * The key is the decimal text of the path's String.hashCode, so it can begin with a minus
     * sign, and two paths with equal hashes share one key.
     */
    public String getFilePathHash() {
        return filePath.hashCode() + "";
    }

    /**
     * The numbers from getRowType index into the setters array: 0 for lesson rows, 1 to 3 for ad
     * slots, and 4 for PreferApp rows.
     */
    public static class LessonAdapter extends ItemListAdapter<ListItemBase> {
        private final String filePath;

        public LessonAdapter(Context context, String filePath) {
            this.filePath = filePath;
            init(context);
        }

        @Override
        protected RowViewSetter<?, ?>[] createRowSetters() {
            return new RowViewSetter[]{new RowBaiHocChild(getContext(), 0, filePath),
                    new AdsRowAdapter(getContext(), 1), new AdsRowAdapter(getContext(), 2),
                    new AdsRowAdapter(getContext(), 3),
                    new PreferAppAdapter(getContext(), 4)
            };
        }

        @Override
        public int getRowType(ListItemBase item) {
            if (item instanceof AdsSlot) {
                AdsSlot ads = (AdsSlot) item;
                // An ad slot at position 0 or 1 gets type 1, at 2 gets type 2, and at 3 or beyond
                // gets type 3.
                if (ads.position <= 1)
                    return 1;
                else if (ads.position <= 2)
                    return 2;
                else return 3;
            } else if (item instanceof PreferApp) {
                return 4;
            }
            return 0;
        }
    }
}
