package app.ui.checklist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import base.wysa.model.TodoDetails;

public class TodoViewModel extends ViewModel {
    /**
     * Holds the fetched checklist; null means the fetch failed.
     */
    public MutableLiveData<TodoDetails> details;
}
