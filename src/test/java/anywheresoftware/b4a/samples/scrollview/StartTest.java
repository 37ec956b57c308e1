/*
 * Checks the scrollview main's first start: the rows it builds from the assets, their positions,
 * the toast, the defaults it stores and the parent of each of its two buttons.
 */
package anywheresoftware.b4a.samples.scrollview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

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
		// Two views per row, image then text, so 24 children are 12 rows and the texts sit at odd
		// indexes.
		assertEquals(24, rows.getChildCount());
		assertEquals("1. Placeholder translation of ayah 1", ((TextView) rows.getChildAt(1)).getText().toString());
		// Child 22 is the image of row 12, eleven 200dip rows down; child 23, its text, is 40dip
		// below it.
		assertEquals(Common.DipToCurrent(200) * 11, ((BALayout.LayoutParams) rows.getChildAt(22).getLayoutParams()).top);
		assertEquals(Common.DipToCurrent(200) * 11 + Common.DipToCurrent(40),
				((BALayout.LayoutParams) rows.getChildAt(23).getLayoutParams()).top);
		assertEquals("Found 12 ayah", ShadowToast.getTextOfLatestToast());
		// An empty store gets start 1, end 5 and repeat 2.
		assertEquals("1 5 2", main._manager.GetString("startAya") + " " + main._manager.GetString("endAya") + " "
				+ main._manager.GetString("repeat"));

		assertSame(m.layout, m._togglebutton1.getObject().getParent());
		assertEquals("Settings", m._preferencebutton.getObject().getText().toString());
		assertSame(m.layout, m._preferencebutton.getObject().getParent());
	}
}
