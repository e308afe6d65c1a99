package repository

import analytics.AppLog

/** Where the server's enterprise and API versions go once looked up: the analytics' user properties. */
class ServerVersionRepository {

    /** The analytics that record the versions and the server address. */
    val analyticsLazy: Lazy<AppLog> = lazyOf(AppLog)

    companion object {
        fun analytics(repository: ServerVersionRepository): AppLog = repository.analyticsLazy.value
    }
}
