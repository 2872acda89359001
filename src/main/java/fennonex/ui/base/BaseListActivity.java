package fennonex.ui.base;

import android.os.Bundle;

import fennonex.R;
import fennonex.listmodel.IPresenter;

/**
 * An activity showing one list. The presenter is built after the views are bound, initialised
 * (where subclasses read their intent) and then asked for its first data.
 */
public abstract class BaseListActivity extends BaseActivity {
    protected IPresenter presenter;

    protected abstract IPresenter createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.create(this, this, android.R.id.list);
        presenter.init();
        presenter.update(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refreshable_list;
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }
}
