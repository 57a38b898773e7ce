package app.elrevo;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import base.wysa.model.ElreVoModel;

/**
 * Tool-pack lists of the tools tab. ElreVoFragment.loadToolPacks puts a new LiveData in the field
 * of the endpoint it calls (GET /toolpacks or GET /sdk/toolpacks), and the call's callback posts
 * the reply into it.
 */
public class ElreVoViewModel extends ViewModel {
    public MutableLiveData<ElreVoModel> elreVoData = new MutableLiveData<>();
    public MutableLiveData<ElreVoModel> sdkElreVoData = new MutableLiveData<>();
}
