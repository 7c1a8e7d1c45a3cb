/*
 * Robolectric tests of the doctor list screen for one category. The activity starts with a KEY
 * extra and loads pages of doctors from the local server into a ZrcListView that has a header and
 * a footer. A ViewFlow carousel shows banner images taken from the server's configuration. shown
 * reduces the list to its header text, row titles and footer visibility, so whole states can be
 * compared in one assertion. Other tests cover no network, a stopped server, a row tap and back.
 */
package com.sollevik.dianxianzhiliaozhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.sollevik.dianxianzhiliaozhao.activity.DoctorDetailIntroduce;
import com.sollevik.dianxianzhiliaozhao.activity.ProfessorActivity;
import com.sollevik.dianxianzhiliaozhao.app.constans.HttpConstants;
import com.sollevik.dianxianzhiliaozhao.bean.News;
import com.sollevik.dianxianzhiliaozhao.weidgt.ViewFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.ZrcListView;

@RunWith(RobolectricTestRunner.class)
public class ProfessorActivityTest extends Server {
    private static final String KEY = "神经内科";

    /**
     * Returns the controller without starting it, so a test can run full setup or stop after
     * create.
     */
    private static ActivityController<ProfessorActivity> build(String key) {
        return Robolectric.buildActivity(ProfessorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfessorActivity.class).putExtra("KEY", key));
    }

    private static HeaderViewListAdapter rows(ProfessorActivity activity) {
        return (HeaderViewListAdapter) ((ZrcListView) activity.findViewById(R.id.listview)).getAdapter();
    }

    /** The header, the rows' titles and the footer's visibility. */
    private static List<String> shown(ProfessorActivity activity) {
        HeaderViewListAdapter rows = rows(activity);
        ZrcListView list = activity.findViewById(R.id.listview);
        List<String> shown = new ArrayList<>();
        // Position 0 is the header, a TextView expected to report the load result. The last
        // position is the footer, recorded as the word footer only while it is visible.
        shown.add(((TextView) rows.getView(0, null, list)).getText().toString());
        // Titles are taken from the wrapped adapter's News items rather than from row views, so no
        // layout pass is needed.
        for (int i = 0; i < rows.getWrappedAdapter().getCount(); i++) {
            shown.add(((News) rows.getWrappedAdapter().getItem(i)).get_Title());
        }
        shown.add(rows.getView(rows.getCount() - 1, null, list).getVisibility() == View.VISIBLE ? "footer" : "");
        return shown;
    }

    private static void toLastRow(ProfessorActivity activity) {
        ZrcListView list = activity.findViewById(R.id.listview);
        // Scrolls in 100 px steps, at most 50 of them, until the last row is visible. The test
        // relies on reaching that row to trigger the next page.
        for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(100);
        }
    }

    @Test
    public void listsTheCategoryAndLoadsMoreUntilAPageIsEmpty() throws Exception {
        ProfessorActivity activity = build(KEY).setup().get();
        assertEquals(KEY, ((TextView) activity.findViewById(R.id.title_tv_center)).getText().toString());
        // Only doctors whose category equals KEY are kept. The first page is expected to hold 10
        // of them, which needs at least 10 in the data.
        List<String> doctors = Server.data("doctors", "_Title", "category", KEY);
        List<String> expected = new ArrayList<>(List.of("加载成功"));
        expected.addAll(doctors.subList(0, 10));
        expected.add("footer");
        Server.waitFor(() -> rows(activity).getWrappedAdapter().getCount() > 0);
        assertEquals(expected, shown(activity));

        List<String> all = new ArrayList<>(List.of("加载成功"));
        all.addAll(doctors);
        all.add("footer");
        toLastRow(activity);
        // After the second page, every doctor of the category is expected to be listed, so the
        // category has more than 10 and at most 20.
        Server.waitFor(() -> shown(activity).equals(all));
        // Once a page comes back empty, the footer should be hidden, which shows as the last entry
        // becoming empty.
        all.set(all.size() - 1, "");
        toLastRow(activity); // the third page is empty
        Server.waitFor(() -> shown(activity).equals(all));
        // An empty later page must not bring up the no-data view; that view is expected only when
        // a category has no doctors at all.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_no_data).getVisibility());
    }

    @Test
    public void aCategoryWithNoDoctorsShowsTheNoDataViewAndEndsTheRefresh() throws Exception {
        // A KEY with no doctors in the data gives no rows, only the header's success text and a
        // hidden footer.
        ProfessorActivity activity = build("儿科").setup().get();
        Server.waitFor(() -> activity.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
        assertEquals(List.of("加载成功", ""), shown(activity));
    }

    @Test
    public void theCarouselShowsTheConfigImagesAndOpensItsLink() throws Exception {
        ProfessorActivity activity = build(KEY).setup().get();
        ViewFlow flow = activity.findViewById(R.id.main_viewflow);
        // The carousel adapter is set only after the configuration reply arrives.
        Server.waitFor(() -> flow.getAdapter() != null);
        assertEquals(2, flow.getAdapter().getCount());
        assertEquals(HttpConstants.HOST + "img/banner2.png", flow.getAdapter().getItem(1));
        // ViewFlow builds views for up to sideBuffer items, so both banners have a view. A tap on
        // one is expected to open its configured link with ACTION_VIEW.
        flow.getChildAt(1).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(HttpConstants.HOST + "ask.html", view.getDataString());
    }

    @Test
    public void withNoNetworkItToastsOpensTheWifiPickerAndShowsTheDefaultBanner() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports that there is no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        // Only create runs. The toast, the Wi-Fi picker intent and the one-item carousel are all
        // expected by then.
        ProfessorActivity activity = build(KEY).create().get();
        assertTrue(ShadowToast.showedToast("没有网络，请获取网络！"));
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", shadowOf(activity).getNextStartedActivity().getAction());
        ViewFlow flow = activity.findViewById(R.id.main_viewflow);
        assertEquals(1, flow.getAdapter().getCount());
        // The default banner is a single item whose value is null.
        assertNull(flow.getAdapter().getItem(0));
    }

    @Test
    public void failedRequestsToastReportTheRefreshFailedAndShowTheDefaultBanner() throws Exception {
        Server.stop();
        try {
            ProfessorActivity activity = build(KEY).setup().get();
            ViewFlow flow = activity.findViewById(R.id.main_viewflow);
            // With the server down, the list request is expected to put the failure text in the
            // header, and the configuration request to leave the default banner.
            Server.waitFor(() -> shown(activity).get(0).equals("加载失败") && flow.getAdapter() != null);
            assertTrue(ShadowToast.showedToast("获取数据失败"));
            assertNull(flow.getAdapter().getItem(0));
        } finally {
            Server.start();
        }
    }

    @Test
    public void aTapOpensTheDoctorAndBackFinishes() throws Exception {
        ProfessorActivity activity = build(KEY).setup().get();
        ZrcListView list = activity.findViewById(R.id.listview);
        Server.waitFor(() -> rows(activity).getWrappedAdapter().getCount() > 0);
        // Position 2 counts the header, so it is the second doctor. The expected extras match
        // those DoctorDetailIntroduceTest passes when it opens the detail screen.
        list.performItemClick(null, 2, 2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctorDetailIntroduce.class.getName(), next.getComponent().getClassName());
        assertEquals(List.of("2", "李秀英", "擅长癫痫的诊断与治疗", "", KEY), List.of(next.getStringExtra("id"),
                next.getStringExtra("title"), next.getStringExtra("desc"), next.getStringExtra("photo"), next.getStringExtra("KEY")));
        activity.findViewById(R.id.title_mv).performClick();
        assertTrue(activity.isFinishing());
    }
}
