/*
 * Checks the drug detail screen, which loads details from the legacy SearchDrug call and prices
 * from drug/drugprice. open settles first, launches with DrugId and DrugName, then waits until the
 * load view hides or shows its error icon, so each test begins either loaded or failed.
 * toCollection moves the focus to 收藏 from where the load left it. shown encodes the visibility of
 * the description, indications and price sections as three digits, so "100" means only the
 * description shows. The tests walk the tabs, add a favourite as a signed-in user and reload after
 * a failed load.
 */
package com.mb.mayboon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mb.mayboon.entity.UserInfo;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** A drug's details (legacy SearchDrug), its prices (drug/drugprice), its tabs and the favourite (type 12). */
@Config(qualifiers = "w1280dp-h720dp-land")
public class DrugInfoTest extends AppTest {

	/** The Intent DrugData's row builds. */
	DrugInfo open(int id, String name) {
		remote.settle(0); // the application sets up the image loader the sections use
		DrugInfo screen = (DrugInfo) remote.launch(new Intent(RuntimeEnvironment.getApplication(), DrugInfo.class)
				.putExtra("DrugId", id).putExtra("DrugName", name));
		// Either outcome ends the wait, so the same helper serves both successful and failed
		// opens.
		remote.settleUntil(() -> screen.loadInfoView.getVisibility() != View.VISIBLE
				|| screen.loadInfoView.findViewById(R.id.ivMsg).getVisibility() == View.VISIBLE, 100);
		return screen;
	}

	/** To 收藏 from wherever the load left the focus (the price grid takes it once it selects a row). */
	void toCollection() {
		remote.press("left", "up", "up", "up");
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Which of description, indications and prices show, as 1 and 0. */
	static String shown(DrugInfo screen) {
		String out = "";
		// The order of this array fixes the order of the digits: description, indications, prices.
		for (View v : new View[] { screen.detailView, screen.indicationsView, screen.priceView }) {
			out += v.getVisibility() == View.VISIBLE ? "1" : "0";
		}
		return out;
	}

	@Test
	public void showsTheDetailsAndPricesAndATabShowsItsSection() throws Exception {
		DrugInfo screen = open(15, "沙丁胺醇气雾剂");
		Map<String, String> sent = DoctorDataTest.sent("/do/SearchDrug");
		assertEquals("15", sent.get("DrugId"));
		assertEquals("0", sent.get("UserId"));
		assertEquals("15", DoctorDataTest.sent("/drug/drugprice/").get("id"));
		assertEquals("沙丁胺醇气雾剂详情", text(screen.getWindow().getDecorView(), R.id.tvDrugName));
		assertEquals("硫酸沙丁胺醇", text(screen.detailView, R.id.tvDrugComponent));
		assertEquals("吸入。成人一次100~200μg。", text(screen.detailView, R.id.tvDrugUsageAndDosage));
		// The indications line is the string resource prefix followed by the category, 平喘药.
		assertEquals(screen.getString(R.string.drugs_indicationsfunction) + "平喘药",
				text(screen.indicationsView, R.id.tvIndicationsFunction));
		assertEquals("共4条", text(screen.priceView, R.id.tvDataInfoCount));
		// Four price lines match the "共4条" count above them.
		assertEquals(4, screen.priceView.getLineCount());
		assertEquals("收藏", screen.collectionButton.getText().toString());
		toCollection();
		// With 收藏 focused all three sections show; each down then focuses the next tab, which
		// changes which sections show.
		assertEquals("111", shown(screen));
		remote.press("down"); // 药品说明
		assertEquals("100", shown(screen));
		remote.press("down"); // 功能主治: 8 lines or fewer keep them all
		assertEquals("111", shown(screen));
		remote.press("down"); // 药品比价
		assertEquals("001", shown(screen));
		remote.press("up", "up", "up"); // back to 收藏
		assertEquals("111", shown(screen));
	}

	@Test
	public void aSignedInUserAddsTheDrugToTheFavouritesAndSeesItCollected() throws Exception {
		open(5, "复方氨酚烷胺片");
		toCollection();
		remote.press("ok"); // nobody signed in: nothing is sent
		assertNull(server.lastRequest("/user/favorinfo/"));

		// The user and token are set before the second open, so that screen sends the favourite
		// with them.
		synchronized (server.store()) {
			UserInfo.instance = new UserInfo();
			UserInfo.instance.setUserId(10001);
			UserInfo.instance.setToken(server.store().issueToken(10001));
		}
		DrugInfo screen = open(5, "复方氨酚烷胺片");
		toCollection();
		remote.press("ok");
		StandInServer.Logged sent = server.lastRequest("/user/favorinfo/");
		assertEquals("POST", sent.method);
		// The favourite is a POST whose form body carries infotypeid 12 and infoid 5.
		Map<String, String> form = params(sent.body);
		assertEquals("12", form.get("infotypeid"));
		assertEquals("5", form.get("infoid"));
		assertEquals("已收藏", screen.collectionButton.getText().toString());
		// A fresh screen, not the one just changed, reads 已收藏, so the favourite was kept by the
		// server.
		assertEquals("已收藏", open(5, "复方氨酚烷胺片").collectionButton.getText().toString()); // IsCared
	}

	@Test
	public void aFailedLoadShowsRetryAndOkLoadsAgain() {
		// The previous legacy address is saved and put back in finally, so the reload and later
		// tests reach the server.
		String legacy = System.getProperty(StandInServer.LEGACY_URL);
		System.setProperty(StandInServer.LEGACY_URL, "http://127.0.0.1:1/");
		DrugInfo screen;
		try {
			screen = open(15, "沙丁胺醇气雾剂");
			remote.press("ok"); // the network error tip
		} finally {
			System.setProperty(StandInServer.LEGACY_URL, legacy);
		}
		assertEquals(View.VISIBLE, screen.loadInfoView.getVisibility());
		assertEquals(View.VISIBLE, screen.loadInfoView.findViewById(R.id.ivMsg).getVisibility());
		// ok on the retry view loads again. The wait ends once the load view is gone and the
		// details are filled.
		remote.press("ok");
		final View load = screen.loadInfoView;
		remote.settleUntil(() -> load.getVisibility() == View.GONE, 100);
		assertEquals(View.GONE, load.getVisibility());
		assertEquals("硫酸沙丁胺醇", text(screen.detailView, R.id.tvDrugComponent));
	}
}
