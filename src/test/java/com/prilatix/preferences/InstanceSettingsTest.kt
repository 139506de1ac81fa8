/*
 * Checks the per-instance settings layer under Robolectric. SecurePreferences must store values
 * encrypted and read every value back as text. InstanceSettings must keep each instance id's
 * values apart. InstanceManager must select, persist and delete an onboarded instance.
 * PreferencesMigration must move the old shared account into an instance of its own, and the tab
 * flow must send the stored tab and then each change. Every test uses the Robolectric application
 * context, so each store is reached only by its name or instance id.
 */
package com.prilatix.preferences

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The per-instance settings that sign-in, the REST scopes and the lists rest on. */
@RunWith(RobolectricTestRunner::class)
class InstanceSettingsTest {
    /**
     * Robolectric gives each test a fresh application, so the stores written by one test start
     * empty in the next.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun secretIsStoredEncryptedAndReadBack() {
        val prefs = SecurePreferences(context, "preferences_x")
        // The string and the int go in as one edit, and each comes back below through its own
        // typed getter.
        prefs.edit().putString("password", "s3cret-token").putInt("sortBy", 4).commit()

        assertEquals("s3cret-token", prefs.getString("password", null))
        assertEquals(4, prefs.getInt("sortBy", -1))
        // what the file holds is not the secret, and another store does not see it
        val raw = context.getSharedPreferences("preferences_x", Context.MODE_PRIVATE).getString("password", null)!!
        assertFalse(raw.contains("s3cret"))
        // A store with another name has no entry for the key the first store wrote.
        assertNull(SecurePreferences(context, "preferences_y").getString("password", null))
        // every value reads back as text, as the migration of old settings expects
        assertEquals(mapOf("password" to "s3cret-token", "sortBy" to "4"), prefs.all)
    }

    @Test
    fun eachInstanceKeepsItsOwnSettings() {
        val first = InstanceSettings(context, "one")
        // The user name is given with spaces and a capital, and the later check expects "admin",
        // so trimming and lower-casing happen on the way in.
        first.saveCredentials("  Admin ", "token-1", "one.example.com")
        first.urlValue = " one.example.com "
        InstanceSettings(context, "two").saveCredentials("ops", "token-2", "two.example.com")

        // A new object with the same id sees everything written above, so the values live in
        // storage and not in the object.
        val again = InstanceSettings(context, "one")
        assertEquals("one.example.com", again.baseUrl)
        assertEquals("one.example.com", again.name)
        assertEquals("token-1", again.password)
        assertEquals("admin", again.normalizedUsername)
        assertTrue(again.isCustomUrl)
        assertEquals("token-2", InstanceSettings(context, "two").password)
    }

    @Test
    fun onboardedInstanceIsSelectedAndFoundByItsServer() {
        // The onboarding instance exists only in onboardingInstanceStateFlow until
        // finishOnboarding makes it the selected one, so these three calls must run in this order.
        InstanceManager.init(context)
        InstanceManager.initOnboardingInstance()
        val onboarding = InstanceManager.onboardingInstanceStateFlow.value!!
        onboarding.urlValue = "acme.example.com"
        onboarding.saveCredentials("jane", "bearer-1", null)
        InstanceManager.finishOnboarding()

        assertSame(onboarding, InstanceManager.getSelectedInstance())
        assertSame(onboarding, InstanceManager.getInstanceByName("acme.example.com"))

        // a new start reads the stored instance list and selection back
        InstanceManager.init(context)
        assertEquals(onboarding.instanceId, InstanceManager.getSelectedInstanceId())
        assertEquals("bearer-1", InstanceManager.getSelectedInstance().password)

        // Once the only instance is deleted, lookup by server name fails and the selected instance
        // has an empty urlValue.
        InstanceManager.deleteInstance(onboarding.instanceId)
        assertNull(InstanceManager.getInstanceByName("acme.example.com"))
        assertEquals("", InstanceManager.getSelectedInstance().urlValue)
    }

    @Test
    fun accountOfAnOlderVersionMovesIntoItsOwnInstance() {
        // The null name is the shared store that the migration reads; even the flag is stored as
        // text.
        SecurePreferences(context, null).edit()
            .putString("username", "jane").putString("password", "old-token")
            .putString("urlValue", "legacy.example.com").putString("useOldTheme", "1").commit()

        PreferencesMigration.migrate(context)

        val shared = SecurePreferences(context, null)
        assertFalse(shared.contains("password"))
        assertFalse(shared.contains("useOldTheme"))
        val id = shared.getString("selected_instance_id", null)!!
        // The instance list is kept as a JSON array, and here it holds just the migrated
        // instance's id.
        assertEquals("[\"$id\"]", shared.getString("instance_ids", null))
        val moved = InstanceSettings(context, id)
        assertEquals("old-token", moved.password)
        assertEquals("legacy.example.com", moved.baseUrl)
    }

    @Test
    fun tabFlowSendsTheStoredTabThenEachChange() = runBlocking {
        val settings = InstanceSettings(context, "tabs")
        // take(2) ends the collection after the stored tab and one change; withTimeout(5000) turns
        // a missing emission into a failure instead of a hang.
        val tabs = async { withTimeout(5000) { settings.systemsGroupsTabFlow.take(2).toList() } }
        // Both coroutines share the runBlocking thread, so yielding lets the collector receive the
        // stored value before the change is made.
        repeat(5) { yield() } // the collector is listening

        settings.setSystemsOrGroups(1)

        assertEquals(listOf(0, 1), tabs.await())
    }
}
