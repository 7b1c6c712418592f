/*
 * Checks DrawableLoader against assets that addAssets builds before every test: a named PNG is
 * loaded once and then served from a cache, four names make a state list whose current image
 * follows the view state, a compiled layout is inflated, and an absent name throws IOException for
 * both PNGs and layouts.
 */
package com.iflytek.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

import com.iflytek.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The assets are made at run time: a package holding 6x4 PNGs and a compiled layout (the framework's
 * simple_list_item_1, a TextView) under assets/ + AppConfig.assetDir, added to the app's assets.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawableLoaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Context context;

	@Before
	public void addAssets() throws IOException {
		context = RuntimeEnvironment.getApplication();
		// The zip sits in the TemporaryFolder, which the rule deletes after each test, so every
		// test gets a fresh archive.
		File apk = folder.newFile("assets.zip");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
		// Every entry lies under this prefix and keeps the ".png" or ".xml" suffix, while the
		// tests ask the loader for the bare name, such as "normal".
		String dir = "assets/" + AppConfig.assetDir + "/";
		for (String name : new String[] {"normal", "pressed", "focused", "disabled"}) {
			Bitmap bitmap = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(Color.RED);
			zip.putNextEntry(new ZipEntry(dir + name + ".png"));
			// compress writes the PNG bytes into the current entry, and the next putNextEntry
			// closes that entry before opening the next one.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, zip);
		}
		zip.putNextEntry(new ZipEntry(dir + "item.xml"));
		// The resource's bytes are copied as they are, so item.xml holds the compiled form of the
		// layout rather than XML text.
		InputStream layout = context.getResources().openRawResource(android.R.layout.simple_list_item_1);
		byte[] buffer = new byte[4096];
		// The loop stops as soon as read returns -1 at the end of the resource.
		for (int n; (n = layout.read(buffer)) > 0;)
			zip.write(buffer, 0, n);
		layout.close();
		// Closing writes the zip's central directory, so the archive is only complete after this
		// and must come before addAssetPath.
		zip.close();
		context.getAssets().addAssetPath(apk.getPath());
	}

	@Test
	public void loadsAPngFromTheAssetDirOncePerName() throws IOException {
		Drawable drawable = DrawableLoader.loadDrawable(context, "normal");
		// The 6-pixel width comes back as 6 * 160 / 240 = 4.
		assertEquals(4, drawable.getIntrinsicWidth()); // 240 dpi art on a 160 dpi screen
		// The same instance comes back on the second call, so the first result was cached under
		// its name.
		assertSame(drawable, DrawableLoader.loadDrawable(context, "normal"));
	}

	@Test
	public void stateDrawableShowsEachStatesImage() throws IOException {
		StateListDrawable drawable = (StateListDrawable) DrawableLoader.loadStateDrawable(context, null,
				new String[] {"normal", "pressed", "focused", "disabled"});
		int enabled = android.R.attr.state_enabled;
		// The empty set means not enabled, so it selects the disabled image, while pressed and
		// focused are only tried together with enabled.
		int[][] states = {{enabled}, {enabled, android.R.attr.state_pressed},
				{enabled, android.R.attr.state_focused}, {}};
		String[] names = {"normal", "pressed", "focused", "disabled"};
		for (int i = 0; i < states.length; i++) {
			drawable.setState(states[i]);
			// assertSame holds only if the state list holds the very objects that loadDrawable
			// caches for each name; the message names the state that failed.
			assertSame(names[i], DrawableLoader.loadDrawable(context, names[i]), drawable.getCurrent());
		}
	}

	@Test
	public void inflatesALayoutFromTheAssetDir() throws IOException {
		// "item" resolves to item.xml in the asset directory.
		View view = DrawableLoader.inflateLayout(context, "item", null);
		assertTrue(view instanceof TextView);
		// text1 is the id that simple_list_item_1's TextView carries, so the inflated view really
		// came from that layout.
		assertEquals(android.R.id.text1, view.getId());
	}

	@Test
	public void aMissingNameThrowsIOException() {
		// Reaching fail means no exception was thrown, and its message tells which of the two
		// calls failed.
		try {
			DrawableLoader.loadDrawable(context, "absent");
			fail("png");
		} catch (IOException expected) {
		}
		try {
			DrawableLoader.inflateLayout(context, "absent", null);
			fail("layout");
		} catch (IOException expected) {
		}
	}
}
