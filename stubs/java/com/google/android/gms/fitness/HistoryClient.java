/*
 * Stand-in for play-services-fitness (Google Fit), which no registry serves. Written from the
 * app's calls only: a plain in-memory store of the device's fitness data that returns the data
 * points and sessions put into it.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Reads and stores the device's data points. */
public class HistoryClient {

    static final List<DataPoint> STORE = new ArrayList<>();

    /** Keeps the data set's points; later reads return them. */
    public Task<Void> insertData(DataSet dataSet) {
        synchronized (STORE) {
            STORE.addAll(dataSet.getDataPoints());
        }
        return Tasks.forResult(null);
    }

    /**
     * Returns the stored points of the requested types inside the time range: in buckets of the
     * requested length when the request buckets by time, else in one data set per type.
     */
    public Task<DataReadResponse> readData(DataReadRequest request) {
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        List<DataPoint> points = new ArrayList<>();
        synchronized (STORE) {
            for (DataPoint point : STORE) {
                long time = point.getStartTime(TimeUnit.MILLISECONDS);
                if (time >= start && time < end && request.getDataTypes().contains(point.getDataType())) {
                    points.add(point);
                }
            }
        }
        long bucketLength = request.getBucketDuration(TimeUnit.MILLISECONDS);
        List<Bucket> buckets = new ArrayList<>();
        List<DataSet> dataSets = new ArrayList<>();
        if (bucketLength > 0) {
            for (long bucketStart = start; bucketStart < end; bucketStart += bucketLength) {
                long bucketEnd = Math.min(bucketStart + bucketLength, end);
                buckets.add(new Bucket(bucketStart, bucketEnd, dataSetsFor(request, points, bucketStart, bucketEnd)));
            }
        } else {
            dataSets.addAll(dataSetsFor(request, points, start, end));
        }
        return Tasks.forResult(new DataReadResponse(buckets, dataSets));
    }

    private static List<DataSet> dataSetsFor(DataReadRequest request, List<DataPoint> points, long start, long end) {
        List<DataSet> sets = new ArrayList<>();
        for (DataType type : request.getDataTypes()) {
            DataSet set = DataSet.create(type);
            for (DataPoint point : points) {
                long time = point.getStartTime(TimeUnit.MILLISECONDS);
                if (point.getDataType() == type && time >= start && time < end) set.add(point);
            }
            sets.add(set);
        }
        return sets;
    }
}
