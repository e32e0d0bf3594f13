/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, which no registry serves): text-to-speech
 * is a device here, so the synthesizer records each text it is asked to speak and reports it done.
 */
package com.iflytek.cloud;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {
    private static final List<String> SPOKEN = new ArrayList<>();
    private final Map<String, String> params = new HashMap<>();

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer tts = new SpeechSynthesizer();
        if (listener != null) {
            listener.onInit(0);
        }
        return tts;
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    /** Records the text, then reports the start and the end of speaking. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        synchronized (SPOKEN) {
            SPOKEN.add(text);
        }
        if (listener != null) {
            listener.onSpeakBegin();
            listener.onCompleted(null);
        }
        return 0;
    }

    /** NOT SDK API: what was spoken so far, oldest first (a copy); for runs and tests. */
    public static List<String> spoken() {
        synchronized (SPOKEN) {
            return new ArrayList<>(SPOKEN);
        }
    }
}
