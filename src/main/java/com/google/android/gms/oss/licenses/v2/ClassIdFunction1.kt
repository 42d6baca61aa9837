@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.gms.oss.licenses.v2

import android.content.ActivityNotFoundException
import androidx.compose.foundation.text.KeyCommand
import androidx.compose.foundation.text.platformDefaultKeyMapping
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.runtime.CancellationHandle
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl.PointerEventHandlerCoroutine
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.layout.findRootCoordinates
import be.prilalio.vpnhotspot.App
import com.google.android.gms.measurement.internal.zzw
import com.google.firebase.analytics.ParametersBuilder
import kotlin.coroutines.resume
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.CancellableContinuationImpl

/**
 * Single-argument callback whose action is chosen by classId. zza holds the captured value that
 * each branch casts.
 */
class ClassIdFunction1(val classId: Int, val zza: Any?): Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    when (classId) {
      0 -> {
          (zza as SnapshotStateList<zze>).add(zze((p1 as Int)))
          return Unit
        }
      1 -> {
        (p1 as Matrix).let { matrix ->
          (zza as LayoutCoordinates).let { if (it.isAttached) it.findRootCoordinates()
            .transformFrom(it, matrix) }
          return Unit
        }
      }
      2 -> {
        // Returns true only after copying on a COPY key. Other keys return false and stay
        // unconsumed.
        return (zza as SelectionManager).run { if (platformDefaultKeyMapping
            .map(p1 as KeyEvent) == KeyCommand.COPY) {
          copy()
          true
        } else false }
      }
      3 -> {
        (zza as CancellationHandle).cancel()
        return Unit
      }
      4 -> {
        (zza as PointerEventHandlerCoroutine).apply {
          // The awaiter is cancelled with the given cause and then cleared, so a later call finds
          // nothing to cancel.
          pointerAwaiter?.cancel((p1 as Throwable))
          pointerAwaiter = null
          return Unit
        }
      }
      5 -> {
        (p1 as PlacementScope).apply {
          (zza as Placeable).placeRelative(0, 0)
          return Unit
        }
      }
      6 -> {
        (p1 as ParametersBuilder).zza.putString("message",
          (zza as ActivityNotFoundException).toString())
        return Unit
      }
      7 -> {
        // Swallowing the exception makes repeated unregister calls harmless.
        try {
          App.app.unregisterReceiver((zza as zzw))
        } catch (e: IllegalArgumentException) {
          // the receiver was not registered
        }
        return Unit
      }
      8 -> {
        return (zza as List<*>).get((p1 as Number).toInt())
      }
      else -> {
        (zza as CancellableContinuationImpl<Unit>).resume(Unit)
        return Unit
      }
    }
  }
}
