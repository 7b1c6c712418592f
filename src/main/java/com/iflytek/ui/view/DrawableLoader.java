/*
 * Loads drawables and layouts from the app's asset folder named by AppConfig.assetDir. PNG images
 * are decoded once per name and kept in static maps, so every caller gets the same Drawable
 * instance. State-list drawables are assembled from up to four of those cached images. XML
 * drawables and layouts are parsed through an XmlResourceParser. Every method that touches the
 * static maps is static synchronized or is only called from one that is, so the maps are used
 * under the class lock.
 */
package com.iflytek.ui.view;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParserException;

import com.iflytek.config.AppConfig;

public class DrawableLoader
{	
	/**
	 * Keyed by the asset name without the ".png" suffix. If a decode returns null, the null is
	 * stored, but get() then returns null again, so that name is decoded anew on each call.
	 */
	private static HashMap<String,Drawable> drawableCache = new HashMap<String,Drawable>();
	/**
	 * Filled only by loadDrawables. Its values come from loadDrawable, so they are the same
	 * instances held in drawableCache.
	 */
	private static HashMap<String,Drawable> resourceCache = new HashMap<String,Drawable>();
	
	/**
	 * decodePngDrawable picks its decode path by testing SDK_INT against this value with a strict
	 * greater-than.
	 */
	public static int sdkVersionThreshold = 3 ;
	public static int sdkFlagFour = 4 ;
	public static int sdkFlagSeven = 7 ;
	public static  int sdkFlagEight = 8 ;
	
	public static synchronized Drawable loadDrawable(Context context,String name) throws IOException
	{
		Drawable drawable = drawableCache.get(name);
		if(drawable == null)
		{
			drawable = decodePngDrawable(context,name);
			drawableCache.put(name,drawable);
		}
		
		return drawable;
	}
	
	/**
	 * StateListDrawable uses the first entry whose state set matches, so the order of addState
	 * calls sets priority: disabled, then pressed, then focused, with the empty set last as the
	 * fallback. For example, a view that is both pressed and focused shows the pressed image. A
	 * null name leaves out its entry.
	 */
	private static Drawable buildStateDrawable(Context context, String normalName, String pressedName,
                                               String focusedName, String disabledName) throws IOException
	{
		StateListDrawable stateListDrawable = new StateListDrawable(); 
		if( disabledName != null )
			stateListDrawable.addState(new int[]{-android.R.attr.state_enabled }, loadDrawable(context,disabledName));
		if( pressedName != null )
			stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, loadDrawable(context, pressedName));
		if( focusedName != null )
			stateListDrawable.addState(new int[]{android.R.attr.state_focused}, loadDrawable(context,focusedName));
		if( normalName != null )
			stateListDrawable.addState(new int[]{}, loadDrawable(context, normalName));
		return stateListDrawable;
	}

	// states: normal, pressed, focused, disabled
    public static synchronized Drawable loadStateDrawable(Context context, String prefix,  String[] states) throws IOException
	{
		String state[] = new String[4];
		Drawable drawable = null ;

		for( int i = 0 ; i < states.length; i++ )
		{
			state[i] = states[i] ;
		}
		
		if( drawable == null )
		{
			drawable = buildStateDrawable(context,state[0], state[1], state[2], state[3]);
		}
		return drawable ;
	}
	
	/**
	 * LayoutInflater.inflate(parser, root) attaches the new view to a non-null parent and returns
	 * that parent. With a null parent it returns the inflated view itself.
	 */
	public static View inflateLayout(Context context,String layoutName,ViewGroup parent) throws IOException
	{
		String path = "assets/" + AppConfig.assetDir + File.separator + layoutName + ".xml" ;
		XmlResourceParser xmlResourceParser = context.getAssets().openXmlResourceParser(path);
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(xmlResourceParser, parent);
		xmlResourceParser.close();
		return view ;
	}
	
	/**
	 * The result has the same length and order as resourceNames. A name already present in
	 * resourceCache skips loadDrawable entirely.
	 */
	public static synchronized Drawable[] loadDrawables(Context context,String[] resourceNames) throws IOException
	{
		Drawable[] drawables = new Drawable[resourceNames.length];
		
		for( int i = 0 ; i < resourceNames.length; i++ )
		{
			Drawable drawable = resourceCache.get(resourceNames[i]);
			if(drawable == null)
			{
				drawable = loadDrawable(context,resourceNames[i]);
				resourceCache.put(resourceNames[i], drawable);
			}
			drawables[i] = drawable ;
		}
		
		return drawables;
	}
	
	public static synchronized Drawable loadXmlDrawable(Context context,String name)
					throws IOException, XmlPullParserException
	{
		return parseXmlDrawable(context,name);
	}
		
	/**
	 * AssetManager.open takes a path relative to the assets folder, so there is no "assets/"
	 * prefix here, unlike openXmlParser.
	 */
	private static InputStream openAssetStream(Context context,String assetName) throws IOException
	{
		String path = AppConfig.assetDir + File.separator + assetName ;
		return context.getAssets().open(path);
	}
	
	/**
	 * openXmlResourceParser takes a path within the APK, so the "assets/" folder is part of the
	 * path.
	 */
	private static XmlResourceParser openXmlParser(Context context,String assetName) throws IOException
	{
		String path = "assets/" + AppConfig.assetDir + File.separator + assetName ;
		return context.getAssets().openXmlResourceParser(path);
	}
		
	private static Drawable decodePngDrawable(Context context, String name) throws IOException
	{
		InputStream inputStream = openAssetStream(context,name + ".png");		
		TypedValue value = new TypedValue() ;
		// The image is treated as high-density (240 dpi) and scaled to the screen. On a 160 dpi
		// screen, for example, a 240-pixel-wide PNG comes out 160 pixels wide.
		value.density = DisplayMetrics.DENSITY_HIGH ;
		
		Drawable drawable = null ;
		// Above the threshold of 3, decoding goes through ResourceDrawableHelper with null
		// options. Otherwise it uses the platform's createFromResourceStream.
		if( android.os.Build.VERSION.SDK_INT > sdkVersionThreshold )
		{
			drawable = ResourceDrawableHelper.createFromStream(context.getResources(),
					value,inputStream, name, null);
		}
		else
		{
			drawable = Drawable.createFromResourceStream(context.getResources(), value, inputStream, name );
		}
		
		if( inputStream != null )
			inputStream.close();
		return drawable ;
	}
	
	private static Drawable parseXmlDrawable(Context context,String assetName) 
					throws IOException, XmlPullParserException
	{
		XmlResourceParser xmlResourceParser = openXmlParser(context,assetName);
		
		Drawable drawable;
		try
		{
			// The finally block closes the parser whether or not createFromXml throws.
			drawable = Drawable.createFromXml(context.getResources(), xmlResourceParser);
		}
		finally
		{
			if( xmlResourceParser != null )
				xmlResourceParser.close();
		}
		return drawable ;
	}		
}
