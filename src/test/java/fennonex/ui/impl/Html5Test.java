/*
 * Tests Html5Activity, which loads its "url" extra into a WebView. The checks cover the loaded
 * address with RequestBase.getSuffix() added after "&", the client suffix on the user agent, links
 * opening in a new Html5Activity, and a file download saved under external storage. Loaded urls,
 * the client and the download listener are read through Robolectric's WebView shadow, so no page
 * is rendered.
 */
package fennonex.ui.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import fennonex.AppTest;
import fennonex.R;
import fennonex.network.base.RequestBase;

public class Html5Test extends AppTest {

    private static Html5Activity open(String url) {
        return Robolectric.buildActivity(Html5Activity.class, new Intent().putExtra("url", url)).setup().get();
    }

    @Test
    public void aPageOpensWithTheAppParamsAndItsLinksOpenNewPages() {
        Html5Activity page = open("http://example.org/news?id=3");
        WebView web = page.findViewById(R.id.webView);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The given url already has a query, so the suffix is joined with "&". The next line then
        // looks inside the suffix for the version and channel parameters.
        assertEquals("http://example.org/news?id=3&" + RequestBase.getSuffix(), loaded);
        assertTrue(loaded, loaded.contains("version=154") && loaded.contains("channel="));
        assertTrue(web.getSettings().getUserAgentString().endsWith(" ccgq-client-android/1.5.4"));

        // The client returns true, so the WebView does not navigate itself. The activity starts a
        // new Html5Activity with the clicked url instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://example.org/more"));
        Intent next = nextStarted(page);
        assertEquals(Html5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://example.org/more", next.getStringExtra("url"));
    }

    @Test
    public void anEncodedAddressIsLoadedAsItCame() {
        Html5Activity page = open("http://example.org/search?q=100%25+off");
        String loaded = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The expected url keeps "%25" and "+" exactly as given, so the address is neither decoded
        // nor re-encoded before the suffix is added.
        assertEquals("http://example.org/search?q=100%25+off&" + RequestBase.getSuffix(), loaded);
    }

    @Test
    public void aFileLinkedFromAPageIsDownloaded() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric cannot start a separate process. So the downloader's SeparateProcessService
        // is built in-process, and its binder is registered as the answer to binding that
        // component.
        FileDownloadService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                service.onBind(new Intent(app, FileDownloadService.SeparateProcessService.class)));
        // Storage is mounted and the read and write permissions are granted so the download can
        // write under external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        Html5Activity page = open(server.baseUrl() + "/files/page1.png");
        WebView web = page.findViewById(R.id.webView);
        // This plays the WebView's part by calling the download listener with the file url, a
        // disposition naming score.pdf, and a length of 840.
        shadowOf(web).getDownloadListener().onDownloadStart(server.baseUrl() + "/files/score.pdf", "",
                "attachment; filename=\"score.pdf\"", "application/pdf", 840);
        File file = new File(Environment.getExternalStorageDirectory(), "Download/score.pdf");
        // Done once the file under Download reaches the 840 bytes announced.
        waitFor("the file in Download", () -> file.length() == 840);
    }
}
