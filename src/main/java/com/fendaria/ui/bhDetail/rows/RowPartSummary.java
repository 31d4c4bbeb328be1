/*
 * Shows a section header row with an HTML title and an optional button that collapses or expands
 * the section. bindRow decides what is visible from the title, showHideButton and the hidden flag,
 * and it hides the first row's title when that title repeats the action bar title. A click on the
 * button, tagged as action 1, flips the hidden flag on the PartSumary itself and updates the
 * button text at once. It then posts an IndexedItem with code 22 on the default EventBus so
 * subscribers can react.
 */
package com.fendaria.ui.bhDetail.rows;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.PartSumary;
import com.norvoLio.ui.adapter.LayoutRowSetter;
import com.norvoLio.ui.adapter.base.helper.ViewPositionHelper;

import de.greenrobot.event.EventBus;

import generalUtils.model.IndexedItem;
import generalUtils.ui.GeneralActionBarActivity;

public class RowPartSummary extends LayoutRowSetter {

    @Override
    public void onItemClick(View view, Object item, int actionId) {
        // The cast assumes every item routed to this row is a PartSumary.
        handleClick(view,(PartSumary)item,actionId);
    }

    @Override
    public void bindHolder(Object holder, ViewPositionHelper positionHelper) {
        setClickListeners((ViewHolder) holder, positionHelper);
    }

    @Override
    public void bindItem(Object data, Object holder, int position) {
        bindRow((PartSumary)data, (ViewHolder)holder, position);
    }

    @Override
    protected Object createHolder(View v) {
        return createViewHolder(v);
    }

    public RowPartSummary(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    protected View inflateRow(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.row_part_summary, container, false);
    }

    protected RowPartSummary.ViewHolder createViewHolder(View convertView) {
        return new RowPartSummary.ViewHolder(convertView);
    }

    public void bindRow(PartSumary data, ViewHolder holder, int position) {
        // An empty title hides tvTitle and the toggle with its separator, whatever the row's
        // earlier bind showed.
        if(TextUtils.isEmpty(data.title)){
            holder.tvTitle.setVisibility(View.GONE);
            holder.btnHide.setVisibility(View.GONE);
            holder.vSeparate.setVisibility(View.GONE);
        }else {
            // With showHideButton set, the button text follows the stored state: a hidden section
            // shows the SHOW label and a shown one shows HIDE.
            if (data.showHideButton) {
                holder.btnHide.setVisibility(View.VISIBLE);
                holder.vSeparate.setVisibility(View.VISIBLE);

                if (data.isHidden()) {
                    holder.btnHide.setText(R.string.SHOW);
                } else {
                    holder.btnHide.setText(R.string.HIDE);
                }
            } else {
                holder.vSeparate.setVisibility(View.GONE);
                holder.btnHide.setVisibility(View.GONE);
            }

            // The first title is hidden when it repeats the action bar title
            if (position == 0 && holder.btnHide.getVisibility() == View.GONE) {
                // Without a GeneralActionBarActivity context there is no action bar title to
                // compare against, so the title is shown.
                if (context instanceof GeneralActionBarActivity) {
                    String title = ((GeneralActionBarActivity) context).getSupportActionBar().getTitle().toString().toLowerCase().replace("\n", "").trim();
                    String dataTitle = data.title.toLowerCase().replace("\n", "").trim();
                    if (title.equals(dataTitle)) {
                        holder.tvTitle.setVisibility(View.GONE);
                    } else {
                        holder.tvTitle.setVisibility(View.VISIBLE);
                        holder.tvTitle.setText(Html.fromHtml(data.title));
                    }
                } else {
                    holder.tvTitle.setVisibility(View.VISIBLE);
                    holder.tvTitle.setText(Html.fromHtml(data.title));
                }
            } else {
                holder.tvTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(Html.fromHtml(data.title));
            }

        }

    }

    static class ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.btnHide)
        TextView btnHide;
        @BindView(R.id.vSeparate)
        View vSeparate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setClickListeners(RowPartSummary.ViewHolder holder, ViewPositionHelper vp) {
        // btnHide is the only view tagged, with action 1, which handleClick matches.
        vp.register(holder.btnHide, 1);
    }

    public void handleClick(View view, PartSumary data, int actionId) {
        if (actionId == 1) {
            // A shown section becomes hidden and its button reads SHOW, which is the same text
            // bindRow sets for that state.
            boolean hidden = !data.isHidden();
            // The flag is stored before the event is posted, so subscribers that read this object
            // see the new state.
            data.setHidden(hidden);
            if(hidden){
                ((TextView)view).setText(R.string.SHOW);
            }else {
                ((TextView)view).setText(R.string.HIDE);
            }
            EventBus.getDefault().post(new IndexedItem(22, data));
        }
    }


}
