/*
 * Shows the composer list as rows grouped under sticky letter headers, with a side letter bar that
 * jumps to a section. One RequestComposers instance serves every part. The presenter's RequestData
 * loads into it, and the adapter reads counts and items from it. The header decoration groups rows
 * by each item's id, and the sidebar asks it for the row of a touched letter. Tapping a row opens
 * ComposerActivity with that composer's id.
 */
package herbert.ui.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import herbert.R;
import herbert.databinding.ItemClassicComposerBinding;
import herbert.databinding.ItemClassicHeaderBinding;
import herbert.databinding.TabClassicBinding;
import herbert.listmodel.Adapter;
import herbert.listmodel.BasePresenter;
import herbert.listmodel.BaseView;
import herbert.listmodel.IPresenter;
import herbert.listmodel.RequestData;
import herbert.network.impl.RequestComposers;
import herbert.ui.base.BaseListFragment;
import herbert.ui.widget.DecorationUtil;
import herbert.ui.widget.SideBar;

public class TabClassic extends BaseListFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.tab_classic;
    }

    TabClassicBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binding wraps the view built by the base class; create later reads binding.sidebar
        // and binding.character, so this must have run before create is called.
        binding = TabClassicBinding.bind(view);
        return view;
    }

    RequestComposers composers;

    @Override
    protected IPresenter createPresenter() {
        // Assigned before the view and RequestData are built: RequestData receives it as an
        // argument below, and the adapter, click handler and sidebar listener all read this field
        // later.
        composers = new RequestComposers();
        return new BasePresenter(new BaseView() {
            ClassicAdapter adapter;
            StickyRecyclerHeadersDecoration headerDecoration;

            @Override
            public RecyclerView.Adapter createAdapter() {
                adapter = new ClassicAdapter();
                return adapter;
            }

            @Override
            public void create(Context context, Object arg0, int arg1) {
                super.create(context, arg0, arg1);
                // The decoration needs the adapter instance, so adapter must be non-null here; it
                // builds and binds headers through the adapter's getHeaderId and header holder
                // methods.
                headerDecoration = new StickyRecyclerHeadersDecoration(adapter);
                mPtrList.addItemDecoration(headerDecoration);
                // The decoration caches header views, so a data change must clear them; only full
                // onChanged notifications trigger this, not range notifications.
                adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        headerDecoration.invalidateHeaders();
                    }
                });
                binding.sidebar.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_12));
                binding.sidebar.setTextView(binding.character);
                binding.sidebar.setOnTouchingLetterChangedListener(sidebarListener);
            }

            @Override
            public RecyclerView.ItemDecoration createItemDecoration() {
                // Separates rows with a light gray line whose thickness is the space_1dp
                // dimension.
                return new DecorationUtil.LineDecoration(getResources().getDimensionPixelSize(R.dimen.space_1dp), Color.LTGRAY);
            }

            SideBar.OnTouchingLetterChangedListener sidebarListener = new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(int position, String tips) {
                    // findPosition maps the touched letter and its index to an adapter row; -1
                    // means no row matches, and the list then stays where it is.
                    int total = composers.findPosition(position, tips);
                    if (total != -1) {
                        ((LinearLayoutManager) mPtrList.getLayoutManager()).scrollToPosition(total);
                    }
                }
            };

            // Holds no data of its own and reads every count and item from composers; the
            // ViewHolder callbacks forward to typed helpers that cast to the holder types they
            // create.
            class ClassicAdapter extends Adapter implements StickyRecyclerHeadersAdapter {

                @Override
                public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
                    bindHeaderViewHolder((HeaderHolder) holder, position);
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    bindComposerViewHolder((ComposerHolder) holder, position);
                }

                @Override
                public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
                    return createHeaderViewHolder(parent);
                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return createComposerViewHolder(parent, viewType);
                }

                public ComposerHolder createComposerViewHolder(ViewGroup parent, int viewType) {
                    return new ComposerHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_classic_composer, parent, false));
                }

                public void bindComposerViewHolder(ComposerHolder holder, int position) {
                    holder.binding.setData(((RequestComposers.StickyBean) composers.getItem(position)));
                }

                /**
                 * Rows whose items share the same id are drawn under one sticky header, whose text
                 * is that item's character field.
                 */
                @Override
                public long getHeaderId(int position) {
                    return ((RequestComposers.StickyBean) composers.getItem(position)).id;
                }

                public HeaderHolder createHeaderViewHolder(ViewGroup parent) {
                    return new HeaderHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_classic_header, parent, false));
                }

                public void bindHeaderViewHolder(HeaderHolder holder, int position) {
                    holder.binding.title.setText(((RequestComposers.StickyBean) composers.getItem(position)).character);
                }

                @Override
                public int getItemCount() {
                    // The row count equals the number of loaded composers, with no extra header or
                    // footer rows, so adapter positions map one-to-one to composers items.
                    return composers.getCurrentTotalCount();
                }

            }

            class ComposerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                ItemClassicComposerBinding binding;

                public ComposerHolder(View itemView) {
                    super(itemView);
                    binding = ItemClassicComposerBinding.bind(itemView);
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current place in the adapter; a null item
                    // is ignored.
                    RequestComposers.StickyBean item = ((RequestComposers.StickyBean) composers.getItem(getAdapterPosition()));
                    if (item != null) {
                        Intent intent = new Intent(getActivity(), ComposerActivity.class);
                        // The composer id goes under the key "id" for ComposerActivity to read.
                        intent.putExtra("id", item.bean.id);
                        startActivity(intent);
                    }
                }
            }

            class HeaderHolder extends RecyclerView.ViewHolder {
                ItemClassicHeaderBinding binding;

                public HeaderHolder(View itemView) {
                    super(itemView);
                    binding = ItemClassicHeaderBinding.bind(itemView);
                }
            }
        }, new RequestData(composers));
    }
}
