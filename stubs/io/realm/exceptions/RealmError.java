// Stand-in for Realm's io.realm.exceptions.RealmError: an unrecoverable error inside the database.
package io.realm.exceptions;

public class RealmError extends Error {
    public RealmError(String detailMessage) {
        super(detailMessage);
    }
}
