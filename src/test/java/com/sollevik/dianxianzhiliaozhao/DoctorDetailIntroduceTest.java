/*
 * Robolectric tests of the doctor detail screen, run against the local server that Server starts
 * for this class. Each test opens the activity with the extras its list screen passes. It then
 * reads the header view and tag rows through the list's HeaderViewListAdapter, and follows the
 * share, row, consult, booking and back controls to the intents they start.
 */
package com.sollevik.dianxianzhiliaozhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sollevik.dianxianzhiliaozhao.activity.BookingActivity;
import com.sollevik.dianxianzhiliaozhao.activity.DetailActivity;
import com.sollevik.dianxianzhiliaozhao.activity.DoctorDetailIntroduce;
import com.sollevik.dianxianzhiliaozhao.activity.WebViewActivity;
import com.sollevik.dianxianzhiliaozhao.app.constans.HttpConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DoctorDetailIntroduceTest extends Server {
    /** Started as ProfessorActivity starts it. */
    private static DoctorDetailIntroduce open(String id) {
        // The id extra picks the server record to load. Ids 1, 2 and 11 are expected to have data,
        // and 99 is expected to end in the failure toast.
        return Robolectric.buildActivity(DoctorDetailIntroduce.class,
                new Intent(RuntimeEnvironment.getApplication(), DoctorDetailIntroduce.class).putExtra("id", id)
                        .putExtra("title", "王建国").putExtra("desc", "擅长癫痫的诊断与治疗")
                        .putExtra("photo", "").putExtra("KEY", "神经内科")).setup().get();
    }

    private static HeaderViewListAdapter rows(DoctorDetailIntroduce activity) {
        // The ListView wraps its adapter because it has a header view. Position 0 is the header,
        // and positions from 1 on are tag rows.
        return (HeaderViewListAdapter) ((ListView) activity.findViewById(R.id.listview)).getAdapter();
    }

    /** The header's texts, then the tag rows. */
    private static List<String> shown(DoctorDetailIntroduce activity) throws Exception {
        // Tag rows appear only after the server answers, so this waits until there is at least one
        // row beyond the header.
        Server.waitFor(() -> rows(activity).getCount() > 1);
        // For a header position, HeaderViewListAdapter returns the header view itself, so these
        // texts are the ones the activity set on it.
        View head = rows(activity).getView(0, null, null);
        List<String> shown = new ArrayList<>();
        for (int id : new int[]{R.id.doctor_name_tv_id, R.id.doctor_job_tv_id, R.id.hzhp_tv_id,
                R.id.zixunliang_tv_id, R.id.yuyue_number_tv_id, R.id.yuyue_tv_id}) {
            shown.add(((TextView) head.findViewById(id)).getText().toString());
        }
        for (int i = 1; i < rows(activity).getCount(); i++) {
            shown.add((String) rows(activity).getItem(i));
        }
        return shown;
    }

    @Test
    public void theHeaderAndTagsComeFromTheServer() throws Exception {
        // Each call opens a new activity against the same server. The two expected lists differ
        // only where the two records' data differ.
        assertEquals(List.of("王建国", "主任医师", "99%", "100", "20", "可预约", "癫痫"), shown(open("1")));
        assertEquals(List.of("徐丽", "主任医师", "89%", "200", "0", "预约", "癫痫"), shown(open("11")));
        // An id with no record produces the failure toast rather than rows; waitFor keeps running
        // the main looper until that toast appears.
        open("99");
        Server.waitFor(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shareOffersTheTitleDescAndAddress() {
        DoctorDetailIntroduce activity = open("1");
        // The share icon is part of the header, so it can be tapped without waiting for the
        // server; the text it offers is built from the title and desc extras.
        rows(activity).getView(0, null, null).findViewById(R.id.share_white_iv).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // ACTION_CHOOSER carries the actual share intent in EXTRA_INTENT, so the text is read from
        // that inner intent.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("王建国-擅长癫痫的诊断与治疗") && text.endsWith("article.aspx?id=1"));
    }

    @Test
    public void aRowTapOpensTheDetail() throws Exception {
        DoctorDetailIntroduce activity = open("2");
        Server.waitFor(() -> rows(activity).getCount() > 1);
        ((ListView) activity.findViewById(R.id.listview)).performItemClick(null, 1, 0);
        // The started intent is handed to a real DetailActivity, so its extras are checked through
        // what that screen shows: the title in title_tv, the desc in desc_tv and KEY as the
        // activity title.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("王建国", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("擅长癫痫的诊断与治疗", ((TextView) detail.findViewById(R.id.desc_tv)).getText().toString());
        assertEquals("神经内科", detail.getTitle());
    }

    @Test
    public void consultingBookingAndBack() {
        DoctorDetailIntroduce activity = open("1");
        View head = rows(activity).getView(0, null, null);
        head.findViewById(R.id.asking_btn).performClick();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("在线咨询", web.getTitle());
        // The WebView is taken as the first child of the content frame, which expects the activity
        // to set it directly as its content view.
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(HttpConstants.OnlineAsk, shadowOf(page).getLastLoadedUrl());

        head.findViewById(R.id.booking_btn).performClick();
        BookingActivity booking = Robolectric.buildActivity(BookingActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("预约热线", booking.getTitle());
        // The call button is expected to open the dialer with the hotline string, not to place the
        // call.
        booking.findViewById(R.id.call_btn).performClick();
        Intent dial = shadowOf(booking).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:" + booking.getString(R.string.hotline)), dial.getData());

        // The back icon also sits in the header; tapping it is expected to finish the detail
        // activity.
        head.findViewById(R.id.title_mv).performClick();
        assertTrue(activity.isFinishing());
    }
}
