package app.support

import java.text.Normalizer

/** This text without accents (decomposed, combining marks dropped), so that a search for "cafe" finds "Café". */
fun String.normalize(): String = Normalizer.normalize(this, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")
