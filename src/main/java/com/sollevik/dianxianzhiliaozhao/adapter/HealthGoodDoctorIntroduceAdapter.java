/*
 * Lists a doctor's tag texts, one per row, in the platform's one-line list item. addData appends
 * to tags and refreshes the list, so repeated calls add rows rather than replace them.
 */
package com.sollevik.dianxianzhiliaozhao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The doctor detail list: a row per tag text. */
public class HealthGoodDoctorIntroduceAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> tags = new ArrayList<String>();

    public HealthGoodDoctorIntroduceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends, so passing the same list twice shows each tag twice. A null list makes addAll throw
     * NullPointerException.
     */
    public void addData(List<String> tagTables) {
        tags.addAll(tagTables);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public String getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_1 is a TextView, which is why convertView is cast to
            // TextView directly below.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(tags.get(position));
        return convertView;
    }
}
