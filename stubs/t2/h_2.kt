// Stand-in for transport-runtime's shrunk uploader: d is its work scheduler (a t2.d_2).
package t2

open class h_2(@JvmField val d: Any)
