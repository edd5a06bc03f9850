/*
 * Paints a two-colour court background split at the horizontal centre of its bounds, using colours
 * captured from MainActivity when the drawable is built.
 */
package graphics;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.galrolor.tennisscoreboard.MainActivity;

/**
 * The court: the left half in the activity's leftColor, the right half in its rightColor.
 */
public final class CourtBackgroundDrawable extends Drawable {
    public final int leftColor;
    public final int rightColor;
    public final Paint paint = new Paint();

    /**
     * The colours are copied once, so a colour change in the activity only shows in a newly built
     * drawable.
     */
    public CourtBackgroundDrawable(MainActivity activity) {
        this.leftColor = activity.leftColor;
        this.rightColor = activity.rightColor;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setColor(leftColor);
        // Rect.centerX is (left + right) >> 1, so bounds 0..1081 split at 540; both rectangles
        // share that edge and leave no gap.
        canvas.drawRect(bounds.left, bounds.top, bounds.centerX(), bounds.bottom, paint);
        paint.setColor(rightColor);
        canvas.drawRect(bounds.centerX(), bounds.top, bounds.right, bounds.bottom, paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
