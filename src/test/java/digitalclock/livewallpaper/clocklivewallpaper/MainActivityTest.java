/*
 * Robolectric tests that drive MainActivity through its first and second launch, its five buttons,
 * the back-key dialog and the ad fallbacks. Each test reads back what the activity stored through
 * Settings2 and AdPreferences. It reads the intents the activity started from the shadow's queue.
 * Ad results arrive as posted main-thread messages, so the tests idle the main looper before
 * checking what follows a failed load.
 */
package digitalclock.livewallpaper.clocklivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit makes a new instance per test, so each test gets its own created, started and resumed
	 * activity; MainActivity.adManager is static and is shared between them.
	 */
	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	@Test
	public void firstLaunchShowsButtonsAndStoresScreenAndOffsets() {
		int[] ids = {R.id.More_App, R.id.Wallpaper_Set, R.id.Settings, R.id.Btn_Rate_US, R.id.Share_Button};
		for (int id : ids) {
			assertSame(MainActivity.ledTypeface, ((Button) activity.findViewById(id)).getTypeface());
		}
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		assertEquals(metrics.widthPixels, Settings2.getWidth(activity));
		assertEquals(metrics.heightPixels, Settings2.getHeight(activity));
		// First launch stores a quarter of the screen height and a quarter of the width as
		// offsets: a 1920 by 1080 screen gives 480 and 270.
		assertEquals(metrics.heightPixels / 4, Settings2.getClockSpace(activity), 0);
		assertEquals(metrics.widthPixels / 4, Settings2.getClockSpaceHori(activity), 0);
		// secondLaunchKeepsStoredOffsets relies on this one-time flag of 1 to keep later launches
		// from overwriting the offsets.
		assertEquals(1, Settings2.getOneTime(activity));
	}

	@Test
	public void secondLaunchKeepsStoredOffsets() {
		Settings2.setClockSpace(activity, 5f);
		// The new activity shares the stored preferences, so if it recomputed the offset, the 5
		// would become a quarter of the height.
		Robolectric.setupActivity(MainActivity.class);
		assertEquals(5f, Settings2.getClockSpace(activity), 0);
	}

	@Test
	public void storeAndShareButtonsStartTheirIntents() {
		activity.findViewById(R.id.More_App).performClick();
		// getNextStartedActivity removes the intent it returns, so each click's intent is read in
		// turn.
		assertEquals("https://play.google.com/store/apps/developer?id=Example Apps",
				shadowOf(activity).getNextStartedActivity().getDataString());
		activity.findViewById(R.id.Btn_Rate_US).performClick();
		assertEquals("market://details?id=" + activity.getPackageName(),
				shadowOf(activity).getNextStartedActivity().getDataString());
		activity.findViewById(R.id.Share_Button).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The share intent travels inside the chooser as its EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Digital Clock Live Wallpaper", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(
				"https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
	}

	@Test
	public void linkWithNoAppShowsToast() {
		// With checkActivities on, startActivity throws ActivityNotFoundException for an intent
		// nothing resolves, which takes the toast path.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.findViewById(R.id.More_App).performClick();
		assertEquals("You don't have Google Play installed or Internet connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backShowsExitDialog() {
		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Would you Like to More Apps?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Dialog button clicks are handled through a posted message, so the looper must run before
		// the started intent exists.
		ShadowLooper.idleMainLooper();
		assertEquals("https://play.google.com/store/apps/developer?id=Example Apps",
				shadowOf(activity).getNextStartedActivity().getDataString());
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("market://details?id=" + activity.getPackageName(),
				shadowOf(activity).getNextStartedActivity().getDataString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The negative button closes the main screen instead of opening a store page.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void failedAdMobBannerFallsBackToStartApp() {
		RelativeLayout ads = (RelativeLayout) activity.findViewById(R.id.Ads_Layout);
		assertTrue(ads.getChildAt(0) instanceof AdView);
		// Runs the AdView's posted load failure; the fallback then adds a StartApp banner as the
		// second child.
		ShadowLooper.idleMainLooper();
		assertTrue(ads.getChildAt(1) instanceof BannerStandard);
		assertEquals(1, AdPreferences.getSplashCount(activity));
		// The ads area is a tenth of the screen height, for example 192 pixels on a 1920-pixel
		// screen.
		assertEquals(activity.getResources().getDisplayMetrics().heightPixels / 10, ads.getLayoutParams().height);
	}

	@Test
	public void failedAdMobInterstitialFallsBackToStartAppAndIdsAlternate() {
		final int[] startAppLoads = {0};
		// The counting subclass replaces loadAd, so fallback loads are counted without posting
		// their own failures.
		MainActivity.adManager.startAppAd = new StartAppAd(activity) {
			@Override
			public void loadAd(AdEventListener listener) {
				startAppLoads[0]++;
			}
		};
		MainActivity.adManager.showInterstitialAd(activity);
		// Successive calls alternate the interstitial id: interstitialId1 first, then
		// interstitialId2.
		assertEquals(MainActivity.adManager.interstitialId1, MainActivity.adManager.currentInterstitialId);
		MainActivity.adManager.showInterstitialAd(activity);
		assertEquals(MainActivity.adManager.interstitialId2, MainActivity.adManager.currentInterstitialId);
		// No fallback has run yet, because the AdMob failures are only posted, not delivered.
		assertEquals(0, startAppLoads[0]);
		ShadowLooper.idleMainLooper();
		// Each of the two posted failures led to one StartApp load.
		assertEquals(2, startAppLoads[0]);
	}
}
