// Stand-in for transport-runtime's shrunk transport context: the destination an upload is scheduled for.
package o2

abstract class j_2
