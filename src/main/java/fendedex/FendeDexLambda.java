/*
 * Packs three unrelated no-argument callbacks into one Function0 and casts captured to whatever
 * type the chosen body needs. Case 0 turns a FendeDex's integer permission into an
 * AnnouncementPermission, and case 1 sets a value to true. Any other id looks up a WebView in a
 * LadVideoLinkActivity.
 */
package fendedex;

import android.webkit.WebView;

import fendedex.FendeDex.AnnouncementPermission;

import com.linecorp.line.ladsdk.ui.inventory.timeline.video.LadVideoLinkActivity;

import j3.m2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Shared body of several small lambdas, picked by classId.
public final class FendeDexLambda implements Function0 {
    /**
     * Only 0 and 1 are matched exactly; every other value, negative ones included, takes the
     * default branch.
     */
    public final int classId;
    /**
     * Must be of the type the chosen branch casts to, or invoke throws ClassCastException.
     */
    public final Object captured;

    public FendeDexLambda(Object captured, int classId) {
        this.classId = classId;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        AnnouncementPermission permission = null;
        switch (classId) {
            case 0:
                FendeDex fendeDex = (FendeDex) this.captured;
                AnnouncementPermission.Companion companion = AnnouncementPermission.Companion;
                int i = fendeDex.permission;
                // Compares the int against each constant's value in turn. A number that matches
                // none of them yields UNKNOWN, never null.
                if (i == AnnouncementPermission.ANYONE_IN_CHAT.getValue()) {
                    permission = AnnouncementPermission.ANYONE_IN_CHAT;
                } else if (i == AnnouncementPermission.CREATOR_ONLY.getValue()) {
                    permission = AnnouncementPermission.CREATOR_ONLY;
                } else if (i == AnnouncementPermission.NO_ONE.getValue()) {
                    permission = AnnouncementPermission.NO_ONE;
                } else {
                    permission = AnnouncementPermission.UNKNOWN;
                }
                return permission;
            case 1:
                ((m2_2) this.captured).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                LadVideoLinkActivity ladVideoLinkActivity = (LadVideoLinkActivity) this.captured;
                int marker = LadVideoLinkActivity.staticMarker;
                return (WebView) ladVideoLinkActivity.findViewById(jp.naver.line.androif.R.id.ad_video_landing_web);
        }
    }
}
