/*
 * Draws a downward-pointing arrow filling the drawable's bounds, reusing the outline in arrowPath
 * until the bounds' size changes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class ArrowDrawable extends BaseDrawable {
    public int lastWidth = 0;
    public int lastHeight = 0;
    public Path arrowPath = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = this.getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // The cache starts at 0×0, so empty bounds draw an empty path.
        if (this.lastWidth != width || this.lastHeight != height) {
            // Shaft and wing thickness is 30/225 of the width in integer math: width 225 gives 30,
            // width 100 gives 13.
            int linew = 30 * width / 225;
            this.arrowPath.reset();
            // For linew 30, deltax ≈ 21.2 offsets a 45-degree wing edge by 30 pixels, and ly ≈
            // 42.4 is the vertical gap between edges 30 apart.
            float deltax = (float) (linew * Math.sin(Math.PI / 4));
            float ly = (float) (linew / Math.sin(Math.PI / 4));
            this.arrowPath.moveTo((float) (width / 2), (float) height);
            this.arrowPath.lineTo(0.0F, (float) (height / 2));
            this.arrowPath.lineTo(deltax, (float) (height / 2) - deltax);
            this.arrowPath.lineTo((float) (width / 2 - linew / 2), (float) height - ly - (float) (linew / 2));
            this.arrowPath.lineTo((float) (width / 2 - linew / 2), 0.0F);
            this.arrowPath.lineTo((float) (width / 2 + linew / 2), 0.0F);
            this.arrowPath.lineTo((float) (width / 2 + linew / 2), (float) height - ly - (float) (linew / 2));
            this.arrowPath.lineTo((float) width - deltax, (float) (height / 2) - deltax);
            this.arrowPath.lineTo((float) width, (float) (height / 2));
            this.arrowPath.close();
            this.lastWidth = width;
            this.lastHeight = height;
        }

        canvas.drawPath(this.arrowPath, this.paint);
    }
}
