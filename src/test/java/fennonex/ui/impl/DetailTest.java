/*
 * Robolectric tests of a score's detail screens and its comments: showing a score and recording it
 * in view history, sharing, like and favour, sending a guest to login, the full-screen page viewer
 * and its result, the demo audio, and posting comments and replies. Most tests register a user
 * first, because likes, favours and comments act for the signed-in user; the guest test skips this
 * and is sent to login. openPop and text are also used by DownloadTest, and each test first wires
 * the download library to its service.
 */
package fennonex.ui.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import fennonex.AppTest;
import fennonex.R;
import fennonex.dagger.components.AppComponent;
import fennonex.database.objects.ViewHistoryObject;
import fennonex.network.impl.RequestScoreComments;
import fennonex.network.impl.RequestScoreSendComment;
import fennonex.util.DataStore;

public class DetailTest extends AppTest {

    @Before
    public void reachTheDownloadService() {
        DownloadTest.reachTheDownloadService();
    }

    static DetailPopActivity openPop(String id) {
        DetailPopActivity detail = Robolectric.buildActivity(DetailPopActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        // Waits until the activity's scoreDetail request reports isNew, then settles so the views
        // bound from that result are in place before the caller reads them.
        waitFor("the score's detail", () -> detail.scoreDetail.isNew());
        settle();
        return detail;
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException when the view with that id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(android.R.id.list);
        // A RecyclerView has holders only for laid-out positions, so the list is scrolled to the
        // position and settled first; without that, the lookup returns null for a row off screen.
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void comment(String scoreId, String text) {
        // Posts a comment straight through the request class, not the UI, so a test can start with
        // a comment already on the score; DataStore must already hold a signed-in user for the
        // uid.
        RequestScoreSendComment send = new RequestScoreSendComment();
        send.setParam(scoreId, DataStore.getUserInfo().getUserInfo().uid, text, null);
        send.request(true);
    }

    /** Types into the open comment sheet and presses its ok button. */
    private static Dialog sendInSheet(String text) {
        // The newest dialog is taken to be the sheet, so this must run right after the sheet opens
        // and before any other dialog shows.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.content)).setText(text);
        sheet.findViewById(R.id.ok).performClick();
        return sheet;
    }

    @Test
    public void detailShowsTheScoreAndGoesIntoHistory() {
        DetailPopActivity detail = openPop("101");
        String shown = texts(detail.getWindow().getDecorView());
        // Score 101's text includes 1/2, and its full-screen viewer later proves to hold two
        // pages.
        assertTrue(shown, shown.contains("致爱丽丝") && shown.contains("1/2"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.action_share).getVisibility());
        // The newest history entry comes first, and a score opened here is recorded as not
        // classic, unlike the one in the classic detail test.
        ViewHistoryObject latest = AppComponent.Instance.get().viewHistory().getHistory().get(0);
        assertEquals("101", latest.getId());
        assertFalse(latest.isClassic());
    }

    @Test
    public void shareOffersTheScoresLinkWithTheSharingUser() {
        String uid = registerUser(newPhone(), "secret12").uid;
        DetailPopActivity detail = openPop("104");
        detail.findViewById(R.id.action_share).performClick();
        Intent chooser = nextStarted(detail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The chooser wraps the real share Intent, whose text must end with the score id, a
        // datatype of 1 and the sharing user's uid.
        assertTrue(text, text.endsWith("&id=104&datatype=1&uid=" + uid));
    }

    @Test
    public void likeAndFavourFlipAndFlipBack() {
        registerUser(newPhone(), "secret12");
        DetailPopActivity detail = openPop("102");
        detail.findViewById(R.id.good).performClick();
        // The count in the button label goes from 0 to 1 and back, so a second tap undoes the
        // first.
        waitFor("the like", () -> text(detail, R.id.good).equals("赞(1)"));
        detail.findViewById(R.id.good).performClick();
        waitFor("the unlike", () -> text(detail, R.id.good).equals("赞(0)"));
        detail.findViewById(R.id.favor).performClick();
        waitFor("the favour", () -> text(detail, R.id.favor).equals("已收藏"));

        // A new activity for the same score reads the favour back, so the favour outlasts the
        // screen that set it.
        DetailPopActivity again = openPop("102");
        assertEquals("已收藏", text(again, R.id.favor));
    }

    @Test
    public void aGuestIsSentToLogin() {
        // No user is registered here, so the like tap starts login and asks it to show its back
        // button.
        DetailPopActivity detail = openPop("103");
        detail.findViewById(R.id.good).performClick();
        Intent login = nextStarted(detail);
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("show_back", false));
    }

    @Test
    public void aPageOpensFullScreenAndTheDetailFollowsItsPage() {
        DetailPopActivity detail = openPop("101");
        // Row 0 holds the full-screen button, and the viewer it opens has two pages for this
        // score.
        row(detail, 0).findViewById(R.id.fullscreen).performClick();
        Intent large = nextStarted(detail);
        assertEquals(DetailLargeActivity.class.getName(), large.getComponent().getClassName());

        DetailLargeActivity pages = Robolectric.buildActivity(DetailLargeActivity.class, large).setup().get();
        ViewPager pager = pages.findViewById(R.id.viewflow);
        assertEquals(2, pager.getAdapter().getCount());
        // Selecting page 1 without animation and pressing back must put posi 1 in the result; -1
        // is only the default for a missing extra.
        pager.setCurrentItem(1, false);
        pages.onBackPressed();
        Intent back = shadowOf(pages).getResultIntent();
        assertEquals(1, back.getIntExtra("posi", -1));

        // The result is fed back with code 0, which is Activity.RESULT_CANCELED, and the pager in
        // row 1 must then show page 1.
        shadowOf(detail).receiveResult(large, 0, back);
        ViewPager detailPager = row(detail, 1).findViewById(R.id.view_pager);
        assertEquals(1, detailPager.getCurrentItem());
    }

    @Test
    public void theDemoAudioPlaysAndPauses() {
        DetailPopActivity detail = openPop("104");
        // The score's own mp3 address gets a 5000 ms duration; without it the shadow media player
        // has no info for that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(detail.scoreDetail.getReturnData().list.mp3_file_address),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        TextView control = row(detail, 0).findViewById(R.id.control);
        // The control label turns to the pause text on the first tap and back to the play-now text
        // on the second; settle lets the player's state change reach the label.
        control.performClick();
        settle();
        assertEquals("暂停", control.getText().toString());
        control.performClick();
        settle();
        assertEquals("立即播放", control.getText().toString());
    }

    @Test
    public void commentsScreenListsAndPostsComments() {
        registerUser(newPhone(), "secret12");
        DetailPopActivity detail = openPop("105");
        detail.findViewById(R.id.comment).performClick();
        Intent all = nextStarted(detail);
        assertEquals(ScoreCommentsActivity.class.getName(), all.getComponent().getClassName());

        ScoreCommentsActivity comments = Robolectric.buildActivity(ScoreCommentsActivity.class, all).setup().get();
        settle();
        // The send button opens the comment sheet; success shows both as the new comment in the
        // list and as the success toast.
        comments.findViewById(R.id.send).performClick();
        sendInSheet("好听的曲子");
        waitFor("the new comment", () -> texts(comments.getWindow().getDecorView()).contains("好听的曲子"));
        assertEquals(comments.getString(R.string.detail_comment_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReplyNamesTheCommentItAnswers() {
        String name = registerUser(newPhone(), "secret12").nickname;
        comment("106", "第一条");
        ScoreCommentsActivity comments = Robolectric.buildActivity(ScoreCommentsActivity.class,
                new Intent().putExtra("id", "106").putExtra("title", "雨后彩虹")).setup().get();
        waitFor("the comments", () -> texts(comments.getWindow().getDecorView()).contains("第一条"));
        // Tapping a comment opens the sheet as a reply, its hint naming the author of the comment
        // being answered.
        row(comments, 0).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("回复：" + name, ((EditText) sheet.findViewById(R.id.content)).getHint().toString());
        sendInSheet("同意");
        waitFor("the reply", () -> texts(comments.getWindow().getDecorView()).contains("同意"));

        // The comments are fetched again through the request class, and the first item, the reply,
        // must carry the same user's name as reply_user_name, since that user wrote the answered
        // comment.
        RequestScoreComments list = new RequestScoreComments();
        list.setId("106");
        list.request(true);
        RequestScoreComments.Bean.ItemBean reply = ((RequestScoreComments.Bean) list.getReturnData()).list.get(0);
        assertEquals(name, reply.reply_user_name);
    }

    @Test
    public void theDetailsCommentBarPostsAndAnEmptyCommentStaysOpen() {
        registerUser(newPhone(), "secret12");
        comment("107", "旧评论");
        DetailPopActivity detail = openPop("107");
        // Row 2 holds the comment bar, whose label is the say-something prompt.
        TextView bar = row(detail, 2).findViewById(R.id.login_comment_btn);
        assertEquals(detail.getString(R.string.say_something_str), bar.getText().toString());
        bar.performClick();
        // Sending empty text must leave the sheet showing; the same sheet then sends the real
        // comment, after which the detail reloads its comments.
        Dialog sheet = sendInSheet("");
        assertTrue(sheet.isShowing());
        sendInSheet("新评论");
        waitFor("the comments to reload", () -> texts(detail.getWindow().getDecorView()).contains("新评论"));
    }

    @Test
    public void classicDetailShowsTheBookAndGoesIntoHistory() {
        DetailClassicActivity detail = Robolectric.buildActivity(DetailClassicActivity.class,
                new Intent().putExtra("id", "401")).setup().get();
        // Here the history entry must be marked classic, and row 0 must show the score's title
        // together with its composer.
        waitFor("the classic detail", () -> detail.scoreDetailRequest.isNew());
        String head = texts(row(detail, 0));
        assertTrue(head, head.contains("第一乐章") && head.contains("贝多芬"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.action_share).getVisibility());
        ViewHistoryObject latest = AppComponent.Instance.get().viewHistory().getHistory().get(0);
        assertEquals("401", latest.getId());
        assertTrue(latest.isClassic());
    }
}
