package listeners

import base.wysa.model.WBSStatus
import base.wysa.ui.Wysa
import com.google.android.gms.tasks.OnFailureListener

/**
 * A failed Google Fit read ends the sync: observers of the wellbeing status see ERROR_SYNCING.
 */
class FitFailureListener : OnFailureListener {

    override fun onFailure(e: Exception) {
        Wysa.getInstance().obsWbsStatus.postValue(WBSStatus.ERROR_SYNCING)
    }

    companion object {
        val instance = FitFailureListener()
    }
}
