/*
 * Hosts the search screen, where a toolbar text field decides which fragment fills the container.
 * A fresh start shows the recommend fragment with no back-stack entry. Typing pushes the hint
 * fragment, a search swaps it for the result fragment, and clearing the text pops back. Each swap
 * pops the current hint or result entry immediately before pushing the other, so later isAdded
 * checks already see the new state.
 */
package fennonex.ui.impl;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.OnClick;

import fennonex.R;
import fennonex.dagger.components.AppComponent;
import fennonex.database.SearchHistory;
import fennonex.databinding.ActivitySearchBinding;
import fennonex.ui.base.BaseActivity;

public class SearchActivity extends BaseActivity implements TextWatcher {

    ActivitySearchBinding binding;
    SearchHintFragment hintFragment = new SearchHintFragment();
    //搜索结果界面。
    SearchResultFragment resultFragment = new SearchResultFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void createView() {
        // onCreate reads binding right after super.onCreate returns, so binding must be set by
        // then.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(binding.toolbar);
        //在搜索主页上，默认显示推荐列表。
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new SearchRecommendFragment(), "recommend").commitAllowingStateLoss();
        } else {
            // After a restore, the fragment manager holds re-created fragments, so the fields are
            // pointed at them by tag. Without this, the isAdded checks would test the new,
            // never-attached instances.
            if (getSupportFragmentManager().findFragmentByTag("hint") != null) {
                hintFragment = (SearchHintFragment) getSupportFragmentManager().findFragmentByTag("hint");
            }
            if (getSupportFragmentManager().findFragmentByTag("result") != null) {
                resultFragment = (SearchResultFragment) getSupportFragmentManager().findFragmentByTag("result");
            }
        }
        binding.actionbarTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String text = v.getText().toString();
                if (actionId == EditorInfo.IME_ACTION_SEARCH &&
                        text.length() > 0) {
                    //当在键盘点击“搜索”按钮时，执行搜索。
                    search(text);
                }
                // Returning false lets the default editor-action handling run as well.
                return false;
            }
        });
        binding.actionbarTitle.addTextChangedListener(this);
    }

    SearchHistory searchHistory;

    @Override
    protected void initInject() {
        // Search history comes from the app-wide component; search() writes each non-empty query
        // to it.
        searchHistory = AppComponent.Instance.get().searchHistory();
    }

    //当搜索文本改变时。
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: typing "ab" after a search for "a" pops the result entry, pushes the hint page
        // again and passes "ab" to it. Deleting back to "a" only updates the hint param, and
        // deleting to "" pops the hint page, leaving the recommend fragment.
        String text = binding.actionbarTitle.getText().toString();
        binding.delete.setVisibility(text.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        if (resultFragment.isAdded()) {
            //如果已经显示了结果，则先从结果页回退。
            getSupportFragmentManager().popBackStackImmediate();
        }
        if (text.length() > 0) {
            if (!hintFragment.isAdded()) {
                //跳转到热词搜索页。
                getSupportFragmentManager().beginTransaction().replace(R.id.container, hintFragment, "hint").addToBackStack(null).commitAllowingStateLoss();
            }
            //设置热词搜索时的参数。
            hintFragment.setParam(text);
        } else if (hintFragment.isAdded()) {
            //回退到上一页，即从热词搜索返回
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @OnClick(R.id.delete)
    public void onClickDelete() {
        // Clearing the text fires onTextChanged with empty text, which pops the hint page if it is
        // showing.
        binding.actionbarTitle.setText("");
    }

    //执行具体的搜索逻辑。点击键盘的搜索标签，或热词的点击标签都会调用。
    public void search(String text) {
        // Called from the keyboard search action and from ItemHolder taps; empty text is ignored.
        // Popping the hint page before pushing the result page keeps the hint entry off the back
        // stack under the results.
        if (text.length() > 0) {
            //隐藏键盘。
            InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMgr.hideSoftInputFromWindow(binding.actionbarTitle.getWindowToken(), 0);
            //添加历史记录。
            searchHistory.addHistory(text);
            if (hintFragment.isAdded()) {
                //从热词搜索页返回
                getSupportFragmentManager().popBackStackImmediate();
            }
            if (!resultFragment.isAdded()) {
                //跳转到结果页，并加入返回队列。
                getSupportFragmentManager().beginTransaction().replace(R.id.container, resultFragment, "result").addToBackStack(null).commitAllowingStateLoss();
            }
            //设置搜索结果的搜索参数。
            resultFragment.setParam(text);
        }
    }

    @Override
    protected String getUserTag() {
        return "搜索";
    }
}
