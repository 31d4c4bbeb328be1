/*
 * Callbacks the reorder question view fires when an answer is checked.
 */
package com.fendaria.ui.luyenTap.question;

import com.fendaria.ui.luyenTap.VKetQua;

public interface ReorderListener {
    void onResult(VKetQua.Score2 score);
    void onOrderChecked(boolean correct);
}
