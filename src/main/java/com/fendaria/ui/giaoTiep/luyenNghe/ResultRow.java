/*
 * Shows the Score2 row through a VKetQua view built in code. The adapter's ResultCallback is
 * attached once, when the view is created, so every bind reuses it. bindItem calls showResult only
 * for a non-zero total, so the Score2(0, 0) placeholder leaves the view untouched.
 */
package com.fendaria.ui.giaoTiep.luyenNghe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendaria.ui.luyenTap.VKetQua;
import com.norvoLio.ui.adapter.LayoutRowSetter;

public class ResultRow extends LayoutRowSetter<VKetQua.Score2, ResultRow.ResultHolder> {
	private final VKetQua.ResultCallback listener;

	public ResultRow(Context context, int viewType, VKetQua.ResultCallback listener) {
		super(context, viewType);
		this.listener = listener;
	}

	@Override
	protected View inflateRow(LayoutInflater inflater, ViewGroup parent) {
		VKetQua view = new VKetQua(context);
		view.setResultCallback(listener);
		return view;
	}

	@Override
	protected ResultHolder createHolder(View v) {
		return new ResultHolder(v);
	}

	@Override
	public void bindItem(VKetQua.Score2 s, ResultHolder h, int position) {
		if (s.total != 0)
			h.view.showResult(s);
	}

	static class ResultHolder {
		VKetQua view;

		ResultHolder(View v) {
			this.view = (VKetQua) v;
		}
	}
}
