package base.wysa.subscaleview;

import android.content.Context;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.ImageSource;

import app.image.ImageRequest;

/**
 * Zoomable full-screen image of the media dialogs. The zooming and tiling come from the
 * subsampling-scale-image-view library; this class takes the app's {@link ImageRequest}.
 */
public class SubsamplingScaleImageView extends com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView {

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the image of the request: its bitmap, its URI or its drawable resource.
     */
    public void setImage(ImageRequest request) {
        ImageSource source;
        if (request.bitmap != null) {
            source = ImageSource.bitmap(request.bitmap);
        } else if (request.uri != null) {
            source = ImageSource.uri(request.uri);
        } else {
            source = ImageSource.resource(request.resourceId);
        }
        if (request.width > 0 && request.height > 0) {
            source.dimensions(request.width, request.height);
        }
        setImage(source);
    }
}
