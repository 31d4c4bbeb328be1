/*
 * Draws one dialogue Sentence from row_sentence_giao_tiep: a speaker label, the sentence text read
 * as HTML, an optional translation in brackets, and a mic icon on the highlighted sentence. One
 * instance serves every row, so showTranslate works as a switch for the whole list and is read on
 * each bind. A sentence with null text becomes a small empty spacer row. Rows are recycled, so
 * bindItem resets text size and visibility on every call.
 */
package com.fendaria.ui.giaoTiep.luyenNghe;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.Sentence;
import com.norvoLio.ui.adapter.LayoutRowSetter;

public class RowSentenceGiaoTiep extends
		LayoutRowSetter<Sentence, RowSentenceGiaoTiep.ViewHolder> {
	/**
	 * Speaker colours that bindItem picks by personIndex.
	 */
	private final int colorDark = Color.parseColor("#303030");
    private final int colorTeal = Color.parseColor("#378c9b");
    private final int colorBlue = Color.parseColor("#0000ff");
	public boolean showTranslate;

	public RowSentenceGiaoTiep(Context context, int viewType) {
		super(context, viewType);
	}

	@Override
	protected View inflateRow(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.row_sentence_giao_tiep, parent, false);
	}

	@Override
	protected ViewHolder createHolder(View v) {
		return new ViewHolder(v);
	}

	@Override
	public void bindItem(Sentence s, ViewHolder h, int position) {
		// Null text marks a spacer: a 6 sp empty line with the speaker and translation hidden.
		if (s.sentence == null) {
			h.tvSentence.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6);
			h.tvSentence.setText("");
			h.tvTranslate.setVisibility(View.GONE);
			h.tvUser.setVisibility(View.GONE);
			return;
		}
		if (TextUtils.isEmpty(s.person))
			h.tvUser.setVisibility(View.GONE);
		else {
			h.tvUser.setVisibility(View.VISIBLE);
			h.tvUser.setText(s.person + ": ");
		}
		// personIndex 1 is teal, 0 is dark grey, and any other value is blue. The label and the
		// sentence always share the colour.
		if (s.personIndex == 1) {
            h.tvUser.setTextColor(colorTeal);
            h.tvSentence.setTextColor(colorTeal);
        } else if (s.personIndex == 0) {
			h.tvUser.setTextColor(colorDark);
            h.tvSentence.setTextColor(colorDark);
		} else {
			h.tvUser.setTextColor(colorBlue);
            h.tvSentence.setTextColor(colorBlue);
		}
		// Restores the normal size after a spacer bind has shrunk the view to 6 sp.
		h.tvSentence.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

		h.tvSentence.setText(Html.fromHtml(s.sentence));
		// INVISIBLE rather than GONE keeps the icon's space, so the text does not shift when the
		// highlight moves.
		if (s.highlighted) {
			h.imvMic.setVisibility(View.VISIBLE);
		} else {
			h.imvMic.setVisibility(View.INVISIBLE);
		}
		if (showTranslate) {
			// With translation on, a missing translation still leaves a visible empty line.
			// Example: "hello" is shown as "(hello)".
			if (s.translation != null)
				h.tvTranslate.setText(String.format("(%s)", s.translation));
			else
				h.tvTranslate.setText("");
			h.tvTranslate.setVisibility(View.VISIBLE);
		} else {
			h.tvTranslate.setVisibility(View.GONE);
		}

	}

	public static class ViewHolder {
		@BindView(R.id.tvSentence)
		TextView tvSentence;
		@BindView(R.id.tvTranslate)
		TextView tvTranslate;
		@BindView(R.id.imvMic)
		ImageView imvMic;
		@BindView(R.id.tvUser)
		TextView tvUser;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
