/*
 * Checks reflective and TLS helpers without Robolectric. OpenJsseTlsPlatform has to supply an
 * SSLContext and a trust manager that an OkHttpClient accepts. MethodKey, TypedProperty,
 * PropertyComparator and BinaryLambdaAdapter are each driven with small local classes and lambdas
 * whose results show which method or getter was reached.
 */
package unnamed

import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import javax.net.ssl.SSLSocket
import javax.net.ssl.TrustManager

class ReflectionAndTlsTest {
    @Test
    fun openJssePlatformGivesOkHttpATls13ContextAndTheDefaultTrustManager() {
        // The provider must be present, because the context and its protocol below come from it.
        assertTrue(OpenJsseTlsPlatform.providerAvailable)
        val platform = OpenJsseTlsPlatform()
        val context = platform.newSSLContext()
        val trustManager = platform.platformTrustManager()
        // A null key manager and a null random source leave those to the context's defaults, while
        // trust comes from the platform's trust manager.
        context.init(null, arrayOf<TrustManager>(trustManager), null)
        val factory = context.socketFactory
        val client = OkHttpClient.Builder().sslSocketFactory(factory, trustManager).build()
        assertEquals("TLSv1.3", context.protocol)
        assertSame(platform.provider, context.provider)
        assertTrue(trustManager.acceptedIssuers.isNotEmpty())
        assertSame(factory, client.sslSocketFactory)
        val socket = factory.createSocket() as SSLSocket
        platform.configureTlsExtensions(socket, "example.org", listOf(okhttp3.Protocol.HTTP_2))
        assertTrue("TLSv1.3" in socket.supportedProtocols)
        // The socket was never connected, so no protocol has been negotiated and the selected
        // protocol is null.
        assertNull(platform.getSelectedProtocol(socket))
        socket.close()
    }

    private class Probe {
        private fun ping(): String = "pong"

        @Suppress("unused")
        private fun ping(times: Int): String = "pong".repeat(times)
    }

    @Test
    fun methodKeysMatchOnKindAndNameAndOpenTheirMethod() {
        // Sorting by parameter count puts the no-argument ping first.
        val (plain, counted) = Probe::class.java.declaredMethods.filter { it.name == "ping" }.sortedBy { it.parameterCount }
        val keys = hashMapOf(MethodKey(1, plain) to "first")
        assertEquals("first", keys[MethodKey(1, counted)])
        // Keys equal on kind and method name regardless of parameters, but a different kind makes
        // a different key.
        assertNull(keys[MethodKey(2, plain)])
        // A private method cannot be invoked through plain reflection without being made
        // accessible, so this call shows that building a MethodKey opened it.
        assertEquals("pong", plain.invoke(Probe()))
    }

    @Test
    fun typedPropertyReadsTheHolderValueOrTheReceiverClassName() {
        val holder = object : ValueHolder { override fun getValue(): Any? = "EUR" }
        val value = TypedProperty(holder, ValueHolder::class.java, "value", "getValue()Ljava/lang/Object;", 0, 0)
        assertEquals("EUR", value.get())
        assertEquals("EUR", (value as kotlin.reflect.KProperty0<*>).invoke())
        assertSame(value, value.computeReflected())
        // With 2 as the last argument, the result is the receiver's class name rather than a
        // stored value.
        val name = TypedProperty(KeyValuePair("k", null), KeyValuePair::class.java, "name", "getName()Ljava/lang/String;", 0, 2)
        assertEquals("KeyValuePair", name.invoke())
    }

    @Test
    fun propertyComparatorLetsTheFirstDifferingGetterDecide() {
        val byKey = Fn1 { (it as KeyValuePair).key }
        val byValue = Fn1 { (it as KeyValuePair).value }
        val pairs = listOf(KeyValuePair("b", "1"), KeyValuePair("a", "2"), KeyValuePair("a", null), KeyValuePair("a", "1"))
        val sorted = pairs.sortedWith(PropertyComparator(arrayOf(byKey, byValue)) as Comparator<KeyValuePair>)
        // Three pairs tie on key "a", so value decides among them, and null orders before "1".
        assertEquals(listOf("a" to null, "a" to "1", "a" to "2", "b" to "1"), sorted.map { it.key to it.value })
        // With no getters, every pair compares equal.
        assertEquals(0, PropertyComparator(arrayOf()).compare(pairs[0], pairs[1]))
        assertNotEquals(0, PropertyComparator(arrayOf(byValue)).compare(pairs[0], pairs[1]))
    }

    @Test
    fun binaryLambdaAdapterCallsTheBoundDispatcher() {
        val node = object : Node {}
        val request = object : Request {}
        // The dispatcher answers "sent" only for the exact node and request instances, so the
        // result shows that the adapter passes both through in order.
        val dispatcher = Dispatcher { n, r -> if (n === node && r === request) "sent" else "wrong" }
        val adapter = BinaryLambdaAdapter(2, dispatcher, Dispatcher::class.java, "dispatch", "dispatch(Lunnamed/Node;Lunnamed/Request;)Ljava/lang/Object;", 0)
        assertEquals("sent", adapter.invoke(node, request))
    }
}
