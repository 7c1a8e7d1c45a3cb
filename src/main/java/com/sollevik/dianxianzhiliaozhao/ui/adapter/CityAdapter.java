/*
 * Fills each row of a ContactListAdapter list with the display text of its ContactItemInterface
 * item, shown as a city name.
 */
package com.sollevik.dianxianzhiliaozhao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sollevik.dianxianzhiliaozhao.R;
import com.sollevik.dianxianzhiliaozhao.ui.widget.ContactItemInterface;
import com.sollevik.dianxianzhiliaozhao.ui.widget.ContactListAdapter;

import java.util.List;

/**
 * 将 ContactItemInterface 的显示内容填充到行中的城市名称
 */
public class CityAdapter extends ContactListAdapter {

    public CityAdapter(Context context, int resourceId,
                                List<ContactItemInterface> contactItemList) {
        super(context, resourceId, contactItemList);
    }

    @Override
    public void populateDataForRow(View parentView, ContactItemInterface item, int position) {

        // The cityName view is looked up inside the row's infoRowContainer child, so the row
        // layout must nest it there. Otherwise the lookup returns null and setText throws.
        TextView countryItem = (TextView) parentView.findViewById(R.id.infoRowContainer)
                .findViewById(R.id.cityName);
        countryItem.setText(item.getDisplayInfo());
    }

}
