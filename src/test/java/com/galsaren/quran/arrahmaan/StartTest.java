/*
 * Checks the Ar-Rahmaan main on its first start: the ayah rows built from the assets, the toast,
 * and the default range stored and shown on labels and seekbars. It also checks how the list and
 * the bottom panel share the height.
 */
package com.galsaren.quran.arrahmaan;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import anywheresoftware.b4a.BALayout;

import apps.AppRunner;
import apps.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The first start, in a JVM of its own. */
@RunWith(AppRunner.class)
public class StartTest {
	@Test
	public void firstStartShowsTheAyahsAndStoresTheDefaults() {
		Ui.start(main.class);
		main m = main.mostCurrent;
		// One row of image and text per .gif asset, and no row for the other assets.
		BALayout rows = m._scrollview1.getPanel().getObject();
		assertEquals(24, rows.getChildCount());
		// Twelve rows of 200 px make the 2400 px panel.
		assertEquals(2400, m._scrollview1.getPanel().getHeight());
		assertEquals("1. Placeholder translation of ayah 1", ((TextView) rows.getChildAt(1)).getText().toString());
		assertEquals("12. Placeholder translation of ayah 12", ((TextView) rows.getChildAt(23)).getText().toString());
		// Child 22, the image of row 12, is 11 × 200 = 2200 px down.
		assertEquals(2200, ((BALayout.LayoutParams) rows.getChildAt(22).getLayoutParams()).top);
		assertEquals("In the Name of Allâh, the Most Beneficent, the Most Merciful.", ShadowToast.getTextOfLatestToast());

		assertEquals("1 5 2", main._manager.GetString("startAya") + " " + main._manager.GetString("endAya") + " "
				+ main._manager.GetString("repeat"));
		assertEquals("Start  1", m._label1.getObject().getText().toString());
		assertEquals("End    5", m._label2.getObject().getText().toString());
		assertEquals("Repeat 2", m._label3.getObject().getText().toString());
		// The end seekbar's maximum is the number of ayah rows, 12; repeat goes up to 10.
		assertEquals(12, m._seekbar2.getObject().getMax());
		assertEquals(10, m._seekbar3.getObject().getMax());
		assertEquals(5, m._seekbar2.getValue());

		// The bottom panel takes the last 150 px, the list the rest.
		int height = m._activity.getHeight();
		// The list takes all the height above the panel.
		assertEquals(height - 150, m._scrollview1.getHeight());
		assertEquals(height - 150, ((BALayout.LayoutParams) m._panel1.getObject().getLayoutParams()).top);
		// The start seekbar is 240 px narrower than the activity.
		assertEquals(m._activity.getWidth() - 240, m._seekbar1.getWidth());
	}
}
