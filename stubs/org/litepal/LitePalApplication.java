// Stand-in for LitePal's org.litepal.LitePalApplication: an Application that remembers itself as
// the context the LitePal database is opened with.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    private static Context app;

    public LitePalApplication() {
        app = this;
    }

    public static Context getContext() {
        return app;
    }
}
