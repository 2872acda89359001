/*
 * Holds the current media session token and pushes it to listeners. setToken notifies every live
 * listener when the token object changes, and register hands a new listener the current token at
 * once if one is set. Listeners are held through weak references, so registering does not keep
 * them alive, and cleared references are skipped when notifying.
 */
package fennonex.music.utils;

import android.support.annotation.Nullable;
import android.support.v4.media.session.MediaSessionCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SessionHelper {
    private List<WeakReference<TokenListener>> tokenListeners = new ArrayList<>();
    private MediaSessionCompat.Token token;

    @Inject
    public SessionHelper() {
    }

    public void setToken(MediaSessionCompat.Token token) {
        // Compared by identity, so setting the same token object again sends nothing; setting null
        // after a token notifies listeners with null.
        if (this.token != token) {
            this.token = token;
            notifyTokenChange();
        }
    }

    public void register(TokenListener listener) {
        boolean found = false;
        // The identity check keeps a listener from being added twice.
        for (WeakReference<TokenListener> wr : tokenListeners) {
            if (wr.get() != null && wr.get() == listener) {
                found = true;
            }
        }

        if (!found) {
            tokenListeners.add(new WeakReference<>(listener));
            if (token != null) {
                listener.onTokenChange(token);
            }
        }
    }

    public void unregister(TokenListener listener) {
        for (WeakReference<TokenListener> wr : tokenListeners) {
            if (wr.get() != null && wr.get() == listener) {
                // Breaking right after the removal matters, because continuing the for-each over
                // the modified list would throw ConcurrentModificationException.
                tokenListeners.remove(wr);
                listener.onTokenChange(null);
                break;
            }
        }
    }

    private void notifyTokenChange() {
        for (WeakReference<TokenListener> wr : tokenListeners) {
            if (wr.get() != null)
                wr.get().onTokenChange(token);
        }
    }

    public interface TokenListener {
        void onTokenChange(@Nullable MediaSessionCompat.Token token);
    }
}
