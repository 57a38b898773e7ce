/*
 * Posted UI steps for dismissing a progress dialog, sending a notification category choice to the
 * server, fading in an onboarding view and typing the welcome greeting. Case 4 drives the
 * TypeWriter through its fields: it resets text and index and reschedules typeRunnable. It then
 * appends styled spans and schedules the next welcome step once the typing should be done.
 */
package app.ui.actions;

import app.api.ApiClient;
import app.common2.AppUtils;
import app.common2.ColoredTypefaceSpan;
import app.network.BindingAdapters;

import android.app.ProgressDialog;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.model.SubCategoryListModel;
import base.wysa.ui.notification_pack.NotificationSubCategory;
import base.wysa.ui.notification_pack.ResponseBodyCallback;
import base.wysa.ui.onBoarding.ActivityGpScreen;
import base.wysa.ui.onBoarding.WelcomeActivity;
import base.wysa.utils.TypeWriter;

import tasks.HomeFragmentDelayedTask;

import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * kind picks the action, and target must match the type that case casts to. Other kinds do
 * nothing.
 */
public final class WidgetActionRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public WidgetActionRunnable(Object object, int kind) {
        this.kind = kind;
        target = object;
    }

    @Override
    public final void run() {

        switch (this.kind) {
            case 0:
                ((ProgressDialog) target).dismiss();
                return;
            case 2:
                NotificationSubCategory notificationSubCategory = (NotificationSubCategory) this.target;
                // The model is serialised as a SubCategoryListModel tree and sent as a request
                // body; ResponseBodyCallback receives the reply with the same screen.
                JsonElement element = new Gson().toJsonTree(notificationSubCategory.model, SubCategoryListModel.class);
                ApiClient.instance.botApi.postCategories(BindingAdapters.toRequestBody(element)).enqueue(new ResponseBodyCallback(notificationSubCategory));
                return;
            case 3:
                ActivityGpScreen activityGpScreen = (ActivityGpScreen) this.target;
                AppUtils.fadeIn(activityGpScreen.binding.fadeView, 700);
                activityGpScreen.binding.fadeView.setVisibility(View.VISIBLE);
                return;
            case 4:
                WelcomeActivity welcomeActivity = (WelcomeActivity) this.target;
                welcomeActivity.binding.typeWriter.setCharacterDelay(200);
                welcomeActivity.binding.typeWriter.setVisibility(View.VISIBLE);
                TypeWriter typeWriter = welcomeActivity.binding.typeWriter;
                typeWriter.text = "Hey! I'm Pebble";
                // Resetting the index and clearing the text makes typing restart from the first
                // character.
                typeWriter.index = 0;
                typeWriter.setText("");
                // Removing any pending typeRunnable first keeps an earlier typing pass from
                // running alongside this one.
                typeWriter.handler.removeCallbacks(typeWriter.typeRunnable);
                typeWriter.handler.postDelayed(typeWriter.typeRunnable, typeWriter.delay);
                SpannableString spannableString = new SpannableString("Hey! I'm ");
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(typeWriter.getContext(), BaseChatApplication.isDebugMode() ? R.color.black_trans : R.color.black_trans)), 0, spannableString.length(), 0);
                typeWriter.spannableText.append(spannableString);
                SpannableString spannableString2 = new SpannableString("Pebble");
                // "Pebble" gets the bold font and then the text_light colour, over its full
                // length.
                spannableString2.setSpan(new ColoredTypefaceSpan("", ResourcesCompat.getFont(typeWriter.getContext(), R.font.quicksand_bold)), 0, spannableString2.length(), 18);
                spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(typeWriter.getContext(), R.color.text_light)), 0, spannableString2.length(), 18);
                typeWriter.spannableText.append(spannableString2);
                // The delay scales with greeting length at 200 ms per character plus 700 ms. For
                // example, a 20-character greeting gives 20 × 200 + 700 = 4700 ms.
                welcomeActivity.handler.postDelayed(new HomeFragmentDelayedTask(welcomeActivity, 3), ((long) welcomeActivity.greeting.length()) * 200 + 700);
                return;
        }
    }
}
