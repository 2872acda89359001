/*
 * Checks that the user can put the mnemonic back in order. The correct words from "content" are
 * shuffled into a top grid, and tapping a word moves it between that grid and a result grid. After
 * each move isError compares the result list with the correct order, showing tv_error on any
 * mismatch. Confirm is enabled only when all 12 words sit in the right places. Confirming shows a
 * dialog whose button returns RESULT_OK to the caller. Both grids share one click handler and are
 * told apart by the adapter's type.
 */
package fennonex.ui.impl;

import android.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import fennonex.R;
import fennonex.databinding.ActivityCopyingMnemonicConfirmBinding;
import fennonex.ui.base.BaseActivity;
import fennonex.ui.widget.RecyclerSpace;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ExportMnemonicConfirmActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tv_error)
    TextView tv_error;

    @BindView(R.id.rv_result)
    RecyclerView rv_result;

    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    @BindView(R.id.copied_confirm)
    TextView copied_confirm;

    ListAdapter contentAdapter, resultAdapter;
    ActivityCopyingMnemonicConfirmBinding binding;
    List<String> contentWords;
    List<String> resultWords;
    String[] correctWords;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_copying_mnemonic_confirm;
    }

    protected void createView() {
        this.binding = (ActivityCopyingMnemonicConfirmBinding) DataBindingUtil.setContentView(this, this.getLayoutId());
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("确认助记词");

        //父容器传来正确的助记词
        correctWords = getIntent().getStringArrayExtra("content");

        //创建一个乱序的数组
        contentWords = new ArrayList<>();
        // randomArray(0, 11, 12) yields every index from 0 to 11 once, in random order. The words
        // are read by those indexes, so correctWords needs at least 12 entries.
        int deletePostion[] = randomArray(0, 11, 12);
        for (int position : deletePostion) {
            contentWords.add(correctWords[position]);
        }

        //ListAdapter 的数据适配器
        int space = getResources().getDimensionPixelSize(R.dimen.space_2);
        contentAdapter = new ListAdapter(contentWords);
        rv_content.setAdapter(contentAdapter);
        contentAdapter.setOnItemChildClickListener(this);
        rv_content.setLayoutManager(new GridLayoutManager(this, 4));
        // Context.getColor(int) needs API 23, which is why onCreate carries the RequiresApi(M)
        // annotation.
        rv_content.addItemDecoration(new RecyclerSpace(space, getColor(android.R.color.white)));//设置decoration
        // Disabled from the start, since no word has been placed yet.
        copied_confirm.setEnabled(false);


        // resultWords is the list handed to resultAdapter. isError and the size check read it
        // directly and rely on the adapter's addData and remove changing this same list.
        resultWords = new ArrayList<>();
        resultAdapter = new ListAdapter(resultWords, ListAdapter.TYPE_RESULT);
        rv_result.setAdapter(resultAdapter);
        rv_result.setLayoutManager(new GridLayoutManager(this, 4));
        resultAdapter.setOnItemChildClickListener(this);
        rv_result.addItemDecoration(new RecyclerSpace(space, getColor(R.color.white_e6)));//设置decoration

    }

    @OnClick(R.id.copied_confirm)
    public void onClickCopiedConfirm() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.hint)
                .setMessage("顺序正确，示例应用不会保存你的助记词，也无法帮你找回助记词，请牢记")
                .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                    setResult(RESULT_OK);
                    finish();
                })
                .show();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int type = ((ListAdapter) adapter).getType();
        // The word is read before the removal below, which would shift positions.
        String content = ((ListAdapter) adapter).getItem(position);
        //移除点击item，并添加到另一个数据源，并更新到另一个适配器中去，
        if (type == ListAdapter.TYPE_SELECT) {
            resultAdapter.addData(content);
        } else if (type == ListAdapter.TYPE_RESULT) {
            contentAdapter.addData(content);
        }
        // Runs after the word is added to the other grid, so the word is never held by both lists
        // or by neither.
        adapter.remove(position);

        boolean error = isError();
        tv_error.setVisibility(error ? View.VISIBLE : View.GONE);
        // Example: with 12 words placed and none out of order, the button turns on. With 11
        // placed, it stays off even when all are correct.
        copied_confirm.setEnabled(!error && resultWords.size() == 12);
    }


    /**
     * 检查乱序的数据与正确数据是否一致,不一致则返回true
     */
    public boolean isError() {
        // The size minus 1 differs from -1 only when the list is non-empty, so an empty result
        // counts as no error.
        if (resultWords.size() - 1 != -1) {
            for (int i = 0; i < resultWords.size(); i++) {
                String str = resultWords.get(i);
                // Compares each placed word with the correct word at the same index. A wrong word
                // is flagged as soon as it is placed; for example, a first pick of the second word
                // returns true at once.
                if (!correctWords[i].equals(str)) {
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * 产生一个乱序的数组
     */
    public static int[] randomArray(int min, int max, int n) {
        // Returns null when the range is reversed or n exceeds the number of values in it, e.g.
        // min 0, max 11, n 13.
        int len = max - min + 1;
        if (max < min || n > len) {
            return null;
        }
        int[] source = new int[len];
        for (int i = min; i < min + len; i++)
            source[i - min] = i;
        int[] result = new int[n];

        Random rd = new Random();
        int index = 0;
        // Each step picks a random slot among the len values still unused. The last unused value
        // is then moved into that slot and len shrinks, so no value is chosen twice. For min 0,
        // max 11, n 12 the result is a full permutation of 0 to 11.
        for (int i = 0; i < result.length; i++) {
            // The remainder of nextInt by len lies strictly between -len and len, so its absolute
            // value is a valid index from 0 to len - 1.
            index = Math.abs(rd.nextInt() % len);
            len--;
            result[i] = source[index];
            source[index] = source[len];
        }
        return result;
    }

    public class ListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * TYPE_SELECT marks the shuffled source grid and TYPE_RESULT the grid the user builds;
         * onItemChildClick uses them to pick the other adapter.
         */
        public static final int TYPE_SELECT = 0;
        public static final int TYPE_RESULT = 1;

        private int type = TYPE_SELECT;

        public int getType() {
            return type;
        }

        /**
         * Defaults to the source grid type.
         */
        public ListAdapter(List data) {
            this(data, TYPE_SELECT);
        }

        public ListAdapter(List data, int type) {
            super(R.layout.item_wallet_mnemonic, data);
            this.type = type;
        }


        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.content, item);
            // Registers the word's view as a child click target so taps reach onItemChildClick
            // with this adapter and position.
            helper.addOnClickListener(R.id.content);
        }

    }

    @Override
    protected String getUserTag() {
        return "确认助记词";
    }

}
