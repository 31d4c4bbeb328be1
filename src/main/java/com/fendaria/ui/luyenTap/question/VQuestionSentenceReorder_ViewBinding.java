/*
 * Connects the reorder view's annotated fields to views found by id under source and routes clicks
 * on the audio button to clickImvPlayAudioQues; unbind undoes both and may run only once.
 */
package com.fendaria.ui.luyenTap.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.luyenTap.VKetQua;
import com.wefika.flowlayout.FlowLayout;

public class VQuestionSentenceReorder_ViewBinding implements Unbinder {
    private VQuestionSentenceReorder target;

    private View viewImvPlayAudioQues;

    public VQuestionSentenceReorder_ViewBinding(final VQuestionSentenceReorder target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.tvHuongDan = Utils.findRequiredViewAsType(source, R.id.tvHuongDan, "field 'tvHuongDan'", TextView.class);
        target.layoutVocasBegin = Utils.findRequiredViewAsType(source, R.id.layoutVocasBegin, "field 'layoutVocasBegin'", FlowLayout.class);
        target.layoutVocasDes = Utils.findRequiredViewAsType(source, R.id.layoutVocasDes, "field 'layoutVocasDes'", FlowLayout.class);
        target.vKetQua = Utils.findRequiredViewAsType(source, R.id.vKetQua, "field 'vKetQua'", VKetQua.class);
        target.tvUserAnswer = Utils.findRequiredViewAsType(source, R.id.tvUserAnswer, "field 'tvUserAnswer'", TextView.class);
        target.tvDapAn = Utils.findRequiredViewAsType(source, R.id.tvDapAn, "field 'tvDapAn'", TextView.class);
        target.imvQuesIcon = Utils.findRequiredViewAsType(source, R.id.imvQuesIcon, "field 'imvQuesIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.imvPlayAudioQues, "field 'imvPlayAudioQues' and method 'clickImvPlayAudioQues'");
        target.imvPlayAudioQues = Utils.castView(view, R.id.imvPlayAudioQues, "field 'imvPlayAudioQues'", ImageView.class);
        // Kept so unbind can clear the click listener after the target's field has been nulled.
        viewImvPlayAudioQues = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks before passing a click on
        // to the target's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickImvPlayAudioQues();
            }
        });
    }

    @Override
    public void unbind() {
        VQuestionSentenceReorder target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHuongDan = null;
        target.layoutVocasBegin = null;
        target.layoutVocasDes = null;
        target.vKetQua = null;
        target.tvUserAnswer = null;
        target.tvDapAn = null;
        target.imvQuesIcon = null;
        target.imvPlayAudioQues = null;

        // Removing the listener drops the inner class's reference to the target, so the button no
        // longer keeps it reachable.
        viewImvPlayAudioQues.setOnClickListener(null);
        viewImvPlayAudioQues = null;
    }
}
