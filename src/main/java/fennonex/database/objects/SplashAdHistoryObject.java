/*
 * Realm model for one splash ad, holding its id, the start and end of its display period and how
 * many times it has been shown. setInfo fills in the id and the period, and addShowTime raises the
 * counter by one. Both go through the accessors, so on a managed object they must run inside a
 * write transaction.
 */
package fennonex.database.objects;

import io.realm.RealmObject;
import io.realm.fennonex_database_objects_SplashAdHistoryObjectRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class SplashAdHistoryObject extends RealmObject
        implements fennonex_database_objects_SplashAdHistoryObjectRealmProxyInterface {
    public String id;
    public Date start_time;
    public Date end_time;
    /**
     * Starts at 0 for a new object and grows only through addShowTime.
     */
    public int already_show_times;

    public SplashAdHistoryObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Leaves already_show_times unchanged, so reusing an object for a new period keeps its old
     * count.
     */
    public void setInfo(String _id, Date _start_time, Date _end_time) {
        realmSet$id(_id);
        realmSet$start_time(_start_time);
        realmSet$end_time(_end_time);
    }

    public void addShowTime() {
        // Reads the count and then writes it back plus one, so a count of 2 becomes 3.
        realmSet$already_show_times(realmGet$already_show_times() + 1);
    }

    @Override
    public int realmGet$already_show_times() {
        return already_show_times;
    }

    @Override
    public Date realmGet$end_time() {
        return end_time;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public Date realmGet$start_time() {
        return start_time;
    }

    @Override
    public void realmSet$already_show_times(int already_show_times) {
        this.already_show_times = already_show_times;
    }

    @Override
    public void realmSet$end_time(Date end_time) {
        this.end_time = end_time;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$start_time(Date start_time) {
        this.start_time = start_time;
    }
}
