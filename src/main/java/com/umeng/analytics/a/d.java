/*
 * Extends n with a text payload in field a, taken from a given string or from the stack traces of
 * a throwable and each of its causes, and stored in JSON under the "context" key beside the
 * inherited date and time.
 */
package com.umeng.analytics.a;

import com.umeng.common.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import org.json.JSONException;
import org.json.JSONObject;

public class d extends n implements g {
	private final String contentKey = "context";
	public String a;
	
	public d() {
		
	}
	
	public d(Throwable cause) {
		a = traceOf(cause);
	}
	  
	public d(String content) {
		this.a = content;
	}
	
	private String traceOf(Throwable cause) {
		String info = null;
		
		// A null cause, or any exception while writing, leaves the result null.
		if (cause == null) {
			return info;
		}
		
		try {
			Writer writer = new StringWriter();
			PrintWriter printer = new PrintWriter(writer);
			cause.printStackTrace(printer);
			Throwable causeCause = cause.getCause();
			
			while (causeCause != null) {
				causeCause.printStackTrace(printer);
				causeCause = causeCause.getCause();
			}
			
			info = writer.toString();
			printer.close();
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return info;
	}

	@Override
	public boolean a() {
		
		if (a == null) {
			Log.b("MobclickAgent", "mContent is not initialized");
			return false;
		}
		
		return super.a();
	}

	@Override
	public void a(JSONObject json) {
		
		if (json == null) {
			return;
		}
		
		try {
			// A missing key makes getString throw; fields read before it keep their new values.
			date = json.getString(dateKey);
			time = json.getString(timeKey);
			a = json.getString(contentKey);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	@Override
	public void b(JSONObject json) throws JSONException {
		
		// org.json's put with a null value removes the key instead of storing it.
		json.put(dateKey, date);
		json.put(timeKey, time);
		json.put(contentKey, a);
	}
 
}
