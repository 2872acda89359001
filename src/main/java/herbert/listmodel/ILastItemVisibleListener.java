package herbert.listmodel;

public interface ILastItemVisibleListener {
    void onLastItemVisible();
}
