/*
 * Lists classical music content from one RequestClassic as a mixed, two-column grid. The content
 * has section bars, CD items and composer items. Each row's view type comes from the Java class of
 * the item at that position: 0 for a bar, 1 for a CD item and 2 for anything else. Those types
 * decide the holder, the grid span and the top spacing. Clicking a row opens an activity chosen by
 * its type and passes along fields from the item at the holder's adapter position.
 */
package fennonex.ui.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import fennonex.R;
import fennonex.databinding.ItemClassicCdBinding;
import fennonex.databinding.ItemClassicComposerWithImageBinding;
import fennonex.databinding.ItemCommonBarBinding;
import fennonex.listmodel.Adapter;
import fennonex.listmodel.BaseView;
import fennonex.listmodel.IPresenter;
import fennonex.listmodel.RequestData;
import fennonex.listmodel.RequestPresenter;
import fennonex.network.impl.RequestClassic;
import fennonex.ui.base.BaseListFragment;

// 古典
public class TabClassic extends BaseListFragment {

    public TabClassic() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // actionbarTitle is injected through @BindView, and the text is set only after
        // super.onViewCreated has returned.
        actionbarTitle.setText(R.string.tab_classic);
    }

    /**
     * Created in createPresenter and read by the adapter, the span lookup and every click handler;
     * all of them index it by adapter position.
     */
    RequestClassic classicRequest;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;

    @Override
    protected IPresenter createPresenter() {
        classicRequest = new RequestClassic();
        return new RequestPresenter(new BaseView() {

            @Override
            public RecyclerView.Adapter createAdapter() {
                return new Adapter() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // A viewType other than 0, 1 or 2 returns a null holder; getItemViewType
                        // here only yields those three values.
                        RecyclerView.ViewHolder holder = null;
                        if (viewType == 0) {
                            holder = new CommonBarHolder(LayoutInflater.
                                    from(getActivity()).
                                    inflate(R.layout.item_common_bar, parent, false));
                        } else if (viewType == 1) {
                            holder = new CdHolder(LayoutInflater.from(getActivity()).
                                    inflate(R.layout.item_classic_cd, parent, false));
                        } else if (viewType == 2) {
                            holder = new ComposerHolder(LayoutInflater.from(getActivity()).
                                    inflate(R.layout.item_classic_composer_with_image, parent, false));
                        }

                        return holder;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        // The type decides the cast applied to the item, so each branch casts to
                        // the same class that getItemViewType tested for at that position.
                        int type = getItemViewType(position);
                        if (type == 0) {
                            RequestClassic.Bar dataBean = (RequestClassic.Bar) classicRequest.getItem(position);
                            ((CommonBarHolder) holder).binding.setData(dataBean);
                        } else if (type == 1) {
                            RequestClassic.Bean.DataBean.CDBean.ItemBean dataBean = (RequestClassic.Bean.DataBean.CDBean.ItemBean) classicRequest.getItem(position);
                            ((CdHolder) holder).binding.setData(dataBean);
                        } else if (type == 2) {
                            RequestClassic.Bean.DataBean.ComposerBean dataBean = (RequestClassic.Bean.DataBean.ComposerBean) classicRequest.getItem(position);
                            ((ComposerHolder) holder).binding.setData(dataBean);
                        }
                    }

                    @Override
                    public int getItemCount() {
                        // Uses the plain total, with no extra loading row, so adapter positions
                        // map one-to-one onto request items.
                        return classicRequest.getCurrentTotalCount();
                    }

                    @Override
                    public int getItemViewType(int position) {
                        // Anything that is neither a Bar nor a CD ItemBean is treated as type 2
                        // and later cast to ComposerBean.
                        Object o = classicRequest.getItem(position);

                        if (o instanceof RequestClassic.Bar)
                            return 0;
                        else {
                            return o instanceof RequestClassic.Bean.DataBean.CDBean.ItemBean ? 1 : 2;
                        }
                    }
                };
            }

            @Override
            public RecyclerView.LayoutManager createLayoutManager(Context context) {
                // Two columns, where CD items fill one column each and every other row fills both.
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Example: for bar, CD, CD, CD, composer, the spans are 2, 1, 1, 1, 2. The
                        // first two CDs share a row, the third sits alone on the next row, and the
                        // composer takes its own full-width row.
                        return mPtrList.getAdapter().getItemViewType(position) == 1 ? 1 : 2;
                    }
                });
                return layoutManager;
            }

            @Override
            public RecyclerView.ItemDecoration createItemDecoration() {
                return new RecyclerView.ItemDecoration() {

                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // Adds only top spacing, chosen from the position and the view type of the
                        // child being laid out.
                        int pos = parent.getChildAdapterPosition(view);
                        int type = parent.getAdapter().getItemViewType(pos);
                        // The first row never gets a top gap, whatever its type. Later bars get
                        // space_3 above them to separate sections, composers get a space_1dp line,
                        // and CD items get none.
                        if (pos == 0) {
                            outRect.set(0, 0, 0, 0);
                        } else if (type == 0) {
                            outRect.set(0, getResources().getDimensionPixelSize(R.dimen.space_3), 0, 0);
                        } else if (type == 2) {
                            outRect.set(0, getResources().getDimensionPixelSize(R.dimen.space_1dp), 0, 0);
                        } else {
                            outRect.set(0, 0, 0, 0);
                        }
                    }
                };
            }

            // Only the bar's "more" view listens for clicks; the rest of the bar is inert.
            class CommonBarHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

                ItemCommonBarBinding binding;

                CommonBarHolder(View itemView) {
                    super(itemView);
                    binding = ItemCommonBarBinding.bind(itemView);
                    binding.more.setOnClickListener(this);
                }

                @Override
                public void onClick(View view) {
                    // Reads the item at the holder's current adapter position, so the clicked bar
                    // is always the one bound at that position now.
                    RequestClassic.Bar dataBean = (RequestClassic.Bar) classicRequest.getItem(getAdapterPosition());
                    if (dataBean != null) {
                       // A bar with a non-empty key opens the CD list for that key with the bar's
                       // name as title. A bar with an empty or null key opens the library screen
                       // with no extras.
                       if(!TextUtils.isEmpty(dataBean.key)){
                           Intent i = new Intent(getActivity(), CDListActivity.class);
                           i.putExtra("key", dataBean.key);
                           i.putExtra("title", dataBean.name);
                           startActivity(i);
                       }else{
                           Intent i = new Intent(getActivity(),ClassicLibraryActivity.class);
                           startActivity(i);
                       }
                    }
                }
            }

            class CdHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                ItemClassicCdBinding binding;

                CdHolder(View itemView) {
                    super(itemView);
                    binding = ItemClassicCdBinding.bind(itemView);
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View view) {
                    // Passes the id, name, composer, image, and performer fields on to the detail
                    // screen as separate extras.
                    RequestClassic.Bean.DataBean.CDBean.ItemBean dataBean = (RequestClassic.Bean.DataBean.CDBean.ItemBean) classicRequest.getItem(getAdapterPosition());
                    if (dataBean != null) {
                        Intent i = new Intent(getActivity(), DetailCDActivity.class);
                        i.putExtra("id", dataBean.id);
                        i.putExtra("title", dataBean.name);
                        i.putExtra("composer", dataBean.composer);
                        i.putExtra("image", dataBean.cd_image);
                        i.putExtra("performer", dataBean.performer_name);

                        // Starts with a shared-element transition from the item's image view under
                        // the name transition_image, so the detail screen must use that same
                        // transition name.
                        startActivity(i, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                binding.image, "transition_image").toBundle());
                    }
                }
            }

            class ComposerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                ItemClassicComposerWithImageBinding binding;

                ComposerHolder(View itemView) {
                    super(itemView);
                    binding = ItemClassicComposerWithImageBinding.bind(itemView);
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View view) {
                    // Composer rows pass only the id on to the composer screen.
                    RequestClassic.Bean.DataBean.ComposerBean itemBean = (RequestClassic.Bean.DataBean.ComposerBean) classicRequest.getItem(getAdapterPosition());
                    if (itemBean != null) {
                        Intent i = new Intent(getActivity(), ComposerActivity.class);
                        i.putExtra("id", itemBean.id);
                        startActivity(i);
                    }
                }
            }
        }, new RequestData(classicRequest));
    }

    @Override
    protected int getLayoutId() {
        // Uses the list layout that contains a toolbar, which supplies the actionbar_title view
        // bound above.
        return R.layout.layout_refreshable_list_toolbar;
    }
}
