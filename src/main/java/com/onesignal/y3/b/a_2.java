package com.onesignal.y3.b;

import com.onesignal.w3.c.b_2;

/** Contains an influence id and the channel that the influence comes from.
 */
public class a_2 {

    private final String influenceId;
    private final b_2 channel;

    public a_2(String influenceId, b_2 channel){
        e.d.a.b_2.d(influenceId, "influenceId");
        e.d.a.b_2.d(channel, "channel");
        // Both fields are final, so an instance always reports the id and channel it was built
        // with.
        this.influenceId = influenceId;
        this.channel = channel;
    }

    /** Channel associated to the influence */
    public b_2 a() { return channel; }

    public String b() {
        return influenceId;
    }
}
