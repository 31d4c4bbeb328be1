/*
 * Binds the four views of a sentence row into RowSentenceGiaoTiep.ViewHolder. The constructor
 * looks up tvUser, tvSentence, tvTranslate and imvMic by id in source with findRequiredViewAsType,
 * and unbind nulls all four. unbind works only once: after the first call target is null, so a
 * second call throws IllegalStateException.
 */
package com.fendaria.ui.giaoTiep.luyenNghe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class RowSentenceGiaoTiep$ViewHolder_ViewBinding implements
		Unbinder {
	private RowSentenceGiaoTiep.ViewHolder target;

	public RowSentenceGiaoTiep$ViewHolder_ViewBinding(
			RowSentenceGiaoTiep.ViewHolder target, View source) {
		this.target = target;
		target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser,
				"field 'tvUser'", TextView.class);
		target.tvSentence = Utils.findRequiredViewAsType(source,
				R.id.tvSentence, "field 'tvSentence'", TextView.class);
		target.tvTranslate = Utils.findRequiredViewAsType(source,
				R.id.tvTranslate, "field 'tvTranslate'", TextView.class);
		target.imvMic = Utils.findRequiredViewAsType(source, R.id.imvMic,
				"field 'imvMic'", ImageView.class);
	}

	@Override
	public void unbind() {
		RowSentenceGiaoTiep.ViewHolder target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.tvUser = null;
		target.tvSentence = null;
		target.tvTranslate = null;
		target.imvMic = null;
	}
}
