package com.mb.mayboon;

/**
 * The styleables that res/values/attrs.xml declares for the custom views' XML attributes; each
 * view reads its attributes by their index in these arrays.
 */
public final class StyleAttrs {
	/**
	 * These fields refer to the R arrays themselves, not copies, so writing into one changes R's
	 * array too.
	 */
	public static final int[] DynamicPanel = R.styleable.DynamicPanel;
	public static final int[] LancherPanel = R.styleable.LancherPanel;
	public static final int[] LancherDynamicPanel = R.styleable.LancherDynamicPanel;
	public static final int[] TopSite = R.styleable.TopSite;
	public static final int[] Site = R.styleable.Site;
	public static final int[] RefreshGridView = R.styleable.RefreshGridView;

	/**
	 * The class has no instances; it only holds the arrays.
	 */
	private StyleAttrs() {
	}
}
