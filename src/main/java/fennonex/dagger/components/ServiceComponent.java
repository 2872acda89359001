/*
 * Declares the per-service component, which draws on AppComponent plus ServiceModule and
 * MusicModule. It exposes the Service, QueueManager and Playback, and can fill a MusicService's
 * injected members.
 */
package fennonex.dagger.components;

import android.app.Service;

import fennonex.dagger.modules.MusicModule;
import fennonex.dagger.modules.ServiceModule;
import fennonex.dagger.scope.PerService;
import fennonex.music.MusicService;
import fennonex.music.playback.Playback;
import fennonex.music.playback.QueueManager;

import dagger.Component;

@PerService
@Component(dependencies = AppComponent.class, modules = {ServiceModule.class, MusicModule.class})
public interface ServiceComponent {
    Service service();

    QueueManager queueManager();

    Playback playback();

    void inject(MusicService service);
}
