/*
 * Static helpers for random numbers, proportional sizing, a network check and error logging; the
 * random helpers share one lazily created Random.
 */
package com.cybetix.holi201;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.Random;

public class Utils {
	public static int RandomFromTo(int from, int to) {
		if (rand == null)
			rand = new Random();
		if (to < from)
			to = from + 10;
		// The result lies in [from, to). Reversed bounds become [from, from+10), and equal bounds
		// make nextInt throw IllegalArgumentException.
		return rand.nextInt(to - from) + from;
	}

	public static float getProportionalToSmallSide(float width, float height,
			float MaxSide, float proportionalSide) {
		float smallestSide = width;
		if (smallestSide > height)
			smallestSide = height;

		float result = proportionalF(MaxSide, smallestSide, proportionalSide);
		// The size is proportionalSide scaled by the smaller side over MaxSide, with a floor of 5;
		// e.g. 480x800 with MaxSide 480 and proportionalSide 60 gives 60.
		if (result < 5)
			result = 5;
		return result;
	}

	public static Random rand = null;

	public static float RandomFromToF(float from, float to) {
		if (rand == null)
			rand = new Random();

		from *= 1000;
		to *= 1000;
		if (to < from)
			to = from + 10;

		// Working in thousandths gives a resolution of 0.001; e.g. 0.5 to 1.5 yields 0.500 to
		// 1.499.
		return (rand.nextInt((int) (to - from)) + from) / 1000f;
	}

	public static float proportionalF(float max, float choosenVal,
			float OutputMax) {
		// A zero max returns OutputMax unscaled instead of dividing by zero.
		if (max != 0)
			return (OutputMax * choosenVal) / max;
		else
			return OutputMax;
	}

	public static boolean isOnline(Context mContext) {
		ConnectivityManager cm = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	public static void mLoge(Exception e, String message){
		String exeStr=" ";
	  	if(e!= null){
			exeStr += e.getMessage();
	    }
	  	Log.e("mLoge", message + exeStr);
	 }
	
	public static boolean getRandomBoolean(){
		if (rand == null)
			rand = new Random();
		if(rand.nextInt(2)==1) return true;
		return false;
	}
}
