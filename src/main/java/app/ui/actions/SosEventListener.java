/*
 * Click and deep-link callbacks that forward into a screen held as an untyped target. SOS item
 * clicks expect a SosDialogFragment, and Branch init completion expects a SplashActivity; a
 * mismatched target throws ClassCastException. A click logs an analytics event for the helpline or
 * resources section. It runs the item's action when the item has one, and always reports the
 * chosen action to the bot API.
 */
package app.ui.actions;

import app.api.ApiClient;
import app.home.NoOpMapCallback;
import app.home.SosDialogFragment;
import app.ui.adapters.SosDetailAdapter.SosActionListener;

import android.os.Bundle;
import android.text.TextUtils;

import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.model.SosModel;

import bot.wysa.swissre.acitivities.SplashActivity;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

public final class SosEventListener implements SosActionListener, Branch.BranchReferralInitListener {

    public final Object target;

    public SosEventListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onActionClick(String str, SosModel.SosContent sosContent) {
        SosDialogFragment sosDialogFragment = (SosDialogFragment) target;
        Objects.requireNonNull(sosDialogFragment);
        // action stays "non" when the section is unknown or the item has no action, so the server
        // log still receives a value.
        String action = "non";
        // A null section name throws NullPointerException before any event is logged.
        Objects.requireNonNull(str);
        Bundle bundle;
        // helpline is matched case-sensitively, while resources ignores case. For example,
        // "Helpline" matches neither branch, so only "non" is reported.
        if (str.equals("helpline")) {
            // Helpline events also carry VALUE; resources events carry only ACTION and CONTENT.
            Bundle bundle2 = new Bundle();
            bundle2.putString("ACTION", sosContent.getAction());
            bundle2.putString("CONTENT", sosContent.getContent());
            bundle2.putString("VALUE", sosContent.getValue());
            BaseChatApplication.logEvent(new Constants.EventProperty("SSS_H_CLICKED", bundle2));
            // TextUtils.isEmpty treats null and "" alike; either one skips handleSosAction.
            if (!TextUtils.isEmpty(sosContent.getAction())) {
                action = sosContent.getAction();
                sosDialogFragment.handleSosAction(sosContent);
            }
        } else if (str.equalsIgnoreCase("resources")) {
            bundle = new Bundle();
            bundle.putString("ACTION", sosContent.getAction());
            bundle.putString("CONTENT", sosContent.getContent());
            BaseChatApplication.logEvent(new Constants.EventProperty("SSS_R_CLICKED", bundle));
            if (!TextUtils.isEmpty(sosContent.getAction())) {
                action = sosContent.getAction();
                sosDialogFragment.handleSosAction(sosContent);
            }
        }
        // This report is sent for every click, whichever branch ran.
        HashMap hashMap = new HashMap();
        hashMap.put("value", action);
        hashMap.put("type", "sos_screen");
        // The call is enqueued, so the request runs off the UI thread and NoOpMapCallback receives
        // the reply.
        ApiClient.instance.botApi.logEvent(hashMap).enqueue(new NoOpMapCallback(sosDialogFragment));
    }

    @Override
    public final void onInitFinished(JSONObject jSONObject, BranchError branchError) {
        // branchError is not examined; routing uses whatever jSONObject holds.
        SplashActivity.routeAfterDeepLink((SplashActivity) target, jSONObject);
    }
}
