package appcontext;

import android.content.Context;

import jp.naver.line.androif.LineApplication;

/** The application's context, for code that has none at hand. */
public final class AppContext {
    private AppContext() {
    }

    public static Context get() {
        return LineApplication.instance;
    }
}
