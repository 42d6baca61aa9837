/*
 * Draws one of several unrelated settings and access-point pieces as a composable function object,
 * picking which by the integer classId fixed at construction. The constructors all fill the same
 * four fields: first and second hold case-specific objects that the body casts back to the types
 * it expects, and flag carries a boolean whose meaning depends on the case. When invoked with a
 * Composer, the object runs body, which branches on classId: 0 the auto-start switch, 1 a dropdown
 * trailing icon, 2 an icon button, 3 the reconnect switch, 4 the no-randomization MAC option, 5
 * error and length text, and any other value a labelled switch row. A caller that pairs a classId
 * with the wrong payload types fails at the cast when the body composes, not at construction.
 */
package be.prilalio.vpnhotspot.ui

import android.content.Context
import androidx.activity.compose.`BackHandlerKt$$ExternalSyntheticLambda1`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.navigation.compose.`DialogHostKt$$ExternalSyntheticLambda3`
import be.prilalio.vpnhotspot.R
import be.prilalio.vpnhotspot.ui.apconfiguration.ErrorApText
import be.prilalio.vpnhotspot.ui.apconfiguration.MacRandomizationOptionRow
import kotlin.text.`StringsKt__StringsKt$$ExternalSyntheticLambda1`
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class SettingsScreenLambda56 : Function2<Composer, Int, Unit> {
    /**
     * Selects the branch in body; values 0 to 5 have their own cases and every other value falls
     * through to the labelled switch row.
     */
    val classId: Int
    /**
     * Untyped payloads that each branch casts back, e.g. classId 2 expects first to be the click
     * callback and second the button content.
     */
    val first: Any?
    val second: Any?
    val flag: Boolean

    /**
     * Always sets classId to 1, so the instance draws the dropdown trailing icon with expanded as
     * flag; the trailing Int is not stored.
     */
    constructor(defaults: ExposedDropdownMenuDefaults, expanded: Boolean, modifier: Modifier, unused: Int) {
        this.classId = 1
        this.first = defaults
        this.second = modifier
        this.flag = expanded
    }

    constructor(
        classId: Int,
        first: Any?,
        second: Any?,
        flag: Boolean,
    ) {
        this.classId = classId
        this.first = first
        this.second = second
        this.flag = flag
    }

    /**
     * The argument order differs from the general constructor: the text comes first, classId last,
     * and the text lands in first.
     */
    constructor(text: String?, flag: Boolean, second: Any?, classId: Int) {
        this.classId = classId
        this.first = text
        this.second = second
        this.flag = flag
    }

    /**
     * Delegates with classId 2, putting onClick in first and content in second so the branch can
     * rebuild an IconButton, with enabled carried as flag.
     */
    constructor(onClick: () -> Unit, enabled: Boolean, content: @Composable () -> Unit) : this(
        2,
        onClick,
        content,
        enabled
    )

    /**
     * Built once per instance from fields that never change, so every recomposition of one
     * instance takes the same branch.
     */
    private val body: @Composable () -> Unit = {
        when (classId) {
            0 -> {
                val scope = first as CoroutineScope
                val enableAutoStart = second as State<Boolean>
                SwitchPreferenceRow(
                    iconRes = R.drawable.ic_power_settings_new,
                    titleRes = R.string.settings_service_auto_start,
                    summary = stringResource(R.string.settings_service_auto_start_summary),
                    checked = enableAutoStart.value,
                    onAction = remember(flag, scope) {
                        // Keyed on flag and scope, so a new handler object is made only when
                        // either changes and the row otherwise keeps the same callback across
                        // recompositions.
                        `BackHandlerKt$$ExternalSyntheticLambda1`(flag, scope)
                    } as (Boolean) -> Unit
                )
            }
            1 -> {
                val defaults = first as ExposedDropdownMenuDefaults
                val modifier = second as Modifier
                defaults.TrailingIcon(flag, modifier)
            }
            2 -> {
                val onClick = first as () -> Unit
                val content = second as @Composable () -> Unit
                IconButton(
                    onClick = onClick,
                    modifier = Modifier,
                    enabled = flag,
                    content = content
                )
            }
            3 -> {
                val context = first as Context
                // The key may be null; it is only forwarded into the remembered handler together
                // with context and flag.
                val key = second as String?
                PreferenceSwitchRow(
                    checked = flag,
                    title = stringResource(R.string.tethering_watch_reconnect),
                    onAction = remember(flag, context, key) {
                        // Rebuilt when flag, context or key changes; flag is both the displayed
                        // checked state and a value captured by the handler.
                        `DialogHostKt$$ExternalSyntheticLambda3`(2, context, key, flag)
                    } as (Boolean) -> Unit
                )
            }
            4 -> {
                val macRandomization = first as MutableIntState
                val content = second as @Composable () -> Unit
                // The option counts as selected only while the shared int state holds 0, and flag
                // alone decides whether it is enabled; moreSettings wraps content under a fixed
                // key so it keeps one identity across recompositions.
                MacRandomizationOptionRow(
                    selected = macRandomization.intValue == 0,
                    enabled = flag,
                    title = stringResource(R.string.wifi_mac_randomization_none),
                    body = annotatedStringResource(R.string.wifi_mac_randomization_none_help),
                    onSelected = remember(macRandomization) {
                        // Keyed on the state object alone, since the handler reaches the current
                        // value through it rather than capturing a copy.
                        VpnHotspotAppLambda35(macRandomization, 6)
                    } as () -> Unit,
                    moreSettings = rememberComposableLambda(
                        1333965590,
                        true,
                        PreferenceGroupScopeLambda2(content, 8)
                    ) as @Composable () -> Unit
                )
            }
            5 -> {
                val error = first as String?
                val input = second as String
                // With a null error only the length line can appear, and only while flag is true;
                // with both absent the column is empty.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    content = {
                        if (error != null) ErrorApText(error)
                        if (flag) {
                            // Passes the input length and the constant 63 as format arguments,
                            // e.g. a 10-character input gives 10 and 63.
                            Text(stringResource(R.string.configuration_input_length, input.length, 63))
                        }
                    }
                )
            }
            else -> {
                // Reached for any classId outside 0 to 5.
                val label = first as String
                val onChange = second as (Boolean) -> Unit
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    content = {
                        Text(
                            text = label,
                            modifier = Modifier.weight(1f),
                        )
                        PreferenceSwitch(
                            flag,
                            onChange,
                            Modifier.semantics(
                                mergeDescendants = false,
                                properties = remember(label) {
                                    // Keyed on label, so the semantics block is rebuilt only when
                                    // the label text changes; mergeDescendants is false.
                                    `StringsKt__StringsKt$$ExternalSyntheticLambda1`(24, label)
                                } as SemanticsPropertyReceiver.() -> Unit
                            ),
                        )
                    }
                )
            }
        }
    }

    // A compiled composable lambda takes the composer and the change flags as its trailing parameters.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (body as (Composer, Int) -> Unit)(composer, changed)
    }
}
