/*
 * Binds the ActivityLuyenNghe view: the constructor finds the required vPlayAudio view in source
 * and assigns it, and unbind nulls it. unbind works only once, because a second call finds target
 * null and throws IllegalStateException.
 */
package com.fendaria.ui.giaoTiep.luyenNghe;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.utils.sound.VPlayAudio;

public class ActivityLuyenNghe_ViewBinding implements Unbinder {
	private ActivityLuyenNghe target;

	public ActivityLuyenNghe_ViewBinding(ActivityLuyenNghe target, View source) {
		this.target = target;
		target.vPlayAudio = Utils.findRequiredViewAsType(source,
				R.id.vPlayAudio, "field 'vPlayAudio'", VPlayAudio.class);
	}

	@Override
	public void unbind() {
		ActivityLuyenNghe target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.vPlayAudio = null;
	}
}
