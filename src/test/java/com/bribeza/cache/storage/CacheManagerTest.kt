/*
 * Exercises the key-value cache through the static CacheManager calls and through an
 * EncodeStorageManager built on the test application. The first test runs the same checks for both
 * key prefixes the store accepts: it writes six kinds of value, reads each back, then removes one.
 * The second checks that a value written with put's third argument reads back through the manager
 * but is not kept as plain text in the preferences file. The third checks that an unprefixed key
 * is refused and that an async write and the read queued after it both finish. All tests share one
 * application store, so each uses its own keys.
 */
package com.bribeza.cache.storage

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.veltania.code.qrscanner.AppTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class CacheManagerTest {
    /**
     * Being a data class gives Bean structural equals, so a bean read back compares equal to a
     * fresh one with the same fields.
     */
    data class Bean(val name: String, val count: Int)

    @Test
    fun valuesOfEachKindRoundTripThroughPreferencesAndFiles() {
        // The storage initializer has run at application start, through androidx.startup.
        for (prefix in listOf("sp_test_", "file_test_")) {
            assertTrue(CacheManager.put(prefix + "string", "text"))
            assertTrue(CacheManager.put(prefix + "bool", true))
            assertTrue(CacheManager.put(prefix + "int", 42))
            // 1L shl 40 is 1,099,511,627,776, which is above Int.MAX_VALUE, so a store that
            // narrowed longs to int would fail the getLong check below.
            assertTrue(CacheManager.put(prefix + "long", 1L shl 40))
            assertTrue(CacheManager.put(prefix + "bean", Bean("a", 1)))
            assertTrue(CacheManager.put(prefix + "list", arrayListOf(Bean("b", 2), Bean("c", 3))))

            assertEquals("text", CacheManager.getString(prefix + "string", ""))
            assertTrue(CacheManager.getBoolean(prefix + "bool", false))
            assertEquals(42, CacheManager.getInt(prefix + "int", 0))
            assertEquals(1L shl 40, CacheManager.getLong(prefix + "long", 0))
            assertEquals(Bean("a", 1), CacheManager.getWithDefault(prefix + "bean", null, Bean::class.java))
            // The list is read with the raw ArrayList class, yet the equality check below passes
            // only if the elements come back as Bean, since data class equals requires the same
            // class.
            val list = CacheManager.getWithDefault<List<Bean>>(prefix + "list", null, ArrayList::class.java)
            assertEquals(listOf(Bean("b", 2), Bean("c", 3)), list)

            assertTrue(CacheManager.remove(prefix + "int"))
            assertFalse(CacheManager.contains(prefix + "int"))
            // After the removal the default 7 comes back instead of the 42 written earlier, so a
            // read of an absent key falls back to its default.
            assertEquals(7, CacheManager.getInt(prefix + "int", 7))
        }
    }

    @Test
    fun encryptedValuesRoundTripAndStayUnreadableInPlace() {
        // Built directly instead of through CacheManager so that put can be given its third
        // argument.
        val storage = EncodeStorageManager(RuntimeEnvironment.getApplication())
        assertTrue(storage.put("sp_secret_token", "abc", true))
        assertEquals("abc", storage.get("sp_secret_token", String::class.java))
        // Reads the entry straight from the named preferences file, bypassing the manager, to see
        // what is actually stored; mode 0 is Context.MODE_PRIVATE.
        val raw = RuntimeEnvironment.getApplication().getSharedPreferences("base_storage_secret", 0)
            .getString("sp_secret_token", null)!!
        // The raw entry must exist, because of the non-null assertion, yet not contain the plain
        // text.
        assertFalse(raw.contains("abc"))
        // encodeObject and decodeObject are checked as a pair on a whole object.
        assertEquals(Bean("x", 9), storage.decodeObject(storage.encodeObject(Bean("x", 9)), Bean::class.java))
    }

    @Test
    fun keysOutsideBothBackendsAreRefusedAndAsyncCallsAnswer() {
        // A key with neither accepted prefix throws on write, while the read on the next line
        // returns the null default instead of throwing.
        assertThrows(IllegalArgumentException::class.java) { CacheManager.put("plain_key", "x") }
        assertNull(CacheManager.getWithDefault("plain_key", null, String::class.java))
        assertEquals("fallback", CacheManager.getString("sp_test_missing", "fallback"))

        // The latch is released only inside the nested read callback, so the await covers both the
        // async write and the read started after it; await gives false after five seconds if
        // either never answers.
        val done = CountDownLatch(1)
        var read: String? = null
        CacheManager.putAsync("file_async_value", "later") {
            CacheManager.getStringAsync("file_async_value", "") { value -> read = value; done.countDown() }
        }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals("later", read)
    }
}
