/*
 * Builds the settings screen as one scrolling vertical form: app version, the signed-in email, a
 * ranch card, a units switch, season details, controls for how many historical and planned moves
 * the map shows, and action buttons. Most rows read their starting state once from API, SyncHelper
 * and the default shared preferences, then follow observables bound through the view's lifecycle,
 * so those updates stop when the lifecycle ends. Clicks go to listener classes, most given a 1000
 * cooldown plus the Anko context or this controller. The thin focusable divider near the top is
 * shared by both move-count fields, which send focus to it when editing is done.
 */
package com.obranor.pasturemap

import android.content.res.Resources
import android.graphics.Color
import android.preference.PreferenceManager
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.onClickWithCooldown
import com.lightningkite.kotlin.anko.onDone
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.async.invokeAsync
import com.lightningkite.kotlin.lifecycle.listen
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.obranor.pasturemap.ui.layoutTitle
import com.obranor.pasturemap.util.SyncHelper
import com.obranor.pasturemap.util.bindMovesCount
import com.obranor.pasturemap.util.endOfDay
import com.obranor.pasturemap.util.gsonToString
import com.obranor.pasturemap.util.visibleIfAddingAnimals
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.radioButton
import org.jetbrains.anko.radioGroup
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.switch
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

/**
 * The controller passes itself to the ranch picker, masquerade and log-out listeners; createView
 * itself never reads main or selectedObs.
 */
class SettingsVC(val main: MainVC, val selectedObs: MutableObservableProperty<Any?>): AnkoViewController() {
	override fun getTitle(resources: Resources): String = resources.getString(R.string.me)

	override fun createView(ui: AnkoContext<VCActivity>): View = ui.scrollView {
		id = R.id.settingsTabParentLayout
		verticalLayout {
			padding = dip(8)
			gravity = Gravity.CENTER
			layoutTitle(R.string.app_name)
			val versionText = resources.getString(R.string.version, BuildConfig.VERSION_NAME)
			textView {
				styleDefault()
				text = versionText
			}.lparams(wrapContent, wrapContent) {
				margin = dip(8)
			}
			// A one-dip gray divider that can take focus in touch mode, so the onDone handlers of
			// the two move-count fields can move focus here and off the edit text.
			val focusCatcher = view {
				isFocusable = true
				isFocusableInTouchMode = true
				backgroundColor = ContextCompat.getColor(context, R.color.gray)
			}.lparams(matchParent, dip(1)) {
				margin = dip(12)
			}
			val user = API.user
			// The masquerading branch is chosen whenever the key exists, whatever its stored
			// value, and appends the suffix to the current user's email; otherwise the label is
			// the user's email, or empty when there is no user or the email is null.
			val emailText = when {
				PreferenceManager.getDefaultSharedPreferences(context).contains("masquerading") -> "${API.user?.email} (masquerading)"
				user != null -> ("${user.email ?: ""}")
				else -> ""
			}
			textView {
				styleDefault()
				text = emailText
			}.lparams(wrapContent, wrapContent) {
				margin = dip(8)
			}
			// The whole card is the click target for the ranch picker; the name and role texts
			// inside re-render whenever SyncHelper.ranchObs emits a new ranch.
			linearLayout {
				visibility = View.VISIBLE
				background = resources.getDrawable(R.drawable.white_rounded_background_active)
				gravity = Gravity.CENTER
				verticalLayout {
					gravity = Gravity.CENTER
					textView {
						gravity = Gravity.CENTER
						styleDefault()
						lifecycle.bind(SyncHelper.ranchObs) {
							text = it.name
						}
					}.lparams(wrapContent, wrapContent) {
						topMargin = dip(8)
					}
					textView {
						gravity = Gravity.CENTER
						background = resources.getDrawable(R.drawable.rounded_textview_background)
						textColor = Color.WHITE
						textSize = 12f
						maxLines = 1
						setAllCaps(true)
						leftPadding = dip(8)
						rightPadding = dip(8)
						lifecycle.bind(SyncHelper.ranchObs, RanchRoleTextBinder(this))
					}.lparams(wrapContent, wrapContent) {
						bottomMargin = dip(8)
					}
				}.lparams(matchParent, wrapContent)
				setOnClickListener(RanchPickerClickListener(1000, ui, this, this@SettingsVC))
			}.lparams(matchParent, wrapContent) {
				leftMargin = dip(8)
				rightMargin = dip(8)
			}
			linearLayout {
				gravity = Gravity.CENTER
				textView {
					styleDefault()
					gravity = Gravity.CENTER
					setText(R.string.metric)
				}.lparams(dip(100), wrapContent) {
					margin = dip(8)
				}
				// The switch is only given a state and a listener if a user exists when the view
				// is built; checked means imperial units, unchecked metric.
				switch {
					API.user?.let {
						isChecked = it.prefImperialUnits
						setOnCheckedChangeListener { _, isChecked ->
							API.user?.prefImperialUnits = isChecked
							if (API.user != null) {
								PreferenceManager.getDefaultSharedPreferences(context)
									.edit()
									.putString(
										"user_object",
										API.user!!.gsonToString()
									)
									.apply()
							}
							// The patch runs asynchronously and its result is ignored, so the
							// local change and stored copy stay even if the request fails.
							API.patchUserSettings().invokeAsync { }
						}
					}
				}.lparams(wrapContent, wrapContent) {
					margin = dip(8)
				}
				textView {
					styleDefault()
					gravity = Gravity.CENTER
					setText(R.string.imperial)
				}.lparams(dip(100), wrapContent) {
					margin = dip(8)
				}
			}.lparams(wrapContent, wrapContent)
			linearLayout {
				gravity = Gravity.CENTER
				textView {
					styleDefault()
					gravity = Gravity.CENTER
					setText(R.string.season_start_date)
				}.lparams(wrapContent, wrapContent) {
					margin = dip(8)
				}
				// Date(0) is the epoch, so the picker has no practical lower bound.
				val startDate = Date(0)
				// The upper bound is one minute (60000 ms) before the earliest recordDate across
				// all histories in TabsVC.pasturesCurrent; for example, an earliest record at
				// 10:00 gives 9:59. With no pastures or no history, endOfDay() is used. A record
				// with a null recordDate ranks as 0, is picked as the minimum and also leads to
				// endOfDay(). The bound is computed once, when the view is built.
				val endDate = Date(TabsVC.pasturesCurrent.flatMap { it.history }.minByOrNull { it.recordDate?.time ?: 0L }?.let { it.recordDate?.time?.minus(60000) } ?: endOfDay())
				button {
					styleDefault()
					// The button label follows API.seasonStartDateObs, so a date chosen in the
					// picker shows up here once that observable changes.
					lifecycle.bind(API.seasonStartDateObs, RanchSeasonStartDateText(this))
					setOnClickListener(DatePickerClickListener(1000, ui, startDate, endDate, this))
				}.lparams(0, wrapContent, 1f) {
					margin = dip(8)
				}
				// The start date row is shown while the ranch has fewer than two seasons, the season
				// row once it has two or more, and both update as the ranch changes.
				lifecycle.bind(SyncHelper.ranchObs, RanchSeasonsVisibility(this))
			}.lparams(wrapContent, wrapContent)
			linearLayout {
				gravity = Gravity.CENTER
				textView {
					styleDefault()
					gravity = Gravity.CENTER
					setText(R.string.season)
				}.lparams(wrapContent, wrapContent) {
					margin = dip(8)
				}
				textView {
					styleDefault()
					gravity = Gravity.CENTER
					// The season text is recomputed from each ranch emitted by ranchObs.
					lifecycle.bind(SyncHelper.ranchObs, RanchDateRangeText(this))
				}.lparams(wrapContent, wrapContent) {
					margin = dip(8)
				}
				lifecycle.bind(SyncHelper.ranchObs, RanchSeasonsVisibilityInverse(this))
			}.lparams(wrapContent, wrapContent)
			view {
				backgroundColor = ContextCompat.getColor(context, R.color.gray)
			}.lparams(matchParent, dip(1)) {
				margin = dip(6)
			}
			// Visibility of the whole move-display block is read once from the ranch current at
			// build time; unlike the season rows, it does not follow later ranch changes.
			verticalLayout {
				val ranch = SyncHelper.ranchObs.value
				visibility = if (ranch.config.allowAddPlannedMove) View.VISIBLE else View.GONE
				// Each radio button sits inside its own LinearLayout, so the RadioGroup below,
				// which only manages direct RadioButton children, does not make them exclusive;
				// exclusivity comes from both buttons listening to API.showAllHistoricalMovesObs,
				// where checking one sets the value and the other button's listener unchecks
				// itself.
				val showAllHistoricalMovesView = LinearLayout(context).apply {
					gravity = Gravity.CENTER
					radioButton {
						isChecked = API.showAllHistoricalMovesObs.value
						lifecycle.listen(API.showAllHistoricalMovesObs) {
							this.isChecked = it
						}
						// Only a check writes to the observable; the uncheck caused by the other
						// button's listener does not write back.
						setOnCheckedChangeListener { _, checked ->
							if(checked)
								API.showAllHistoricalMovesObs.value = true
						}
					}.lparams(wrapContent, wrapContent)
					textView {
						styleDefault()
						setText(R.string.show_all_historical_moves)
					}.lparams {
						leftMargin = dip(6)
					}
					// Gives the row an 8-dip bottom margin as LinearLayout params before the row
					// is added to the radio group.
					lparams {
						bottomMargin = dip(8)
					}
				}
				// The "show N" row is the inverse of the "show all" row above: checked when
				// API.showAllHistoricalMovesObs is false.
				val showXHistoricalMovesView = LinearLayout(context).apply {
					gravity = Gravity.CENTER
					radioButton {
						isChecked = !API.showAllHistoricalMovesObs.value
						lifecycle.listen(API.showAllHistoricalMovesObs) {
							this.isChecked = !it
						}
						setOnCheckedChangeListener { _, checked ->
							if(checked)
								API.showAllHistoricalMovesObs.value = false
						}
					}.lparams(wrapContent, wrapContent)
					textView {
						styleDefault()
						setText(R.string.show)
					}.lparams {
						leftMargin = dip(6)
					}
					editText {
						val orientationPref = PreferenceManager.getDefaultSharedPreferences(context)
						// The count comes from the "complete_moves_to_show" preference; a missing
						// key reads as -1 and any negative value shows 5, while a stored 0 shows
						// 0.
						setText(
							(orientationPref.getInt("complete_moves_to_show", -1)
								.takeIf { it >= 0 } ?: 5).toString(),
							TextView.BufferType.EDITABLE
						)
						gravity = Gravity.CENTER
						styleSmall()
						// Links the typed count to the "complete_moves_to_show" key, passing the
						// same observable that drives the radio pair.
						bindMovesCount(API.showAllHistoricalMovesObs, "complete_moves_to_show")
						// Pressing done moves focus to the divider so the field loses focus.
						onDone {
							focusCatcher.requestFocus()
						}
					}.lparams {
						leftMargin = dip(8)
					}.apply {
						visibleIfAddingAnimals(API.showAllHistoricalMovesObs)
					}
					textView {
						styleDefault()
						setText(R.string.historical_moves_on_map)
					}.lparams {
						leftMargin = dip(8)
					}
				}
				radioGroup {
					addView(showAllHistoricalMovesView)
					addView(showXHistoricalMovesView)
				}
				view {
					backgroundColor = ContextCompat.getColor(context, R.color.gray)
				}.lparams(matchParent, dip(1)) {
					margin = dip(6)
				}
				// Same radio pairing as the historical moves, driven by
				// API.showAllPlannedMovesObs.
				val showAllPlannedMovesView = LinearLayout(context).apply {
					gravity = Gravity.CENTER
					radioButton {
						isChecked = API.showAllPlannedMovesObs.value
						lifecycle.listen(API.showAllPlannedMovesObs) {
							this.isChecked = it
						}
						setOnCheckedChangeListener { _, checked ->
							if(checked)
								API.showAllPlannedMovesObs.value = true
						}
					}.lparams(wrapContent, wrapContent)
					textView {
						styleDefault()
						setText(R.string.show_all_planned_moves)
					}.lparams {
						leftMargin = dip(6)
					}
					lparams {
						bottomMargin = dip(8)
					}
				}
				val showXPlannedMovesView = LinearLayout(context).apply {
					gravity = Gravity.CENTER
					radioButton {
						isChecked = !API.showAllPlannedMovesObs.value
						lifecycle.listen(API.showAllPlannedMovesObs) {
							this.isChecked = !it
						}
						setOnCheckedChangeListener { _, checked ->
							if(checked)
								API.showAllPlannedMovesObs.value = false
						}
					}.lparams(wrapContent, wrapContent)
					textView {
						styleDefault()
						setText(R.string.show)
					}.lparams {
						leftMargin = dip(6)
					}
					editText {
						val orientationPref = PreferenceManager.getDefaultSharedPreferences(context)
						// Same default rule as the historical count, read from the
						// "planned_moves_to_show" key: missing or negative shows 5.
						setText(
							(orientationPref.getInt("planned_moves_to_show", -1)
								.takeIf { it >= 0 } ?: 5).toString(),
							TextView.BufferType.EDITABLE
						)
						gravity = Gravity.CENTER
						styleSmall()
						// Links the planned-move count to "planned_moves_to_show", passing
						// API.showAllPlannedMovesObs just as the historical field passes its own
						// observable.
						bindMovesCount(API.showAllPlannedMovesObs, "planned_moves_to_show")
						onDone {
							focusCatcher.requestFocus()
						}
					}.lparams {
						leftMargin = dip(8)
					}.apply {
						visibleIfAddingAnimals(API.showAllPlannedMovesObs)
					}
					textView {
						styleDefault()
						setText(R.string.planned_moves_on_map)
					}.lparams {
						leftMargin = dip(8)
					}
				}
				radioGroup {
					addView(showAllPlannedMovesView)
					addView(showXPlannedMovesView)
				}
				view {
					backgroundColor = ContextCompat.getColor(context, R.color.gray)
				}.lparams(matchParent, dip(1)) {
					margin = dip(6)
				}
			}.lparams(matchParent, wrapContent)
			button {
				styleDefault()
				// The sync listener gets only the cooldown, unlike the other buttons' listeners,
				// which also receive this controller, the Anko context or the button.
				setOnClickListener(SyncClickListener(1000))
				// Sync can be pressed again only after the previous sync reports it is done
				// (state 1 is a sync in progress).
				lifecycle.bind(API.syncStateObs) {
					isEnabled = it != 1
				}
				setText(R.string.sync)
			}.lparams(matchParent, wrapContent) {
				margin = dip(8)
			}
			button {
				styleDefault()
				// The help email goes to support with the default subject.
				setOnClickListener(SupportEmailClickListener(1000, this, ui))
				setText(R.string.get_help)
			}.lparams(matchParent, wrapContent) {
				margin = dip(8)
			}
			// The masquerade button is added only if the user exists and is an admin when the view
			// is built; it is not added or removed later.
			if (API.user?.isAdmin == true) {
				button {
					styleDefault()
					setOnClickListener(MasqueradeClickListener(1000, this@SettingsVC))
					setText(R.string.masquerade)
				}.lparams(matchParent, wrapContent) {
					margin = dip(8)
				}
			}
			button {
				styleCancel()
				// Logging out asks first when there are unsynced records.
				setOnClickListener(SettingsCooldownClickListener(1000, ui, this@SettingsVC))
				setText(R.string.log_out)
			}.lparams(matchParent, wrapContent) {
				margin = dip(8)
			}
		}
	}

}
