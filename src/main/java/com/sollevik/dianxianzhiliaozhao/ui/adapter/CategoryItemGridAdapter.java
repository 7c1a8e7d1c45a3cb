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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sollevik.dianxianzhiliaozhao.R;
import com.sollevik.dianxianzhiliaozhao.bean.ActivityGoto;
import com.sollevik.dianxianzhiliaozhao.bean.GlobalArticleItem;

import java.util.ArrayList;

/**
 * Grid adapter that shows each GlobalArticleItem as an image with its title. Tapping a cell passes
 * the item's style, title and id to ActivityGoto.style.
 */
public class CategoryItemGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<GlobalArticleItem> gaiList = new ArrayList<GlobalArticleItem>();
    Context mcontext;
    String key;

    public CategoryItemGridAdapter(ArrayList<GlobalArticleItem> gaiList, Context context,String key) {
        this.gaiList = gaiList;
        this.mcontext = context;
        this.key = key;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new HolderCategoryItem(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.category_item_gridadapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindCategoryItem((HolderCategoryItem) viewHolder, i);
    }

    public void bindCategoryItem(HolderCategoryItem holderCategoryItem, int i) {
        // The image loads only when the list and the item at i are non-null. gwidth and gheight
        // must hold integer text, because Integer.parseInt throws NumberFormatException on
        // anything else.
        if (gaiList != null && gaiList.get(i) != null && gaiList.size() > 0) {
            Glide.with(mcontext).load(gaiList.get(i).getGimgurl())
                    .override(Integer.parseInt(gaiList.get(i).getGwidth()),Integer.parseInt(gaiList.get(i).getGheight()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holderCategoryItem.categoryIv);
        }

        // The title is set whether or not the image branch above ran.
        holderCategoryItem.categoryTv.setText(gaiList.get(i).getGtitle());
        // The listener keeps the index from bind time and reads whichever item is at that index
        // when the cell is clicked.
        holderCategoryItem.recommendNurseLl .setOnClickListener(new HolderCategoryItemOnclick(i));
    }

    @Override
    public int getItemCount() {
        return gaiList.size();
    }

    class HolderCategoryItemOnclick implements View.OnClickListener {
        int position = 0;

        public HolderCategoryItemOnclick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // mcontext must be an Activity, or this cast throws ClassCastException.
            ActivityGoto.style(((Activity)mcontext),gaiList.get(position).getGstyle(),gaiList.get(position).getGtitle(),gaiList.get(position).getGid());
        }
    }

    public class HolderCategoryItem extends RecyclerView.ViewHolder {
        ImageView categoryIv;
        TextView categoryTv;
        LinearLayout recommendNurseLl;
        public HolderCategoryItem(@NonNull View itemView) {
            super(itemView);
            categoryIv= itemView.findViewById(R.id.category_iv);
            categoryTv= itemView.findViewById(R.id.category_tv);
            recommendNurseLl = itemView.findViewById(R.id.recommend_nurse_ll);
        }
    }
}
