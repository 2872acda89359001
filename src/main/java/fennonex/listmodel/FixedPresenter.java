package fennonex.listmodel;

/**
 * Presenter of a FixedData list: a refresh redraws what is held.
 */
public class FixedPresenter extends BasePresenter {

    public FixedPresenter(IView view, IData data) {
        super(view, data);
    }

    @Override
    public void onRefresh() {
        update(null);
        view.setRefreshing(false);
    }
}
