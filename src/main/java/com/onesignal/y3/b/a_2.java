package com.onesignal.y3.b;

import com.onesignal.influence.domain.OSInfluenceChannel;

import kotlin.jvm.internal.Intrinsics;

/** Contains an influence id and the channel that the influence comes from.
 */
public class a_2 {

    private final String influenceId;
    private final OSInfluenceChannel channel;

    public a_2(String influenceId, OSInfluenceChannel channel){
        Intrinsics.checkNotNullParameter(influenceId, "influenceId");
        Intrinsics.checkNotNullParameter(channel, "channel");
        // Both fields are final, so an instance always reports the id and channel it was built
        // with.
        this.influenceId = influenceId;
        this.channel = channel;
    }

    /** Channel associated to the influence */
    public OSInfluenceChannel a() { return channel; }

    public String b() {
        return influenceId;
    }
}
