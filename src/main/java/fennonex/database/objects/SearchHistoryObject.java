/*
 * Realm model for one past search, holding the key text and the time it was last used, read and
 * written through accessors that the Realm proxy overrides on managed objects.
 */
package fennonex.database.objects;

import io.realm.RealmObject;
import io.realm.fennonex_database_objects_SearchHistoryObjectRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

 /*
 搜索历史
  */

public class SearchHistoryObject extends RealmObject
        implements fennonex_database_objects_SearchHistoryObjectRealmProxyInterface {

    private String key;

    /**
     * Milliseconds of the last search; SearchHistory sorts on this field by name.
     */
    private long time;

    public SearchHistoryObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }


    /**
     * Time has a setter but no public getter; queries read it only for sorting.
     */
    public void setTime(long time) {
        realmSet$time(time);
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public long realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$time(long time) {
        this.time = time;
    }

}
