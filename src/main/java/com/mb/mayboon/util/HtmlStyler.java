/*
 * Wraps a text fragment in a div whose inline style sets the given color and font size, then loads
 * the markup into a WebView.
 */
package com.mb.mayboon.util;

import android.webkit.WebView;

public class HtmlStyler {

	public static void loadStyledHtml(WebView webView, String text,
			String color, int fontSize) {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("<div ");
		stringBuffer.append("style=\"");
		stringBuffer.append("color:");
		stringBuffer.append(color);
		stringBuffer.append(";");
		stringBuffer.append("font-size:");
		stringBuffer.append(fontSize);
		stringBuffer.append("\">");
		stringBuffer.append(text);
		stringBuffer.append("</div>");
		// Both the base URL and the history URL are null; the built string is loaded as UTF-8
		// HTML.
		webView.loadDataWithBaseURL(null, stringBuffer.toString(), "text/html", "utf-8", null);
	}
}
