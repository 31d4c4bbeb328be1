/*
 * Opens a lesson from the list: a tap on a PartSumary row starts ActivityBaiHocGiaoTiep with its
 * title and lessonPath, and taps on other row types do nothing.
 */
package com.fendaria.ui.giaoTiep;

import android.view.View;

import com.fendaria.listBaiHoc.ListBaiHocFragment;
import com.fendaria.ui.objects.PartSumary;

import generalUtils.model.ListItemBase;

public class GiaoTiepListFragment extends ListBaiHocFragment {
    @Override
    protected void onItemClick(View view, int position) {
        ListItemBase o = adapter.getItem(position);
        if (o instanceof PartSumary) {
            PartSumary p = (PartSumary) o;
            ActivityBaiHocGiaoTiep.open(getActivity(), p.title, p.lessonPath);
        }
    }
}
