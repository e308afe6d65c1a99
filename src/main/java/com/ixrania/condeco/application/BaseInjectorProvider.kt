/*
 * Builds the app's repositories, remote sources and presenters for the InjectorProvider contract.
 * Each one gets the application context. Storage classes also get a key source, and many remotes
 * and presenters get `this` so they can ask the same injector for further collaborators. The
 * KeyProvider and the encrypted AndroidPreferences are each built once on first use and then
 * reused. Building the preferences reads a key from the KeyProvider, so the KeyProvider is created
 * first. observeDefaultStates hands every subscriber one shared, cached load of those preferences.
 */
package com.ixrania.condeco.application

import analytics.AnalyticsRemote
import android.content.Context
import attendance.AttendanceRemote
import attendanceremote.AttendanceRemoteImpl
import app.ui.listeners.EditBookingPresenter
import booking.RoomSearchPresenter
import certification.CertificationRemoteImpl
import colleague.ColleagueBookingPresenterImpl
import com.ixrania.condeco.application.home.editbooking.AndroidViewEditBookingPresenter
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Model
import com.ixrania.condeco.remote.okhttp3.RoomSearchRemote
import com.ixrania.condeco.remote.okhttp3.AndroidMobileRemote
import com.ixrania.condeco.remote.okhttp3.MobileApi
import com.ixrania.deskbooking.application.AndroidPreferences
import combinedbooking.CombinedBookingImpl
import contract.CertificationRemote
import contract.ColleagueBookingPresenter
import contract.CombinedBooking
import contract.DateBookingSource
import contract.DeskBookingPresenter
import contract.FloorPlanRemoteSource
import contract.FloorRemoteSource
import contract.GroupRemoteSource
import contract.ReportRemoteSource
import contract.RoomRemoteSource
import contract.SelfCertificationRemote
import crypto.KeySource
import deskbooking.DeskBookingPresenterImpl
import deskremote.DeskRemoteImpl
import injection.EncryptionDecryptionKey
import app.booking2.InjectorProvider
import injection.KeyProvider
import io.reactivex.Observable
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import location.FloorRemote
import location.SessionRemote
import app.prefs.AppPreferences
import model.Attribute
import app.model.Booking
import com.ixrania.condeco.domain.Country
import app.model.Desk
import model.FloorCoordinate
import model.FloorOption
import app.model.FloorPlan
import model.GroupSettings
import com.ixrania.condeco.domain.Location
import app.model.Room
import model.RoomAvailability
import app.model.RoomBooking
import model.SelfCertificationState
import model.WorkspaceType
import model.WsType
import notification.NotificationRemote
import state.BookingRemote
import remote.DeskRemote
import remote.MobileRemote
import report.ReportRemoteImpl
import repository.AccountRepository
import repository.AttributeRepository
import repository.BookingRepository
import repository.DeskAllocationRepository
import repository.DeskRepository
import repository.FloorRepository
import repository.PresetRepository
import repository.RoomRepository
import repository.SettingsRepository
import repository.TokenRepository
import repository.UserRepository
import roomsearch.RoomSearchPresenterImpl
import selfcertification.SelfCertificationRemoteImpl
import source.DateBookingSourceImpl
import source.FloorPlanRemoteImpl
import source.FloorRemoteSourceImpl
import source.GroupRemote
import source.RoomRemoteImpl
import storage.AccountRepositoryImpl
import storage.AttributeRepositoryImpl
import storage.BookingRepositoryImpl
import storage.DeskAllocationRepositoryImpl
import storage.DeskRepositoryImpl
import storage.FloorRepositoryImpl
import storage.PresetRepositoryImpl
import storage.RoomRepositoryImpl
import storage.SettingsRepositoryImpl
import storage.TokenRepositoryImpl
import storage.UserRepositoryImpl
import tracking.AnalyticsRemoteImpl
import tracking.NotificationRemoteImpl
import workspace.WorkspaceRemote

/**
 * Abstract, so only a subclass is ever instantiated. Every create method below constructs a new
 * object on each call rather than caching it; the key provider and preferences are the only shared
 * state.
 */
abstract class BaseInjectorProvider(appContext: Context) : InjectorProvider {

    private val context: Context = appContext

    /**
     * Kotlin's default lazy is synchronized, so concurrent first accesses still produce a single
     * KeyProvider.
     */
    private val keyProvider: Lazy<KeyProvider> = lazy {
        KeyProvider(context)
    }

    private val preferences: Lazy<AndroidPreferences> = lazy {
        // The stored key is looked up under the package name plus "_prefs"; a package "a.b" gives
        // the lookup name "a.b_prefs". This reads keyProvider directly, so an override of
        // getKeyProvider does not change the key used for preferences.
        val keyStoreKeyEncoded = keyProvider.value.getStoredKey(context.applicationInfo.packageName + "_prefs")
        val encryptionDecryptionKey = EncryptionDecryptionKey(keyStoreKeyEncoded)

        AndroidPreferences(
            context,
            encryptionDecryptionKey
        )
    }

    /**
     * Null until the first subscription to observeDefaultStates, then set once and never cleared,
     * so later subscribers reuse the same cached Observable.
     */
    private val preferencesHolder: AtomicReference<Observable<AndroidPreferences>> = AtomicReference()

    override fun createPresetRepository(): PresetRepository {
        // Repositories receive getKeyProvider() rather than the lazy field, so a subclass
        // overriding getKeyProvider changes the key source for every repository built here.
        return PresetRepositoryImpl(context, getKeyProvider())
    }

    override fun createRoomSearchPresenter(
        wsType: WsType,
        rooms: Collection<Room>,
        unavailablePeriods: Collection<RoomAvailability>,
        floors: Collection<FloorOption>,
        selectedFloor: FloorOption,
        country: Country,
        location: Location,
        attributes: Collection<Attribute>,
        from: Date,
        to: Date,
        duration: Int,
        isVirtualSelected: Boolean,
        sortBy: Model.SortBy,
        currentCapacity: Int,
        maxCapacity: Int,
    ): RoomSearchPresenter {
        // Arguments are positional, and the injector `this` is inserted before wsType, so the
        // order differs from this method's own parameter list; keep it in step with the
        // constructor when editing.
        return RoomSearchPresenterImpl(
            context,
            this, wsType,
            rooms,
            unavailablePeriods,
            floors,
            selectedFloor,
            country,
            location,
            attributes,
            from,
            to,
            duration,
            isVirtualSelected,
            sortBy,
            currentCapacity,
            maxCapacity
        )
    }

    override fun createDeskBookingPresenter(
        user: Colleague,
        colleague: Colleague,
        desks: List<Desk>,
        floor: Floor,
        floorPlan: FloorPlan,
        timeTitle: String,
        presetResources: List<FloorCoordinate>,
        colleagueDesk: Desk,
        isEdit: Boolean,
        wsType: WorkspaceType,
        showDeskScheduling: Boolean,
    ): DeskBookingPresenter {
        // The order here does not match the parameter list: colleague comes after timeTitle, and
        // colleagueDesk precedes presetResources. Since both colleague values share the type
        // Colleague, and user and colleague could be swapped without a compile error, reorder with
        // care.
        return DeskBookingPresenterImpl(
            context,
            user,
            desks,
            floor,
            floorPlan,
            timeTitle,
            colleague,
            colleagueDesk,
            presetResources,
            isEdit,
            this,
            wsType,
            showDeskScheduling
        )
    }

    override fun observeDefaultStates(): Observable<AppPreferences> {
        // defer postpones the holder check until each subscription, not until this method is
        // called, so nothing is loaded until someone subscribes.
        return Observable.defer<AppPreferences> {
            // One cached preferences load is shared by all subscribers
            preferencesHolder.get() ?: run {
                // fromCallable runs the lazy preferences build only on first subscription, and
                // cache() replays the emitted value to later subscribers without running the
                // callable again.
                val created = Observable.fromCallable { preferences.value }.cache()
                // If two threads race, the one whose compareAndSet fails drops its own Observable
                // and returns the winner's, so all subscribers share a single load.
                if (preferencesHolder.compareAndSet(null, created)) created else preferencesHolder.get()
            }
        }
    }

    override fun createAttributeRepository(): AttributeRepository {
        return AttributeRepositoryImpl(context, getKeyProvider())
    }

    override fun createFloorRepository(): FloorRepository {
        return FloorRepositoryImpl(context, getKeyProvider())
    }

    override fun createBookingRemote(mobileApi: MobileApi): BookingRemote {
        // Unlike most factories here, this one takes neither context nor injector; the caller
        // supplies the MobileApi.
        return RoomSearchRemote(mobileApi)
    }

    override fun createBookingRepository(): BookingRepository {
        return BookingRepositoryImpl(context, getKeyProvider())
    }

    override fun createMobileRemote(mobileApiDesk: MobileApi): MobileRemote {
        // The MobileApi comes from the caller, so this class never builds or owns an API client
        // itself.
        return AndroidMobileRemote(context, mobileApiDesk)
    }

    override fun createGroupRemote(): GroupRemoteSource {
        return GroupRemote(context, this)
    }

    /**
     * Declared open without override, so it is not a member of any supertype; subclasses may
     * replace it.
     */
    open fun createNotificationRemote(): NotificationRemote {
        return NotificationRemoteImpl(context, this)
    }

    override fun createAccountRepository(): AccountRepository {
        return AccountRepositoryImpl(context, getKeyProvider())
    }

    override fun createTokenRepository(): TokenRepository {
        return TokenRepositoryImpl(context, getKeyProvider())
    }

    override fun createUserRepository(): UserRepository {
        return UserRepositoryImpl(context, getKeyProvider())
    }

    override fun createCertificationRemote(): CertificationRemote {
        return CertificationRemoteImpl(context, this)
    }

    override fun createSettingsRepository(): SettingsRepository {
        return SettingsRepositoryImpl(context, getKeyProvider())
    }

    override fun createWorkspaceRemote(): WorkspaceRemote {
        return WorkspaceRemote(context, this)
    }

    override fun createFloorPlanRemote() : FloorPlanRemoteSource {
        return FloorPlanRemoteImpl(context, this)
    }

    override fun createFloorRemote() :FloorRemoteSource {
        return FloorRemoteSourceImpl(context, this)
    }

    override fun createDeskRepository(): DeskRepository {
        return DeskRepositoryImpl(context, getKeyProvider())
    }

    override fun createDeskAllocationRepository(): DeskAllocationRepository {
        return DeskAllocationRepositoryImpl(context, getKeyProvider())
    }

    override fun createRoomRepository(): RoomRepository {
        return RoomRepositoryImpl(context, getKeyProvider())
    }

    override fun createDeskRemote(mobileApi: MobileApi): DeskRemote {
        // Gets the caller's MobileApi plus context, but no injector reference.
        return DeskRemoteImpl(context, mobileApi)
    }

    override fun createAnalyticsRemote(): AnalyticsRemote {
        // Built with no arguments, unlike the other remotes here.
        return AnalyticsRemoteImpl()
    }

    override fun createLocationRemote(): FloorRemote {
        return FloorRemote(context, this)
    }

    override fun createRoomRemote(): RoomRemoteSource {
        return RoomRemoteImpl(context, this)
    }

    override fun createCombinedBooking(
        deskBooking: Booking,
        roomBooking: RoomBooking,
        isEmail: Boolean,
    ): CombinedBooking {
        // Both bookings and the isEmail flag are forwarded unchanged; the injector goes last so
        // the combined booking can fetch further collaborators.
        return CombinedBookingImpl(context, deskBooking, roomBooking, isEmail, this)
    }

    override fun createAttendanceRemote(): AttendanceRemote {
        // Gets only the context and no injector reference.
        return AttendanceRemoteImpl(context)
    }

    override fun createSelfCertificationRemote(): SelfCertificationRemote {
        return SelfCertificationRemoteImpl(context, this)
    }

    override fun createDateBookingSource(
        selectedDate: Date,
    ): DateBookingSource {
        // The selected date is fixed at construction, so a different date needs a new call to this
        // factory.
        return DateBookingSourceImpl(context, selectedDate, this)
    }

    override fun createColleagueBookingPresenter(
        colleague: Colleague,
        floorPlan: FloorPlan,
        booking: Booking,
        groupSettings: GroupSettings,
        selfCertificationStatusData: SelfCertificationState,
    ): ColleagueBookingPresenter {
        // Unlike the desk and room search presenters, this one receives no injector reference,
        // only the context and the given data.
        return ColleagueBookingPresenterImpl(
            context,
            colleague,
            floorPlan,
            booking,
            groupSettings,
            selfCertificationStatusData
        )
    }

    override fun createSessionRemote(): SessionRemote {
        // Receives only the injector, with no context.
        return SessionRemote(this)
    }

    override fun createReportRemote(): ReportRemoteSource {
        return ReportRemoteImpl(context, this)
    }


    override fun createEditBookingPresenter(
        id: Int,
        isCombined: Boolean,
    ) : EditBookingPresenter {
        // The booking id and the combined flag are passed straight through to the Android view
        // presenter, together with the context and this injector.
        return AndroidViewEditBookingPresenter(context, this, id, isCombined)
    }

    /**
     * Returns the same cached KeyProvider on every call; a subclass may return another KeySource,
     * which then reaches every repository built here but not the preferences.
     */
    open fun getKeyProvider(): KeySource {
        return keyProvider.value
    }
}
