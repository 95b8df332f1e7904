/*
 * Live wallpaper service whose engine redraws a clock every 500 ms while visible. One RedrawTask
 * posted on a Handler drives the loop. scheduleDraw sets running and posts the task; drawFrame
 * paints the background, shifts the canvas by the Settings2 offsets, draws the glow layer and then
 * the main clock, and reposts itself while visible. Hiding the wallpaper clears running, drops
 * queued posts and unregisters the unlock receiver, which otherwise restarts drawing after the
 * user unlocks the screen.
 */
package digitalclock.livewallpaper.clocklivewallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class Service extends WallpaperService {
	Context context = this;
	@Override public Engine onCreateEngine() {
		return new LiveEngine();
	}

	public class LiveEngine extends Engine {
		/**
		 * Created in onCreate, so both drawers are null before the engine's onCreate runs.
		 */
		GlowClockDrawer glowDrawer;
		ClockDrawer clockDrawer;   
		/**
		 * Surface size from onSurfaceChanged, handed to both drawers; the canvas shift instead
		 * uses the size stored in Settings2.
		 */
		int height ;
		int width;
		int toggle = 0;
		
	    /**
	     * ACTION_USER_PRESENT arrives after an unlock and restarts the draw loop.
	     */
	    private final BroadcastReceiver screenUnlockReceiver = new BroadcastReceiver() {
	        @Override public void onReceive(Context context, Intent intent) {
	            if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
	                scheduleDraw();}
	        }
	    };
		/**
		 * Bound to the looper of the thread that builds the engine, so every redraw runs on that
		 * thread.
		 */
		private final Handler handler = new Handler();
		private final RedrawTask redrawTask = new RedrawTask();
		boolean visible = true;
		boolean running = false;
		boolean resumeRequested = false;
		long lastDrawTime = System.currentTimeMillis();
		
		public LiveEngine() {
		}

		@Override public void onCreate(SurfaceHolder surfaceHolder) {
			clockDrawer = new ClockDrawer(getBaseContext());
			glowDrawer = new GlowClockDrawer(getBaseContext());
			setTouchEventsEnabled(true);
			super.onCreate(surfaceHolder);
		}

		@Override public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			if (visible) {
				// Registering on each show pairs with the unregister on hide; the catch there
				// covers a hide that had no prior register.
				registerReceiver(screenUnlockReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
				scheduleDraw();
			} else {
				// A redrawTask already running sees running false and returns at once.
				running = false;
				handler.removeCallbacks(redrawTask);
				try {unregisterReceiver(screenUnlockReceiver);
				} catch (IllegalArgumentException ignored) {}
			}
		}

		@Override public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
		 	super.onSurfaceDestroyed(surfaceHolder);
			visible = false;
			handler.removeCallbacks(redrawTask);
		}

		@Override public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
			this.width = width;
			this.height = height;
			scheduleDraw();
			super.onSurfaceChanged(surfaceHolder, format, width, height);
		}

		private void drawFrame() {
			// Returning without a repost ends the loop until scheduleDraw runs again.
			if(!running) return;
			// scheduleDraw can post while a repost is still queued; clearing here leaves only the
			// repost below pending.
			handler.removeCallbacks(redrawTask);
			lastDrawTime = System.currentTimeMillis();
			final SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = null;
			try {
				// lockCanvas gives null when the surface is not ready; that frame is skipped but
				// the repost still happens.
				canvas = holder.lockCanvas();
				if (canvas != null) {
					if (Settings2.getBackground(context) == 0) {
						canvas.drawColor(Color.BLACK); 
					} else if (Settings2.getBackground(context) == 1) {
						// Only the RGB bytes are kept and drawn at alpha 40 over black, so
						// 0xFF0000 gives roughly (40,0,0). Any background value other than 0 or 1
						// skips clearing.
						int color = Settings2.getColor(context);
						canvas.drawColor(Color.BLACK);
						canvas.drawColor(Color.argb(40, (color >> 16) 
								& 0xff, (color >> 8) & 0xff,(color >> 0) 
								& 0xff));
					} 
					canvas.translate((Settings2.getWidth(context)/4) - Settings2.getClockSpaceHori(context),
							Settings2.getClockSpace(context));
					// toggle makes the glow layer draw only every other frame
					if (Settings2.getGlow(context) == 1) {
						if (Settings2.getNeon(context) != 1) {
							if (toggle == 0) {
								glowDrawer.drawClock(canvas, height, width); 
								toggle = 1; 
							} else {
								toggle = 0; 
							}
						}
					} else {
						if (Settings2.getNeon(context) == 1) {
							glowDrawer.drawClock(canvas, height, width);
						} else {
							if (toggle == 0) {
								glowDrawer.drawClock(canvas, height, width); 
								toggle = 1; 
							} else {
								toggle = 0; 
							}
						}
					}
					// Drawn last so the main clock sits on top of the glow layer.
					clockDrawer.drawClock(canvas, height, width); 
				}
			} finally {
				// A canvas must be posted only if lockCanvas returned one, and always then, even
				// when drawing throws.
				if (canvas != null)
					holder.unlockCanvasAndPost(canvas);
			}
			if (visible){
				// The fixed delay follows each frame, so one cycle is 500 ms plus the drawing
				// time.
				handler.postDelayed(redrawTask, 500);
				}
		}

		private void scheduleDraw() {
			running = true;
			handler.post(redrawTask);
		} 
		/**
		 * A single shared instance lets removeCallbacks cancel every queued post of it.
		 */
		public class RedrawTask implements Runnable {
			@Override public void run() {
				if (resumeRequested) {
					resumeRequested = false;
					scheduleDraw();
				} else {
					drawFrame(); 
				}
			}
		}
	}
}
