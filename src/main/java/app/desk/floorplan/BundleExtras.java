/*
 * Reads the values a floor-plan screen receives in its argument Bundle. Each static getter uses
 * one fixed string key and asks the Bundle for a Parcelable, or a Parcelable list, of a given
 * class. A getter returns null when its key is missing or holds another type, so callers must
 * check the result.
 */
package app.desk.floorplan;

import android.net.Uri;
import android.os.Bundle;

import app.model.Desk;
import app.model.ResourceCoordinates;

import com.ixrania.condeco.domain.TeamMember;

import java.util.ArrayList;

public abstract class BundleExtras {
    /**
     * Each key here must match the key the sender used to put the extra; a misspelled key only
     * shows up as a null result.
     */
    public static Desk getUserData(Bundle bundle) {
        String key = "arg_user_data";
        return bundle.getParcelable(key, Desk.class);
    }
    public static ArrayList<ResourceCoordinates> getDeskResources(Bundle bundle) {
        String key = "desk_resources";
        return bundle.getParcelableArrayList(key, ResourceCoordinates.class);
    }
    public static ResourceCoordinates getSelectedResource(Bundle bundle) {
        String key = "selected_resource";
        return bundle.getParcelable(key, ResourceCoordinates.class);
    }
    public static ArrayList<Desk> getTeamDesks(Bundle bundle) {
        String key = "arg_team_desks";
        return bundle.getParcelableArrayList(key, Desk.class);
    }
    public static Uri getFloorPlanUri(Bundle bundle) {
        String key = "floor_plan_uri";
        return bundle.getParcelable(key, Uri.class);
    }
    public static ArrayList<TeamMember> getAllTeamMembers(Bundle bundle) {
        String key = "arg_all_team_members";
        return bundle.getParcelableArrayList(key, TeamMember.class);
    }
    public static TeamMember getTeamMember(Bundle bundle) {
        String key = "arg_team_member";
        return bundle.getParcelable(key, TeamMember.class);
    }
}
