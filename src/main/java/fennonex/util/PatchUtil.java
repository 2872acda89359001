/*
 * Downloads and applies AndFix hot patches listed by a RequestPatch request. init() must run
 * first: it creates the PatchManager, loads installed patches, resets the record of applied ids
 * when the stored version differs from "1.5.4", and subscribes to request results. check() issues
 * the request; a successful result starts PatchDownloadTask, which downloads unseen patches on a
 * background thread and installs them on the main thread. Applied ids are kept in Hawk under
 * PatchList, so each patch is fetched once per version.
 */
package fennonex.util;

import android.content.Context;
import android.os.AsyncTask;

import fennonex.network.base.RequestStatusBase;
import fennonex.network.impl.RequestPatch;

import com.alipay.euler.andfix.patch.PatchManager;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PatchUtil implements RequestStatusBase.OnResultListener {
    private static PatchUtil instance;
    RequestPatch requestPatch;
    Context context;
    PatchManager patchManager;
    PatchDownloadTask downloadTask;

    public static PatchUtil getInstance() {
        if(instance == null) {
            instance = new PatchUtil();
        }
        return instance;
    }

    public PatchUtil() {
        this.requestPatch = new RequestPatch();
    }

    public void check() {
        if(shouldRequestPatches()) {
            this.requestPatch.request();
        }
    }

    public void init(Context context) {
        this.context = context;
        this.patchManager = new PatchManager(context);
        // The same literal is stored as PatchVersionName below, so both must change together.
        this.patchManager.init("1.5.4");
        this.patchManager.loadPatch();
        if(!Hawk.get(DataStore.Keys.PatchVersionName.name(), "").equals("1.5.4")) {
            Hawk.put(DataStore.Keys.PatchVersionName.name(), "1.5.4");
            // Dropping PatchList forgets the ids applied under the earlier version, so those
            // patches are downloaded again.
            Hawk.delete(DataStore.Keys.PatchList.name());
        }
        this.requestPatch.addOnResultListener(this);
    }

    private boolean shouldRequestPatches() {
        // A new request is skipped only when isNew() is true and a download task exists that is
        // neither finished nor cancelled.
        return !this.requestPatch.isNew() || downloadTask == null || downloadTask.getStatus() == AsyncTask.Status.FINISHED || downloadTask.isCancelled();
    }

    @Override
    public void onResult(RequestStatusBase request, RequestStatusBase.StructResult result, String msg) {
        // Other results are ignored; the new task replaces the field, so an earlier task is no
        // longer tracked.
        if(result == RequestStatusBase.StructResult.Success) {
            this.downloadTask = new PatchDownloadTask();
            this.downloadTask.execute();
        }
    }

    class PatchDownloadTask extends AsyncTask<Void, Void, Map<String, String>> {

        @Override
        protected Map<String, String> doInBackground(Void... params) {
            return this.downloadPatches(params);
        }

        @Override
        protected void onPostExecute(Map<String, String> patches) {
            this.installPatches(patches);
        }

        protected Map<String, String> downloadPatches(Void... params) {
            Map<String, String> paths = new HashMap<>();
            for(int i=0; i < requestPatch.getCurrentTotalCount(); i++) {
                RequestPatch.StructBean.ItemBean item = (RequestPatch.StructBean.ItemBean)requestPatch.getItem(i);
                // An id already in PatchList is skipped; an id whose install failed was never
                // recorded, so it is fetched again.
                if(!Hawk.get(DataStore.Keys.PatchList.name(), new ArrayList<String>()).contains(item.id)) {
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        URL url = new URL(item.url);
                        URLConnection urlConnection = url.openConnection();
                        urlConnection.setConnectTimeout(10 * 1000);
                        urlConnection.setReadTimeout(10 * 1000);
                        urlConnection.connect();

                        is = urlConnection.getInputStream();

                        File patchFileDir = StorageUtils.getCacheDirectory(context, "patch");
                        File file = new File(patchFileDir, item.id);
                        // A leftover file with this id is removed, so the download starts from an
                        // empty file.
                        if(file.exists()) {
                            file.delete();
                        }
                        file.createNewFile();
                        fos = new FileOutputStream(file);

                        byte[] buffer = new byte[1024];

                        int len = 0;
                        while((len = is.read(buffer)) > 0) {
                            fos.write(buffer, 0, len);
                        }

                        is.close();
                        fos.close();
                        // The path is recorded only after the whole body has been written; on
                        // failure this id is left out of the map, though a partial file may remain
                        // in the cache.
                        paths.put(item.id, file.getAbsolutePath());
                    } catch(Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        try { if(is != null) is.close(); } catch(Exception e) { e.printStackTrace(); }
                        try { if(fos != null) fos.close(); } catch(Exception e) { e.printStackTrace(); }
                    }
                }
            }
            return paths;
        }

        /**
         * Runs on the main thread from onPostExecute. An id is recorded and its file deleted only
         * after addPatch returns; if addPatch throws, that entry is skipped and the rest still
         * proceed.
         */
        protected void installPatches(Map<String, String> patches) {
            for(Map.Entry<String, String> entry: patches.entrySet()) {
                try {
                    patchManager.addPatch(entry.getValue());
                    ArrayList<String> patchList = Hawk.get(DataStore.Keys.PatchList.name(), new ArrayList<String>());
                    if(!patchList.contains(entry.getKey())) {
                        patchList.add(entry.getKey());
                        Hawk.put(DataStore.Keys.PatchList.name(), patchList);
                    }
                    File file = new File(entry.getValue());
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
