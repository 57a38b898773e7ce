package app.listeners;

import android.database.Cursor;

import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.model.CardsItem;
import base.wysa.ui.onBoarding.ActivityGpScreen;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Each method casts target to the type its interface expects, so an instance works only through
 * the interface that matches the object it was built with. Any other call throws
 * ClassCastException.
 */
public final class MultiCallback implements GenericCallback, SynchronizationGuard.CriticalSection, SQLiteEventStore.a_2, BasePlayer.ListenerInvocation, RequirementsWatcher.Listener {
    public final Object target;

    public MultiCallback(Object obj) {
        this.target = obj;
    }

    @Override // base.wysa.interfaceCallbacks.GenericCallback
    public final void callBack(Object arg) {
        ((ActivityGpScreen) this.target).handleAction((CardsItem) arg);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        // Runs the store's metric load as the guarded section and returns its result.
        return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
    }

    @Override // com.google.android.exoplayer2.BasePlayer.ListenerInvocation
    public final void invokeListener(Player.EventListener eventListener) {
        com.google.android.exoplayer2.a_2.b_2 playerState = (com.google.android.exoplayer2.a_2.b_2) this.target;
        eventListener.onPlayerStateChanged(playerState.m, playerState.a.e);
    }

    @Override // com.google.android.exoplayer2.scheduler.RequirementsWatcher.Listener
    public final void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int i) {
        DownloadManager downloadManager = (DownloadManager) this.target;
        int maxParallelDownloads = DownloadManager.DEFAULT_MAX_PARALLEL_DOWNLOADS;
        downloadManager.c(requirementsWatcher, i);
    }

    @Override // com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.a_2
    public final Object apply(Object obj) {
        // Groups rows by the long in column 0, creating a set the first time a key appears.
        // Columns 1 and 2 form each entry.
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;
        Encoding encoding = SQLiteEventStore.f;
        while (cursor.moveToNext()) {
            long j = cursor.getLong(0);
            Set set = (Set) map.get(Long.valueOf(j));
            if (set == null) {
                set = new HashSet();
                map.put(Long.valueOf(j), set);
            }
            set.add(new SQLiteEventStore.b_2(cursor.getString(1), cursor.getString(2)));
        }
        // Results go into the map passed in at construction, and the return value is always null.
        return null;
    }
}
