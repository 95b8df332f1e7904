/*
 * Shows each date pattern as a list row with today's date rendered in that pattern next to the
 * pattern itself, both in the LED typeface held by MainActivity.
 */
package digitalclock.livewallpaper.clocklivewallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateFormatAdapter extends ArrayAdapter<String>{
	private final Activity activity;
	private final String[] formats;

	public DateFormatAdapter(Activity activity, String[] formats) {
		super(activity, R.layout.list_single, formats);
		this.activity = activity;
		this.formats = formats;

	}

	@SuppressLint({"ViewHolder", "InflateParams"})
	@Override
	public View getView(int position, View view, ViewGroup parent) {

		LayoutInflater inflater = activity.getLayoutInflater();
		// A fresh row is inflated on every call; the recycled view passed in is not reused.
		View rowView = inflater.inflate(R.layout.list_single, null, true);

		TextView date = (TextView) rowView.findViewById(R.id.txt);
		TextView format=(TextView)rowView.findViewById(R.id.txt1);
		
		// Evaluation runs left to right, so position + 1 is added as numbers first, and row 0
		// reads "1.  " followed by the formatted date.
		date.setText(position + 1 + ".  "+formatDate(formats[position]));
		format.setText("  (" + formats[position] + ")");
		
		date.setTypeface(MainActivity.ledTypeface);
		format.setTypeface(MainActivity.ledTypeface);
		

		return rowView;
	}
	
	@SuppressLint("SimpleDateFormat")
	private String formatDate(String f) {

		SimpleDateFormat df=new SimpleDateFormat(f);
		return df.format(Calendar.getInstance().getTime());
		
	}
}
