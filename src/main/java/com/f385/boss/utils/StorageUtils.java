/*
 * Thin wrappers over Environment that report external storage only when its state is exactly
 * mounted. Both the directory and the path getters return null otherwise.
 */
package com.f385.boss.utils;

import android.os.Environment;

import java.io.File;

public class StorageUtils {
 

	 public static File getExternalStorageDir(){
		 boolean isMounted = isExternalStorageMounted();
	        File file = null;
	        // Any other state, including mounted read-only, leaves the result null.
	        if(isMounted){
	        	file = Environment.getExternalStorageDirectory();
	        }
	       return file;
	    }
	 
	    public static String getExternalStoragePath(){
	        File file  = getExternalStorageDir();
	        return file!=null ? file.getPath():null;
	    }
	    
	    
	    public static String getExternalStorageState() {
	        return Environment.getExternalStorageState();
	    }
	    
	    public static boolean isExternalStorageMounted() {
	    	String state = getExternalStorageState();
	        // An exact string match, so MEDIA_MOUNTED_READ_ONLY counts as not mounted.
	        if (state.equals(Environment.MEDIA_MOUNTED)) {
	          return true;
	        } else {
	          return false;
	        }
	      }

	    
	    
	    
}
