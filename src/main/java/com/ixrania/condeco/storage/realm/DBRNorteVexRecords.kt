package com.ixrania.condeco.storage.realm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * Open, with all-default parameters, so Realm can subclass and construct it; norteVexDate defaults
 * to construction time rather than an empty value.
 */
open class DBRNorteVexRecords(
    var inviteesRecordsList: RealmList<DBRInviteeRecord>  = RealmList(),
    var isTeamHost: Boolean = false,
    var norteVexDate: Date = Date(),
    var norteVexDescription: String = "",
    @PrimaryKey var norteVexId: Int = 0,
    var norteVexLocation: Int = 0,
    var norteVexTitle: String = "",
    var teamHostUserName: String = "",

    var norteVexSpaceFloor: Int = 0,
    var norteVexSpaceFloorName: String = "",
    var norteVexSpaceGroup: Int = 0,
    var norteVexSpaceGroupName: String= "",

    var norteVexCountry: Int = 0,
    var norteVexLocationName: String = "",
    var norteVexWorkSpaceTypeName: String = "",
    var norteVexWorkSpaceTypeId: Int = 0,
) : RealmObject()
