/*
 * Draws a grey bitmap over whatever lies beneath the view and erases a round-capped line along
 * each finger move. Each move also marks the grid cells the stroke covers and, when a listener is
 * set, reports the cleared fraction from 0 to 1. The bitmap is made in onSizeChanged, so the view
 * must be laid out before touches arrive.
 */
package pelberel.winprise.scretchtowin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ads.AdConfig;

/**
 * A grey cover that finger moves clear. After each move it reports the share of the card cleared
 * so far, counted on a grid of cells whose centres the brush has passed over.
 */
public class ScratchCard extends View {

    public interface OnScratchListener {
        void onScratch(ScratchCard scratchCard, float visibilityPercent);
    }

    /**
     * The card is split into GRID × GRID = 400 cells for measuring progress, whatever its pixel
     * size.
     */
    public static final int GRID = 20;

    public final boolean[][] cleared = new boolean[GRID][GRID];
    public final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
    public OnScratchListener listener;
    public Bitmap cover;
    public Canvas coverCanvas;
    public float lastX, lastY;

    public ScratchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeCap(Paint.Cap.ROUND);
        brush.setStrokeWidth(AdConfig.dpToPx(context, 40));
        // CLEAR mode makes the stroke erase cover pixels to transparent instead of painting, and
        // the round cap fills the joints between segments.
        brush.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setOnScratchListener(OnScratchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        coverCanvas = new Canvas(cover);
        // A new size replaces the cover with a fresh, fully grey bitmap.
        coverCanvas.drawColor(Color.GRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(cover, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        // Only moves draw; ACTION_DOWN falls through to record the starting point, so the first
        // segment starts where the finger landed.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            coverCanvas.drawLine(lastX, lastY, x, y, brush);
            clearCells(lastX, lastY, x, y);
            invalidate();
            if (listener != null) {
                listener.onScratch(this, clearedShare());
            }
        }
        lastX = x;
        lastY = y;
        // Returning true claims the gesture, so later moves are delivered here.
        return true;
    }

    // Marks each cell whose centre lies within half a brush width of the segment.
    public void clearCells(float x0, float y0, float x1, float y1) {
        float radius = brush.getStrokeWidth() / 2, dx = x1 - x0, dy = y1 - y0;
        float lengthSquared = dx * dx + dy * dy;
        for (int row = 0; row < GRID; row++) {
            for (int col = 0; col < GRID; col++) {
                float cx = (col + 0.5f) * getWidth() / GRID, cy = (row + 0.5f) * getHeight() / GRID;
                // t is the cell centre's projection onto the segment, clamped to its ends; with a
                // 40 px stroke on a 400 px card, a move from (0,20) to (40,20) marks centre
                // (10,10) at t = 0.25 and distance 10, and (50,10) at t clamped to 1 and squared
                // distance 200 ≤ 400. A zero-length move uses t = 0 and measures from the point
                // itself.
                float t = lengthSquared == 0 ? 0 : ((cx - x0) * dx + (cy - y0) * dy) / lengthSquared;
                t = Math.max(0, Math.min(1, t));
                float ex = x0 + t * dx - cx, ey = y0 + t * dy - cy;
                if (ex * ex + ey * ey <= radius * radius) {
                    cleared[row][col] = true;
                }
            }
        }
    }

    public float clearedShare() {
        int count = 0;
        for (boolean[] row : cleared) {
            for (boolean cell : row) {
                if (cell) {
                    count++;
                }
            }
        }
        // For example, 200 marked cells give 0.5.
        return count / (float) (GRID * GRID);
    }
}
