/*
 * Holds static constants shared across the main package: a set of screen tag strings, a smaller
 * set of find-colleague child tags, a Microsoft Graph scope array and a mutable enrollment-manager
 * slot. Being abstract with no members besides these fields, the class is only a namespace and is
 * never instantiated directly. The sets come from Kotlin's setOf, so they are read-only views and
 * any repeated string would collapse into one entry.
 */
package com.ixrania.deskbooking.application.main;

import com.microsoft.intune.mam.policy.MAMEnrollmentManager;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class FragmentTags {

    /**
     * Membership here is a plain string match, so a tag passed in must be spelled exactly as
     * listed.
     */
    public static final Set<String> screenTags = SetsKt.setOf(

            "tabbed_view",
            "sign_out",
            "progress_dlg",
            "qr_scanner",
            "settings",

            "desk_selection", "desk_booking_confirmation",
            "team_day_desk_booking_error_confirmation", "team_day_desk_full_booked_confirmation",
            "delete_booking_confirmation", "fragment_desk_floor_plan",
            "fragment_release_confirmation", "fragment_team_day_declined_confirmation",
            "fragment_dlg_self_certify", "fragment_dlg_disagree_certification",

            "new_search_result", "today_view", "find_colleague",
            "find_workspace_search", "fragment_my_bookings", "view_bookings",
            "auto_check_in_view", "teams", "fragment_team_day_confirmation",
            "fragment_team_day_floor_plan", "booking_confirmation",
            "booking_room_confirmation", "fragment_who_is_in_floor_plan",
            "fragment_colleague_schedule", "near_colleague_desk",
            "fragment_colleague_time_choice", "fragment_web_view"

    );

    /**
     * The find-colleague screen's own child screens; showing one removes the others.
     */
    public static final Set<String> all = SetsKt.setOf(
            "colleagues_options", "fragment_find_colleagues", "fragment_dates_selection",
            "colleagues_bookings"
    );

    /**
     * User.Read is the Microsoft Graph permission to read the signed-in user's profile; the field
     * is final but the array's contents can still be replaced.
     */
    public static final String[] scopes = {"https://graph.microsoft.com/User.Read"};

    /**
     * Public, static and non-final, so it stays null until some caller assigns it and every reader
     * must handle null.
     */
    public static MAMEnrollmentManager mamEnrollmentManager = null;
}
