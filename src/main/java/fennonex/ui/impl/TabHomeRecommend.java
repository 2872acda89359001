/*
 * Shows the recommend tab of the home screen as a three-column grid fed by one RequestHome
 * instance, which gives each position's type, item, index within its section and the total count.
 * createPresenter builds that instance first, then passes it to the BaseView callbacks here and,
 * wrapped in RequestData, to BasePresenter, so loading and drawing read the same data. The row
 * type drives everything: span size, top spacing, which holder is created and how it is bound. The
 * fragment also exposes its RecyclerView to the smooth app bar library so the list scrolls in step
 * with the parent TabHome's app bar.
 */
package fennonex.ui.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;

import fennonex.R;
import fennonex.databinding.ItemHomeBarBinding;
import fennonex.databinding.ItemHomeRecommendBannerBinding;
import fennonex.databinding.ItemHomeRecommendHotBinding;
import fennonex.databinding.ItemHomeRecommendRecommendBinding;
import fennonex.databinding.ItemHomeRecommendSelectedBinding;
import fennonex.listmodel.Adapter;
import fennonex.listmodel.BasePresenter;
import fennonex.listmodel.BaseView;
import fennonex.listmodel.IPresenter;
import fennonex.listmodel.RequestData;
import fennonex.network.bean.ScoreBean;
import fennonex.network.impl.RequestHome;
import fennonex.ui.base.BaseListFragment;
import fennonex.ui.widget.RatioLayout;
import fennonex.util.ImageHelper;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;
import me.henrytao.smoothappbarlayout.base.Utils;

import scrollviewpager.recycle.RecyclerViewObtainer;

/**
 * Implements ObservableFragment so a SmoothAppBarLayout can reach this tab's scroll target and
 * pass it offset changes.
 */
public class TabHomeRecommend extends BaseListFragment implements ObservableFragment {
    
    
    @Override
    protected int getLayoutId() {
        return R.layout.layout_refreshable_list;
    }
    
    @Override
    protected boolean isInViewPager() {
        return true;
    }
    
    
    /**
     * Every anonymous callback below reads this field when it runs rather than when it is created,
     * so it must hold the instance before the presenter first calls them.
     */
    RequestHome requestHome;
    @Override
    protected IPresenter createPresenter() {
        // Assigned before BasePresenter is built so the view callbacks and the RequestData below
        // share this one instance.
        requestHome = new RequestHome();
        return new BasePresenter(new BaseView() {
            
            @Override
            public RecyclerView.ItemDecoration createItemDecoration() {
                return new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
                        int position = parent.getChildAdapterPosition(child);
                        RequestHome.Type type = requestHome.getType(position);
                        // The first row gets a top inset of twice the action bar height so it
                        // starts below the app bar that sits over the list.
                        if (position == 0) {
                            // 当前项为第一项
                            outRect.set(0, getResources().getDimensionPixelSize(R.dimen.actionbar) * 2, 0, 0);
                        } else
                        if (type == RequestHome.Type.BarRecommend || type == RequestHome.Type.BarHot) {
                            // Recommend and Hot section bars get a space_2 gap above them;
                            // BarSelected is not matched here and falls to the last branch with no
                            // gap.
                            outRect.set(0, getResources().getDimensionPixelSize(R.dimen.space_2), 0, 0);
                        } else
                        if (type == RequestHome.Type.Hot) {
                            // Each Hot row sits space_1dp below the one before it.
                            outRect.set(0, getResources().getDimensionPixelSize(R.dimen.space_1dp), 0, 0);
                        } else {
                            // Banners, BarSelected, Selected and Recommend items get no extra
                            // offset.
                            outRect.set(0, 0, 0, 0);
                        }
                    }
                };
            }
            
            @Override
            public RecyclerView.LayoutManager createLayoutManager(Context activity) {
                // Three spans per row; getSpanSize below decides how many spans each position
                // takes.
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        RequestHome.Type type = requestHome.getType(position);
                        // Selected and Recommend items take one span each, so three fit on a row;
                        // every other type takes all three spans and fills the width.
                        if (type == RequestHome.Type.Selected || type == RequestHome.Type.Recommend) {
                            return 1;
                        }
                        else {
                            return 3;
                        }
                    }
                });
                return layoutManager;
            }
            
            @Override
            public void create(Context activity, Object args, final int tabIndex) {
                super.create(activity, args, tabIndex);
                
                // Moves the pull-to-refresh spinner so it starts one action bar height down and
                // rests at two, keeping it below the app bar instead of behind it.
                mSwipeRefreshLayout.setProgressViewOffset(false, getResources().getDimensionPixelSize(R.dimen.actionbar), getResources().getDimensionPixelSize(R.dimen.actionbar)*2);
                mWait.setVisibility(View.VISIBLE);
                
                mPtrList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                    @Override
                    public void onChildViewAttachedToWindow(View view) {
                        // Assumes the parent fragment is a TabHome; any other parent throws
                        // ClassCastException on the first attach.
                        TabHome tabHome = (TabHome) getParentFragment();
                        int topOffset = tabHome.getAppBarOffset();
                        // Only while the first item is laid out is the list nudged so its scroll
                        // offset reaches the app bar offset: with an app bar offset of 120 px and
                        // a scroll offset of 40 px it smooth-scrolls by 80 px, and offsets of 120
                        // or more are left alone.
                        if (recyclerView.getLayoutManager().findViewByPosition(0) != null) {
                            if (recyclerView.computeVerticalScrollOffset() < topOffset) {
                                recyclerView.smoothScrollBy(0, topOffset - recyclerView.computeVerticalScrollOffset());
                            }
                        }
                    }
    
                    @Override
                    public void onChildViewDetachedFromWindow(View view) {
        
                    }
                });
            }
            
            @Override
            public RecyclerView.Adapter createAdapter() {
                return new Adapter<RecyclerView.ViewHolder>() {
                    
                    
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        
                        // View types are RequestHome.Type ordinals, matching getItemViewType
                        // below; the three section bar types share one layout and differ only in
                        // how they are bound.
                        if (viewType == RequestHome.Type.Banner.ordinal()) {
                            return new BannerViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_recommend_banner, parent, false));
                        } else
                        if (viewType == RequestHome.Type.BarSelected.ordinal() ||  viewType == RequestHome.Type.BarRecommend.ordinal() || viewType == RequestHome.Type.BarHot.ordinal()) {
                            return new BarViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_bar, parent, false));
                        } else
                        if (viewType == RequestHome.Type.Selected.ordinal()) {
                            return new SelectedViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_recommend_selected, parent, false));
                        } else
                        if (viewType == RequestHome.Type.Recommend.ordinal()) {
                            return new RecommendViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_recommend_recommend, parent, false));
                        } else
                        if (viewType == RequestHome.Type.Hot.ordinal()) {
                            return new HotViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_recommend_hot, parent, false));
                        }
                        
                        
                        return null;
                    }
                    
                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    
                        int type = getItemViewType(position);
    
                        // Binding a banner only tells the pager adapter to read banner_list again,
                        // so the pages show the latest loaded data.
                        if (type == RequestHome.Type.Banner.ordinal()) {
                            ((BannerViewHolder) holder).binding.viewflow.getAdapter().notifyDataSetChanged();
                        } else
                        if (type == RequestHome.Type.BarSelected.ordinal()) {
                            // Each bar type sets its own title and indicator colour; only the
                            // Recommend bar shows the change control, whose click reshuffles
                            // recommendations in BarViewHolder.
                            BarViewHolder barHolder = ((BarViewHolder) holder);
                            barHolder.binding.title.setText(R.string.home_selected);
                            barHolder.binding.indicator.setBackgroundColor(getResources().getColor(R.color.home_indicator_selected));
                            barHolder.binding.change.setVisibility(View.GONE);
                        }  else
                        if (type == RequestHome.Type.BarRecommend.ordinal()) {
                            BarViewHolder barHolder = ((BarViewHolder) holder);
                            barHolder.binding.title.setText(R.string.home_recommend);
                            barHolder.binding.indicator.setBackgroundColor(getResources().getColor(R.color.home_indicator_recommend));
                            barHolder.binding.change.setVisibility(View.VISIBLE);
                        }  else
                        if (type == RequestHome.Type.BarHot.ordinal()) {
                            BarViewHolder barHolder = ((BarViewHolder) holder);
                            barHolder.binding.title.setText(R.string.home_hot);
                            barHolder.binding.indicator.setBackgroundColor(getResources().getColor(R.color.home_indicator_hot));
                            barHolder.binding.change.setVisibility(View.GONE);
                        }  else
                        if (type == RequestHome.Type.Selected.ordinal()) {
                            ScoreBean item = (ScoreBean) requestHome.getItem(position);
                            SelectedViewHolder selectedHolder = ((SelectedViewHolder) holder);
                            selectedHolder.binding.setData(item);
                            // The relative index is the item's place within its own section, so
                            // index % 3 is its column: 0 left, 1 middle, 2 right.
                            int index = requestHome.getRelativeIndex(position);
                            int extraSpace = getResources().getDimensionPixelSize(R.dimen.space_1);
                            // In units of space_1 the left cell pads 3 and 1/3, the middle 5/3 and
                            // 5/3, the right 1/3 and 3, so every cell has the same 10/3 of
                            // horizontal padding and equal content width, cells are 2 units apart
                            // and the outer edges get 3; with space_1 = 6 px that is 18 and 2, 10
                            // and 10, 2 and 18, plus 12 px below each.
                            switch (index % 3) {
                                case 0:
                                    selectedHolder.binding.root.setPadding(extraSpace*3, 0, extraSpace/3, extraSpace*2);
                                    break;
                                case 1:
                                    // Multiplying before dividing truncates only once, e.g. 6 * 5
                                    // / 3 = 10.
                                    selectedHolder.binding.root.setPadding(extraSpace*5/3, 0, extraSpace*5/3, extraSpace*2);
                                    break;
                                case 2:
                                    selectedHolder.binding.root.setPadding(extraSpace/3, 0, extraSpace*3, extraSpace*2);
                                    break;
                            }
                        }  else
                        if (type == RequestHome.Type.Recommend.ordinal()) {
                            ScoreBean item = (ScoreBean) requestHome.getItem(position);
                            RecommendViewHolder recommendHolder = (RecommendViewHolder) holder;
                            recommendHolder.binding.setData(item);
                            int index = requestHome.getRelativeIndex(position);
                            int extraSpace = getResources().getDimensionPixelSize(R.dimen.space_1);
                            // Same column padding as the Selected grid above, so both grids line
                            // up.
                            switch (index % 3) {
                                case 0:
                                    recommendHolder.binding.root.setPadding(extraSpace*3, 0, extraSpace/3, extraSpace*2);
                                    break;
                                case 1:
                                    recommendHolder.binding.root.setPadding(extraSpace*5/3, 0, extraSpace*5/3, extraSpace*2);
                                    break;
                                case 2:
                                    recommendHolder.binding.root.setPadding(extraSpace/3, 0, extraSpace*3, extraSpace*2);
                                    break;
                            }
                        }  else
                        if (type == RequestHome.Type.Hot.ordinal()) {
                            ScoreBean item = (ScoreBean) requestHome.getItem(position);
                            HotViewHolder hotHolder = ((HotViewHolder) holder);
                            hotHolder.binding.setData(item);
                            // Shows a one-based, two-digit rank within the Hot section: relative
                            // index 0 becomes "01" and 9 becomes "10"; ranks of 100 or more print
                            // all their digits.
                            hotHolder.binding.index.setText(String.format("%02d", requestHome.getRelativeIndex(position) + 1));
                        }
                    }
                    
                    
                    
                    @Override
                    public int getItemViewType(int position) {
                        // The enum ordinal is the view type, which is why onCreateViewHolder and
                        // onBindViewHolder compare against ordinals.
                        return requestHome.getType(position).ordinal();
                    }
    
                    @Override
                    public int getItemCount() {
                        // Counts every position RequestHome can type, so section bars and the
                        // banner are rows alongside the items.
                        return requestHome.getCurrentTotalCount();
                    }
                };
            }
                    
            // Header row for a section; its change control spins the icon and only afterwards
            // reshuffles the recommendations.
            class BarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                ItemHomeBarBinding binding;
                Animation rotateAnimation;
                BarViewHolder(View view) {
                    super(view);
                    binding = ItemHomeBarBinding.bind(view);
                    binding.change.setOnClickListener(this);
                    // Loaded once per holder and reused on every click.
                    rotateAnimation  = AnimationUtils.loadAnimation(getActivity(), R.anim.home_refresh_rotate);
    
                    // 在RotateAnimation 动画结束前，不让视图列表刷新
                    rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
        
                        }
    
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Reshuffles RequestHome's recommendation items, then redraws the list
                            // with them.
                            requestHome.randomRecommend();
                            refreshView();
                        }
    
                        @Override
                        public void onAnimationRepeat(Animation animation) {
        
                        }
                    });
    
                }
    
                @Override
                public void onClick(View v) {
                    // Only starts the spin; the data change waits for onAnimationEnd.
                    binding.icon.startAnimation(rotateAnimation);
                }
            }
                    
            class HotViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                ItemHomeRecommendHotBinding binding;
                HotViewHolder(View view) {
                    super(view);
                    binding = ItemHomeRecommendHotBinding.bind(view);
                    view.setOnClickListener(this);
                }
    
                @Override
                public void onClick(View v) {
                    // getAdapterPosition reads the holder's position when the click happens, so
                    // the item opened matches the current data; a null item opens nothing.
                    ScoreBean item = (ScoreBean) requestHome.getItem(getAdapterPosition());
                    if (item != null) {
                        Intent intent = new Intent(getActivity(), DetailPopActivity.class);
                        // DetailPopActivity gets the item's learning_id under the "id" extra; the
                        // Recommend, Selected and banner clicks send the same extra.
                        intent.putExtra("id", item.learning_id);
                        startActivity(intent);
                    }
                }
            }
                    
            class RecommendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                ItemHomeRecommendRecommendBinding binding;
                RecommendViewHolder(View view) {
                    super(view);
                    binding = ItemHomeRecommendRecommendBinding.bind(view);
                    view.setOnClickListener(this);
                }
    
                @Override
                public void onClick(View v) {
                    // Same lookup and launch as the Hot row click.
                    ScoreBean item = (ScoreBean) requestHome.getItem(getAdapterPosition());
                    if (item != null) {
                        Intent intent = new Intent(getActivity(), DetailPopActivity.class);
                        intent.putExtra("id", item.learning_id);
                        startActivity(intent);
                    }
                }
            }
    
            class SelectedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                ItemHomeRecommendSelectedBinding binding;
                SelectedViewHolder(View view) {
                    super(view);
                    binding = ItemHomeRecommendSelectedBinding.bind(view);
                    view.setOnClickListener(this);
                }
    
                @Override
                public void onClick(View v) {
                    // Same lookup and launch as the Hot row click.
                    ScoreBean item = (ScoreBean) requestHome.getItem(getAdapterPosition());
                    if (item != null) {
                        Intent intent = new Intent(getActivity(), DetailPopActivity.class);
                        intent.putExtra("id", item.learning_id);
                        startActivity(intent);
                    }
                }
            }
    
            // Banner row: a 2.5 to 1 aspect box holding an auto-scrolling pager with a page
            // indicator tied to it.
            class BannerViewHolder extends RecyclerView.ViewHolder {
                ItemHomeRecommendBannerBinding binding;
                BannerViewHolder(View view) {
                    super(view);
                    binding = ItemHomeRecommendBannerBinding.bind(view);
                    binding.ratio.setAspectRatio(2.5f, RatioLayout.Border.BorderWidth);
                    binding.viewflow.setAdapter(new BannerPagerAdapter());
                    binding.viewflowindic.setViewPager(binding.viewflow);
                    // Pages advance every 6000 ms once auto-scroll starts.
                    binding.viewflow.setInterval(6000);
                    // The start page set next is Integer.MAX_VALUE / 2 rounded down to a multiple
                    // of the banner count; with 5 banners 1073741823 - 3 = 1073741820, which
                    // getRealPosition maps to banner 0.
                    binding.viewflow.startAutoScroll();
                    // 从中间附近、且为列表长度整数倍的位置开始，便于无限左滑，此时当前是第1项
                    binding.viewflow.setCurrentItem((Integer.MAX_VALUE/2) - (Integer.MAX_VALUE/2) % requestHome.getReturnData().banner_list.size(), false);
                }
            }
                    
            // Feeds banner pages from banner_list; pager positions keep growing while it scrolls,
            // so each one is folded back into the list with a modulo.
            class BannerPagerAdapter extends PagerAdapter implements View.OnClickListener, RecyclerViewObtainer {

                @Override
                public int getCount() {
                    // No loaded data, or no banner list in it, counts as zero pages.
                    if (requestHome.getReturnData() == null || requestHome.getReturnData().banner_list == null) {
                        return 0;
                    }
                    return requestHome.getReturnData().banner_list.size();
                }
                        
                private int getRealPosition(int position) {
                    // With 5 banners, position 1073741827 maps to index 2.
                    return position % requestHome.getReturnData().banner_list.size();
                }
    
                @Override
                public View getView(int position, View convertView, ViewGroup container) {
                    View view;
                    BannerItemHolder holder;
                    // A new page is a centre-cropped ImageView whose holder is stored in the
                    // view's tag, so a recycled convertView carries its holder back with it.
                    if (convertView == null) {
                        holder = new BannerItemHolder();
                        view = holder.imageView = new ImageView(getActivity());
                                
                        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        view.setOnClickListener(this);
                        view.setTag(holder);
                    } else {
                        view = convertView;
                        holder = (BannerItemHolder) view.getTag();
                    }
    
                    try {
                        // position即随着切换，一直增长
                        position = getRealPosition(position);
                        // The folded index is kept on the holder because onClick only receives the
                        // view, not the pager position.
                        holder.position = position;
                        ScoreBean bean = requestHome.getReturnData().banner_list.get(position);
                        ImageHelper.with(getActivity()).load(bean.image_address).placeholder(R.drawable.ic_loading).ignoreTag().into(holder.imageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return view;
                }
    
                @Override
                public boolean isViewFromObject(View view, Object o) {
                    // Each page's key object is its view, so a view matches only itself.
                    return view == o;
                }
    
                @Override
                public void onClick(View v) {
    
                    // The tag set in getView holds the banner index last bound to this view.
                    BannerItemHolder holder = (BannerItemHolder) v.getTag();
                    if (holder != null) {
                        int position = holder.position;
                        ScoreBean bean = requestHome.getReturnData().banner_list.get(position);
                        if (bean != null) {
                            Intent intent = new Intent(getActivity(), DetailPopActivity.class);
                            intent.putExtra("id", bean.learning_id);
                            startActivity(intent);
                        }
                    }
                }
                        
                class BannerItemHolder {
                    ImageView imageView;
                    // 保存position
                    int position;
                }
            }
        }, new RequestData(requestHome));
    }
    
    /**
     * Injected by ButterKnife from the layout; the attach listener above reads its scroll offset
     * through this field.
     */
    @BindView(android.R.id.list)
    RecyclerView recyclerView;
    
    @Override
    public View getScrollTarget() {
        // The smooth app bar follows this list's scrolling.
        return recyclerView;
    }
    
    @Override
    public boolean onOffsetChanged(SmoothAppBarLayout layout, View view, int offset) {
        // Hands the offset to the library's syncOffset with this list as the scroll target and
        // returns its result.
        return Utils.syncOffset(layout, view, offset, getScrollTarget());
    }
}
