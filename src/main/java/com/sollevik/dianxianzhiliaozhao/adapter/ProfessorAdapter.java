/*
 * Backs the doctor list with one row per News item. Each row shows the photo from _Source, the
 * title and the description in professor_item. Rows come from newsList, which addData appends to
 * and clearAdapter empties. addData does not notify the list, so the caller must call
 * notifyDataSetChanged afterwards; clearAdapter does notify.
 */
package com.sollevik.dianxianzhiliaozhao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollevik.dianxianzhiliaozhao.R;
import com.sollevik.dianxianzhiliaozhao.bean.News;

import java.util.ArrayList;

/** The doctor list: a row per News with its photo, title and description. */
public class ProfessorAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<News> newsList = new ArrayList<News>();

    public ProfessorAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends without notifyDataSetChanged, so the new rows appear only once the caller notifies
     * the list.
     */
    public void addData(ArrayList<News> news) {
        newsList.addAll(news);
    }

    public void clearAdapter() {
        newsList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public News getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row already holds professor_item's views, so only a null convertView
            // needs inflating. Every field is set again below.
            convertView = LayoutInflater.from(context).inflate(R.layout.professor_item, parent, false);
        }
        News news = newsList.get(position);
        // Uses the loader's default display options rather than BaseActivity's placeholder
        // options.
        ImageLoader.getInstance().displayImage(news.get_Source(), (ImageView) convertView.findViewById(R.id.photo_iv));
        ((TextView) convertView.findViewById(R.id.title_tv)).setText(news.get_Title());
        ((TextView) convertView.findViewById(R.id.desc_tv)).setText(news.get_Description());
        return convertView;
    }
}
