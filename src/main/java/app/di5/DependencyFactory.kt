package app.di5

import android.content.Context
import java.util.concurrent.TimeUnit
import coil3.ImageLoader
import coil3.disk.DiskCache
import coil3.memory.MemoryCache
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okio.Path.Companion.toOkioPath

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
                val builder = ImageLoader.Builder(context)
                // The network factory wraps a separate kind-1 factory, so the HTTP client is built
                // only when that factory is invoked.
                val networkFactory = OkHttpNetworkFetcherFactory(callFactory = { DependencyFactory(owner, 1).invoke() as OkHttpClient })
                builder.components { add(networkFactory) }
                // The memory cache (kind 2) and the disk cache (kind 3) each get their own factory
                // that shares this owner.
                builder.memoryCache { DependencyFactory(owner, 2).invoke() as MemoryCache }
                builder.diskCache { DependencyFactory(owner, 3).invoke() as DiskCache }
                return builder.build()
            }
            1 -> {
                val builder = OkHttpClient.Builder()
                val unit = TimeUnit.MILLISECONDS
                // The connect, read and write timeouts each get a 7000 ms (7 s) duration.
                builder.connectTimeout(7000L, unit)
                builder.readTimeout(7000L, unit)
                builder.writeTimeout(7000L, unit)
                builder.connectionPool(ConnectionPool(0, 5, TimeUnit.MINUTES))
                return builder.build()
            }
            2 -> {
                return MemoryCache.Builder().maxSizePercent(owner.provider.context, 0.25).build()
            }
            else -> {
                // Disk cache of 1 GiB in the "image_cache" folder of the cache directory
                val directory = owner.provider.context.cacheDir.resolve("image_cache").toOkioPath()
                // 1024L * 1024 * 1024 = 1,073,741,824 bytes.
                return DiskCache.Builder().directory(directory).maxSizeBytes(1024L * 1024 * 1024).build()
            }
        }
    }
}
