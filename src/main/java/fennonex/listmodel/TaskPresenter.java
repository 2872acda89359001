/*
 * Keeps BasePresenter's behaviour unchanged under its own type, adding nothing.
 */
package fennonex.listmodel;

public class TaskPresenter extends BasePresenter {

    public TaskPresenter(IView view, IData data) {
        super(view, data);
    }
}
