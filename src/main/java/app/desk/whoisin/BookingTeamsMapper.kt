package app.desk.whoisin

import android.net.Uri
import app.model.FloorPlan
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.remote.okhttp3.DeskBookingFunction
import com.ixrania.deskbooking.application.main.SevenValueTuple
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class BookingTeamsMapper(
		private val owner: WhoIsInPresenter,
		private val settings: SystemSettings,
		private val floorPlan: FloorPlan,
		private val uri: Uri,
		private val list: List<*>,
		private val text: String,
		private val flag: Boolean) : Function<Any, Any>
{
	/**
	 * The local list is the incoming value, and this.list is the constructor one. An empty result
	 * triggers a teams fetch from the server (GetMyTeams). Otherwise it becomes the sixth tuple value.
	 */
	override fun apply(obj: Any): Any
	{
		val list = obj as List<*>

		return if (list.isEmpty())
		{
			owner.bookingRepository.fetchAllBookings().toObservable().flatMap(DeskBookingFunction(settings, floorPlan, uri, this.list, text,
																 flag) as Function<Any, Observable<Any>>)
		}
		else
		{
			Observable.just(SevenValueTuple(settings, floorPlan, uri, this.list, text, list, flag))
		}
	}
}
