/*
 * Logging helpers gated by a constant flag that is set to true; info and debug both write at
 * Android debug level, and print writes to standard output.
 */
package com.zentadex.utils;

import android.util.Log;

public class Logger {
	
	private static final boolean isLogEnabled = true;
	
	public static void print(String text){
		if(isLogEnabled) System.out.println(text);
	}

	public static void info(String tag, String message){
		if(isLogEnabled) Log.d(tag,  message);
	}
	
	public static void debug(String tag, String message){
		if(isLogEnabled) Log.d(tag,  message);
	}
}
