/*
 * Robolectric tests for the two list pickers. Each test checks the row count and one row's
 * rendering, and that a tap stores the row's position and closes the picker. The stored index is
 * read back through the Settings2 getters in the same process.
 */
package digitalclock.livewallpaper.clocklivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

	/** The main screen makes the AdManager that the other screens use. */
	private final MainActivity main = Robolectric.setupActivity(MainActivity.class);

	@Test
	public void dateselectionListsTodayInEachPatternAndStoresTappedIndex() {
		dateselection activity = Robolectric.setupActivity(dateselection.class);
		ListView list = (ListView) activity.findViewById(R.id.List);
		assertEquals(12, list.getAdapter().getCount());
		// getView with no recycled view inflates a fresh row; position 4 is the fifth pattern,
		// hence the label 5.
		TextView date = (TextView) list.getAdapter().getView(4, null, list).findViewById(R.id.txt);
		assertEquals("5.  " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()), date.getText().toString());
		// performItemClick calls the item click listener directly with position and id 4; the
		// listener does not use the null view.
		list.performItemClick(null, 4, 4);
		assertEquals(4, Settings2.getDateFormat(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fontselectionListsEachFontInItsFaceAndStoresTappedIndex() {
		fontselection activity = Robolectric.setupActivity(fontselection.class);
		ListView list = (ListView) activity.findViewById(R.id.List);
		// There are nineteen fonts at positions 0 to 18, and the last row is the one checked.
		assertEquals(19, list.getAdapter().getCount());
		View row = list.getAdapter().getView(18, null, list);
		assertEquals("LED19.ttf", ((TextView) row.findViewById(R.id.txt1)).getText().toString());
		Typeface sample = ((TextView) row.findViewById(R.id.txt)).getTypeface();
		// The shadow typeface records the asset path as its family name, which shows which file
		// was loaded.
		assertEquals("fonts/LED19.ttf", shadowOf(sample).getFontDescription().getFamilyName());
		list.performItemClick(null, 18, 18);
		assertEquals(18, Settings2.getFont(activity));
		assertTrue(activity.isFinishing());
	}
}
