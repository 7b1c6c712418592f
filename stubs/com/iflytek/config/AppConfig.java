package com.iflytek.config;

/**
 * Stand-in for the iFlytek speech SDK's AppConfig: assetDir is the folder under assets/ that
 * DrawableLoader reads images and layouts from. Not the vendor's code.
 */
public class AppConfig {
	public static String assetDir = "iflytek";
}
