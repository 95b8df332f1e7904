/*
 * Draws a digital clock onto a canvas supplied by the caller, reading every option from Settings2
 * on each call to drawClock. The constructor sets the paint defaults and reads the stored width
 * and height. Those two values, with the clock-size option, give the scale that every text size
 * and offset divides by. drawClock shifts the canvas and draws the time, the optional AM/PM
 * marker, the seconds and the battery percent around the centre, then the day above and the date
 * below, and finally restores the canvas. The battery percent comes from a receiver that is
 * registered on the first frame that needs it and stores the value in a field.
 */
package digitalclock.livewallpaper.clocklivewallpaper;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ClockDrawer {

	Paint paint;
	Context context;

	int width;
	int height;
	int orientation;

	/**
	 * Recomputed at the start of each drawClock call; text sizes are width / scale, and offsets
	 * are fractions of w / scale.
	 */
	Float scale;
	
	
	int batteryLevel;
	boolean batteryRegistered;

	/**
	 * Indexed by the stored date-format option, which is the row position tapped in dateselection,
	 * so this order must match that list.
	 */
	String dateFormats[] = {
			"d MMM yyyy", // 0
			"MMM d yyyy", // 1
			"yyyy MMM d", // 2

			"dd-MM-yyyy", // 3
			"yyyy-MM-dd", // 4
			"dd-yyyy-MM", // 5

			"d-MMM-yyyy", // 6
			"MMM-d-yyyy", // 7
			"yyyy-MMM-d", // 8

			"dd:MM:yyyy", // 9
			"yyyy:MM:dd", // 10
			"dd:yyyy:MM", // 11

	};

	String dayFormats[] = {
			"EEE", // 0
			"EEEE", // 1
	};
	
	private BroadcastReceiver batteryReceiver  = new BroadcastReceiver(){
	    @Override 
	    public void onReceive(Context context, Intent intent){
	        int rawlevel = intent.getIntExtra("level", -1);
	        int scale = intent.getIntExtra("scale", -1);
	        // Float division comes before scaling to a percent: level 45 of scale 100 gives 45. If
	        // both extras are missing, -1 / -1 gives 100.
	        batteryLevel = (int) ((float) rawlevel / scale * 100F);
	    }
	};

	public ClockDrawer(Context context) {

		this.context = context;
		paint = new Paint();
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		// Read once here, so a later change to the stored width or height is not seen by this
		// instance.
		width = Settings2.getWidth(context);
		height = Settings2.getHeight(context);

	}

	@SuppressLint("SimpleDateFormat")
	public void drawClock(Canvas c, int h, int w) {
		
		
		
		final Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/" + Settings2.fontFiles[Settings2.getFont(context)]);
		paint.setTypeface(font);
		

		// Equivalent to height * clockSize * 1.3 / width. With the defaults 480, 800 and 2.2 it is
		// about 4.77, so the time is drawn at about 480 / 4.77 ≈ 101 px; a larger clock-size value
		// raises scale and shrinks the text.
		scale = (float) (height / (width / (Settings2.getClockSize(context) * 1.3)));

		// Style 0 draws outlined glyphs with a stroke of scale / 5, about 0.95 px with the
		// defaults; any other value, including the default 1, fills them.
		if (Settings2.getStyle(context) == 0) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeWidth(scale / 5);
		} else {
			paint.setStyle(Paint.Style.FILL);

		}
		paint.setColor(Settings2.getColor(context));


		// 0 means portrait; in portrait the marker and seconds use a smaller divisor, which pushes
		// them further right.
		orientation = computeOrientation(w, h);

		c.save();

		
		
		
			// The shift stays in effect until the final restore, so the centre coordinate h / 2
			// lands at h / 4 on screen. For w 480 at the default scale, x moves left by about 14
			// px.
			c.translate(-w/(scale*7), -h/4);
			c.save();

			// Draw Time
			if (Settings2.getTimeFormat(context) == 0) {
				paint.setTextSize(width / scale);
				if (orientation == 0) {
					c.drawText(formatTime("hh:mm"), w / 2, h / 2, paint);

				} else {
					c.drawText(formatTime("hh:mm"), w / 2, h / 2, paint);
				}

				paint.setTextSize(width / (scale * 4));
				if (orientation == 0) {
					c.drawText(formatTime("a"), (float) (w / 2 + (w / (scale * 0.65))), h / 2 - (w / (scale * 2)), paint);
				} else {
					c.drawText(formatTime("a"), (float) (w / 2 + (w / (scale * 1.1))), (float) (h / 2 - (w / (scale * 3.5))), paint);
				}

			} else {
				paint.setTextSize(width / scale);
				if (orientation == 0) {
					c.drawText(formatTime("HH:mm"), w / 2, h / 2, paint);

				} else {
					c.drawText(formatTime("HH:mm"), w / 2, h / 2, paint);
				}
			}

			// A value of 0 means shown for seconds, battery, day and date alike, so with every
			// default at 0 all of them are drawn.
			if (Settings2.getShowSeconds(context) == 0) {
				paint.setTextSize(width / (scale * 4));
				if (orientation == 0) {
					c.drawText(formatTime("ss"), (float) (w / 2 + (w / (scale * 0.65))), h / 2, paint);
				} else {
					c.drawText(formatTime("ss"), (float) (w / 2 + (w / (scale * 1.1))), h / 2, paint);
				}
			}
			if (Settings2.getBattery(context) == 0) {
				paint.setTextSize(width / (scale * 4));
				
				IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
				// Registered once, on the first frame that shows the battery. The percent drawn
				// below is the value the receiver stored last, not one read in this frame.
				if (!batteryRegistered) {
					context.registerReceiver(batteryReceiver, ifilter);
					batteryRegistered = true;
				}
				// Until the first battery broadcast arrives, batteryLevel is still 0, so the first
				// frames show 0%.
				c.drawText(batteryLevel+"%", w / 2 + (w / (scale * 1)), h / 2 - (w / (scale * 1)), paint);
			}
			
			c.restore();

			
			// Show Day
			if (Settings2.getShowDay(context) == 0) {
				// When the battery is shown, in portrait it sits on the same baseline as the day,
				// to the right, so the day is moved left by w / (scale * 3.5).
				if (Settings2.getBattery(context) == 0) {
				paint.setTextSize(width / (scale * 3));
				if (orientation == 0) {
					c.drawText(formatTime(dayFormats[1]), (float) (w / 2 - (w / (scale * 3.5))), h / 2 - (w / (scale * 1)),
							paint);
				} else {
					c.drawText(formatTime(dayFormats[1]), (float) (w / 2 - (w / (scale * 3.5))), (float) (h / 2 - (w / (scale * 1.8))),
							paint);
				}
			}
				else
				{
					paint.setTextSize(width / (scale * 3));
					if (orientation == 0) {
						c.drawText(formatTime(dayFormats[1]), w / 2, h / 2 - (w / (scale * 1)),
								paint);
					} else {
						c.drawText(formatTime(dayFormats[1]), w / 2, (float) (h / 2 - (w / (scale * 1.8))),
								paint);
					}
				}
			}
			// Show Date

			if (Settings2.getShowDate(context) == 0) {
				paint.setTextSize(width / (scale * 3));
				if (orientation == 0) {
					c.drawText(formatTime(dateFormats[Settings2.getDateFormat(context)]), w / 2, h / 2 + (w / (scale * 2)),
							paint);
				} else {
					c.drawText(formatTime(dateFormats[Settings2.getDateFormat(context)]), w / 2, (float) (h / 2 + (w / (scale * 3.5))),
							paint);
				}
			}

		

		// Pops the outer save, which undoes the translate and returns the caller's canvas to its
		// state on entry.
		c.restore();

	}

	@SuppressLint("SimpleDateFormat")
	private String formatTime(String format) {

		SimpleDateFormat df = new SimpleDateFormat(format);
		// Builds a new formatter on each call, using the default locale and the current time, so
		// each item is formatted on its own.
		return df.format(Calendar.getInstance().getTime());

	}


	/**
	 * Returns 0 only when width is less than height, so a square canvas counts as 1.
	 */
	public int computeOrientation(int width, int height) {

		if (width < height) {
			return 0;
		} else {
			return 1;
		}
	}

}
