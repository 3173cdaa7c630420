package app.banner2

import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * A dependency whose members the tested path never calls: an interface as a proxy that fails on any call [answer]
 * does not take, a class left unbuilt.
 */
inline fun <reified T> unused(noinline answer: (Method, Array<out Any?>?) -> Any? = { method, _ ->
    error("${method.declaringClass.simpleName}.${method.name} is not used here")
}): T = if (T::class.java.isInterface) {
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method, args) } as T
} else {
    val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
    unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
}
