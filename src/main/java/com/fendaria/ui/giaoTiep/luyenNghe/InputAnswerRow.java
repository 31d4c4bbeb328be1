/*
 * Draws one QuestionInputAnswer as a padded TextView built in code. bindItem picks a heading
 * style, plain text, or a sentence with a blank. The graded flag, set through
 * InputAnswerAdapter.setShowResult, decides whether the blank shows the user's input or the graded
 * colours. Every branch sets both typeface and colour, so a recycled TextView keeps no style from
 * its last item.
 */
package com.fendaria.ui.giaoTiep.luyenNghe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendaria.ui.objects.question.QuestionInputAnswer;
import com.norvoLio.ui.adapter.LayoutRowSetter;

import generalUtils.R;
import generalUtils.helpers.AndroidUtils;

public class InputAnswerRow extends
		LayoutRowSetter<QuestionInputAnswer, InputAnswerRow.AnswerHolder> {
	public boolean graded;

	public InputAnswerRow(Context context, int viewType, boolean graded) {
		super(context, viewType);
		this.graded = graded;
	}

	@Override
	protected View inflateRow(LayoutInflater inflater, ViewGroup parent) {
		// There is no XML layout: the TextView is the whole row and the holder's only view.
		TextView tv = new TextView(context);
		int padding = AndroidUtils.dpToPx(4.0F);
		tv.setPadding(padding, padding, padding, padding);
		tv.setBackgroundResource(R.drawable.menu_list_select);
		tv.setTextSize(16);
		return tv;
	}

	@Override
	protected AnswerHolder createHolder(View v) {
		AnswerHolder h = new AnswerHolder();
		h.text = (TextView) v;
		return h;
	}

	@Override
	public void bindItem(QuestionInputAnswer s, AnswerHolder h, int position) {
		TextView text = h.text;
		// Flagged items are headings and show only beforeBlank, in bold orange.
		if (s.flagged) {
			text.setText(s.beforeBlank);
			text.setTypeface(Typeface.DEFAULT_BOLD);
			text.setTextColor(Color.parseColor("#ff6600"));
		} else {
			text.setTypeface(Typeface.DEFAULT);
			text.setTextColor(Color.BLACK);
            // An item without an answer is plain text and shows only beforeBlank in either mode.
            if (s.answer == null) {
                text.setText(s.beforeBlank);
            } else {
                // Before results: the user's input or a blank; after: correct answer, or the wrong input with the answer
                text.setText(Html.fromHtml(
                        !graded
                                ? (s.userInput != null) ? s.beforeBlank + " <font color=\"#FF8000\">"
                                + s.userInput + "</font> "
                                + s.afterBlank
                                : s.beforeBlank + " ..... "
                                + s.afterBlank
                                : s.userInput != null ? s.isCorrect()
                                ? s.beforeBlank
                                + " <font color=\"#0000FF\">"
                                + s.answer
                                + "</font> "
                                + s.afterBlank
                                : s.beforeBlank
                                + " <font color=\"#FF0000\"><u>"
                                + s.userInput
                                + "</u></font>"
                                + "<font color=\"#FF8000\"> ("
                                + s.answer
                                + ")</font> "
                                + s.afterBlank
                                : s.beforeBlank
                                + " <font color=\"#FF8000\">"
                                + s.answer
                                + "</font> "
                                + s.afterBlank));
            }
        }
    }

	/**
	 * Holds the row's only view.
	 */
	static class AnswerHolder {
		TextView text;
	}
}
