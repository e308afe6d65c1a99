// Stand-in for androidx.window's window-layout callback wrapper under its shrunk name (the real SidecarWindowBackend.WindowLayoutChangeCallbackWrapper is internal to the library): c is the consumer that each new layout info is handed to.
package androidx.window.layout

import androidx.core.util.Consumer

class v_2(@JvmField val c: Consumer<WindowLayoutInfo>)
