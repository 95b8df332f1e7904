/*
 * Robolectric tests of the Settings screen: its option rows, which open two-choice dialogs; the
 * colour and background dialogs; three seek bars; and the two picker screens. Each test acts on
 * views by id, then reads the result back through Settings2. The expected numbers are therefore
 * the stored values, not what the screen shows.
 */
package digitalclock.livewallpaper.clocklivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import digitalclock.livewallpaper.clocklivewallpaper.colorpiker.ColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** The main screen makes the AdManager that the other screens use. */
	private final MainActivity main = Robolectric.setupActivity(MainActivity.class);
	/**
	 * Field initialisers run in order, so MainActivity exists before Settings is set up.
	 */
	private final Settings activity = Robolectric.setupActivity(Settings.class);

	/**
	 * Lets each row of the option table carry its Settings2 getter as a method reference.
	 */
	private interface Stored {
		int get(Context context);
	}

	@Test
	public void eachOptionDialogStoresZeroForFirstChoiceAndOneForSecond() {
		// Each row is {clickable row id, dialog title, getter}; the title check shows that the
		// right dialog opened.
		Object[][] options = {
				{R.id.Second_Layou, "Show Second Or Not", (Stored) Settings2::getShowSeconds},
				{R.id.Show_date_Or_Not_Layou, "Show Date Or Not", (Stored) Settings2::getShowDate},
				{R.id.Show_day_of_week_layou, "Show Day Of Week Or Not", (Stored) Settings2::getShowDay},
				{R.id.Show_Twelvw_And_TwentyFour_Hr, "Time Format", (Stored) Settings2::getTimeFormat},
				{R.id.Show_Glow_layou, "Clock Glow Effect", (Stored) Settings2::getGlow},
				{R.id.Show_Neon, "Clock Neon Effect", (Stored) Settings2::getNeon},
				{R.id.Show_Bat, "Show Battery Or Not", (Stored) Settings2::getBattery},
				{R.id.Style_Layou, "3D Digital Clock", (Stored) Settings2::getStyle},
		};
		for (Object[] option : options) {
			Stored stored = (Stored) option[2];
			for (int choice = 0; choice < 2; choice++) {
				activity.findViewById((Integer) option[0]).performClick();
				// Each click opens a new dialog, so the latest one is the one just opened.
				Dialog dialog = ShadowDialog.getLatestDialog();
				assertEquals(option[1], ((TextView) dialog.findViewById(R.id.textView1)).getText().toString());
				// textView2 is the first choice and should store 0; textView3 is the second and
				// should store 1.
				dialog.findViewById(choice == 0 ? R.id.textView2 : R.id.textView3).performClick();
				assertEquals(option[1] + " choice " + choice, choice, stored.get(activity));
			}
		}
	}

	@Test
	public void colourDialogStoresTouchedColourOnOkOnly() {
		Settings2.setColor(activity, 0xFF123456);
		activity.findViewById(R.id.color_piker_layou).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ColorPicker picker = (ColorPicker) dialog.findViewById(R.id.colorPicker);
		assertEquals(0xFF123456, picker.getColor());
		// A 200 by 200 layout puts the centre at (100, 100), so the touch at (100, 190) lands 90
		// pixels straight down.
		picker.layout(0, 0, 200, 200);
		long now = SystemClock.uptimeMillis();
		// Straight below the centre is a quarter turn clockwise on the ring: hue 270.
		picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 190, 0));
		// Cancel must leave the preset colour stored, even though the picker now holds another.
		dialog.findViewById(R.id.Cancel).performClick();
		assertEquals(0xFF123456, Settings2.getColor(activity));
		dialog.findViewById(R.id.button).performClick();
		// Hue 270 at full saturation and value gives red 128, green 0 and blue 255.
		assertEquals(0xFF8000FF, Settings2.getColor(activity));
	}

	@Test
	public void backgroundDialogStoresBlackOrClockColour() {
		activity.findViewById(R.id.Show_Back).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.Clock_Background).performClick();
		// The clock-colour background stores 1 and the black one stores 0.
		assertEquals(1, Settings2.getBackground(activity));
		activity.findViewById(R.id.Show_Back).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.Black_Background).performClick();
		assertEquals(0, Settings2.getBackground(activity));
	}

	@Test
	public void releasedBarsStoreSizeAndOffsets() {
		// The size pairs in these tests (25 to 4.0, 7 to 2.2 and 22 to 3.7) all fit size =
		// progress / 10 + 1.5.
		release(R.id.Clock_Size_SeekBar, 25);
		assertEquals(4.0f, Settings2.getClockSize(activity), 0.0001);
		// The offset bars store their progress unchanged, as a float.
		release(R.id.Clock_Space_SeekBar, 123);
		assertEquals(123f, Settings2.getClockSpace(activity), 0);
		release(R.id.Clock_Space_SeekBar_Horizontal, 45);
		assertEquals(45f, Settings2.getClockSpaceHori(activity), 0);
	}

	@Test
	public void barsReleasedUnmovedKeepStoredValues() {
		float space = Settings2.getClockSpace(activity);
		float hori = Settings2.getClockSpaceHori(activity);
		for (int id : new int[] {R.id.Clock_Size_SeekBar, R.id.Clock_Space_SeekBar, R.id.Clock_Space_SeekBar_Horizontal}) {
			release(id, ((SeekBar) activity.findViewById(id)).getProgress());
		}
		// 2.2 is the size for the bar's restored progress of 7, so an unmoved release changes
		// nothing.
		assertEquals(2.2f, Settings2.getClockSize(activity), 0.0001);
		assertEquals(space, Settings2.getClockSpace(activity), 0);
		assertEquals(hori, Settings2.getClockSpaceHori(activity), 0);
	}

	/**
	 * Sets the progress first, then calls the release callback that the screen saves on; no
	 * start-tracking call is made.
	 */
	private void release(int id, int progress) {
		SeekBar bar = (SeekBar) activity.findViewById(id);
		bar.setProgress(progress);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
	}

	@Test
	public void barsRestoreStoredValues() {
		// A fresh Settings screen shows the stored size of 2.2 as progress 7.
		assertEquals(7, ((SeekBar) activity.findViewById(R.id.Clock_Size_SeekBar)).getProgress());
		Settings2.setClockSize(activity, 3.7f);
		Settings2.setClockSpace(activity, 100f);
		// The second screen reads the new values back: 3.7 becomes progress 22, and the offset of
		// 100 becomes progress 100.
		Settings settings = Robolectric.setupActivity(Settings.class);
		assertEquals(22, ((SeekBar) settings.findViewById(R.id.Clock_Size_SeekBar)).getProgress());
		assertEquals(100, ((SeekBar) settings.findViewById(R.id.Clock_Space_SeekBar)).getProgress());
	}

	@Test
	public void dateAndFontRowsOpenPickers() {
		activity.findViewById(R.id.Datee_Format_Layou).performClick();
		// Each row starts its picker by explicit class, and getNextStartedActivity returns them in
		// order.
		assertEquals(dateselection.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.Font_Format_Layou).performClick();
		assertEquals(fontselection.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
