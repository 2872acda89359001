/*
 * Shows the composer list held by RequestComposers under sticky letter headers. A side bar of
 * letters scrolls the list to the touched letter, and tapping a composer opens ComposerActivity
 * with its id. createPresenter builds one RequestComposers object and shares it with the adapter,
 * the side-bar listener, the row click handler and the RequestData given to the presenter, so all
 * of them read the same loaded list. binding is assigned in createView, and onCreate reads
 * binding.toolbar after super.onCreate, so the layout must already be set by then.
 */
package fennonex.ui.impl;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fennonex.R;
import fennonex.databinding.ActivityClassicLibraryBinding;
import fennonex.databinding.ItemClassicComposerBinding;
import fennonex.databinding.ItemClassicHeaderBinding;
import fennonex.listmodel.Adapter;
import fennonex.listmodel.BasePresenter;
import fennonex.listmodel.BaseView;
import fennonex.listmodel.IPresenter;
import fennonex.listmodel.RequestData;
import fennonex.network.impl.RequestComposers;
import fennonex.ui.base.BaseListActivity;
import fennonex.ui.widget.DecorationUtil;
import fennonex.ui.widget.SideBar;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

/**
 * 功能说明： 作曲家列表界面，按首字母分组显示，可通过侧边栏快速定位
 */
public class ClassicLibraryActivity extends BaseListActivity {

    /**
     * Data-binding object for the activity layout; it supplies the toolbar, the side bar and the
     * character view that shows the touched letter.
     */
    ActivityClassicLibraryBinding binding;

    @Override
    protected void createView() {
        // DataBindingUtil.setContentView inflates the layout, installs it as the content view and
        // returns the typed binding in one step.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    protected String getUserTag() {
        // The tag is whatever title text the action bar shows at the moment of the call.
        return mActionBarTitle.getText().toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reads binding, so it depends on createView having run during super.onCreate.
        setupToolbar(binding.toolbar);
    }

    /**
     * Shared list request; positions in the adapter map directly to positions in this object.
     */
    RequestComposers composers;

    @Override
    protected IPresenter createPresenter() {
        composers = new RequestComposers();
        return new BasePresenter(new BaseView() {

            // Stored so that create() can build the header decoration on the same adapter
            // instance; create() therefore needs createAdapter to have run first.
            StickyComposerAdapter adapter;

            @Override
            public RecyclerView.Adapter createAdapter() {//创建展示页容器
                return adapter = new StickyComposerAdapter();
            }

            StickyRecyclerHeadersDecoration headerDecoration;

            @Override
            public void create(Context context, Object object, int type) {
                super.create(context, object, type);
                // The decoration draws one header for each run of consecutive positions that share
                // a header id, using the adapter's getHeaderId and header view holders.
                headerDecoration = new StickyRecyclerHeadersDecoration(adapter);
                mPtrList.addItemDecoration(headerDecoration);
                // Headers are cached by the decoration, so a full data change invalidates them and
                // new letters are drawn. Only onChanged is observed, so range-only notifications
                // do not refresh headers.
                adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        headerDecoration.invalidateHeaders();
                    }
                });
                binding.sidebar.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_12));
                // The side bar writes the letter being touched into binding.character while the
                // finger moves.
                binding.sidebar.setTextView(binding.character);
                binding.sidebar.setOnTouchingLetterChangedListener(sideBarListener);
            }

            @Override
            public RecyclerView.ItemDecoration createItemDecoration() {
                return new DecorationUtil.LineDecoration(
                        getResources().getDimensionPixelSize(R.dimen.space_1dp),
                        0);
            }

            SideBar.OnTouchingLetterChangedListener sideBarListener =
                    new SideBar.OnTouchingLetterChangedListener() {
                        @Override
                        public void onTouchingLetterChanged(int index, String pinyin) {
                            // findPosition gives -1 when no entry matches the touched letter, and
                            // the list is then left where it is.
                            int touch = composers.findPosition(index, pinyin);
                            if (touch != -1)
                                mPtrList.getLayoutManager().scrollToPosition(touch);
                        }
                    };

            // Items and headers both come from composers.getItem(position), so a header is bound
            // from the first item of its group.
            class StickyComposerAdapter extends Adapter
                    implements StickyRecyclerHeadersAdapter {

                public ComposerHolder createItemViewHolder(ViewGroup parent, int viewType) {
                    return new ComposerHolder(LayoutInflater.from(getActivity()).
                            inflate(R.layout.item_classic_composer, parent, false));
                }

                public void bindItemViewHolder(ComposerHolder viewHolder, int position) {
                    viewHolder.binding.setData(
                            (RequestComposers.StickyBean) composers.getItem(position)
                    );
                }

                @Override
                public long getHeaderId(int position) {
                    // The item's group id decides grouping: if positions 0 to 2 carry id 1 and
                    // position 3 carries id 2, headers appear above positions 0 and 3.
                    return ((RequestComposers.StickyBean) composers.getItem(position)).id;
                }

                public HeaderHolder createHeaderViewHolder(ViewGroup parent) {
                    return new HeaderHolder(LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_classic_header, parent, false));
                }

                public void bindHeaderViewHolder(HeaderHolder viewholder, int position) {
                    // The header title is the letter stored on the item at that position.
                    viewholder.binding.title.setText(
                            ((RequestComposers.StickyBean) composers.getItem(position)).character);
                }

                @Override
                public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
                    return createHeaderViewHolder(parent);
                }

                @Override
                public void onBindHeaderViewHolder(RecyclerView.ViewHolder vh, int position) {
                    bindHeaderViewHolder((HeaderHolder) vh, position);
                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return createItemViewHolder(parent, viewType);
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
                    bindItemViewHolder((ComposerHolder) vh, position);
                }

                @Override
                public int getItemCount() {
                    // The count is whatever the request currently holds, so the list is empty
                    // until data has loaded.
                    return composers.getCurrentTotalCount();
                }
            }

            class HeaderHolder extends RecyclerView.ViewHolder {

                ItemClassicHeaderBinding binding;

                public HeaderHolder(View itemView) {
                    super(itemView);
                    binding = ItemClassicHeaderBinding.bind(itemView);
                }
            }

            class ComposerHolder extends RecyclerView.ViewHolder
                    implements View.OnClickListener {

                ItemClassicComposerBinding binding;

                public ComposerHolder(View itemView) {
                    super(itemView);
                    binding = ItemClassicComposerBinding.bind(itemView);
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    RequestComposers.StickyBean bean = (RequestComposers.StickyBean)
                            composers.getItem(getAdapterPosition());
                    // Nothing is launched when getItem returns null for the clicked position.
                    if (bean != null) {
                        Intent intent = new Intent(getActivity(), ComposerActivity.class);
                        // The key "id" matches the one ComposerActivity reads in its
                        // RequestData.init.
                        intent.putExtra("id", bean.bean.id);
                        startActivity(intent);
                    }
                }
            }

        }, new RequestData(composers));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_classic_library;
    }
}
