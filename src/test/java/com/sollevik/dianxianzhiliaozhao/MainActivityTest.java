package com.sollevik.dianxianzhiliaozhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sollevik.dianxianzhiliaozhao.activity.BookingActivity;
import com.sollevik.dianxianzhiliaozhao.activity.WebViewActivity;
import com.sollevik.dianxianzhiliaozhao.app.constans.HttpConstants;
import com.sollevik.dianxianzhiliaozhao.application.MyApplication;
import com.sollevik.dianxianzhiliaozhao.bean.MessageEvent;
import com.sollevik.dianxianzhiliaozhao.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        Server.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        Server.stop();
    }

    private ActivityController<MainActivity> controller;

    private RecyclerView open(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        Server.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Binds every row, so that each holder can be looked up. */
    private static View row(RecyclerView list, int position) {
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

    private static List<String> dataTitles(String cat) throws Exception {
        JsonArray articles = new JsonParser().parse(new FileReader("stubs/server/data.json"))
                .getAsJsonObject().getAsJsonArray("articles");
        List<String> titles = new ArrayList<>();
        articles.forEach(a -> {
            if (cat == null || cat.equals(a.getAsJsonObject().get("cat").getAsString())) {
                titles.add(a.getAsJsonObject().get("gtitle").getAsString());
            }
        });
        return titles;
    }

    private static void drag(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int step = 1; step <= 4; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * step / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void startListsTheFirstPage() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        RecyclerView list = open(null);
        assertEquals(dataTitles(null).subList(0, 9), titles(list));
    }
}
