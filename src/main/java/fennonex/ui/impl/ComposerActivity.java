/*
 * Shows one composer: a header row with the composer's details and an intro that can expand,
 * followed by one row per work from RequestComposerDetail. The composer id comes from the "id"
 * intent extra and is set on the request in RequestData.init. The header takes adapter position 0,
 * so the work at position n is item n - 1 of the request, and every index conversion below relies
 * on that offset. Tapping a work opens ComposerAlbumActivity when it spans several books, or
 * DetailClassicActivity when it has exactly one.
 */
package fennonex.ui.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import fennonex.R;
import fennonex.databinding.ItemComposerHeadBinding;
import fennonex.databinding.ItemComposerWorksBinding;
import fennonex.listmodel.Adapter;
import fennonex.listmodel.BaseView;
import fennonex.listmodel.IPresenter;
import fennonex.listmodel.RequestData;
import fennonex.listmodel.RequestPresenter;
import fennonex.network.impl.RequestComposerDetail;
import fennonex.ui.base.BaseListActivity;
import fennonex.ui.widget.DecorationUtil;

/**
 * 作者信息显示的界面；其功能包括作者详情的显示，作者相关的作品展示
 */
public class ComposerActivity extends BaseListActivity {

    @Override
    protected String getUserTag() {
        return getString(R.string.composer_detail);
    }

    /**
     * Filled by ButterKnife field binding; onCreate passes it to setupToolbar, so it must be bound
     * by then.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(toolbar);
        setActionBarTitle(R.string.composer_detail);
    }

    /**
     * 作者详情的数据请求
     */
    RequestComposerDetail detail;

    @Override
    protected IPresenter createPresenter() {
        detail = new RequestComposerDetail();
        return new RequestPresenter(new BaseView() {

            @Override
            public RecyclerView.ItemDecoration createItemDecoration() {
                // One-pixel divider in the line colour, drawn along the bottom edge of each row.
                DecorationUtil.LineDecoration decoration = new DecorationUtil.LineDecoration(
                        1, getResources().getColor(R.color.line));
                decoration.setOnBottom();
                return decoration;
            }

            @Override
            public RecyclerView.Adapter createAdapter() {//创建展示页容器
                return new Adapter() {

                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(
                            ViewGroup parent, int viewType) {
                        // getItemViewType returns only 0 or 1, so the null branch is not reached
                        // for types this adapter produces.
                        if (viewType == 0) {
                            return new HeadHolder(LayoutInflater
                                    .from(ComposerActivity.this)
                                    .inflate(R.layout.item_composer_head,
                                            parent, false));
                        } else if (viewType == 1) {
                            return new WorksHolder(LayoutInflater
                                    .from(ComposerActivity.this)
                                    .inflate(R.layout.item_composer_works,
                                            parent, false));
                        }
                        return null;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        int type = getItemViewType(position);
                        if (type == 0) {
                            ((HeadHolder) holder).binding.
                                    setData(detail.getReturnData());
                        } else if (type == 1) {
                            WorksHolder itemHolder = ((WorksHolder) holder);
                            // The index passed is the adapter position, so the first work gets
                            // index 1.
                            itemHolder.binding.setIndex(position);
                            itemHolder.binding.setData(
                                    (RequestComposerDetail.Bean.DataBean.ItemBean)
                                            detail.getItem(position - 1));
                        }
                    }

                    @Override
                    public int getItemCount() {
                        // No rows, not even the header, until the detail data has arrived; after
                        // that it is one header plus the works, so 5 works give 6 rows.
                        if (detail.getReturnData() == null)
                            return 0;
                        return detail.getCurrentTotalCount() + 1;
                    }

                    public int getItemViewType(int position) {
                        return position == 0 ? 0 : 1;
                    }
                };
            }

            class WorksHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

                ItemComposerWorksBinding binding;

                public WorksHolder(View itemView) {
                    super(itemView);
                    binding = ItemComposerWorksBinding.bind(itemView);
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    RequestComposerDetail.Bean.DataBean.ItemBean bean =
                            (RequestComposerDetail.Bean.DataBean.ItemBean) detail.getItem(getAdapterPosition() - 1);
                    if (bean != null)
                        if (bean.book_num > 1) {
                            Intent intent = new Intent(ComposerActivity.this, ComposerAlbumActivity.class);
                            intent.putExtra("id", bean.id);
                            startActivity(intent);
                        } else if (bean.book_num == 1) {
                            Intent intent = new Intent(ComposerActivity.this, DetailClassicActivity.class);
                            intent.putExtra("id", bean.book_id);
                            startActivity(intent);
                        }
                }
            }

            class HeadHolder extends RecyclerView.ViewHolder
                    implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

                ItemComposerHeadBinding binding;

                public HeadHolder(View itemView) {
                    super(itemView);
                    binding = ItemComposerHeadBinding.bind(itemView);
                    binding.expand.setOnClickListener(this);
                    // The listener stays on the intro's tree observer and runs after every layout
                    // pass, so the expand button tracks the current text.
                    binding.intro.getViewTreeObserver().addOnGlobalLayoutListener(this);
                }

                /**
                 * Expansion state for this holder, toggled on each tap of the expand button.
                 */
                boolean expanded;

                @Override
                public void onGlobalLayout() {
                    // getLayout is null before the text has been laid out, and the button is then
                    // hidden.
                    Layout layout = binding.intro.getLayout();
                    boolean ellipsis = false;
                    if (layout != null) {
                        int count = layout.getLineCount();
                        // The button is shown if the intro has more than two lines or its last
                        // line is cut off: 3 lines shows it, while 2 lines with no ellipsis hides
                        // it.
                        ellipsis = count > 2 || (count > 0 && layout.getEllipsisCount(count - 1) > 0);
                    }
                    binding.expand.setVisibility(ellipsis ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onClick(View v) {
                    // Flips the flag and pushes the new value into the binding's isexpand variable
                    // in a single expression.
                    binding.setIsexpand((expanded = !expanded));
                }
            }

        }, new RequestData(detail) {
            @Override
            public void init() {
                super.init();
                // The id is set after the base init, so the request carries the composer id before
                // any load uses it.
                detail.setId(getIntent().getStringExtra("id"));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Shares its layout with ComposerAlbumActivity: a state list under a toolbar.
        return R.layout.layout_state_list_toolbar;
    }
}
