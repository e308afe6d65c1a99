package com.ixrania.condeco.remote.okhttp3

/**
 * GlobalSettings is nullable, so callers must handle a reply without settings.
 */
class JsonGlobalSettingsReply(
    success: Boolean,
    error: JsonServerError,
    val GlobalSettings: JsonGlobalSettings?
) : JsonServerReplyBase(success, error)
