package app.socket

import android.content.Context
import android.os.Build
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prilatix.NativeBridge
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import reporting.FipsErrorReporter

object OpenSslFipsManager : KoinComponent {
    /**
     * Written once extraction finishes and stays empty if it fails before then. Volatile makes the
     * write visible to other threads.
     */
    @Volatile
    var modulesPath: String = ""
        private set

    /**
     * Resolved through Koin on the first access to value.
     */
    private val reporterLazy: Lazy<FipsErrorReporter> = inject()

    /**
     * Signals if initialization has been attempted.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Used to make subsequent calls wait until native initialization is finished.
     */
    private val initLatch = CountDownLatch(1)

    /**
     * Allows the failure to be reported again for this instance if it previously failed.
     */
    fun clearReportedInstance(instanceName: String) {
        reporterLazy.value.clearReported(instanceName)
    }

    /**
     * Runs native FIPS setup at most once per process. Later callers block until that attempt ends
     * and then read the native state. Returns whether FIPS is enabled, and reports failure against
     * the given instance.
     */
    fun enableFips(
        context: Context,
        instanceName: String,
    ): Boolean {
        // Use compareAndSet to ensure the initialization logic is called only once.
        if (initialized.compareAndSet(false, true)) {
            try {
                Log.d("OpenSSLFipsManager", "Attempting to initialize OpenSSL FIPS module...")
                // The files must be on disk before the native call, which is given filesDir as its
                // base.
                extractAssets(context)
                val result = NativeBridge.enableFips(context.filesDir.toString())
                if (result) {
                    Log.i("OpenSSLFipsManager", "OpenSSL FIPS module successfully initialized and enabled.")
                } else {
                    Log.e("OpenSSLFipsManager", "Failed to enable FIPS mode in native layer.")
                    reporterLazy.value.reportError(context, instanceName, "Failed to enable FIPS mode in native layer.")
                }
                // The finally block still counts the latch down after this return, so waiting
                // threads are released.
                return result
            } catch (e: Exception) {
                Log.e("OpenSSLFipsManager", "Exception during OpenSSL FIPS initialization", e)
                reporterLazy.value.reportError(context, instanceName, "Exception during OpenSSL FIPS initialization")

                FirebaseCrashlytics.getInstance().apply {
                    // The failure is also recorded in Crashlytics, and false is returned instead
                    // of the exception being rethrown.
                    recordException(e)
                }
                return false
            } finally {
                // Ensure the latch is always counted down once the first init block is done.
                initLatch.countDown()
            }
        } else {
            // Another, calling thread has won the race to initialize.
            // Wait here until it's done.
            initLatch.await()

            // The init is complete, so we can safely get the final result.
            val result = NativeBridge.isFipsEnabled()
            // Each waiting caller reports against its own instance. The reporter drops repeat
            // reports for the same name.
            if (!result) {
                reporterLazy.value.reportError(context, instanceName, "Failed to enable FIPS mode in native layer.")
            }
            return result
        }
    }

    /**
     * Whether FIPS mode can be used for the instance: the native module set up (once) and enabled.
     * Without the native libraries it is not.
     */
    fun isFipsAvailable(context: Context, instanceName: String): Boolean =
        try {
            enableFips(context, instanceName)
        } catch (e: LinkageError) {
            false
        }

    private fun extractAssets(context: Context) {
        val assetManager = context.assets
        val destDir = File(context.filesDir, "openssl")
        val modulesDir = File(destDir, "modules").apply { mkdirs() }
        // The device's primary ABI picks the asset folder, for example openssl/arm64-v8a/fips.so.
        val sourceDir = Build.SUPPORTED_ABIS.first()

        val filesToCopy = listOf("fips.so", "fipsmodule.cnf")

        for (assetName in filesToCopy) {
            val assetPath = "openssl/$sourceDir/$assetName"
            val outFile = File(modulesDir, assetName)

            // Config files get placeholder substitution, while the module is copied byte for byte.
            if (assetName.endsWith(".cnf")) {
                copyConfig(context, assetPath, modulesDir, outFile)
            } else {
                outFile.parentFile?.mkdirs()

                // Overwrites any copy left by an earlier run.
                assetManager.open(assetPath).use { inputStream ->
                    FileOutputStream(outFile).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }

                // Ensure modules are marked as executable
                outFile.setExecutable(true, /* ownerOnly= */ false)
            }
        }

        // Copy and process the main openssl.cnf file
        val mainConfigAsset = "openssl/openssl.cnf"
        val mainConfigOut = File(destDir, "openssl.cnf")

        // Written beside the modules folder, with its placeholder also pointed at that folder.
        copyConfig(context, mainConfigAsset, modulesDir, mainConfigOut)

        // Copy cacert.pem
        val cacertFile = File(context.filesDir, "cacert.pem")

        context.assets.open("cacert.pem").use { inputStream ->
            FileOutputStream(cacertFile).use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }

        // Holds the cacert.pem file path, set only after every copy has succeeded.
        modulesPath = cacertFile.path
    }

    private fun copyConfig(
        context: Context,
        assetPath: String,
        modulesDir: File,
        outFile: File,
    ) {
        // Reads the whole asset as UTF-8 text.
        val configText = context.assets.open(assetPath).bufferedReader().use { it.readText() }
        // Point the config at the extracted modules directory
        val updatedConfig = configText.replace("{modules_dir}", modulesDir.path)

        // Ensure directories exist before writing
        outFile.parentFile?.mkdirs()

        // Every occurrence of the placeholder has been replaced, and any existing file is
        // overwritten.
        outFile.writeText(updatedConfig)
    }
}
