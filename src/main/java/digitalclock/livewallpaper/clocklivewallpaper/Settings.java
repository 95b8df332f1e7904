/*
 * Runs the settings screen for the clock wallpaper. onCreate looks up each row and seek bar,
 * restores their values from Settings2 and attaches listeners, and each listener writes the user's
 * choice back through a Settings2 setter. Seek bars save only when the finger lifts, while the
 * colour, background and on/off dialogs save as soon as an option is tapped. Several choices also
 * request an interstitial through the shared MainActivity.adManager, which must already be
 * non-null when this activity starts. Labels take MainActivity.ledTypeface, and date and font
 * choices open the dateselection and fontselection activities.
 */
package digitalclock.livewallpaper.clocklivewallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import digitalclock.livewallpaper.clocklivewallpaper.colorpiker.ColorPicker;

public class Settings extends Activity{
	RelativeLayout colorPickerLayout;
	RelativeLayout dateFormatLayout,fontFormatLayout;
	RelativeLayout styleLayout,secondLayout,showDateLayout,showDayLayout,showTimeFormatLayout,showGlowLayout,showNeonLayout,showBatLayout,showBackLayout;
	SeekBar clockSizeSeekBar,clockSpaceSeekBar,clockSpaceHorizontalSeekBar;
	
	/**
	 * Captured when the activity is constructed, so the anonymous listeners below can pass the
	 * activity as a Context without writing Settings.this.
	 */
	Context context = this;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Both window requests must come before setContentView, because calling
		// requestWindowFeature after content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.settings);
		
		// Type 1 asks for a SMART_BANNER. The ad container's parent must be a RelativeLayout,
		// because showBanner casts its layout params.
		MainActivity.adManager.showBanner((RelativeLayout)findViewById(R.id.Ads_Layout), 1);
		
		// These lookups only work after setContentView. Each id must exist in R.layout.settings,
		// or the field stays null and the listener setup further down throws NullPointerException.
		colorPickerLayout = (RelativeLayout) findViewById(R.id.color_piker_layou);
		
		//SeekBars ...........................................................................................
		clockSizeSeekBar = (SeekBar) findViewById(R.id.Clock_Size_SeekBar);
		clockSpaceSeekBar = (SeekBar) findViewById(R.id.Clock_Space_SeekBar);
		clockSpaceHorizontalSeekBar = (SeekBar) findViewById(R.id.Clock_Space_SeekBar_Horizontal);
		
		//Date and Font Format Layouts .........................................................................
		dateFormatLayout = (RelativeLayout) findViewById(R.id.Datee_Format_Layou);
		fontFormatLayout = (RelativeLayout) findViewById(R.id.Font_Format_Layou);
		
		//Style Layout................................
		styleLayout = (RelativeLayout) findViewById(R.id.Style_Layou);
		
		
		//Remaining Layout.................................
		secondLayout = (RelativeLayout) findViewById(R.id.Second_Layou);
		showDateLayout = (RelativeLayout) findViewById(R.id.Show_date_Or_Not_Layou);
		showDayLayout = (RelativeLayout) findViewById(R.id.Show_day_of_week_layou);
		showTimeFormatLayout = (RelativeLayout) findViewById(R.id.Show_Twelvw_And_TwentyFour_Hr);
		showGlowLayout = (RelativeLayout) findViewById(R.id.Show_Glow_layou);
		showNeonLayout = (RelativeLayout) findViewById(R.id.Show_Neon);
		showBatLayout = (RelativeLayout) findViewById(R.id.Show_Bat);
		showBackLayout = (RelativeLayout) findViewById(R.id.Show_Back );
		
		
		
		((TextView) findViewById(R.id.txt1)).setTypeface(MainActivity.ledTypeface);
		((TextView) findViewById(R.id.txt2)).setTypeface(MainActivity.ledTypeface);
		((TextView) findViewById(R.id.txtt)).setTypeface(MainActivity.ledTypeface);
		((TextView) findViewById(R.id.txtt1)).setTypeface(MainActivity.ledTypeface);
		((TextView) findViewById(R.id.txt7)).setTypeface(MainActivity.ledTypeface);
		((TextView) findViewById(R.id.txt3)).setTypeface(MainActivity.ledTypeface);
		((TextView) findViewById(R.id.txt3f)).setTypeface(MainActivity.ledTypeface);
		((TextView) findViewById(R.id.txt3d)).setTypeface(MainActivity.ledTypeface);
		((TextView) findViewById(R.id.txt4)).setTypeface(MainActivity.ledTypeface);
		((TextView) findViewById(R.id.txt5)).setTypeface(MainActivity.ledTypeface);
		((TextView) findViewById(R.id.txt6)).setTypeface(MainActivity.ledTypeface);
		((TextView) findViewById(R.id.txt8)).setTypeface(MainActivity.ledTypeface);
		((TextView) findViewById(R.id.txt81)).setTypeface(MainActivity.ledTypeface);
		((TextView) findViewById(R.id.txt9)).setTypeface(MainActivity.ledTypeface);
		((TextView) findViewById(R.id.txt10)).setTypeface(MainActivity.ledTypeface);
		
		
		// With a max of 75, the bar covers sizes from 1.5 at progress 0 to 9.0 at progress 75, in
		// steps of 0.1.
		clockSizeSeekBar.setMax(75);
		// The stored size is mapped back to the nearest step. For example, size 2.2 restores
		// progress 7.
		clockSizeSeekBar.setProgress(Math.round(Settings2.getClockSize(context) * 10) - 15);
		// The size is written only from onStopTrackingTouch, so dragging saves nothing until
		// release, and a setProgress call alone never saves.
		clockSizeSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() 
		{
			// Holds the last value from onProgressChanged, starting at the restored progress so a
			// release without a move stores the size shown. It shares the callback parameter's
			// name, hence the this. qualifier.
			int progress = clockSizeSeekBar.getProgress();

			public void onStopTrackingTouch(SeekBar seekBar) 
			{
				// Inverse of the restore formula: progress 30 stores 30 / 10 + 1.5 = 4.5.
				Settings2.setClockSize(context, ((float) (progress / 10f + 1.5))); 
			}

			public void onStartTrackingTouch(SeekBar seekBar) 
			{}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
			{
				this.progress = progress;
			}
		});
		
		//Height Seek Bar..........................................
		
		clockSpaceSeekBar.setMax(Settings2.getHeight(context) / 2);
		// The max is set before the progress so a saved value above the default maximum of 100 is
		// not clamped.
		// The offset is stored and restored as the raw progress value, from 0 up to half the
		// stored height.
		clockSpaceSeekBar.setProgress((int) Settings2.getClockSpace(context));
		clockSpaceSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() 
		{
			// Starts at the restored progress, so a release without a move keeps the offset.
			int progress = clockSpaceSeekBar.getProgress();

			public void onStopTrackingTouch(SeekBar seekBar)
			{
				// Saved as the raw progress cast to float, so a thumb at 120 stores 120.0.
				Settings2.setClockSpace(context,(float)progress);
			}
			public void onStartTrackingTouch(SeekBar seekBar)
			{}
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				this.progress = progress;
			}
		});
		
		// As with the vertical bar, the max is set before the progress; it is half the stored
		// width, so a width of 1080 allows offsets from 0 to 540.
		clockSpaceHorizontalSeekBar.setMax(Settings2.getWidth(context) / 2);
		clockSpaceHorizontalSeekBar.setProgress((int) Settings2.getClockSpaceHori(context));
		clockSpaceHorizontalSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() 
		{
			// Seeded from the restored offset, so a release without a move writes the same value
			// back.
			int progress = clockSpaceHorizontalSeekBar.getProgress();

			public void onStopTrackingTouch(SeekBar seekBar) 
			{
				Settings2.setClockSpaceHori(context, (float) progress);
			}

			public void onStartTrackingTouch(SeekBar seekBar) 
			{}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
			{
				this.progress = progress;
			}
		});
		
		// OK saves the picked colour. Cancel dismisses without saving and then requests an
		// interstitial. Back or an outside tap only closes the dialog, since it is cancelable.
		colorPickerLayout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// A new dialog is built on every tap, so only the saved colour carries over
				// between openings.
				final Dialog colordialog = new Dialog(Settings.this);
		        colordialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		        colordialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		        colordialog.setContentView(R.layout.color);
		       
		        final ColorPicker colorPicker = (ColorPicker) colordialog.findViewById(R.id.colorPicker);
		        colorPicker.setColor(Settings2.getColor(context));
		        Button okButton = (Button) colordialog.findViewById(R.id.button);
		        Button cancelButton = (Button) colordialog.findViewById(R.id.Cancel);
		        
		        okButton.setOnClickListener(new OnClickListener() 
		        {	
					public void onClick(View v) 
					{
		                // getColor is read at tap time, so the colour the user picked last is the
		                // one saved.
		                Settings2.setColor(context, colorPicker.getColor());
		                colordialog.dismiss();
		            }
		        });
		       
		        cancelButton.setOnClickListener(new OnClickListener() 
		        {
		            public void onClick(View v)
		            {
		            	colordialog.dismiss();
		            	MainActivity.adManager.showInterstitialAd(context);
		            }
		        });
		        colordialog.setCancelable(true);
		        colordialog.show();
			}
		});
		
		// The date format is chosen in the dateselection activity; this row saves nothing itself.
		dateFormatLayout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Settings.this, dateselection.class));
			}
		});
		
		fontFormatLayout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Settings.this, fontselection.class));
			}
		});
		
		
		
		// Each on/off row passes showOptionDialog a key that selects the Settings2 setter. Key 8
		// sets the style, and keys 1 to 7 set the seconds, date, day, time format, glow, neon and
		// battery options in that order.
		styleLayout.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				showOptionDialog(8,"3D Digital Clock","Yes","No");
			}
		});
		//Remaining Layouts...................................................................................
		
		
		secondLayout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				showOptionDialog(1,"Show Second Or Not","Yes","No");
			}
		});
		
		showDateLayout.setOnClickListener(new OnClickListener()
		{			
			@Override
			public void onClick(View v) 
			{
				showOptionDialog(2,"Show Date Or Not","Yes","No");
			}
		});
		
		
		showDayLayout.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				showOptionDialog(3,"Show Day Of Week Or Not","Yes","No");
			}
		});
		
		showTimeFormatLayout.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				showOptionDialog(4,"Time Format","12Hr Format","24Hr Format");
			}
		});
		
		showGlowLayout.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				showOptionDialog(5,"Clock Glow Effect","Yes","No");
			}
		});
		
		showNeonLayout.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				showOptionDialog(6,"Clock Neon Effect","Yes","No");
			}
		});
		
		showBatLayout.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				showOptionDialog(7,"Show Battery Or Not","Yes","No");
			}
		});
		
		// The clock tile is tinted with the stored clock colour as a preview. Tapping black writes
		// 0, closes the dialog and requests an interstitial; tapping the clock tile writes 1 and
		// only closes it.
		showBackLayout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				
				final Dialog backgrounddialog = new Dialog(Settings.this);
                backgrounddialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                backgrounddialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                backgrounddialog.setContentView(R.layout.backgroundselection);
                
                
                View blackBack = backgrounddialog.findViewById(R.id.Black_Background);
                View clockBack = backgrounddialog.findViewById(R.id.Clock_Background);
                
                clockBack.setBackgroundColor(Settings2.getColor(context));
                
                blackBack.setOnClickListener(new OnClickListener() 
                {
					
					@Override
					public void onClick(View v) {
						Settings2.setBackground(context,0);
						backgrounddialog.dismiss();
						MainActivity.adManager.showInterstitialAd(context);						
					}
				});
                
                clockBack.setOnClickListener(new OnClickListener() 
                {
					
					@Override
					public void onClick(View v) {
						Settings2.setBackground(context,1);
						backgrounddialog.dismiss();
						
					}
				});
               
                
                backgrounddialog.setCancelable(true);
         	    backgrounddialog.show();
			}
		});
		
	
				
		
	}
	
	/**
	 * Builds a two-option pop-up from R.layout.pop_up. In every handled key the first option
	 * writes 0 and the second writes 1 to the setter that key picks. The option that also requests
	 * an interstitial alternates: the second for keys 1, 3, 5 and 7, the first for keys 2, 4, 6
	 * and 8. Any other key shows the dialog with the layout's own texts and no click handlers.
	 */
	private void showOptionDialog(int key,String title,String txt1,String txt2)
	{
		
		final Dialog d=new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		d.setContentView(R.layout.pop_up);
		
		final TextView txtTitle=(TextView)d.findViewById(R.id.textView1);
		final TextView txtdialog1=(TextView)d.findViewById(R.id.textView2);
		final TextView txtdialog2=(TextView)d.findViewById(R.id.textView3);
		
		if(key==1)
		{
			txtTitle.setText(title);
			txtdialog1.setText(txt1);
			txtdialog2.setText(txt2);
			txtdialog1.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v)
				{
					Settings2.setShowSeconds(context,0);
					d.dismiss();
					
				}
			});
		
			txtdialog2.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					Settings2.setShowSeconds(context,1);
					d.dismiss();
					MainActivity.adManager.showInterstitialAd(context);
					
				}
			});
		}
		else if(key==2)
		{
			
			txtTitle.setText(title);
			txtdialog1.setText(txt1);
			txtdialog2.setText(txt2);
			
			txtdialog1.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					Settings2.setShowDate(context,0);
					d.dismiss();
					MainActivity.adManager.showInterstitialAd(context);
					
				}
			});
			txtdialog2.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					Settings2.setShowDate(context,1);
					d.dismiss();	
				}
			});
		}
		else if(key==3)
		{
			
			txtTitle.setText(title);
			txtdialog1.setText(txt1);
			txtdialog2.setText(txt2);
			
			txtdialog1.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					Settings2.setShowDay(context,0);
					d.dismiss();	
				}
			});
			txtdialog2.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{	
					Settings2.setShowDay(context,1);
					d.dismiss();
					MainActivity.adManager.showInterstitialAd(context);					
				}
			});
		}
		
		else if(key==4)
		{
			// The caller passes '12Hr Format' and '24Hr Format' as the labels, so choosing 12-hour
			// writes 0 and choosing 24-hour writes 1.
			txtTitle.setText(title);
			txtdialog1.setText(txt1);
			txtdialog2.setText(txt2);
			
			txtdialog1.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					Settings2.setTimeFormat(context,0);
					d.dismiss();
					MainActivity.adManager.showInterstitialAd(context);
				}
			});	
			txtdialog2.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					Settings2.setTimeFormat(context,1);
					d.dismiss();
					
				}
			});
		}

		
		else if(key==5)
		{
			txtTitle.setText(title);
			txtdialog1.setText(txt1);
			txtdialog2.setText(txt2);
			txtdialog1.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					Settings2.setGlow(context,0);
					d.dismiss();	
				}
			});	
			txtdialog2.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					Settings2.setGlow(context,1);
					d.dismiss();
					MainActivity.adManager.showInterstitialAd(context);
					
				}
			});
		}
		
	else if(key==6)
		{
			txtTitle.setText(title);
			txtdialog1.setText(txt1);
			txtdialog2.setText(txt2);
			txtdialog1.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					
					Settings2.setNeon(context,0);
					d.dismiss();	
					MainActivity.adManager.showInterstitialAd(context);
				}
			});	
			txtdialog2.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					
					Settings2.setNeon(context,1);
					d.dismiss();															
				}
			});
		}
	
	else if(key==7)
		{
			txtTitle.setText(title);
			txtdialog1.setText(txt1);
			txtdialog2.setText(txt2);
			txtdialog1.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					Settings2.setBattery(context,0);
					d.dismiss();
					
				}
			});	
			txtdialog2.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					Settings2.setBattery(context,1);
					d.dismiss();	
					MainActivity.adManager.showInterstitialAd(context);
				}
			});
		}	
	else if(key==8)
	{
		// For the style row, 'Yes' to the 3D clock writes 0 and requests an interstitial, and 'No'
		// writes 1.
		txtTitle.setText(title);
		txtdialog1.setText(txt1);
		txtdialog2.setText(txt2);
		
		txtdialog1.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				Settings2.setStyle(context,0);
				d.dismiss();
				MainActivity.adManager.showInterstitialAd(context);
			}
		});
	
		txtdialog2.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Settings2.setStyle(context,1);
				d.dismiss();
				
			}
		});
	}
		// Cancelable, so back or an outside tap closes the pop-up with nothing saved and no ad
		// requested.
		d.setCancelable(true);
		d.show();
			
	}
}
