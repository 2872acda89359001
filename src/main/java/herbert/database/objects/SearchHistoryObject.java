/*
 * A Realm row holding one searched key and the time in milliseconds that orders the history.
 */
package herbert.database.objects;

import io.realm.RealmObject;

public class SearchHistoryObject extends RealmObject {
  private String key;

  private long time;

  public String getKey() {
    return this.key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public void setTime(long time) {
    this.time = time;
  }
}
