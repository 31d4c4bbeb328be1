/*
 * Shows either a lesson's lecture items or its exercises, depending on the boolean argument, and
 * scores the exercises. loadItems takes the lesson from the host activity, turns each exercise
 * item that parses into a question object, and places ads. Through EventBus, event 41 tallies the
 * answers above a result row, 42 recomputes the saved total, and 43 redraws one row. updateScore
 * posts event 24 when the store reports a new best.
 */
package com.fendaria.ui.bhDetail;

import android.os.Bundle;

import com.fendaria.listBaiHoc.LessonBundle;
import com.fendaria.ui.objects.ItemOfPartDetail;
import com.fendaria.ui.objects.ViewTypeHelper;
import com.fendaria.ui.objects.question.BaseQuestion;
import com.fendaria.utils.LearnProgressUtils;

import de.greenrobot.event.EventBus;

import generalUtils.ads.nativeads.sorting.AdsPlacer;
import generalUtils.model.IndexedItem;
import generalUtils.model.ListItemBase;
import generalUtils.helpers.AndroidUtils;

import java.util.ArrayList;

public class BaiHocDetailListFragment extends BaiHocDetailBaseFragment {
	
	public static BaiHocDetailListFragment newInstance(boolean lecture) {
		BaiHocDetailListFragment fragment = new BaiHocDetailListFragment();
		Bundle bundle = new Bundle();
		// loadItems reads this key to choose lectures or exercises.
		bundle.putBoolean("BOOL", lecture);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void onSetupViews() {
		super.onSetupViews();
		// Paired with the unregister call in onDestroy.
		EventBus.getDefault().register(this);
	}


	private LessonBundle lessonData;
	@Override
	public ArrayList<ListItemBase> loadItems() {
		// The host must be ActivityBaiHocDetail with lesson already set.
		lessonData = ((ActivityBaiHocDetail) getActivity()).lesson;
		ArrayList<ListItemBase> list = new ArrayList<>();
		boolean isLecture = getArguments().getBoolean("BOOL");
		if (isLecture) {
			list.addAll(lessonData.lectureItems);
		}
		else {
			for (ItemOfPartDetail item : lessonData.exerciseItems) {
				// Items that do not parse as questions stay as plain rows, such as SHOW_ANSWER or
				// voca_phatam_bt items, which the scoring code below relies on.
				BaseQuestion baseQuestion = item.parseQuestion();
				if (baseQuestion != null) {
					list.add(baseQuestion);
				}
				else {
					list.add(item);
				}
			}
		}

		AdsPlacer.placeAds(list, true, ViewTypeHelper.placementRules);
		return list;
	}
	
	public void onEvent(IndexedItem event) {
		if (event.index == 41) {
			ItemOfPartDetail resultRow = (ItemOfPartDetail) event.item;
			int correctCount = 0;
			int questionCount = 0;
			// walk back from the result row up to the previous SHOW_ANSWER row
			for (int i = resultRow.position - 1; i >= 0; i--) {
				ListItemBase row = adapter.getItemOrNull(i);
				int correct = 1;
				if (row instanceof BaseQuestion) {
					BaseQuestion question = (BaseQuestion) row;
					question.submit();
					questionCount += question.itemCount();
					correct = question.correctValue();
				}
				else if (row instanceof ItemOfPartDetail) {
					ItemOfPartDetail itemOfPartDetail = (ItemOfPartDetail) row;
					if (itemOfPartDetail.type.equals("voca_phatam_bt")) {
						questionCount++;
						// A pronunciation score above 90 counts as correct, as in updateScore and
						// the row's mark.
						if (itemOfPartDetail.score > 90) {
							correct = 1;
						}
						else {
							correct = 0;
						}
					}
					else if (itemOfPartDetail.type.equals("SHOW_ANSWER"))
						break;
					else
						continue;
				}
				else
					continue;

				correctCount += correct;
			}
			resultRow.checked = true;
			resultRow.instruction = correctCount + "/" + questionCount;



			updateScore();
			AndroidUtils.hideKeyboard(getActivity(), ((ActivityBaiHocDetail) getActivity()).root);
		}
		else if (event.index == 43) {
			int position = (int) event.item;
			adapter.notifyItemChanged(position);
		}
		else if (event.index == 42) {
			updateScore();
		}
	}

	private void updateScore() {
		int sum = 0;
		// Unlike the block tally in onEvent, this sums over every row in the list: each question's
		// correctValue, plus one for each pronunciation row scoring above 90.
		for (ListItemBase item : adapter.getItems()) {
			int score = 0;
			if (item instanceof BaseQuestion) {
				BaseQuestion baseQuestion = (BaseQuestion) item;
				score = baseQuestion.correctValue();
			}
			else if (item instanceof ItemOfPartDetail) {
				ItemOfPartDetail itemOfPartDetail = (ItemOfPartDetail) item;
				if (itemOfPartDetail.type.equals("voca_phatam_bt")) {
					if (itemOfPartDetail.score > 90) {
						score = 1;
					}
				}
			}
			sum += score;
		}
		ActivityBaiHocDetail activity = ((ActivityBaiHocDetail) getActivity());
		boolean result = LearnProgressUtils.saveScoreIfHigher(activity.filePath, activity.lessonId, sum);
		if (result) {
			// Event 24 carries the lesson id and is posted only after a new best score.
			EventBus.getDefault().post(new IndexedItem(24, activity.lessonId));
		}
		// Redraws every row, including result rows whose instruction text changed.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

}
