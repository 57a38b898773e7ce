package app.ui.adapters;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the check-in's custom answer: whatever is typed in the "add your own" editor is stored
 * as the adapter's label, which the submit step turns into an extra selected option.
 */
public final class AssessmentTextWatcher implements TextWatcher {
    public final CheckinAdapter adapter;

    public AssessmentTextWatcher(CheckinAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        adapter.label = s.toString();
    }
}
