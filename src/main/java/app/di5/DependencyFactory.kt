package app.di5

import android.content.Context
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.internal.Util

class DependencyFactory(
    val owner: LazyDependencies,
    val kind: Int
) : () -> Any {
    // kind selects the dependency built: 0 the loader, 1 the HTTP client,
    // 2 the in-memory cache, anything else the disk cache
    override fun invoke(): Any {
        // Every call builds a new instance, so each kind should be invoked through a single holder
        // to get one shared object.
        when (kind) {
            0 -> {
                val context = owner.provider.context
                val builder = L7.s(context)
                val firstList = ArrayList<Any>()
                val secondList = ArrayList<Any>()
                val thirdList = ArrayList<Any>()
                val factoryList = ArrayList<Any>()
                val lastList = ArrayList<Any>()
                // The network factory wraps a separate kind-1 factory, so the HTTP client is built
                // only when that factory is invoked.
                val networkFactory = W4.k(B.O_2(DependencyFactory(owner, 1), 19))
                factoryList.add(B.y_2(networkFactory, M4.x_2::class, 7))
                builder.e = M4.d_2(
                    W4.g_2.A0(firstList),
                    W4.g_2.A0(secondList),
                    W4.g_2.A0(thirdList),
                    W4.g_2.A0(factoryList),
                    W4.g_2.A0(lastList),
                )
                builder.b = a5.e_2.a(builder.b as a5.e_2, null, 16367)
                // The memory cache (kind 2) and the disk cache (kind 3) each get their own factory
                // that shares this owner.
                builder.c = T9.n_2.b(DependencyFactory(owner, 2))
                builder.b = a5.e_2.a(builder.b as a5.e_2, null, 16351)
                builder.d = T9.n_2.b(DependencyFactory(owner, 3))

                // Falls back to default lazies and an empty registry where nothing was set
                val currentDefaults = builder.b as a5.e_2
                val extras = builder.f as M4.i_2
                val defaults = a5.e_2.a(currentDefaults, M4.j_2(W4.g_2.B0(extras.a)), 8191)
                val memoryCacheLazy = builder.c as T9.x_2? ?: T9.n_2.b(B.O_2(builder, 7))
                val diskCacheLazy = builder.d as T9.x_2? ?: T9.n_2.b(M4.m_2(0))
                val empty = emptyList<Any>()
                val registry = builder.e as M4.d_2? ?: M4.d_2(empty, empty, empty, empty, empty)

                // Combines the builder's context, the merged defaults, both cache holders and the
                // component registry into the loader.
                return M4.v_2(M4.q_2(builder.a_4 as Context, defaults, memoryCacheLazy, diskCacheLazy, registry))
            }
            1 -> {
                val builder = OkHttpClient.Builder()
                val unit = TimeUnit.MILLISECONDS
                // These three builder fields each get a 7000 ms (7 s) duration.
                builder.s = Util.b(7000L, unit)
                builder.t = Util.b(7000L, unit)
                builder.u = Util.b(7000L, unit)
                builder.b = ConnectionPool(0)
                return OkHttpClient(builder)
            }
            2 -> {
                return U3.o_2(4, false).s(0.25, owner.provider.context).l()
            }
            else -> {
                // Disk cache of 1 GiB in the "image_cache" folder of the cache directory
                val directory = j8.d_2.u(owner.provider.context.cacheDir.resolve("image_cache"))
                // 1024L * 1024 * 1024 = 1,073,741,824 bytes.
                return Q4.i_2(1024L * 1024 * 1024, dc.p_2.a, directory, EmptyCoroutineContext)
            }
        }
    }
}
