package app.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

/**
 * A popup's background: a rounded panel of one colour with an arrow on one side (direction: the
 * side, as a Gravity edge; gravity: where along that side; size: the arrow's height in px).
 */
public final class PopupOptions extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int direction, gravity, size;

    private PopupOptions(int direction, int gravity, int size, int color) {
        this.direction = direction;
        this.gravity = gravity;
        this.size = size;
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        RectF r = new RectF(getBounds());
        boolean vertical = direction == Gravity.TOP || direction == Gravity.BOTTOM;
        if (direction == Gravity.TOP) r.top += size; else if (direction == Gravity.BOTTOM) r.bottom -= size;
        else if (direction == Gravity.LEFT) r.left += size; else r.right -= size;
        canvas.drawRoundRect(r, size, size, paint);
        float length = vertical ? getBounds().width() : getBounds().height();
        int along = (vertical ? gravity & Gravity.HORIZONTAL_GRAVITY_MASK : gravity & Gravity.VERTICAL_GRAVITY_MASK);
        float at = along == Gravity.LEFT || along == Gravity.TOP ? size * 2 : along == Gravity.RIGHT || along == Gravity.BOTTOM ? length - size * 2 : length / 2;
        Path arrow = new Path();
        if (vertical) {
            float edge = direction == Gravity.TOP ? r.top : r.bottom, tip = direction == Gravity.TOP ? 0 : getBounds().bottom;
            arrow.moveTo(at - size, edge);
            arrow.lineTo(at, tip);
            arrow.lineTo(at + size, edge);
        } else {
            float edge = direction == Gravity.LEFT ? r.left : r.right, tip = direction == Gravity.LEFT ? 0 : getBounds().right;
            arrow.moveTo(edge, at - size);
            arrow.lineTo(tip, at);
            arrow.lineTo(edge, at + size);
        }
        arrow.close();
        canvas.drawPath(arrow, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static final class PopupOptionsBuilder {
        private int direction = Gravity.TOP, gravity = Gravity.CENTER, size, color = -1;

        public PopupOptionsBuilder(Context context) {
            size = (int) (10 * context.getResources().getDisplayMetrics().density);
        }

        public PopupOptionsBuilder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public PopupOptionsBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public PopupOptionsBuilder setSize(int size) {
            this.size = size;
            return this;
        }

        public PopupOptionsBuilder setColor(int color) {
            this.color = color;
            return this;
        }

        /** Sets the background on the view and pads the arrow's side so the content stays clear of it. */
        public void applyTo(View view) {
            view.setBackground(new PopupOptions(direction, gravity, size, color));
            view.setPadding(view.getPaddingLeft() + (direction == Gravity.LEFT ? size : 0), view.getPaddingTop() + (direction == Gravity.TOP ? size : 0),
                    view.getPaddingRight() + (direction == Gravity.RIGHT ? size : 0), view.getPaddingBottom() + (direction == Gravity.BOTTOM ? size : 0));
        }
    }
}
