/*
 * Shows one part of a course as the row list from BaiHocDetailDataLoader and keeps its progress
 * score up to date. saveProgress runs after the data loads and whenever a part or sentence row
 * reports a change. It recounts on a background thread, stores the scores, and posts event 24 on
 * the main thread when something was saved. Other events reload the list, redraw a row, or send
 * the part's vocabulary to a separate app.
 */
package com.fendaria.ui.bhDetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.BaiHocSentence;
import com.fendaria.ui.objects.PartDetail;
import com.fendaria.ui.objects.ViewTypeHelper;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.utils.LearnProgressUtils;
import com.alraRix.async.ExecutionMode;
import com.alraRix.async.TaskCallback;
import com.alraRix.async.TaskRunner;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import generalUtils.ads.nativeads.sorting.AdsPlacer;
import generalUtils.model.IndexedItem;
import generalUtils.model.ListItemBase;
import generalUtils.ui.GeneralActionBarActivity;
import generalUtils.ui.MyApplication;
import generalUtils.ui.dialogs.DialogHelper;
import generalUtils.helpers.AndroidUtils;

import java.util.ArrayList;

public class BaiHocDetailPartFragment extends BaiHocDetailBaseFragment {


	public static BaiHocDetailPartFragment newInstance(String courseId, int partIndex) {
		Bundle args = new Bundle();
		args.putString("ID", courseId);
		// Read back into courseId and partIndex in onSetupViews.
		args.putInt("ID1", partIndex);
		BaiHocDetailPartFragment fragment = new BaiHocDetailPartFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public String courseId;
	public int partIndex;

	@Override
	protected void onSetupViews() {
		super.onSetupViews();
		courseId = getArguments().getString("ID");
		partIndex = getArguments().getInt("ID1");
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDataLoaded() {
		saveProgress();
	}

	protected void saveProgress() {

		new Thread(new Runnable() {

			@Override
			public void run() {
				// A stored total of 0 means no total has been saved yet, so it is counted this
				// time.
				int total = LearnProgressUtils.getTotalScore(courseId, partIndex);
				// the total is only computed and stored the first time
				boolean needTotal = total == 0;
				int correct = 0;
				for (int i = 0; i < adapter.getItemCount(); i++) {
					ListItemBase obj = adapter.getItemOrNull(i);
					if (obj instanceof PartDetail) {
						PartDetail partDetail = (PartDetail) obj;
						// Part rows add their question count to the total and their progress to
						// the score. Sentence rows add their sentences without audio to the total
						// and their stored count to the score.
						if (needTotal)
							total += partDetail.getQuestionCount();
						correct += partDetail.getProgress();
					}
					else if (obj instanceof BaiHocSentence) {
						BaiHocSentence baiHocSentence = (BaiHocSentence) obj;
						if (needTotal)
							total += baiHocSentence.countSentencesWithoutAudio();
						correct += baiHocSentence.getStoredCount();
					}

				}
				// A part where nothing could be counted is stored as 1 of 1 rather than 0 of 0.
				if (total == 0 && correct == 0) {
					total = correct = 1;
				}
				boolean result = LearnProgressUtils.saveScoreIfHigher(courseId, partIndex, correct);
				// Saving the total for the first time forces result to true, so event 24 goes out
				// even when the score was not higher.
				if (needTotal) {
					LearnProgressUtils.setTotalScore(courseId, partIndex, total);
					result = true;
				}

				if (result) {

					// Posted through the main handler so that onEvent subscribers, which run on
					// the posting thread, receive event 24 on the main thread.
					MyApplication.getMainHandler().post(new Runnable() {

						@Override
						public void run() {
							EventBus.getDefault().post(new IndexedItem(24, partIndex));
						}
					});
				}
			}

		}).start();

	}

	public void onEvent(IndexedItem event) {
		// Event 22 reloads the list. Event 23 refreshes a PartDetail row, or otherwise the integer
		// position in event.item.
		if (event.index == 22) {
			refreshData();
		}
		else if (event.index == 23) {
			if (event.item instanceof PartDetail) {
				PartDetail partDetail = (PartDetail) event.item;
				for (int i = 0; i < adapter.getItemCount(); i++) {
					ListItemBase obj = adapter.getItemOrNull(i);
					if (partDetail.equals(obj)) {
						adapter.notifyItemChanged(i);
						break;
					}
				}

				saveProgress();
				return;
			}
			// event.item must be an Integer here.
			int vocaIndex = (int) event.item;
			adapter.notifyItemChanged(vocaIndex);
		}
		else if (event.index == 26) {
			// Loads every vocabulary, including hidden sections because readAllVocab is true, and
			// keeps only words whose word and meaning are both non-empty.
			new TaskRunner(getActivity(), new TaskCallback() {

				ArrayList<VocabularyObj> vocabs;

				@Override
				public boolean doInBackground(TaskRunner task) throws Exception {
					ArrayList<ListItemBase> items = BaiHocDetailDataLoader.loadSummaries(courseId, partIndex, true);
					vocabs = new ArrayList<>();
					for (ListItemBase it : items) {
						if (it instanceof VocabularyObj) {
							VocabularyObj v = (VocabularyObj) it;
							if (!TextUtils.isEmpty(v.word) && !TextUtils.isEmpty(v.meaning)) {
								vocabs.add(v);
							}
						}
					}
					return true;
				}

				@Override
				public void onPostExecute(boolean result, ExecutionMode mode) throws Exception {

					// With no usable words, a toast is shown and nothing is sent.
					if (vocabs == null || vocabs.size() <= 0) {
						AndroidUtils.showToast(getString(R.string.nhom_tu_don_gian));
						return;
					}
					// When the other app is installed, the words are sent to it as Gson JSON
					// together with an id and a title, and this activity finishes. Otherwise a
					// dialog offers to open its store page.
					if (AndroidUtils.isAppInstalled("com.example.tu.vung.tieng.anh")) {
						String data = new Gson().toJson(vocabs);
						Intent i = new Intent();
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.setAction("com.example.tu.vung.tieng.anh.nhomtu");
						i.putExtra("DATA", data);
						// The id is the absolute hash of the course id plus the part index, so a
						// hash of 12345 and part 2 give 12347.
						i.putExtra("ID", Math.abs(courseId.hashCode()) + partIndex);
						i.putExtra("TITLE", getString(R.string.app_name) + " - " + ((GeneralActionBarActivity) getActivity()).getSupportActionBar().getTitle());
						startActivity(i);
						getActivity().finish();
					}
					else {
						DialogHelper.createMaterialBuilder(BaiHocDetailPartFragment.this.getActivity()).title(R.string.Lap_cach_doan)
						.content(R.string.install_tien_ich_trac_nghiem_thong_minh).positiveText(com.payment.R.string.OK).onPositive(new MaterialDialog.SingleButtonCallback() {

							@Override
							public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
								AndroidUtils.openStore(getActivity(), "com.example.tu.vung.tieng.anh");
							}
						}).show();
					}

				}
			}, true).execute(ExecutionMode.ASYNC, new Void[0]);
		}
		else if (event.index == 37 && event.item instanceof BaiHocSentence) {
			// Event 37 redraws the first row equal to this sentence and then recounts progress.
			BaiHocSentence sentence = (BaiHocSentence) event.item;
			for (int i = 0; i < adapter.getItemCount(); i++) {
				if (sentence.equals(adapter.getItemOrNull(i))) {
					adapter.notifyItemChanged(i);
					break;
				}
			}
			saveProgress();
		}
	}

	@Override
	public ArrayList<ListItemBase> loadItems() {
		// readAllVocab is false, so a hidden vocabulary section shows only its summary row.
		ArrayList<ListItemBase> list = BaiHocDetailDataLoader.loadSummaries(courseId, partIndex, false);
		AdsPlacer.placeAds(list, true, ViewTypeHelper.placementRules);
		return list;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Ends the EventBus registration made in onSetupViews.
		EventBus.getDefault().unregister(this);
	}
}
