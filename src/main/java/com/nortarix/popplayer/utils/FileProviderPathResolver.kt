/*
 * Turns a content Uri served by a FileProvider into an absolute file path. It finds an installed
 * package whose provider authority matches the Uri, then calls FileProvider's non-public
 * path-strategy methods by reflection. It returns null for a null Uri, when nothing matches, or
 * when any step throws, and errors are only logged. Because it lists every installed package with
 * its providers, it is marked for worker threads.
 */
package com.nortarix.popplayer.utils

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.annotation.WorkerThread
import androidx.core.content.FileProvider
import java.io.File

internal object FileProviderPathResolver {

    @WorkerThread
    fun getPathFromUri(context: Context, uri: Uri?): String? {

        if (uri == null)
            return null

        try {
            val packages = context.packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS)
                    ?: return null

            // A Uri without an authority makes the !! throw here; the outer catch logs it and the
            // method returns null.
            LogUtils.log("authority run: " + uri.authority!!)

            for (pi in packages) {
                val providers = pi.providers ?: continue

                for (pvi in providers) {
                    if (uri.authority != pvi.authority) continue

                    try {
                        // getPathStrategy is invoked with a null receiver as a static method,
                        // building the strategy from the context and authority.
                        val pathStrategyMethod = FileProvider::class.java.getDeclaredMethod("getPathStrategy",
                                Context::class.java, String::class.java)
                        pathStrategyMethod.isAccessible = true
                        val pathStrategy = pathStrategyMethod.invoke(null, context, uri.authority)
                        if (pathStrategy != null) {
                            val clazz = Class.forName(FileProvider::class.java.name + "\$PathStrategy")
                            val mtd = clazz.getDeclaredMethod("getFileForUri", Uri::class.java)
                            mtd.isAccessible = true
                            // getFileForUri maps the Uri path back to a File under the provider's
                            // configured roots; any non-File result falls through to the next
                            // package.
                            val obj = mtd.invoke(pathStrategy, uri)
                            if (obj is File)
                                return obj.absolutePath
                        }
                    } catch (e: Exception) {
                        LogUtils.log("error: " + e.message)
                    }
                    // 每个包只处理第一个匹配的 provider
                    break
                }
            }
        } catch (e: Exception) {
            LogUtils.log("error: " + e.message)
        }

        return null
    }
}
