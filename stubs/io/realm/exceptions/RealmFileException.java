// Stand-in for Realm's io.realm.exceptions.RealmFileException: the database file could not be opened or read.
package io.realm.exceptions;

public class RealmFileException extends RuntimeException {
    public RealmFileException(String message) {
        super(message);
    }
}
