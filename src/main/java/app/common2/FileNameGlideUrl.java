/*
 * Glide URL model whose cache key is only the guessed file name, with spaces and "%20" turned into
 * "+", so hosts or queries don't split the cache.
 */
package app.common2;

import android.webkit.URLUtil;

import app.network.BindingAdapters;

import com.bumptech.glide.load.model.GlideUrl;

public class FileNameGlideUrl extends GlideUrl {

    public FileNameGlideUrl(String mediaUrl) {

        super(BindingAdapters.resolveUrl(mediaUrl));

    }

    @Override
    public String getCacheKey() {
        return URLUtil.guessFileName(toStringUrl(), null, null)
                .replace(" ", "+").replace("%20", "+");
    }

}
