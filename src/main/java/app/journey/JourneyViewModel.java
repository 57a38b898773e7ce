/*
 * Holds the journey as LiveData; JourneyCallback sets it, and null means the last request failed.
 */
package app.journey;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import base.wysa.model.JourneyModel;

public class JourneyViewModel extends ViewModel {

    public final MutableLiveData<JourneyModel> journey = new MutableLiveData<>();

}
