package fennonex.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import fennonex.R;
import fennonex.listmodel.IPresenter;

/**
 * A fragment showing one list. The presenter is made once per fragment and attached to each new
 * view. Data is first asked for once the subclass's onViewCreated has run, and for a page of a
 * ViewPager only when the page becomes visible.
 */
public abstract class BaseListFragment extends BaseFragment {
    protected IPresenter presenter;
    private boolean viewReady;
    private boolean loaded;

    protected abstract IPresenter createPresenter();

    protected boolean isInViewPager() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_state_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
        }
        presenter.create(getActivity(), view, android.R.id.list);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewReady = true;
        if (!isInViewPager() || getUserVisibleHint()) {
            load();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewReady) {
            load();
        }
    }

    private void load() {
        if (!loaded) {
            loaded = true;
            presenter.init();
            presenter.update(null);
        }
    }

    @Override
    public void onDestroyView() {
        viewReady = false;
        loaded = false;
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroyView();
    }
}
