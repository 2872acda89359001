/*
 * Tests the Scores tab of the home screen: favourites, the empty favourites text, and viewing
 * history with its clear action. The static helpers open the tab on a chosen page, reach a page's
 * list, find rows by their text and describe the next started screen. They are static and
 * package-visible, so tests in the same package can call them. Each test seeds data first, through
 * a server request or the local view history, then checks which detail screen a row starts.
 */
package fennonex.ui.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import fennonex.AppTest;
import fennonex.R;
import fennonex.dagger.components.AppComponent;
import fennonex.network.impl.RequestScoreFavor;

public class ScoresTest extends AppTest {

    /**
     * Each test first runs the same setup DownloadTest uses for its download service.
     */
    @Before
    public void reachTheDownloadService() {
        DownloadTest.reachTheDownloadService();
    }

    /** The Scores tab of the home screen, on the page whose title is clicked. */
    static TabScores scoresPage(int titleId) {
        // Tab 2 is the Scores tab, and its fragment is looked up by the tag "2". Clicking a page
        // title switches to that page inside the tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.tablayout.getTabAt(2).select();
        settle();
        TabScores scores = (TabScores) main.getSupportFragmentManager().findFragmentByTag("2");
        scores.getView().findViewById(titleId).performClick();
        settle();
        return scores;
    }

    static RecyclerView list(TabScores scores, int page) {
        // The page index points into scores.fragments; these tests use 0 for favourites and 2 for
        // history.
        return scores.fragments.get(page).getView().findViewById(android.R.id.list);
    }

    /**
     * Returns the first child row that shows the text. Rows a RecyclerView has not bound are not
     * its children, so off-screen rows can't be found.
     */
    static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in\n" + texts(list));
    }

    static boolean showsRow(RecyclerView list, String text) {
        return texts(list).contains(text);
    }

    static String started(TabScores scores) {
        Intent next = nextStarted(scores.getActivity());
        // Joins the class and the id extra of the next started screen, so one assertEquals checks
        // both.
        return next.getComponent().getClassName() + " " + next.getStringExtra("id");
    }

    @Test
    public void favouritesListTheUsersScoresAndOpenTheirDetail() {
        registerUser(newPhone(), "secret12");
        RequestScoreFavor favor = new RequestScoreFavor();
        // Score 104 is marked as a favourite on the server before the page opens, so the list
        // loads it.
        favor.setParam("104", true);
        favor.request(true);
        TabScores scores = scoresPage(R.id.favor);
        RecyclerView favourites = list(scores, 0);
        waitFor("the favourites", () -> showsRow(favourites, "远行的人"));
        rowShowing(favourites, "远行的人").performClick();
        assertEquals(DetailPopActivity.class.getName() + " 104", started(scores));
    }

    @Test
    public void noFavouritesShowsTheEmptyText() {
        registerUser(newPhone(), "secret12");
        TabScores scores = scoresPage(R.id.favor);
        String empty = scores.getString(R.string.empty_favor);
        waitFor("the empty text", () -> texts(scores.fragments.get(0).getView()).contains(empty));
    }

    @Test
    public void historyOpensEachKindOfDetailAndCanBeCleared() {
        registerUser(newPhone(), "secret12");
        // Two history entries of different kinds: the one flagged true opens
        // DetailClassicActivity, the one flagged false opens DetailPopActivity.
        AppComponent.Instance.get().viewHistory().addHistory("110", "秋叶", false, "原创");
        AppComponent.Instance.get().viewHistory().addHistory("402", "第二乐章", true, null);
        TabScores scores = scoresPage(R.id.history);
        assertEquals(View.VISIBLE, scores.delete.getVisibility());
        RecyclerView history = list(scores, 2);
        rowShowing(history, "秋叶").performClick();
        assertEquals(DetailPopActivity.class.getName() + " 110", started(scores));
        rowShowing(history, "第二乐章").performClick();
        assertEquals(DetailClassicActivity.class.getName() + " 402", started(scores));

        // Confirming the clear empties the stored history and shows the empty text. A second
        // delete tap opens no new dialog, since the latest dialog is still the first one.
        scores.delete.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, AppComponent.Instance.get().viewHistory().getHistory().size());
        assertTrue(texts(scores.fragments.get(2).getView()).contains(scores.getString(R.string.empty_history)));

        scores.delete.performClick();
        assertSame(confirm, ShadowDialog.getLatestDialog());
    }
}
