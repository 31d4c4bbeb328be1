/*
 * Its items are the videos list of the Playlist passed in the arguments, so nothing is read from
 * disk here. A tap records the video in WatchTracker before ActivityPlayVideo starts. onResume
 * redraws the rows, so watched marks show on return.
 */
package com.fendaria.hocQuaVideos;

import android.view.View;

import com.norvoLio.ui.ItemListFragment;
import com.norvoLio.ui.adapter.base.RowViewSetter;

import java.util.ArrayList;

/**
 * The videos of the playlist given in the arguments ("DATA"). A tap plays the video and marks it
 * watched.
 */
public class VideoListFragment extends ItemListFragment<VideoObj> {

    @Override
    public ArrayList<VideoObj> loadItems() {
        // Needs arguments holding a Playlist under "DATA", as PlaylistListFragment supplies.
        Playlist playlist = getArguments().getParcelable("DATA");
        return playlist.videos;
    }

    @Override
    protected int getItemViewType(VideoObj item) {
        return 0;
    }

    @Override
    protected RowViewSetter<?, ?>[] createItemDelegates() {
        return new RowViewSetter[]{new RowVideo(getContext(), 0)};
    }

    @Override
    protected void onItemClick(View view, int position) {
        VideoObj video = adapter.getItem(position);
        // Marked before playback starts, so the video counts even if the player screen is left at
        // once.
        WatchTracker.setWatched(video);
        ActivityPlayVideo.startVideo(getActivity(), video.videoId, video.title);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
