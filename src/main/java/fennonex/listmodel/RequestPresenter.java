/*
 * Adds paging to BasePresenter: reaching the last item requests the next page and redraws if that
 * request started.
 */
package fennonex.listmodel;

public class RequestPresenter extends BasePresenter {

    public RequestPresenter(IView view, IData data) {
        super(view, data);
    }

    @Override
    public void onLastItemVisible() {

        if (data.requestNext()) {
            view.refreshView();
        }

    }
}
