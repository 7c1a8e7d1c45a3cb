/*
 * Robolectric tests of the article list screen, run against the local server. open starts
 * MainActivity and waits for its first page. row lays out the RecyclerView tall enough to bind
 * every row. drag sends touch events to the swipe layout to step it through its pull states.
 * Expected titles and counts come from the data file through Server.data, while the four spoken
 * sentences are fixed. The tests also cover voice playback, its first-time dialog, the fab, row
 * taps and a failed request.
 */
package com.sollevik.dianxianzhiliaozhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollevik.dianxianzhiliaozhao.activity.BookingActivity;
import com.sollevik.dianxianzhiliaozhao.activity.WebViewActivity;
import com.sollevik.dianxianzhiliaozhao.app.constans.HttpConstants;
import com.sollevik.dianxianzhiliaozhao.application.MyApplication;
import com.sollevik.dianxianzhiliaozhao.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Server {
    /**
     * The two sentences of the first article and then of the second, as the speech engine is
     * expected to receive them, one call per sentence.
     */
    private static final String A1 = "癫痫是大脑神经元异常放电引起的疾病。";
    private static final String A2 = "规范治疗后多数患者可以控制发作。";
    private static final String B1 = "儿童癫痫多在三岁前起病。";
    private static final String B2 = "早发现早治疗。";
    /**
     * Kept in a field so that text and the pause step can still reach the activity after open has
     * returned.
     */
    private ActivityController<MainActivity> controller;

    private RecyclerView open(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        // The adapter fills only once the server replies; without this wait the list would be
        // checked while still empty.
        Server.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Binds every row, so that each holder can be looked up. */
    private static View row(RecyclerView list, int position) {
        // A 20000 px height is meant to hold every row. If a row were off screen,
        // findViewHolderForAdapterPosition would return null and reading itemView would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.title_tv)).getText().toString());
        }
        return titles;
    }

    /** Drags by 30 px, then by 200 px, and lets go: the texts that shown had after each step. */
    private static List<String> drag(View layout, float fromY, int direction, TextView shown) {
        List<String> texts = new ArrayList<>();
        long now = SystemClock.uptimeMillis();
        // All events share one timestamp. The 30 px step is expected to pass the touch slop but
        // stay short of the release distance, and the 200 px step to pass it, so the three texts
        // are the pull, release and working labels.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, fromY + direction * 30, 0));
        texts.add(shown.getText().toString());
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, fromY + direction * 200, 0));
        texts.add(shown.getText().toString());
        // Release happens at the last move's point. The layout starts work only if that last move
        // had reached the release state.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, fromY + direction * 200, 0));
        texts.add(shown.getText().toString());
        return texts;
    }

    private String text(int id) {
        return controller.get().getString(id);
    }

    private static int icon(ImageView view) {
        // getCreatedFromResId names the mipmap the icon was last set from, which is how the play
        // and stop icons are told apart.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startListsTheFirstPage() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        RecyclerView list = open(null);
        // The first page is expected to be the first 9 articles of the data file, in file order.
        assertEquals(Server.data("articles", "gtitle", null, null).subList(0, 9), titles(list));
    }

    @Test
    public void pullUpAppendsTheNextPageAndPullDownReloadsTheFirst() throws Exception {
        RecyclerView list = open(null);
        ViewGroup layout = controller.get().findViewById(R.id.swipeRefreshLayout);
        // Scrolling to the last row and waiting until the list cannot scroll further down makes
        // the layout read an upward drag as load-more instead of a list scroll.
        list.scrollToPosition(8);
        Server.waitFor(() -> !list.canScrollVertically(1));
        assertEquals(List.of(text(R.string.pull_up_loader), text(R.string.loosen_loader), text(R.string.loadering)),
                drag(layout, 300, -1, controller.get().findViewById(R.id.title)));
        Server.waitFor(() -> text(R.string.loader_complete).equals(ShadowToast.getTextOfLatestToast())
                && list.getAdapter().getItemCount() == 11);
        assertEquals(Server.data("articles", "gtitle", null, null), titles(list));

        list.scrollToPosition(0);
        // A pull-down only counts as a refresh once the list is at its top.
        Server.waitFor(() -> !list.canScrollVertically(-1));
        assertEquals(List.of(text(R.string.pull_to_refresh), text(R.string.loosen_refresh), text(R.string.refreshing)),
                drag(layout, 50, 1, (TextView) layout.getChildAt(0)));
        Server.waitFor(() -> text(R.string.refresh_complete).equals(ShadowToast.getTextOfLatestToast())
                && list.getAdapter().getItemCount() == 9);
        assertEquals(Server.data("articles", "gtitle", null, null).subList(0, 9), titles(list));
    }

    @Test
    public void aCategoryFromItsExtrasListsOnlyThatCategory() throws Exception {
        RecyclerView list = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("categorygid", "c1").putExtra("categorygtitle", "癫痫常识"));
        assertEquals(Server.data("articles", "gtitle", "cat", "c1"), titles(list));
    }

    @Test
    public void voiceLabelPlaysPausesResumesAndSwitches() throws Exception {
        RecyclerView list = open(null);
        View label0 = row(list, 0).findViewById(R.id.voice_ll);
        ImageView icon0 = row(list, 0).findViewById(R.id.voice_iv);
        // The first voice tap is expected to show the first-time dialog. Confirming it stores
        // isfirstvoice as false and creates the speech engine.
        label0.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.get().getSharedPreferences("first", 0).getBoolean("isfirstvoice", true));
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The test calls the init listener with SUCCESS itself; speech is expected to start from
        // that callback, with both sentences queued.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(List.of(A1, A2), tts.getSpokenTextList());
        assertEquals(R.mipmap.voiceplayer, icon(icon0));

        // Running tasks one at a time, instead of idling, leaves the second sentence unfinished,
        // so the pause can be tested in mid-article.
        for (int task = 0; task < 3; task++) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // started both sentences, finished the first
        }
        // With the flag already stored, a tap on the playing label pauses without a dialog: the
        // engine stops and the icon switches to stop.
        label0.performClick();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(tts.isStopped());
        assertEquals(R.mipmap.voicestop, icon(icon0));
        // Resuming speaks again from the unfinished sentence rather than from the start, which is
        // why A2 appears a second time.
        label0.performClick();
        assertEquals(List.of(A1, A2, A2), tts.getSpokenTextList());
        assertEquals(R.mipmap.voiceplayer, icon(icon0));
        shadowOf(Looper.getMainLooper()).idle(); // the rest is spoken: the engine's "end" message
        assertEquals(R.mipmap.voicestop, icon(icon0));
        // Once the end message has run, the label's tag is expected to be null.
        assertNull(label0.getTag());

        // Tapping row 0 restarts its article from the beginning; tapping row 1 then switches to
        // it, and row 0's icon goes back to stop.
        label0.performClick();
        row(list, 1).findViewById(R.id.voice_ll).performClick();
        ImageView icon1 = row(list, 1).findViewById(R.id.voice_iv);
        assertEquals(R.mipmap.voicestop, icon(icon0));
        assertEquals(R.mipmap.voiceplayer, icon(icon1));
        // Indexes 0 to 4 hold A1, A2, the resumed A2 and the restarted A1 and A2, so row 1's
        // sentences land at indexes 5 and 6.
        assertEquals(List.of(B1, B2), tts.getSpokenTextList().subList(5, 7));
        // Pausing the activity is expected to stop the engine and reset the playing row's icon.
        controller.pause();
        assertTrue(tts.isStopped());
        assertEquals(R.mipmap.voicestop, icon(icon1));
    }

    @Test
    public void cancellingTheFirstTimeDialogStartsNoEngine() throws Exception {
        RecyclerView list = open(null);
        row(list, 0).findViewById(R.id.voice_ll).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The check reads with a default of false, so it passes only if isfirstvoice is actually
        // stored as true after the cancel.
        assertTrue(controller.get().getSharedPreferences("first", 0).getBoolean("isfirstvoice", false));
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void fabOpensTheConsultingPage() throws Exception {
        open(null);
        controller.get().findViewById(R.id.fab).performClick();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals(text(R.string.toolbar_freeonlineask), page.getTitle());
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(HttpConstants.OnlineAsk, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aRowTapOpensWhatItsStyleNames() throws Exception {
        RecyclerView list = open(null);
        // Row 0 is expected to open MainActivity again with its category extras, and row 2 the
        // booking screen with its title as KEY.
        row(list, 0).performClick();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c1", next.getStringExtra("categorygid"));
        assertEquals("癫痫常识", next.getStringExtra("categorygtitle"));
        row(list, 2).performClick();
        next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(BookingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("预约挂号", next.getStringExtra("KEY"));
    }

    @Test
    public void aFailedRequestToastsTheNetworkError() throws Exception {
        // Stopping the server makes the first request fail. start in finally brings it back,
        // because the class hooks otherwise run only once per class and the later tests still need
        // it.
        Server.stop();
        try {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            Server.waitFor(() -> text(R.string.error_network).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Server.start();
        }
    }
}
