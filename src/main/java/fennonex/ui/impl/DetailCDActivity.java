/*
 * Shows one CD's detail as a single RecyclerView list: a header with cover art and names, an
 * action row with share and play buttons, then one row per track. Until RequestCDDetail has data
 * (isNew false), only the header is shown, and it is filled from the launching intent's extras.
 * After the load, every row comes from the response. MusicBase is set up in onStart and
 * uninstalled in onStop. Its callbacks refresh currentMediaId and call presenter.update(null), so
 * the row of the playing track is marked. Scrolling fades the toolbar and status bar from
 * transparent to the primary colour as the header moves up.
 */
package fennonex.ui.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import fennonex.R;
import fennonex.dagger.components.AppComponent;
import fennonex.databinding.ItemCdBarBinding;
import fennonex.databinding.ItemCdDetailHeadBinding;
import fennonex.databinding.ItemCdMusicBinding;
import fennonex.listmodel.Adapter;
import fennonex.listmodel.BaseView;
import fennonex.listmodel.IPresenter;
import fennonex.listmodel.RequestData;
import fennonex.listmodel.RequestPresenter;
import fennonex.music.ui.MusicActivity;
import fennonex.music.ui.MusicBase;
import fennonex.music.utils.MusicHelper;
import fennonex.network.RequestUrls;
import fennonex.network.impl.RequestCDDetail;
import fennonex.ui.base.BaseListActivity;
import fennonex.ui.widget.DecorationUtil;
import fennonex.util.CommonMethod;
import fennonex.util.StatusBarUtil;

import com.galsania.fennonex.ShareUtil;

/**
 * Implements MusicBase.MusicListener to receive the controller connection and playback callbacks
 * registered through musicBase.setup in onStart.
 */
public class DetailCDActivity extends BaseListActivity implements MusicBase.MusicListener
{
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created once with the activity and reused across start/stop cycles. setup and uninstall are
     * paired in onStart and onStop.
     */
    MusicBase musicBase = new MusicBase();

    /**
     * Created in createPresenter and shared by the adapter, the view holders and RequestData.
     * isNew() tells whether the response can be read.
     */
    RequestCDDetail detailRequest;

    MusicHelper musicHelper;

    /**
     * Media id of the active queue item, or null when MusicHelper finds no matching item. Rows
     * compare it with "cd_" plus the track id.
     */
    String currentMediaId;


    @Override
    protected String getUserTag()
    {
        // Returns whatever title the action bar currently shows, which onCreate sets from
        // R.string.cd_detail.
        return mActionBarTitle.getText().toString();
    }


    @Override
    protected void setSystemBarTint()
    {
        // Alpha 0 lets the status bar start fully transparent over the header image; the scroll
        // listener raises the alpha later.
        StatusBarUtil.setTranslucentForImageView(this,0,getResources().getColor(R.color.colorPrimary),toolbar);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        musicBase.setup(this, this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        musicBase.uninstall();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupToolbar(toolbar);
        setActionBarTitle(R.string.cd_detail);
        musicHelper = AppComponent.Instance.get().musicHelper();
        // Holds the enter transition until the header row is about to draw. HeadHolder's pre-draw
        // listener then calls supportStartPostponedEnterTransition.
        supportPostponeEnterTransition();
    }

    @Override
    public void onConnect(MediaControllerCompat controller)
    {
        // Maps the active queue item id to a media id through MusicHelper. A missing item clears
        // the mark on every row.
        long currentId = controller.getPlaybackState().getActiveQueueItemId();

        MediaSessionCompat.QueueItem qi = musicHelper.findQueueItem(currentId);

        if(qi!=null)
        {
            currentMediaId = qi.getDescription().getMediaId();
        }
        else
        {
            currentMediaId= null;
        }

        // Guarded because the presenter is held by the base list activity. update(null) rebinds
        // the rows so the mark moves to the new track.
        if(presenter!=null)
        {
            presenter.update(null);
        }
    }

    @Override
    public void onStateChanged(PlaybackStateCompat state)
    {
        // A playback state change rebinds the rows but leaves currentMediaId as it is.
        if(presenter!=null)
        {
            presenter.update(null);
        }
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata)
    {
        // Same lookup as onConnect. The controller is taken from the activity because this
        // callback only supplies metadata, and the metadata argument is not read.
        long currentId = MediaControllerCompat.getMediaController(this).getPlaybackState().getActiveQueueItemId();

        MediaSessionCompat.QueueItem qi = musicHelper.findQueueItem(currentId);

        if(qi!=null)
        {
            currentMediaId = qi.getDescription().getMediaId();
        }
        else
        {
            currentMediaId= null;
        }

        if(presenter!=null)
        {
            presenter.update(null);
        }
    }

    @Override
    protected IPresenter createPresenter()
    {
        // Created before the presenter so the view and the RequestData below work on the same
        // request object.
        detailRequest = new RequestCDDetail();

        return new RequestPresenter(new BaseView()
        {
            // Row at position 1 with the share and play buttons. Both clicks are ignored until the
            // detail has loaded.
            class BarHolder extends RecyclerView.ViewHolder implements View.OnClickListener
            {
                ItemCdBarBinding binding;

                BarHolder(View itemView)
                {
                    super(itemView);
                    binding = ItemCdBarBinding.bind(itemView);
                    binding.shareCd.setOnClickListener(this);
                    binding.playCd.setOnClickListener(this);
                }


                @Override
                public void onClick(View v)
                {

                    if(detailRequest.isNew())
                    {
                        if(v.getId()==R.id.share_cd)
                        {
                            String title="",performer="",composer="",image="";
                            String id = "";

                            title = detailRequest.isNew()?detailRequest.getReturnData().data.name:getIntent().getStringExtra("title");
                            performer = detailRequest.isNew()?detailRequest.getReturnData().data.performer_name:getIntent().getStringExtra("composer");
                            composer = detailRequest.isNew()?detailRequest.getReturnData().data.composer:getIntent().getStringExtra("performer");
                            image = detailRequest.isNew()?detailRequest.getReturnData().data.cd_image:getIntent().getStringExtra("image");
                            id = detailRequest.isNew()?detailRequest.getReturnData().data.id:getIntent().getStringExtra("id");

                            // The share link is built from the CD id with RequestUrls.getShareCD,
                            // and the title and cover image are passed along.
                            new ShareUtil().share(DetailCDActivity.this, getString(R.string.share_comment), title, image,  RequestUrls.getShareCD(id));
                        }
                        else
                        {
                            // Any click that is not share_cd comes from the play button, so the
                            // whole album data is handed to MusicHelper.playAlbum.
                            musicHelper.playAlbum(detailRequest.getReturnData().data);
                        }
                    }
                }
            }

            // Header row at position 0. It pushes its content below the translucent status bar and
            // releases the enter transition postponed in onCreate.
            class HeadHolder extends RecyclerView.ViewHolder
            {
                ItemCdDetailHeadBinding binding;

                HeadHolder(View itemView)
                {
                    super(itemView);
                    binding = ItemCdDetailHeadBinding.bind(itemView);
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)binding.space.getLayoutParams();
                    // The top margin equals the status-bar height, because the status bar is drawn
                    // over this row.
                    lp.topMargin = CommonMethod.getStatusBarHeight(getActivity());
                    binding.space.setLayoutParams(lp);
                    itemView.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener()
                            {
                                @Override
                                public boolean onPreDraw()
                                {
                                    // The listener removes itself first, so the transition is
                                    // started once even though onPreDraw fires before every frame.
                                    itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                                    supportStartPostponedEnterTransition();
                                    // Returning true lets the current frame draw.
                                    return true;
                                }
                            }

                    );
                }
            }

            // Track row. A click toggles playback of that track through MusicHelper and opens
            // MusicActivity.
            class MusicHolder extends RecyclerView.ViewHolder implements View.OnClickListener
            {
                ItemCdMusicBinding binding;
                MusicHolder(View itemView)
                {
                    super(itemView);
                    binding = ItemCdMusicBinding.bind(itemView);
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View v)
                {
                    // Positions 0 and 1 are the header and the action row, so position p is track
                    // index p-2. For example, position 4 is index 2, the third track.
                    int p = getAdapterPosition();

                    Intent intent = new Intent(getActivity(),MusicActivity.class);

                    // SINGLE_TOP reuses a MusicActivity already on top of the stack instead of
                    // starting a second one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    if(detailRequest.isNew())
                    {
                        if(p-2 < detailRequest.getCurrentTotalCount())
                        {
                            musicHelper.toggle(getActivity(),detailRequest.getReturnData().data,p-2);
                        }

                    }

                    intent.putExtra("CDName",detailRequest.isNew()? detailRequest.getReturnData().data.name:getIntent().getStringExtra("title"));
                    intent.putExtra("performer",detailRequest.getReturnData().data.composer);
                    intent.putExtra("composer",detailRequest.getReturnData().data.performer_name);

                    startActivity(intent);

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
                        RecyclerView.ViewHolder holder=null;
                        // View types are 0 for the header, 1 for the action row and 2 for a track,
                        // matching getItemViewType.
                        if(viewType==1)
                        {
                            holder = new BarHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_cd_bar,parent,false));
                        }
                        else if(viewType==2)
                        {
                            holder = new MusicHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_cd_music, parent, false));
                        }
                        else if(viewType==0)
                        {
                            holder = new HeadHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_cd_detail_head, parent, false));
                        }
                        return holder;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
                    {
                        int type = getItemViewType(position);

                        if(type==2)
                        {
                            // Position 2 is request item 0, while the shown number is position-1.
                            // The first track therefore reads "01", with %02d padding to two
                            // digits.
                            RequestCDDetail.Bean.DataBean.ItemBean bean = (RequestCDDetail.Bean.DataBean.ItemBean) detailRequest.getItem(position-2);
                            {
                                MusicHolder h = (MusicHolder)holder;
                                h.binding.setData(bean);
                                h.binding.index.setText(String.format("%02d",position-1));

                                // Without a media controller on the activity, no row is marked.
                                // Otherwise a row is selected and shows its icon only when "cd_"
                                // plus its id equals currentMediaId.
                                if(MediaControllerCompat.getMediaController(DetailCDActivity.this)!=null)
                                {
                                    holder.itemView.setSelected(("cd_" + bean.id).equals(currentMediaId));
                                    h.binding.icon.setVisibility(("cd_" + bean.id).equals(currentMediaId)?View.VISIBLE:View.GONE);
                                }
                                else
                                {
                                    holder.itemView.setSelected(false);
                                    h.binding.icon.setVisibility(View.GONE);
                                }
                            }
                        }
                        else if(type==1)
                        {
                            ((BarHolder)holder).binding.setData(detailRequest.getCurrentTotalCount());
                        }
                        else if(type==0)
                        {
                            // When loaded, the header is filled from the response. loadBackground
                            // runs only while the image view's tag is null.
                            if(detailRequest.isNew())
                            {
                                HeadHolder headHolder = (HeadHolder)holder;
                                if(headHolder.binding.image.getTag()==null)
                                {
                                    MusicBase.loadBackground(
                                            headHolder.binding.image,
                                            headHolder.binding.backgroundImage,
                                            detailRequest.getReturnData().data.cd_image);
                                }

                                headHolder.binding.title.setText(detailRequest.getReturnData().data.name);
                                headHolder.binding.composer.setText("作曲家："+detailRequest.getReturnData().data.performer_name);
                                headHolder.binding.performer.setText("演奏家："+detailRequest.getReturnData().data.composer);
                            }
                            else
                            {
                                // Before the load, the header uses the intent's extras so it can
                                // appear during the enter transition. The cover and title are
                                // skipped when their extras are missing.
                                String image = getIntent().getStringExtra("image");
                                if(image!=null)
                                {
                                    HeadHolder headHolder = (HeadHolder)holder;
                                    MusicBase.loadBackground(
                                           headHolder.binding.image,
                                           headHolder.binding.backgroundImage,
                                           image);
                                }
                                String s = getIntent().getStringExtra("title");
                                if(s!=null)
                                {
                                    ((HeadHolder)holder).binding.title.setText(s);
                                }
                                s = getIntent().getStringExtra("performer");
                                ((HeadHolder)holder).binding.composer.setText("演奏家："+s);
                                s = getIntent().getStringExtra("composer");
                                ((HeadHolder)holder).binding.performer.setText("作曲家："+s);
                            }

                        }

                    }

                    @Override
                    public int getItemCount()
                    {
                        // With 10 loaded tracks this gives 12 rows (header, action row, tracks).
                        // Before the load only the header row exists.
                        return detailRequest.isNew()?detailRequest.getCurrentTotalCount()+2:1;
                    }

                    @Override
                    public int getItemViewType(int position)
                    {
                        /*
                             0 : head ; 1 : action bar
                         */
                        return position<2?position:2;
                    }
                };
            }

            @Override
            public RecyclerView.ItemDecoration createItemDecoration()
            {
                // Divider one dp thick between rows.
                return new DecorationUtil.LineDecoration(getResources().getDimensionPixelSize(R.dimen.space_1dp), 0);
            }

            @Override
            public void create(Context conText, Object data, int errorId)
            {
                super.create(conText, data, errorId);
                mPtrList.addOnScrollListener(
                    new RecyclerView.OnScrollListener()
                    {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                        {
                            // Acts only while the header row is laid out. Once it scrolls off,
                            // findViewByPosition returns null and the last colour stays.
                            View head = ((LinearLayoutManager)recyclerView.getLayoutManager()).findViewByPosition(0);
                            if(head!=null && head.getMeasuredHeight()!=0)
                            {

                                HeadHolder headHolder = (HeadHolder) recyclerView.getChildViewHolder(head);

                                // Scroll distance over which the bars fade. For example, a 600px
                                // header, 150px toolbar and 50px status bar give 400. A header top
                                // of -200 then gives alpha 255*200/400 = 127, and offsets past 400
                                // clamp to 255.
                                int maxOffset = head.getMeasuredHeight()-toolbar.getMeasuredHeight()-CommonMethod.getStatusBarHeight(getActivity());
                                int currentOffset = Math.abs(head.getTop());
                                // When maxOffset is zero or less the colours are left unchanged,
                                // which also avoids dividing by zero.
                                if(maxOffset>0)
                                {
                                    int alpha = 255*currentOffset/maxOffset;
                                    alpha = Math.min(255,alpha);
                                    StatusBarUtil.setTranslucentForImageView(getActivity(),alpha, getResources().getColor(R.color.colorPrimary), null);
                                    int color = getResources().getColor(R.color.colorPrimary);
                                    // Replaces the top byte of the primary colour with alpha, so
                                    // the toolbar and the header's shade match the status bar.
                                    color = (alpha<<24)|(color&0x00ffffff);
                                    toolbar.setBackgroundColor(color);
                                    headHolder.binding.shade.setBackgroundColor(color);
                                }
                            }
                        }
                    }
                );
            }
        },new RequestData(detailRequest)
        {
            @Override
            public void init()
            {
                super.init();
                // The CD id comes from the intent's "id" extra and is set on the request during
                // init.
                detailRequest.setId(getIntent().getStringExtra("id"));
            }
        });
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_cd_detail;
    }

    /**
     * Left empty, so currentMediaId keeps its last value after a disconnect.
     */
    @Override
    public void onDisconnect()
    {

    }
}
