/*
 * Stores and reads each clock-wallpaper option as one SharedPreferences entry, through a static
 * setter and getter pair per option. Every setter writes synchronously with commit. Every getter
 * reopens the same preferences and returns a fixed default when the key has never been written, so
 * no call order is needed. The drawers and the date screen use these values directly: flags where
 * 0 means show, indices into font and format arrays, and the screen size and clock size that set
 * the drawing scale.
 */
package digitalclock.livewallpaper.clocklivewallpaper;

import android.content.Context;
import android.graphics.Color;

/**
 * Every option lives in the SharedPreferences file named after the package, private to the app.
 */
public class Settings2 {

	/**
	 * Keys of the stored entries. Renaming one leaves the old value behind under the old key, and
	 * the getter then returns its default.
	 */
	private static String keyOneTime="onetime";
	
	private static String keyWidth="width";
	private static String keyHeight="height";

	private static String keyColor="color";
	private static String keyDateFormat="date_formate";
	private static String keyShowSeconds="second_no_yes";
	private static String keyShowDate="showdate_not";
	private static String keyShowDay="showday_ofweek_not";
	private static String keyTimeFormat="time_format";
	private static String keyClockSize="clock_size";
	private static String keyGlow="glow";
	private static String keyBattery="bat";
	private static String keyStyle="style";
	private static String keyNeon="neon";
	private static String keyClockSpace="clock_space";
	private static String keyClockSpaceHori="clock_space_hori";
	private static String keyBackground="background";
	
	private static String keyFont="font";
	
	/**
	 * Asset names under fonts/, indexed by the stored font option. The drawers load
	 * fontFiles[getFont] on each frame, so a stored index must stay below the 19 entries here.
	 */
	public static String[] fontFiles = {
		"LED.ttf", "LED1.ttf", "LED2.ttf", "LED4.ttf",
		"LED5.ttf", "LED6.ttf", "LED7.ttf", "LED8.ttf",
		"LED9.ttf", "LED10.ttf", "LED11.ttf", "LED12.ttf",
		"LED13.ttf", "LED14.ttf", "LED15.ttf", "LED16.ttf",
		"LED17.ttf", "LED18.ttf", "LED19.ttf"
	};
	
	
	/**
	 * commit writes synchronously and returns a success flag, which this setter and every other
	 * one discard.
	 */
	public static void setOneTime(Context context, int value){
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(keyOneTime, value).commit();
	}
	/**
	 * Returns 0 until setOneTime has stored a value.
	 */
	public static int getOneTime(Context context){
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(keyOneTime,0);
	}
	
	
	public static void setWidth(Context context, int value){
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(keyWidth, value).commit();
	}
	public static int getWidth(Context context){
		// Defaults to 480 by 800 when nothing is stored; the drawers combine the two as height *
		// clockSize * 1.3 / width to get their scale.
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(keyWidth,480);
	}
	
	public static void setHeight(Context context, int value){
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(keyHeight, value).commit();
	}
	public static int getHeight(Context context){
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(keyHeight,800);
	}
	
	
	public static void setColor(Context context, int value){
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(keyColor, value).commit();
	}
	public static int getColor(Context context){
		// When nothing is stored, the default is parsed from the hex string on each read.
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(keyColor,Color.parseColor("#f1f321"));
	}
	
	public static void setDateFormat(Context context, int value){
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(keyDateFormat, value).commit();
	}
	public static int getDateFormat(Context context){
		// Index into the drawers' dateFormats array; dateselection stores the tapped row position
		// here, and the default 0 selects d MMM yyyy.
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(keyDateFormat,0);
	}
	
	public static void setShowSeconds(Context context, int value){
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(keyShowSeconds, value).commit();
	}
	public static int getShowSeconds(Context context){
		// 0 means show, for this flag and for the date, day and battery flags, so every item is
		// visible until another value is stored.
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(keyShowSeconds,0);
	}
	
	public static void setShowDate(Context context, int value){
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(keyShowDate, value).commit();
	}
	public static int getShowDate(Context context){
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(keyShowDate,0);
	}
	
	public static void setShowDay(Context context, int value){
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(keyShowDay, value).commit();
	}
	public static int getShowDay(Context context){
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(keyShowDay,0);
	}
	
	public static void setTimeFormat(Context context, int value){
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(keyTimeFormat, value).commit();
	}
	public static int getTimeFormat(Context context){
		// 0 selects the 12-hour layout with AM/PM in the drawers; any other value selects 24-hour.
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(keyTimeFormat,0);
	}
	
	/**
	 * The Float is unboxed for putFloat, so passing null throws NullPointerException; the same
	 * holds for the two spacing setters.
	 */
	public static void setClockSize(Context context, Float value){
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putFloat(keyClockSize, value).commit();
	}
	public static float getClockSize(Context context){
		// Default 2.2. The drawers multiply it by 1.3 into their scale, so larger values give
		// smaller text.
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getFloat(keyClockSize, (float) 2.2);
	}
	
	public static void setGlow(Context context, int value){
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(keyGlow, value).commit();
	}
	public static int getGlow(Context context){
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(keyGlow,0);
	}
		
	public static void setBattery(Context context, int value){
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(keyBattery, value).commit();
	}
	public static int getBattery(Context context){
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(keyBattery,0);
	}
	
	public static void setStyle(Context context, int value){
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(keyStyle, value).commit();
	}
	public static int getStyle(Context context){
		// The default 1 makes the plain drawer fill its glyphs; 0 selects outlines.
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(keyStyle,1);
	}
	
	public static void setNeon(Context context, int value){
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(keyNeon, value).commit();
	}
	public static int getNeon(Context context){
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(keyNeon,0);
	}
	
	public static void setClockSpace(Context context, Float value){
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putFloat(keyClockSpace, value).commit();
	}
	public static float getClockSpace(Context context){
		// Both spacing getters return 0 when nothing has been stored.
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getFloat(keyClockSpace,0);
	}
	
	public static void setClockSpaceHori(Context context, Float value){
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putFloat(keyClockSpaceHori, value).commit();
	}
	public static float getClockSpaceHori(Context context){
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getFloat(keyClockSpaceHori,0);
	}
	
	public static void setBackground(Context context, int value){
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(keyBackground, value).commit();
	}
	public static int getBackground(Context context){
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(keyBackground, 0);
	}
	
	public static void setFont(Context context, int value){
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(keyFont, value).commit();
	}
	public static int getFont(Context context){
		// The default 0 picks the first entry of fontFiles.
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(keyFont, 0);
	}
	
}
