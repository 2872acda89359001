/*
 * Shows a composer's work album: a header row with the album details and an intro that can expand,
 * followed by one row per piece from RequestWorksDetail. The album id comes from the "id" intent
 * extra, which ComposerActivity fills with a work's id, and is set on the request in
 * RequestData.init. Position 0 is the header, so the piece at position n is item n - 1, and both
 * binding and click handling apply that offset. Tapping any piece opens DetailClassicActivity with
 * its id.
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
import fennonex.databinding.ItemComposerAlbumBinding;
import fennonex.databinding.ItemComposerAlbumHeadBinding;
import fennonex.listmodel.Adapter;
import fennonex.listmodel.BaseView;
import fennonex.listmodel.IPresenter;
import fennonex.listmodel.RequestData;
import fennonex.listmodel.RequestPresenter;
import fennonex.network.impl.RequestWorksDetail;
import fennonex.ui.base.BaseListActivity;
import fennonex.ui.widget.DecorationUtil;

/**
 * 作者作品集的界面，显示作品集详情及其包含的作品列表。
 */
public class ComposerAlbumActivity extends BaseListActivity {

    @Override
    protected String getUserTag() {
        return getString(R.string.composer_album);
    }

    /**
     * Bound by ButterKnife and then handed to setupToolbar in onCreate.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(toolbar);
        setActionBarTitle(R.string.composer_album);
    }

    /**
     * 作品集详情的数据请求
     */
    RequestWorksDetail detail;

    @Override
    protected IPresenter createPresenter() {
        detail = new RequestWorksDetail();
        return new RequestPresenter(new BaseView() {

            @Override
            public RecyclerView.ItemDecoration createItemDecoration() {
                // One-pixel divider in the line colour, placed at the bottom of each row.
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
                        // Only types 0 and 1 are ever produced, so the null return is reached only
                        // for other values.
                        if (viewType == 0) {
                            return new AlbumHeadHolder(LayoutInflater
                                    .from(ComposerAlbumActivity.this)
                                    .inflate(R.layout.item_composer_album_head,
                                            parent, false));
                        } else if (viewType == 1) {
                            return new AlbumItemHolder(LayoutInflater
                                    .from(ComposerAlbumActivity.this)
                                    .inflate(R.layout.item_composer_album,
                                            parent, false));
                        }
                        return null;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        int type = getItemViewType(position);
                        if (type == 0) {
                            ((AlbumHeadHolder) holder).binding.
                                    setData(detail.getReturnData());
                        } else if (type == 1) {
                            AlbumItemHolder itemHolder = ((AlbumItemHolder) holder);
                            // Index equals the adapter position, so numbering of pieces starts at
                            // 1.
                            itemHolder.binding.setIndex(position);
                            itemHolder.binding.setData(
                                    (RequestWorksDetail.Bean.DataBean.ItemBean)
                                            detail.getItem(position - 1));
                        }
                    }

                    @Override
                    public int getItemCount() {
                        // Nothing is shown until the album data exists; then the row count is the
                        // number of pieces plus one header row.
                        if (detail.getReturnData() == null)
                            return 0;
                        return detail.getCurrentTotalCount() + 1;
                    }

                    public int getItemViewType(int position) {
                        return position == 0 ? 0 : 1;
                    }
                };
            }

            class AlbumItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

                ItemComposerAlbumBinding binding;

                public AlbumItemHolder(View itemView) {
                    super(itemView);
                    binding = ItemComposerAlbumBinding.bind(itemView);
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    RequestWorksDetail.Bean.DataBean.ItemBean bean =
                            (RequestWorksDetail.Bean.DataBean.ItemBean) detail.getItem(getAdapterPosition() - 1);
                    // A null item launches nothing. Unlike ComposerActivity, there is no
                    // book-count check: every piece opens the detail screen by its id.
                    if (bean != null) {
                        Intent intent = new Intent(ComposerAlbumActivity.this, DetailClassicActivity.class);
                        intent.putExtra("id", bean.id);
                        startActivity(intent);
                    }
                }
            }

            class AlbumHeadHolder extends RecyclerView.ViewHolder
                    implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

                ItemComposerAlbumHeadBinding binding;

                public AlbumHeadHolder(View itemView) {
                    super(itemView);
                    binding = ItemComposerAlbumHeadBinding.bind(itemView);
                    binding.expand.setOnClickListener(this);
                    // Runs after each layout pass of the intro and is never removed, so the expand
                    // button follows text changes.
                    binding.intro.getViewTreeObserver().addOnGlobalLayoutListener(this);
                }

                boolean expanded;

                @Override
                public void onGlobalLayout() {
                    // The layout is absent before the first measure, and the button stays hidden
                    // in that case.
                    Layout layout = binding.intro.getLayout();
                    boolean ellipsis = false;
                    if (layout != null) {
                        int count = layout.getLineCount();
                        // Visible when the text spans more than two lines or its last line is
                        // ellipsized; for example, 1 line with no ellipsis hides it.
                        ellipsis = count > 2 || (count > 0 && layout.getEllipsisCount(count - 1) > 0);
                    }
                    binding.expand.setVisibility(ellipsis ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onClick(View v) {
                    // The toggled flag is stored and sent to the binding's isexpand variable
                    // together.
                    binding.setIsexpand((expanded = !expanded));
                }
            }

        }, new RequestData(detail) {
            @Override
            public void init() {
                super.init();
                // Runs after the base init so the album id is on the request before loading.
                detail.setId(getIntent().getStringExtra("id"));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The same state-list-with-toolbar layout as ComposerActivity.
        return R.layout.layout_state_list_toolbar;
    }
}
