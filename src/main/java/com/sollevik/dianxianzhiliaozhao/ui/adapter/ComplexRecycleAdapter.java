/*
 * Shows GlobalArticleItem entries in a RecyclerView, with images loaded by Glide, either as grid
 * cells or as full-width rows depending on isGrid. Data comes in through addDatas, which appends,
 * and clearAdapter, which empties the list; both refresh every row. Each bound row sends a tap on
 * itself to ActivityGoto.style. A tap on its voice label goes to the listener with the position,
 * the gdesc text and the label's icon, so the listener can speak the text and change the icon.
 */
package com.sollevik.dianxianzhiliaozhao.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sollevik.dianxianzhiliaozhao.R;
import com.sollevik.dianxianzhiliaozhao.bean.ActivityGoto;
import com.sollevik.dianxianzhiliaozhao.bean.GlobalArticleItem;
import com.sollevik.dianxianzhiliaozhao.interfacepackage.ItemClickListenerVoice;

import java.util.ArrayList;

/**
 * The article list: a row per GlobalArticleItem with its image, its title and a voice label.
 * Tapping the row passes the item's style, title and id to ActivityGoto.style; tapping the label
 * hands its text to the listener.
 */
public class ComplexRecycleAdapter extends RecyclerView.Adapter<ComplexRecycleAdapter.HolderArticle> {
    ArrayList<GlobalArticleItem> articleList = new ArrayList<GlobalArticleItem>();
    /**
     * Must be an Activity, because row taps cast it for ActivityGoto.style.
     */
    Context context;
    /** Grid cells take two of the six spans; rows take all of them. */
    boolean isGrid;
    /**
     * May stay null, in which case taps on the voice label are ignored.
     */
    ItemClickListenerVoice itemClickListenerVoice;

    public ComplexRecycleAdapter(Context context, boolean isGrid) {
        this.context = context;
        this.isGrid = isGrid;
    }

    /**
     * Appends, so each page loaded adds rows after those already shown. A null list throws.
     */
    public void addDatas(ArrayList<GlobalArticleItem> articleItems) {
        articleList.addAll(articleItems);
        notifyDataSetChanged();
    }

    public void clearAdapter() {
        articleList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListenerVoice itemClickListenerVoice) {
        this.itemClickListenerVoice = itemClickListenerVoice;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Span sizes are set only when the layout manager is a GridLayoutManager, so the layout
        // manager must be set before this adapter is attached. With a linear manager, isGrid has
        // no effect. For example, with four spans a grid cell takes 2, giving two cells per row.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isGrid ? 2 : manager.getSpanCount();
                }
            });
        }
    }

    @NonNull
    @Override
    public HolderArticle onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderArticle(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.complex_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final HolderArticle holder, final int position) {
        final GlobalArticleItem item = articleList.get(position);
        // Glide replaces any load still pending on this recycled ImageView, so the new item's
        // image is what ends up shown.
        Glide.with(context).load(item.getGimgurl()).into(holder.articleIv);
        holder.titleTv.setText(item.getGtitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on each bind and captures this bind's item, so a
                // recycled row never opens the item it showed before.
                ActivityGoto.style((Activity) context, item.getGstyle(), item.getGtitle(), item.getGid());
            }
        });
        holder.voiceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListenerVoice != null) {
                    // The captured position matches the list because addDatas and clearAdapter
                    // both rebind every row.
                    itemClickListenerVoice.Onclick(v, position, item.getGdesc(), holder.voiceIv);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return articleList.size();
    }

    /**
     * Looks up the four views once per inflated row, so binding only sets their content.
     */
    public class HolderArticle extends RecyclerView.ViewHolder {
        ImageView articleIv;
        TextView titleTv;
        LinearLayout voiceLl;
        ImageView voiceIv;

        public HolderArticle(@NonNull View itemView) {
            super(itemView);
            articleIv = itemView.findViewById(R.id.article_iv);
            titleTv = itemView.findViewById(R.id.title_tv);
            voiceLl = itemView.findViewById(R.id.voice_ll);
            voiceIv = itemView.findViewById(R.id.voice_iv);
        }
    }
}
