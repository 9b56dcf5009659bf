package com.linecorp.line.mainchatdata.model.friendtracking;

import java.io.Serializable;

/** The way the user came to a friend, tracked with what they do next. */
public final class FriendTrackingRoute implements Serializable {
}
