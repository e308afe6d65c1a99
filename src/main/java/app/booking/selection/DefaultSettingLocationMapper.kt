package app.booking.selection

import app.model.SystemSettings2
import app.model.DefaultSetting2
import app.model.SampleData
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.deskbooking.application.main.NTuple8
import com.google.common.base.Optional
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
/**
 * A [Function] with two modes. In mode 1 it takes the system settings [Optional], loads the [Location] for the
 * country and location of the [DefaultSetting] and hands it to a mode 0 instance. In mode 0 it maps that
 * [Location] into a [NTuple8] which provides the data for the Settings UI.
 */
class DefaultSettingLocationMapper : Function<Any, Any> {

    private val mode: Int
    private val source: Any
    private val optionalSetting: Optional<DefaultSetting2>
    private val settingPair: Pair<DefaultSetting, SystemSettings>
    private val text0: String
    private val text1: String
    private val text2: String
    private val flag: Boolean
    private val text3: String
    private val text4: String

    /**
     * Mode 0 expects a Location and mode 1 expects an Optional of filter criteria. Any other input
     * type fails with ClassCastException.
     */
    override fun apply(o: Any): Any = when (mode) {
        0 -> {
            val location = o as Location
            // Only the location inside the default setting is replaced, and the system settings
            // half of the pair is kept. The Optional stored as source becomes the second element
            // of the inner pair, next to the placement.
            Observable.just(NTuple8(settingPair.copy(first = settingPair.first.copy(location = location)),
                Pair(optionalSetting, source as Optional<*>), text0, text1, text2, flag, text3, text4))
        }
        else -> {
            val systemSettingsOptional = o as Optional<SystemSettings2>
            val presenter = source as AndroidSettingsPresenter
            val location = settingPair.first.location
            // When the default setting has no location, -1 is passed as the location id.
            val firstLocation = presenter.locationRepository
                .fetchFirstInRange(settingPair.first.country.id, location?.id ?: -1)
                .defaultIfEmpty(SampleData.emptyLocation)
            // The mode 0 instance takes the Optional given to this call as its source, so the
            // NTuple8 carries it.
            firstLocation.flatMapObservable(DefaultSettingLocationMapper(settingPair, optionalSetting, systemSettingsOptional,
                text0, text1, text2, flag, text3, text4) as Function<Location, Observable<Any>>)
        }
    }

    /**
     * Mode 0: source holds the filter criteria Optional.
     */
    constructor(settingPair: Pair<DefaultSetting, SystemSettings>, optionalSetting: Optional<DefaultSetting2>, systemSettings: Optional<SystemSettings2>, text0: String, text1: String, text2: String, flag: Boolean, text3: String, text4: String)
    {
        this.mode = 0
        this.source = systemSettings
        this.optionalSetting = optionalSetting
        this.settingPair = settingPair
        this.text0 = text0
        this.text1 = text1
        this.text2 = text2
        this.flag = flag
        this.text3 = text3
        this.text4 = text4
    }

    /**
     * Mode 1: source holds the presenter, whose location repository is queried.
     */
    constructor(source: AndroidSettingsPresenter, settingPair: Pair<DefaultSetting, SystemSettings>, optionalSetting: Optional<DefaultSetting2>, text0: String, text1: String, text2: String, flag: Boolean, text3: String, text4: String)
            : super()
    {
        this.mode = 1
        this.source = source
        this.optionalSetting = optionalSetting
        this.settingPair = settingPair
        this.text0 = text0
        this.text1 = text1
        this.text2 = text2
        this.flag = flag
        this.text3 = text3
        this.text4 = text4
    }
}
