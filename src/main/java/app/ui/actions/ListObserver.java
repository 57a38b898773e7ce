package app.ui.actions;

import app.home.SosDialogFragment;
import app.ui.adapters.SosAdapter;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Observes the SOS list, and a null value is treated as a failed load.
 */
public final class ListObserver implements Observer {
    public final SosDialogFragment owner;

    public ListObserver(SosDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        SosDialogFragment sosDialogFragment = this.owner;
        // The progress bar is hidden either way. A non-null list only triggers the adapter, which
        // reads from viewModel, not from value.
        if (((List) value) != null) {
            sosDialogFragment.progressBar.setVisibility(View.GONE);
            sosDialogFragment.binding.setAdapter(new SosAdapter(sosDialogFragment.viewModel, new SosEventListener(sosDialogFragment)));
            return;
        }
        sosDialogFragment.progressBar.setVisibility(View.GONE);
        Toast.makeText(sosDialogFragment.getActivity(), "Failed to Connect", Toast.LENGTH_SHORT).show();
    }
}
