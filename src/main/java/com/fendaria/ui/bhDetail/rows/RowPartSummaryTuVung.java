/*
 * Shows a vocabulary section header with an HTML title and four actions: a translate toggle,
 * flashcards, a game list and btnOnTuThongMinh. bindRow reads the IS_TRANSLATE preference to label
 * the toggle, and it hides the first row's title when that title matches the action bar title.
 * setClickListeners tags the four views with actions 2, 3, 4 and 6. handleClick maps each tag to
 * its effect: posting an IndexedItem with code 26, flipping translation through the adapter, or
 * starting FgFlashcard or ActivityListGame with vocabulary loaded from the section's lesson path.
 */
package com.fendaria.ui.bhDetail.rows;

import android.app.Activity;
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
import com.fendaria.ui.bhDetail.BaiHocDetailAdapter;
import com.fendaria.ui.bhDetail.BaiHocDetailBaseFragment;
import com.fendaria.ui.bhDetail.BaiHocDetailDataLoader;
import com.fendaria.ui.bhDetail.flashcard.FgFlashcard;
import com.fendaria.ui.games.ActivityListGame;
import com.fendaria.ui.objects.PartSumary;
import com.alraRix.utils.Prefs;
import com.norvoLio.ui.adapter.LayoutRowSetter;
import com.norvoLio.ui.adapter.base.helper.ViewPositionHelper;

import de.greenrobot.event.EventBus;

import generalUtils.model.IndexedItem;
import generalUtils.ui.GeneralActionBarActivity;

public class RowPartSummaryTuVung extends LayoutRowSetter {

    /**
     * The adapter that receives setTranslateEnabled when the translate toggle is clicked.
     */
    private BaiHocDetailAdapter listener;
    private BaiHocDetailBaseFragment navigator;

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

    public RowPartSummaryTuVung(Context context, int viewType, BaiHocDetailAdapter listener, BaiHocDetailBaseFragment navigator) {
        super(context, viewType);
        this.listener = listener;
        this.navigator = navigator;
    }

    @Override
    protected View inflateRow(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.row_part_summary_tuvung, container, false);
    }

    protected RowPartSummaryTuVung.ViewHolder createViewHolder(View convertView) {
        return new RowPartSummaryTuVung.ViewHolder(convertView);
    }

    public void bindRow(PartSumary data, ViewHolder holder, int position) {
        // An empty title hides only tvTitle; the toggle label is left as the last bind set it.
        if(TextUtils.isEmpty(data.title)){
            holder.tvTitle.setVisibility(View.GONE);
        }else {

            // The flag defaults to true when the key is absent. The label names the action a click
            // would take, so with translation on the button reads dont_translate.
            boolean isTranslate = Prefs.getBoolean("IS_TRANSLATE",true);

            if (isTranslate) {
                holder.btnTranstale.setText(R.string.dont_translate);
            } else {
                holder.btnTranstale.setText(R.string.translate);
            }

            // The first title is hidden when it repeats the action bar title
            if (position == 0) {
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
        @BindView(R.id.btnTranstale)
        TextView btnTranstale;
        @BindView(R.id.btnFlashCard)
        TextView btnFlashCard;
        @BindView(R.id.btnGame)
        View btnGame;
        @BindView(R.id.vSeparate)
        View vSeparate;
        @BindView(R.id.btnOnTuThongMinh)
        View btnOnTuThongMinh;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Tags 1 and 5 are not used here, and handleClick ignores any tag other than 2, 3, 4 and 6.
     */
    public void setClickListeners(RowPartSummaryTuVung.ViewHolder holder, ViewPositionHelper vp) {
        vp.register(holder.btnFlashCard, 4);
        vp.register(holder.btnTranstale, 3);
        vp.register(holder.btnOnTuThongMinh, 2);
        vp.register(holder.btnGame, 6);


    }

    public void handleClick(View view, PartSumary data, int actionId) {
        if (actionId == 2) {
            EventBus.getDefault().post(new IndexedItem(26, data));
        }  else if (actionId == 3) {
            // The new value negates the stored flag, read with the same true default as bindRow.
            // This method does not write the preference itself; it relabels the clicked view and
            // passes the value to the adapter.
            boolean isTranslate = !Prefs.getBoolean("IS_TRANSLATE",true);
            if (isTranslate) {
                ((TextView) view).setText(R.string.dont_translate);
            } else {
                ((TextView) view).setText(R.string.translate);
            }
            listener.setTranslateEnabled(isTranslate);
        } else if (actionId == 4) {
            // Vocabulary is loaded from data.lessonPath on every click, and the context must be an
            // Activity for the cast.
            FgFlashcard.start((Activity) context, BaiHocDetailDataLoader.loadVocabularies(data.lessonPath));
        } else if (actionId == 6) {
            // The game list also receives the section's path key and title along with the loaded
            // vocabulary.
            ActivityListGame.start((Activity) context, BaiHocDetailDataLoader.loadVocabularies(data.lessonPath), data.getPathKey(), data.title);
        }

    }

}
