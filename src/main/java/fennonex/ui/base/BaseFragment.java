/*
 * Fragment base whose lifecycle methods run the injection hook in onCreate, inflate the layout
 * from getLayoutId in onCreateView, bind views in onViewCreated and unbind them in onDestroyView.
 */
package fennonex.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Common fragment setup: injection, the layout of getLayoutId() and ButterKnife binding.
 */
public class BaseFragment extends RxFragment {
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and before any view exists, so injected fields are ready by
        // onCreateView.
        initInject();
    }

    protected void initInject() {
    }

    protected int getLayoutId() {
        // Subclasses must return a real layout, because 0 is not a layout resource and cannot be
        // inflated.
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the view that onCreateView inflated.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding when the view goes away clears the bound references, since the fragment
            // can outlive its view, for example on the back stack.
            unbinder.unbind();
            unbinder = null;
        }
    }
}
