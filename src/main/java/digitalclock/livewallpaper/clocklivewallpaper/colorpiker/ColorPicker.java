/*
 * Draws a hue ring and a centre disc in onDraw, both sized from the view's current width and
 * height. Any touch turns its angle from the centre into a hue and passes it to setColor. setColor
 * stores the colour, repaints the disc and asks for a redraw, and getColor returns whatever
 * setColor last stored.
 */
package digitalclock.livewallpaper.clocklivewallpaper.colorpiker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A hue ring: touching or dragging picks the full-strength colour at that angle, and the centre
 * shows the current colour.
 */
public class ColorPicker extends View {
	/** Clockwise from the right, as SweepGradient lays them: hue 0, 300, 240, 180, 120, 60, 0. */
	private static final int[] HUES = {
			Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED
	};

	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Holds 0 until setColor is first called.
	 */
	private int color;

	public ColorPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		ringPaint.setStyle(Paint.Style.STROKE);
	}

	public void setColor(int color) {
		this.color = color;
		centerPaint.setColor(color);
		invalidate();
	}

	public int getColor() {
		return color;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(cx, cy);
		// For a 200-pixel-square view the radius is 100, so the stroke is 25 wide around a circle
		// of radius 87.5; the ring then spans 75 to 100 and meets the view's edge.
		ringPaint.setStrokeWidth(radius / 4);
		ringPaint.setShader(new SweepGradient(cx, cy, HUES, null));
		canvas.drawCircle(cx, cy, radius * 7 / 8, ringPaint);
		// The disc of radius 50 leaves a gap up to the ring's inner edge at 75.
		canvas.drawCircle(cx, cy, radius / 2, centerPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Screen y grows downwards, so the angle runs clockwise like the ring.
		double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
		// The % 360 folds atan2's range of -180 to 180 into a hue: a touch straight above the
		// centre gives -90, and 450 % 360 = 90; a touch to the right gives 0, and 360 folds to 0.
		setColor(Color.HSVToColor(new float[] {(float) ((360 - angle) % 360), 1, 1}));
		// Every action recolours, including moves and the final lift, and returning true keeps the
		// rest of the gesture coming to this view.
		return true;
	}
}
