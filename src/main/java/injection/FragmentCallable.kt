package injection

import com.davemorrissey.labs.subscaleview.ImageSource
import com.ixrania.deskbooking.application.main.FragmentNorteVexFloorPlan
import java.util.concurrent.Callable

/**
 * The image source of a team day floor plan screen's downloaded plan (kind 4), read when the load
 * runs.
 */
class FragmentCallable(
    private val fragment: FragmentNorteVexFloorPlan,
    private val kind: Int
) : Callable<ImageSource> {
    override fun call(): ImageSource = ImageSource.uri(fragment.imageUri)
}
