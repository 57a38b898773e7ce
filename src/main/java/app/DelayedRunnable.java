package app;

import android.content.Context;
import android.content.Intent;

import com.airbnb.lottie.LottieDrawable;

import app.ui.adapters.ChatAdapter;

import base.wysa.services.ExoAudioService;
import base.wysa.ui.ExoPlayer;
import base.wysa.ui.ForgetPassword;
import base.wysa.ui.media.ActivityTabMedia;

/**
 * Kind 0 needs a ChatAdapter, 1 an ExoPlayer, 2 a ForgetPassword and 3 an ActivityTabMedia.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The typing indicator timed out without a bot message replacing it.
                ((ChatAdapter) target).removeTypingIndicator();
                break;
            case 1: {
                // After the shared-element transition the audio service is started and bound;
                // playback begins in the player's onServiceConnected.
                ExoPlayer player = (ExoPlayer) target;
                Intent intent = new Intent(player, ExoAudioService.class);
                player.startService(intent);
                player.bindService(intent, player.serviceConnection, Context.BIND_AUTO_CREATE);
                break;
            }
            case 2:
                // Enter on the second answer moves on to the third.
                ((ForgetPassword) target).answerThree.requestFocus();
                break;
            case 3: {
                // The small animation plays in a loop until the audio (bound in the activity's
                // onCreate) starts and the large one replaces it.
                ActivityTabMedia media = (ActivityTabMedia) target;
                media.binding.lottieView.setAnimationFromUrl(media.planDetail.getLottieUrl());
                media.binding.lottieView.setRepeatCount(LottieDrawable.INFINITE);
                media.binding.lottieView.playAnimation();
                break;
            }
        }
    }
}
