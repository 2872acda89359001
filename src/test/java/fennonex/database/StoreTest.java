/*
 * Exercises the local stores through the app component: search and view histories with their
 * de-duplication and order, and the music queue filled from a CD fetched from the test server and
 * emptied item by item.
 */
package fennonex.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fennonex.AppTest;
import fennonex.dagger.components.AppComponent;
import fennonex.database.objects.MusicQueueItemObject;
import fennonex.database.objects.SearchHistoryObject;
import fennonex.database.objects.ViewHistoryObject;
import fennonex.music.MusicService;
import fennonex.music.utils.MusicHelper;
import fennonex.network.impl.RequestCDDetail;

public class StoreTest extends AppTest {

    @Test
    public void searchHistoryKeepsEachKeyOnceNewestFirst() throws Exception {
        SearchHistory history = AppComponent.Instance.get().searchHistory();
        history.clearHistory();
        history.addHistory("贝多芬");
        // Spaces the adds so each one happens at a later millisecond than the one before.
        Thread.sleep(5);
        history.addHistory("肖邦");
        Thread.sleep(5);
        history.addHistory("贝多芬");
        List<String> keys = new ArrayList<>();
        for (SearchHistoryObject o : history.getHistory()) {
            keys.add(o.getKey());
        }
        // Adding an existing key again moves it to the front rather than adding a second entry:
        // three adds give two keys.
        assertEquals(Arrays.asList("贝多芬", "肖邦"), keys);
        history.clearHistory();
        assertEquals(0, history.getHistory().size());
    }

    @Test
    public void viewHistoryKeepsClassicAndPopEntriesApartNewestFirst() throws Exception {
        ViewHistory history = AppComponent.Instance.get().viewHistory();
        history.clearHistory();
        history.addHistory("101", "致爱丽丝", false, "钢琴");
        Thread.sleep(5);
        history.addHistory("101", "致爱丽丝", true, "钢琴");
        Thread.sleep(5);
        history.addHistory("102", "小步舞曲", false, "钢琴");
        List<String> seen = new ArrayList<>();
        for (ViewHistoryObject o : history.getHistory()) {
            seen.add(o.getId() + " " + o.isClassic() + " " + o.getCategory());
        }
        // The same id with a different classic flag is a separate entry, and the classic one reads
        // back a fixed category instead of the one passed in.
        assertEquals(Arrays.asList("102 false 钢琴", "101 true 古典曲谱", "101 false 钢琴"), seen);
        history.clearHistory();
        assertEquals(0, history.getHistory().size());
    }

    @Test
    public void aCdFillsTheMusicQueueAndItemsLeaveIt() {
        Robolectric.buildService(MusicService.class).create();
        MusicHelper music = AppComponent.Instance.get().musicHelper();
        MusicQueueUtils queue = AppComponent.Instance.get().musicQueueUtils();
        music.clearQueue();
        RequestCDDetail cd = new RequestCDDetail();
        cd.setId("501");
        // request(true) returns with the data in place, which playAlbum needs right away.
        cd.request(true);
        music.playAlbum(cd.getReturnData().data);
        List<String> ids = mediaIds(queue);
        // CD 501 from the test server holds three tracks; containsAll leaves their queue order
        // unchecked.
        assertEquals(3, ids.size());
        assertTrue(ids.containsAll(Arrays.asList("cd_601", "cd_602", "cd_603")));

        // Stays -1 if no item has the cd_602 media id.
        long second = -1;
        for (MusicQueueItemObject item : queue.getQueue()) {
            if ("cd_602".equals(item.realmGet$mediaId())) {
                second = item.realmGet$sequence();
            }
        }
        // Removal goes by the item's sequence number, not its media id.
        music.removeFromQueue(second);
        ids = mediaIds(queue);
        assertEquals(2, ids.size());
        assertTrue(ids.containsAll(Arrays.asList("cd_601", "cd_603")));

        music.clearQueue();
        assertEquals(0, queue.getQueue().size());
        // Clearing the queue also leaves the player's playlist empty.
        assertTrue(music.emptyPlaylist());
    }

    private static List<String> mediaIds(MusicQueueUtils queue) {
        List<String> ids = new ArrayList<>();
        for (MusicQueueItemObject item : queue.getQueue()) {
            ids.add(item.realmGet$mediaId());
        }
        return ids;
    }
}
