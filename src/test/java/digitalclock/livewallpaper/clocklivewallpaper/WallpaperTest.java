/*
 * Runs the live-wallpaper engine of Service against Host, a fake surface that records every canvas
 * it hands out and every translate on them. showWallpaper takes the engine through creation,
 * sizing and visibility and lets the first frame draw. nextFrame advances the main looper by 500
 * ms for one more frame, and texts reads a frame's drawn strings in order. Settings2 values are
 * stored before showWallpaper, and broadcasts reach the engine through the application context.
 */
package digitalclock.livewallpaper.clocklivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;

import com.android.internal.view.BaseSurfaceHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	/** The host's part: a surface whose canvas draws on a bitmap. */
	static class Host extends BaseSurfaceHolder {
		/**
		 * lockCanvas adds one new 1080 by 1920 canvas per frame, so the list size counts frames
		 * and each frame keeps a separate drawing history.
		 */
		final List<Canvas> frames = new ArrayList<>();
		/**
		 * Holds every translate on any frame as {dx, dy}, in call order.
		 */
		final List<float[]> moves = new ArrayList<>();

		@Override public void onUpdateSurface() {}
		@Override public void onRelayoutContainer() {}
		@Override public boolean onAllowLockCanvas() { return true; }
		@Override public boolean isCreating() { return false; }
		@Override public void setKeepScreenOn(boolean screenOn) {}
		@Override public Canvas lockCanvas() {
			frames.add(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) {
				@Override public void translate(float dx, float dy) {
					moves.add(new float[] {dx, dy});
					super.translate(dx, dy);
				}
			});
			return frames.get(frames.size() - 1);
		}
		/**
		 * Posting does nothing, so each frame's canvas keeps its history for later checks.
		 */
		@Override public void unlockCanvasAndPost(Canvas canvas) {}
	}

	private final Context context = RuntimeEnvironment.getApplication();
	private final Host host = new Host();
	private Service service;
	private Service.LiveEngine engine;

	/** Settings2 values are set before this, as the settings screen leaves them. */
	private void showWallpaper() {
		service = Robolectric.setupService(Service.class);
		engine = (Service.LiveEngine) service.onCreateEngine();
		// Puts Host in the engine's surface-holder field, which is what the engine's
		// getSurfaceHolder returns.
		ReflectionHelpers.setField(engine, "mSurfaceHolder", host);
		engine.onCreate(host);
		engine.onSurfaceChanged(host, PixelFormat.RGBA_8888, 1080, 1920);
		engine.onVisibilityChanged(true);
		// Running the queued work draws frame 0.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void nextFrame() {
		// While the wallpaper is visible, 500 ms of main-looper time yields exactly one frame, as
		// the frame counts in stopsWhenHiddenAndRedrawsOnUnlock show.
		shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
	}

	private List<String> texts(int frame) {
		ShadowCanvas canvas = shadowOf(host.frames.get(frame));
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
			texts.add(canvas.getDrawnTextEvent(i).text);
		}
		return texts;
	}

	private static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	@Test
	public void setWallpaperAsksToPreviewService() {
		SetWallpaper activity = Robolectric.setupActivity(SetWallpaper.class);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		assertEquals(new ComponentName(activity, Service.class),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(activity.isFinishing());

		shadowOf(activity.getApplication()).checkActivities(true);
		Robolectric.setupActivity(SetWallpaper.class);
		assertEquals("You don't have Google Play installed or Internet connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void drawsClockFromStoredSettings() {
		Settings2.setTimeFormat(context, 1);
		Settings2.setDateFormat(context, 4);
		Settings2.setFont(context, 4);
		Settings2.setColor(context, Color.RED);
		Settings2.setBackground(context, 1);
		Settings2.setGlow(context, 1);
		Settings2.setNeon(context, 1);
		showWallpaper();
		// Level 45 of scale 50 shows as 45 * 100 / 50 = 90 percent.
		context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
		// Reading the time both before and after the frame lets the check pass across a minute
		// boundary.
		String before = now("HH:mm");
		nextFrame();

		// Frame 1 is the first frame drawn after the battery broadcast; its texts run time,
		// two-digit seconds, battery, weekday, date.
		List<String> texts = texts(1);
		String time = texts.get(0);
		assertTrue(time, time.equals(before) || time.equals(now("HH:mm")));
		assertTrue(texts.get(1).matches("\\d\\d"));
		assertEquals("90%", texts.get(2));
		assertEquals(now("EEEE"), texts.get(3));
		assertEquals(now("yyyy-MM-dd"), texts.get(4));
		assertEquals(5, texts.size());

		ShadowCanvas canvas = shadowOf(host.frames.get(1));
		// Background 1 fills with the clock colour at alpha 40.
		assertTrue(canvas.getDescription().contains("draw color " + Color.argb(40, 255, 0, 0)));
		assertEquals(Color.RED, canvas.getDrawnTextEvent(0).paint.getColor());
		// Font index 4 loads LED5.ttf, the file at that position.
		assertEquals("fonts/LED5.ttf", shadowOf(canvas.getDrawnTextEvent(0).paint.getTypeface()).getFontDescription().getFamilyName());

		// With the glow layer on too, each drawer keeps one battery registration however many
		// frames it draws.
		Settings2.setNeon(context, 0);
		nextFrame();
		nextFrame();
		nextFrame();
		assertEquals(2, shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).size());
	}

	@Test
	public void twelveHourClockShowsAmPmAndHidesWhatIsSwitchedOff() {
		Settings2.setShowSeconds(context, 1);
		Settings2.setShowDate(context, 1);
		Settings2.setShowDay(context, 1);
		Settings2.setBattery(context, 1);
		Settings2.setGlow(context, 1);
		Settings2.setNeon(context, 1);
		String before = now("hh:mm");
		showWallpaper();
		List<String> texts = texts(0);
		// Value 1 hides seconds, date, weekday and battery, and glow together with neon draws no
		// glow layer. With the time format left at its default, only the 12-hour time and the
		// AM/PM text remain.
		assertEquals(2, texts.size());
		assertTrue(texts.get(0), texts.get(0).equals(before) || texts.get(0).equals(now("hh:mm")));
		assertEquals(now("a"), texts.get(1));
	}

	@Test
	public void glowLayerFollowsGlowAndNeonSettings() {
		// {glow, neon, glow layers drawn in four frames}: neon alone flickers the glow, glow with
		// neon off keeps it on, and neither draws it.
		int[][] cases = {{0, 1, 4}, {0, 0, 2}, {1, 0, 2}, {1, 1, 0}};
		for (int[] c : cases) {
			Settings2.setGlow(context, c[0]);
			Settings2.setNeon(context, c[1]);
			// Host is shared by all cases, so clearing it keeps each count to this case's four
			// frames.
			host.frames.clear();
			showWallpaper();
			for (int i = 0; i < 3; i++) {
				nextFrame();
			}
			int glowLayers = 0;
			for (Canvas frame : host.frames) {
				// A glow layer is recognised by a mask filter on the paint of the first drawn
				// text.
				if (shadowOf(frame).getDrawnTextEvent(0).paint.getMaskFilter() != null) {
					glowLayers++;
				}
			}
			assertEquals("glow " + c[0] + " neon " + c[1], c[2], glowLayers);
			// Hiding stops this engine, so it draws no frames into Host during the next case.
			engine.onVisibilityChanged(false);
		}
	}

	@Test
	public void clockIsPlacedAtStoredOffsets() {
		Settings2.setClockSpace(context, 300f);
		Settings2.setClockSpaceHori(context, 20f);
		showWallpaper();
		// The first move is the wallpaper's own: a quarter of the stored width (480) less the
		// horizontal offset, and the vertical offset.
		assertEquals(100f, host.moves.get(0)[0], 0);
		assertEquals(300f, host.moves.get(0)[1], 0);
	}

	@Test
	public void stopsWhenHiddenAndRedrawsOnUnlock() {
		showWallpaper();
		nextFrame();
		// The first frame plus one from nextFrame.
		assertEquals(2, host.frames.size());
		engine.onVisibilityChanged(false);
		nextFrame();
		nextFrame();
		// While hidden, the engine draws nothing as time passes.
		assertEquals(2, host.frames.size());

		engine.onVisibilityChanged(true);
		shadowOf(Looper.getMainLooper()).idle();
		// Becoming visible draws a frame at once.
		assertEquals(3, host.frames.size());
		context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(Looper.getMainLooper()).idle();
		// ACTION_USER_PRESENT, sent when the device is unlocked, makes one more frame.
		assertEquals(4, host.frames.size());
	}
}
