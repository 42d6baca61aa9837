/*
 * Builds suspend blocks and flows that feed callback, service and network sources into Compose
 * state or shared flows. Most return an unstarted lambda, so the caller picks the scope and when
 * it runs. Failures are logged or passed to a callback instead of being thrown. The file-level
 * suppression allows the reference to the coroutines-internal NO_VALUE.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.gms.oss.licenses.v2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import be.prilalio.vpnhotspot.root.WifiApCommands
import be.prilalio.vpnhotspot.ui.apconfiguration.ApConfigurationTarget
import com.google.android.gms.internal.oss_licenses.zzv
import com.google.firebase.sessions.settings.RemoteSettingsFetcher
import java.io.BufferedReader
import java.io.InputStreamReader
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.NO_VALUE
import org.json.JSONObject
import timber.log.Timber

/**
 * With a null license the block does nothing, so licenseText keeps whatever it held before.
 */
fun loadLicenseText(
    license: zzv?,
    loader: zzbk,
    licenseText: MutableState<String?>,
): suspend CoroutineScope.() -> Unit = {
    if (license != null) licenseText.value = loader.zzc(license)
}

fun softApCallbackState(
    lifecycleOwner: LifecycleOwner,
    target: ApConfigurationTarget,
): suspend ProduceStateScope<Any?>.() -> Unit = {
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // temporary hotspots on API 33+ are reported through the local-only hotspot relay
        val callbacks = if (target == ApConfigurationTarget.Temporary && Build.VERSION.SDK_INT >= 33) {
            WifiApCommands.localOnlyHotspotSoftApCallbackRelay.flow(true).catch { Timber.w(it) }
        } else WifiApCommands.softApCallbackRelay.flow(true)
        // A relay error is logged and ends this collection instead of propagating, so value keeps
        // the last callback received.
        callbacks.catch { Timber.w(it) }.collect {
            value = it
        }
    }
}

/**
 * Binding starts when the flow is collected. Cancelling the collector leaves awaitClose, and the
 * finally block then unbinds the connection.
 */
fun bindServiceFlow(context: Context, intent: Intent): Flow<IBinder?> = callbackFlow {
    val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // trySend does not suspend, so the binder callback returns at once. disconnects are
            // sent as null, so collectors can tell when the binder is lost.
            trySend(service)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            trySend(null)
        }
    }
    try {
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        awaitClose { }
    } finally {
        context.unbindService(connection)
    }
}

/**
 * Sends a GET to the fetcher's settings URL. A 200 body is parsed into a JSONObject for onSuccess.
 * Any other code is passed to onFailure as text, so a 404 gives "Bad response code: 404".
 */
fun fetchSettings(
    fetcher: RemoteSettingsFetcher,
    headerOptions: Map<String, String>,
    onSuccess: suspend (JSONObject) -> Unit,
    onFailure: suspend (String) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    try {
        val connection = fetcher.settingsUrl().openConnection() as HttpsURLConnection
        connection.requestMethod = "GET"
        connection.setRequestProperty("Accept", "application/json")
        // These are set after Accept, and setRequestProperty replaces an existing key, so an
        // Accept entry in headerOptions wins.
        for ((key, value) in headerOptions) connection.setRequestProperty(key, value)
        val responseCode = connection.responseCode
        if (responseCode == HttpsURLConnection.HTTP_OK) {
            val inputStream = connection.inputStream
            val reader = BufferedReader(InputStreamReader(inputStream))
            val builder = StringBuilder()
            while (true) {
                // readLine strips line terminators, so the joined body has no newlines. This does
                // not affect JSON parsing.
                val line = reader.readLine() ?: break
                builder.append(line)
            }
            reader.close()
            inputStream.close()
            onSuccess(JSONObject(builder.toString()))
        } else {
            onFailure("Bad response code: $responseCode")
        }
    } catch (e: Exception) {
        // This also catches JSON parse errors and exceptions thrown by onSuccess. When the message
        // is null, toString is used instead.
        onFailure(e.message ?: e.toString())
    }
}

/**
 * Drives shared from upstream according to started. Lazily waits for the first subscriber and then
 * never stops.
 */
fun <T> shareUpstream(
    started: SharingStarted,
    upstream: Flow<T>,
    shared: MutableSharedFlow<T>,
    initialValue: Any?,
): suspend CoroutineScope.() -> Unit = {
    when {
        // The identity checks match only the built-in singletons. Any other policy goes through
        // its command flow.
        started === SharingStarted.Eagerly -> upstream.collect(shared)
        started === SharingStarted.Lazily -> {
            shared.subscriptionCount.first { it > 0 }
            upstream.collect(shared)
        }
        else -> started.command(shared.subscriptionCount)
            .distinctUntilChanged()
            .collectLatest { command ->
                when (command) {
                    // This collection runs until collectLatest cancels it on the next distinct
                    // command. distinctUntilChanged keeps a repeated START from restarting
                    // upstream.
                    SharingCommand.START -> upstream.collect(shared)
                    // The cancellation of the running START block already stopped upstream, so
                    // there is nothing left to do here.
                    SharingCommand.STOP -> { }
                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                        // With no initial value the replay cache is cleared. Otherwise
                        // initialValue is emitted again, so new subscribers see it instead of
                        // stale data.
                        if (initialValue === NO_VALUE) {
                            shared.resetReplayCache()
                        } else {
                            @Suppress("UNCHECKED_CAST")
                            shared.tryEmit(initialValue as T)
                        }
                    }
                }
            }
    }
}
