/*
 * Plays one audio URL through a single MediaPlayer inside a bound service and publishes status
 * through the observable MusicState. Clients bind, get the service from LocalBinder and call
 * toggle, start or pause. start builds and asynchronously prepares a player when none exists, and
 * a play or pause request made while preparing is stored as a pending state that onPrepared
 * applies. From the first prepare a timer ticks every 500 ms, and the handler copies position and
 * duration into MusicState. onUnbind stops polling, resets the state and releases the player.
 */
package fennonex.service;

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

public class MusicService extends Service implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    MediaPlayer player;//媒体播放器
    MusicState musicState = new MusicState();
    Timer timer = new Timer();
    private boolean polling;
    /**
     * Runs on the timer's own thread, so it only posts a message and leaves reading the player to
     * the handler.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    };
    /**
     * Built with the no-argument constructor, so messages arrive on the looper of the thread that
     * created the service.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (player != null &&
                    (musicState.state == STATE_PLAYING || musicState.state == STATE_PAUSED)) {
                musicState.updateProgress(player.getCurrentPosition(), player.getDuration());
            }
        }
    };

    public MusicState getMusicState() {
        return musicState;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    /**
     * Preparation is asynchronous, and onPrepared finishes it. If setDataSource or prepareAsync
     * throws, the exception is printed, the player is released and the state is set to ERROR.
     */
    private void prepare(String url) {
        // 实例化MediaPlayer对象
        player = new MediaPlayer();
        try {
            // 设置播放的数据源
            player.setDataSource(url);
            player.setOnPreparedListener(this);
            player.setOnErrorListener(this);
            player.setOnCompletionListener(this);
            player.prepareAsync();
            //状态
            musicState.setState(STATE_PREPARING);
        } catch (Exception e) {
            e.printStackTrace();
            release();
            musicState.setState(STATE_ERROR);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
        }
        player = null;
    }

    /**
     * 播放和暂停切换
     */
    public void toggle(String url) {
        // PREPARING also goes to start, so toggling twice while preparing still asks for playback
        // rather than a pause.
        if (musicState.state == STATE_PLAYING) {
            pause();
        } else {
            start(url);
        }
    }

    /**
     * 开始播放
     */
    public void start(String url) {
        // Example: after COMPLETED the old player is released and prepare builds a new one in
        // PREPARING. The pending state then becomes PLAYING, so playback restarts from the
        // beginning once prepared.
        if (player != null && musicState.state == STATE_COMPLETED) {
            release();
        }
        if (player == null) {
            prepare(url);
        }
        if (player != null) {
            if (musicState.state == STATE_PAUSED) {
                player.start();
                musicState.setState(STATE_PLAYING);
            } else if (musicState.state == STATE_PREPARING) {
                musicState.setPendingState(STATE_PLAYING);
            }
        }
    }

    /*
        暂停
     */
    public void pause() {
        if (player != null) {
            if (musicState.state == STATE_PLAYING) {
                player.pause();
                musicState.setState(STATE_PAUSED);
            } else if (musicState.state == STATE_PREPARING){
                // onPrepared will then leave the player unstarted in PAUSED, which a later start
                // resumes with player.start().
                musicState.setPendingState(STATE_PAUSED);
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // pendingState is not cleared after use; if it is still IDLE, the state stays PREPARING
        // after preparation.
        if (musicState.pendingState == STATE_PLAYING) {
            mp.start();
            musicState.setState(STATE_PLAYING);
        } else if (musicState.pendingState == STATE_PAUSED) {
            musicState.setState(STATE_PAUSED);
        } else if (musicState.pendingState == STATE_STOPPED) {
            mp.stop();
            musicState.setState(STATE_STOPPED);
        }
        // Progress polling starts at the first prepare with no delay, and repeats every 500 ms.
        if (!polling) {
            timer.schedule(timerTask, 0, 500);
            polling = true;
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        musicState.setState(STATE_ERROR);
        // Returning false marks the error as unhandled, so MediaPlayer then calls onCompletion and
        // the state ends as COMPLETED, which makes the next start re-prepare.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        musicState.setState(STATE_COMPLETED);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Queued progress messages are dropped along with the timer so no late tick writes
        // progress after the reset. Returning false means onRebind is not called.
        handler.removeCallbacksAndMessages(null);
        timer.cancel();
        timerTask.cancel();
        musicState.reset();
        release();
        return false;
    }

    /**
     * Setters are private to MusicService; state and pendingState hold STATE_ constants, and
     * position and duration are in milliseconds.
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

        private void setPendingState(int state) {
            this.pendingState = state;
        }

        private void reset() {
            state = STATE_IDLE;
            pendingState = STATE_IDLE;
            position = 0;
            duration = 0;
            notifyChange();
        }

        public String getControlText() {
            return state == STATE_PLAYING ? "暂停" : "立即播放";
        }

        public boolean isPlaying() {
            return state == STATE_PLAYING;
        }

        /**
         * Minutes are not wrapped: a position of 125000 and a duration of 240500 give 02:05/04:00.
         */
        public String getTimeString() {
            return String.format("%02d:%02d/%02d:%02d", position / (1000 * 60),
                    position / 1000 % 60, duration / (1000 * 60), duration / 1000 % 60);
        }
    }

    public class LocalBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 3;
    private static final int STATE_COMPLETED = 4;
    private static final int STATE_STOPPED = 5;
    private static final int STATE_ERROR = 6;
}
