/*
 * Robolectric tests of two adapters, both fed the same two items parsed from JSON. In the category
 * grid, the two items, which differ in gid and gstyle, open different screens. In the disease
 * list, the selected row is drawn in other colours. Each view is placed in a bare Activity and
 * laid out at a fixed size, so its rows exist and can be queried.
 */
package com.sollevik.dianxianzhiliaozhao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollevik.dianxianzhiliaozhao.activity.WebViewActivity;
import com.sollevik.dianxianzhiliaozhao.bean.GlobalArticleItem;
import com.sollevik.dianxianzhiliaozhao.ui.activity.MainActivity;
import com.sollevik.dianxianzhiliaozhao.ui.adapter.CategoryItemGridAdapter;
import com.sollevik.dianxianzhiliaozhao.ui.adapter.DiseaseLibraryAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Gson's default parsing is lenient, so it accepts these unquoted keys and single quotes. Item
     * 0 has gid c1 and gstyle 1; item 1 has an empty gid and gstyle 14.
     */
    private final ArrayList<GlobalArticleItem> items = new Gson().fromJson(
            "[{gid: 'c1', gtitle: '癫痫常识', gstyle: '1', gimgurl: '', gwidth: '40', gheight: '40'},"
                    + "{gid: '', gtitle: '在线咨询', gstyle: '14', gimgurl: '', gwidth: '40', gheight: '40'}]",
            new TypeToken<ArrayList<GlobalArticleItem>>() {}.getType());

    private void show(View view) {
        activity.setContentView(view);
        // Measuring and laying out at exact sizes makes the RecyclerView and ListView create and
        // bind their rows. Without this step, findViewHolderForAdapterPosition and getChildAt
        // would find nothing.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
    }

    @Test
    public void categoryCellsShowTitlesAndOpenTheirStyle() {
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new LinearLayoutManager(activity));
        grid.setAdapter(new CategoryItemGridAdapter(items, activity, "key"));
        show(grid);
        View cell = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("癫痫常识", ((TextView) cell.findViewById(R.id.category_tv)).getText().toString());
        // Item 0 is tapped on its recommend_nurse_ll child and item 1 on the whole row, and each
        // tap is expected to start an activity.
        cell.findViewById(R.id.recommend_nurse_ll).performClick();
        // getNextStartedActivity removes the intent it returns, so the second call only sees the
        // start caused by the second tap.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c1", next.getStringExtra("categorygid"));
        assertEquals("癫痫常识", next.getStringExtra("categorygtitle"));
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("在线咨询", next.getStringExtra("KEY"));
    }

    @Test
    public void theSelectedRowIsHighlighted() {
        ListView list = new ListView(activity);
        DiseaseLibraryAdapter adapter = new DiseaseLibraryAdapter(activity, items);
        list.setAdapter(adapter);
        show(list);
        adapter.setSelectedPosition(1);
        // notifyDataSetChanged followed by a second layout makes the ListView rebind its rows, so
        // the new selection is drawn before the colours are read.
        adapter.notifyDataSetChanged();
        show(list);
        // Row 0 is unselected and expects black text on a transparent background; row 1 is
        // selected and expects colorPrimary text on white.
        int[][] expected = {{Color.BLACK, Color.TRANSPARENT}, {activity.getColor(R.color.colorPrimary), Color.WHITE}};
        for (int i = 0; i < 2; i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.textview);
            assertEquals(items.get(i).getGtitle(), text.getText().toString());
            assertEquals(expected[i][0], text.getCurrentTextColor());
            assertEquals(expected[i][1], ((ColorDrawable) list.getChildAt(i).findViewById(R.id.colorlayout).getBackground()).getColor());
        }
    }
}
