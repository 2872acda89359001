/*
 * Initializes Realm with a default configuration named "default" at schema version 5, then opens
 * the default instance once; getRealm() returns that instance. A migration upgrades older files
 * one step at a time, so a file at any version from 0 to 4 reaches 5 in a single call. Realm.init
 * has to run before any other Realm call. setDefaultConfiguration has to come before
 * getDefaultInstance, because the instance is opened from whatever configuration is the default at
 * that moment.
 */
package fennonex.dagger.utils;

import android.app.Application;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import java.util.Date;

public class RealmHelper {
    private Realm realm;

    public RealmHelper(Application application) {
        Realm.init(application);
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .name("default")
                .schemaVersion(5)
                .migration(new RealmMigration() {
                    @Override
                    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
                        final RealmSchema schema = realm.getSchema();
                        if (oldVersion == 0) {
                            schema
                                    .create("SearchHistoryObject")
                                    .addField("key", String.class)
                                    .addField("time", long.class);
                            schema
                                    .create("ViewHistoryObject")
                                    .addField("id", String.class)
                                    .addField("classic", boolean.class)
                                    .addField("title", String.class)
                                    .addField("category", String.class)
                                    .addField("time", long.class);
                            oldVersion++;
                        }
                        if (oldVersion == 1) {
                            schema
                                    .create("DownloadPdfObject")
                                    .addField("downloadId", int.class)
                                    .addField("scoreId", String.class)
                                    .addField("path", String.class)
                                    .addField("url", String.class)
                                    .addField("name", String.class)
                                    .addField("description", String.class)
                                    .addField("classic", boolean.class)
                                    .addField("finished", boolean.class)
                                    .addField("time", long.class);
                            oldVersion++;
                        }
                        if (oldVersion == 2) {
                            schema
                                    .create("MusicQueueItemObject")
                                    .addField("mediaId", String.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("source", String.class)
                                    .addField("album", String.class)
                                    .addField("artist", String.class)
                                    .addField("uploader", String.class)
                                    .addField("icon", String.class)
                                    .addField("title", String.class)
                                    .addField("time", long.class)
                                    .addField("sequence", long.class);
                            oldVersion++;
                        }
                        if (oldVersion == 3) {
                            // Uses get rather than create because this step extends the class
                            // added at step 2. That class exists either from the block above in
                            // this same call or from an earlier upgrade.
                            schema
                                    .get("MusicQueueItemObject")
                                    .addField("composer", String.class)
                                    .addField("cd_id", String.class);
                            oldVersion++;
                        }
                        // This is the final step, so oldVersion is not incremented afterwards.
                        if (oldVersion == 4) {
                            schema
                                    .create("SplashAdHistoryObject")
                                    .addField("id", String.class)
                                    .addField("already_show_times", int.class)
                                    .addField("start_time", Date.class)
                                    .addField("end_time", Date.class);
                        }
                    }
                })
                .build();
        Realm.setDefaultConfiguration(configuration);
        // Opened on the constructing thread and kept for the helper's lifetime. A Realm instance
        // may only be used on the thread that opened it.
        realm = Realm.getDefaultInstance();
    }

    public Realm getRealm() {
        return realm;
    }
}
