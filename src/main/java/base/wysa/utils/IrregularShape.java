package base.wysa.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A decorative soft blob drawn behind the media card's content, filled with a translucent white
 * (or the colour given to {@link #setShapeColor}).
 */
public class IrregularShape extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public IrregularShape(Context context) {
        this(context, null);
    }

    public IrregularShape(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x33FFFFFF);
    }

    public void setShapeColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Four uneven lobes joined by cubic curves, inside the view's bounds.
        path.reset();
        path.moveTo(w * 0.50f, h * 0.02f);
        path.cubicTo(w * 0.80f, h * 0.00f, w * 1.00f, h * 0.25f, w * 0.96f, h * 0.50f);
        path.cubicTo(w * 0.93f, h * 0.78f, w * 0.72f, h * 1.00f, w * 0.46f, h * 0.97f);
        path.cubicTo(w * 0.20f, h * 0.95f, w * 0.00f, h * 0.75f, w * 0.05f, h * 0.45f);
        path.cubicTo(w * 0.09f, h * 0.18f, w * 0.25f, h * 0.04f, w * 0.50f, h * 0.02f);
        path.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }
}
