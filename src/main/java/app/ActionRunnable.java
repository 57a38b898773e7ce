package app;

import android.app.ProgressDialog;
import android.location.Location;

import androidx.activity.ComponentDialog;
import androidx.core.location.LocationManagerCompat;

import base.wysa.application.BaseChatApplication;
import base.wysa.model.WBSStatus;
import base.wysa.ui.ExoPlayer;
import base.wysa.ui.ForgetPassword;
import base.wysa.ui.Wysa;
import base.wysa.ui.assessment.QuizActivity;
import base.wysa.ui.media.ActivityTabMedia;
import base.wysa.ui.onBoarding.NickNameActivity;

import com.airbnb.lottie.LottieCompositionFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.google.android.exoplayer2.source.SampleQueue;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.MimeTypes;

import app.common2.AppUtils;
import app.listeners.LottieDelayedListener;
import app.listeners.LottieResultHandler;
import app.ui.adapters.FeedAdapter;

/**
 * Action picks the target's type. Any value not listed falls to the default case.
 */
public final class ActionRunnable implements Runnable{

    public final int action;
    public final Object target;

    public ActionRunnable(Object target, int action){
        this.action=action;
        this.target=target;
    }


    @Override()
    public final void run(){
        switch (action){
            case 0: {
                FeedAdapter.PillViewHolder holder = ((FeedAdapter.PillViewHolder.PillRefreshTask)target).holder;
                // The position is read when this runs, not when it was posted, so it follows the
                // holder's current row.
                holder.adapter.notifyItemChanged(holder.getAbsoluteAdapterPosition());
                break;
            }
            case 1:
                ((ProgressDialog) target).dismiss();
                break;
            case 2:
                ComponentDialog.a((ComponentDialog) target);
                break;
            case 3: {
                LocationManagerCompat.f_2 listener = (LocationManagerCompat.f_2) target;
                listener.f = null;
                listener.onLocationChanged((Location) null);
                break;
            }
            case 4:
                ((ExoPlayer)target).playerViewVisible = true;
                break;
            case 5:
                ((ForgetPassword)target).answerTwo.requestFocus();
                break;
            case 6:
                ((Wysa.SyncCallback) target).wysa.obsWbsStatus.postValue(WBSStatus.SYNCED);
                break;
            case 7: {
                QuizActivity quiz = (QuizActivity) target;
                // Pre-decrement: the index moves back before the question is shown, so 3 becomes 2
                // and question 2 is displayed.
                quiz.showQuestion(--quiz.questionIndex);
                break;
            }
            case 8:
                ((ActivityTabMedia)target).finish();
                break;
            case 9: {
                NickNameActivity activity = (NickNameActivity) target;
                // 0 is View.VISIBLE. The view must be visible before the 700 ms fade-in can show.
                activity.binding.animationView.setVisibility(0);
                AppUtils.fadeIn(activity.binding.animationView, 700);
                BaseChatApplication.prepare();
                // The stored address is the same one loaded below, so the two stay in step.
                activity.animationUrl = "https://cdn.example/assets/animation/onboarding_nickname.json";
                // Loading runs asynchronously. Success and failure each get a listener bound to
                // the activity.
                LottieCompositionFactory.fromUrl(activity,
                        "https://cdn.example/assets/animation/onboarding_nickname.json").addListener(new LottieDelayedListener(activity))
                        .addFailureListener(new LottieResultHandler(activity, 0));
                break;
            }
            case 10: {
                // finish preparing the media period once every sample queue knows its format
                com.google.android.exoplayer2.source.b_2 period = (com.google.android.exoplayer2.source.b_2) target;
                SeekMap seekMap = period.q;
                // Does nothing unless the three flags and a seek map allow it.
                if (!period.L && !period.v && period.u && seekMap != null) {
                    SampleQueue[] queues = period.s;
                    for (SampleQueue queue : queues) {
                        // One queue without a format aborts the whole pass. No track groups are
                        // built until every queue has one.
                        if (queue.getUpstreamFormat() == null) {
                            return;
                        }
                    }
                    period.l.close();
                    int length = period.s.length;
                    TrackGroup[] groups = new TrackGroup[length];
                    boolean[] audioVideoFlags = new boolean[length];
                    // The duration is read once here and reused for the callback below.
                    period.D = seekMap.getDurationUs();
                    for (int i = 0; i < length; i++) {
                        Format format = period.s[i].getUpstreamFormat();
                        String mimeType = format.sampleMimeType;
                        boolean audio = MimeTypes.isAudio(mimeType);
                        boolean audioVideo;
                        // A track counts when its MIME type is audio or video. The OR below keeps
                        // the running flag true once any track qualifies.
                        if (!audio && !MimeTypes.isVideo(mimeType)) {
                            audioVideo = false;
                        } else {
                            audioVideo = true;
                        }
                        audioVideoFlags[i] = audioVideo;
                        period.x = audioVideo | period.x;
                        IcyHeaders icyHeaders = period.r;
                        // ICY data is merged only when headers exist. It is appended to existing
                        // metadata, or becomes new metadata.
                        if (icyHeaders != null) {
                            if (audio || period.t[i].b) {
                                Metadata metadata = format.metadata;
                                format = format.copyWithMetadata(metadata == null ? new Metadata(icyHeaders)
                                        : metadata.copyWithAppendedEntries(icyHeaders));
                            }
                            // The header bitrate replaces the format's only for audio, and only
                            // when the format's is -1 and the header's is not.
                            if (audio && format.bitrate == -1) {
                                int bitrate = icyHeaders.bitrate;
                                if (bitrate != -1) {
                                    format = format.copyWithBitrate(bitrate);
                                }
                            }
                        }
                        groups[i] = new TrackGroup(format);
                    }
                    boolean unknownLength = false;
                    // Both values must equal the tested sentinels for the length to count as
                    // unknown. The result decides the mode value and the refresh flag.
                    if (period.E == -1L && seekMap.getDurationUs() == -9223372036854775807L) {
                        unknownLength = true;
                    }
                    period.F = unknownLength;
                    period.y = unknownLength ? 7 : 1;
                    period.w = new com.google.android.exoplayer2.source.b_2.d_2(seekMap, new TrackGroupArray(groups), audioVideoFlags);
                    period.v = true;
                    period.f.onSourceInfoRefreshed(period.D, seekMap.isSeekable(), period.F);
                    Assertions.checkNotNull(period.p).onPrepared(period);
                }
                break;
            }
            default: {
                com.google.firebase.messaging.e_2.a_2 task = (com.google.firebase.messaging.e_2.a_2) target;
                task.a.getAction();
                task.a();
                break;
            }
        }

    }
}
