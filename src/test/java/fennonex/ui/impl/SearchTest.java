/*
 * Tests the search screen's states in its container: the recommend page with hot keys and past
 * searches, hints while typing, and results after a search. Before each test the search history is
 * emptied and the screen waits for the hot keys to load. Typing and the search key both go through
 * the title box, as a user's input would. settle runs after each so fragments have switched before
 * anything is checked.
 */
package fennonex.ui.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import fennonex.AppTest;
import fennonex.R;
import fennonex.dagger.components.AppComponent;

public class SearchTest extends AppTest {

    /**
     * Both are rebuilt before each test; container is the view whose fragments change between
     * states.
     */
    private SearchActivity search;
    private View container;

    @Before
    public void openSearch() {
        AppComponent.Instance.get().searchHistory().clearHistory();
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        container = search.findViewById(R.id.container);
        waitFor("the hot keys", () -> texts(container).contains("热门搜索"));
    }

    private void type(String text) {
        search.binding.actionbarTitle.setText(text);
        settle();
    }

    private void pressSearchKey() {
        // onEditorAction with IME_ACTION_SEARCH acts like pressing the keyboard's search key.
        search.binding.actionbarTitle.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    private View rowShowing(String text) {
        waitFor("a row showing " + text, () -> texts(container).contains(text));
        // Once the text shows anywhere in the container, the row is looked up in the list of
        // whichever fragment fills the container now.
        RecyclerView rows = search.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(android.R.id.list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in\n" + texts(container));
    }

    @Test
    public void searchPageShowsHotKeysAndPastSearches() {
        assertTrue(texts(container).contains("致爱丽丝"));
        assertFalse(texts(container).contains("搜索历史"));

        type("小步舞曲");
        pressSearchKey();
        // Clearing the box goes back to the recommend page, where a history header now appears.
        // The row right after it holds the newest search.
        type("");
        View header = rowShowing("搜索历史");
        RecyclerView rows = (RecyclerView) header.getParent();
        View first = rows.getChildAt(rows.indexOfChild(header) + 1);
        assertEquals("小步舞曲\n", texts(first));
    }

    @Test
    public void clearingTheHistoryEmptiesIt() {
        AppComponent.Instance.get().searchHistory().addHistory("星海");
        View header = rowShowing("搜索历史");
        header.findViewById(R.id.clear).performClick();
        settle();
        assertFalse(texts(container).contains("搜索历史"));
        assertEquals(0, AppComponent.Instance.get().searchHistory().getHistory().size());
    }

    @Test
    public void typingShowsHighlightedHintsAndTappingOneSearches() {
        type("夜");
        assertTrue(search.hintFragment.isVisible());
        TextView hint = (TextView) rowShowing("月下小夜曲");
        // Exactly one coloured span marks the typed character. It starts at index 3, where 夜 sits
        // in 月下小夜曲.
        ForegroundColorSpan[] spans = ((Spanned) hint.getText()).getSpans(0, hint.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(3, ((Spanned) hint.getText()).getSpanStart(spans[0]));

        // Tapping a hint searches for it. The hint fragment is removed, results show, and the hint
        // becomes the newest history entry.
        hint.performClick();
        settle();
        assertTrue(search.resultFragment.isVisible());
        assertFalse(search.hintFragment.isAdded());
        rowShowing("月下小夜曲");
        assertEquals("月下小夜曲", AppComponent.Instance.get().searchHistory().getHistory().get(0).getKey());
    }

    @Test
    public void searchKeyShowsResultsThatOpenTheScore() {
        type("钢琴");
        pressSearchKey();
        assertTrue(search.resultFragment.isVisible());
        rowShowing("搜索结果");
        // Results for this key include 致爱丽丝 but not 远行的人, and that row opens DetailPopActivity
        // with id 101.
        assertFalse(texts(container).contains("远行的人"));
        rowShowing("致爱丽丝").performClick();
        Intent detail = nextStarted(search);
        assertEquals(DetailPopActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));
    }

    @Test
    public void emptyKeywordIsIgnoredAndNoMatchShowsTheEmptyView() {
        // With an empty box the search key neither adds the result fragment nor writes history.
        pressSearchKey();
        assertFalse(search.resultFragment.isAdded());
        assertEquals(0, AppComponent.Instance.get().searchHistory().getHistory().size());

        type("zzzz");
        pressSearchKey();
        final TextView empty = search.resultFragment.getView().findViewById(android.R.id.empty);
        waitFor("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(search.getString(R.string.empty_search), empty.getText().toString());
    }

    @Test
    public void deleteButtonClearsTheBoxAndGoesBackToRecommend() {
        // The delete button shows only while the box has text. Tapping it empties the box, drops
        // both the hint and result fragments, and leaves the recommend fragment visible.
        assertEquals(View.INVISIBLE, search.binding.delete.getVisibility());
        type("夜");
        assertEquals(View.VISIBLE, search.binding.delete.getVisibility());
        pressSearchKey();
        assertTrue(search.resultFragment.isVisible());

        search.binding.delete.performClick();
        settle();
        assertEquals("", search.binding.actionbarTitle.getText().toString());
        assertEquals(View.INVISIBLE, search.binding.delete.getVisibility());
        assertFalse(search.resultFragment.isAdded() || search.hintFragment.isAdded());
        assertTrue(search.getSupportFragmentManager().findFragmentByTag("recommend").isVisible());
    }
}
