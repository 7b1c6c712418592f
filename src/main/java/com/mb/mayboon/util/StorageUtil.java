/*
 * Records at construction whether external storage is mounted, along with the external and
 * internal files paths. createDir then makes a nested directory under the external root and skips
 * it when it already exists.
 */
package com.mb.mayboon.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtil {
	private Context	context;
	
	private String externalPath;
	private String filesPath;
	private boolean mounted=false;
	
	public StorageUtil(Context context) {
		this.context = context;
		mounted=Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		externalPath=Environment.getExternalStorageDirectory().getPath();
		filesPath=this.context.getFilesDir().getPath(); 
	}

	public void createDir(String dir){
		File file=new File(externalPath+"/"+dir);
		if (!file.exists()){
			file.mkdirs();
		}
	}
}
