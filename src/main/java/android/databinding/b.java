package android.databinding;

abstract class b extends BaseObservable {

    public b() {
    }

    /**
     * With no observables there is nothing to listen to and no callback is created.
     */
    public b(Observable... args) {
        if (args == null || args.length == 0) {
            return;
        }

        // One shared callback serves every source, so a change in any source refreshes all
        // properties.
        a callback = new a();

        for (int i = 0; i < args.length; i++) {
            args[i].addOnPropertyChangedCallback(callback);
        }
    }

    class a extends Observable.OnPropertyChangedCallback {

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            notifyChange();
        }
    }
}
