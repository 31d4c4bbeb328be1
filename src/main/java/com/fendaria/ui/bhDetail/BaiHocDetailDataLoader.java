/*
 * Reads a lesson file through FileUtils.readObject with the default AesCipher and turns it into
 * the flat row list the detail screen shows. loadSummaries returns the sentences alone when the
 * lesson has any. Otherwise, for each part, it adds a summary row followed by the part's visible
 * items, passing html and voca parts to helpers. loadVocabularies only collects the vocabulary of
 * voca parts. Summaries are given the lesson path and part index.
 */
package com.fendaria.ui.bhDetail;

import android.text.TextUtils;

import com.fendaria.listBaiHoc.LessonBundle;
import com.fendaria.ui.objects.ItemOfPartDetail;
import com.fendaria.ui.objects.PartDetail;
import com.fendaria.ui.objects.PartSumary;
import com.fendaria.ui.objects.VocabularyObj;

import generalUtils.model.ListItemBase;
import generalUtils.helpers.AesCipher;
import generalUtils.helpers.FileUtils;

import java.util.ArrayList;

public class BaiHocDetailDataLoader {

	/**
	 * Returns null when the file cannot be read, unlike loadSummaries, which returns an empty
	 * list. A lesson with no parts (sentences only) gives an empty list.
	 */
	public static ArrayList<VocabularyObj> loadVocabularies(String lessonPath) {
		LessonBundle lesson = FileUtils.readObject(lessonPath, LessonBundle.class, AesCipher.getDefaultInstance());
		if (lesson == null)
			return null;
		ArrayList<VocabularyObj> list = new ArrayList<>();
		if (lesson.partDetails == null)
			return list;
		for (PartDetail partDetail : lesson.partDetails) {
			if ("voca".equals(partDetail.partType)) {
				// A voca part must have a non-null items list, since it is iterated without a
				// check.
				for (ItemOfPartDetail item : partDetail.items) {
					if (item.vocabulary != null) {
						list.add(item.vocabulary);
					}
				}
			}
		}
		return list;
	}

	public static ArrayList<ListItemBase> loadSummaries(String courseId, int partIndex, boolean readAllVocab) {
		// The file path is the course id with the part index appended: "lesson_" and 3 give
		// "lesson_3".
		String lessonPath = courseId + partIndex;
		LessonBundle lesson = FileUtils.readObject(lessonPath, LessonBundle.class, AesCipher.getDefaultInstance());
		ArrayList<ListItemBase> list = new ArrayList<>();
		if (lesson == null) {
			return list;
		}
		// When sentences are present they are the whole result, and partDetails is ignored.
		if (lesson.sentences != null) {
			list.addAll(lesson.sentences);
			return list;
		}
		if (lesson.partDetails == null) {
			return list;
		}
		for (PartDetail partDetail : lesson.partDetails) {
			if (partDetail.getOrCreateSummary() == null) {
				partDetail.summary = new PartSumary();
			}
			partDetail.getOrCreateSummary().lessonPath = lessonPath;
			partDetail.getOrCreateSummary().childId = partIndex;

			// A part with no type becomes a row of its own, shown by the PART_BaiTap row. A part
			// type other than html or voca adds nothing.
			if (partDetail.partType == null) {
				list.add(partDetail);
			}
			else {
				switch (partDetail.partType) {
				case "html":
					addHtmlSection(partDetail, list);
					break;
				case "voca":
					addVocabSection(partDetail, list, readAllVocab, partIndex);
					break;
				}
			}
		}
		return list;
	}

	private static void addVocabSection(PartDetail partDetail, ArrayList<ListItemBase> list, boolean forceAdd, int partIndex) {
		PartSumary partSumary;
		// A summary that already has a title is reused as the section header. Otherwise a new
		// summary is made from the part title, with "Từ mới" used when that title is empty.
		if (hasTitle(partDetail.getOrCreateSummary())) {
			list.add(partDetail.getOrCreateSummary());
			partSumary = partDetail.getOrCreateSummary();
		}
		else {
			partSumary = new PartSumary();
			if (partDetail.title == null || partDetail.title.length() == 0) {
				partDetail.title = "Từ mới";
			}
			partSumary.title = partDetail.title;
			list.add(partSumary);
		}
		partSumary.showHideButton = true;
		partSumary.loaded = true;
		partSumary.lessonPath = partDetail.getOrCreateSummary().lessonPath;
		partSumary.childId = partIndex;
		// The vocabulary of a hidden section is skipped unless forceAdd is set; loadSummaries
		// passes readAllVocab here.
		if (!partDetail.getOrCreateSummary().isHidden() || forceAdd) {
			// vocabularies with samples come first
			ArrayList<VocabularyObj> withSamples = new ArrayList<>();
			ArrayList<VocabularyObj> withoutSamples = new ArrayList<>();
			for (ItemOfPartDetail item : partDetail.items) {
				if (item.vocabulary != null) {
					if (item.vocabulary.hasSamples()) {
						withSamples.add(item.vocabulary);
					}
					else {
						withoutSamples.add(item.vocabulary);
					}
				}
			}

			list.addAll(withSamples);
			list.addAll(withoutSamples);
		}
	}

	private static void addHtmlSection(PartDetail partDetail, ArrayList<ListItemBase> list) {
		// A hidden html part is shown only as its own row, with no summary and no items.
		if (partDetail.hidden) {
			list.add(partDetail);
			return;
		}
		PartSumary partSumary = addSummaryRow(partDetail, list);
		if (partSumary != null) {
			partSumary.showHideButton = true;
		}
		if (!partDetail.getOrCreateSummary().isHidden()) {
			for (ItemOfPartDetail item : partDetail.items) {
				if (hasContent(item)) {
					list.add(item);
				}
			}
		}
	}

	private static PartSumary addSummaryRow(PartDetail partDetail, ArrayList<ListItemBase> list) {
		PartSumary summary = null;
		if (hasTitle(partDetail.getOrCreateSummary())) {
			list.add(partDetail.getOrCreateSummary());
			summary = partDetail.getOrCreateSummary();
		}
		else if (!TextUtils.isEmpty(partDetail.title) || !TextUtils.isEmpty(partDetail.description)) {
			summary = new PartSumary();
			summary.title = partDetail.title;
			if (partDetail.getOrCreateSummary() != null) {
				summary.lessonPath = partDetail.getOrCreateSummary().lessonPath;
			}
			list.add(summary);
		}
		return summary;
	}

	private static boolean hasTitle(PartSumary summary) {
		return !TextUtils.isEmpty(summary.title);
	}

	private static boolean hasContent(ItemOfPartDetail item) {
		// An item counts as content if any one of its audio URL, image URL or text is non-empty.
		return !TextUtils.isEmpty(item.getAudioUrl()) || !TextUtils.isEmpty(item.getImageUrl()) || !TextUtils.isEmpty(item.content);
	}

}
