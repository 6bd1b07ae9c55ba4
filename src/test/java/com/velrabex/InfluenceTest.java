package com.velrabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.onesignal.influence.domain.OSInfluenceChannel;
import com.onesignal.y3.b.a_2;

import org.junit.Test;

/** The cached-influence holder under OneSignal's package. */
public class InfluenceTest {

    @Test
    public void keepsIdAndChannelAndRefusesNullId() {
        a_2 influence = new a_2("influence-1", OSInfluenceChannel.IAM);
        assertEquals("influence-1", influence.b());
        assertEquals(OSInfluenceChannel.IAM, influence.a());
        assertThrows(NullPointerException.class, () -> new a_2(null, OSInfluenceChannel.NOTIFICATION));
    }
}
