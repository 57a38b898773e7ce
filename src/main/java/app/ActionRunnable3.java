package app;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import b0.b_2;
import b0.c_2;
import b0.e_2;

import app.common2.AppUtils;
import app.ui.dialog.JsCallbacks.DialogHolder;
import app.ui.adapters.OnboardingAdapter.GridItemHolder;

import base.wysa.ui.BaseChatFragment;
import base.wysa.ui.HomeFragment;
import base.wysa.ui.media.ActivityTabMedia;
import base.wysa.ui.onBoarding.NickNameActivity;
import base.wysa.utils.ExpandableLayout;

/**
 * Runs one of several UI actions chosen by type. The object in view must have the runtime class
 * that the chosen case casts to, or run() throws ClassCastException.
 */
public final class ActionRunnable3 implements Runnable {
    public final int type;
    public final Object view;

    public ActionRunnable3(final Object view, final int type) {
        this.type = type;
        this.view = view;

    }

    @Override
    public final void run() {
        switch (this.type) {
            // Every type outside 0 to 8 lands here, so for those types view must be an
            // ExpandableLayout.
            default: {
                ((ExpandableLayout) this.view).isAnimating = Boolean.FALSE;
                break;
            }

            case 8: {
                final View loader = ((NickNameActivity) this.view).binding.loader;
                loader.setVisibility(View.VISIBLE);
                AppUtils.fadeIn(loader, 700);
                break;
            }
            case 7: {
                final ActivityTabMedia.MediaCallback listener = (ActivityTabMedia.MediaCallback) this.view;
                listener.outer.updateUi();
                break;
            }
            case 6: {
                final View v = (View) this.view;
                HomeFragment.hideView(v);
                break;
            }
            case 5: {
                final BaseChatFragment fragment = (BaseChatFragment) this.view;
                fragment.animateViews(true, true, new View[]{fragment.answerContainer});
                fragment.scrollToLatest(true);
                break;
            }
            case 4: {
                final ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) this.view;
                // Clears the posted flag first so that a later show can post again. If a hide
                // arrived in the meantime (mDismissed), the bar stays hidden.
                contentLoadingProgressBar.mPostedShow = false;
                if (!contentLoadingProgressBar.mDismissed) {
                    // Records when the bar became visible, so a later hide can measure how long it
                    // has been shown.
                    contentLoadingProgressBar.mStartTime = System.currentTimeMillis();
                    contentLoadingProgressBar.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            }
            case 3: {
                final Activity activity = (Activity) this.view;
                final ActivityCompat.PermissionCompatDelegate delegate = ActivityCompat.sDelegate;
                // A finishing activity is left alone: no recreate on any path.
                if (!activity.isFinishing()) {
                    final Class<?> loadClass = e_2.a;
                    boolean recreated = false;
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate();
                        recreated = true;
                    }
                    else {
                        // Every break out of this block leaves recreated false, so the plain
                        // recreate() at the end runs instead.
                        relaunch:
                        {
                            if (e_2.a() && e_2.f == null) {
                                break relaunch;
                            }
                            if (e_2.e == null && e_2.d == null) {
                                break relaunch;
                            }
                            try {
                                final Object value = e_2.c.get(activity);
                                if (value == null) {
                                    break relaunch;
                                }
                                final Object value2 = e_2.b.get(activity);
                                if (value2 == null) {
                                    break relaunch;
                                }
                                final Application application = activity.getApplication();
                                final e_2.a_2 callbacks = new e_2.a_2(activity);
                                application.registerActivityLifecycleCallbacks(callbacks);
                                // The c_2 post below follows on both the success path and the
                                // failure path. This pairs it with the registration just made,
                                // however the call ends.
                                e_2.g.post(new b_2(callbacks, value));
                                try {
                                    if (e_2.a()) {
                                        e_2.f.invoke(value2, new Object[] { value, null, null, 0, false, null, null, false, false });
                                    }
                                    else {
                                        activity.recreate();
                                    }
                                }
                                catch (Throwable t) {
                                    e_2.g.post(new c_2(application, callbacks));
                                    // The rethrow is caught by the outer catch, which leaves
                                    // recreated false and falls back to recreate().
                                    throw t;
                                }
                                e_2.g.post(new c_2(application, callbacks));
                                recreated = true;
                            }
                            catch (Throwable t2) {
                                // falls back to a plain recreate below
                            }
                        }
                    }
                    if (!recreated) {
                        activity.recreate();
                        break;
                    }
                    break;
                }
                break;
            }
            case 2: {
                ((ProgressDialog) this.view).dismiss();
                break;
            }
            case 1: {
                ((DialogHolder) this.view).dialog.dismissAllowingStateLoss();
                break;
            }
            case 0: {
                final GridItemHolder gridItemHolder = (GridItemHolder) this.view;
                gridItemHolder.binding.revealView.setVisibility(View.VISIBLE);
                AppUtils.fadeIn(gridItemHolder.binding.revealView, 700);
                break;
            }
        }
    }
}
