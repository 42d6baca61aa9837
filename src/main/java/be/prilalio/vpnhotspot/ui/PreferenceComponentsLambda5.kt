/*
 * Holds the arguments for one of two composable bodies and runs it when invoked with a composer
 * and flags. Kind 0 only replays PreferenceRow with its captured values. Kind 1 draws a dialog
 * body: it emits a vertical layout node by hand and puts the message text in it. It then adds an
 * outlined text field whose label, placeholder, trailing content, length filter and line limits
 * are each switched on by which captured values are present. The kinds share fields, so each
 * constructor fixes both the kind and what every slot means.
 */
package be.prilalio.vpnhotspot.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.FillWholeMaxWidth
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.FilterChain
import androidx.compose.foundation.text.input.MaxLengthFilter
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.`MenuKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldLabelPosition
import androidx.compose.material3._localMaterialTheme
import androidx.compose.material3.getValue
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.AnnotatedString
import be.prilalio.vpnhotspot.ui.apconfiguration.TextSwitchApRowLambda15

class PreferenceComponentsLambda5 : Function2<Any?, Any?, Any?> {
    // 0 restarts PreferenceRow, 1 renders the text field dialog content
    val kind: Int
    /**
     * Kind 0 keeps the row title here, and kind 1 keeps the optional field label.
     */
    val text: String?
    val target: Any?
    val number: Int?
    val accent: Any?
    val detail: String?
    val body: Any?
    val enabled: Boolean
    /**
     * In kind 0, option and action hold the second content slot and the click action. In kind 1
     * they hold the KeyboardOptions and the nullable menu text.
     */
    val option: Any?
    val action: Any?
    val firstInt: Int
    /**
     * firstInt is the changed mask in kind 0 and the line count in kind 1. secondInt is the
     * defaults mask in kind 0 and, in kind 1, the value handed to VpnHotspotAppLambda2.
     */
    val secondInt: Int

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (this.kind) {
            0 -> {
                val modifier = this.target as Modifier
                val color = this.accent as Color
                val firstContent = this.body as Function2<*, *, *>
                val secondContent = this.option as Function2<*, *, *>
                val onAction = this.action as Function0<Unit>
                val composer = p1 as GapComposer
                p2 as Int
                // Bit 0 is set on the stored changed mask and the defaults mask goes through as
                // captured. The incoming flags are only type-checked.
                PreferenceRow(
                    this.text,
                    modifier,
                    this.number,
                    color,
                    this.detail,
                    firstContent,
                    this.enabled,
                    secondContent,
                    onAction,
                    composer,
                    Updater.updateChangedFlags(this.firstInt or 1),
                    this.secondInt,
                )
                return Unit
            }

            else -> {
                val message = this.target as AnnotatedString
                val hint = this.accent as String?
                val state = this.body as TextFieldState
                val options = this.option as KeyboardOptions
                val menuText = this.action as String?
                val composer = p1 as GapComposer
                val flags = p2 as Int
                // The composer decides from flag bit 0, and from whether the low two bits differ
                // from 2, whether to run the body. For flags 2 the inputs are 0 and false. When it
                // declines, skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val enabled = this.enabled
                    val requester = rememberDialogFocusRequester(enabled, composer, 0)
                    val lines = this.firstInt
                    val multiLine = if (lines > 1) 1 else 0
                    val scrollState = rememberScrollState(composer)
                    // Children are stacked vertically, spaced 16 apart and aligned to the start
                    // edge.
                    val policy = columnMeasurePolicy(
                        Arrangement.SpacedAligned(16.0f, `Arrangement$$ExternalSyntheticLambda0`(0)),
                        Alignment.Start,
                        composer,
                        6,
                    )
                    // These values are written into the node below so that its measure policy,
                    // composition locals and key hash match this position in the tree.
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    var modifier: Modifier = Modifier
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    // A new LayoutNode is created only while inserting. On recomposition the
                    // existing node is reused and the set_impl calls update it in place. This node
                    // group stays open until composer.end(true) further down.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    // The message is drawn first, in the theme's bodyMedium style, above the text
                    // field.
                    Text(
                        message,
                        null,
                        0L,
                        0L,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.bodyMedium,
                        composer,
                        0,
                        262142,
                    )
                    // The field always fills the width and carries the remembered focus requester.
                    val fieldModifier = FillWholeMaxWidth.focusRequester(requester)
                    // Each branch opens a replace group with its own key, so flipping between
                    // single-line and multi-line keeps the slot table consistent. Only the
                    // multi-line branch adds a scrollbar, and it is driven by the same scroll
                    // state the field receives.
                    if (multiLine != 0) {
                        composer.startReplaceGroup(-1513579467)
                        modifier = modifier.nonInteractiveVerticalScrollbar(
                            scrollState._scrollIndicatorState,
                            composer,
                            6,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1198105571)
                        composer.end(false)
                    }
                    // With one line, modifier is still the plain Modifier, so combined then
                    // carries only the width and focus settings.
                    val combined = fieldModifier.then(modifier)
                    val maxLength = this.number
                    var trailingContent: ComposableLambdaImpl? = null
                    // A non-null maxLength builds a FilterChain ending in a MaxLengthFilter, and a
                    // null maxLength passes no filter.
                    val chain: FilterChain?
                    if (maxLength != null) {
                        chain = FilterChain(TextFieldState.Saver, MaxLengthFilter(maxLength))
                    } else {
                        chain = null
                    }
                    val inside = TextFieldLabelPosition.Inside()
                    val label = this.text
                    // The label slot is built only when a label string exists, and each branch
                    // sits under its own group key.
                    val labelContent: ComposableLambdaImpl?
                    if (label == null) {
                        composer.startReplaceGroup(-1512995118)
                        composer.end(false)
                        labelContent = null
                    } else {
                        composer.startReplaceGroup(-1512995117)
                        labelContent = rememberComposableLambda(
                            -2039092205,
                            TextSwitchApRowLambda15(1, label),
                            composer,
                        )
                        composer.end(false)
                    }
                    val limits = if (multiLine != 0) {
                        // Minimum and maximum are both the captured count, so the field keeps a
                        // fixed height of that many lines.
                        TextFieldLineLimits.MultiLine(lines, lines)
                    } else {
                        TextFieldLineLimits.SingleLine
                    }
                    val detail = this.detail
                    // The error state shows only while the field is enabled and a detail message
                    // exists. A disabled field with a detail is not marked.
                    val isError = enabled && detail != null
                    val shape = getValue(ShapeKeyTokens.CornerMedium, composer)
                    val colors = OutlinedTextFieldDefaults.tonalColors(composer)
                    // As with the label, the placeholder slot exists only for a non-null hint.
                    val hintContent: ComposableLambdaImpl?
                    if (hint == null) {
                        composer.startReplaceGroup(-1512414798)
                        composer.end(false)
                        hintContent = null
                    } else {
                        composer.startReplaceGroup(-1512414797)
                        hintContent = rememberComposableLambda(
                            -1420668807,
                            TextSwitchApRowLambda15(0, hint),
                            composer,
                        )
                        composer.end(false)
                    }
                    // Trailing content is needed for an error detail or for a length limit, and it
                    // receives detail, limit, menu text and enabled state together. For example, a
                    // null detail with a limit of 32 still gets trailing content.
                    if ((enabled && detail != null) || maxLength != null) {
                        composer.startReplaceGroup(-1512283698)
                        trailingContent = rememberComposableLambda(
                            1054704353,
                            `MenuKt$$ExternalSyntheticLambda0`(5, detail, maxLength, menuText, enabled),
                            composer,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1511915326)
                        composer.end(false)
                    }
                    // The scroll state here is the one feeding the scrollbar modifier. The filter,
                    // keyboard options and line limits come from the values above.
                    OutlinedTextField(
                        state,
                        combined,
                        enabled,
                        null,
                        inside,
                        rememberComposableLambda(
                            -1114313130,
                            VpnHotspotAppLambda2(this.secondInt, 2),
                            composer,
                        ),
                        labelContent,
                        hintContent,
                        trailingContent,
                        isError,
                        chain,
                        options,
                        limits,
                        scrollState,
                        shape,
                        colors,
                        null,
                        composer,
                        1572864,
                        0,
                        25855768,
                    )
                    // Closes the node group opened by startReusableNode.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * Stores the PreferenceRow arguments for kind 0. Title and summary are non-null here, although
     * their fields accept null for kind 1.
     */
    constructor(
        title: String,
        modifier: Modifier,
        number: Int?,
        color: Color,
        summary: String,
        firstContent: Function2<*, *, *>,
        enabled: Boolean,
        secondContent: Function2<*, *, *>,
        action: Function0<Unit>,
        changed: Int,
        defaults: Int,
    ) : super() {
        this.kind = 0
        this.text = title
        this.target = modifier
        this.number = number
        this.accent = color
        this.detail = summary
        this.body = firstContent
        this.enabled = enabled
        this.option = secondContent
        this.action = action
        this.firstInt = changed
        this.secondInt = defaults
    }

    /**
     * In the kind 1 constructor, the nullable label, detail, hint, maxLength and menuText each
     * switch on a part of the dialog field when invoked.
     */
    constructor(
        enabled: Boolean,
        lines: Int,
        message: AnnotatedString,
        maxLength: Int?,
        label: String?,
        detail: String?,
        hint: String?,
        state: TextFieldState,
        options: KeyboardOptions,
        menuText: String?,
        extra: Int,
    ) : super() {
        this.kind = 1
        this.enabled = enabled
        this.firstInt = lines
        this.target = message
        this.number = maxLength
        this.text = label
        this.detail = detail
        this.accent = hint
        this.body = state
        this.option = options
        this.action = menuText
        this.secondInt = extra
    }
}
