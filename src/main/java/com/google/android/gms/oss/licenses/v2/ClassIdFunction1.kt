/*
 * Bundles ten single-argument callbacks into one Function1, chosen by classId, each casting
 * captured and its argument p1 to the types that branch expects. Branch 2 returns a Boolean and
 * branch 8 a list element; all the others return Unit.
 */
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
 * Single-argument callback whose action is chosen by classId. The captured field holds the value
 * that each branch casts.
 */
class ClassIdFunction1(val classId: Int, val captured: Any?): Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    // Ids 0 to 8 match a branch; any other value takes the else branch, which resumes the captured
    // continuation with Unit.
    when (classId) {
      // p1 must be an Int; it is wrapped in a new zze appended to the end of the state list.
      0 -> {
          (captured as SnapshotStateList<zze>).add(zze((p1 as Int)))
          return Unit
        }
      // transformFrom rewrites matrix in place into the transform from the captured coordinates to
      // the root; when detached, matrix is left as it came in.
      1 -> {
        (p1 as Matrix).let { matrix ->
          (captured as LayoutCoordinates).let { if (it.isAttached) it.findRootCoordinates()
            .transformFrom(it, matrix) }
          return Unit
        }
      }
      2 -> {
        // Returns true only after copying on a COPY key. Other keys return false and stay
        // unconsumed.
        return (captured as SelectionManager).run { if (platformDefaultKeyMapping
            .map(p1 as KeyEvent) == KeyCommand.COPY) {
          copy()
          true
        } else false }
      }
      3 -> {
        (captured as CancellationHandle).cancel()
        return Unit
      }
      4 -> {
        (captured as PointerEventHandlerCoroutine).apply {
          // The awaiter is cancelled with the given cause and then cleared, so a later call finds
          // nothing to cancel.
          pointerAwaiter?.cancel((p1 as Throwable))
          pointerAwaiter = null
          return Unit
        }
      }
      // placeRelative mirrors the position in right-to-left layouts, which for offset 0,0 still
      // places the child at the start edge.
      5 -> {
        (p1 as PlacementScope).apply {
          (captured as Placeable).placeRelative(0, 0)
          return Unit
        }
      }
      // Throwable.toString gives the class name, then a colon and the message when one exists.
      6 -> {
        (p1 as ParametersBuilder).zza.putString("message",
          (captured as ActivityNotFoundException).toString())
        return Unit
      }
      7 -> {
        // Swallowing the exception makes repeated unregister calls harmless.
        try {
          App.app.unregisterReceiver((captured as zzw))
        } catch (e: IllegalArgumentException) {
          // the receiver was not registered
        }
        return Unit
      }
      // A Number index is truncated, so 2.9 reads index 2; an index outside the list throws
      // IndexOutOfBoundsException.
      8 -> {
        return (captured as List<*>).get((p1 as Number).toInt())
      }
      else -> {
        (captured as CancellableContinuationImpl<Unit>).resume(Unit)
        return Unit
      }
    }
  }
}
