/*
 * Drives the teaching-area and teaching-time screens under Robolectric against the Store's teacher
 * record. Each test signs in, works the screen's widgets, saves with the right-hand title button,
 * and checks the toast, that the screen finishes and the stored fields. It then builds a fresh
 * copy of the screen to check that the saved choice loads back. The area test first blanks city
 * and districts so that both save prompts appear, the city prompt before the district prompt.
 */
package com.pellara.xdxm.ui.personcenter;

import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.pellara.xdxm.R;
import com.pellara.xdxm.StandInTest;
import com.pellara.xdxm.adapter.TeachingAreaAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Teaching area (city and districts) and teaching time (slots of the week). */
public class AreaTimeTest extends StandInTest {

    /**
     * Reads the city label, where the chosen city shows both after a pick and when a saved city
     * loads.
     */
    private static String city(TeachingAreaActivity a) {
        return ((TextView) a.findViewById(R.id.tv_city)).getText().toString();
    }

    @Test
    public void picksCityAndDistrictsAndShowsThemAgain() {
        Store.Teacher t = signIn();
        t.city = "";
        t.districts = "";
        TeachingAreaActivity a = Robolectric.buildActivity(TeachingAreaActivity.class).setup().get();
        ListView districts = a.findViewById(R.id.listView);
        // With the list loaded but no city chosen yet, the save below stops at the city prompt.
        waitFor(() -> districts.getAdapter() != null);
        tap(a.findViewById(R.id.tv_right));
        waitForToast("请选择城市！");

        tap(a.findViewById(R.id.layout_city));
        waitFor(() -> latestPopup() != null && latestPopup().isShowing());
        ListView cities = latestPopup().getContentView().findViewById(R.id.lvGroup);
        assertEquals(3, cities.getAdapter().getCount());
        // Position 1 of the three cities is the one asserted below. The district list then reloads
        // with that city's three districts.
        cities.performItemClick(null, 1, 1);
        assertEquals("上海", city(a));
        waitFor(() -> districts.getAdapter().getCount() == 3);
        tap(a.findViewById(R.id.tv_right));
        waitForToast("请选择授课区！");
        // Taps rows 0, 1, 2 and then 1 again. The second tap on row 1 unticks it, which leaves
        // rows 0 and 2, saved in row order as one comma-joined string.
        for (int i : new int[] {0, 1, 2, 1}) {
            districts.performItemClick(districts.getAdapter().getView(i, null, districts), i, i);
        }
        tap(a.findViewById(R.id.tv_right));
        waitForToast("保存成功");
        assertTrue(a.isFinishing());
        assertEquals("上海", t.city);
        assertEquals("浦东新区,静安区", t.districts);
        // Saving also sets the "region" state to "1".
        assertEquals("1", t.state.get("region"));

        TeachingAreaActivity again = Robolectric.buildActivity(TeachingAreaActivity.class).setup().get();
        ListView shown = again.findViewById(R.id.listView);
        waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getCount() == 3);
        assertEquals("上海", city(again));
        TeachingAreaAdapter ticks = (TeachingAreaAdapter) shown.getAdapter();
        // The reload reads the saved string back into the adapter's per-row flags, so rows 0 and 2
        // are ticked and row 1 is not.
        assertTrue(ticks.isSelected.get(0) && ticks.isSelected.get(2));
        assertFalse(ticks.isSelected.get(1));
    }

    @Test
    public void ticksTimeSlotsAndShowsThemAgain() {
        Store.Teacher t = signIn();
        GiveLessonsActivity a = Robolectric.buildActivity(GiveLessonsActivity.class).setup().get();
        CheckBox saturdayMorning = a.findViewById(R.id.cb_one_6);
        // The loaded slots arrive asynchronously, so the wait is on a slot that the saved data
        // ticks.
        waitFor(saturdayMorning::isChecked);
        assertTrue(((CheckBox) a.findViewById(R.id.cb_three_3)).isChecked());
        assertFalse(((CheckBox) a.findViewById(R.id.cb_two_3)).isChecked());
        // The saved string has no a7, so this click unticks a slot that loaded ticked, and the
        // next click ticks b1. The letter follows the checkbox row (one, two, three) and the digit
        // follows its column.
        a.findViewById(R.id.cb_one_7).performClick();
        a.findViewById(R.id.cb_two_1).performClick();
        tap(a.findViewById(R.id.tv_right));
        waitForToast("保存成功");
        assertTrue(a.isFinishing());
        assertEquals("a6,b1,c3", t.times);

        GiveLessonsActivity again = Robolectric.buildActivity(GiveLessonsActivity.class).setup().get();
        waitFor(((CheckBox) again.findViewById(R.id.cb_two_1))::isChecked);
        assertFalse(((CheckBox) again.findViewById(R.id.cb_one_7)).isChecked());

        // clearing every slot is saved and confirmed too; the reply then has no rows
        for (int id : new int[] {R.id.cb_one_6, R.id.cb_two_1, R.id.cb_three_3}) {
            again.findViewById(id).performClick();
        }
        // Clears the earlier identical success toast, so only a toast from this save can meet the
        // wait below.
        ShadowToast.reset();
        tap(again.findViewById(R.id.tv_right));
        waitForToast("保存成功");
        assertTrue(again.isFinishing());
        // Unticking the three remaining slots stores an empty string, not the old value.
        assertEquals("", t.times);
    }
}
