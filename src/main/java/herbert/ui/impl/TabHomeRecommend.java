/*
 * Shows the home recommendation tab as a three-column grid: an auto-scrolling banner, section
 * bars, "selected" and "recommend" cells three to a row, and numbered "hot" rows. RequestHome
 * decides each position's Type, bean and index within its section. The item decoration, span
 * lookup, adapter and every holder all query it by adapter position, so they stay in step with
 * getCurrentTotalCount. Tapping a bar's change icon plays a rotation whose end calls
 * randomRecommend and then refreshView. Banner pages and item rows open DetailPopActivity with the
 * bean's learning_id.
 */
package herbert.ui.impl;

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

import herbert.R;
import herbert.databinding.ItemHomeBarBinding;
import herbert.databinding.ItemHomeRecommendBannerBinding;
import herbert.databinding.ItemHomeRecommendHotBinding;
import herbert.databinding.ItemHomeRecommendRecommendBinding;
import herbert.databinding.ItemHomeRecommendSelectedBinding;
import herbert.listmodel.Adapter;
import herbert.listmodel.BasePresenter;
import herbert.listmodel.BaseView;
import herbert.listmodel.IPresenter;
import herbert.listmodel.RequestData;
import herbert.network.bean.ScoreBean;
import herbert.network.impl.RequestHome;
import herbert.ui.base.BaseListFragment;
import herbert.ui.widget.RatioLayout;
import herbert.util.ImageHelper;

import scrollviewpager.recycle.RecyclerViewObtainer;

/**
 * 推荐
 */
public class TabHomeRecommend extends BaseListFragment {

    /**
     * Shared by every callback below and by RequestData; it is assigned in createPresenter before
     * any of them can run.
     */
    RequestHome recommendRequest;

    @Override
    protected boolean isInViewPager() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refreshable_list;
    }

    @Override
    protected IPresenter createPresenter() {
        // Created before the presenter so that RequestData and all view callbacks refer to one
        // instance.
        recommendRequest = new RequestHome();
        return new BasePresenter(new BaseView() {


            @Override
            public RecyclerView.ItemDecoration createItemDecoration() {
                return new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        int index = parent.getChildAdapterPosition(view);
                        // The Type is looked up first because the spacing depends on the kind of
                        // row, not only on its position.
                        RequestHome.Type type = recommendRequest.getType(index);
                        if (index == 0) {
                            // The first row clears a band two action-bar heights tall; unlike the
                            // new-items tab, no extra space_1 is added.
                            outRect.set(0, getResources().getDimensionPixelSize(R.dimen.actionbar) * 2, 0, 0);
                        } else {
                            // Recommend and hot bars get a space_2 gap that separates sections,
                            // while the selected bar gets none when it is not first.
                            if (type == RequestHome.Type.BarRecommend || type == RequestHome.Type.BarHot) {
                                outRect.set(0, getResources().getDimensionPixelSize(R.dimen.space_2), 0, 0);
                            } else if (type == RequestHome.Type.Hot) {
                                // Hot rows are spaced by space_1dp, and all other rows, including
                                // grid cells, get no gap.
                                outRect.set(0, getResources().getDimensionPixelSize(R.dimen.space_1dp), 0, 0);
                            } else {
                                outRect.set(0, 0, 0, 0);
                            }
                        }

                    }
                };
            }

            @Override
            public RecyclerView.LayoutManager createLayoutManager(Context context) {
                GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        RequestHome.Type type = recommendRequest.getType(position);
                        // Selected and recommend cells take one of the three spans, so three share
                        // a row, and every other type fills the whole width. Because bars span the
                        // full row, each section of cells starts in column 0.
                        return (type == RequestHome.Type.Selected || type == RequestHome.Type.Recommend) ? 1 : 3;
                    }
                });
                return manager;
            }

            @Override
            public void create(Context context, Object params, int length) {
                super.create(context, params, length);
                // The spinner starts one action-bar height down and settles at two, inside the
                // band the first row leaves clear.
                mSwipeRefreshLayout.setProgressViewOffset(false, getResources().getDimensionPixelSize(R.dimen.actionbar), getResources().getDimensionPixelSize(R.dimen.actionbar) * 2);
            }

            @Override
            public RecyclerView.Adapter createAdapter() {
                return new Adapter<RecyclerView.ViewHolder>() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // All three bar types share one holder and layout, and onBindViewHolder
                        // sets their text and colour per type. An unmapped type returns null.
                        if (viewType == RequestHome.Type.Banner.ordinal()) {
                            return new BannerHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_recommend_banner, parent, false));
                        } else if (viewType == RequestHome.Type.BarSelected.ordinal() || viewType == RequestHome.Type.BarRecommend.ordinal() || viewType == RequestHome.Type.BarHot.ordinal()) {
                            return new RecommendBarHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_bar, parent, false));
                        } else if (viewType == RequestHome.Type.Selected.ordinal()) {
                            return new RecommendSelectedHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_recommend_selected, parent, false));
                        } else if (viewType == RequestHome.Type.Recommend.ordinal()) {
                            return new RecommendRecommendHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_recommend_recommend, parent, false));
                        } else if (viewType == RequestHome.Type.Hot.ordinal()) {
                            return new RecommendHotHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_recommend_hot, parent, false));
                        }

                        return null;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        // Bar holders are recycled across the three bar types, so each bind sets
                        // the title, indicator colour and change icon visibility anew. Only the
                        // recommend bar shows the change icon.
                        int viewType = getItemViewType(position);
                        // The banner starts at the largest multiple of the banner count not above
                        // Integer.MAX_VALUE / 2, which toBannerIndex maps to banner 0. With 4
                        // banners, MAX_VALUE / 2 is 1073741823, its remainder is 3, so paging
                        // starts at 1073741820. notifyDataSetChanged then makes the pager re-read
                        // getCount and its pages from the current response.
                        if (viewType == RequestHome.Type.Banner.ordinal()) {
                            ((BannerHolder) holder).binding.viewflow.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % recommendRequest.getReturnData().banner_list.size(), false);
                            ((BannerHolder) holder).binding.viewflow.getAdapter().notifyDataSetChanged();
                        } else if (viewType == RequestHome.Type.BarSelected.ordinal()) {
                            ((RecommendBarHolder) holder).binding.title.setText(R.string.home_selected);
                            ((RecommendBarHolder) holder).binding.indicator.setBackgroundColor(getResources().getColor(R.color.home_indicator_selected));
                            ((RecommendBarHolder) holder).binding.change.setVisibility(View.GONE);
                        } else if (viewType == RequestHome.Type.BarRecommend.ordinal()) {
                            ((RecommendBarHolder) holder).binding.title.setText(R.string.home_recommend);
                            ((RecommendBarHolder) holder).binding.indicator.setBackgroundColor(getResources().getColor(R.color.home_indicator_recommend));
                            ((RecommendBarHolder) holder).binding.change.setVisibility(View.VISIBLE);
                        }else if (viewType == RequestHome.Type.BarHot.ordinal()) {
                            ((RecommendBarHolder) holder).binding.title.setText(R.string.home_hot);
                            ((RecommendBarHolder) holder).binding.indicator.setBackgroundColor(getResources().getColor(R.color.home_indicator_hot));
                            ((RecommendBarHolder) holder).binding.change.setVisibility(View.GONE);
                        } else if (viewType == RequestHome.Type.Selected.ordinal()) {
                            // For a selected cell, both the bean and its index within the section
                            // come from RequestHome by adapter position.
                            ScoreBean bean = recommendRequest.getItem(position);
                            ((RecommendSelectedHolder) holder).binding.setData(bean);
                            final int index = recommendRequest.getRelativeIndex(position);
                            int space = getResources().getDimensionPixelSize(R.dimen.space_1);
                            // index % 3 is the cell's column, since each section begins a new row.
                            // Outer edges get 3 spaces and inner gaps 2 (s/3 + 5s/3), so all three
                            // cells keep equal content width. With space_1 = 6 px, column 0 gets
                            // 18 and 2, column 1 gets 10 and 10, column 2 gets 2 and 18, and the
                            // bottom is 12 in all. Integer division can shift a sum by a pixel
                            // when space_1 is not a multiple of 3.
                            switch (index % 3) {
                                case 0:
                                    ((RecommendSelectedHolder) holder).binding.root.setPadding(space * 3, 0, space / 3, space * 2);
                                    break;
                                case 1:
                                    ((RecommendSelectedHolder) holder).binding.root.setPadding(space * 5 / 3, 0, space * 5 / 3, space * 2);
                                    break;
                                case 2:
                                    ((RecommendSelectedHolder) holder).binding.root.setPadding(space / 3, 0, space * 3, space * 2);
                                    break;
                            }
                        } else if (viewType == RequestHome.Type.Recommend.ordinal()) {
                            ScoreBean bean = recommendRequest.getItem(position);
                            ((RecommendRecommendHolder) holder).binding.setData(bean);
                            final int index = recommendRequest.getRelativeIndex(position);
                            int space = getResources().getDimensionPixelSize(R.dimen.space_1);
                            // Uses the same column padding as selected cells, so both grids line
                            // up.
                            switch (index % 3) {
                                case 0:
                                    ((RecommendRecommendHolder) holder).binding.root.setPadding(space * 3, 0, space / 3, space * 2);
                                    break;
                                case 1:
                                    ((RecommendRecommendHolder) holder).binding.root.setPadding(space * 5 / 3, 0, space * 5 / 3, space * 2);
                                    break;
                                case 2:
                                    ((RecommendRecommendHolder) holder).binding.root.setPadding(space / 3, 0, space * 3, space * 2);
                                    break;
                            }
                        } else if (viewType == RequestHome.Type.Hot.ordinal()) {
                            // Hot rows are numbered from their section index plus one,
                            // zero-padded, so the first hot row shows "01".
                            ScoreBean bean = recommendRequest.getItem(position);
                            ((RecommendHotHolder) holder).binding.setData(bean);
                            ((RecommendHotHolder) holder).binding.index.setText(String.format("%02d", recommendRequest.getRelativeIndex(position) + 1));
                        }
                    }

                    @Override
                    public int getItemViewType(int position) {
                        // The Type ordinal serves as the view type, and onCreateViewHolder
                        // compares against the same ordinals, so both sides agree.
                        return recommendRequest.getType(position).ordinal();
                    }

                    @Override
                    public int getItemCount() {
                        // RequestHome counts every row, banner and bars included, so positions
                        // need no offset here, unlike the new-items tab.
                        return recommendRequest.getCurrentTotalCount();
                    }
                };
            }


            class RecommendHotHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

                ItemHomeRecommendHotBinding binding;

                public RecommendHotHolder(View itemView) {
                    super(itemView);
                    binding = ItemHomeRecommendHotBinding.bind(itemView);
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    // The adapter position goes to getItem unchanged, and a null bean skips the
                    // launch.
                    ScoreBean bean = recommendRequest.getItem(getAdapterPosition());
                    if (bean != null) {
                        Intent intent = new Intent(getActivity(), DetailPopActivity.class);
                        intent.putExtra("id", bean.learning_id);
                        startActivity(intent);
                    }
                }
            }

            class RecommendRecommendHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

                ItemHomeRecommendRecommendBinding binding;

                public RecommendRecommendHolder(View itemView) {
                    super(itemView);
                    binding = ItemHomeRecommendRecommendBinding.bind(itemView);
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    ScoreBean bean = recommendRequest.getItem(getAdapterPosition());
                    if (bean != null) {
                        Intent intent = new Intent(getActivity(), DetailPopActivity.class);
                        intent.putExtra("id", bean.learning_id);
                        startActivity(intent);
                    }
                }
            }

            class RecommendSelectedHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

                ItemHomeRecommendSelectedBinding binding;

                public RecommendSelectedHolder(View itemView) {
                    super(itemView);
                    binding = ItemHomeRecommendSelectedBinding.bind(itemView);
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    ScoreBean bean = recommendRequest.getItem(getAdapterPosition());
                    if (bean != null) {
                        Intent intent = new Intent(getActivity(), DetailPopActivity.class);
                        intent.putExtra("id", bean.learning_id);
                        startActivity(intent);
                    }
                }
            }


            class RecommendBarHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

                ItemHomeBarBinding binding;
                /**
                 * Each bar holder has one animation, and its end listener, not the click, triggers
                 * the reshuffle.
                 */
                Animation animation;

                public RecommendBarHolder(View itemView) {
                    super(itemView);
                    binding = ItemHomeBarBinding.bind(itemView);
                    binding.change.setOnClickListener(this);
                    animation = AnimationUtils.loadAnimation(getActivity(), R.anim.home_refresh_rotate);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // randomRecommend runs on the shared request, then refreshView redraws
                            // the list, so the change appears only after the rotation ends.
                            recommendRequest.randomRecommend();
                            refreshView();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }

                @Override
                public void onClick(View v) {
                    // Only the change icon is clickable, and it is hidden on selected and hot
                    // bars, so only the recommend bar can start this.
                    binding.icon.startAnimation(animation);
                }
            }

            class BannerHolder extends RecyclerView.ViewHolder {

                ItemHomeRecommendBannerBinding binding;

                BannerHolder(View view) {
                    super(view);
                    binding = ItemHomeRecommendBannerBinding.bind(view);
                    // The banner's height follows its width at a 2.5 ratio.
                    binding.ratio.setAspectRatio(2.5f, RatioLayout.Border.BorderWidth);
                    binding.viewflow.setAdapter(new BannerAdapter());
                    binding.viewflowindic.setViewPager(binding.viewflow);
                    binding.viewflow.setInterval(6000);
                    // Auto-scroll starts once, when the holder is created, not on each bind.
                    binding.viewflow.startAutoScroll();
                }
            }

            // Supplies banner pages as ImageViews that are reused through a tag recording which
            // banner each one shows, and handles clicks on those pages.
            class BannerAdapter extends PagerAdapter implements View.OnClickListener, RecyclerViewObtainer {


                @Override
                public int getCount() {
                    // There are no pages unless isNew() is true and banner_list exists.
                    return (recommendRequest.isNew() && recommendRequest.getReturnData().banner_list != null) ? recommendRequest.getReturnData().banner_list.size() : 0;
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }


                /**
                 * Wraps any pager position onto the list, so with 4 banners position 1073741821
                 * maps to 1. The list must be non-empty, since its size is the divisor.
                 */
                private int toBannerIndex(int index) {
                    int size = recommendRequest.getReturnData().banner_list.size();
                    int bannerIndex = index % size;
                    return bannerIndex;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    BannerPageTag tag = null;
                    // A fresh page gets a centre-cropped ImageView with its tag and click listener
                    // attached once, while a reused page brings back its tag.
                    if (convertView == null) {
                        tag = new BannerPageTag();
                        convertView = new ImageView(getActivity());
                        tag.image = (ImageView) convertView;
                        tag.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        convertView.setOnClickListener(this);
                        convertView.setTag(tag);
                    } else {
                        tag = (BannerPageTag) convertView.getTag();
                    }
                    try {
                        // The wrapped index is stored in the tag so that onClick finds the same
                        // banner this page shows.
                        int index = tag.position = toBannerIndex(position);
                        ScoreBean bean = recommendRequest.getReturnData().banner_list.get(index);

                        ImageHelper.with(getActivity()).load(bean.image_address).placeholder(R.drawable.ic_loading).ignoreTag().into(tag.image);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return convertView;
                }


                @Override
                public void onClick(View v) {
                    // The tag and its wrapped position were set by getView for this exact view.
                    BannerPageTag tag = (BannerPageTag) v.getTag();
                    if (tag != null) {
                        int index = tag.position;
                        ScoreBean bean = recommendRequest.getReturnData().banner_list.get(index);
                        if (bean != null) {
                            Intent intent = new Intent(getActivity(), DetailPopActivity.class);
                            intent.putExtra("id", bean.learning_id);
                            startActivity(intent);
                        }
                    }
                }

                class BannerPageTag {
                    ImageView image;
                    int position;
                }
            }
        }, new RequestData(recommendRequest));


    }
}
