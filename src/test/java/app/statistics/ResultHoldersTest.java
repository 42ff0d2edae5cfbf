/*
 * Tests two result holders that take their value from a deferred OptionalProvider, whether the
 * provider is set before or after the holder is made. A further test checks that a
 * DelegatingCallback around a LocalClient supplies a run result with zero counts.
 */
package app.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import components.OptionalProvider;
import local.LocalClient;
import primary.PrimaryComponent;
import secondary.SecondaryComponent;

public class ResultHoldersTest {

    @Test
    public void holdersGetTheValueWhenTheDeferredProviderBecomesAvailable() {
        OptionalProvider<PrimaryComponent> primary = new OptionalProvider<>();
        FirstResultHolder first = new FirstResultHolder(primary);
        // Before the provider has a value, the holder's value is still null.
        assertNull(first.value.get());
        PrimaryComponent auth = new PrimaryComponent() { };
        // Setting the provider afterwards pushes its value into the holder that already exists.
        primary.set(() -> auth);
        assertSame(auth, first.value.get());

        // a provider available before the holder is made hands its value on at once
        OptionalProvider<SecondaryComponent> secondary = new OptionalProvider<>();
        SecondaryComponent appCheck = new SecondaryComponent() { };
        secondary.set(() -> appCheck);
        assertSame(appCheck, new SecondResultHolder(secondary).value.get());
    }

    @Test
    public void localClientCallbackSuppliesAnEmptyRunResult() {
        // get returns a LocalClient.Result marked as run, with no targets or documents removed.
        LocalClient.Result result = (LocalClient.Result) new DelegatingCallback(new LocalClient()).get();
        assertTrue(result.hasRun);
        assertEquals(0, result.targetsRemoved);
        assertEquals(0, result.documentsRemoved);
    }
}
