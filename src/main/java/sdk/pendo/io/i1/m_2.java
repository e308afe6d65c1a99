/*
 * Static helpers that read values from a Bundle by fixed key, using the getters that take a class.
 * These return null when the key is missing or holds another type. Two more helpers wrap the
 * construction of XEC key specs. Several keys are read by more than one method: "from_date" by A
 * and r, "timeZone" by a and x, and "arg_caller_bundle" by p and s.
 */
package sdk.pendo.io.i1;

import app.model.Country2;
import app.model.Floor2;
import app.model.Location2;
import app.model.Room;
import app.model.RoomUnavailabilities;
import app.model.SearchableAttribute;
import app.model.WSType;

import android.os.Bundle;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.XECPrivateKeySpec;
import java.security.spec.XECPublicKeySpec;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public abstract class m_2 {

    public static Object B(Bundle bundle) {
        // The result is typed as Object, so callers must cast it to Floor2.
        return bundle.getParcelable("arg_selected_floor", Floor2.class);
    }

    public static Object C(Bundle bundle) {
        return bundle.getParcelable("arg_country", Country2.class);
    }

    /**
     * The result is the list stored under "availabilities" with Room elements, or null.
     */
    public static ArrayList<Room> l(Bundle bundle) {
        return bundle.getParcelableArrayList("availabilities", Room.class);
    }

    public static ArrayList<RoomUnavailabilities> q(Bundle bundle) {
        return bundle.getParcelableArrayList("un_availabilities", RoomUnavailabilities.class);
    }

    public static Object D(Bundle bundle) {
        return bundle.getParcelable("arg_location", Location2.class);
    }

    public static ArrayList<SearchableAttribute> w(Bundle bundle) {
        return bundle.getParcelableArrayList("attributes", SearchableAttribute.class);
    }

    public static Serializable A(Bundle bundle) {
        // Dates are stored as Serializable values, not as parcelables.
        return bundle.getSerializable("from_date", Date.class);
    }

    public static Serializable u(Bundle bundle) {
        return bundle.getSerializable("to_date", Date.class);
    }

    public static Serializable o(Bundle bundle) {
        // The stored value must be an Integer[] array; an int[] would not match this class.
        return bundle.getSerializable("arg_items_selection", Integer[].class);
    }

    public static Object b(Bundle b) {
        // A whole nested Bundle is read back from under "arg_caller_args".
        return b.getParcelable("arg_caller_args", Bundle.class);
    }

    public static Serializable a(Bundle b) {
        // This is the same lookup as x.
        return b.getSerializable("timeZone", TimeZone.class);
    }

    public static Object v(Bundle bundle) {
        return bundle.getParcelable("arg_room", Room.class);
    }

    public static ArrayList<Floor2> t(Bundle bundle) {
        return bundle.getParcelableArrayList("floors_list", Floor2.class);
    }

    public static ArrayList<Country2> z(Bundle bundle) {
        return bundle.getParcelableArrayList("country_list", Country2.class);
    }

    /**
     * The private key is the raw byte array, paired with the given curve parameters.
     */
    public static XECPrivateKeySpec j(AlgorithmParameterSpec params, byte[] bytes) {
        return new XECPrivateKeySpec(params, bytes);
    }

    /**
     * The public key is a single BigInteger coordinate, not a byte array.
     */
    public static XECPublicKeySpec k(AlgorithmParameterSpec params, BigInteger bigInteger) {
        return new XECPublicKeySpec(params, bigInteger);
    }

    public static Object y(Bundle bundle) {
        return bundle.getParcelable("args_ws_type", WSType.class);
    }
    public static Serializable r(Bundle bundle) {
        return bundle.getSerializable("from_date", Date.class);
    }

    public static Serializable x(Bundle bundle) {
        return bundle.getSerializable("timeZone", TimeZone.class);
    }

    public static Object p(Bundle bundle) {
        // This is the same lookup as s; both return the nested Bundle as an Object.
        return bundle.getParcelable("arg_caller_bundle", Bundle.class);
    }

    public static Object s(Bundle bundle) {
        return bundle.getParcelable("arg_caller_bundle", Bundle.class);
    }
}
