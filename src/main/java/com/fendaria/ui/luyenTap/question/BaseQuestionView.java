/*
 * Base for question views whose constructors all funnel into initView. initView runs during the
 * superclass constructor, before a subclass's own field initializers have run.
 */
package com.fendaria.ui.luyenTap.question;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class BaseQuestionView extends RelativeLayout {
    public ReorderListener listener;

    public BaseQuestionView(Context context) {
        super(context);
        initView(context, null);
    }

    public BaseQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BaseQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    protected abstract void initView(Context context, AttributeSet attrs);
}
