/*
 * Finishes text-to-speech setup for the chat fragment once the engine reports its init status.
 */
package app.ui.callbacks;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import base.wysa.ui.BaseChatFragment;

public final class TtsInitListener implements TextToSpeech.OnInitListener
{

    public final BaseChatFragment fragment;

    public final Runnable runnable;


    public TtsInitListener(final BaseChatFragment fragment, final Runnable runnable)
    {
        this.fragment = fragment;
        this.runnable = runnable;
    }


    @Override
    public final void onInit(final int status)
    {
        // The supplied runnable runs first, whether init succeeded or failed.
        runnable.run();
        if (status == TextToSpeech.SUCCESS)
        {
            fragment.isInitialized = true;
            // A rate of 0.9 is slightly slower than the engine's normal rate of 1.0.
            fragment.textToSpeech.setSpeechRate(0.9F);
            if (fragment.isInitialized)
                fragment.textToSpeech.setOnUtteranceProgressListener(new BaseChatFragment.UtteranceListener(fragment));
        }
        else
        {
            // On failure the only effect is a toast, and isInitialized keeps its previous value.
            Toast.makeText(fragment.hostActivity.getApplicationContext(), "Init failed", Toast.LENGTH_SHORT).show();
        }
    }

}
