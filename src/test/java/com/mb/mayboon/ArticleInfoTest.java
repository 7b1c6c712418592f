/*
 * Opens ArticleInfo with the extras the community screens send for article 401. The tests check
 * the request, the HTML handed to the WebView, the title, and that OK on the focused hot-article
 * tag starts article 402 and finishes this screen; they also check the tag's text colour.
 */
package com.mb.mayboon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ArticleInfoTest extends AppTest {

	@Test
	public void articleShowsWithHotArticleTagsThatOpenTheNext() {
		// as the community screens open an article
		Activity article = remote.launch(new Intent(RuntimeEnvironment.getApplication(), ArticleInfo.class)
				.putExtra("ArticleId", 401).putExtra("Title", "宝宝发烧，什么时候该去医院"));
		// lastRequest with a path prefix gives the latest request under that path.
		assertTrue(server.lastRequest("/specialzoon/article/").uri.endsWith("articleId=401"));
		WebView page = (WebView) article.findViewById(R.id.webView);
		// The shadow records the data last passed to loadDataWithBaseURL, here the article body.
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("体温超过38.5℃"));
		// The focus arrives only after the load, so the screen is read once some view holds it.
		remote.settleUntil(() -> article.getWindow().getDecorView().findFocus() != null, 100);
		String screen = remote.screen();
		assertTrue(screen, screen.contains("tvTitle: \"宝宝发烧，什么时候该去医院\""));
		// the first hot article is a tag button, focused
		assertTrue(screen, screen.matches("(?s).*\\* Button \\S+: \"婴儿湿疹的家庭护理\".*"));
		remote.press("ok");
		Intent next = remote.lastStarted();
		assertEquals(ArticleInfo.class.getName(), next.getComponent().getClassName());
		assertEquals(402, next.getIntExtra("ArticleId", 0));
		assertEquals("婴儿湿疹的家庭护理", next.getStringExtra("Title"));
		// Opening the next article finishes the current one, so the two screens do not stack.
		assertTrue(article.isFinishing());
		assertTrue(remote.screen().contains("tvTitle: \"婴儿湿疹的家庭护理\""));
	}

	@Test
	public void tagButtonsTakeTheirTextColoursFromTheColourList() {
		Activity article = remote.launch(new Intent(RuntimeEnvironment.getApplication(), ArticleInfo.class)
				.putExtra("ArticleId", 401));
		remote.settleUntil(() -> article.getWindow().getDecorView().findFocus() != null, 100);
		// the focused tag's text is dark on its amber background
		assertEquals(0xFF212121, ((Button) article.getWindow().getDecorView().findFocus()).getCurrentTextColor());
	}
}
