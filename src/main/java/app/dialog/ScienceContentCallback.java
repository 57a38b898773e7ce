/*
 * Retrofit callback for the science content request made by ScienceDialogFragment. On an HTTP 200
 * it builds a pager adapter from the body and installs it on the fragment's pager. On a failure it
 * shows a short toast. Both paths first check getActivity() so nothing touches a detached
 * fragment.
 */
package app.dialog;

import app.ui.adapters.SciencePagerAdapter;

import android.widget.Toast;

import base.wysa.model.ScienceContent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScienceContentCallback implements Callback<ScienceContent> {
    public final ScienceDialogFragment fragment;

    public ScienceContentCallback(ScienceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ScienceContent> call, Response<ScienceContent> response) {
        if (fragment.getActivity() != null) {
            // Only exactly 200 fills the pager; any other code, even another 2xx, leaves it empty
            // with no message.
            if (response.code() == 200) {
                // The child fragment manager is used because the pages are fragments nested inside
                // the dialog.
                SciencePagerAdapter adapter = new SciencePagerAdapter(fragment.getChildFragmentManager(), response.body());
                fragment.viewPager.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onFailure(Call<ScienceContent> call, Throwable t) {
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), "Connection failedFlavourCall...", Toast.LENGTH_SHORT).show();
        }
    }
}
