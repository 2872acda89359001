/*
 * Shows the detail screen for one score whose id comes from the launching intent. A presenter
 * loads the score detail and feeds a three-kind list: a head row, an image pager row, and up to
 * five comment rows. A successful load records view history, sets the music stat key and then
 * fetches comments. The comments result trims the list to five and refreshes the adapter. A
 * download runs from the click, through a login and ownership check, then a server check, then a
 * candy balance dialog, to onConfirmDownload. When that score's download completes, over() sends a
 * candy operation. The audio is played by a lazily built local MediaPlayer, and MusicBase
 * callbacks plus a one-second handler tick push its state into the observable MusicState.
 */
package fennonex.ui.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import fennonex.R;
import fennonex.dagger.components.AppComponent;
import fennonex.database.ViewHistory;
import fennonex.databinding.ActivityDetailPopBinding;
import fennonex.databinding.ItemDetailFiveCommentBinding;
import fennonex.databinding.ItemDetailLandListBinding;
import fennonex.databinding.ItemDetailPopHeadBinding;
import fennonex.databinding.ItemDetailPopScoreBinding;
import fennonex.download.DownloadUtils;
import fennonex.listmodel.Adapter;
import fennonex.listmodel.BasePresenter;
import fennonex.listmodel.BaseView;
import fennonex.listmodel.IPresenter;
import fennonex.listmodel.RequestData;
import fennonex.music.ui.MusicBase;
import fennonex.music.utils.MusicHelper;
import fennonex.network.RequestUrls;
import fennonex.network.base.RequestStatusBase;
import fennonex.network.base.RequestStatusBase.StructResult;
import fennonex.network.bean.UserInfoBean;
import fennonex.network.impl.RequestAvailableCandyAmt;
import fennonex.network.impl.RequestCandyOperate;
import fennonex.network.impl.RequestCheckDownloadScore;
import fennonex.network.impl.RequestScoreComments;
import fennonex.network.impl.RequestScoreDetail;
import fennonex.network.impl.RequestScoreFavor;
import fennonex.network.impl.RequestScoreLike;
import fennonex.network.impl.RequestScoreSendComment;
import fennonex.ui.base.BaseListActivity;
import fennonex.ui.widget.DownloadDialog;
import fennonex.umeng.StatisticHelper;
import fennonex.util.DataStore;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.orhanobut.hawk.Hawk;
import com.umeng.socialize.UMShareAPI;
import com.galsania.fennonex.ShareUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Every request this activity starts reports back to this same instance, so onResult tells the
 * requests apart by their runtime type. Download completion arrives through over(), and the music
 * service through the MusicListener callbacks.
 */
public class DetailPopActivity extends BaseListActivity implements
        MusicBase.MusicListener,
        RequestStatusBase.OnResultListener,
        DownloadDialog.ConfirmDownload,
        BaseDownloadTask.FinishListener {

    private static final String TAG = "DetailPopActivity";
    @BindView(R.id.action_share)
    View actionShare;
    /**
     * This field is assigned in createPresenter, not at its declaration. Every read of
     * getReturnData() in this class sits behind an isNew() check or runs after a successful load.
     */
    RequestScoreDetail scoreDetail;
    /**
     * This request is separate from scoreDetail. Its result replaces the comments list inside the
     * detail bean, which the adapter then shows.
     */
    RequestScoreComments commentsRequest = new RequestScoreComments();

    /**
     * A new instance is built for each download of this score that completes.
     */
    RequestCandyOperate candyOperate;
    /**
     * This request is created only when the server check says the download is not already allowed.
     */
    RequestAvailableCandyAmt candyAmtRequest;

    ActivityDetailPopBinding binding;
    /**
     * This field and the next injected helpers are filled in initInject.
     */
    ViewHistory viewHistory;

    DownloadUtils downloadUtils;

    /**
     * The player is created on the first play tap and released in onDestroy or when preparing
     * fails. playerPreparing is true between prepareAsync and the prepared or error callback.
     */
    MediaPlayer mediaPlayer;
    private boolean playerPreparing;

    /**
     * Set up in onStart and uninstalled in onStop, so the MusicListener callbacks only arrive
     * while the activity is visible.
     */
    MusicBase musicBase = new MusicBase();
    MusicHelper musicHelper;


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Override
    protected void createView() {
        // Data binding inflates the layout, so the binding field holds every view the click
        // handlers and callbacks touch.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    private Adapter adapter;
    /**
     * This holds the full size of the last comments response. The adapter compares it with the
     * number of rows shown to decide whether the "more" button appears.
     */
    private int commentCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(toolbar);
        setActionBarTitle(R.string.detail_title);
        // The detail is bound before it has loaded, and update() binds it again after each load.
        binding.setData(scoreDetail);

        // The finish listener is added here and removed in onDestroy, so this activity only hears
        // download results while it is alive.
        downloadUtils.addFinishListener(this);
        // The same intent id also feeds scoreDetail in init() and the comment send request.
        commentsRequest.setId(getIntent().getStringExtra("id"));
        commentsRequest.addOnResultListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        musicBase.setup(this,this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        musicBase.uninstall();
    }

    @Override
    protected void initInject() {
        // All three helpers come from the application-wide component and are used throughout the
        // activity's lifetime.
        viewHistory = AppComponent.Instance.get().viewHistory();
        downloadUtils = AppComponent.Instance.get().downloadUtils();
        musicHelper = AppComponent.Instance.get().musicHelper();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listeners are detached before the player is torn down, so late results do not reach
        // a destroyed activity.
        commentsRequest.removeOnResultListener(this);
        downloadUtils.removeFinishListener(this);
        // The player is paused if playing, then stopped unless still preparing, and released. The
        // field is cleared so nothing touches a released player.
        if(mediaPlayer != null){
            if(mediaPlayer.isPlaying())
                mediaPlayer.pause();
            if(!playerPreparing)
                mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void over(BaseDownloadTask task) {
        runOnUiThread(() -> {
            // The status is read fresh for this score's file path, so the download button reflects
            // whichever task just finished.
            if(scoreDetail.isNew()) {
                binding.setDownloadState(getDownloadStatus());
                // The candy operation is sent only when the finished task is this score's and its
                // file has reached completed.
                if(task.getId() == getDownloadId() && getDownloadStatus() == FileDownloadStatus.completed){
                    candyOperate = new RequestCandyOperate();
                    // The amount passed here is -0.2, the same size as the 0.2 balance that
                    // onResult requires before it offers the download dialog.
                    candyOperate.setParam("9", "-0.2", scoreDetail.getReturnData().list.uid, scoreDetail.getReturnData().list.id);
                    candyOperate.addOnResultListener(this);
                    candyOperate.request();
                }
            }
        });

    }

    /**
     * Builds one item binding per image in the constructor. instantiateItem and destroyItem then
     * only attach and detach those prebuilt roots, so pager position i always maps to image i.
     */
    class ScoreImagePagerAdapter extends PagerAdapter {

        ArrayList<ItemDetailPopScoreBinding> bindings = new ArrayList<>();

        RequestScoreDetail.Bean bean;

        ScoreImagePagerAdapter(RequestScoreDetail.Bean bean){
            this.bean = bean;
            for(int i = 0; i < bean.list.learning_image_address.length;i++){
                // The view is inflated with no parent because the pager container adds it later,
                // in instantiateItem.
                View convertView = getLayoutInflater().inflate(R.layout.item_detail_pop_score,null,false);
                // A per-iteration copy of i is needed so the click listener can capture the index.
                int position = i;
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DetailPopActivity.this, DetailLargeActivity.class);
                        intent.putExtra("index", position);
                        intent.putExtra("images", scoreDetail.getReturnData().list.learning_image_address);
                        intent.putExtra("title", scoreDetail.getReturnData().list.learning_name);
                        // The large-image screen returns the index it ended on as "posi", and
                        // onActivityResult moves the pager to it.
                        startActivityForResult(intent, REQUEST_LARGE_IMAGE);
                    }
                });
                ItemDetailPopScoreBinding binding = ItemDetailPopScoreBinding.bind(convertView);
                // The indicator reads index plus one over the total, so the second of three images
                // shows "2/3".
                binding.pagerIndicator.setText((i + 1) + "/" + bean.list.learning_image_address.length);
                bindings.add(binding);
            }
        }


        @Override
        public int getCount() {
            return bean.list.learning_image_address.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The binding stays in the list, so the same root can be added again when the page
            // comes back.
            container.removeView(bindings.get(position).getRoot());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            container.addView(bindings.get(position).getRoot());
            // Index and bean are set on each attach, so the item layout always sees the current
            // data.
            bindings.get(position).setIndex(position);
            bindings.get(position).setData(bean);
            bindings.get(position).getRoot().setBackgroundColor(Color.parseColor("#EEEEEE"));
            return bindings.get(position).getRoot();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the root view itself as the page key, so identity comparison
            // is enough.
            return view == object;
        }
    }
    /**
     * Observable state for the head row's player controls. Every setter calls notifyChange, so
     * each change refreshes all bound expressions at once.
     */
    public class MusicState extends BaseObservable {
        // 1 while playing, 0 otherwise
        private int state;
        private int position;
        private int duration;
        /**
         * Set to "pop_" plus the score id once the detail loads.
         */
        private String statKey;
        private String audioSessionId;

        private void setStatKey(String string) {
            this.statKey = string;
            notifyChange();
        }

        private void setAudioSessionId(String string) {
            this.audioSessionId = string;
            notifyChange();
        }

        private void setPosition(int position) {
            this.position = position;
            notifyChange();
        }

        private void setDuration(int duration) {
            this.duration = duration;
            notifyChange();
        }

        private void setState(int state) {
            this.state = state;
            notifyChange();
        }

        public String getControlText() {
            // The label depends only on whether state equals 1.
            return isPlaying() ? "暂停" : "立即播放";
        }

        public boolean isPlaying() {
            return state == 1;
        }

        public String getTimeString() {
            // Position and duration are in milliseconds. For example, 83500 ms gives 83500/60000 =
            // 1 and (83500/1000)%60 = 23, so "01:23". With a 245000 ms duration the string is
            // "01:23/04:05". Minutes are not wrapped at 60.
            return String.format(Locale.getDefault(), "%02d:%02d/%02d:%02d", position / 60000, (position / 1000) % 60, duration / 60000, (duration / 1000) % 60);
        }
    }

    MusicState musicState = new MusicState();

    @Override
    protected IPresenter createPresenter() {
        // scoreDetail is created here so that the RequestData below wraps the same instance the
        // rest of the class reads.
        scoreDetail = new RequestScoreDetail();
        return new BasePresenter(new BaseView() {
            @Override
            public RecyclerView.Adapter createAdapter() {
                // The adapter is kept in a field so the comments result can call
                // notifyDataSetChanged on it.
                return adapter = new Adapter(){
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // getItemViewType only yields these three types, so the null return is not
                        // reached for its positions.
                        if (viewType == TYPE_HEAD)
                            return new HeadHolder(LayoutInflater.from(DetailPopActivity.this).inflate(R.layout.item_detail_pop_head, parent, false));
                        else if (viewType == TYPE_LAND_LIST)
                            return new LandListHolder(LayoutInflater.from(DetailPopActivity.this).inflate(R.layout.item_detail_land_list, parent, false));
                        else if (viewType == TYPE_COMMENT)
                            return new CommentHolder(LayoutInflater.from(DetailPopActivity.this).inflate(R.layout.item_detail_five_comment, parent, false));
                        return null;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        int type = getItemViewType(position);
                        if(type == TYPE_HEAD){
                            HeadHolder head = (HeadHolder) holder;
                            // The shared musicState instance is bound here, so playback changes
                            // redraw the head row without rebinding it.
                            head.binding.setData(scoreDetail.getReturnData());
                            head.binding.setMusic(musicState);
                        }
                        else if(type == TYPE_LAND_LIST){
                            // landListBinding is set by the LandListHolder constructor. A new
                            // pager adapter is attached on every bind, so it always reflects the
                            // current bean.
                            landListBinding.viewPager.setAdapter(new ScoreImagePagerAdapter(scoreDetail.getReturnData()));
                        }
                        else if(type == TYPE_COMMENT){
                            CommentHolder commentHolder = (CommentHolder) holder;
                            // The first two rows are the head and the image list, so row p shows
                            // comment p-2. Row 2 shows comments.get(0).
                            commentHolder.binding.setData(scoreDetail.getReturnData().list.comments.get(position - 2));
                            // Only the first comment row carries the prompt to write a comment or
                            // to log in.
                            if(position == 2){
                                commentHolder.binding.loginLayout.setVisibility(View.VISIBLE);
                                if(DataStore.getUserInfo().getUserInfo() != null) {
                                    commentHolder.binding.loginCommentBtn.setText(R.string.say_something_str);
                                    commentHolder.binding.selfHeadIv.setVisibility(View.VISIBLE);
                                    commentHolder.binding.setSelf(DataStore.getUserInfo().getUserInfo());
                                }
                                else{
                                    commentHolder.binding.loginCommentBtn.setText(R.string.login_add_comments);
                                    commentHolder.binding.selfHeadIv.setVisibility(View.GONE);
                                }
                            }
                            else {
                                commentHolder.binding.loginLayout.setVisibility(View.GONE);
                            }
                            // This tests for the last comment row, at 2 + size - 1. With five
                            // comments shown, that is row 6.
                            if(position == 2 + (scoreDetail.getReturnData().list.comments.size()) - 1){
                                // The "more" button appears only when the full count exceeds the
                                // rows shown. For example, 12 fetched comments with 5 shown makes
                                // it visible.
                                if(commentCount > scoreDetail.getReturnData().list.comments.size()){
                                    commentHolder.binding.more.setVisibility(View.VISIBLE);
                                    // The label uses comment_num from the detail, not
                                    // commentCount.
                                    commentHolder.binding.more.setText("查看全部" + scoreDetail.getReturnData().list.comment_num + "条评论");
                                }
                                else
                                    commentHolder.binding.more.setVisibility(View.GONE);
                            }
                            else
                                commentHolder.binding.more.setVisibility(View.GONE);

                        }
                    }

                    @Override
                    public int getItemCount() {
                        // There are no rows until the detail has loaded. After that there are two
                        // fixed rows plus the comments, with a null list counted as empty, so 3
                        // comments give 5 rows.
                        return !scoreDetail.isNew() ? 0 : (2 + (scoreDetail.getReturnData().list.comments != null ? scoreDetail.getReturnData().list.comments.size() : 0));
                    }

                    @Override
                    public int getItemViewType(int position) {
                        if(position == 0)
                            return TYPE_HEAD;
                        else if(position == 1)
                            return TYPE_LAND_LIST;
                        else
                            return TYPE_COMMENT;
                    }
                };
            }
            // Handles the expand, play and fullscreen buttons of the head row. It also decides,
            // after each layout of the intro text, whether the expand button is needed.
            class HeadHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener{
                boolean expanded;
                ItemDetailPopHeadBinding binding;
                public HeadHolder(View itemView) {
                    super(itemView);
                    binding = ItemDetailPopHeadBinding.bind(itemView);
                    binding.expand.setOnClickListener(this);
                    binding.control.setOnClickListener(this);
                    binding.fullscreen.setOnClickListener(this);
                    // The listener fires on every layout pass of the intro, so the button stays in
                    // step when the text or its width changes.
                    binding.intro.getViewTreeObserver().addOnGlobalLayoutListener(this);
                }

                @Override
                public void onGlobalLayout() {
                    boolean show = false;
                    Layout layout = binding.intro.getLayout();
                    if(layout != null){
                        int lines = layout.getLineCount();
                        // The button shows when the text runs past two lines, or when its last
                        // line is ellipsized. A two-line intro cut off with an ellipsis still
                        // shows it.
                        if(lines > 2 || (lines > 0 && layout.getEllipsisCount(lines - 1) > 0))
                            show = true;
                    }
                    binding.expand.setVisibility(show ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onClick(View v) {
                    if(v == binding.expand){
                        // The expanded flag lives in this holder and is pushed into the binding's
                        // isexpand variable.
                        expanded = !expanded;
                        binding.setIsexpand(expanded);
                    }
                    else if(v == binding.control){
                        togglePlayback();
                    }
                    else if(v == binding.fullscreen){
                        Intent intent = new Intent(DetailPopActivity.this, DetailLargeActivity.class);
                        // The fullscreen button always opens at the first image, unlike pager
                        // taps, which pass their own index.
                        intent.putExtra("index", 0);
                        intent.putExtra("images", scoreDetail.getReturnData().list.learning_image_address);
                        intent.putExtra("title", scoreDetail.getReturnData().list.learning_name);
                        startActivityForResult(intent, REQUEST_LARGE_IMAGE);
                    }
                }
            }

            class LandListHolder extends RecyclerView.ViewHolder{
                public LandListHolder(View itemView) {
                    super(itemView);
                    // The binding goes into the activity field so onActivityResult can move the
                    // pager. Only row 1 uses this holder.
                    landListBinding = ItemDetailLandListBinding.bind(itemView);
                }
            }

            class CommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

                public ItemDetailFiveCommentBinding binding;
                public CommentHolder(View itemView) {
                    super(itemView);
                    binding = ItemDetailFiveCommentBinding.bind(itemView);
                    binding.loginCommentBtn.setOnClickListener(this);
                    binding.more.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    if(binding.more == v){
                        if(scoreDetail.isNew()){
                            // The full comment list is opened only when the detail has loaded,
                            // since the id and title come from it.
                            Intent intent = new Intent(getActivity(), ScoreCommentsActivity.class).putExtra("id", scoreDetail.getReturnData().list.id).putExtra("title", scoreDetail.getReturnData().list.learning_name);
                            startActivity(intent);
                        }
                    }
                    else if(binding.loginCommentBtn == v){
                        // A logged-out user goes to login with request code 1. onActivityResult
                        // then reloads the data for that code.
                        if(DataStore.getUserInfo().getUserInfo()==null)
                            startActivityForResult(new Intent(getActivity(),UserLoginActivity.class).putExtra("show_back", true), 1);
                        else{
                            // Passing null id and nick opens a top-level comment dialog rather
                            // than a reply.
                            showCommentDialog(null,null);
                        }
                    }
                }
            }
        } , new RequestData(scoreDetail) {
            @Override
            public void init() {
                super.init();
                // The id is set after super.init(), so the detail request carries the intent's id.
                scoreDetail.setId(getIntent().getStringExtra("id"));
            }

            @Override
            public void onResult(RequestStatusBase requestStatus, RequestStatusBase.StructResult result, String msg) {
                super.onResult(requestStatus, result, msg);
                if(result == RequestStatusBase.StructResult.Success){
                    // dataLoaded lets comment results refresh the adapter only after the detail
                    // has loaded once.
                    dataLoaded = true;
                    binding.setDownloadState(getDownloadStatus());
                    viewHistory.addHistory(scoreDetail.getReturnData().list.id, scoreDetail.getReturnData().list.learning_name, false, scoreDetail.getReturnData().list.parent_abbreviation);

                    // Each score gets its own stat key, made by prefixing its id with "pop_".
                    musicState.setStatKey("pop_" + scoreDetail.getReturnData().list.id);

                    refreshPlaybackState();

                    // Comments are fetched only after the detail succeeds, because their result is
                    // written into the detail bean.
                    commentsRequest.request();
                }
            }
        }
        ) {
            @Override
            public void update(String msg) {
                super.update(msg);
                // The binding may be null if update() runs before createView has set it.
                if(binding != null) {
                    binding.setData(scoreDetail);
                }
                // The share action is visible only while loaded detail is present.
                actionShare.setVisibility(scoreDetail.isNew() ? View.VISIBLE : View.GONE);
            }
        };
    }

    MediaMetadataCompat mediaMetadata;
    PlaybackStateCompat playbackState;
    /**
     * Filled by LandListHolder and read by the list adapter and onActivityResult.
     */
    ItemDetailLandListBinding landListBinding;

    /**
     * Once started, the handler refreshes and then re-posts itself every second. onConnect starts
     * it and onDisconnect removes all of its messages.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshPlaybackState();
            progressHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    private void refreshPlaybackState() {
        // Nothing updates until both the controller state and the metadata are known, nor while
        // the player is still preparing. The values written below come from the local player only.
        if(playbackState == null || mediaMetadata == null || playerPreparing)
            return;
        // The position is extrapolated while playing. For example, a stored 10000 ms, with 1500 ms
        // elapsed at speed 1.0, gives 11500.
        int position = (int) playbackState.getPosition();
        if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            long timeDelta = SystemClock.elapsedRealtime() - playbackState.getLastPositionUpdateTime();
            position += timeDelta * playbackState.getPlaybackSpeed();
        }

        // Without a local player every field falls back to 0. This happens before the first tap,
        // and after a failed prepare or onDestroy.
        musicState.setAudioSessionId("" + (mediaPlayer==null?0:mediaPlayer.getAudioSessionId()));
        musicState.setDuration(mediaPlayer==null?0:mediaPlayer.getDuration());
        musicState.setState(mediaPlayer==null?0:(mediaPlayer.isPlaying() ? 1 : 0));
        musicState.setPosition(mediaPlayer==null?0:mediaPlayer.getCurrentPosition());
    }


    @Override
    public void onConnect(MediaControllerCompat mediaController) {
        // Both values are captured so refreshPlaybackState can pass its null guard.
        playbackState = mediaController.getPlaybackState();
        mediaMetadata = mediaController.getMetadata();

        refreshPlaybackState();
        // The first tick is scheduled one second out, and after that the handler keeps itself
        // going.
        progressHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onStateChanged(PlaybackStateCompat state) {
        playbackState = state;
        refreshPlaybackState();
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        mediaMetadata = metadata;
        refreshPlaybackState();
    }

    @Override
    public void onDisconnect() {
        // Clearing both values makes the refresh return early, and then pending ticks are removed.
        mediaMetadata = null;
        playbackState = null;
        refreshPlaybackState();
        progressHandler.removeCallbacksAndMessages(null);
    }

    private void togglePlayback(){
        // The player is created lazily on first toggle. Other music is paused first so the two do
        // not play together. Preparing runs asynchronously, and start() follows once the player is
        // ready. On failure the player is released and only a snackbar is shown.
        if(mediaPlayer == null){
            mediaPlayer = new MediaPlayer();
            // Any music currently playing elsewhere is paused before this player starts.
            musicHelper.pauseCurrent(this);
            try {
                mediaPlayer.setDataSource(scoreDetail.getReturnData().list.mp3_file_address);
                mediaPlayer.setOnPreparedListener(mp -> {
                    // The flag is cleared before start() so refreshPlaybackState resumes writing
                    // state.
                    playerPreparing = false;
                    mp.start();
                    musicState.setState(1);
                });
                mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    // An error outside preparation returns false and is left to the player's
                    // default handling.
                    if(!playerPreparing)
                        return false;
                    playerPreparing = false;
                    mp.release();
                    mediaPlayer = null;
                    Snackbar.make(actionShare, "播放失败!", Snackbar.LENGTH_SHORT).show();
                    return true;
                });
                // The flag is set before prepareAsync so both callbacks and the toggle see it.
                playerPreparing = true;
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                playerPreparing = false;
                mediaPlayer.release();
                mediaPlayer = null;
                Snackbar.make(actionShare, "播放失败!", Snackbar.LENGTH_SHORT).show();
            }
        }
        else if(playerPreparing){
            // Still loading; playback starts once the player is prepared.
            return;
        }
        else if(mediaPlayer.isPlaying()){
            // A pause only updates the state field here. The time text refreshes on the next
            // handler tick.
            mediaPlayer.pause();
            musicState.setState(0);
        }
        else{
            mediaPlayer.start();
            musicState.setState(1);
        }
    }

    /**
     * Each call to showCommentDialog builds a new dialog. The button listeners reach it through
     * this field.
     */
    private Dialog commentDialog;

    /**
     * id is the comment being replied to and nick fills the hint. Both are null for a new
     * top-level comment.
     */
    private void showCommentDialog(String id, String nick){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_score_comment, null);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialog.cancel();
            }
        });
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(commentDialog != null) {
                    EditText et = (EditText) commentDialog.findViewById(R.id.content);
                    String content = et.getText().toString();
                    // The reply target comes back from the tag set when the dialog was built, and
                    // it is null for a top-level comment.
                    String replayId = (String) et.getTag();
                    // Empty text is ignored and the dialog stays open.
                    if(content.length() == 0)
                        return;
                    UserInfoBean userInfoBean = DataStore.getUserInfo().getUserInfo();
                    // Nothing is sent unless the detail has loaded and a user is logged in.
                    // Otherwise the dialog just closes.
                    if(scoreDetail.isNew() && userInfoBean != null) {
                        RequestScoreSendComment sendComment  = new RequestScoreSendComment();
                        sendComment.setParam(getIntent().getStringExtra("id"), userInfoBean.uid, content, replayId);
                        // A successful send toasts and refetches comments in onResult.
                        sendComment.addOnResultListener(DetailPopActivity.this);
                        sendComment.request();
                    }
                    commentDialog.cancel();
                }
            }
        });
        commentDialog = new BottomSheetDialog(getActivity());
        commentDialog.setContentView(view);
        ((TextView)view.findViewById(R.id.title)).setText(id == null ? "发表评论" : "回复");
        // The edit text is found through the dialog after setContentView, and it is reset on each
        // open.
        final EditText contentEdit = (EditText) commentDialog.findViewById(R.id.content);
        contentEdit.setText("");
        if(nick != null)
            contentEdit.setHint("回复：" + nick);
        else
            contentEdit.setHint("");
        contentEdit.setTag(id);
        // The keyboard is requested on show, once the view is attached and can take focus.
        commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                showSoftKeyboard(contentEdit);
            }
        });
        commentDialog.show();
    }

    public void showSoftKeyboard(View view){
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        view.requestFocus();
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * These type values follow row position: 0 is the head, 1 is the image list, and 2 onward are
     * comments.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_LAND_LIST = 1;
    private static final int TYPE_COMMENT = 2;
    /**
     * Compared against the size of the comments list in onResult.
     */
    private int loadedCommentCount = 0;
    private boolean dataLoaded;
    /**
     * The id is derived from the pdf URL and this score's generated local path. That is the same
     * pair getDownloadStatus uses, so over() can match the finished task.
     */
    private int getDownloadId(){
        return FileDownloadUtils.generateId(scoreDetail.getReturnData().list.pdf_file_address, downloadUtils.genPath(getApplicationContext(), false, scoreDetail.getReturnData().list.id));
    }

    /**
     * A status of 0 is treated by onClickDownload like a finished or absent task.
     */
    private byte getDownloadStatus(){
        return FileDownloader.getImpl().getStatus(scoreDetail.getReturnData().list.pdf_file_address, downloadUtils.genPath(getApplicationContext(), false, scoreDetail.getReturnData().list.id));
    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_detail_pop;
    }

    @Override
    protected String getUserTag() {
        return "虫钢曲谱详情";
    }

    /**
     * Requires login first. For a loaded score with a pdf URL, a completed file opens directly, a
     * finished or absent task starts the download flow, and other states do nothing.
     */
    @OnClick(R.id.download)
    public void onClickDownload(){

        StatisticHelper.onDownloadClick(this);
        if(DataStore.getUserInfo().getUserInfo()==null)
            startActivityForResult(new Intent(this,UserLoginActivity.class).putExtra("show_back", true), 1);
        else{
            if (scoreDetail.isNew()) {
                if (!TextUtils.isEmpty(scoreDetail.getReturnData().list.pdf_file_address)) {
                    byte status = getDownloadStatus();
                    if (status == FileDownloadStatus.completed) {
                        // The file opens from the same generated path the download writes to.
                        DownloadUtils.openPdf(this, scoreDetail.getReturnData().list.learning_name, downloadUtils.genPath(getApplicationContext(), false, scoreDetail.getReturnData().list.id));
                    } else if (FileDownloadStatus.isOver(status) || status == 0) {
                        // If the download helper reports it is not ready, the flow stops here.
                        if(!downloadUtils.checkReady())
                            return;
                        // The user's cg_uid is compared as a string with the score's uid. The
                        // owner downloads directly, skipping the server check.
                        if(("" + DataStore.getUserInfo().getUserInfo().cg_uid).equals(scoreDetail.getReturnData().list.uid)) {
                            onConfirmDownload();
                        }
                        else{
                            checkScoreRequest = new RequestCheckDownloadScore();
                            checkScoreRequest.setScoreId(scoreDetail.getReturnData().list.id);
                            checkScoreRequest.setOnResultListener(this);
                            // The answer arrives in onResult under RequestCheckDownloadScore.
                            checkScoreRequest.request();
                        }

                    }
                }
                else{
                    Toast.makeText(this,"没有可下载的内容",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @OnClick(R.id.good)
    public void onClickLike(){

        UserInfoBean userInfoBean = DataStore.getUserInfo().getUserInfo();
        if(userInfoBean == null)
            startActivityForResult(new Intent(this,UserLoginActivity.class).putExtra("show_back", true), 1);
        else {
            if (scoreDetail.isNew()) {
                RequestScoreLike like = new RequestScoreLike();
                // The second argument is true when the score is not yet liked, so the request
                // flips the current state.
                like.setParam(scoreDetail.getReturnData().list.id, scoreDetail.getReturnData().list.is_support == 0, false);
                like.addOnResultListener(this);
                like.request();
                // The button stays disabled until onResult re-enables it, so a second tap cannot
                // send a duplicate request.
                binding.good.setEnabled(false);
            }
        }
    }

    @OnClick(R.id.favor)
    public void onClickFavor(){

        StatisticHelper.onLikeClick(this);
        UserInfoBean userInfoBean = DataStore.getUserInfo().getUserInfo();
        if(userInfoBean == null)
            startActivityForResult(new Intent(this,UserLoginActivity.class).putExtra("show_back", true), 1);
        else {
            if (scoreDetail.isNew()) {
                RequestScoreFavor like = new RequestScoreFavor();
                // The collection flag follows the same flip as the like flag.
                like.setParam(scoreDetail.getReturnData().list.id, scoreDetail.getReturnData().list.is_collection == 0);
                like.addOnResultListener(this);
                like.request();
                binding.favor.setEnabled(false);
            }
        }
    }

    @OnClick(R.id.comment)
    public void onClickComment(){
        if(scoreDetail.isNew()){
            Intent intent = new Intent(this, ScoreCommentsActivity.class);
            intent.putExtra("id", scoreDetail.getReturnData().list.id);
            intent.putExtra("title", scoreDetail.getReturnData().list.learning_name);
            startActivity(intent);
        }
    }
    @Override
    public void onResult(RequestStatusBase requestStatus, StructResult result, String msg) {
        if(requestStatus instanceof RequestScoreLike){
            binding.good.setEnabled(true);
            if(result == StructResult.Success){
                // The flag is flipped first and the count moves with its new value. For example,
                // is_support 0 with 7 likes becomes 1 with 8, and flipping back gives 0 with 7.
                scoreDetail.getReturnData().list.is_support = scoreDetail.getReturnData().list.is_support==0 ? 1 : 0;
                scoreDetail.getReturnData().list.support_num += scoreDetail.getReturnData().list.is_support==0 ? -1 : 1;
                binding.setData(scoreDetail);
            }
        }
        else if(requestStatus instanceof RequestScoreFavor){
            binding.favor.setEnabled(true);
            if(result == StructResult.Success){
                // The favorite flag and count follow the same flip-then-adjust order as likes.
                scoreDetail.getReturnData().list.is_collection = scoreDetail.getReturnData().list.is_collection==0 ? 1 : 0;
                scoreDetail.getReturnData().list.collection_num += scoreDetail.getReturnData().list.is_collection==0 ? -1 : 1;
                binding.setData(scoreDetail);
            }
        }
        else if(requestStatus instanceof RequestScoreComments){
            if(result == StructResult.Success){
                long time = System.currentTimeMillis();
                // With loadedCommentCount at 0, any non-empty list takes this branch. An empty
                // list goes to the else branch and sets an empty sublist.
                if(commentsRequest.mList.size() > loadedCommentCount) {
                    int total = commentsRequest.getReturnData().list.size();
                    commentCount = total;
                    // commentCount keeps the full size while display is capped at five. For
                    // example, 12 comments give commentCount 12 with 5 shown.
                    total = total > 5 ? 5 : total;
                    scoreDetail.getReturnData().list.comments = commentsRequest.getReturnData().list.subList(0, total);
                }
                else{
                    scoreDetail.getReturnData().list.comments = commentsRequest.getReturnData().list.subList(0, commentsRequest.getReturnData().list.size());
                }
                // Without a loaded detail the adapter is left alone, since its rows depend on
                // getReturnData().
                if(adapter != null && dataLoaded)
                    adapter.notifyDataSetChanged();
            }
        }
        else if(requestStatus instanceof RequestScoreSendComment){
            if(result == StructResult.Success){
                Toast.makeText(this, R.string.detail_comment_success, Toast.LENGTH_SHORT).show();
                // The id is set again after reset, as in onCreate, before the comments are
                // requested again.
                commentsRequest.reset();
                commentsRequest.setId(getIntent().getStringExtra("id"));
                commentsRequest.request();
            }
        }
        else if(requestStatus instanceof RequestAvailableCandyAmt){
            if(result == StructResult.Success){
                String str = candyAmtRequest.getReturnData().data;
                // The balance string is parsed as a double and compared with 0.2.
                Double candy = Double.parseDouble(str);
                DownloadDialog dialog = null;
                if(candy >= 0.2){
                    // The Hawk flag defaults to false, which shows the confirm dialog. A stored
                    // true skips the dialog and downloads at once.
                    if(!Hawk.get(DataStore.Keys.NoMoreHintNextTime.name(),false)){
                        dialog = new DownloadDialog(this, "" + str);
                        dialog.setConfirmDownload(this);
                    }
                    else
                        onConfirmDownload();
                }
                else{
                    // Below 0.2 this int-argument dialog is shown, and no confirm callback is set
                    // on it.
                    dialog = new DownloadDialog(this, 1);
                }
                if(dialog!=null) {
                    // The dialog needs onCreateView and setUiBeforShow called before show().
                    dialog.onCreateView();
                    dialog.setUiBeforShow();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.show();
                }
            }
        }
        else if(requestStatus instanceof RequestCheckDownloadScore){
            if(result == StructResult.Success){
                String bool = checkScoreRequest.getReturnData().data;
                if(!TextUtils.isEmpty(bool)) {
                    // parseBoolean is true only for "true" in any letter case. Any other non-empty
                    // text leads to the balance check.
                    if (Boolean.parseBoolean(bool)) {
                        onConfirmDownload();
                    }
                    else {
                        candyAmtRequest = new RequestAvailableCandyAmt();
                        candyAmtRequest.addOnResultListener(this);
                        candyAmtRequest.request();
                    }
                }
                else{
                    // Both an empty answer and a failed request end in the same toast.
                    Toast.makeText(getApplicationContext(),"服务异常",Toast.LENGTH_SHORT).show();
                }

            }
            else{
                Toast.makeText(getApplicationContext(),"服务异常",Toast.LENGTH_SHORT).show();
            }
        }

    }

    //check download score
    private RequestCheckDownloadScore checkScoreRequest;
    @Override
    public void onConfirmDownload() {
        // Builds the subtitle from up to three parts joined by " • ". pu_key "C", parent "X" and
        // abbreviation "Y" give "C • X • Y", and an empty pu_key gives "X • Y".
        String more = "";
        if(!TextUtils.isEmpty(scoreDetail.getReturnData().list.pu_key)){
            more = more + scoreDetail.getReturnData().list.pu_key + " • ";
        }
        more = more + scoreDetail.getReturnData().list.parent_abbreviation;

        if(!TextUtils.isEmpty(scoreDetail.getReturnData().list.abbreviation)){
            more = more + " • " + scoreDetail.getReturnData().list.abbreviation;
        }

        // addTask returns the task id, and addItem records it under the same genPath path that
        // getDownloadId uses.
        int id = downloadUtils.addTask(getApplicationContext(),false, scoreDetail.getReturnData().list.id, scoreDetail.getReturnData().list.pdf_file_address, scoreDetail.getReturnData().list.learning_name, more);
        downloadUtils.addItem(id, downloadUtils.genPath(getApplicationContext(), false, scoreDetail.getReturnData().list.id), false, scoreDetail.getReturnData().list.id, scoreDetail.getReturnData().list.pdf_file_address, scoreDetail.getReturnData().list.learning_name, more);
        // Pending is shown at once, and over() replaces it when the task finishes.
        binding.setDownloadState(FileDownloadStatus.pending);
    }

    private static final int REQUEST_LARGE_IMAGE = 111;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the share API so its share flows get their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request code 1 is login. On success the detail and list reload, and comments are
        // refetched whatever the result.
        if(requestCode == 1){
            if(resultCode == Activity.RESULT_OK) {
                scoreDetail.request();
                presenter.refresh();
            }
            commentsRequest.reset();
            commentsRequest.setId(getIntent().getStringExtra("id"));
            commentsRequest.request();
        }
        else if(requestCode == REQUEST_LARGE_IMAGE){
            // "posi" is the image index returned by the large-image screen, with 1 as the default
            // if it is missing.
            int position = data.getIntExtra("posi", 1);
            if(landListBinding.viewPager != null)
                landListBinding.viewPager.setCurrentItem(position);
        }
    }

    @OnClick(R.id.action_share)
    public void onClickActionShare(){
        // Sharing needs the loaded title, image and id, so it is skipped until the detail is
        // present.
        if(!scoreDetail.isNew())
            return;
        //分享到平台
        UserInfoBean userInfoBean = DataStore.getUserInfo().getUserInfo();
        // A logged-out user shares with a null uid passed into the share URL.
        String uid = userInfoBean != null ? userInfoBean.uid : null;
        new ShareUtil().share(DetailPopActivity.this, getString(R.string.share_comment),
                scoreDetail.getReturnData().list.learning_name, scoreDetail.getReturnData().list.user_image, RequestUrls.getShareUrl(scoreDetail.getReturnData().list.id, false, uid));
    }
}
