package tasks;

import base.wysa.ui.onBoarding.OnBoardReferralAct;

import org.json.JSONException;

/**
 * Kind 1 sends the typed referral code of the referral screen; redeemCode handles the reply and
 * closes the progress dialog. A code that cannot be put into the request closes it here.
 */
public final class RedeemCodeRunnable implements Runnable {
    public final int kind;
    public final OnBoardReferralAct activity;
    public final String code;

    public RedeemCodeRunnable(OnBoardReferralAct activity, String code, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void run() {
        try {
            activity.redeemCode(code);
        } catch (JSONException e) {
            e.getMessage();
            activity.dismissProgress();
        }
    }
}
