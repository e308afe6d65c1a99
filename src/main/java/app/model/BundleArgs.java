/*
 * Static helpers that read typed values from Bundles and Parcels through the class-checked
 * getParcelable, getParcelableArrayList, readParcelable and readSerializable overloads, plus one
 * helper that registers a back callback. These overloads and OnBackInvokedDispatcher exist only on
 * Android 13 (API 33) and later, so callers must check the SDK level first. Each Bundle getter
 * reads one fixed arg_ key, so the writer has to use the same key and type.
 */
package app.model;

import android.os.Bundle;
import android.os.Parcel;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.ixrania.condeco.domain.Colleague;
import com.ixrania.condeco.domain.Floor;
import com.ixrania.condeco.domain.NorteVexDesk;
import com.ixrania.condeco.domain.TeamMember;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public abstract class BundleArgs {
    /**
     * The Parcel must be positioned at a value that was written as Location2.
     */
    public static Object readLocation(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, Location2.class);
    }

    public static ArrayList<ResourceCoordinates> getPresetResources(Bundle bundle) {
        return bundle.getParcelableArrayList("arg_preset_resources", ResourceCoordinates.class);
    }

    /**
     * arg_selected_desks and arg_desks, read by getDesks, are separate keys that both hold Desk
     * lists.
     */
    public static ArrayList<Desk> getSelectedDesks(Bundle bundle) {
        return bundle.getParcelableArrayList("arg_selected_desks", Desk.class);
    }

    /**
     * arg_user and arg_colleague, read by getColleague, hold Colleague values under different
     * keys.
     */
    public static Colleague getUser(Bundle bundle) {
        return bundle.getParcelable("arg_user", Colleague.class);
    }

    public static Object readWsType(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, WSType.class);
    }

    public static ArrayList<SearchableAttributes> getAttributes(Bundle bundle) {
        return bundle.getParcelableArrayList("arg_attributes", SearchableAttributes.class);
    }

    public static Desk getColleagueDesk(Bundle bundle) {
        return bundle.getParcelable("arg_colleague_desk", Desk.class);
    }

    /**
     * Uses the Serializable path rather than Parcelable, as readDate does.
     */
    public static Object readTimeZone(Parcel parcel, ClassLoader classLoader) {
        return parcel.readSerializable(classLoader, TimeZone.class);
    }

    public static ArrayList<TeamMember> getSelectedTeamMembers(Bundle bundle) {
        return bundle.getParcelableArrayList("arg_selected_team_members", TeamMember.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback onBackInvokedCallback) {
        // Priority 0 is the dispatcher's default priority.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(0, onBackInvokedCallback);
    }

    /**
     * Returns WSType2, whereas readWsType reads WSType.
     */
    public static WSType2 getWsType(Bundle bundle) {
        return bundle.getParcelable("arg_wstype", WSType2.class);
    }

    public static Object readCountry(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, Country2.class);
    }

    public static ArrayList<LocalDateSlot> getSelectedSlots(Bundle bundle) {
        return bundle.getParcelableArrayList("arg_selected_slots", LocalDateSlot.class);
    }

    /**
     * The key is arg_team_day_record, which does not match the method name, so writers must use
     * that exact key.
     */
    public static NorteVexRecords getNorteVexRecord(Bundle bundle) {
        return bundle.getParcelable("arg_team_day_record", NorteVexRecords.class);
    }

    /**
     * Reads Floor2, whereas getFloor and getFloorList use the domain Floor class.
     */
    public static Object readFloor(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, Floor2.class);
    }

    public static ArrayList<NorteVexDesk> getInviteeNorteVexList(Bundle bundle) {
        return bundle.getParcelableArrayList("arg_invitee_team_day_list", NorteVexDesk.class);
    }

    public static Colleague getColleague(Bundle bundle) {
        return bundle.getParcelable("arg_colleague", Colleague.class);
    }

    public static Object readDate(Parcel parcel, ClassLoader classLoader) {
        return parcel.readSerializable(classLoader, Date.class);
    }

    public static ArrayList<Floor> getFloorList(Bundle bundle) {
        return bundle.getParcelableArrayList("arg_floor_list", Floor.class);
    }

    public static Floor getFloor(Bundle bundle) {
        return bundle.getParcelable("arg_floor", Floor.class);
    }

    public static Object readRoom(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, Room.class);
    }

    public static ArrayList<Desk> getDesks(Bundle bundle) {
        return bundle.getParcelableArrayList("arg_desks", Desk.class);
    }

    public static FloorPlan getFloorPlan(Bundle bundle) {
        return bundle.getParcelable("arg_floor_plan", FloorPlan.class);
    }
}
