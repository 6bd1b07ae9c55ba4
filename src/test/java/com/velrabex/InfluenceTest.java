/*
 * Builds one CachedUniqueOutcome and checks that its two getters return the id and channel passed
 * in, and that a null id is refused with NullPointerException at construction.
 */
package com.velrabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.onesignal.influence.domain.OSInfluenceChannel;
import com.onesignal.outcomes.domain.CachedUniqueOutcome;

import org.junit.Test;

/** The cached-influence holder under OneSignal's package. */
public class InfluenceTest {

    @Test
    public void keepsIdAndChannelAndRefusesNullId() {
        CachedUniqueOutcome influence = new CachedUniqueOutcome("influence-1", OSInfluenceChannel.IAM);
        assertEquals("influence-1", influence.getInfluenceId());
        assertEquals(OSInfluenceChannel.IAM, influence.getChannel());
        // The null check holds whichever channel is given; here it is NOTIFICATION rather than
        // IAM.
        assertThrows(NullPointerException.class, () -> new CachedUniqueOutcome(null, OSInfluenceChannel.NOTIFICATION));
    }
}
