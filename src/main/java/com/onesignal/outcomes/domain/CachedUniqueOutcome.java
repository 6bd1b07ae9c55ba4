/*
 * Holds an immutable pairing of an influence id with its channel. The constructor checks both
 * arguments through Kotlin's Intrinsics before storing either one, so the getters never return
 * null.
 */
package com.onesignal.outcomes.domain;

import com.onesignal.influence.domain.OSInfluenceChannel;

import kotlin.jvm.internal.Intrinsics;

/** Contains an influence id and the channel that the influence comes from.
 */
public class CachedUniqueOutcome {

    private final String influenceId;
    private final OSInfluenceChannel channel;

    public CachedUniqueOutcome(String influenceId, OSInfluenceChannel channel){
        // A null argument throws here with the parameter's name in the message, before any field
        // is assigned.
        Intrinsics.checkNotNullParameter(influenceId, "influenceId");
        Intrinsics.checkNotNullParameter(channel, "channel");
        // Both fields are final, so an instance always reports the id and channel it was built
        // with.
        this.influenceId = influenceId;
        this.channel = channel;
    }

    /** Channel associated to the influence */
    public OSInfluenceChannel getChannel() { return channel; }

    public String getInfluenceId() {
        return influenceId;
    }
}
