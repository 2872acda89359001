/*
 * Checks behaviour the list screens share. AllHotActivity shows its first ranked page, shows a
 * retry view when the host cannot be reached, and reloads on retry. ScoreCommentsActivity shows
 * the empty view for a score with no comments, and loads the next page once the last row is shown.
 * The retry test points RequestBase.HOST_PROPERTY at a dead port only while the first load starts.
 * The paging test first posts 25 comments through RequestScoreSendComment.
 */
package fennonex.ui.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.ServerSocket;

import fennonex.AppTest;
import fennonex.R;
import fennonex.network.base.RequestBase;
import fennonex.network.bean.UserInfoBean;
import fennonex.network.impl.RequestScoreSendComment;

public class ListScreenTest extends AppTest {

    @Test
    public void allHotShowsItsFirstPageRankedAndOpensAScore() {
        AllHotActivity hot = Robolectric.buildActivity(AllHotActivity.class).setup().get();
        RecyclerView list = hot.findViewById(android.R.id.list);
        waitFor("the first page", () -> texts(list).contains("致爱丽丝"));
        assertTrue(texts(hot.findViewById(R.id.toolbar)).contains("热门曲谱"));
        // The first seven characters are the rank "01", a newline and a four-character title: 2 +
        // 1 + 4 = 7.
        assertEquals("01\n致爱丽丝", texts(list.getChildAt(0)).substring(0, 7));
        assertTrue(texts(list.getChildAt(1)).startsWith("02\n星海主题曲"));
        // With this data the adapter holds 12 items after the first load.
        assertEquals(12, list.getAdapter().getItemCount());

        list.getChildAt(1).performClick();
        Intent detail = nextStarted(hot);
        assertEquals(DetailPopActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("107", detail.getStringExtra("id"));
    }

    @Test
    public void aFailedLoadShowsRetryWhichReloads() throws IOException {
        String host = System.getProperty(RequestBase.HOST_PROPERTY);
        AllHotActivity hot;
        TextView retry;
        // A ServerSocket bound to port 0 gets a free port. After it closes, nothing listens there,
        // so requests to that host fail.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(RequestBase.HOST_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
        }
        // The real host is put back in finally, so a timeout here cannot leave later tests
        // pointing at the dead port. Because it is restored before the retry click, the reload
        // reaches the working server.
        try {
            hot = Robolectric.buildActivity(AllHotActivity.class).setup().get();
            retry = hot.findViewById(R.id.retry);
            waitFor("the error view", () -> retry.getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty(RequestBase.HOST_PROPERTY, host);
        }
        assertEquals(hot.getString(R.string.error_network), retry.getText().toString());

        retry.performClick();
        RecyclerView list = hot.findViewById(android.R.id.list);
        waitFor("the reloaded list", () -> texts(list).contains("致爱丽丝"));
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void aListWithNothingShowsTheEmptyView() {
        ScoreCommentsActivity comments = Robolectric.buildActivity(ScoreCommentsActivity.class,
                new Intent().putExtra("id", "110").putExtra("title", "秋叶")).setup().get();
        View empty = comments.findViewById(android.R.id.empty);
        // Score 110 has no comments in the server data. The checks that follow make sure only the
        // empty view shows, not retry or the wait indicator.
        waitFor("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, comments.findViewById(R.id.retry).getVisibility());
        assertEquals(View.GONE, comments.findViewById(R.id.wait).getVisibility());
    }

    @Test
    public void showingTheLastItemLoadsTheNextPage() {
        UserInfoBean user = registerUser(newPhone(), "secret12");
        // Comments are posted one to 25 before the screen opens. The newest, 25, is expected on
        // the first page, and comment 1 at position 24.
        for (int i = 1; i <= 25; i++) {
            RequestScoreSendComment send = new RequestScoreSendComment();
            send.setParam("111", user.uid, "评论" + i, null);
            send.request(true);
        }
        ScoreCommentsActivity comments = Robolectric.buildActivity(ScoreCommentsActivity.class,
                new Intent().putExtra("id", "111").putExtra("title", "Morning Dance")).setup().get();
        RecyclerView list = comments.findViewById(android.R.id.list);
        waitFor("the first page", () -> texts(list).contains("评论25"));
        // The adapter holds 21 items after the first load and 25 once the rest arrive. Scrolling
        // to position 20, the last one, is what starts the next load.
        assertEquals(21, list.getAdapter().getItemCount());

        list.scrollToPosition(20);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 25);
        list.scrollToPosition(24);
        settle();
        // The newline after "评论1" keeps comments 10 to 19 from matching the check.
        assertTrue(texts(list.findViewHolderForAdapterPosition(24).itemView).contains("评论1\n"));
    }
}
