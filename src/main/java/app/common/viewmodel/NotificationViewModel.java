package app.common.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import base.wysa.model.LocalNotification;

import java.util.List;

/**
 * Holds the local notification schedule of the reminder editor. The screen creates the LiveData
 * before its first request; LocalNotificationsCallback publishes each reply into it.
 */
public class NotificationViewModel extends ViewModel {
    public MutableLiveData<List<LocalNotification>> localNotifications;
}
