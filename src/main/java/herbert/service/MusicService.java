/*
 * Plays one audio URL through a single MediaPlayer and publishes its status as an observable
 * MusicState for data binding. Bound clients reach the service through LocalBinder and call
 * toggle, start or pause. Preparation is asynchronous, so a request made while preparing is parked
 * in pendingState and applied by onPrepared. From then on a Timer ticks every 500 ms and posts to
 * progressHandler, which copies position and duration into the state; onUnbind stops the timer,
 * resets the state and releases the player.
 */
package herbert.service;

import android.app.Service;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import java.util.Timer;
import java.util.TimerTask;

public class MusicService extends Service
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {

    private static final int STATE_IDLE = 0;

    private static final int STATE_PREPARING = 1;

    private static final int STATE_PLAYING = 2;

    private static final int STATE_PAUSED = 3;

    private static final int STATE_COMPLETED = 4;

    private static final int STATE_STOPPED = 5;

    private static final int STATE_ERROR = 6;

    /**
     * Null before the first start and after release; that null is what makes start prepare again.
     */
    MediaPlayer player;

    MusicState state = new MusicState();

    Timer timer = new Timer();

    /**
     * Runs on the Timer's own thread, so it only posts a message and leaves reading the player to
     * progressHandler.
     */
    TimerTask positionTask = new TimerTask() {
        @Override
        public void run() {
            progressHandler.sendEmptyMessage(0);
        }
    };

    /**
     * Built with no Looper argument, so messages are handled on the thread that created the
     * service.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only PLAYING and PAUSED have a prepared player worth reading; ticks in any other
            // state are dropped.
            if (player != null && (state.state == STATE_PLAYING || state.state == STATE_PAUSED)) {
                state.updateProgress(player.getCurrentPosition(), player.getDuration());
            }
        }
    };

    public MusicState getMusicState() {
        return state;
    }

    @Override
    public @Nullable IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    /**
     * Listeners are set before prepareAsync so onPrepared and onError reach this service. If any
     * step throws, the exception is printed and the player is released, so a later start()
     * prepares again; state keeps its previous value.
     */
    private void prepare(String url) {
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(this);
            player.setOnErrorListener(this);
            player.setOnCompletionListener(this);
            player.prepareAsync();
            state.setState(STATE_PREPARING);
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    private void release() {
        if (player != null) {
            player.release();
        }
        player = null;
    }

    /**
     * PLAYING pauses; every other state is handed to start, which acts only with no player, or in
     * PAUSED or PREPARING.
     */
    public void toggle(String url) {
        if (state.state == STATE_PLAYING) {
            pause();
        } else {
            start(url);
        }
    }

    /**
     * With no player, prepare sets PREPARING, so the branch below records PLAYING as pending and
     * onPrepared starts playback. A paused player resumes at once. With a live player in PLAYING,
     * COMPLETED or ERROR the call changes nothing.
     */
    public void start(String url) {
        if (player == null) {
            prepare(url);
        }
        // Checked again because prepare leaves player null when any of its steps throws.
        if (player != null) {
            if (state.state == STATE_PAUSED) {
                player.start();
                state.setState(STATE_PLAYING);
            } else if (state.state == STATE_PREPARING) {
                state.setPendingState(STATE_PLAYING);
            }
        }
    }

    /**
     * While PREPARING the pause is only recorded, so onPrepared leaves the player unstarted and
     * reports PAUSED.
     */
    public void pause() {
        if (player != null) {
            if (state.state == STATE_PLAYING) {
                player.pause();
                state.setState(STATE_PAUSED);
            } else if (state.state == STATE_PREPARING) {
                state.setPendingState(STATE_PAUSED);
            }
        }
    }

    /**
     * Applies what start or pause recorded; if pendingState is still 0 (IDLE), the state stays
     * PREPARING.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (state.pendingState == STATE_PLAYING) {
            mp.start();
            state.setState(STATE_PLAYING);
        } else if (state.pendingState == STATE_PAUSED) {
            state.setState(STATE_PAUSED);
        } else if (state.pendingState == STATE_STOPPED) {
            mp.stop();
            state.setState(STATE_STOPPED);
        }
        // Polling starts with no delay and repeats every 500 ms.
        timer.schedule(positionTask, 0, 500);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        state.setState(STATE_ERROR);
        // Returning false leaves the error unhandled, so MediaPlayer also calls onCompletion and
        // the state moves on from ERROR to COMPLETED.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        state.setState(STATE_COMPLETED);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Queued ticks and the timer are stopped before reset and release, so no tick runs against
        // the cleared state.
        progressHandler.removeCallbacksAndMessages(null);
        timer.cancel();
        positionTask.cancel();
        state.reset();
        release();
        return false;
    }

    public class LocalBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    /**
     * Read by layouts through data binding; each setter calls notifyChange so bound getters are
     * read again, except setPendingState, whose field has no getter.
     */
    public static class MusicState extends BaseObservable {
        int state;
        int pendingState;
        int position;
        int duration;

        private void updateProgress(int position, int duration) {
            this.position = position;
            this.duration = duration;
            notifyChange();
        }

        private void setState(int state) {
            this.state = state;
            notifyChange();
        }

        private void setPendingState(int pendingState) {
            this.pendingState = pendingState;
        }

        private void reset() {
            this.state = 0;
            this.pendingState = 0;
            this.position = 0;
            this.duration = 0;
            notifyChange();
        }

        public String getControlText() {
            // Returns the first label while playing and the second otherwise, for a single
            // play/pause control.
            return state == STATE_PLAYING ? "暂停" : "播放";
        }

        public boolean isPlaying() {
            return state == STATE_PLAYING;
        }

        /**
         * Milliseconds as mm:ss with minutes left unwrapped, e.g. position 125000 and duration
         * 3900000 give 02:05/65:00.
         */
        public String getTimeString() {
            return String.format("%02d:%02d/%02d:%02d",
                    position / 60000, (position / 1000) % 60, duration / 60000,
                    (duration / 1000) % 60);
        }
    }
}
