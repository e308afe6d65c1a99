// Replacement server (stand-in for the booking company's server): draws the floor-plan images it serves, a plain plan with a mark at each desk and room.
package server

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

object FloorPlanImage {

    fun render(places: List<Pair<Int, Int>>): ByteArray {
        val image = BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.WHITE
        g.fillRect(0, 0, WIDTH, HEIGHT)
        g.color = Color.DARK_GRAY
        g.drawRect(20, 20, WIDTH - 40, HEIGHT - 40)
        g.color = Color(0x3F, 0x7F, 0xBF)
        places.forEach { (x, y) -> g.fillRect(x - 20, y - 15, 40, 30) }
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private const val WIDTH = 800
    private const val HEIGHT = 450
}
