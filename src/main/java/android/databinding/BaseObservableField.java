/*
 * Base for observable fields that re-notify when other observables change: every source passed to
 * the constructor gets one shared callback, and that callback calls notifyChange on this field.
 */
package android.databinding;

abstract class BaseObservableField extends BaseObservable {

    public BaseObservableField() {
    }

    public BaseObservableField(Observable... args) {
        if (args == null || args.length == 0) {
            return;
        }

        DependencyCallback callback = new DependencyCallback();

        for (int i = 0; i < args.length; i++) {
            args[i].addOnPropertyChangedCallback(callback);
        }
    }

    class DependencyCallback extends Observable.OnPropertyChangedCallback {

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            notifyChange();
        }
    }
}
