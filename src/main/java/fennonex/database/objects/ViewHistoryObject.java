/*
 * Realm model for one viewed item, holding its id, title, category, a classic flag and the time of
 * the last view. ViewHistory matches rows on id together with classic and sorts them by time. The
 * public getters and setters wrap the realmGet$ and realmSet$ accessors, which the Realm proxy
 * overrides so that reads and writes on managed objects go to the database.
 */
package fennonex.database.objects;

import io.realm.RealmObject;
import io.realm.fennonex_database_objects_ViewHistoryObjectRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

 /*
 浏览历史
 */

public class ViewHistoryObject extends RealmObject
        implements fennonex_database_objects_ViewHistoryObjectRealmProxyInterface {
    /**
     * Not a primary key, so one id may appear in several rows; ViewHistory tells them apart by the
     * classic flag.
     */
    private String id;

    //標題
    private String title;

    //歌手，古典曲譜
    private String category;

    /**
     * Milliseconds of the last view, written only through setTime; there is no public getter.
     */
    private long time;

    /**
     * When true, ViewHistory replaces the category with its fixed classic label.
     */
    private boolean classic;

    public ViewHistoryObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setTime(long time) {
        realmSet$time(time);
    }

    public boolean isClassic() {
        return realmGet$classic();
    }

    public void setClassic(boolean classic) {
        realmSet$classic(classic);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getCategory() {
        return realmGet$category();
    }

    public void setCategory(String category) {
        realmSet$category(category);
    }

    /**
     * These proxy-interface accessors back the public getters and setters above.
     */
    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public boolean realmGet$classic() {
        return classic;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public long realmGet$time() {
        return time;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public void realmSet$classic(boolean classic) {
        this.classic = classic;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$time(long time) {
        this.time = time;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
