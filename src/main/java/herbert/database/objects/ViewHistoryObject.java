/*
 * A Realm row for one viewed item, holding its id, title, category, classic flag and the time in
 * milliseconds that sorts the history newest first.
 */
package herbert.database.objects;

import io.realm.RealmObject;

public class ViewHistoryObject extends RealmObject {
  private String id;

  private String title;

  /**
   * Together with id, this flag picks the rows that addHistory replaces.
   */
  private boolean classic;

  private String category;

  private long time;

  public String getId() {
    return this.id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setTime(long time) {
    this.time = time;
  }

  public boolean isClassic() {
    return this.classic;
  }

  public void setClassic(boolean classic) {
    this.classic = classic;
  }

  public String getTitle() {
    return this.title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getCategory() {
    return this.category;
  }

  public void setCategory(String category) {
    this.category = category;
  }
}
