/*
 * SharingConfig gives four loosely typed fields different meanings depending on which constructor
 * or setup method prepared the instance. Around a Paint, it maps small integer codes to Paint cap,
 * join and style values and keeps the last blend mode, filter and shader. Around a
 * TransformedTextFieldState, it counts nested batch edits and applies queued buffer edits when the
 * outermost batch ends. Around a CharSequence, it shows the text on the main thread, through the
 * shared compose handler or else as a Toast. Each method casts upstream to the type it expects, so
 * it only suits the matching role.
 */
package kotlinx.coroutines.flow

import android.graphics.Paint
import android.graphics.Shader
import android.os.Looper
import android.widget.Toast

import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.ImeEditCommandScope
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState
import androidx.compose.foundation.text.input.internal.undo.TextFieldEditUndoBehavior
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.WrapperVerificationHelperMethods
import androidx.compose.ui.text.TextRange

import be.prilalio.vpnhotspot.App
import be.prilalio.vpnhotspot.util.Services
import be.prilalio.vpnhotspot.widget.SmartSnackbar

import com.google.android.gms.dynamite.zzj
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function1
import kotlin.math.round

import kotlinx.coroutines.channels.BufferOverflow

class SharingConfig() : ImeEditCommandScope {
    /**
     * Holds the wrapped object: a Paint, a CharSequence, a TransformedTextFieldState, or the
     * ShapeAppearanceModel built by initialize.
     */
    var upstream: Any? = null
    var onBufferOverflow: Any? = null
    /**
     * Reused as the cached blend mode for a Paint, as the Toast duration for text, and as the
     * batch-edit nesting depth for the edit scope.
     */
    var extraBufferCapacity = 0
    var context: Any? = null

    constructor(extraBufferCapacity: Int, context: CoroutineContext, onBufferOverflow: BufferOverflow,
                upstream: Flow<*>) : this() {
        this.upstream = upstream
        this.extraBufferCapacity = extraBufferCapacity
        this.onBufferOverflow = onBufferOverflow
        this.context = context
    }

    constructor(upstream: Paint) : this() {
        this.upstream = upstream
        // Starts the blend-mode cache at 3, so setBlendMode_s9anfk8(3) on a fresh instance returns
        // before touching the Paint.
        extraBufferCapacity = 3
    }

    constructor(upstream: CharSequence) : this() {
        this.upstream = upstream
        // Becomes the Toast duration if showOnMain falls back to a Toast.
        extraBufferCapacity = Toast.LENGTH_LONG
    }

    /**
     * Get [Paint.Cap].
     */
    fun getStrokeCap_KaPHkGw() = when ((upstream as Paint).strokeCap) {
        // Codes 0, 1 and 2 match the codes setStrokeCap_BeK7IIE accepts, so a get followed by a
        // set keeps the cap; any other cap reads as 0.
        Paint.Cap.BUTT -> 0
        Paint.Cap.ROUND -> 1
        Paint.Cap.SQUARE -> 2
        else -> 0
    }

    /**
     * Get [Paint.Join].
     */
    fun getStrokeJoin_LxFBmk8() = when ((upstream as Paint).strokeJoin) {
        Paint.Join.MITER -> 0
        Paint.Join.ROUND -> 1
        Paint.Join.BEVEL -> 2
        else -> 0
    }

    /**
     * Set [Paint.Cap].
     */
    fun setStrokeCap_BeK7IIE(cap: Int) = (upstream as Paint).setStrokeCap(when (cap) {
        // Every code except 1 and 2, including negatives, gives BUTT.
        1 -> Paint.Cap.ROUND
        2 -> Paint.Cap.SQUARE
        else -> Paint.Cap.BUTT
    })

    /**
     * Set [Paint.Join].
     */
    fun setStrokeJoin_Ww9F2mQ(join: Int) = (upstream as Paint).setStrokeJoin(when (join) {
        // Codes outside 0 to 2 fall back to MITER, the same as 0.
        0 -> Paint.Join.MITER
        1 -> Paint.Join.ROUND
        2 -> Paint.Join.BEVEL
        else -> Paint.Join.MITER
    })

    /**
     * Set [Paint]'s stroke width.
     */
    fun setStrokeWidth(strokeWidth: Float) = (upstream as Paint).setStrokeWidth(strokeWidth)

    /**
     * Set [Paint]'s style.
     */
    fun setStyle_k9PVt8s(style: Int) = (upstream as Paint).setStyle(when (style) {
        // Only 1 selects STROKE; 0 and every other value give FILL.
        1 -> Paint.Style.STROKE
        else -> Paint.Style.FILL
    })

    /**
     * Set [Paint]'s alpha.
     */
    fun setAlpha(alpha: Float) = (upstream as Paint).setAlpha(round(alpha * 255f).toInt())

    /**
     * Set [Paint]'s blend mode.
     */
    fun setBlendMode_s9anfk8(blendMode: Int) {
        // Skips the Paint call when the mode equals the cached value; calling with 5 twice reaches
        // the helper only once.
        if (extraBufferCapacity == blendMode) return
        extraBufferCapacity = blendMode

        WrapperVerificationHelperMethods.setBlendMode_GB0RdKg(upstream as Paint, blendMode)
    }

    /**
     * Set [Paint]'s color.
     */
    fun setColor_8_81llA(color: Long) = WrapperVerificationHelperMethods.setColor_4WTKRHQ(upstream as Paint, color)

    /**
     * Set [Paint]'s filter quality.
     */
    fun setFilterQuality_vDHp3xo(filterQuality: Int) = (upstream as Paint).setFilterBitmap(filterQuality != 0)

    /**
     * Set [Paint]'s color filter.
     */
    fun setColorFilter(colorFilter: ColorFilter?) {
        // The Compose filter is kept in context, while the Paint only receives its native form.
        context = colorFilter
        (upstream as Paint).setColorFilter(colorFilter?.nativeColorFilter)
    }

    /**
     * Set the [Paint]'s shader.
     */
    fun setShader(shader: Shader?) {
        onBufferOverflow = shader
        (upstream as Paint).setShader(shader)
    }

    /**
     * Uses the length of the buffer that endBatchEdit stored in onBufferOverflow when one is
     * present; otherwise it uses the visual text length.
     */
    override val transformedLength: Int get() = (onBufferOverflow as TextFieldBuffer?)?.length
        ?: (upstream as TransformedTextFieldState).visualText.text.length

    override fun mapToTransformed(range: TextRange): TextRange {
        val upstream = upstream as TransformedTextFieldState
        // Ranges pass through unchanged when there is no codepoint transformation.
        return if (upstream.codepointTransformation == null) range
        else upstream.mapToTransformed(range)
    }
    override fun mapFromTransformed(range: TextRange): TextRange {
        val upstream = upstream as TransformedTextFieldState
        return if (upstream.codepointTransformation == null) range
        else upstream.mapFromTransformed(range)
    }

    /**
     * Each call lowers the nesting depth and returns true while an outer batch is still open. With
     * a depth of 2, the first call returns true; the second drops it to 0, runs the queued edits
     * and returns false.
     */
    override fun endBatchEdit(): Boolean {
        val upstream = upstream as TransformedTextFieldState
        val context = context as MutableVector<Function1<TextFieldBuffer, Unit>>
        // The depth is lowered even when the queue is empty; in that case reaching 0 commits
        // nothing.
        if (--extraBufferCapacity == 0 && context.isNotEmpty()) {
            val textFieldState = upstream.textFieldState
            val inputTransformation = upstream.inputTransformation
            // Clearing before the queued edits run means the tracker afterwards records only this
            // batch's changes.
            textFieldState.mainBuffer.changeTracker.clearChanges()
            val textFieldBuffer = textFieldState.mainBuffer
            // Storing the buffer lets transformedLength report its length from now on.
            if (upstream.codepointTransformation == null) onBufferOverflow = textFieldBuffer
            // Queued edits run in the order they were queued, all on the same main buffer.
            context.forEach { it(textFieldBuffer) }
            upstream.updateWedgeAffinity(textFieldBuffer)
            textFieldState.commitEditAsUser(inputTransformation, false, TextFieldEditUndoBehavior.MergeIfPossible)
            textFieldState.isUserCommit = true
            textFieldState.isSuggestionSelected = textFieldState.mainBuffer.suggestionSelected

            // Emptying the queue keeps the next batch from running these edits again.
            context.clear()
        }
        return extraBufferCapacity > 0
    }

    fun initialize() {
        // All four corners get a rounded treatment of size 0, and all four edges get zzj(1).
        upstream = ShapeAppearanceModel().apply {
            topLeftCorner = RoundedCornerTreatment()
            topRightCorner = RoundedCornerTreatment()
            bottomRightCorner = RoundedCornerTreatment()
            bottomLeftCorner = RoundedCornerTreatment()
            topLeftCornerSize = AbsoluteCornerSize(0f)
            topRightCornerSize = AbsoluteCornerSize(0f)
            bottomRightCornerSize = AbsoluteCornerSize(0f)
            bottomLeftCornerSize = AbsoluteCornerSize(0f)
            topEdge = zzj(1)
            rightEdge = zzj(1)
            bottomEdge = zzj(1)
            leftEdge = zzj(1)
        }
        // Both ten-slot arrays start with every entry null.
        onBufferOverflow = arrayOfNulls<IntArray>(10)
        context = arrayOfNulls<ShapeAppearanceModel>(10)
    }

    fun show() {
        // Calls showOnMain directly on the main looper; from any other thread it is posted to the
        // main handler.
        if (Looper.myLooper() == Looper.getMainLooper()) showOnMain() else Services.mainHandler.post {
            showOnMain()
        }
    }
    fun showOnMain() {
        val text = upstream as CharSequence
        // The request carries the text, an optional second CharSequence from onBufferOverflow and
        // an optional callback from context.
        val request = SmartSnackbar.Request(
                text,
                onBufferOverflow as CharSequence?,
                context as (() -> Unit)?)
        // Returns only when the handler exists and returns true; a missing handler or a false
        // result falls through to the Toast.
        composeHandler?.invoke(request)?.also { if (it) return }
        Toast.makeText(App.app, text, extraBufferCapacity).show()
    }

    /**
     * composeHandler is a single static slot shared by every instance, so setting it changes how
     * all later messages are shown.
     */
    companion object {
        /**
         * Compose snackbar bridge; returns true if it handled the request, otherwise a toast is shown.
         */
        @JvmField
        var composeHandler: ((SmartSnackbar.Request) -> Boolean)? = null
    }
}
