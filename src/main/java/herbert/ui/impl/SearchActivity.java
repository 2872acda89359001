/*
 * Runs the search screen, where a toolbar edit field decides which of three fragments fills the
 * container. A fresh start shows the recommendation fragment. Non-empty text swaps in the hint
 * fragment on the back stack and passes it the text, and clearing the text pops it. A search, from
 * the keyboard action or from a child fragment, records the key in history and swaps in the result
 * fragment. The hint and result fragments are kept in fields, so their isAdded state decides
 * whether to pop or to replace.
 */
package herbert.ui.impl;

import android.content.Context;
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

import herbert.R;
import herbert.database.SearchHistory;
import herbert.databinding.ActivitySearchBinding;
import herbert.ui.base.BaseActivity;

public class SearchActivity extends BaseActivity implements TextWatcher{
    ActivitySearchBinding binding;
    /**
     * These default instances are swapped in onCreate for the fragments restored by tag, so the
     * isAdded checks look at the fragments the manager really holds.
     */
    SearchHintFragment hintFragment = new SearchHintFragment();
    SearchResultFragment resultFragment = new SearchResultFragment();
    @Override
    protected String getUserTag() {
        return "搜索";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void createView() {
        // Inflates the layout through data binding, so binding holds the toolbar, the edit field
        // and the delete button used below.
        binding = DataBindingUtil.setContentView(this,getLayoutId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The default title is hidden because the toolbar's title slot holds the search field.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Only a fresh start places the recommendation fragment. After recreation the fragment
        // manager restores the container itself, and just the field references are reattached.
        if(savedInstanceState==null){
            getSupportFragmentManager().beginTransaction().replace(R.id.container,new SearchRecommendFragment(),"recommend").commitAllowingStateLoss();
        }else{
            if(getSupportFragmentManager().findFragmentByTag("hint") instanceof SearchHintFragment){
                hintFragment = (SearchHintFragment) getSupportFragmentManager().findFragmentByTag("hint");
            }
            if(getSupportFragmentManager().findFragmentByTag("result") instanceof SearchResultFragment){
                resultFragment = (SearchResultFragment) getSupportFragmentManager().findFragmentByTag("result");
            }
        }
        binding.actionbarTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String key = v.getText().toString();
                // Searches only on the keyboard's search action with non-empty text; returning
                // false lets the default editor action handling run as well.
                if(actionId== EditorInfo.IME_ACTION_SEARCH && key.length()>0 ){
                    search(key);
                }
                return false;
            }
        });
        binding.actionbarTitle.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String key = binding.actionbarTitle.getText().toString();
        // INVISIBLE rather than GONE keeps the button's space in the toolbar while the field is
        // empty.
        binding.delete.setVisibility(key.length()>0?View.VISIBLE:View.INVISIBLE);
        // Any edit while results are showing first pops the result fragment off the back stack.
        if(resultFragment.isAdded()){
            getSupportFragmentManager().popBackStack();
        }
        if(key.length()>0){
            if(!hintFragment.isAdded()){
                // The hint replaces whatever the container holds and goes on the back stack, so a
                // later pop brings back the previous fragment.
                getSupportFragmentManager().beginTransaction().replace(R.id.container,hintFragment,"hint").addToBackStack(null).commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
            }
            // Called even when the hint fragment was only just committed; the pending transactions
            // are run first so that fragment has created its request.
            hintFragment.setParam(key);
        }else{
            // Empty text with the hint showing pops back to the fragment beneath it.
            if(hintFragment.isAdded()){
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick(R.id.delete)
    public void onClickDelete(){
        // Setting empty text fires onTextChanged, which hides this button and pops the hint
        // fragment if it is showing.
        binding.actionbarTitle.setText("");
    }

    /**
     * Hides the keyboard, stores the key in history, then shows the result fragment and passes it
     * the key. An empty key does nothing.
     */
    public void search(String key){
        if(key.length()>0){
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.actionbarTitle.getWindowToken(), 0);
            SearchHistory.addHistory(key);
            // The hint is popped first so it does not stay beneath the results on the back stack.
            if(hintFragment.isAdded()){
                getSupportFragmentManager().popBackStack();
            }
            if(!resultFragment.isAdded()){
                getSupportFragmentManager().beginTransaction().replace(R.id.container,resultFragment,"result").addToBackStack(null).commitAllowingStateLoss();
            }
            // SearchResultFragment.setParam updates its request and refreshes only once that
            // fragment has created its request.
            resultFragment.setParam(key);
        }
    }
}
