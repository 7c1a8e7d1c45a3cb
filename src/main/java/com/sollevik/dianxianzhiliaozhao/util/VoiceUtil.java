package com.sollevik.dianxianzhiliaozhao.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.sollevik.dianxianzhiliaozhao.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedList;
import java.util.Locale;

/**
 * Reads text aloud through TextToSpeech, sentence by sentence. rest holds the sentences not yet
 * spoken; each queueing gets a new batch number as utterance id, so callbacks of speech that was
 * stopped are ignored. Posts MessageEvent "start" when speech starts and "end" when all is spoken.
 */
public class VoiceUtil extends UtteranceProgressListener implements TextToSpeech.OnInitListener {
    private final Context context;
    private TextToSpeech tts;
    private boolean ready;
    private final LinkedList<String> rest = new LinkedList<String>();
    private int batch;

    public VoiceUtil(Context context) {
        this.context = context;
    }

    /** Starts the engine; text given before it is ready is spoken once it is. */
    public synchronized void init() {
        if (tts == null) {
            tts = new TextToSpeech(context, this);
            tts.setOnUtteranceProgressListener(this);
        }
    }

    @Override
    public synchronized void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        if (ready) {
            tts.setLanguage(Locale.CHINA);
            speakRest();
        }
    }

    public synchronized void batchSpeak(String text) {
        stop();
        for (String sentence : text.split("(?<=[。！？；!?;.])")) {
            if (!sentence.trim().isEmpty()) {
                rest.add(sentence);
            }
        }
        speakRest();
    }

    /** Stops speaking and keeps the unspoken rest for resume(). */
    public synchronized void pause() {
        batch++;
        if (tts != null) {
            tts.stop();
        }
    }

    public synchronized void resume() {
        speakRest();
    }

    public synchronized void stop() {
        rest.clear();
        pause();
    }

    private void speakRest() {
        batch++;
        if (ready) {
            for (String sentence : rest) {
                tts.speak(sentence, TextToSpeech.QUEUE_ADD, null, String.valueOf(batch));
            }
        }
    }

    @Override
    public synchronized void onStart(String utteranceId) {
        if (utteranceId.equals(String.valueOf(batch))) {
            EventBus.getDefault().post(new MessageEvent("start"));
        }
    }

    @Override
    public synchronized void onDone(String utteranceId) {
        if (utteranceId.equals(String.valueOf(batch))) {
            rest.poll();
            if (rest.isEmpty()) {
                EventBus.getDefault().post(new MessageEvent("end"));
            }
        }
    }

    @Override
    public void onError(String utteranceId) {
        onDone(utteranceId);
    }
}
