/*
 * Draws one game entry in the grid. It inflates row_game, wraps the row in a ViewHolder whose
 * views are bound by id, and fills the icon, title and star rating from a Session. GameListAdapter
 * registers it for row type 0, which covers every item that is not an ad slot.
 */
package com.fendaria.ui.games;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.Session;
import com.norvoLio.ui.adapter.LayoutRowSetter;

public class RowGame extends LayoutRowSetter<Session, RowGame.ViewHolder> {

    public RowGame(Context context, int type) {
        super(context, type);
    }

    @Override
    protected View inflateRow(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.row_game, parent, false);
    }

    @Override
    protected ViewHolder createHolder(View row) {
        return new ViewHolder(row);
    }

    @Override
    public void bindItem(Session item, ViewHolder holder, int pos) {
        // sessionIndex is used here as a drawable id. count is the best score that
        // GameListFragment.onEventMainThread writes, so the stars follow that score.
        holder.imvIcon.setImageResource(item.sessionIndex);
        holder.tvTitle.setText(item.name);
        holder.ratingBar.setRating(item.count);
    }

    static class ViewHolder {
        @BindView(R.id.imvIcon)
        ImageView imvIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
