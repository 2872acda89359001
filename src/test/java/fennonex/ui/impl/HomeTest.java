/*
 * Drives the main screen's tabs and the four pages of the home tab, and checks which screen each
 * click opens. Each test builds a new MainActivity and finds tab fragments by their index tag. To
 * use a page, a test clicks the page's title and then polls until a known score title shows in
 * that page's list, because the rows arrive later. It then checks the intent the activity recorded
 * through nextStarted: the target class and the extras. The reshuffle test also reads the
 * RequestHome model behind page 0, so it can compare score ids rather than screen text.
 */
package fennonex.ui.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import fennonex.AppTest;
import fennonex.R;
import fennonex.network.bean.ScoreBean;
import fennonex.network.impl.RequestHome;

public class HomeTest extends AppTest {

    /**
     * setup() takes the activity through create, start and resume, so its views and tab fragments
     * exist when the test starts using them.
     */
    private static MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static TabHome home(MainActivity main) {
        // Tab fragments are tagged with their index as a string, so "0" is the home tab.
        // findFragmentByTag gives null for a tab that was never added.
        return (TabHome) main.getSupportFragmentManager().findFragmentByTag("0");
    }

    /** Opens a page of the home tab by clicking its title and waits for its rows. */
    private static RecyclerView homePage(MainActivity main, int page, final String shown) {
        // fragmentCache is indexed by page position.
        TabHome home = home(main);
        clickTab(home.binding.tablayout, page);
        // The page's list is looked up only after the click and settle in clickTab, so the page
        // fragment has a view by then.
        final RecyclerView list = home.fragmentCache.get(page).getView().findViewById(android.R.id.list);
        // The wait checks for a title expected in that page's data, not just for the list to
        // exist. The description names the page and the title so a timeout says what was missing.
        waitFor("page " + page + " to show " + shown, () -> texts(list).contains(shown));
        return list;
    }

    /**
     * Clicks the tab's own view instead of selecting the tab in code, so the app's click handling
     * runs, then settles before returning.
     */
    private static void clickTab(TabLayout tabs, int index) {
        ((View) tabs.getTabAt(index).view).performClick();
        settle();
    }

    /**
     * Only looks at rows attached as children right now, so a row scrolled out of view is not
     * found. On failure the message includes all visible text in the list.
     */
    private static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in\n" + texts(list));
    }

    @Test
    public void mainShowsFourTabsAndAClickSwitchesTab() {
        MainActivity main = openMain();
        TabLayout tabs = main.binding.tablayout;
        // The labels come back joined, each followed by a newline, so this checks both the order
        // and the count of the four tabs.
        assertEquals("首页\n古典\n曲谱\n我的\n", texts(tabs));
        assertTrue(home(main).isVisible());

        clickTab(tabs, 3);
        assertEquals(3, tabs.getSelectedTabPosition());
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("3");
        assertTrue(mine instanceof TabMine && mine.isVisible());
        // Switching tabs hides the home fragment instead of removing it, which is why it is still
        // found by tag and reports isHidden.
        assertTrue(home(main).isHidden());
    }

    @Test
    public void scoresTabNeedsLogin() {
        MainActivity main = openMain();
        TabLayout tabs = main.binding.tablayout;
        // Starting from this test's state, clicking tab 2 leaves the selection on 0 and never adds
        // fragment "2". A login screen is launched instead, with show_back set to true.
        clickTab(tabs, 2);
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("2"));
        Intent login = nextStarted(main);
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("show_back", false));
    }

    @Test
    public void backGoesHomeFirstThenExitsOnASecondPress() {
        // The three back presses run in order. From tab 1, the first press returns to tab 0 and
        // does not finish. The second press only shows the toast. The third press finishes the
        // activity.
        MainActivity main = openMain();
        clickTab(main.binding.tablayout, 1);
        main.onBackPressed();
        assertEquals(0, main.binding.tablayout.getSelectedTabPosition());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertEquals("再按一次返回键退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void recommendPageOpensATappedScore() {
        MainActivity main = openMain();
        RecyclerView list = homePage(main, 0, "致爱丽丝");
        // The list must also show the section heading, not only the score row.
        assertTrue(texts(list).contains("精选"));

        rowShowing(list, "致爱丽丝").performClick();
        Intent detail = nextStarted(main);
        assertEquals(DetailPopActivity.class.getName(), detail.getComponent().getClassName());
        // The score id travels as the string extra "id". The tapped row carries 101 in the
        // server's data.
        assertEquals("101", detail.getStringExtra("id"));
    }

    @Test
    public void changeIconReshufflesTheRecommendations() {
        MainActivity main = openMain();
        RecyclerView list = homePage(main, 0, "致爱丽丝");
        // The model is read from the recommend page fragment, so item types and ids come from the
        // same data the adapter shows.
        RequestHome request = ((TabHomeRecommend) home(main).fragmentCache.get(0)).requestHome;
        // The bar's index in the request's item list is used directly as its adapter position
        // below.
        int barAt = 0;
        while (request.getType(barAt) != RequestHome.Type.BarRecommend) {
            barAt++;
        }
        // Scrolling and settling binds the bar's view holder. findViewHolderForAdapterPosition
        // returns null for a position that is not laid out.
        list.scrollToPosition(barAt);
        settle();
        View change = list.findViewHolderForAdapterPosition(barAt).itemView.findViewById(R.id.change);
        assertEquals(View.VISIBLE, change.getVisibility());
        String before = recommended(request);
        String after = before;
        // A reshuffle can produce the same order again. The loop tries up to three clicks, idling
        // the main looper one second after each, and stops at the first change.
        for (int i = 0; i < 3 && after.equals(before); i++) {
            change.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            after = recommended(request);
        }
        assertNotEquals(before, after);
    }

    /**
     * Joins the learning_id of every Recommend item, each followed by a space. For example, ids
     * 101 and 107 give "101 107 ". Two calls can then be compared as plain strings.
     */
    private static String recommended(RequestHome request) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < request.getCurrentTotalCount(); i++) {
            if (request.getType(i) == RequestHome.Type.Recommend) {
                ids.append(((ScoreBean) request.getItem(i)).learning_id).append(' ');
            }
        }
        return ids.toString();
    }

    @Test
    public void hotPageRanksScoresAndLeadsToTheFullList() {
        MainActivity main = openMain();
        RecyclerView list = homePage(main, 1, "致爱丽丝");
        // The hot page shows a rank before the title, so the row for this score must contain "01".
        assertTrue(texts(rowShowing(list, "致爱丽丝")).contains("01"));
        // Scrolling to the last position binds the footer that holds R.id.more. Searching the list
        // with findViewById only finds attached rows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        list.findViewById(R.id.more).performClick();
        assertEquals(AllHotActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void newPageListsLatestScoresAndLeadsToTheFullList() {
        MainActivity main = openMain();
        RecyclerView list = homePage(main, 2, "秋叶");
        rowShowing(list, "秋叶").performClick();
        // The new-page row for this score sends id 110.
        assertEquals("110", nextStarted(main).getStringExtra("id"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        list.findViewById(R.id.more).performClick();
        assertEquals(AllNewActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void categoryOpensItsOwnScores() {
        MainActivity main = openMain();
        // Category rows are shown with a number before the title, so the full label with its
        // prefix is used to pick the row.
        RecyclerView list = homePage(main, 3, "1.致爱丽丝");
        rowShowing(list, "1.致爱丽丝").performClick();
        Intent each = nextStarted(main);
        assertEquals(EachCategoryActivity.class.getName(), each.getComponent().getClassName());

        // The category screen is built from the exact intent the row sent, so its extras decide
        // which scores load.
        final EachCategoryActivity category = Robolectric.buildActivity(EachCategoryActivity.class, each).setup().get();
        final View decor = category.getWindow().getDecorView();
        waitFor("the category's scores", () -> texts(decor).contains("小步舞曲"));
        String shown = texts(decor);
        // The text must include one score and leave out another, which shows the list is filtered
        // to this category. shown is passed as the failure message.
        assertTrue(shown, shown.contains("名人名曲") && shown.contains("致爱丽丝") && !shown.contains("晨光"));
    }

    @Test
    public void searchBoxOpensSearch() {
        MainActivity main = openMain();
        home(main).binding.actionbarTitle.performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
