package listeners;

import android.net.Uri;
import android.view.View;

import app.common2.AppUtils;
import app.dialog.ScienceDialogFragment;

/**
 * "Read more" in the science popup opens the source page in the in-app web view.
 */
public final class ReadMoreClickListener implements View.OnClickListener {
    public final ScienceDialogFragment.ScienceItemFragment fragment;
    public final Uri url;

    public ReadMoreClickListener(ScienceDialogFragment.ScienceItemFragment fragment, Uri url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.showWebView(url.toString(), fragment.getChildFragmentManager(), null, true);
    }
}
