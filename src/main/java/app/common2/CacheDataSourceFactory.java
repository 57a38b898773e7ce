/*
 * Builds ExoPlayer data sources that serve media from an on-disk cache and fetch missing ranges
 * over HTTP, storing what they read. The constructor sets up the HTTP upstream with a user agent
 * built from the app name, plus a SimpleCache in the cache directory's "videos" folder that evicts
 * least-recently-used data beyond maxCacheSize bytes. Each createDataSource call wraps these in a
 * new CacheDataSource over that one shared cache.
 */
package app.common2;

import android.content.Context;

import base.wysa.R;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.io.File;

/**
 * A {@link DataSource.Factory} for {@link CacheDataSource}s.
 */
public class CacheDataSourceFactory implements DataSource.Factory {

    public static CacheDataSourceFactory instance;

    public SimpleCache cache;
    public final DefaultDataSourceFactory upstreamFactory;
    public final long fragmentSize;

    public CacheDataSourceFactory(Context context, long maxCacheSize, long fragmentSize) {
        this.fragmentSize = fragmentSize;
        String userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
        upstreamFactory = new DefaultDataSourceFactory(context, bandwidthMeter, httpDataSourceFactory);
        LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(maxCacheSize);
        // ExoPlayer allows only one SimpleCache per folder at a time, so this constructor should
        // run at most once per process.
        cache = new SimpleCache(new File(context.getCacheDir(), "videos"), evictor);
    }


    @Override
    public DataSource createDataSource() {
        // Blocks when another reader holds a lock on the same cached range rather than bypassing
        // the cache, and after a cache error reads from upstream; written data is split into cache
        // files of fragmentSize bytes.
        return new CacheDataSource(cache, upstreamFactory.createDataSource(),
                new FileDataSource(), new CacheDataSink(cache, fragmentSize),
                CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, new CacheDataSource.EventListener() {
            @Override
            public void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead) {
            }

            @Override
            public void onCacheIgnored(int reason) {
            }
        });
    }
}
