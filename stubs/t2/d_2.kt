// Stand-in for transport-runtime's shrunk work scheduler: a schedules an upload for a context (attempt number, force).
package t2

import o2.j_2

interface d_2 {
    fun a(context: j_2, attemptNumber: Int, force: Boolean)
}
