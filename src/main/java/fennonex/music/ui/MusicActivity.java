/*
 * Full-screen player that mirrors the app's media session and drives it through transport
 * controls. On start it hands itself to a MusicBase helper, which calls onConnect with the
 * session's controller and then forwards state and metadata changes. onConnect closes the screen
 * when the queue is empty, and otherwise fills in the title, cover, duration and position. While
 * playing, a single-thread scheduler ticks once a second and posts position refreshes to the main
 * thread; dragging the seek bar pauses those ticks. The mode button cycles the repeat mode through
 * MusicHelper, and the share and playlist buttons leave the screen.
 */
package fennonex.music.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.design.widget.CheckableImageButton;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import fennonex.R;
import fennonex.dagger.components.AppComponent;
import fennonex.database.MusicQueueUtils;
import fennonex.music.playback.QueueManager;
import fennonex.music.utils.LogHelper;
import fennonex.music.utils.MusicHelper;
import fennonex.network.RequestUrls;
import fennonex.ui.base.BaseActivity;
import fennonex.ui.widget.MarqueeTextView;
import fennonex.util.SystemBarTintManager;

import com.galsania.fennonex.ShareUtil;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 全屏音乐播放器
 */
public class MusicActivity extends BaseActivity implements MusicBase.MusicListener {

    private static final String TAG = LogHelper.makeLogTag(MusicActivity.class);
    /**
     * Interval between position refreshes while playing; the first refresh waits INITIAL_DELAY_MS
     * instead.
     */
    private static final long UPDATE_PERIOD_MS = 1000L;
    private static final long INITIAL_DELAY_MS = 100L;
    /**
     * Intent extra holding a MediaDescriptionCompat that fills the header before the controller
     * connects; it is read only on a fresh creation.
     */
    public static final String EXTRA_CURRENT_MEDIA_DESCRIPTION = "com.galsania.fennonex.CURRENT_MEDIA_DESCRIPTION";
    /**
     * Assigned by MusicActivity_ViewBinding, and set back to null when its unbind runs.
     */
    @BindView(R.id.prev) ImageView mSkipPrev;
    @BindView(R.id.next) ImageView mSkipNext;
    @BindView(R.id.play_pause) CheckableImageButton mPlayPause;
    @BindView(R.id.time) TextView mTime;
    @BindView(R.id.duration) TextView mDuration;
    @BindView(R.id.seekbar) SeekBar mSeekbar;
    @BindView(R.id.background_image) ImageView mBackgroundImage;
    @BindView(R.id.actionbar_title) MarqueeTextView mTitle;
    @BindView(R.id.subtitle) TextView mSubtitle;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.cover) ImageView mCover;
    @BindView(R.id.mode) ImageView mRepeatMode;

    private String currentTitle;
    private String performer;
    private String mediaKind;
    private String mediaId;
    private String coverUrl;
    private String description;
    private String subtitle;

    private MusicHelper musicHelper;
    private MusicQueueUtils musicQueueUtils;

    /**
     * Bound to the looper of the thread that constructs the activity, and used to carry scheduler
     * ticks back to the views.
     */
    private Handler handler = new Handler();
    /**
     * Handle of the running periodic task, kept so that stopProgressUpdates can cancel it; it is
     * not cleared after a cancel.
     */
    private ScheduledFuture<?> progressFuture;
    /**
     * Posted through the handler, so updatePosition touches the views only on the handler's
     * thread.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updatePosition();
        }
    };
    /**
     * A single background thread that only times the ticks. After onDestroy shuts it down,
     * startProgressUpdates does nothing.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    /**
     * Last state reported by the session; updatePosition estimates the current position from it.
     */
    private PlaybackStateCompat playbackState;
    /**
     * Begins listening for session tokens when onStart calls setup, and stops when onStop calls
     * uninstall.
     */
    private MusicBase musicBase = new MusicBase();

    @Override
    protected void setSystemBarTint() {
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(Color.TRANSPARENT);
    }

    @Override
    protected void initInject() {
        musicHelper = AppComponent.Instance.get().musicHelper();
    }

    /**
     * Maps a repeat mode to its button icon; OneLoop and any value not listed share the one-loop
     * icon.
     */
    int getRepeatModeIcon(QueueManager.RepeatMode repeatMode) {
        int repeatImage;
        switch (repeatMode) {
            case Random:
                repeatImage = R.drawable.ic_music_mode_random;
                break;
            case ListLoop:
                repeatImage = R.drawable.ic_music_mode_list_loop;
                break;
            case OneLoop:
            default:
                repeatImage = R.drawable.ic_music_mode_one_loop;
                break;
        }
        return repeatImage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Shows the current mode before any click, so the icon matches MusicHelper from the start.
        mRepeatMode.setImageResource(getRepeatModeIcon(musicHelper.getRepeatMode()));

        mSkipNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null until MusicBase.connect attaches a controller to this activity, so a click
                // before that is ignored.
                MediaControllerCompat controller = MediaControllerCompat.getMediaController(MusicActivity.this);
                if (controller != null) {
                    controller.getTransportControls().skipToNext();
                }
            }
        });
        mSkipPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaControllerCompat controller = MediaControllerCompat.getMediaController(MusicActivity.this);
                if (controller != null) {
                    controller.getTransportControls().skipToPrevious();
                }
            }
        });

        mPlayPause.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(
                        MusicActivity.this);
                if (mediaController == null) {
                    return;
                }
                // The toggle follows the session's reported state, not the button's checked flag.
                // For example, STATE_PAUSED leads to play() and restarted ticks, and
                // STATE_BUFFERING leads to pause().
                PlaybackStateCompat stateObj = mediaController.getPlaybackState();
                if (stateObj != null) {
                    final int state = stateObj.getState();
                    MediaControllerCompat.TransportControls controls = mediaController.getTransportControls();
                    switch (state) {
                        case PlaybackStateCompat.STATE_STOPPED:
                        case PlaybackStateCompat.STATE_NONE:
                        case PlaybackStateCompat.STATE_PAUSED:
                            controls.play();

                            MusicActivity.this.startProgressUpdates();
                            break;
                        case PlaybackStateCompat.STATE_PLAYING:
                        case PlaybackStateCompat.STATE_BUFFERING:
                            controls.pause();
                            MusicActivity.this.stopProgressUpdates();
                            break;
                        default:
                            // Any other state, such as an error or connecting, is only logged and
                            // nothing changes.
                            LogHelper.d(TAG, "onClick with state ", stateObj.getState());
                    }
                }
            }
        });

        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds, so 125000 shows as 2:05. This runs for user drags
                // and also for setProgress calls from updatePosition.
                mTime.setText(DateUtils.formatElapsedTime(progress / 1000));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the ticks so that a refresh does not move the thumb back while the user is
                // dragging it.
                stopProgressUpdates();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(MusicActivity.this);
                if (mediaController != null) {
                    // Seeks to the released thumb position in milliseconds. Ticks then restart
                    // whether or not playback is running.
                    mediaController.getTransportControls().seekTo(seekBar.getProgress());
                }
                startProgressUpdates();
            }
        });

        // Runs only on a fresh start; after recreation, onConnect fills the header from the
        // session metadata.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible. onConnect follows only when
        // MusicBase.onTokenChange receives a non-null token.
        musicBase.setup(this, this);
    }

    /**
     * Fills the header from a description the caller passed in; a missing intent or extra leaves
     * the views unchanged.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            MediaDescriptionCompat mediaDescription = intent
                    .getParcelableExtra(EXTRA_CURRENT_MEDIA_DESCRIPTION);
            if (mediaDescription != null) {
                updateMediaDescription(mediaDescription);
            }
        }
    }

    /**
     * Cancels any earlier task first, so repeated calls (for example from a click and then from a
     * state callback) do not leave two timers running.
     */
    private void startProgressUpdates() {
        stopProgressUpdates();
        if (!scheduler.isShutdown()) {
            // The first tick comes after 100 ms and then one every 1000 ms. The scheduler thread
            // only posts to the handler and does no view work itself.
            progressFuture = scheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    handler.post(progressRunnable);
                }
            }, INITIAL_DELAY_MS, UPDATE_PERIOD_MS, TimeUnit.MILLISECONDS);
        }
    }

    private void stopProgressUpdates() {
        if (progressFuture != null) {
            // Passing false lets a tick that is already running finish. That tick only posts a
            // message, so one more refresh can still arrive after the cancel.
            progressFuture.cancel(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops receiving token changes until the next onStart calls setup again.
        musicBase.uninstall();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopProgressUpdates();
        // Once shut down, the scheduler accepts no new tasks, and the isShutdown check in
        // startProgressUpdates skips scheduling.
        scheduler.shutdown();
    }

    /**
     * Caches the text, cover URL and media id used by onClickShare, then shows the title,
     * subtitle, cover and blurred background.
     */
    private void updateMediaDescription(MediaDescriptionCompat description) {
        if (description == null) {
            return;
        }

        LogHelper.d(TAG, "updateMediaDescription called ");
        // The cast assumes the session supplies a String title; any other CharSequence type would
        // throw ClassCastException.
        currentTitle = (String) description.getTitle();
        mTitle.setText(currentTitle);
        mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 makes the marquee repeat without end.
        mTitle.setMarqueeRepeatLimit(-1);
        mTitle.setSingleLine();
        mTitle.setHorizontallyScrolling(true);

        performer = musicHelper.getPerformer(description.getMediaId());
        this.description = (String) description.getDescription();
        subtitle = (String) description.getSubtitle();
        mSubtitle.setText(subtitle);
        // Null when there is no icon URI; onClickShare then uses the default drawable instead.
        coverUrl = description.getIconUri() != null ? description.getIconUri().toString() : null;
        mediaId = description.getMediaId();
        // A null URI makes loadBackground fall back to the default music background drawable.
        MusicBase.loadBackground(mCover, mBackgroundImage, description.getIconUri() != null ? description.getIconUri().toString() : null);
    }

    private void updateDuration(MediaMetadataCompat metadata) {
        if (metadata == null) {
            return;
        }
        LogHelper.d(TAG, "updateDuration called ");
        // The duration in milliseconds becomes the seek bar maximum, so progress and seek values
        // share that unit. The long value is cast to int.
        int duration = (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
        mSeekbar.setMax(duration);
        mDuration.setText(DateUtils.formatElapsedTime(duration / 1000));
    }

    /**
     * Stores the state for updatePosition and sets the toggle and the ticks to match: the button
     * is checked and ticks run only while playing.
     */
    private void updatePlaybackState(PlaybackStateCompat state) {
        if (state == null) {
            return;
        }
        playbackState = state;
        switch (state.getState()) {
            case PlaybackStateCompat.STATE_PLAYING:
                mPlayPause.setVisibility(View.VISIBLE);
                mPlayPause.setChecked(true);
                startProgressUpdates();
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                mPlayPause.setVisibility(View.VISIBLE);
                mPlayPause.setChecked(false);
                stopProgressUpdates();
                break;
            case PlaybackStateCompat.STATE_STOPPED:
            case PlaybackStateCompat.STATE_NONE:
                mPlayPause.setVisibility(View.VISIBLE);
                mPlayPause.setChecked(false);
                stopProgressUpdates();
                break;
            // Buffering leaves the button's look and visibility as they were, but it stops the
            // ticks.
            case PlaybackStateCompat.STATE_BUFFERING:
                stopProgressUpdates();
                break;
            default:
                LogHelper.d(TAG, "Unhandled state ", state.getState());
        }

        // When the session does not advertise a skip action, that skip button is made invisible
        // rather than gone, so it still takes up its space in the layout.
        mSkipNext.setVisibility((state.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
                == 0 ? View.INVISIBLE : View.VISIBLE);
        mSkipPrev.setVisibility((state.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Estimates the live position from the last report. While playing, it adds the elapsed time
     * multiplied by the speed: position 60000 reported 2500 ms ago at speed 1.0 gives 62500, shown
     * as 1:02. In any other state it shows the reported position.
     */
    private void updatePosition() {
        if (playbackState == null) {
            return;
        }
        long currentPosition = playbackState.getPosition();
        if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            int timeDelta = (int) (SystemClock.elapsedRealtime() -
                    playbackState.getLastPositionUpdateTime());

            currentPosition += timeDelta * playbackState.getPlaybackSpeed();
        }
        mSeekbar.setProgress((int) currentPosition);
        mTime.setText(DateUtils.formatElapsedTime(currentPosition / 1000));
    }

    /**
     * Shares the cached description and cover URL, or the default drawable URI when no cover is
     * known, along with a link built from mediaId.
     */
    @OnClick(R.id.action_share)
    public void onClickShare() {
        new ShareUtil().share(this, getString(R.string.share_comment), description,
                coverUrl == null ? "drawable://" + R.drawable.bg_music_default : coverUrl, RequestUrls.getShareMusicUrl(mediaId));
    }

    @OnClick(R.id.playlist)
    public void onClickPlaylist() {
        startActivity(new Intent(this, PlaylistActivity.class));
    }

    /**
     * Closes the player when the session has a null or empty queue. Otherwise it brings state,
     * metadata and position up to date at once, without waiting for a tick.
     */
    @Override
    public void onConnect(MediaControllerCompat controller) {
        List<MediaSessionCompat.QueueItem> queue = controller.getQueue();

        if (queue == null || queue.size() == 0) {
            supportFinishAfterTransition();
            return;
        }

        PlaybackStateCompat state = controller.getPlaybackState();
        updatePlaybackState(state);

        MediaMetadataCompat metadata = controller.getMetadata();
        if (metadata != null) {
            updateMediaDescription(metadata.getDescription());
            updateDuration(metadata);
        }
        updatePosition();

        // updatePlaybackState already starts ticks for PLAYING; this line also starts them for
        // BUFFERING, which that method had just stopped.
        if (state != null && (state.getState() == PlaybackStateCompat.STATE_PLAYING ||
                state.getState() == PlaybackStateCompat.STATE_BUFFERING)) {
            startProgressUpdates();
        }
    }

    @Override
    public void onStateChanged(PlaybackStateCompat state) {
        updatePlaybackState(state);
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {

        if (metadata != null) {
            updateMediaDescription(metadata.getDescription());
            updateDuration(metadata);
        }
    }

    /**
     * Leaves the views and fields as they are when the session goes away.
     */
    @Override
    public void onDisconnect() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_player;
    }

    /**
     * Asks MusicHelper for the next mode, then shows its icon and a toast naming it.
     */
    @OnClick(R.id.mode)
    public void onClickMode() {
        QueueManager.RepeatMode repeatMode = musicHelper.changeRepeatMode();
        mRepeatMode.setImageResource(getRepeatModeIcon(repeatMode));
        switch (repeatMode) {
            case Random:
                Toast.makeText(this, R.string.music_mode_random, Toast.LENGTH_SHORT).show();
                break;
            case ListLoop:
                Toast.makeText(this, R.string.music_mode_list_loop, Toast.LENGTH_SHORT).show();
                break;
            case OneLoop:
                Toast.makeText(this, R.string.music_mode_one_loop, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected String getUserTag() {
        return "音乐播放器";
    }
}
