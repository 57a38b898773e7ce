package app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.wysa.R;
import base.wysa.model.AssessmentModel;
import base.wysa.ui.CheckInAssessmentActivity;

import app.ui.adapters.CheckinAdapter;

/**
 * Click handler for a check-in assessment row. It either hands the click to the activity or flips
 * the row's selection.
 */
public final class AssessmentToggleListener implements View.OnClickListener {
  public final CheckinAdapter adapter;
  public final CheckinAdapter.CheckinHolder holder;

  public AssessmentToggleListener(CheckinAdapter checkinAdapter, CheckinAdapter.CheckinHolder checkinHolder) {
    this.adapter = checkinAdapter;
    this.holder = checkinHolder;
  }

  @Override
  public final void onClick(View view) {
    CheckinAdapter checkinAdapter = this.adapter;
    CheckinAdapter.CheckinHolder checkinHolder = this.holder;
    // The view needs an Integer position tag and an AssessmentModel under R.string.object. If
    // either is missing, the cast or unboxing throws.
    int position = (Integer) view.getTag();
    AssessmentModel model = (AssessmentModel) view.getTag(R.string.object);
    boolean selected = model.getSelected();
    // Items of view type 3312 are passed on without toggling their selection
    if (checkinAdapter.getItemViewType(position) == 3312) {
      ((CheckInAssessmentActivity) checkinAdapter.listener).onAssessmentClicked(model);
    } else {
      TextView label = checkinHolder.titleView;
      LinearLayout layout = checkinHolder.container;
      boolean newSelected = !selected;
      // The row is redrawn with the new state before the model changes, so onSelectionChanged sees
      // both already updated.
      checkinAdapter.styleTextAndBackground(label, layout, newSelected, false);
      model.setSelected(newSelected);
      ((CheckInAssessmentActivity) checkinAdapter.listener).onSelectionChanged(model);
    }
  }
}
