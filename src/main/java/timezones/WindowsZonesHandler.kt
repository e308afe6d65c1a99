package timezones

import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

/**
 * Reads a windowsZones.xml mapping: each mapZone of the default territory "001" maps a Windows
 * time zone name (other) to its IANA zone id (type).
 */
class WindowsZonesHandler : DefaultHandler() {
    val mappings = HashMap<String, String>()

    override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes) {
        if (qName == "mapZone" && attributes.getValue("territory") == "001") {
            val windowsName = attributes.getValue("other") ?: return
            val zoneId = attributes.getValue("type") ?: return
            mappings[windowsName] = zoneId
        }
    }
}
