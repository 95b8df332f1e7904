/*
 * Lets the user pick a date pattern from a full-screen list whose rows preview today's date. The
 * position of the tapped row is stored as the date-format option, and the screen then closes. That
 * position becomes an index into the drawers' own pattern arrays, so this array's order must stay
 * the same as theirs.
 */
package digitalclock.livewallpaper.clocklivewallpaper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

public class dateselection extends Activity {

	ListView formList;
	
	String formats[] = {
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
	
	Context context=this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is called later in this
		// method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	     getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    		 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.date_selection);
		MainActivity.adManager.showBanner((RelativeLayout)findViewById(R.id.Ads_Layout), 1);
		
		DateFormatAdapter adapter=new DateFormatAdapter(dateselection.this, formats);
			
		formList=(ListView)findViewById(R.id.List);
		formList.setAdapter(adapter);
		
		formList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position equals the index in formats: the fifth row stores 4, which the
				// drawers read as yyyy-MM-dd.
				Settings2.setDateFormat(context, position);
				// finish only schedules the close, so the interstitial call after it still runs
				// with this activity as its context.
				finish();
				MainActivity.adManager.showInterstitialAd(context);
				
			}
		});
	}

}
