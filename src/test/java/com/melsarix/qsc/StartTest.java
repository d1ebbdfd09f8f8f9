/*
 * Checks the start sequence from a launcher intent. launch() builds HomeActivity, waits until it
 * has started the next screen and checks that it is finishing; each test then builds that screen
 * with Screen.next. The first-launch test walks the guide to its last page and its start button.
 * The other test presets the first-launch flag so the main screen and its tabs appear.
 */
package com.melsarix.qsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melsarix.qsc.activities.GuideActivity;
import com.melsarix.qsc.activities.HomeActivity;
import com.melsarix.qsc.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start: splash, guide on the first launch, then the main screen. */
public class StartTest extends AppTest {

    static HomeActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.melsarix.qsc", HomeActivity.class.getName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
        // HomeActivity hands over asynchronously, so this polls until it has recorded a started
        // activity.
        Screen.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertTrue(home.isFinishing());
        return home;
    }

    @Test
    public void firstLaunchShowsTheGuideWhoseStartOpensMain() {
        GuideActivity guide = Screen.next(launch());
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Index 3 is the last of the four pages, where the page indicator must be hidden.
        pager.setCurrentItem(3);
        // An already-true condition idles the main looper once, which delivers the page-change
        // callbacks before the check.
        Screen.waitFor(() -> true);
        assertEquals(View.GONE, guide.findViewById(R.id.indicator).getVisibility());

        guide.findViewById(R.id.start).performClick();

        // The default of true makes a missing flag fail the check, so the start button must write
        // false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("isFirstLaunch", true));
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterLaunchOpensMainWithFourTabs() {
        // commit() writes the flag synchronously, before launch() builds HomeActivity.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isFirstLaunch", false).commit();
        MainActivity main = Screen.next(launch());
        assertTrue(Screen.texts(main).containsAll(java.util.Arrays.asList("项目", "品牌", "群组", "我的")));
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        // Clicking the fourth tab must move the pager to index 3 and mark that tab selected.
        main.findViewById(R.id.tab3).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tab3).isSelected());
    }
}
