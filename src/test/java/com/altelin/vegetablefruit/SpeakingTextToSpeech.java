/*
 * A Robolectric shadow for TextToSpeech whose isSpeaking follows the spoken, stopped and shut-down
 * state.
 */
package com.altelin.vegetablefruit;

import android.speech.tts.TextToSpeech;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * A speech engine that, as on a device, is speaking from a speak until it is stopped or shut
 * down (Robolectric's engine never is).
 */
@Implements(TextToSpeech.class)
public class SpeakingTextToSpeech extends ShadowTextToSpeech {

    @Implementation
    protected boolean isSpeaking() {
        // True from the first speak until a stop or shutdown; before any speak there is no last
        // text.
        return getLastSpokenText() != null && !isStopped() && !isShutdown();
    }
}
