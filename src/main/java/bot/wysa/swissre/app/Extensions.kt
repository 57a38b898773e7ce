/*
 * Formats the start and end times of Google Fit data points and sessions as time-of-day strings in
 * the default locale's time format, so the date part is dropped.
 */
package bot.wysa.swissre.app

import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.Session
import java.text.DateFormat
import java.util.concurrent.TimeUnit

val DataPoint.endTimeString: String
    get() = DateFormat.getTimeInstance().format(getEndTime(TimeUnit.MILLISECONDS))

val DataPoint.startTimeString: String
    get() = DateFormat.getTimeInstance().format(getStartTime(TimeUnit.MILLISECONDS))

val Session.endTimeString: String
    get() = DateFormat.getTimeInstance().format(getEndTime(TimeUnit.MILLISECONDS))

val Session.startTimeString: String
    get() = DateFormat.getTimeInstance().format(getStartTime(TimeUnit.MILLISECONDS))
