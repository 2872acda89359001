/*
 * Downloads the patches listed by a remote request and hands them to a PatchManager. init must run
 * first: it stores the context, loads patches already installed, clears the record of applied
 * patch ids when the stored version is not "1.0", and subscribes to the request. check then starts
 * the request. On success, PatchDownloadTask downloads each listed patch not yet recorded into the
 * cache directory in the background. On the main thread it then adds each file to the manager,
 * records its id in Hawk and deletes the file.
 */
package herbert.util;

import android.content.Context;
import android.os.AsyncTask;

import com.alipay.euler.andfix.patch.PatchManager;
import com.orhanobut.hawk.Hawk;

import herbert.network.base.RequestStatusBase;
import herbert.network.impl.RequestPatch;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PatchUtil implements RequestStatusBase.OnResultListener {
    /**
     * Created on the first getInstance call; the public constructor still allows separate
     * instances.
     */
    private static PatchUtil instance;
    Context context;
    RequestPatch requestPatch =new RequestPatch();
    PatchManager patchManager;
    PatchDownloadTask patchTask;

    public static PatchUtil getInstance(){
        if(instance==null)instance=new PatchUtil();
        return instance;
    }

    public PatchUtil(){

    }

    /**
     * init must have run first, or no listener receives the result.
     */
    public void check(){
        if(shouldRequest()){
            requestPatch.request();
        }
    }

    public void init(Context con){
        this.context=con;
        patchManager=new PatchManager(context);
        patchManager.init("1.0");//current version
        patchManager.loadPatch();
        // When the stored version differs, the applied-id list is dropped, so every listed patch
        // is downloaded again.
        String cur=Hawk.get(DataStore.Keys.PatchVersionName.name(),"");
        if(!cur.equals("1.0")){
            Hawk.put(DataStore.Keys.PatchVersionName.name(),"1.0");
            Hawk.delete(DataStore.Keys.PatchList.name());
        }
        requestPatch.addOnResultListener(this);
    }

    private static void closeQuietly(Closeable c){
        if(c==null)return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Only true when the request is not new, or when there is no earlier task or that task has
     * finished or been cancelled. A new request with a task still pending or running blocks
     * another request.
     */
    private boolean shouldRequest(){
        return !requestPatch.isNew()||patchTask==null||patchTask.getStatus()== AsyncTask.Status.FINISHED||patchTask.isCancelled();
    }

    /**
     * Only Success starts a download and other results are ignored; each success replaces
     * patchTask with a fresh task.
     */
    @Override
    public void onResult(RequestStatusBase requestStatusBase, RequestStatusBase.StructResult type, String errorMsg) {

        if(type== RequestStatusBase.StructResult.Success){
            patchTask=new PatchDownloadTask();
            patchTask.execute();
        }
    }


    class PatchDownloadTask extends AsyncTask<Void,Void,Map<String,String>>{

        @Override
        protected Map<String, String> doInBackground(Void... params) {
            Map<String,String> paths=new HashMap<>();

            // Goes over every item the request currently holds. The recorded id list is read again
            // from Hawk for each item, and ids already in it are skipped.
            for(int i=0;i<requestPatch.getCurrentTotalCount();i++){
                RequestPatch.StructBean.ItemBean struct= (RequestPatch.StructBean.ItemBean) requestPatch.getItem(i);
                if(((ArrayList)Hawk.get(DataStore.Keys.PatchList.name(), new ArrayList<String>())).contains(struct.id))continue;
                InputStream in = null;
                FileOutputStream fout = null;
                File target = null;
                try {
                    URL url = new URL(struct.url);
                    URLConnection conn = url.openConnection();
                    // Ten-second connect and read timeouts limit how long one stalled patch can
                    // hold the background thread.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.connect();
                    in = conn.getInputStream();
                    File files = StorageUtils.getCacheDirectory(context, "patch");
                    target=new File(files,struct.id);
                    // An existing file with the same id is removed first, so new data never
                    // follows old bytes.
                    if(target.exists())target.delete();
                    target.createNewFile();
                    fout=new FileOutputStream(target);
                    byte[] bs=new byte[1024];
                    int len;
                    while((len=in.read(bs))>0){
                        fout.write(bs,0,len);
                    }

                    in.close();
                    fout.close();
                    // Only files copied to the end of the stream reach the result map, keyed by
                    // patch id.
                    paths.put(struct.id,target.getAbsolutePath());
                } catch (Exception e) {
                   e.printStackTrace();
                   closeQuietly(in);
                   closeQuietly(fout);
                   // On any failure both streams are closed and the partial file removed. The id
                   // stays unrecorded, so a later check tries it again.
                   if(target!=null)target.delete();
                }
            }
            return paths;
        }

        @Override
        protected void onPostExecute(Map<String, String> strings) {
            applyPatches(strings);
        }

        /**
         * Runs on the main thread after the downloads. An id is recorded only after addPatch
         * returns, and the file is deleted only then. If addPatch throws, the id stays unrecorded
         * and the file remains in the cache.
         */
        protected void applyPatches(Map<String, String> strings) {
            for(Map.Entry<String,String> entry:strings.entrySet()){
                try {
                    patchManager.addPatch(entry.getValue());
                    ArrayList<String> list= (ArrayList<String>) Hawk.get(DataStore.Keys.PatchList.name(), new ArrayList<String>());
                    if(!list.contains(entry.getKey())){
                        list.add(entry.getKey());
                        Hawk.put(DataStore.Keys.PatchList.name(),list);
                    }
                    File file=new File(entry.getValue());
                    file.delete();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
}
