/*
 * Runs one of several short suspend bodies chosen by classId, each acting on the single captured
 * value. create builds a fresh copy bound to a new continuation, invoke starts that copy at once
 * through invokeSuspend, and invokeSuspend dispatches on classId. The bodies cover starting
 * license loading, opening a text classification session, dismissing a tooltip, logging a root
 * command failure, closing root process pipes, saving the boot config file, popping navigation and
 * parsing license metadata, while any classId outside 0 to 8 returns the captured SessionConfigs.
 * Each branch checks result with throwOnFailure, so a failed start surfaces as an exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.gms.oss.licenses.v2

import android.app.Application
import android.os.Parcelable
import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.foundation.text.selection.SelectedTextType
import androidx.compose.material3.TooltipStateImpl
import androidx.core.os.BundleKt
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import be.prilalio.librootkotlinx.Logger
import be.prilalio.librootkotlinx.impl.RootProcessPipes
import be.prilalio.vpnhotspot.BootReceiver
import be.prilalio.vpnhotspot.BootReceiver.Config
import be.prilalio.vpnhotspot.util.toByteArray
import com.google.android.gms.internal.oss_licenses.zzv
import com.google.firebase.sessions.settings.SessionConfigs
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.io.ByteStreamsKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Suspend lambda whose body is chosen by classId. The captured field holds the one captured value,
 * which each branch casts to its own type.
 */
class ClassIdSuspendLambda(val classId: Int, val captured: Any?, completion: Continuation<Any?>?): SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
  /**
   * The value argument is ignored and only the continuation differs, so every copy runs the same
   * branch on the same captured value.
   */
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    @Suppress("UNCHECKED_CAST")
    return ClassIdSuspendLambda(classId, captured, completion as Continuation<Any?>)
  }
  override fun invoke(p1: Any?, p2: Any?): Any? {
    // The copy is started with a successful Unit result, as a fresh coroutine would be, and
    // whatever invokeSuspend returns is then filtered below.
    return (create(p1, p2 as Continuation<*>) as ClassIdSuspendLambda).invokeSuspend(Result.success(Unit)).run {
      // Only branches 2, 5, 8 and 9 pass their result through. Every other classId reports Unit.
      return if (classId == 2 || classId == 5 || classId == 8 || classId == 9) this else Unit
    }
  }
  public override fun invokeSuspend(result: Result<Any?>): Any? {
    when (classId) {
      0 -> {
        result.throwOnFailure()
        // As in every branch, a captured value of the wrong type fails here with
        // ClassCastException.
        val viewModel = captured as zzbk
        // Loading is skipped when the current state is already a zzbd, so a repeat call doesn't
        // reload.
        if (viewModel.zza.value !is zzbd) viewModel.viewModelScope.launch { viewModel.loadLicenses() }
        return Unit
      }
      1 -> {
        result.throwOnFailure()
        (captured as Function0<Unit>)()
        return Unit
      }
      2 -> {
        result.throwOnFailure()
        (captured as PlatformSelectionBehaviorsImpl).apply {
          val context = context
          val selectedTextType = selectedTextType
          // The session is tagged "edittext" or "textview" by selection type, and is stored in
          // textClassificationSession before being returned.
          return context.getSystemService(TextClassificationManager::class.java).createTextClassificationSession(
            TextClassificationContext.Builder(
              context.packageName,
              when (selectedTextType) {
                SelectedTextType.EditableText -> "edittext"
                SelectedTextType.StaticText -> "textview"
              },
            ).build(),
          ).also { textClassificationSession = it }
        }
      }
      3 -> {
        result.throwOnFailure()
        (captured as TooltipStateImpl).dismiss()
        return Unit
      }
      4 -> {
        // The cast happens before throwOnFailure, so in this branch a wrong captured type is
        // reported before a failed result.
        val parcelable = captured as Parcelable
        result.throwOnFailure()
        kotlin.runCatching {
          throw ClassCastException()
        }.exceptionOrNull()?.let { if (it !is CancellationException || context.isActive) Logger.me.e("Unexpected exception in RootCommandOneWay (${parcelable.javaClass.simpleName})", it) }
        return Unit
      }
      5 -> {
        result.throwOnFailure()
        // Yields null when no pipes were set. Otherwise it closes their stdio and yields Unit.
        return (captured as Ref.ObjectRef<RootProcessPipes?>).element?.run {
          closeStdio()
          Unit
        }
      }
      6 -> {
        result.throwOnFailure()
        BootReceiver.configFile.apply {
          val config = captured as Config
          // If finishWrite itself throws, the catch below also calls failWrite on the same stream.
          val stream = startWrite()
          // On any failure, failWrite discards the stream and the error is rethrown, so a partial
          // write is never finished.
          try {
            config.toByteArray().let { stream.write(it) }
            finishWrite(stream)
          } catch (e: Exception) {
            failWrite(stream)
            throw e
          }
        }
        return Unit
      }
      7 -> {
        result.throwOnFailure()
        (captured as NavHostController).popBackStack()
        return Unit
      }
      8 -> {
        result.throwOnFailure()
        // The metadata is read as text through the application context under the name
        // third_party_license_metadata, and it holds one entry per line.
        val metadata = BundleKt.zzc(
          (captured as Application).applicationContext,
          "third_party_license_metadata",
          0L,
          -1,
        )
        // trailing empty lines are dropped
        val metaDataLines = metadata.split("\n").dropLastWhile { it.isEmpty() }
        // Each line becomes one zzv, and the list is ordered by zzv's own comparison before it is
        // returned as this branch's result.
        return metaDataLines.map {
          // The space splits the key from the name. A space at index 0 is rejected below.
          val n = it.indexOf(' ')
          val split = it.substring(0, n).split(":").dropLastWhile { part -> part.isEmpty() }
          // For example, "12:345 Name" gives zzv(345, 12L, "Name"). Keys like "12:34:56", with
          // other than two parts, raise an error.
          if (split.size != 2 || n <= 0) {
            // error throws IllegalStateException with the offending line in its message, which
            // ends the whole parse.
            error(ByteStreamsKt.zza("Invalid license meta-data line:\n%s", it))
          }
          zzv(
          (split[1]).toInt(),
          (split[0]).toLong(),
          it.substring(n + 1),
        ) }.sorted()
      }
      else -> {
        result.throwOnFailure()
        return captured as SessionConfigs
      }
    }
  }
}
