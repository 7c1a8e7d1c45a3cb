/*
 * Lists article titles in a ListView-style adapter and highlights one selected row. Rows are
 * reused through a ViewHolder stored as the view's tag. Each getView sets both text color and
 * background, so a reused row never keeps another row's highlight. setSelectedPosition only
 * records the index, so the caller must refresh the list for the change to appear.
 */
package com.sollevik.dianxianzhiliaozhao.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollevik.dianxianzhiliaozhao.R;
import com.sollevik.dianxianzhiliaozhao.bean.GlobalArticleItem;

import java.util.ArrayList;

public class DiseaseLibraryAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList<GlobalArticleItem> sgai;
    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private int selectedPosition = -1;
    int last_item;

    public DiseaseLibraryAdapter(Context context, ArrayList<GlobalArticleItem> sgai) {
        this.context = context;
        this.sgai = sgai;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return sgai.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mylist_item, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.textview);
            holder.layout=(LinearLayout)convertView.findViewById(R.id.colorlayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Example: after setSelectedPosition(2), row 2 gets colorPrimary text on white, and every
        // other row gets black text on a transparent background.
        if (selectedPosition == position) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.layout.setBackgroundColor(Color.WHITE);
        } else {
            holder.textView.setTextColor(Color.BLACK);
            holder.layout.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.textView.setText(sgai.get(position).getGtitle());
        return convertView;
    }


    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public static class ViewHolder {
        public TextView textView;
        public LinearLayout layout;
    }

}
