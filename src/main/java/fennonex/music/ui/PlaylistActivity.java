/*
 * Lists the music queue from a live Realm query, highlights the active track, and draws the
 * current track's icon URI as the screen background. createPresenter fetches the RealmResults and
 * registers the activity as its change listener. Each Realm change, connection, playback state
 * change or metadata change then calls presenter.update(null) to redraw the rows. The MusicBase
 * link lives from onStart to onStop, while the Realm listener stays until onDestroy. A row tap
 * toggles play and pause on the active item or switches to another queue entry through
 * MusicHelper. A row's delete button removes one entry, and the activity's delete handler clears
 * the whole queue after the user confirms.
 */
package fennonex.music.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import fennonex.R;
import fennonex.dagger.components.AppComponent;
import fennonex.database.objects.MusicQueueItemObject;
import fennonex.listmodel.Adapter;
import fennonex.listmodel.BaseView;
import fennonex.listmodel.FixedData;
import fennonex.listmodel.FixedPresenter;
import fennonex.listmodel.IPresenter;
import fennonex.music.utils.MusicHelper;
import fennonex.ui.base.BaseListActivity;
import fennonex.util.SystemBarTintManager;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;

public class PlaylistActivity extends BaseListActivity implements MusicBase.MusicListener, RealmChangeListener<RealmResults<MusicQueueItemObject>> {
    @BindView(R.id.background_image)
    ImageView mBackgroundImage;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    MusicBase musicBase = new MusicBase();

    @Override
    protected void setSystemBarTint() {
        // The status bar tint is enabled but transparent, so whatever is drawn beneath the status
        // bar stays visible.
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(Color.TRANSPARENT);
    }

    @Override
    protected void onStart() {
        super.onStart();

        musicBase.setup(this, this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        musicBase.uninstall();
    }

    private void updateBackground(MediaMetadataCompat metadata) {
        Uri iconUri = null;
        // With no metadata, or with a description that has no icon URI, null is passed on to
        // loadBackground.
        if (metadata != null) {
            MediaDescriptionCompat description;
            description = metadata.getDescription();
            iconUri = description.getIconUri();
        }
        String imageUri = null;
        if (iconUri != null) {
            imageUri = iconUri.toString();
        }
        MusicBase.loadBackground(null, mBackgroundImage, imageUri);
    }

    /**
     * The live Realm results shared by the adapter, the FixedData and the click handlers; row
     * positions index into it directly.
     */
    RealmResults<MusicQueueItemObject> queue;

    @Override
    protected IPresenter createPresenter() {
        queue = AppComponent.Instance.get().musicQueueUtils().getQueue();
        // From here on, any change to the queue reaches onChange, which redraws the list.
        queue.addChangeListener(this);
        return new FixedPresenter(
                new BaseView() {
                    @Override
                    public RecyclerView.ItemDecoration createItemDecoration() {
                        Drawable d = PlaylistActivity.this.getResources().getDrawable(R.drawable.bg_line);
                        // An alpha of 128 out of 255 draws the divider lines at about half
                        // opacity.
                        d.setAlpha(128);
                        DividerItemDecoration divider = new DividerItemDecoration(PlaylistActivity.this, DividerItemDecoration.VERTICAL);
                        divider.setDrawable(d);
                        return divider;
                    }

                    @Override
                    public RecyclerView.Adapter createAdapter() {
                        return new Adapter<RecyclerView.ViewHolder>() {
                            private static final int TYPE_HIDDEN = 0;
                            private static final int TYPE_ITEM = 1;

                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                // Hidden rows get a bare View with no layout and nothing bound to
                                // it.
                                if (viewType == TYPE_ITEM)
                                    return new ItemViewHolder(LayoutInflater.from(PlaylistActivity.this).inflate(R.layout.item_playlist, parent, false));
                                else
                                    return new EmptyViewHolder(new View(PlaylistActivity.this));
                            }

                            @Override
                            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                                // Returns early for hidden rows because their holder is an
                                // EmptyViewHolder, and the cast below would fail on it.
                                if (getItemViewType(position) == TYPE_HIDDEN)
                                    return;
                                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                                MusicQueueItemObject item = queue.get(position);

                                itemViewHolder.titleView.setText(item.realmGet$title());

                                MediaControllerCompat controller = MediaControllerCompat.getMediaController(PlaylistActivity.this);
                                // A row counts as active when its sequence equals the session's
                                // active queue item id. For example, with active id 3, row 3 is
                                // selected and its RepeatImageView icon is made visible, which
                                // starts it spinning, while row 4 is unselected and its icon is
                                // GONE.
                                if (controller != null && controller.getPlaybackState() != null) {
                                    long activeItem = controller.getPlaybackState().getActiveQueueItemId();
                                    itemViewHolder.itemView.setSelected(item.realmGet$sequence() == activeItem);
                                    itemViewHolder.iconView.setVisibility(item.realmGet$sequence() == activeItem ? View.VISIBLE : View.GONE);
                                } else {
                                    itemViewHolder.itemView.setSelected(false);
                                    itemViewHolder.iconView.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public int getItemCount() {
                                // A queue that has not been fetched yet counts as an empty list.
                                return queue == null ? 0 : queue.size();
                            }

                            // Items whose media id contains "pop" are rendered as empty placeholders
                            @Override
                            public int getItemViewType(int position) {
                                // Reads the row's item, so the position must lie inside the
                                // current queue size.
                                return queue.get(position).realmGet$mediaId().contains("pop") ? TYPE_HIDDEN : TYPE_ITEM;
                            }

                            class EmptyViewHolder extends RecyclerView.ViewHolder {
                                public EmptyViewHolder(View itemView) {
                                    super(itemView);
                                }
                            }

                            class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                                TextView titleView;
                                ImageView deleteButton;
                                RepeatImageView iconView;

                                public ItemViewHolder(View itemView) {
                                    super(itemView);
                                    titleView = (TextView) itemView.findViewById(R.id.title);
                                    deleteButton = (ImageView) itemView.findViewById(R.id.delete);
                                    iconView = (RepeatImageView) itemView.findViewById(R.id.icon);

                                    // Both the row and its delete button share one handler, which
                                    // tells them apart by the clicked view.
                                    deleteButton.setOnClickListener(this);
                                    itemView.setOnClickListener(this);
                                }

                                @Override
                                public void onClick(View view) {
                                    if (view == this.itemView) {
                                        MediaControllerCompat controller = MediaControllerCompat.getMediaController(PlaylistActivity.this);
                                        // getAdapterPosition returns -1 while an update is
                                        // pending, and a stale position can exceed a queue that
                                        // has just shrunk; both cases are ignored.
                                        int position = getAdapterPosition();
                                        if (position >= queue.size() || position < 0 || queue.size() == 0)
                                            return;

                                        MusicQueueItemObject item = queue.get(position);
                                        // Tapping the active row toggles it: while playing it
                                        // pauses, otherwise it plays. Tapping any other row, say
                                        // sequence 2 while 5 is active, calls switchToQueueId(2).
                                        // Without a controller or a playback state, the tap does
                                        // nothing.
                                        if (controller != null && controller.getPlaybackState() != null) {
                                            long activeItem = controller.getPlaybackState().getActiveQueueItemId();
                                            if (activeItem == item.realmGet$sequence()) {
                                                if (controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING)
                                                    controller.getTransportControls().pause();
                                                else
                                                    controller.getTransportControls().play();
                                            } else
                                                musicHelper.switchToQueueId(item.realmGet$sequence());
                                        }
                                    } else if (view == deleteButton) {
                                        int position = getAdapterPosition();
                                        if (position >= queue.size() || position < 0)
                                            return;

                                        MusicQueueItemObject item = queue.get(position);
                                        // Entries are removed by their sequence, not by their list
                                        // position.
                                        musicHelper.removeFromQueue(item.realmGet$sequence());
                                    }
                                }
                            }
                        };
                    }
                },
                new FixedData() {
                    @Override
                    protected List getListData() {
                        // Returns the live results themselves, so the data seen by the presenter
                        // follows the Realm query.
                        return queue;
                    }
                }
        );
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onConnect(MediaControllerCompat controller) {
        controller.getPlaybackState();
        // Draws the background from the metadata present at connection time, then refreshes the
        // rows so the active highlight matches the session.
        updateBackground(controller.getMetadata());
        if (presenter != null)
            presenter.update(null);
    }

    @Override
    public void onStateChanged(PlaybackStateCompat state) {
        if (presenter != null)
            presenter.update(null);
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        // A track change brings new metadata, so both the background and the highlighted row are
        // refreshed.
        updateBackground(metadata);
        if (presenter != null)
            presenter.update(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(mToolbar);
        // The toolbar shows an up arrow and the home icon, with the title hidden.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The helper is fetched here and is used by the row handlers and by the clear-queue
        // dialog.
        musicHelper = AppComponent.Instance.get().musicHelper();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters the listener added in createPresenter, so Realm changes no longer reach a
        // destroyed activity.
        queue.removeChangeListener(this);
    }

    @Override
    public void onChange(RealmResults<MusicQueueItemObject> element) {
        if (presenter != null)
            presenter.update(null);
    }

    @OnClick(R.id.delete)
    public void onClickDelete() {
        // The queue is cleared only after OK is pressed in the dialog, and Cancel simply closes
        // it.
        new AlertDialog.Builder(this).
                setMessage(getString(R.string.music_playlist_clear)).
                setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        musicHelper.clearQueue();
                    }
                }).
                setNegativeButton(android.R.string.cancel, null).
                show();
    }

    MusicHelper musicHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_playlist;
    }

    @Override
    protected String getUserTag() {
        return "播放列表";
    }
}
