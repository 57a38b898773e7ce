/*
 * Swaps a check-in row's title for its text editor. It posts a delayed task that raises the
 * keyboard and focuses the editor, then attaches a text watcher bound to the adapter.
 */
package app;

import app.ui.adapters.AssessmentTextWatcher;
import app.ui.adapters.CheckinAdapter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class ShowEditorClickListener implements View.OnClickListener {
  public final CheckinAdapter adapter;
  public final CheckinAdapter.CheckinHolder holder;

  public ShowEditorClickListener(CheckinAdapter checkinAdapter, CheckinAdapter.CheckinHolder checkinHolder) {
    this.adapter = checkinAdapter;
    this.holder = checkinHolder;
  }

  @Override
  public final void onClick(View view) {
    CheckinAdapter checkinAdapter = this.adapter;
    CheckinAdapter.CheckinHolder checkinHolder = this.holder;
    // GONE frees the title's space for the editor shown in its place.
    checkinHolder.titleView.setVisibility(View.GONE);
    checkinHolder.editText.setVisibility(View.VISIBLE);
    // Shows the keyboard and focuses the editor shortly after it appears
    new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable2(checkinAdapter, checkinHolder, 0), 100L);
    // The watcher is attached right away, before the posted focus task runs, and each click adds
    // another one.
    checkinHolder.editText.addTextChangedListener(new AssessmentTextWatcher(checkinAdapter));
  }
}
