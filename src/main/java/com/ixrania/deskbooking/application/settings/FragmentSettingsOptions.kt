/*
 * Fills a settings panel held in a FormPanelBinding with the user's name, an initials avatar, an
 * optional PIN, the server address, desk-booking defaults (country, location, group, floor),
 * room-booking defaults (country, location) and an auto check-in switch. updateSettings takes new
 * values and either draws them at once through bindViews, when a view exists, or stores them in
 * pendingArgs. onCreateView attaches the fixed row listeners, draws any stored values, then clears
 * pendingArgs and publishes binding. onDestroyView clears binding again, so whether binding is
 * null decides which path updateSettings takes.
 */
package com.ixrania.deskbooking.application.settings

import app.booking.selection.CheckedChangeListener
import app.booking.selection.SettingsOptionsViewState
import app.booking.selection.SettingsOptionsClickListener
import app.colleague.ScheduleClickListener
import app.arguments.DispatchingClickListener
import app.databinding.FormPanelBinding
import app.model.Country2
import app.model.DefaultSetting2
import app.model.Defaults
import app.model.Floor2
import app.model.Location2
import app.model.SampleData
import app.model.SystemSettings2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.MainClickListener
import utils.FragmentUtils
import app.utils.UiUtils
import java.util.Locale

/**
 * binding and pendingArgs are never both non-null. updateSettings fills pendingArgs only while
 * binding is null, and onCreateView clears pendingArgs in the same step that sets binding.
 */
class FragmentSettingsOptions : Fragment() {
    /**
     * Non-null only between the end of onCreateView and onDestroyView. updateSettings checks it to
     * choose between drawing now and deferring.
     */
    var binding: FormPanelBinding? = null

    // Values to bind once the view exists; cleared after onCreateView
    var pendingArgs: SettingsOptionsViewState? = SettingsOptionsViewState(
        SampleData.defaultSetting,
        SampleData.emptySystemSettings,
        Defaults.defaultFilter,
        SampleData.emptyCountry,
        SampleData.emptyLocation,
        SampleData.emptyGroup,
        SampleData.emptyFloor,
        "",
        "",
        "",
        Defaults.emptyPlacement,
        Defaults.emptyCountry,
        Defaults.emptyLocation,
        Defaults.minFloor,
        false,
        "",
        "",
        false
    )

    /**
     * Writes every value onto the given binding by setting view properties and listeners, so a
     * later call overwrites what an earlier one set. The no-defaults test used several times below
     * means defaultSetting equals SampleData.defaultSetting and roomDefaultSetting equals
     * Defaults.emptyPlacement. It switches the title, footers, buttons, valueView and footerFour
     * together.
     */
    fun bindViews(
        binding: FormPanelBinding,
        country: Country,
        location: Location,
        group: Group,
        floor: Floor,
        systemSettings: SystemSettings,
        systemSetting: SystemSettings2,
        userFirstName: String,
        userLastName: String,
        serverUrl: String,
        rbCountry: Country2,
        rbLocation: Location2,
        roomDefaultSetting: DefaultSetting2,
        defaultSetting: DefaultSetting,
        enabled: Boolean,
        userPin: String,
        userId: String,
        showUserPin: Boolean
    ) {
        // ---- Capture latitude/longitude from defaultSetting ----
        val lat: Double = defaultSetting.location?.latitude?.toDoubleOrNull() ?: 0.0
        val lon: Double = defaultSetting.location?.longitude?.toDoubleOrNull() ?: 0.0
        // Auto check-in is offered only when both coordinates parse to nonzero numbers. For
        // example, "51.5" and "-0.12" give true. A missing location, unparseable text such as
        // "abc", or a coordinate of exactly 0 gives false.
        val locationsAllowed: Boolean = lat != 0.0 && lon != 0.0
        binding.root.context.let { context ->
            binding.root.apply {
                // A clickable root consumes taps on its empty areas instead of letting them reach
                // views behind the panel.
                isClickable = true
            }

            // Joined with one space even when a part is empty. An empty last name leaves a
            // trailing space.
            val fullName = "$userFirstName $userLastName"

            // Takes the first character of each name and upper-cases them with Locale.ROOT, so the
            // result does not vary with the device language. "ada" and "lovelace" give "AL". An
            // empty first name gives just "L", and two empty names give "".
            val initial: String = "${userFirstName.firstOrNull() ?: ""}${userLastName.firstOrNull() ?: ""}"
                .uppercase(Locale.ROOT)

            // Show the user's initials on an avatar themed by the user id
            binding.hintView.text = initial
            // The avatar's theme and text colour both come from the numeric user id. "42" passes
            // 42 to both UiUtils calls. A non-numeric id falls back to Int.MAX_VALUE for the theme
            // and Int.MIN_VALUE for the colour resource.
            binding.hintView.background =
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.circle,
                    UiUtils.getTheme(userId.toIntOrNull() ?: Int.MAX_VALUE, context)
                )
            binding.hintView.setTextColor(
                ResourcesCompat.getColor(
                    context.resources,
                    UiUtils.getColorRes(userId.toIntOrNull() ?: Int.MIN_VALUE),
                    UiUtils.getTheme(userId.toIntOrNull() ?: Int.MAX_VALUE, context)
                )
            )

            // isNotBlank treats an empty or whitespace-only PIN as absent, so the whole PIN area
            // is hidden.
            val showInfo: Boolean = userPin.isNotBlank()

            binding.apply {
                val imageView = iconView
                val hintView = footerThree

                if (showInfo) {
                    imageView.visibility = View.VISIBLE
                    footerFive.visibility = View.VISIBLE
                    hintView.visibility = View.VISIBLE
                    hintView.text = this@FragmentSettingsOptions.getString(R.string.text_retrieving_user_pin)
                    // The listener is rebuilt on every bind with the current showUserPin value, so
                    // it always sees the state that was just drawn.
                    imageView.setOnClickListener(
                        ScheduleClickListener(
                            this@FragmentSettingsOptions,
                            showUserPin
                        )
                    )

                    // With showUserPin the PIN text replaces the placeholder set just above.
                    // Otherwise the placeholder stays and the icon changes to ic_query.
                    if (showUserPin) {
                        // Show the user PIN
                        val pin: String = userPin.uppercase(Locale.ROOT)
                        hintView.text = pin
                        imageView.setImageResource(R.drawable.ic_info)
                    } else {
                        // PIN hidden
                        imageView.setImageResource(R.drawable.ic_query)
                        hintView.text = this@FragmentSettingsOptions.getString(R.string.text_retrieving_user_pin)
                    }

                } else {
                    // No PIN: hide the PIN views
                    imageView.visibility = View.GONE
                    footerFive.visibility = View.GONE
                    hintView.visibility = View.GONE
                }
            }

            // On the no-defaults state the title becomes the text_welcome string plus a space and
            // the full name. Otherwise it is the full name alone.
            val titleString = if (defaultSetting == SampleData.defaultSetting &&
                roomDefaultSetting == Defaults.emptyPlacement
            ) this@FragmentSettingsOptions.getString(R.string.text_welcome) + " $fullName"
            else fullName

            binding.titleView.text = titleString

            // Footers shown only while no defaults have been chosen
            if (defaultSetting == SampleData.defaultSetting &&
                roomDefaultSetting == Defaults.emptyPlacement
            ) {
                // footerOne and footerTwo follow the same no-defaults test as the title.
                binding.footerTwo.visibility = View.VISIBLE
                binding.footerOne.visibility = View.VISIBLE
            } else {
                binding.footerTwo.visibility = View.GONE
                binding.footerOne.visibility = View.GONE
            }
            // Pick the button for the current state
            if (defaultSetting == SampleData.defaultSetting &&
                roomDefaultSetting == Defaults.emptyPlacement
            ) {
                // Exactly one of the two buttons is visible. firstButton shows for the no-defaults
                // state and secondButton otherwise, and each carries its own listener set in
                // onCreateView.
                binding.secondButton.visibility = View.GONE
                binding.firstButton.visibility = View.VISIBLE
            } else {
                binding.secondButton.visibility = View.VISIBLE
                binding.firstButton.visibility = View.GONE
            }

            binding.detailView.text = serverUrl
            // Hidden while no defaults have been chosen
            binding.valueView.visibility =
                if (defaultSetting == SampleData.defaultSetting &&
                    roomDefaultSetting == Defaults.emptyPlacement
                ) View.GONE
                else View.VISIBLE

            // footerFour's text is set once in onCreateView, and only its visibility is rebound
            // here.
            binding.footerFour.visibility =
                if (defaultSetting == SampleData.defaultSetting &&
                    roomDefaultSetting == Defaults.emptyPlacement
                ) View.GONE
                else View.VISIBLE

            // firstInclude is the desk-booking section, and its whole rootLayout is hidden when
            // desk booking is not allowed. Each of its four rows follows the same pattern. The
            // empty placeholder from SampleData shows a "choose" hint and description, and any
            // other value shows its name.
            binding.firstInclude.apply {
                tertiaryText.text = this@FragmentSettingsOptions.getString(R.string.default_desks)
                // Control visibility of details enclosed in a settings item
                rootLayout.visibility =
                    if (systemSettings.deskBookingAllowed) View.VISIBLE
                    else View.GONE

                // Content descriptions for screen readers
                val countryDescription: String = if (country == SampleData.emptyCountry)
                    // The screen-reader text is built separately from the visible text, so each
                    // row announces either a prompt or the selected name.
                    context.getString(R.string.text_choose_country)
                else
                    context.getString(R.string.text_selected_country, country.name)

                val locationDescription: String = if (location == SampleData.emptyLocation)
                    context.getString(R.string.text_choose_location)
                else
                    context.getString(R.string.text_selected_location, location.name)

                val groupDescription: String = if (group == SampleData.emptyGroup)
                    context.getString(R.string.text_choose_group)
                else
                    context.getString(R.string.text_selected_group, group.name)

                val floorDescription: String = if (floor == SampleData.emptyFloor)
                    context.getString(R.string.text_choose_floor)
                else
                    context.getString(R.string.text_selected_floor, floor.name)

                // Update the contentDescription for screen readers
                viewCountry.contentDescription = countryDescription

                // Display the chosen country
                if (country == SampleData.emptyCountry) {
                    // Only the hint is set for an empty choice. The hint appears only while the
                    // field's text is empty.
                    metaText.hint = context.getString(R.string.text_choose_country)
                } else {
                    metaText.text = country.name
                }

                // Update the contentDescription for screen readers
                viewLocation.contentDescription = locationDescription

                // Display the chosen location
                if (location == SampleData.emptyLocation) {
                    captionText.hint = context.getString(R.string.text_choose_location)
                } else {
                    captionText.text = location.name
                }

                // Update the contentDescription for screen readers
                viewGroup.contentDescription = groupDescription

                // Display the chosen group
                if (group == SampleData.emptyGroup) {
                    secondaryText.hint = context.getString(R.string.text_choose_group)
                } else {
                    secondaryText.text = group.name
                }
                // Update the contentDescription for screen readers
                viewFloor.contentDescription = floorDescription

                // Display the chosen floor
                if (floor == SampleData.emptyFloor) {
                    primaryText.hint = context.getString(R.string.text_choose_floor)
                } else {
                    primaryText.text = floor.name
                }

                // Note shown when the desk default location may not be changed
                footnoteText.visibility =
                    if (systemSettings.disableDeskDefaultLocation) View.VISIBLE
                    else View.GONE
                // Rows are editable only when the desk default location is not locked
                val isEnabled: Boolean = !systemSettings.disableDeskDefaultLocation

                // Each row has an icon, a text and a focusable container, and all three follow the
                // locked flag. Unfocusable containers are also skipped when moving focus with a
                // keyboard or other non-touch navigation.
                leadingIcon.isEnabled = isEnabled
                metaText.isEnabled = isEnabled
                viewCountry.isFocusable = isEnabled

                accentIcon.isEnabled = isEnabled
                captionText.isEnabled = isEnabled
                viewLocation.isFocusable = isEnabled

                badgeIcon.isEnabled = isEnabled
                secondaryText.isEnabled = isEnabled
                viewGroup.isFocusable = isEnabled

                trailingIcon.isEnabled = isEnabled
                primaryText.isEnabled = isEnabled
                viewFloor.isFocusable = isEnabled

                // Dim the locked rows
                if (isEnabled.not()) {
                    // Lowers the row background's alpha (range 0 to 255) and greys the icon and
                    // text so the locked rows look inactive. This block runs only when the
                    // location is locked.
                    viewCountry.background.alpha = 120
                    FragmentUtils.markDisabled(viewCountry)
                    leadingIcon.setColorFilter(ContextCompat.getColor(context, R.color.light_gray))
                    val tintColor = R.color.light_gray
                    metaText.setTextColor(context.getColor(tintColor))

                    viewLocation.background.alpha = 120
                    FragmentUtils.markDisabled(viewLocation)
                    accentIcon.setColorFilter(ContextCompat.getColor(context, R.color.light_gray))
                    val textColor = R.color.light_gray
                    captionText.setTextColor(context.getColor(textColor))

                    viewGroup.background.alpha = 120
                    FragmentUtils.markDisabled(viewGroup)
                    badgeIcon.setColorFilter(ContextCompat.getColor(context, R.color.light_gray))
                    val tintColor2 = R.color.light_gray
                    secondaryText.setTextColor(context.getColor(tintColor2))

                    viewFloor.background.alpha = 120
                    FragmentUtils.markDisabled(viewFloor)
                    trailingIcon.setColorFilter(ContextCompat.getColor(context, R.color.light_gray))
                    val textColor2 = R.color.light_gray
                    primaryText.setTextColor(context.getColor(textColor2))
                }
            }

            // secondInclude reuses the same row layout for room booking. It is shown only when
            // roomBookingAllowed is true, and it compares against the Defaults placeholders
            // instead of the SampleData ones.
            binding.secondInclude.apply {
                tertiaryText.text = this@FragmentSettingsOptions.getString(R.string.room_bookings_title)
                // Control visibility of details enclosed in a settings item
                rootLayout.visibility =
                    if (systemSetting.roomBookingAllowed) View.VISIBLE
                    else View.GONE

                // Update the contentDescription for screen readers
                viewCountry.contentDescription = if (rbCountry == Defaults.emptyCountry)
                    context.getString(R.string.text_choose_country)
                else
                    context.getString(R.string.text_selected_room_booking_country, rbCountry.name)

                // Update the contentDescription for screen readers
                viewLocation.contentDescription = if (rbLocation == Defaults.emptyLocation)
                    context.getString(R.string.text_choose_location)
                else
                    context.getString(R.string.text_selected_room_booking_location, rbLocation.name)

                // Display the chosen country
                if (rbCountry == Defaults.emptyCountry) {
                    metaText.hint = context.getString(R.string.text_choose_country)
                } else {
                    metaText.text = rbCountry.name
                }

                // Display the chosen location
                if (rbLocation == Defaults.emptyLocation) {
                    captionText.hint = context.getString(R.string.text_choose_location)
                } else {
                    captionText.text = rbLocation.name
                }

                // Group and floor rows are not used for room bookings
                viewGroup.visibility = View.GONE
                // The room section shows only country and location, so the group and floor rows,
                // icons and texts are hidden on every bind.
                badgeIcon.visibility = View.GONE
                trailingIcon.visibility = View.GONE
                secondaryText.visibility = View.GONE
                viewFloor.visibility = View.GONE
                primaryText.visibility = View.GONE

                // These texts are still filled although their views were just hidden, so they show
                // only if the rows are made visible elsewhere.
                secondaryText.text = context.getString(R.string.text_not_required)

                primaryText.text = context.getString(R.string.text_not_required)
            }

            // The auto check-in row needs both usable coordinates and desk booking. When it is
            // hidden, its content descriptions are set to "" so nothing stale is announced.
            binding.headerInclude.apply {
                // Control visibility and accessibility of the auto check-in indicator
                rowLayout.visibility =
                    if (locationsAllowed && systemSettings.deskBookingAllowed) View.VISIBLE
                    else View.GONE
                rowLabel.contentDescription =
                    if (locationsAllowed && systemSettings.deskBookingAllowed) {
                        this@FragmentSettingsOptions.getString(R.string.auto_check_in)
                    } else ""
                enableSwitch.apply {
                    // On the first bind no listener is attached yet when isChecked is set. On
                    // later binds the listener from the previous call is still attached while
                    // isChecked changes, and only then is it replaced.
                    isChecked = enabled
                    contentDescription =
                        if (locationsAllowed && systemSettings.deskBookingAllowed) {
                            this@FragmentSettingsOptions.getString(R.string.text_area_of_the_days)
                        } else ""
                    setOnCheckedChangeListener(CheckedChangeListener(this@FragmentSettingsOptions, 0))
                }
            }
            // statusView uses integer 0 in SettingsOptionsClickListener. The row and button
            // listeners in onCreateView use 1 through 9.
            binding.statusView.setOnClickListener(
                SettingsOptionsClickListener(
                    this@FragmentSettingsOptions,
                    0
                )
            )
            // Rebuilt on every bind so the listener holds the serverUrl that is currently shown in
            // detailView.
            binding.detailView.setOnClickListener(
                DispatchingClickListener(
                    7,
                    this@FragmentSettingsOptions,
                    serverUrl
                )
            )
        }
    }

    /**
     * The public way to push new state. Its parameter order differs from bindViews and from the
     * SettingsOptionsViewState constructor, so each call below maps the values by position.
     */
    fun updateSettings(
        country: Country,
        defaultSetting: DefaultSetting,
        floor: Floor,
        group: Group,
        location: Location,
        rbCountry: Country2,
        roomDefaultSetting: DefaultSetting2,
        rbFloor: Floor2,
        rbLocation: Location2,
        systemSetting: SystemSettings2,
        systemSettings: SystemSettings,
        userFirstName: String,
        userLastName: String,
        serverUrl: String,
        userPin: String,
        userId: String,
        enabled: Boolean,
        showUserPin: Boolean
    ) {
        // binding is set in onCreateView and cleared in onDestroyView, so a null here means no
        // view exists now.
        if (binding != null) {
            // binding is a mutable property, so Kotlin cannot smart-cast it after the null check.
            // The !! relies on that check just above.
            bindViews(
                binding!!,
                country,
                location,
                group,
                floor,
                systemSettings,
                systemSetting,
                userFirstName,
                userLastName,
                serverUrl,
                rbCountry,
                rbLocation,
                roomDefaultSetting,
                defaultSetting,
                enabled,
                userPin,
                userId,
                showUserPin
            )
        } else {
            // No view now: keep the values for onCreateView
            pendingArgs = SettingsOptionsViewState(
                defaultSetting,
                systemSettings,
                systemSetting,
                country,
                location,
                group,
                floor,
                userFirstName,
                userLastName,
                serverUrl,
                roomDefaultSetting,
                rbCountry,
                rbLocation,
                rbFloor,
                enabled,
                userPin,
                userId,
                showUserPin
            )
        }
    }

    /**
     * Inflates the panel, attaches listeners that do not depend on state, draws any stored values,
     * and only then exposes binding. Until this returns, updateSettings still sees a null binding
     * and stores values rather than drawing.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null parent and attachToRoot false. The returned root is handed to the
        // fragment framework, which adds it to the container.
        val binding = FormPanelBinding.inflate(inflater, null, false)
        with(binding) {
            // Attach click listeners for the settings rows and buttons
            firstInclude.viewCountry.setOnClickListener(
                SettingsOptionsClickListener(
                    this@FragmentSettingsOptions,
                    1
                )
            )
            // Each desk row gets its own SettingsOptionsClickListener carrying this fragment and a
            // different integer: 1 for country, 2 for location, 3 for group and 4 for floor. Room
            // country and location get 5 and 6.
            firstInclude.viewLocation.setOnClickListener(
                SettingsOptionsClickListener(
                    this@FragmentSettingsOptions,
                    2
                )
            )
            firstInclude.viewGroup.setOnClickListener(
                SettingsOptionsClickListener(
                    this@FragmentSettingsOptions,
                    3
                )
            )
            firstInclude.viewFloor.setOnClickListener(
                SettingsOptionsClickListener(
                    this@FragmentSettingsOptions,
                    4
                )
            )
            secondInclude.viewCountry.setOnClickListener(
                SettingsOptionsClickListener(
                    this@FragmentSettingsOptions,
                    5
                )
            )
            secondInclude.viewLocation.setOnClickListener(
                SettingsOptionsClickListener(
                    this@FragmentSettingsOptions,
                    6
                )
            )
            // The room floor row gets a MainClickListener instead, although bindViews hides this
            // row on every bind.
            secondInclude.viewFloor.setOnClickListener(MainClickListener(1))
            // valueView gets 7, secondButton 8 and firstButton 9, matching the no-defaults switch
            // in bindViews that shows or hides these views.
            valueView.setOnClickListener(SettingsOptionsClickListener(this@FragmentSettingsOptions, 7))
            secondButton.setOnClickListener(
                SettingsOptionsClickListener(
                    this@FragmentSettingsOptions,
                    8
                )
            )
            firstButton.setOnClickListener(
                SettingsOptionsClickListener(
                    this@FragmentSettingsOptions,
                    9
                )
            )
            // Formatted here once per view creation with a fixed argument. bindViews only toggles
            // this footer's visibility.
            footerFour.text = getString(R.string.text_social_sharing, "4.3.2")
            // Copied to a local val so the null check smart-casts. Before the first updateSettings
            // this holds the initial placeholder state, so a new view is still fully drawn.
            val pending = pendingArgs
            if (pending != null) {
                bindViews(
                    binding,
                    pending.country,
                    pending.location,
                    pending.group,
                    pending.floor,
                    pending.systemSettings,
                    pending.roomSystemSetting,
                    pending.userFirstName,
                    pending.userLastName,
                    pending.serverUrl,
                    pending.rbCountry,
                    pending.rbLocation,
                    pending.roomDefaultSetting,
                    pending.defaultSetting,
                    pending.autoCheckInEnabled,
                    pending.userPin,
                    pending.userId,
                    pending.showUserPin
                )
            }
        }
        // Cleared after a successful bind so stored values are used once. Later updates go through
        // the binding published on the next line.
        this.pendingArgs = null
        // Set last, so updateSettings cannot bind a half-prepared view while listeners and stored
        // values are being applied.
        this.binding = binding
        return binding.root
    }

    /**
     * After this, updateSettings stores values in pendingArgs instead of writing to views that are
     * no longer shown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
