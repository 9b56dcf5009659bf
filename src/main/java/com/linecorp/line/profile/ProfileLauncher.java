/*
 * Builds an intent for the chat screen or the profile screen that carries the user's mid, launch
 * type, referrer and route. It then starts that intent from the stored Context with the caller's
 * options. route and imageClickObserver are public fields set after construction, and route is
 * read each time an intent is built.
 */
package com.linecorp.line.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.linecorp.line.mainchatdata.model.friendtracking.FriendTrackingRoute;

import jp.naver.line.androif.activity.chat.ChatActivity;

import profileimage.ProfileImageClickObserver;

/** Starts the profile screen of a user, or the chat with them, tagged with how the user got there. */
public final class ProfileLauncher {
    private final int launchType;
    private final int referrer;
    private final Context context;
    private final String mid;
    private final Bundle extras;
    /**
     * Read when each intent is built, so a change here affects every later launch.
     */
    public FriendTrackingRoute route;
    public ProfileImageClickObserver imageClickObserver;

    public ProfileLauncher(int launchType, int referrer, Context context, String mid, Bundle extras) {
        this.launchType = launchType;
        this.referrer = referrer;
        this.context = context;
        this.mid = mid;
        this.extras = extras;
    }

    public void openChat(Bundle options) {
        context.startActivity(intent(ChatActivity.class), options);
    }

    public void openProfile(Bundle options) {
        context.startActivity(intent(ProfileActivity.class), options);
    }

    private Intent intent(Class<?> screen) {
        Intent intent = new Intent(context, screen)
                .putExtra("mid", mid)
                .putExtra("launchType", launchType)
                .putExtra("referrer", referrer)
                .putExtra("route", route);
        // Constructor extras are added last, so any key they share with mid, launchType, referrer
        // or route replaces that value. Null extras add nothing.
        return extras == null ? intent : intent.putExtras(extras);
    }
}
