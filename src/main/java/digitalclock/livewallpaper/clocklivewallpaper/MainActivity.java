/*
 * Launcher screen of the wallpaper app. onCreate makes the window full-screen, starts the ad SDK
 * and an AdManager held in a static field, loads the LED font into another static field, and wires
 * five buttons to store, wallpaper, settings and share intents. While the stored one-time flag is
 * 0, initSettings saves the screen size and the default clock offsets, which the wallpaper Service
 * later reads through Settings2. Pressing back opens a three-button dialog instead of closing, and
 * only its exit choice finishes the activity.
 */
package digitalclock.livewallpaper.clocklivewallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MainActivity extends Activity {
	Button rateButton,shareButton,settingsButton,wallpaperButton,moreAppsButton;
	Animation shakeAnimation;
	/**
	 * Static fields are replaced on every onCreate and stay null until the first onCreate runs.
	 */
	public static AdManager adManager;
	public static Typeface ledTypeface;
	/**
	 * Set at construction to this activity, the same object onCreate later stores in
	 * activityContext.
	 */
	Context context = this; 
	/**
	 * Used as the id query value of the developer-page URL in both the More Apps button and the
	 * exit dialog, and also passed to AdManager.
	 */
	String developerName = "Example Apps";
	Context activityContext;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE) ;                        
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);	                               
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
		setContentView(R.layout.activitymain);
		activityContext = this;
		// The four ad identifiers come from string resources, so changing ad units needs no code
		// change.
		adManager = new AdManager(context, context.getPackageName(), developerName,
				context.getResources().getString(R.string.Full_Screen_Ads),
				context.getResources().getString(R.string.Full_Screen_Ads1),
				context.getResources().getString(R.string.Banner_Ads),
				context.getResources().getString(R.string.Banner_Ads1));
		adManager.scheduleInterstitial(false, 3);
		adManager.showBanner((RelativeLayout)findViewById(R.id.Ads_Layout), 1);
		  
		// createFromAsset throws if fonts/LED.ttf is missing from assets, which would stop
		// onCreate before any button is wired.
		ledTypeface = Typeface.createFromAsset(getAssets(), "fonts/LED.ttf");
		shakeAnimation = AnimationUtils.loadAnimation(MainActivity.this,R.anim.milkshake);
		
		// initSettings stores 1 as its last step, so this branch keeps running until one first
		// launch has completed it.
		if (Settings2.getOneTime(activityContext) == 0) {
			initSettings();
		}
		
		// Each id must name a Button in activitymain: a missing id yields null, and the
		// setTypeface calls below would throw.
		moreAppsButton = (Button)findViewById(R.id.More_App);
		wallpaperButton = (Button)findViewById(R.id.Wallpaper_Set);
		settingsButton = (Button)findViewById(R.id.Settings); 
		rateButton = (Button)findViewById(R.id.Btn_Rate_US); 
		shareButton = (Button)findViewById(R.id.Share_Button); 
		
		moreAppsButton.setTypeface(ledTypeface); 
		wallpaperButton.setTypeface(ledTypeface); 
		settingsButton.setTypeface(ledTypeface);
		rateButton.setTypeface(ledTypeface);
		shareButton.setTypeface(ledTypeface);
		
		moreAppsButton.setOnClickListener(new OnClickListener() {
			@SuppressLint("ShowToast") @Override public void onClick(View v) {
				// If no activity handles this ACTION_VIEW, startActivity throws
				// ActivityNotFoundException, and the catch shows a toast instead of crashing.
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id="+developerName));
					try {startActivity(myIntent);}
					catch (ActivityNotFoundException e) {
						Toast.makeText(MainActivity.this, "You don't have Google Play installed or " +
								"Internet connection",Toast.LENGTH_LONG).show();
					}
				}
			});		
		wallpaperButton.setOnClickListener(new OnClickListener() {@Override public void onClick(View v) {
			startActivity(new Intent(MainActivity.this,SetWallpaper.class)); 
			}
		});
		settingsButton.setOnClickListener(new OnClickListener() {@Override public void onClick(View v) {
			startActivity(new Intent(MainActivity.this,Settings.class)); 
			}
		}); 
		rateButton.setOnClickListener(new OnClickListener() {
			@SuppressLint("ShowToast") @Override public void onClick(View v) {
				// The market scheme targets an installed store app directly, so without one the
				// catch path runs.
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getPackageName()));
    			try {startActivity(myIntent);}
    			catch (ActivityNotFoundException e) {
    				Toast.makeText(MainActivity.this, "You don't have Google Play installed or " +
    						"Internet connection",Toast.LENGTH_LONG).show();
    				}
				}
			});		
		shareButton.setOnClickListener(new OnClickListener() {
		      @Override
		      public void onClick(View v) {
		 
		        // Any failure while building or starting the chooser is swallowed, so the button
		        // then silently does nothing.
		        try {
		          Intent myIntent = new Intent(android.content.Intent.ACTION_SEND);
		          myIntent.setType("text/plain");
		          String shareSubject = context.getString(R.string.app_name);
		          myIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
		                  shareSubject);
		          
		          // With an app_name of Clock, the text is a newline, " Clock Live Wallpapers", a
		          // blank line, then this package's store details URL followed by a space and a
		          // blank line.
		          String shareText = "\n "+ context.getString(R.string.app_name) + " Live Wallpapers\n\n";
		          shareText = shareText + "https://play.google.com/store/apps/details?id=" + context.getPackageName() + " \n\n";

		          myIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
		          startActivity(Intent.createChooser(myIntent, "choose one"));
		        } catch(Exception e) {} 
		      }
		    });		
	}
	// First launch: store the screen size and the default clock offsets
	private void initSettings() {
		// widthPixels and heightPixels follow the current orientation, so the saved size depends
		// on how the device is held at first launch.
		DisplayMetrics metrics = activityContext.getResources().getDisplayMetrics();
		Settings2.setWidth(activityContext, metrics.widthPixels);
		Settings2.setHeight(activityContext, metrics.heightPixels);
		// Each default offset is a quarter of the stored size. For 1080 by 1920 the vertical
		// offset is 480 and the horizontal one is 270, so the Service's x shift is 1080/4 − 270 =
		// 0.
		Settings2.setClockSpace(activityContext, Float.valueOf(Settings2.getHeight(activityContext)/4));
		Settings2.setClockSpaceHori(activityContext, Float.valueOf(Settings2.getWidth(activityContext)/4)); 
		
		Settings2.setOneTime(activityContext, 1);
	}	 
		 
	/**
	 * Back never closes the activity directly; the dialog's buttons decide what happens.
	 */
	@Override public void onBackPressed() {
		showExitDialog("Would you Like to More Apps?");
	}
	public void showExitDialog(String message){
		 final AlertDialog dialog = new AlertDialog.Builder(this).create();
		 		 dialog.setTitle(getResources().getString(R.string.app_name));
		 		 dialog.setMessage(message);
		 		 // setButton, setButton2 and setButton3 fill the dialog's positive, negative and
		 		 // neutral button slots.
		 		 dialog.setButton("Yes", new DialogInterface.OnClickListener() {
		 		public void onClick(DialogInterface dialog, int which) {
		 		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id="+developerName));
		 				try{startActivity(myIntent);}
		 				catch (ActivityNotFoundException e) {
		 				Toast.makeText(MainActivity.this, "You don't have google play installed or " +
		 		 		"internet connection",Toast.LENGTH_LONG).show(); }
		 		 		 }
		 		 	 });
		 		 dialog.setButton2("No,Exit Now!", new DialogInterface.OnClickListener() {
		 		public void onClick(DialogInterface dialog, int which) {
		 				 dialog.dismiss();
		 				 // moveTaskToBack(true) sends the whole task behind other apps before
		 				 // finish, so the launcher appears even if other activities of this task
		 				 // remain.
		 				 moveTaskToBack(true);
		 				 finish();
		 			}});
		 		dialog.setButton3("Rate Us", new DialogInterface.OnClickListener() {
		 			public void onClick(DialogInterface dialog, int which) {
		 				// Same market intent as the Rate button, but the toast here mentions only
		 				// the missing store app.
		 				Uri uri=Uri.parse("market://details?id=" + getPackageName());
		 				Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
		 				try {startActivity(myIntent);}
		 				catch (ActivityNotFoundException e) {
		 					Toast.makeText(MainActivity.this, "You don't have Google Play installed",
		 					Toast.LENGTH_LONG).show();	}
		 					}
		 				});
		 		 		 dialog.show();
		 	 }
}
