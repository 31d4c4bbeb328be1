/*
 * Shared base for lesson-detail list screens: it supplies the adapter, a grid whose span sizes
 * come from the adapter, and a way to stop playback. stopPlayback hides the host's pause button,
 * cancels queued handler work and stops all sounds. onDestroyView calls it so that nothing keeps
 * playing once the view is gone.
 */
package com.fendaria.ui.bhDetail;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendaria.commons.BaseActivityContainerWithLuyenNoiControl;
import com.fendaria.ui.views.ViewVocaInfo;
import com.fendaria.utils.sound.SoundHelper;
import com.norvoLio.ui.EmptyViewRecyclerFragment;
import com.norvoLio.ui.adapter.ItemListAdapter;

import generalUtils.model.ListItemBase;
import generalUtils.helpers.SpeechUtils;

import java.lang.ref.WeakReference;

public abstract class BaiHocDetailBaseFragment extends EmptyViewRecyclerFragment<ListItemBase> {

	public boolean playing = false;

	private Handler handler;

	/**
	 * Created lazily; the no-argument Handler binds to the calling thread's Looper, so the first
	 * call needs a thread that has one, such as the main thread.
	 */
	private Handler getHandler() {
		if (handler == null) {
			handler = new Handler();
		}
		return handler;
	}

	public void stopPlayback(boolean clearContinueButton) {
		if (getActivity() instanceof BaseActivityContainerWithLuyenNoiControl) {
			((BaseActivityContainerWithLuyenNoiControl) getActivity()).getPauseButton().setVisibility(View.GONE);
		}

		// These stop steps run even when playing is false; only resetting the flag and the
		// optional collapse and redraw depend on it.
		getHandler().removeCallbacksAndMessages(null);
		SoundHelper.stopAll(false);

		if (!playing)
			return;
		playing = false;
		if (clearContinueButton) {
			if (vocaInfoRef != null && vocaInfoRef.get() != null) {
				vocaInfoRef.get().collapse();
			}
			adapter.notifyItemChanged(0);
		}

	}

	private WeakReference<ViewVocaInfo> vocaInfoRef;

	@Override
	public ItemListAdapter<ListItemBase> createAdapter() {
		return new BaiHocDetailAdapter(getActivity(), this);
	}

	@Override
	public void onDestroyView() {
		stopPlayback(false);
		super.onDestroyView();
	}

	private int lastPosition = 0;
	private int lastCount = 0;

	@Override
	public RecyclerView.LayoutManager createLayoutManager() {

		recyclerView.setHasFixedSize(true);
		// Three columns on tablets and two otherwise. Full-width rows take all of them, so a line
		// holds three image tiles on a tablet and two on a phone.
		int spanCount = SpeechUtils.isTablet(getActivity()) ? 3 : 2;
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

			@Override
			public int getSpanSize(int position) {
				return ((BaiHocDetailAdapter) adapter).isFullWidth(position) ? gridLayoutManager.getSpanCount() : 1;
			}
		});
		return gridLayoutManager;
	}
}
