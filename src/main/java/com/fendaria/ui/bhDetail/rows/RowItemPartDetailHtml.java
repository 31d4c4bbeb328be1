/*
 * Shows the resolved HTML content of an ItemOfPartDetail inside a WebView row. createHolder sets
 * up the WebView settings once for each holder: no wide viewport, overview mode on, zoom off,
 * default font size 15, cache on and UTF-8 as the default encoding. bindItem then only reloads the
 * page data. So those settings carry over when a holder is reused for another item.
 */
package com.fendaria.ui.bhDetail.rows;

import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.ItemOfPartDetail;
import com.norvoLio.ui.adapter.LayoutRowSetter;

import java.nio.charset.StandardCharsets;

public class RowItemPartDetailHtml extends LayoutRowSetter<ItemOfPartDetail, RowItemPartDetailHtml.ViewHolder> {
    public RowItemPartDetailHtml(Context context, int viewType) {
        super(context, viewType);
    }
    static class ViewHolder {
        @BindView(R.id.webContent)
        WebView webContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

    @Override
    protected View inflateRow(LayoutInflater inflater, ViewGroup viewGroup) {
        return inflater.inflate(R.layout.row_part_detail_html, viewGroup, false);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        ViewHolder holder = new ViewHolder(view);
        holder.webContent.getSettings().setUseWideViewPort(false);
        holder.webContent.getSettings().setLoadWithOverviewMode(true);
        holder.webContent.getSettings().setBuiltInZoomControls(false);
        holder.webContent.getSettings().setSupportZoom(false);

        // The size 15 applies only where the HTML sets no font size of its own.
        holder.webContent.getSettings().setDefaultFontSize(15);
        holder.webContent.getSettings().setAppCacheEnabled(true);
        holder.webContent.getSettings().setDefaultTextEncodingName("utf-8");

        return holder;
    }

    @Override
    public void bindItem(ItemOfPartDetail partDetail, ViewHolder holder, int position) {
        // The HTML is turned into UTF-8 bytes and then Base64 so that loadData can take it with
        // the "base64" encoding; this keeps characters such as '#' and '%' from being read as URL
        // syntax. The charset in the mime type makes the WebView decode the bytes as UTF-8, so
        // non-ASCII text survives.
        String base64Content = Base64.encodeToString(partDetail.getResolvedContent().getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING);
        holder.webContent.loadData(base64Content, "text/html; charset=UTF-8", "base64");
    }
}
