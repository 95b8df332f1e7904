/*
 * Builds an ACTION_CHANGE_LIVE_WALLPAPER intent whose extra names this package's Service and hands
 * it to the system. When no activity can take that intent, it shows a long toast instead. The
 * activity sets no layout and closes within onCreate.
 */
package digitalclock.livewallpaper.clocklivewallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Asks the system to preview Service as the live wallpaper, then closes.
 */
public class SetWallpaper extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent myIntent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		myIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, Service.class));
		try {startActivity(myIntent);}
		catch (ActivityNotFoundException e) {
			Toast.makeText(this, "You don't have Google Play installed or " +
					"Internet connection",Toast.LENGTH_LONG).show();
		}
		// Runs after either branch, so the screen closes whether the picker opened or the toast
		// was shown.
		finish();
	}
}
