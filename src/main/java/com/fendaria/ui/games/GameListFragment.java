/*
 * Shows the games for one unit as a three-column grid and starts the chosen game with the host
 * activity's word list. newInstance stores the unit id in the arguments, and loadItems reads it
 * back to build one Session per game, each keyed by unit id plus a game suffix. A click passes the
 * Session to launchGame, which picks an activity or an ActivityGame fragment by unitIndex. While
 * the view exists, the fragment listens on the default EventBus for score events and copies a best
 * score onto the matching row, which redraws its stars.
 */
package com.fendaria.ui.games;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.games.findImage.FgGameFindImage;
import com.fendaria.ui.games.khopTu.FgGameKhopTu;
import com.fendaria.ui.games.luyenNoi.FgGameLuyenNoi;
import com.fendaria.ui.games.ngheVaViet.FgGameNgheVaViet;
import com.fendaria.ui.objects.Score;
import com.fendaria.ui.objects.Session;
import com.fendaria.ui.objects.VocabularyObj;
import com.norvoLio.ui.EmptyViewRecyclerFragment;
import com.norvoLio.ui.adapter.ItemListAdapter;
import com.norvoLio.ui.adapter.base.RowViewSetter;

import de.greenrobot.event.EventBus;

import generalUtils.ads.nativeads.AdsRowAdapter;
import generalUtils.ads.nativeads.AdsSlot;
import generalUtils.model.IndexedItem;
import generalUtils.model.ListItemBase;

import java.util.ArrayList;

public class GameListFragment extends EmptyViewRecyclerFragment<ListItemBase> {

    public static GameListFragment newInstance(String unitId) {
        Bundle args = new Bundle();
        // loadItems reads this ID back. A fragment made with the bare constructor has no
        // arguments, and getArguments() returns null there.
        args.putString("ID", unitId);
        GameListFragment fragment = new GameListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView ties the subscription to the view's
        // lifetime. The default EventBus rejects a second register of the same object, so the two
        // calls must stay paired.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public ArrayList<ListItemBase> loadItems() {
        String unitId = getArguments().getString("ID");
        ArrayList<ListItemBase> list = new ArrayList();
        // Keys are the unit id plus "gameN". onEventMainThread finds rows by these keys.
        list.add(new Session(9, getString(R.string.Tim_hinh_anh), R.drawable.find_image, unitId + "game7"));
        list.add(new Session(1, getString(R.string.LuyenNghe), generalUtils.R.drawable.ic_play_audio1_normal, unitId + "game2"));
        list.add(new Session(5, getString(R.string.KhopTu), R.drawable.khop_tu, unitId + "game5"));
        list.add(new Session(7, getString(R.string.Nghe_va_viet), R.drawable.audio_and_write, unitId + "game6"));
        list.add(new Session(4, getString(R.string.LuyenNoi), R.drawable.micro, unitId + "game3"));
        list.add(new Session(2, getString(R.string.p1_game_keyboard), R.drawable.key, unitId + "game4"));

        return list;
    }

    @Override
    protected void onItemClick(View view, int position) {
        // Items that are not a Session, such as ad slots, are ignored on click.
        ListItemBase item = adapter.getItem(position);
        if (item instanceof Session) {
            launchGame(getActivity(), (Session) item, getVocabList());
        }
    }

    /**
     * Only 1, 2, 4, 5, 7 and 9 launch anything. Cases 1 and 2 open their own activities, and the
     * rest run as fragments inside ActivityGame.
     */
    public static void launchGame(Activity context, Session gameItem, ArrayList<VocabularyObj> vocabularyList) {
        switch (gameItem.unitIndex) {
            case 1:
                GameLuyenTuActivity.launch(context, vocabularyList, gameItem);
                break;
            case 2:
                GameLuyenPhatAmActivity.launch(context, vocabularyList, gameItem);
                break;
            case 5:
                ActivityGame.start(context, null, FgGameKhopTu.class, vocabularyList, gameItem);
                break;
            case 4:
                ActivityGame.start(context, null, FgGameLuyenNoi.class, vocabularyList, gameItem);
                break;
            case 9:
                ActivityGame.start(context, null, FgGameFindImage.class, vocabularyList, gameItem);
                break;
            case 7:
                ActivityGame.start(context, null, FgGameNgheVaViet.class, vocabularyList, gameItem);
                break;
        }
    }

    @Override
    public ItemListAdapter<ListItemBase> createAdapter() {
        return new GameListAdapter(getActivity());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Uses three cells per row, so six games with no ads fill two rows.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // ad rows take the full width
                if (((GameListAdapter) adapter).isAdRow(position)) {
                    return (layoutManager.getSpanCount());
                }
                return 1;
            }
        });
        return layoutManager;
    }

    /**
     * Assumes the host is an ActivityListGame. Its list is handed straight to launchGame.
     */
    private ArrayList<VocabularyObj> getVocabList() {
        return (((ActivityListGame) getActivity()).vocabularyList);
    }

    /**
     * Reacts only to events with index 27, whose item must be a Score. index counts every adapter
     * item, not only Sessions, so it stays equal to the adapter position given to
     * notifyItemChanged. The loop stops at the first key match, and a score whose key matches no
     * row changes nothing.
     */
    public void onEventMainThread(IndexedItem event) {
        if (event.index == 27) {
            Score score = (Score) event.item;
            int index = 0;
            for (ListItemBase item : adapter.getItems()) {
                if (item instanceof Session) {
                    Session session = ((Session) item);
                    if (session.key.equals(score.key)) {
                        // RowGame draws count as the rating, so this is what changes the row's
                        // stars.
                        session.count = score.bestScore;
                        adapter.notifyItemChanged(index);
                        break;
                    }
                }
                index++;
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    static class GameListAdapter extends ItemListAdapter<ListItemBase> {
        public GameListAdapter(Context context) {
            animateItems = true;
            init(context);
        }

        /**
         * These type numbers must match the ones given to the setters in createRowSetters. Type 1
         * is for ad slots and type 0 for everything else, which RowGame draws as a Session.
         */
        @Override
        public int getRowType(ListItemBase item) {
            if (item instanceof AdsSlot) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        protected RowViewSetter<?, ?>[] createRowSetters() {
            Context context = getContext();
            return new RowViewSetter[]{new RowGame(context, 0), new AdsRowAdapter(context, 1)};
        }

        /**
         * getItemOrNull lets the span lookup ask about any position. A position with no item gives
         * false and gets a single cell.
         */
        public boolean isAdRow(int position) {
            ListItemBase item = getItemOrNull(position);
            return item instanceof AdsSlot;
        }
    }
}
