/*
 * Shows a classical score's detail: a header row with an introduction that can expand, and a
 * second row holding a ViewPager of score page images. RequestData loads RequestClassicScoreDetail
 * with the intent's "id". Until it has data the list has no rows and the share action is hidden. A
 * successful load is added to ViewHistory. Tapping a page opens DetailLargeActivity for a result,
 * and the returned "posi" moves the pager to that page.
 */
package fennonex.ui.impl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.OnClick;

import fennonex.R;
import fennonex.dagger.components.AppComponent;
import fennonex.database.ViewHistory;
import fennonex.databinding.ItemDetailClassicHeadBinding;
import fennonex.databinding.ItemDetailClassicScoreBinding;
import fennonex.databinding.ItemDetailGdLandListBinding;
import fennonex.listmodel.Adapter;
import fennonex.listmodel.BasePresenter;
import fennonex.listmodel.BaseView;
import fennonex.listmodel.IPresenter;
import fennonex.listmodel.RequestData;
import fennonex.network.RequestUrls;
import fennonex.network.base.RequestStatusBase;
import fennonex.network.bean.UserInfoBean;
import fennonex.network.impl.RequestClassicScoreDetail;
import fennonex.ui.base.BaseListActivity;
import fennonex.util.DataStore;

import com.umeng.socialize.UMShareAPI;
import com.galsania.fennonex.ShareUtil;

import java.util.ArrayList;

public class DetailClassicActivity extends BaseListActivity
{
    /**
     * Request code for DetailLargeActivity; its result carries the page to show.
     */
    private static final int REQUEST_LARGE_IMAGE = 111;
    @BindView(R.id.action_share)
    View actionShare;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    RequestClassicScoreDetail scoreDetailRequest;

    /**
     * Injected in initInject from the app component and used to record each successfully loaded
     * score.
     */
    ViewHistory viewHistory;

    @Override
    protected String getUserTag()
    {
        return "古典曲谱详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupToolbar(toolbar);
        setActionBarTitle(R.string.detail_title);
    }

    @Override
    protected void initInject()
    {
        viewHistory = AppComponent.Instance.get().viewHistory();
    }

    @Override
    protected IPresenter createPresenter()
    {
        scoreDetailRequest = new RequestClassicScoreDetail();
        return new BasePresenter(new BaseView()
        {
            // Pager row. It stores its binding in the activity field gdLandListBinding, so
            // onBindViewHolder and onActivityResult reach the same ViewPager.
            class GdLandListHolder extends RecyclerView.ViewHolder
            {
                public GdLandListHolder(View itemView)
                {
                    super(itemView);
                    gdLandListBinding = ItemDetailGdLandListBinding.bind(itemView);
                }
            }

            class HeadHolder extends RecyclerView.ViewHolder implements View.OnClickListener,ViewTreeObserver.OnGlobalLayoutListener
            {
                /**
                 * Starts false, flips on each expand click and is passed to the binding as
                 * isexpand.
                 */
                boolean expanded;
                ItemDetailClassicHeadBinding binding;

                public HeadHolder(View itemView)
                {
                    super(itemView);
                    binding = ItemDetailClassicHeadBinding.bind(itemView);
                    binding.expand.setOnClickListener(this);
                    // Re-checked on every global layout, because the line count is only known
                    // after the intro text is laid out.
                    binding.intro.getViewTreeObserver().addOnGlobalLayoutListener(this);
                }

                @Override
                public void onGlobalLayout()
                {
                    Layout layout = binding.intro.getLayout();
                    boolean showExpand = false;

                    if(layout!=null)
                    {
                        int lineCount = layout.getLineCount();
                        // The toggle shows for more than two lines or an ellipsized last line. Two
                        // lines with the second cut off show it; one full line hides it.
                        if(lineCount>2||(lineCount>0 && layout.getEllipsisCount(lineCount-1)>0))
                        {
                            showExpand = true;
                        }
                    }

                    binding.expand.setVisibility(showExpand?View.VISIBLE:View.GONE);

                }

                @Override
                public void onClick(View v)
                {
                    expanded = !expanded;
                    binding.setIsexpand(expanded);
                }
            }

            @Override
            public RecyclerView.Adapter createAdapter()
            {
                return new Adapter()
                {

                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
                    {
                        RecyclerView.ViewHolder holder = null;
                        if(viewType==0)
                        {
                            holder = new HeadHolder(LayoutInflater.from(DetailClassicActivity.this).inflate(R.layout.item_detail_classic_head, parent, false));
                        }
                        else if(viewType==1)
                        {
                            holder = new GdLandListHolder(LayoutInflater.from(DetailClassicActivity.this).inflate(R.layout.item_detail_gd_land_list, parent, false));
                        }

                        return holder;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
                    {
                        int type = getItemViewType(position);
                        if(type==0)
                        {
                            ((HeadHolder) holder).binding.setData(scoreDetailRequest.getReturnData());
                        }
                        else if(type==1)
                        {
                            // Each bind builds a new ScorePagerAdapter, which inflates one page
                            // per image.
                            gdLandListBinding.viewPager.setAdapter(new ScorePagerAdapter(scoreDetailRequest.getReturnData()));
                        }
                    }

                    @Override
                    public int getItemCount()
                    {
                        // Two rows (header and pager) once loaded, none before.
                        return scoreDetailRequest.isNew()? 2:0;
                    }

                    @Override
                    public int getItemViewType(int position)
                    {
                        // Position 0 is the header; every other position is the pager row.
                        if(position==0)
                        {
                            return 0;
                        }
                        else
                        {
                            return 1;
                        }
                    }
                };
            }
        },new RequestData(scoreDetailRequest)
        {
            @Override
            public void init()
            {
                super.init();
                scoreDetailRequest.setId(getIntent().getStringExtra("id"));
            }

            @Override
            public void onResult(RequestStatusBase requestBase, RequestStatusBase.StructResult result, String msg)
            {
                super.onResult(requestBase, result, msg);
                // Only a successful load is added to history, with the score's id and name.
                if(result== RequestStatusBase.StructResult.Success)
                {
                    viewHistory.addHistory(
                            scoreDetailRequest.getReturnData().list.id,
                            scoreDetailRequest.getReturnData().list.name,
                            true,
                            null);
                }
            }
        }) {
            @Override
            public void update(String type)
            {
                super.update(type);
                // Runs on each presenter update so the share button appears once data has loaded.
                actionShare.setVisibility(scoreDetailRequest.isNew()?View.VISIBLE:View.GONE);
            }
        };
    }

    ItemDetailGdLandListBinding gdLandListBinding;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so UMShareAPI receives results from its share screens.
        UMShareAPI.get(this).onActivityResult( requestCode, resultCode, data);

        // A result for request code 1 with RESULT_OK reloads the score and refreshes the list.
        if(requestCode==1&&resultCode==RESULT_OK)
        {
            scoreDetailRequest.request();
            presenter.refresh();
        }
        else if(requestCode==REQUEST_LARGE_IMAGE)
        {
            // The large-image screen returns in "posi" the page it ended on.
            int posi = data.getIntExtra("posi", 1);
            gdLandListBinding.viewPager.setCurrentItem(posi);
        }
    }

    @OnClick(R.id.action_share)
    public void onClickActionShare()
    {
        // Sharing needs the loaded name and id, so it returns while no data is present.
        if(!scoreDetailRequest.isNew())
        {
            return;
        }

        UserInfoBean userInfoBean = DataStore.getUserInfo().getUserInfo();

        // uid is null when no user info is stored, and it is passed into the share URL either way.
        String uid = userInfoBean!=null? userInfoBean.uid:null;

        new ShareUtil().share(this, getString(R.string.share_comment), scoreDetailRequest.getReturnData().list.name, R.mipmap.ic_launcher, RequestUrls.getShareUrl(scoreDetailRequest.getReturnData().list.id,true, uid));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_classic;
    }

    class ScorePagerAdapter extends PagerAdapter {

        /**
         * Holds one binding per image, created up front. getCount returns how many there are, and
         * pages are reattached instead of re-inflated.
         */
        ArrayList<ItemDetailClassicScoreBinding> bindings = new ArrayList<>();
        RequestClassicScoreDetail.Bean bean;

        ScorePagerAdapter(RequestClassicScoreDetail.Bean bean)
        {
            this.bean = bean;
            for(int i=0;i<bean.list.image_list.length;i++)
            {
                View view = getLayoutInflater().inflate(R.layout.item_detail_classic_score, null, false);
                // Copied into a final local so the click opens the large view at this page's
                // index.
                final int position = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DetailClassicActivity.this,DetailLargeActivity.class);
                        intent.putExtra("index",position);
                        intent.putExtra("images",scoreDetailRequest.getReturnData().list.image_list);
                        intent.putExtra("title", scoreDetailRequest.getReturnData().list.name);
                        startActivityForResult(intent, REQUEST_LARGE_IMAGE);
                    }
                });
                ItemDetailClassicScoreBinding binding = ItemDetailClassicScoreBinding.bind(view);
                // The indicator reads page/total; the third of five images shows "3/5".
                binding.pagerIndicator.setText((i+1)+"/"+bean.list.image_list.length);
                bindings.add(binding);
            }
        }

        @Override
        public int getCount() {
            return bindings.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Only detaches the view; the binding stays in the list for reuse.
            container.removeView(bindings.get(position).getRoot());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // Adds the pre-inflated page view and returns it as the key object, which
            // isViewFromObject matches by identity.
            container.addView(bindings.get(position).getRoot());
            bindings.get(position).setIndex(position);
            bindings.get(position).setData(bean);
            bindings.get(position).getRoot().setBackgroundColor(Color.parseColor("#EEEEEE"));
            return bindings.get(position).getRoot();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view==object;
        }
    }
}
