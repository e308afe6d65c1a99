/*
 * Realm-stored reserved desk with its numeric status and the reserving user's id and names; userId
 * is a String, deskId an Int.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmObject

open class DBRNorteVexReservedDesk(var deskId: Int = 0,
                                  var deskStatus: Int = 0,
                                  var deskName: String = "",
                                  var userId: String = "",
                                  var firstName: String = "",
                                  var lastName: String = ""
) : RealmObject()
