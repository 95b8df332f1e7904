/*
 * Shows a full-screen list with a banner in Ads_Layout. In each row the first text is the font's
 * file name and the second is a sample time drawn in that font, loaded from assets/fonts. A tap
 * stores the row's position through Settings2.setFont, closes the screen and then asks the shared
 * ad manager for an interstitial.
 */
package digitalclock.livewallpaper.clocklivewallpaper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Lists the fonts of Settings2.fontFiles, each row in its own face, and saves the tapped row's
 * position as the font index.
 */
public class fontselection extends Activity {

	ListView fontList;

	/**
	 * Holds the activity for the anonymous adapter and listener, where this would name the inner
	 * object instead.
	 */
	Context context=this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	     getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    		 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.date_selection);
		// Uses the static adManager that MainActivity sets up; the tests start MainActivity first
		// for that reason.
		MainActivity.adManager.showBanner((RelativeLayout)findViewById(R.id.Ads_Layout), 1);

		// ArrayAdapter fills R.id.txt1 in each row with fontFiles[position]; the getView override
		// below adds only the sample.
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(fontselection.this, R.layout.list_single, R.id.txt1, Settings2.fontFiles) {
			@Override
			public View getView(int position, View view, ViewGroup parent) {
				View rowView = super.getView(position, view, parent);
				TextView sample = (TextView) rowView.findViewById(R.id.txt);
				// The integer addition runs before the string concatenation, so position 0 reads
				// "1.  12:45  ".
				sample.setText(position + 1 + ".  12:45  ");
				// A new Typeface is created from the asset on every getView call, recycled rows
				// included.
				sample.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + Settings2.fontFiles[position]));
				return rowView;
			}
		};

		fontList=(ListView)findViewById(R.id.List);
		fontList.setAdapter(adapter);

		fontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The list position is the index into Settings2.fontFiles, from 0 to 18.
				Settings2.setFont(context, position);
				// finish only marks the activity to close, so the interstitial is still requested
				// with this activity as its context.
				finish();
				MainActivity.adManager.showInterstitialAd(context);

			}
		});
	}

}
