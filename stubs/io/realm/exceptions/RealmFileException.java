// Stand-in for Realm's io.realm.exceptions.RealmFileException: the store's file could not be opened.
package io.realm.exceptions;

public class RealmFileException extends RuntimeException {
    public RealmFileException(String detailMessage) {
        super(detailMessage);
    }
}
