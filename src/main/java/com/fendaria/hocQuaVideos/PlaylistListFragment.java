/*
 * Plugs playlists into ItemListFragment. loadItems reads the list through FileUtils.readList, and
 * every row uses the single RowPlaylist delegate. A tap passes the chosen Playlist as a parcelable
 * to a container activity that hosts VideoListFragment, titled with the playlist's title.
 */
package com.fendaria.hocQuaVideos;

import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.norvoLio.ui.ItemListFragment;
import com.norvoLio.ui.adapter.base.RowViewSetter;

import java.util.ArrayList;

import generalUtils.helpers.FileUtils;
import generalUtils.ui.containers.ActivityContainerList;

/**
 * The video playlists shipped with the app (assets/video/playlists.json). A tap opens the
 * playlist's videos.
 */
public class PlaylistListFragment extends ItemListFragment<Playlist> {
    public static final String PLAYLISTS_FILE = "video/playlists.json";

    @Override
    public ArrayList<Playlist> loadItems() {
        // The anonymous TypeToken subclass keeps the generic type ArrayList<Playlist> at runtime,
        // which Gson needs and which a plain class literal would lose.
        return FileUtils.readList(PLAYLISTS_FILE, new TypeToken<ArrayList<Playlist>>() {
        }.getType(), null);
    }

    @Override
    protected int getItemViewType(Playlist item) {
        // Every item uses type 0, which must match the number given to the RowPlaylist delegate
        // below.
        return 0;
    }

    @Override
    protected RowViewSetter<?, ?>[] createItemDelegates() {
        return new RowViewSetter[]{new RowPlaylist(getContext(), 0)};
    }

    @Override
    protected void onItemClick(View view, int position) {
        Playlist playlist = adapter.getItem(position);
        Bundle data = new Bundle();
        // Stored under "DATA", the key that VideoListFragment reads back in loadItems.
        data.putParcelable("DATA", playlist);
        ActivityContainerList.start(getActivity(), data, VideoListFragment.class, playlist.title, false);
    }

    /**
     * Back from a playlist, its watched count may have grown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
