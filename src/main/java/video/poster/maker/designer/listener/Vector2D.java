/*
 * Adds in-place normalization to PointF and the signed angle from one vector to another in
 * degrees; angleBetween normalizes, and so changes, both arguments.
 */
package video.poster.maker.designer.listener;

import android.graphics.PointF;

public class Vector2D extends PointF {
    public static float angleBetween(Vector2D from, Vector2D to) {
        from.normalize();
        to.normalize();
        return (float) ((Math.atan2(to.y, to.x) - Math.atan2(from.y, from.x)) * 57.29577951308232);
    }

    public void normalize() {
        float x = this.x;
        float y = this.y;
        float length = (float) Math.sqrt(x * x + y * y);
        this.x /= length;
        this.y /= length;
    }
}
