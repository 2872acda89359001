/*
 * Integer ids for data-binding properties, used in property-change callbacks to say which property
 * changed; _all, zero, is the id notifyChange sends to mean every property.
 */
package fennonex;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int downloadState = 2;

  public static final int index = 3;

  public static final int isexpand = 4;

  public static final int music = 5;

  public static final int progress = 6;

  public static final int progresstext = 7;

  public static final int self = 8;

  public static final int state = 9;

  public static final int userInfo = 10;

  public static final int walletIsAvailable = 11;
}
