// Stand-in for Realm's io.realm.exceptions.RealmException: a failed store operation.
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
